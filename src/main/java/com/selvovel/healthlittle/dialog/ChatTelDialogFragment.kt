/*
 * Shows a dialog for entering a mobile number, prefilled from the stored login info and checked
 * locally before it is posted. A valid number is sent to the private-call endpoint together with
 * the constructor values. On a success code, the returned mobile goes to the callback and the
 * dialog closes. The text watcher bound when the view is created is unbound again when the view is
 * destroyed.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.TCREntity
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.PhoneTextWatcher
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * The three strings are sent unchanged as form fields and default to empty; back receives the
 * mobile from the response, not the number that was typed.
 */
class ChatTelDialogFragment(private val unionid: String = "", private val relation_id: String = "", private val agency: String = "", private val back: (String) -> Unit = {}) : BaseDialogFragment() {

    // Shows the dialog only when a manager is given and no dialog is already showing, so a
    // repeated call does not stack a second copy; returns this either way.
    fun build(manager: FragmentManager?): ChatTelDialogFragment {
        if (manager != null) {
            if (dialog != null && dialog!!.isShowing) {
            } else {
                show(manager, "ChatTelDialogFragment")
            }
        }
        return this
    }

    // Kept as a field so onDestroyView can reach the same EditText to unbind its watcher.
    var et: EditText? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.dialog_chat_tel, container)
        et = inflate.findViewById<EditText>(R.id.et_content)
        val rlDel = inflate.findViewById<RelativeLayout>(R.id.rl_del)
        et?.let { EditTextWatcherHelper.bindTextWatcher(it, PhoneTextWatcher(et, rlDel)) }

        // The logged-in user's phone is passed to EditTextUtil.toEnd together with the field.
        val phone = LoginManager.sManager.info.phone
        EditTextUtil.toEnd(phone, et)
        inflate.findViewById<TextView>(R.id.btn_neg).setOnClickListener {
            SoftHideKeyBoardUtil.hideKeyBoard(et)
            dismiss()
        }
        rlDel.setOnClickListener {
            et?.setText("")
        }
        inflate.findViewById<TextView>(R.id.btn_pos).setOnClickListener {
            SoftHideKeyBoardUtil.hideKeyBoard(et)
            val contentStr = et?.getText().toString()
            if (StrUtil.isEmpty(contentStr)) {
                ToastUtil.toastCenterMessage("请输入手机号")
                return@setOnClickListener
            }
            // Spaces are stripped before validation, and the stripped form is what gets posted, so
            // "138 0000 0000" is sent as "13800000000".
            val toastNumber = PhoneUtil.toNoSpace(contentStr)
            if (!PhoneUtil.isMobileNo(toastNumber)) {
                ToastUtil.toastCenterMessage("手机号格式错误")
                return@setOnClickListener
            }
            // Runs in the fragment's lifecycle scope; because onCompletion also fires on error,
            // the loading indicator is hidden whether or not the request succeeds.
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.CHAT_PRIVATECALLS).add("unionid", unionid).add("doctor_mobile", toastNumber).add("relation_id", relation_id).add("agency", agency).toFlow<TCREntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch {
                        // Failures are passed to NetworkUtil and the dialog stays open.
                        NetworkUtil.showMessage(it)
                    }
                    .collect {
                        when (it.isSuccess()) {
                            1 -> {
                                back.invoke(it.data.mobile)
                                dismiss()
                            }
                            // Codes 0 and 900 take no action here and leave the dialog open.
                            0, 900 -> {
                            }
                            else -> MsgTips.showNormalTip(it.msg) {
                                dismiss()
                            }
                        }
                    }
            }
        }
        return inflate
    }


    override fun onDestroyView() {
        // Unbinding happens before the superclass tears down the view.
        et?.let { EditTextWatcherHelper.unbindTextWatcher(it) }
        super.onDestroyView()
    }

}
