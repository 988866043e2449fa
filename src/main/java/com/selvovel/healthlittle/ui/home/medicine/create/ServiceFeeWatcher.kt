/*
 * Caps the service fee typed into tvJinPrice at the entity's service_fee_max. An over-limit edit
 * is reverted to the text held before it; otherwise the total price is recomputed.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import android.text.Editable
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.SimpleTextWatcher
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil

class ServiceFeeWatcher(private val activity: CreatePrescriptionActivity) : SimpleTextWatcher() {

    private var beforeText = ""

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeText = s?.toString() ?: ""
    }

    override fun afterTextChanged(s: Editable?) {
        // Only edits made while the field has focus are checked or trigger totalPrice.
        if (activity.binding.tvJinPrice.hasFocus()) {
            try {
                val text = s?.toString() ?: ""
                if (!StrUtil.isEmpty(text)) {
                    val value = text.toIntOrNull() ?: return
                    val maxService = activity.eEntity.service_fee_max
                    // For example, with a max of 50 and 60 typed, the prior text returns, a tip
                    // shows 50, and totalPrice is skipped.
                    if (value > maxService) {
                        EditTextUtil.toEnd(beforeText, activity.binding.tvJinPrice)
                        MsgTips.showNormalTip("挂号费不能大于${maxService}")
                        return
                    }
                }
                activity.totalPrice()
            } catch (_: Throwable) {
            }
        }
    }
}
