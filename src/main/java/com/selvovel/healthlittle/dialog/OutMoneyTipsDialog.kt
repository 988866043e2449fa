package com.selvovel.healthlittle.dialog

import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.dialog.tip.DialogIns

/**
 * Asked before a withdrawal the server wants confirmed (code 5): agreeing runs back, which resends
 * the withdrawal with is_agree set; cancelling does nothing.
 */
class OutMoneyTipsDialog(private val back: () -> Unit) {

    fun build(manager: FragmentManager?): OutMoneyTipsDialog {
        DialogIns()
            .setTitle("提现提示")
            .setContent("提现需由平台代为申报纳税，请确认已阅读并同意《代缴税服务协议》后继续提现。")
            .setLeftListener("取消")
            .setRightListener("同意并提现") {
                back.invoke()
            }
            .showTwo(manager)
        return this
    }
}
