/*
 * Holds the text, colour resource ids, click listeners and button-mode flags for a message dialog,
 * filled in through chained setters that each return this same instance. A show method then passes
 * the object to a new MsgDialog, which reads the flags when its view is built and may rewrite
 * showOne and showTwo in place.
 */
package com.selvovel.healthlittle.dialog.tip

import android.view.View
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.StrUtil

class DialogIns {
    var showTitle = false  //是否显示标题
    var showContent = false //是否显示提示内容
    /**
     * showOne and showTwo can both be true at once, and MsgDialog then shows only the single
     * button.
     */
    var showOne = false //是否显示只有一个按钮
    var showTwo = true //是否显示两个按钮

    var title = ""   //标题
    var content = ""  //内容

    var leftTxt = "取消"
    var rightTxt = "确定"
    var onlyTxt = "知道了"


    var leftListener: View.OnClickListener? = null
    var rightListener: View.OnClickListener? = null
    var onlyListener: View.OnClickListener? = null

    var titleColor = R.color.black
    var contentColor = R.color.c_666666

    var leftColor = R.color.c_666666
    var rightColor = R.color.blue
    var onlyColor = R.color.blue

    /**
     * Only the right button reads this; the left and single buttons dismiss after every accepted
     * click.
     */
    var isRightDismiss = true


    fun setTitle(st: String, titleColor: Int = R.color.black): DialogIns {
        showTitle = true
        this.titleColor = titleColor
        title = StrUtil.toStr(st)
        return this
    }

    /**
     * Calling this without a colour sets R.color.black, replacing the c_666666 initial value of
     * contentColor.
     */
    fun setContent(st: String, contentColor: Int = R.color.black): DialogIns {
        showContent = true
        this.contentColor = contentColor
        content = StrUtil.toStr(st)
        return this
    }

    fun setLeftColor_2(leftColor: Int = R.color.c_c6c6c6): DialogIns {
        this.leftColor = leftColor
        return this
    }

    fun setRightColor_2(rightColor: Int = R.color.blue): DialogIns {
        this.rightColor = rightColor
        return this
    }

    fun setOnlyColor_2(onlyColor: Int = R.color.blue): DialogIns {
        this.onlyColor = onlyColor
        return this
    }

    //右边按钮是否点击消失
    fun setRightNotDismiss(isDismiss:Boolean = false): DialogIns {
        isRightDismiss = isDismiss
        return this
    }

    fun setLeftListener(text: String = "取消", listener: View.OnClickListener? = null): DialogIns {
        showTwo = true
        leftTxt = StrUtil.toStr(text)
        leftListener = listener
        return this
    }

    fun setRightListener(text: String = "确定", listener: View.OnClickListener? = null): DialogIns {
        showTwo = true
        rightTxt = StrUtil.toStr(text)
        rightListener = listener
        return this
    }

    /**
     * Because showTwo starts true, calling only this and then show() leaves both flags set, and
     * MsgDialog resolves that to the single button.
     */
    fun setOnlyListener(text: String = "知道了", listener: View.OnClickListener): DialogIns {
        showOne = true
        onlyTxt = StrUtil.toStr(text)
        onlyListener = listener
        return this
    }

    /**
     * A null manager shows nothing; show keeps whatever flags the setters left, while showOnly and
     * showTwo overwrite both flags first.
     */
    fun show(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        MsgDialog(this).build(manager)
    }

    /**
     * Forces the single-button layout even if setOnlyListener was never called; the button then
     * only dismisses and shows the default onlyTxt.
     */
    fun showOnly(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        this.showOne = true
        this.showTwo = false
        MsgDialog(this).build(manager)
    }

    fun showTwo(manager: FragmentManager?) {
        if (manager == null) {
            return
        }
        this.showOne = false
        this.showTwo = true
        MsgDialog(this).build(manager)
    }
}
