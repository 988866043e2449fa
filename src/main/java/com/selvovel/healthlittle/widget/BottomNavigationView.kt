/*
 * A bottom bar that switches the main content area among five tabs. init inflates the tab layout,
 * highlights the home tab and wires a click handler on each tab. A tap on a tab that isn't already
 * selected does the following: it records the tab's index, 1 to 5, and resets every tab to its
 * unselected look. It then highlights the tapped tab, creates a new fragment for it and shows it
 * in content_layout through showFragment. Last, it reports the index to the OnTabSelectedListener.
 * init must run first, because every other method uses the views it inflates.
 */
package com.selvovel.healthlittle.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.center.CenterFragmemt
import com.selvovel.healthlittle.ui.home.HomeFragment
import com.selvovel.healthlittle.ui.management.ManagementFragment
import com.selvovel.healthlittle.ui.my.MyFragment
import listener.OnTabSelectedListener
import session.SessionFragment
import utils.AccessUtils

class BottomNavigationView : LinearLayout {

    /**
     * Set by init. resetTabColors and the tab handlers force-unwrap it, so init needs a non-null
     * activity.
     */
    private var activity: AppCompatActivity?=null
    /**
     * Index of the highlighted tab, 1 to 5, or -1 before any tap. Because it starts at -1, the
     * first tap on the home tab still runs its handler, even though init already highlights home.
     */
    private var selectedIndex: Int = -1
    /**
     * Each tap creates a new fragment instance instead of reusing the earlier one.
     */
    var current : Fragment ?= null
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun init(activity: AppCompatActivity?,result:OnTabSelectedListener): BottomNavigationView {
        this.activity=activity
        LinearLayout.inflate(activity, 2131558542, this)

        // Home is only coloured here. No fragment is shown and selectedIndex stays -1, and
        // showHomeFragment is what puts the home content on screen.
        findViewById<TextView>(R.id.mHomeTv).setTextColor(ContextCompat.getColor(this.activity!!, 2131099693))
        findViewById<ImageView>(R.id.mHomeIv).setBackgroundResource(2131689528)
        findViewById<RelativeLayout>(R.id.mHomeRl).setOnClickListener {
            // Tapping the tab that is already selected does nothing, so the shown fragment is not
            // replaced with a fresh copy.
            if (selectedIndex!=1) {
                selectedIndex=1
                resetTabColors()
                findViewById<TextView>(R.id.mHomeTv).setTextColor(ContextCompat.getColor(this.activity!!, 2131099693))
                findViewById<ImageView>(R.id.mHomeIv).setBackgroundResource(2131689528)
                current = HomeFragment()
                showFragment(current)
                result.onTabSelected(1)
            }

        }
        findViewById<RelativeLayout>(R.id.mContactRl).setOnClickListener {
            // AccessUtils.check runs only when the index differs. If it fails, the index, the
            // highlight and the fragment all stay as they were, and the listener is not called.
            if (selectedIndex!=2 &&AccessUtils.check(this.activity)) {
                selectedIndex=2
                resetTabColors()

                findViewById<TextView>(R.id.mContactTv).setTextColor(ContextCompat.getColor(this.activity!!, 2131099693))
                findViewById<ImageView>(R.id.mContactIv).setBackgroundResource(2131689538)
                current = ManagementFragment()
                showFragment(current)
                result.onTabSelected(2)
            }

        }
        findViewById<RelativeLayout>(R.id.mStudyRl).setOnClickListener {
            if (selectedIndex!=3) {
                selectedIndex=3
                resetTabColors()
                findViewById<TextView>(R.id.mStudyTv).setTextColor(ContextCompat.getColor(this.activity!!, 2131099693))
                findViewById<ImageView>(R.id.mStudyIv).setBackgroundResource(2131689633)
                current = CenterFragmemt()
                showFragment(current)
                result.onTabSelected(3)
            }
        }
        findViewById<RelativeLayout>(R.id.mSessionRl).setOnClickListener {
            if (selectedIndex!=4 &&AccessUtils.check(this.activity)) {
                selectedIndex=4
                resetTabColors()
                findViewById<TextView>(R.id.mSessionTv).setTextColor(ContextCompat.getColor(this.activity!!, 2131099693))
                findViewById<ImageView>(R.id.mSessionIv).setBackgroundResource(2131689651)
                current = SessionFragment()
                showFragment(current)
                result.onTabSelected(4)
            }
        }
        findViewById<RelativeLayout>(R.id.mMyRl).setOnClickListener {
            if (selectedIndex!=5) {
                selectedIndex=5
                resetTabColors()
                findViewById<TextView>(R.id.mMyTv).setTextColor(ContextCompat.getColor(this.activity!!, 2131099693))
                findViewById<ImageView>(R.id.mMyIv).setBackgroundResource(2131689644)
                current = MyFragment()
                showFragment(current)
                result.onTabSelected(5)
            }

        }

        return this
    }


    /**
     * A positive count shows the badge with that number, so 3 displays "3". Zero or a negative
     * count hides the badge.
     */
    fun setUnread(count: Int) {
        if (count > 0) {
            findViewById<TextView>(R.id.unread).visibility= View.VISIBLE
            findViewById<TextView>(R.id.unread).text=count.toString()+""
        } else {
            findViewById<TextView>(R.id.unread).visibility= View.GONE
        }
    }

    /**
     * Shows a new home fragment without changing selectedIndex or the tab colours, so a later tap
     * on the home tab still passes its check.
     */
    fun showHomeFragment() {
        current =HomeFragment()
        showFragment(current)
    }

    //显示Fragment
    fun showFragment(fragment: Fragment?) {
        // Only a non-null fragment that isn't added yet is handed to the fragment manager. A null
        // or already-added fragment is skipped with a warning log.
        if (fragment != null && !fragment!!.isAdded) {
            activity?.supportFragmentManager?.m()?.q(R.id.content_layout,fragment)?.i()
            activity?.supportFragmentManager?.f0()
        } else {
            Log.w("MainActivity", "fragment added!")
        }
    }


    /**
     * Returns all five tabs to the unselected colour and icon. Each tab handler calls this before
     * highlighting its own tab, so only the tapped tab looks selected afterwards.
     */
    private fun resetTabColors() {
        findViewById<TextView>(R.id.mHomeTv).setTextColor(ContextCompat.getColor(activity!!, 2131099803))
        findViewById<TextView>(R.id.mContactTv).setTextColor(ContextCompat.getColor(activity!!, 2131099803))
        findViewById<TextView>(R.id.mStudyTv).setTextColor(ContextCompat.getColor(activity!!, 2131099803))
        findViewById<TextView>(R.id.mSessionTv).setTextColor(ContextCompat.getColor(activity!!, 2131099803))
        findViewById<TextView>(R.id.mMyTv).setTextColor(ContextCompat.getColor(activity!!, 2131099803))
        findViewById<ImageView>(R.id.mHomeIv).setBackgroundResource(2131689533)

        findViewById<ImageView>(R.id.mContactIv).setBackgroundResource(2131689539)
        findViewById<ImageView>(R.id.mStudyIv).setBackgroundResource(2131689632)
        findViewById<ImageView>(R.id.mSessionIv).setBackgroundResource(2131689652)
        findViewById<ImageView>(R.id.mMyIv).setBackgroundResource(2131689645)
    }
}
