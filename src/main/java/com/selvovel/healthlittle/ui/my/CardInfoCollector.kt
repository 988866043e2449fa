/*
 * Reacts to each card-info result emitted into it by opening a MoneyOutSetDialogFragment on the
 * given fragment's child fragment manager, with a title chosen by the result code.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.dialog.MoneyOutSetDialogFragment
import com.selvovel.healthlittle.entity.CardInfoEntity
import com.selvovel.healthlittle.utils.isSuccess

import kotlinx.coroutines.flow.FlowCollector

class CardInfoCollector(private val fragment: MyFragment) : FlowCollector<CardInfoEntity> {
    override suspend fun emit(it: CardInfoEntity) {
        // Only codes 1 and 2 open a dialog, and any other value is ignored. Both pass the same
        // payment_method, and only code 1 puts bank_num in the title.
        when (it.isSuccess()) {
            1 -> {  //绑定过银行卡
                MoneyOutSetDialogFragment(
                    "提现到银行卡(${it.data.bank_num})",
                    it.data.payment_method
                )
                    .build(fragment.childFragmentManager)
            }
            2 -> {  //未绑定银行卡 去绑定银行卡
                MoneyOutSetDialogFragment(
                    "添加提现银行卡",
                    it.data.payment_method
                )
                    .build(fragment.childFragmentManager)
            }
        }
    }
}
