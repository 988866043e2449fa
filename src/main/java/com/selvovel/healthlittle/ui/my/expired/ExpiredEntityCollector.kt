/*
 * Two flow collectors run a screen for renewing an expired ID card, which belongs to
 * IdentityCardExpiredActivity. ExpiredEntityCollector takes the loaded CardExpiredEntity. On
 * success it fills the form, picks the WeChat or bank-card layout and attaches every click
 * handler. Those handlers share state through owner.vb (payment, code, isWx, mobile, file ids) and
 * read input from owner.binding. The send-code and submit handlers each launch a view-model flow
 * on the activity's lifecycleScope with a loading dialog around it. The countdown timer is created
 * at the end of emit and started only by a successful send-code result.
 */
package com.selvovel.healthlittle.ui.my.expired

import android.text.InputFilter
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CardExpiredEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.PhoneUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.textFilter.InputFilterHelper
import com.selvovel.healthlittle.widget.edittext.textFilter.handler.CardXFilterHandler
import com.selvovel.healthlittle.widget.edittext.textFilter.handler.CardldxFilterHandler
import com.selvovel.healthlittle.widget.edittext.textFilter.handler.NumberFilterHandler
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ExpiredEntityCollector(private val owner: IdentityCardExpiredActivity) :
    FlowCollector<CardExpiredEntity> {
    override suspend fun emit(value: CardExpiredEntity) {
        // A failed result and a successful result with null data both end in a tip showing
        // value.msg, and in both cases no handlers are attached.
        if (value.isSuccess() == 1) {
            if (value.data != null) {
                // The three handlers are chained in one builder, and the filter array that results
                // replaces whatever filters the cid field had before.
                val iFilter: Array<InputFilter?>? = InputFilterHelper.build(
                    InputFilterHelper.Builder()
                        .addHandler(NumberFilterHandler())
                        .addHandler(CardldxFilterHandler())
                        .addHandler(CardXFilterHandler())
                ).genFilters()
                owner.binding.cid.filters = iFilter
                //消息
                owner.binding.tip.text = value.data.msg.toString()
                // The server mobile goes into vb first and is then shown in tel. Later handlers
                // read the field text again rather than trusting this copy.
                owner.vb.mobile = value.data.mobile.toString()
                owner.binding.tel.setText(owner.vb.mobile)
                EditTextUtil.setEdit(owner.binding.account)
                EditTextUtil.setEdit(owner.binding.tel)
                EditTextUtil.setEdit(owner.binding.code)
                // The server's payment code is mapped to local state: 1 stays 1 (bank card) with
                // code set to the bank value, and 4 becomes 0 (WeChat) with code "1" and isWx set.
                // Any other value leaves both layouts and vb as they were.
                if (value.data.payment == 1) {
                    //银行卡
                    owner.binding.l1.visibility = View.GONE
                    owner.binding.l2.visibility = View.VISIBLE
                    owner.vb.payment = 1
                    owner.vb.code = value.data.bank
                    owner.binding.account.setText(owner.vb.code)
                    owner.binding.state1.setBackgroundResource(R.mipmap.out_un)
                    owner.binding.state2.setBackgroundResource(R.mipmap.out_pre)
                    owner.binding.end.text = "请提交银行预留手机号"
                } else if (value.data.payment == 4) {
                    //微信
                    owner.binding.l1.visibility = View.VISIBLE
                    owner.binding.l2.visibility = View.GONE
                    owner.vb.payment = 0
                    owner.vb.code = "1"
                    owner.vb.isWx = true
                    owner.binding.wxState.text = "已授权"
                    owner.binding.state1.setBackgroundResource(R.mipmap.out_pre)
                    owner.binding.state2.setBackgroundResource(R.mipmap.out_un)
                    owner.binding.end.text = "请提交本人实名手机号"
                }
                owner.binding.iv1.setOnClickListener {
                    // Each handler first asks ClickUtil.shake() and returns at once when it
                    // reports false.
                    if (!ClickUtil.shake()) return@setOnClickListener
                    owner.openPicture(1)
                }
                owner.binding.iv2.setOnClickListener {
                    if (!ClickUtil.shake()) return@setOnClickListener
                    // The second picture can only be chosen after vb.xfileId is non-empty, so the
                    // portrait side must be uploaded first.
                    if (StrUtil.isEmpty(owner.vb.xfileId)) {
                        MsgTips.showNormalTip("请先上传身份证人像面")
                        return@setOnClickListener
                    }
                    owner.openPicture(2)
                }
                owner.binding.btn1.setOnClickListener {
                    if (!ClickUtil.shake()) return@setOnClickListener
                    // The payment check makes a repeat click on the active tab a no-op. Switching
                    // to WeChat resets code to "1" and shows the authorised text only if isWx was
                    // already set.
                    if (owner.vb.payment != 0) {
                        owner.binding.l1.visibility = View.VISIBLE
                        owner.binding.l2.visibility = View.GONE
                        owner.vb.payment = 0
                        owner.vb.code = "1"
                        if (owner.vb.isWx) {
                            owner.binding.wxState.text = "已授权"
                        }
                        owner.binding.state1.setBackgroundResource(R.mipmap.out_pre)
                        owner.binding.state2.setBackgroundResource(R.mipmap.out_un)
                        owner.binding.end.text = "请提交本人实名手机号"
                    }
                }
                owner.binding.btn2.setOnClickListener {
                    if (!ClickUtil.shake()) return@setOnClickListener
                    // When switching to bank card, code is taken from the account field as it now
                    // reads, so a prefilled bank number is kept.
                    if (owner.vb.payment != 1) {
                        owner.binding.l1.visibility = View.GONE
                        owner.binding.l2.visibility = View.VISIBLE
                        owner.vb.payment = 1
                        owner.vb.code = owner.binding.account.text.toString()
                        owner.binding.state1.setBackgroundResource(R.mipmap.out_un)
                        owner.binding.state2.setBackgroundResource(R.mipmap.out_pre)
                        owner.binding.end.text = "请提交银行预留手机号"
                    }
                }
                owner.binding.gowx.setOnClickListener {
                    if (!ClickUtil.shake()) return@setOnClickListener
                    // The auth request is built and sent only inside the callback that checkWxApi
                    // passes an IWXAPI to, with the fixed scope and state strings.
                    WXShareUtil.checkWxApi { iwxapi: IWXAPI ->
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "HEALTHLITTLE"
                        iwxapi.sendReq(req)
                    }
                }
                owner.binding.sendcode.setOnClickListener {
                    if (!ClickUtil.shake()) return@setOnClickListener
                    // The number is re-read from the field on every click. An empty or invalid
                    // number returns silently, with no tip.
                    owner.vb.mobile = owner.binding.tel.text.toString()
                    if (StrUtil.isEmpty(owner.vb.mobile)) {
                        return@setOnClickListener
                    }
                    if (!PhoneUtil.isMobileNo(owner.vb.mobile)) {
                        return@setOnClickListener
                    }
                    // flowOn moves the upstream request to IO. onStart and onCompletion bracket it
                    // with the loading dialog, and because catch sits after onCompletion, the
                    // dialog is hidden on errors too before the error message is shown.
                    owner.lifecycleScope.launch {
                        owner.mViewModel.sendCodeCoroutine("", owner.vb.mobile, "replace_card")
                            .flowOn(Dispatchers.IO)
                            .onStart {
                                Loading.showLoad()
                            }
                            .onCompletion {
                                Loading.hideLoad()
                            }
                            .catch {
                                MsgTips.showNormalTip(it.message)
                            }
                            .collect { value ->
                                if (value.isSuccess() == 1) {
                                    // The safe call skips the countdown if mCdTimer has not been
                                    // assigned. A failed result only shows its message.
                                    owner.mCdTimer?.start()
                                } else {
                                    MsgTips.showNormalTip(value.msg)
                                }
                            }
                    }
                }
                owner.binding.submit.setOnClickListener {
                    if (!ClickUtil.shake()) return@setOnClickListener
                    // Checks run in a fixed order: both ID images, name, ID number, mobile and SMS
                    // code. The first empty one shows its tip and stops the submit.
                    if (StrUtil.isEmpty(owner.vb.xfileId) || StrUtil.isEmpty(owner.vb.yfileId)) {
                        MsgTips.showNormalTip("请上传身份证")
                        return@setOnClickListener
                    }
                    owner.vb.name = owner.binding.name.text.toString()
                    if (StrUtil.isEmpty(owner.vb.name)) {
                        MsgTips.showNormalTip("请输入姓名")
                        return@setOnClickListener
                    }
                    owner.vb.identityCode = owner.binding.cid.text.toString()
                    if (StrUtil.isEmpty(owner.vb.identityCode)) {
                        MsgTips.showNormalTip("请输入身份证号")
                        return@setOnClickListener
                    }
                    owner.vb.mobile = owner.binding.tel.text.toString()
                    if (StrUtil.isEmpty(owner.vb.mobile)) {
                        MsgTips.showNormalTip("请输入手机号")
                        return@setOnClickListener
                    }
                    owner.vb.smsCode = owner.binding.code.text.toString()
                    if (StrUtil.isEmpty(owner.vb.smsCode)) {
                        MsgTips.showNormalTip("请输入验证码")
                        return@setOnClickListener
                    }
                    // With payment 0 (WeChat) the code stays whatever the tab switch set, but the
                    // submit needs isWx. With payment 1 the code is re-read from the account field
                    // and must be non-empty.
                    if (owner.vb.payment == 0) {
                        if (!owner.vb.isWx) {
                            MsgTips.showNormalTip("请授权微信")
                            return@setOnClickListener
                        }
                    } else {
                        owner.vb.code = owner.binding.account.text.toString()
                        if (StrUtil.isEmpty(owner.vb.code)) {
                            MsgTips.showNormalTip("请输入银行卡号")
                            return@setOnClickListener
                        }
                    }
                    owner.lifecycleScope.launch {
                        // Payment is sent as its string form, "0" or "1", with the same
                        // "replace_card" tag as the send-code request.
                        owner.mViewModel.updateCardCoroutine(
                            owner.vb.name,
                            owner.vb.identityCode,
                            owner.vb.xfileId,
                            owner.vb.yfileId,
                            owner.vb.mobile,
                            owner.vb.payment.toString(),
                            owner.vb.code,
                            owner.vb.smsCode, "replace_card"
                        )
                            .flowOn(Dispatchers.IO)
                            .onStart {
                                Loading.showLoad()
                            }
                            .onCompletion {
                                Loading.hideLoad()
                            }
                            .catch {
                                MsgTips.showNormalTip(it.message)
                            }
                            .collect { value ->
                                if (value.isSuccess() == 1) {
                                    // On success the activity is finished. The server message is
                                    // shown whether or not the submit succeeded.
                                    owner.finish()
                                }
                                MsgTips.showNormalTip(value.msg)
                            }
                    }
                }
                // The timer is built only after every handler is in place, and only in the success
                // path.
                owner.mCdTimer = SendCodeCountDownTimer(owner)
            } else {
                MsgTips.showNormalTip(value.msg)
            }
        } else {
            MsgTips.showNormalTip(value.msg)
        }
    }
}

/**
 * Only a value of 1 from isSuccess shows the message. All other results are dropped silently.
 * (A send-code result collector; it stood in ExpiredEntityCollector.2.kt under the same class name.)
 */
class SendCodeCollector(private val activity:IdentityCardExpiredActivity,) :FlowCollector<BaseEntity> {
    /**
     * The timer start is passed as the trailing lambda of the tip call rather than run directly.
     */
    override suspend fun emit(value: BaseEntity) {
        if (value.isSuccess() == 1) {
            MsgTips.showNormalTip(value.msg) {
                activity.mCdTimer?.start()
            }
        }
    }

}
