/*
 * Shows a screen for binding a phone number: the user types a number, taps the send button, and
 * the entered number is posted to the SMS code endpoint. While the request runs, a loading dialog
 * is shown. On success, a tip is shown, and dismissing its callback opens VerifyActivity. That
 * activity receives the phone number plus the unitid and unionid extras this activity was launched
 * with. The text watcher bound to the input in onCreate is unbound again in onDestroy.
 */
package com.selvovel.healthlittle.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityBindPhoneBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.PhoneTextWatcher
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 *
 * describe 绑定手机号
 *
 */
class BindTelActivity: BaseActivity(), View.OnClickListener  {

    /**
     * Assigned in onCreate; onDestroy reads it inside runCatching, so a failure there cannot skip
     * super.onDestroy.
     */
    private lateinit var binding: ActivityBindPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val context = this
        binding.titleBar.builder(this)
            .setTitle("绑定手机号", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                context.finish()
            }
            .show()
        EditTextUtil.setEdit(binding.edLogin)
        EditTextWatcherHelper.bindTextWatcher(binding.edLogin,
            PhoneTextWatcher(binding.edLogin, binding.tvPhoneShow)
        )
        // The activity itself is the listener, and onClick dispatches on the view id.
        binding.btnSendcode.setOnClickListener(context)
    }


    private fun smsCode(tel: String) {
        val context = this
        // Launched in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SMS_SEND_CODE)
                .add("tel",tel)
                .add("type","1")
                .toFlow<BaseEntity>()
                .onStart {
                    // onCompletion runs after success, error or cancellation, so this dialog is
                    // always hidden again.
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    // Errors from the request end up here and are shown as a dialog, so collect
                    // gets no item for them.
                    context.showThrowableHttpDialog(it)
                }
                .collect {
                    // Any other result value shows nothing and stays on this screen.
                    if (it.isSuccess() == 1) {
                        MsgTips.showNormalTip(it.msg) {
                            // getStringExtra returns null for a missing extra, and toString turns
                            // that into the text "null", which is then forwarded.
                            val unitid =context.intent.getStringExtra("unitid").toString()
                            val unionid =context.intent.getStringExtra("unionid").toString()
                            val intent =  Intent(context, VerifyActivity::class.java)
                            intent.putExtra("unitid",unitid)
                            intent.putExtra("unionid",unionid)
                            intent.putExtra("phone",tel)
                            context.startActivity(intent)
                        }
                    }
                }
        }
    }


    override fun onClick(v: View) {
        when(v.id){
            R.id.btn_sendcode-> {
                val tel = binding.edLogin.text.toString().trim()
                val telStr = PhoneUtil.toNoSpace(tel)
                // A null or blank result sends no request.
                if (!telStr.isNullOrBlank()) {
                    smsCode(telStr)
                }
            }
        }
    }

    override fun onDestroy() {
        kotlin.runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.edLogin)
        }
        super.onDestroy()
    }


}
