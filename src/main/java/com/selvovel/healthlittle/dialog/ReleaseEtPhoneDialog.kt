/*
 * Shows a dialog that lets only the phone numbers held in map through, using an SMS code. Tapping
 * the code button posts a send-code request, stores the returned code in map and starts a
 * 60-second countdown. Confirming compares the typed code with the stored one. On a match it saves
 * a name for that number under the ReleaseActivity config key, reports 1 through back and
 * dismisses, while cancel reports 0. The map is filled in onCreateView, so both buttons and
 * smsCode depend on that having run first.
 */
package com.selvovel.healthlittle.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.datastore.ConfigDataStore
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class ReleaseEtPhoneDialog(private val back:(Int)->Unit = {}) : BaseDialogFragment() {
    // Created in onCreateView and started only after a successful send-code response.
    var mCdTimer: CountDownTimer? = null
    //map手机号，验证码
    var map:HashMap<String?,String?> = HashMap()
    // A null manager does nothing, and an existing, showing Dialog is not shown again; this is
    // returned either way so calls can chain.
    fun build(manager: FragmentManager?): ReleaseEtPhoneDialog {
        if (manager != null) {
            return if (dialog != null && dialog?.isShowing!!) {
                this
            } else {
                show(manager, "EtServiceNumDialogFragment")

                this
            }
        }
        return this
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_release, container)
        val etContent: EditText? = view.findViewById(R.id.et_content)
        val codeEt: EditText? = view.findViewById(R.id.code)
        val btCode: TextView? = view.findViewById(R.id.bt_code)
        //禁止复制粘贴
        EditTextUtil.disableCopyAndPaste(etContent!!)
        //初始化手机号与验证码
        map["13800000001"] = "VERIFY_CODE_PLACEHOLDER"
        map["13800000002"] = ""
        map["13800000003"] = ""
        map["13800000004"] = ""
        map["13800000005"] = ""
        // The keyboard is hidden before dismissing, and result 0 tells the caller the check was
        // abandoned.
        view.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener {
            SoftHideKeyBoardUtil.hideKeyBoard(etContent)
            back(0)
            dismiss()
        }

        view.findViewById<TextView>(R.id.tv_ok)?.setOnClickListener {
            //校验手机号，验证码
            val tel = etContent.text.toString()
            if (StrUtil.isEmpty(tel)) {
                MsgTips.showNormalTip("请输入手机号")
                return@setOnClickListener
            }
            // If codeEt is null, codeEt?.text.toString() yields the text "null" rather than an
            // empty string, so the match against map decides.
            val code = codeEt?.text.toString()
            if (StrUtil.isEmpty(code)) {
                MsgTips.showNormalTip("请获取验证码")
                return@setOnClickListener
            }
            // A known number needs its typed code to equal the value stored for it, which smsCode
            // replaces with the server's code after each successful request.
            if (map.containsKey(tel)){
                if (map.getValue(tel) != code){
                    MsgTips.showNormalTip("验证码与手机号不匹配")
                    return@setOnClickListener
                }
                // Each allowed number has its own branch that saves one name under the same
                // ReleaseActivity key, overwriting any earlier value.
                when(tel){
                    "13800000002" -> ConfigDataStore.putDataConfig("ReleaseActivity","测试甲")
                    "13800000001" -> ConfigDataStore.putDataConfig("ReleaseActivity","测试乙")
                    "13800000003" -> ConfigDataStore.putDataConfig("ReleaseActivity","测试丙")
                    "13800000005" -> ConfigDataStore.putDataConfig("ReleaseActivity","测试丁")
                    "13800000004" -> ConfigDataStore.putDataConfig("ReleaseActivity","测试戊")
                }
                SoftHideKeyBoardUtil.hideKeyBoard(etContent)
                back(1)
                dismiss()
            }else{
                MsgTips.showNormalTip("该手机号没有相关权限")
            }

        }

        // Cancels a timer left from an earlier onCreateView so two countdowns never drive the same
        // button.
        if (mCdTimer!=null){ mCdTimer!!.cancel()}
        mCdTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(l: Long) {
                // l is the milliseconds left, so integer division gives whole seconds; for
                // example, 42300 ms shows 42.
                btCode?.text = "${(l / 1000).toInt()}秒后重试"
                btCode?.isEnabled = false
            }

            override fun onFinish() {
                btCode?.isEnabled = true
                btCode?.text = "获取验证码"
            }
        }

        btCode?.setOnClickListener {    //获取验证码
            // Taps for which ClickUtil.interval() is false are dropped before any lookup or
            // request.
            if (!ClickUtil.interval()) {
                return@setOnClickListener
            }
            val tel = etContent.text.toString()

            // Numbers missing from map get a tip and no request.
            if (map.containsKey(StrUtil.toStr(tel))==false){
                MsgTips.showNormalTip("该手机号没有相关权限")
                return@setOnClickListener
            }else{
                smsCode(tel)
            }
        }


        return view
    }

    // Response shape for the send-code call, where data.code carries the code that smsCode copies
    // into map.
    class CodeEntity : BaseEntity() {
        var data: DataBean? = null
        inner class DataBean {
            var code: String = ""
        }

    }

    // Posts the number with type 2 as an encrypted form and shows the loading indicator from start
    // to completion. The empty catch swallows errors, so a failed request shows no tip and leaves
    // the countdown idle.
    private fun smsCode(phone: String){

        // lifecycleScope ties the request to the fragment, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SMS_SEND_CODE)
                .add("tel",phone)
                .add("type","2")
                .add("sms_code","-1")
                .toFlow<CodeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {  }
                .collect {
                    // Only a response with isSuccess equal to 1 updates the stored code, and the
                    // countdown starts from the tip's callback.
                    if (isSuccess(it) == 1) {
                        if (map.containsKey(StrUtil.toStr(phone))){
                            map[StrUtil.toStr(phone)] = StrUtil.toStr(it.data?.code)
                        }
                        MsgTips.showNormalTip(it.msg) {
                            mCdTimer?.start()
                        }
                    }
                }
        }

    }
}
