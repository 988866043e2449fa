/*
 * Keeps at most one tip dialog alive app-wide: each call dismisses the previous tip before showing
 * a new one, with the default duration or 3000 ms for long tips.
 */
package com.selvovel.healthlittle.dialog.msg

import com.selvovel.healthlittle.utils.StrUtil

/*
 * 消息提示
 * */
object MsgTips {
    private var mToastDialog: MsgTipsDialog? = null
    /**
     *  统一提示
     */
    fun showNormalTip(title: String?, call: (() -> Unit)? = null) {
        mToastDialog?.dismiss()
        // An empty title still closes the current tip but shows nothing.
        if (StrUtil.isEmpty(title)) {
            return
        }
        mToastDialog = MsgTipsDialog(StrUtil.toStr(title)) {
            call?.invoke()
        }.create()
    }

    /**
     * 长时间提示
     */
    fun showLongTip(title: String?, call: () -> Unit) {
        mToastDialog?.dismiss()
        if (StrUtil.isEmpty(title)) {
            return
        }
        mToastDialog = MsgTipsDialog(StrUtil.toStr(title), 3000) {
            call.invoke()
        }.create()
    }


}
