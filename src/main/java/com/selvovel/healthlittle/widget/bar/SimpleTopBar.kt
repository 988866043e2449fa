/*
 * A title bar that inflates its own layout into itself and is set up through chained calls.
 * initBar must run first: it stores the activity and finds the back group, title and divider
 * views. Until then those references are null and every setter does nothing. setTitle and
 * setHideDivider return the bar for chaining, while setBack and setFinish return nothing and so
 * end a chain.
 */
package com.selvovel.healthlittle.widget.bar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil

class SimpleTopBar : LinearLayout {
    private var mAc: Activity?=null
    private var mLeftGroup: LinearLayout? = null
    private var mCenterTitle:TextView? = null
    private var divider:View?=null

    constructor(context: Context?) : super(context) {

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }
    fun initBar(activity: Activity?):SimpleTopBar{
        // Kept for the back handlers, which hide the keyboard for it and, in setFinish, finish it;
        // if it is null, nothing is inflated and the bar stays empty.
        mAc = activity
        mAc?.apply {
            inflate(this, R.layout.layout_title_bar,this@SimpleTopBar)
            mLeftGroup = this@SimpleTopBar.findViewById(R.id.back)
            mCenterTitle = this@SimpleTopBar.findViewById(R.id.title)
            divider = this@SimpleTopBar.findViewById(R.id.divider)
        }
        return this
    }

    fun setTitle(title:String?):SimpleTopBar{
        mCenterTitle?.text = StrUtil.toStr(title)
        return this
    }
    fun setHideDivider():SimpleTopBar{
        divider?.visibility = View.GONE
        return this
    }
    fun setBack(call:() ->Unit){
        mLeftGroup?.visibility = View.VISIBLE
        // setBack and setFinish each replace the back group's single click listener, so whichever
        // is called last decides what the back button does.
        mLeftGroup?.setOnClickListener {
            SoftHideKeyBoardUtil.hideInputMethod(mAc)
            call()
        }
    }
    fun setFinish(){
        mLeftGroup?.visibility = View.VISIBLE
        mLeftGroup?.setOnClickListener {
            SoftHideKeyBoardUtil.hideInputMethod(mAc)
            mAc?.finish()
        }
    }
}
