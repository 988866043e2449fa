/*
 * Shows a dialog for entering a whole-number price, checks it against a lower bound taken from the
 * current user's examfee and an upper bound of 999, then posts it with the measure id to the gauge
 * price endpoint. build shows the fragment, and onCreateView wires the cancel and confirm buttons.
 * Only a reply that isSuccess() maps to 1 reaches the back callback and closes the dialog, and the
 * request runs in the fragment's lifecycleScope with the shared Loading indicator shown while it
 * runs.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class EtScalePriceDialogFragment(
    private val price: String = "",
    private val id: String = "",
    var back: (price: Int) -> Unit = {}
) : BaseDialogFragment() {

    // Returns early when a dialog already exists and is showing, so repeated calls do not stack a
    // second copy; with a null manager nothing is shown and the same instance is returned.
    fun build(manager: FragmentManager?): EtScalePriceDialogFragment {
        manager?.let { mgr ->
            if (dialog != null) {
                if (dialog?.isShowing != false)
                    return this@EtScalePriceDialogFragment
            }
            this.show(mgr, "EtScalePriceDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_enternumber, container).apply {
            val et_content: EditText = findViewById(R.id.et_content)
            EditTextUtil.disableCopyAndPaste(et_content)
            // Only a non-empty incoming price is written into the field.
            if (!StrUtil.isEmpty(price)) {
                EditTextUtil.toEnd(price, et_content)
            }
            findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
                SoftHideKeyBoardUtil.hideKeyBoard(et_content)
                dismiss()
            }
            findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                val priceS = et_content.text.toString()
                if (!StrUtil.isEmpty(priceS)) {
                    // Text that is not a number or overflows Int becomes Int.MAX_VALUE, which is
                    // never below the lower bound and is then rejected by the 999 check; for
                    // example "12a" gives MAX_VALUE and shows the upper-bound tip.
                    val i = priceS.toIntOrNull() ?: Int.MAX_VALUE
                    // The lower bound is read from UserManager on each click rather than once when
                    // the view is built.
                    if (i < UserManager.getUser().examfee) {
                        MsgTips.showNormalTip("价格不低于5元")
                        return@setOnClickListener
                    } else if (i > 999) {
                        MsgTips.showNormalTip("价格不能大于999元")
                        return@setOnClickListener
                    } else {
                        lifecycleScope.launch {
                            RxHttp.postEncryptForm(Api.APP_GAUGE_PRICE)
                                .add("measure_id", this@EtScalePriceDialogFragment.id)
                                .add("price", i.toString()).toFlow<BaseEntity>()
                                .onStart { Loading.showLoad() }
                                .onCompletion { Loading.hideLoad() }
                                .catch {
                                    // A failed request is reported here and the dialog stays open
                                    // with its input, while onCompletion still hides the loading
                                    // indicator.
                                    NetworkUtil.showMessage(it)
                                }
                                .collect {
                                    // Any result other than 1 leaves the dialog open without
                                    // calling back.
                                    when (it.isSuccess()) {
                                        1 -> {
                                            SoftHideKeyBoardUtil.hideKeyBoard(et_content)
                                            // This toInt cannot throw, since priceS already parsed
                                            // into i within range, so the value passed back equals
                                            // i.
                                            back(priceS.toInt())
                                            dismiss()
                                        }
                                    }
                                }
                        }
                    }
                } else {
                    MsgTips.showNormalTip("价格不能为空")
                }
            }
        }
    }
}
