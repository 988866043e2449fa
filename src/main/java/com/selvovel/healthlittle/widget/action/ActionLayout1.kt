/*
 * A LinearLayout that rebuilds its whole content from a SecondReward.DataBean on each builder
 * call: it inflates action_layout1, wires two tabs and two links, then shows either a reward list
 * or an empty-state panel. The selected tab lives in type and survives rebuilds. Tapping a tab
 * restyles both tabs, stores the new type and invokes call, but does not reload the list itself.
 * With more than three rewards, only three are shown and a timer swaps one in every 3000 ms.
 */
package com.selvovel.healthlittle.widget.action

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.Action2AdapterLeft
import com.selvovel.healthlittle.adapter.Action2AdapterRight
import com.selvovel.healthlittle.entity.SecondReward
import com.selvovel.healthlittle.ui.home.activities.ActivitiesInfoActivity
import com.selvovel.healthlittle.utils.ColorUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.TimerUtils

class ActionLayout1:LinearLayout {

    private var mAdapterLeft: Action2AdapterLeft? = null
    private var mAdapterRight: Action2AdapterRight? = null
    private var mContext:Activity? = null
    private var title:TextView? = null
    private var tab1:TextView? = null
    private var tab2:TextView? = null
    private var empty:LinearLayout? = null
    private var desc:TextView? = null
    private var info:TextView? = null
    private var content:LinearLayout? = null
    private var rc:RecyclerView? = null
    private var all:LinearLayout? = null
    //2/左 1/右
    var type:Int = 2
        /**
         * Only the tab listeners write this, so the choice persists across repeated builder calls
         * on the same view.
         */
        private set


