/*
 * Shows a dialog for switching the withdrawal method between bank card (value 1) and the wx row
 * (value 4), and for adding a bank card when none is set. All wiring happens in onCreateView: it
 * registers a result launcher for BankCardActivity, highlights the current method, lets the two
 * rows toggle payment_method and posts the choice on submit. methodOld keeps the method the dialog
 * opened with, so submitting an unchanged choice is refused. On success the stored user, the call
 * callback and dismissal run inside the tip's callback.
 */
package com.selvovel.healthlittle.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseNewDialogFragment
import com.selvovel.healthlittle.databinding.DialogMeMenoyOutBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CardInfoEntity
import com.selvovel.healthlittle.ui.my.out.BankCardActivity
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * cardInfo is the bank row's text, and the add-card placeholder literal doubles as the marker for
 * no card; call receives the new method after a successful change.
 */
class MoneyOutSetDialogFragment(
    var cardInfo: String = "",
    var payment_method: Int = 0,
    val call: ((Int) -> Unit)? = null
) : BaseNewDialogFragment() {
    /**
     * Stays -1 until onCreateView copies payment_method into it.
     */
    private var methodOld = -1
    lateinit var binding: DialogMeMenoyOutBinding

    /**
     * Shows the dialog only when a manager is given and no dialog is already showing, and returns
     * this either way so calls can chain.
     */
    fun build(manager: FragmentManager?): MoneyOutSetDialogFragment {
        if (manager == null) {
            return this
        }
        if (null != dialog) {
            if (dialog?.isShowing != false) return this
        }
        show(manager, "MoneyOutSetDialogFragment")
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_me_menoy_out, container)
        binding = DialogMeMenoyOutBinding.bind(view)
        // Registered in onCreateView, before the fragment is started, as the Activity Result API
        // requires.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 3 triggers a reload; any other result leaves the row unchanged.
            if (it.resultCode != 3) {
                return@registerForActivityResult
            }
            // A bank card was added: reload the card info
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.BRACH_MSG)
                    .toFlow<CardInfoEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect { response ->
                        when (isSuccess(response)) {
                            // A card exists: show its number and remove the add listener so
                            // tapping the row no longer opens BankCardActivity.
                            1 -> {
                                binding.rlCardRightShow.visibility = View.VISIBLE
                                cardInfo = "提现到银行卡(${response.data.bank_num})"
                                binding.rlAdd.setOnClickListener(null)
                                binding.tvBank.text = cardInfo
                            }

                            // No card: the placeholder returns and the card row is hidden again,
                            // while any add listener set earlier stays in place.
                            2 -> {
                                binding.rlCardRightShow.visibility = View.GONE
                                cardInfo = "添加提现银行卡"
                                binding.tvBank.text = cardInfo
                            }
                        }
                    }
            }
        }
        // Snapshot of the starting method, checked by submit.
        methodOld = payment_method
        binding.cancel.setOnClickListener { dismiss() }
        // Any value other than 1, including the default 0, highlights the wx row.
        if (payment_method == 1) {
            binding.cardRightShow.setBackgroundResource(R.mipmap.setlor_pre)
            binding.wxRightShow.setBackgroundResource(R.mipmap.setlor_nor)
        } else {
            binding.cardRightShow.setBackgroundResource(R.mipmap.setlor_nor)
            binding.wxRightShow.setBackgroundResource(R.mipmap.setlor_pre)
        }
        binding.rlCardRightShow.setOnClickListener {
            // Tapping the already selected row does nothing, so the highlight is not redrawn.
            if (payment_method == 1) return@setOnClickListener
            payment_method = 1
            binding.cardRightShow.setBackgroundResource(R.mipmap.setlor_pre)
            binding.wxRightShow.setBackgroundResource(R.mipmap.setlor_nor)
        }
        binding.rlWxRightShow.setOnClickListener {
            if (payment_method == 4) return@setOnClickListener
            payment_method = 4
            binding.cardRightShow.setBackgroundResource(R.mipmap.setlor_nor)
            binding.wxRightShow.setBackgroundResource(R.mipmap.setlor_pre)
        }
        // Only the placeholder text wires the add-card tap, and the card row is hidden so card
        // cannot be picked without a card.
        if (cardInfo == "添加提现银行卡") {
            binding.rlAdd.setOnClickListener {
                if (activity == null) return@setOnClickListener
                val intent = Intent(activity, BankCardActivity::class.java)
                launcher?.launch(intent)
            }
            binding.rlCardRightShow.visibility = View.GONE
        }
        binding.tvBank.text = cardInfo
        binding.submit.setOnClickListener {
            // Reachable only if a caller passes -1, since the default is 0 and the rows set 1 or
            // 4.
            if (payment_method == -1) {
                ToastUtil.toastCenterMessage("请选择提现方式")
                return@setOnClickListener
            }
            // Example: opened with 1, the user taps card again, payment_method stays 1 and the
            // toast is shown with no request.
            if (methodOld == payment_method) {
                ToastUtil.toastCenterMessage("提现方式没有改变不能更换")
                return@setOnClickListener
            }
            lifecycleScope.launch {
                // Sends the chosen method; a thrown error goes to NetworkUtil.showMessage instead
                // of reaching collect.
                RxHttp.postEncryptForm(Api.BRACH_CHAGE)
                    .add("payment_method", payment_method)
                    .toFlow<BaseEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { NetworkUtil.showMessage(it) }
                    .collect { response ->
                        //设置成功
                        if (isSuccess(response) == 1) {
                            val msg = response.msg
                            // The user's stored method is updated only after the server reports
                            // success, keeping it in step with the server.
                            MsgTips.showNormalTip(msg) {
                                UserManager.getUser().payment_method =
                                    payment_method
                                call?.invoke(payment_method)
                                dismiss()
                            }
                        }
                    }
            }
        }
        return view
    }

    /**
     * Null until onCreateView assigns it, hence the safe call when launching.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
}
