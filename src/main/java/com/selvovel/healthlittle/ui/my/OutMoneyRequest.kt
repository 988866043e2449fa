/*
 * Posts an encrypted form to Api.MY_OUT from MyFragment and turns the code from
 * isSuccessWithoutTip into one UI step. That step is a message dialog, a ThreeDialog choice, a
 * tips dialog, a face-recognition prompt, an ID-renewal prompt, an account-verification prompt or
 * the result screen. The loading indicator is hidden when the flow ends, whether it succeeded or
 * failed, and request errors go to showThrowableHttpDialog. Follow-up choices go back through
 * outMoney and withOutSetType.
 */
package com.selvovel.healthlittle.ui.my

import android.content.Intent
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.dialog.OutMoneyTipsDialog
import com.selvovel.healthlittle.dialog.ThreeDialog
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.common.Common
import com.selvovel.healthlittle.ui.my.expired.IdentityCardExpiredActivity
import com.selvovel.healthlittle.ui.my.out.WithOutAccountActivity
import com.selvovel.healthlittle.ui.my.out.WithOutReusltActivity
import com.selvovel.healthlittle.ui.web.face.FaceWebActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccessWithoutTip
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import rxhttp.RxHttp
import rxhttp.toFlow

suspend fun MyFragment.outMoneyRequest(agree: Int,
                                       cont: Int) = RxHttp.postEncryptForm(Api.MY_OUT)
    .add("is_agree", agree, agree == 1)
    .add("is_continue", cont, cont == 1)
    .toFlow<Common>()
    .onCompletion {
        Loading.hideLoad()
    }
    .catch {
        showThrowableHttpDialog(it)
    }
    .collect {
        // Codes not listed below leave the UI unchanged.
        when (isSuccessWithoutTip(it)) {
            0 -> {
                DialogIns()
                    .setTitle(it.msg).showOnly(childFragmentManager)
            }
            7 -> {
                ThreeDialog {
                    // Here it is the dialog's choice, not the response; choices other than 1 and 2
                    // do nothing.
                    when (it) {
                        1 -> {
                            outMoney(0, 1)
                        }
                        2 -> {
                            withOutSetType()
                        }
                    }
                }.build(childFragmentManager)
            }
            5 -> {
                OutMoneyTipsDialog {
                    outMoney(1)
                }.build(childFragmentManager)
            }
            6 -> {
                // A null data and an empty domain both end in the same error tip.
                if (it.data != null) {
                    if (!StrUtil.isEmpty(it.data?.domain)) {
                        DialogIns()
                            .setTitle("根据税务局要求，平台代申报纳税需每半年进行一次人脸识别。")
                            .setRightListener("人脸识别") { _ ->
                                if (activity != null) {
                                    // Here it is still the collected response, because the
                                    // listener's own argument is discarded.
                                    val intent = Intent(activity, FaceWebActivity::class.java)
                                    intent.putExtra("domain", StrUtil.toStr(it.data?.domain))
                                    startActivityForResult(intent)
                                }
                            }
                            .show(childFragmentManager)
                    } else {
                        MsgTips.showNormalTip("请求异常")
                    }
                } else {
                    MsgTips.showNormalTip("请求异常")
                }
            }
            3 -> {
                DialogIns()
                    .setTitle("您的身份证已超过有效期,请您上传有效期内最新身份信息")
                    .setRightListener("立即上传") {
                        AppManager.sAppManager.startActivity(
                            IdentityCardExpiredActivity::class.java
                        )
                    }
                    .setLeftListener("暂不处理")
                    .show(childFragmentManager)
            }
            2 -> {
                DialogIns()
                    .setTitle("您属于首次提现，根据税务部门要求，请您对账户进行实名账户认证")
                    .setRightListener("立即认证") {
                        ArmsUtils.startActivity(WithOutAccountActivity::class.java)
                    }
                    .setLeftListener("暂不认证")
                    .show(childFragmentManager)
            }
            // Opens the result screen without passing any response data.
            1 -> {
                ArmsUtils.startActivity(WithOutReusltActivity::class.java)
            }
        }
    }