    /**
     * Returns this for chaining. With a null activity nothing is inflated or bound, though
     * mContext is still overwritten with null.
     */
    @SuppressLint("SetTextI18n")
    fun builder(activity: Activity?, da:SecondReward.DataBean, call:()->Unit, callItem:(SecondReward.DataBean.Item)->Unit):ActionLayout1{
        // Runs before any early return, so a rotation timer from an earlier build is released even
        // when no new layout follows.
        TimerUtils.release2()
        val list = ArrayList<SecondReward.DataBean.Item>()
        mContext = activity
        if (activity != null) {
            // Clearing first keeps repeated builder calls from stacking several inflated copies of
            // action_layout1 inside this view.
            removeAllViews()
            inflate(activity, R.layout.action_layout1,this)
            title = findViewById(R.id.title)
            tab1 = findViewById(R.id.tab1)
            tab2 = findViewById(R.id.tab2)
            empty = findViewById(R.id.empty)
            desc = findViewById(R.id.desc)
            info = findViewById(R.id.info)
            content = findViewById(R.id.content)
            rc = findViewById(R.id.rc)
            val manage = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            all = findViewById(R.id.all)

            // Both info and all open the same details screen, passing the activity url and title
            // through StrUtil.toStr.
            info?.setOnClickListener {
                val intent = Intent(activity, ActivitiesInfoActivity::class.java)
                intent.putExtra("url", StrUtil.toStr(da.activity.url))
                intent.putExtra("title", StrUtil.toStr(da.activity.title))
                activity.startActivity(intent)
            }

            all?.setOnClickListener {
                val intent = Intent(activity, ActivitiesInfoActivity::class.java)
                intent.putExtra("url", StrUtil.toStr(da.activity.url))
                intent.putExtra("title", StrUtil.toStr(da.activity.title))
                activity.startActivity(intent)
            }

            tab1?.setOnClickListener {
                setBackBg(activity, true)
                type = 2
                call()
            }
            tab2?.setOnClickListener {
                setBackBg(activity, false)
                type = 1
                call()
            }
            // The freshly inflated tabs carry the layout's default look, so their styling is
            // reapplied from the stored type.
            if(type == 2){
                setBackBg(activity,true)
            }else{
                setBackBg(activity,false)
            }


            // A null or empty reward list falls through to the empty-state branch.
            if(da.reward != null && da.reward.size > 0){
                empty?.visibility = View.GONE
                content?.visibility = View.VISIBLE
                rc?.layoutManager = manage
                all?.visibility = View.VISIBLE
                if (da.reward.size > 3) {
                    //设置滚动
                    for ((index, i) in da.reward.withIndex()) {
                        i.index = index
                    }
                    // Seeds the visible list with the first three rewards, indices 0 to 2.
                    for (i in 0..2){
                        list.add(da.reward[i])
                    }
                    if (type == 2) {
                        mAdapterLeft =
                            Action2AdapterLeft(R.layout.item_activity2_left, list, da.activity)
                        rc?.adapter = mAdapterLeft
                    } else {
                        mAdapterRight =
                            Action2AdapterRight(R.layout.item_activity2_right, list) { item->
                                callItem(item)
                            }
                        rc?.adapter = mAdapterRight
                    }
                    // Ticks every 3000 ms for up to three hours. Each tick takes list[2].index and
                    // steps it forward, wrapping after the last reward. With 5 rewards: index 2
                    // becomes 3, and index 4 becomes 0. The adapter for the current type then
                    // drops its first row and appends that reward.
                    TimerUtils.createTimer2(3 * 3600 * 1000L, 3000L) {
                        try {
                            var index = list[2].index
                            if (index == da.reward.size - 1) {
                                index = 0
                            } else {
                                index++
                            }
                            // type is read on every tick, so the choice of adapter follows the
                            // current tab, not the tab that was active when the timer started.
                            if (type == 2) {
                                mAdapterLeft?.remove(0)
                                mAdapterLeft?.addData(da.reward[index])
                            } else {
                                mAdapterRight?.remove(0)
                                mAdapterRight?.addData(da.reward[index])
                            }
                        }catch (e:Exception){}

                    }
                } else {
                    // Three or fewer rewards are shown in full, and no rotation timer is started.
                    if (type == 2) {
                        mAdapterLeft =
                            Action2AdapterLeft(R.layout.item_activity2_left, da.reward, da.activity)
                        rc?.adapter = mAdapterLeft
                    } else {
                        mAdapterRight =
                            Action2AdapterRight(R.layout.item_activity2_right, da.reward) { item->
                                callItem(item)
                            }
                        rc?.adapter = mAdapterRight
                    }
                }
            }
            else{
                empty?.visibility = View.VISIBLE
                content?.visibility = View.GONE
                all?.visibility = View.GONE
                if(da.activity != null){
                    // The right tab always shows the fixed "no data" text. The left tab shows the
                    // activity's content_two.
                    if(type == 1){
                        desc?.text = "暂无数据"
                    }else{
                        desc?.text = da.activity.content_two
                    }
                    title?.text = da.activity.title
                    info?.setOnClickListener {
                        val intent = Intent(activity, ActivitiesInfoActivity::class.java)
                        intent.putExtra("url", StrUtil.toStr(da.activity.url))
                        intent.putExtra("title", StrUtil.toStr(da.activity.title))
                        activity.startActivity(intent)
                    }
                }
                else{
                    // Without activity data the empty panel is hidden as well, so neither the list
                    // nor the placeholder is visible.
                    empty?.visibility = View.GONE
                }
            }
        }
        return this
    }


    /**
     * The selected tab gets white text and its _pre background, and the other tab gets black text
     * and its _nor background.
     */
    private fun setBackBg(activity: Activity, isLeft: Boolean) {
        if(isLeft){
            tab1?.setTextColor(ColorUtil.getColor(activity,R.color.white))
            tab1?.setBackgroundResource(R.drawable.acl_left_pre)
            tab2?.setTextColor(ColorUtil.getColor(activity,R.color.black))
            tab2?.setBackgroundResource(R.drawable.acl_right_nor)
        }else{
            tab1?.setTextColor(ColorUtil.getColor(activity,R.color.black))
            tab1?.setBackgroundResource(R.drawable.acl_left_nor)
            tab2?.setTextColor(ColorUtil.getColor(activity,R.color.white))
            tab2?.setBackgroundResource(R.drawable.acl_right_pre)
        }
    }


    enum class POSITION {
        LEFT, MIDDLE, RIGHT
    }

    /**
     * The constructors inflate nothing, so the view stays empty until builder is called.
     */
    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }
}
