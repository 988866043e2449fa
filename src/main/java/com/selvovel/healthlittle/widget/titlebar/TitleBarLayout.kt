/*
 * A title bar with left, center and right texts whose views exist only after builder inflates them
 * into this layout using the given activity. The setters then fill in the texts and click
 * handlers, and show installs a default back action on the left group unless a left listener was
 * set first. If builder gets no activity, nothing is inflated and the text and click setters do
 * nothing through their null-safe calls.
 */
package com.selvovel.healthlittle.widget.titlebar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil.toStr

/**
 * Title顶部组件
 */
class TitleBarLayout : LinearLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var mContext: Activity? = null
    private var mLeftGroup: LinearLayout? = null
    private var mRightGroup: LinearLayout? = null
    private var mLeftTitle: TextView? = null
    private var mCenterTitle: TextView? = null
    private var rightTitle: TextView? = null

    /**
     * Set by setOnLeftClickListener so that show keeps the custom left handler instead of
     * installing the default.
     */
    private var iSLeftListener : Boolean = false

    enum class POSITION {
        LEFT, MIDDLE, RIGHT
    }

    fun getRightTitle() : TextView?{
        return rightTitle
    }

    fun builder(activity: Activity?): TitleBarLayout {
        mContext = activity
        activity?.let { context ->
            inflate(context, R.layout.title_bar_layout, this)
            mLeftGroup = findViewById(R.id.page_title_left_group)
            mRightGroup = findViewById(R.id.page_title_right_group)
            mLeftTitle = findViewById(R.id.page_title_left_text)
            rightTitle = findViewById(R.id.page_title_right_text)
            mCenterTitle = findViewById(R.id.page_title)
            this.setBackgroundColor(ContextCompat.getColor(context, R.color.c_ededed))
        }
        return this
    }

    fun setTitle(title: String?, position: POSITION? = POSITION.MIDDLE): TitleBarLayout {
        when(position) {
            // A null position falls through to the center title, the same as MIDDLE.
            POSITION.LEFT -> mLeftTitle?.text = title.toStr()
            POSITION.RIGHT -> rightTitle?.text = title.toStr()
            else -> mCenterTitle?.text = title.toStr()
        }
        return this
    }

    fun setRightTitleColor(i: Int): TitleBarLayout {
        // i is a color resource id, and mContext must have been set by builder with a non-null
        // activity.
        rightTitle?.setTextColor(ContextCompat.getColor(mContext!!, i))
        return this
    }

    fun setOnLeftClickListener(listener: OnClickListener): TitleBarLayout {
        iSLeftListener = true
        mLeftGroup?.setOnClickListener {
            // The keyboard is hidden before the caller's handler runs.
            SoftHideKeyBoardUtil.hideInputMethod(mContext)
            listener.onClick(it)
        }
        return this
    }

    fun setOnRightClickListener(listener: OnClickListener): TitleBarLayout {
        mRightGroup?.setOnClickListener{
            listener.onClick(it)
        }
        return this
    }

    fun setOnRightClickListener(listener: OnRightClickListener): TitleBarLayout {
        mRightGroup?.setOnClickListener{
            // Passes the right title's text as it is at click time, so changes made after setup
            // are seen.
            listener.onClick(it,rightTitle?.text.toString())
        }
        return this
    }

    fun show(): TitleBarLayout {
        if(!iSLeftListener){
            // The default left action hides the keyboard and finishes the activity. A later
            // setOnLeftClickListener replaces it.
            mLeftGroup?.setOnClickListener {
                SoftHideKeyBoardUtil.hideInputMethod(mContext)
                mContext?.finish()
            }
        }
        return this
    }

    interface OnRightClickListener{
        fun onClick(view: View, value: String)
    }
}
