/*
 * Screen for choosing how a scale sent in a conversation is paid for, at what price, and whether
 * the subject may view it. onCreate reads the measure, the scale JSON and the total price from the
 * intent, and it also reads the shared ImScaleImpl state: page, show, hide, unionid, agency and
 * lastid. onClick switches the pay mode kept in start and, on submit, posts the form. On success
 * it fills the scale with the returned id and the user's profile and broadcasts it over EventBus.
 * It then closes this screen and the two earlier scale screens.
 */
package com.selvovel.healthlittle.ui.conversation.imscale

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityImScalePayBinding
import com.selvovel.healthlittle.dialog.BottomTwoSelectDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CustomScale
import com.selvovel.healthlittle.entity.NewPrescriptionEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.toFlow

class ImScalePayActivity : BaseActivity(), View.OnClickListener {
    private var size = 0
    private var measure: String? = null
    private var binding: ActivityImScalePayBinding? = null
    /**
     * Pay mode: 0 means the patient pays and 1 means no payment. It starts at 0 and is sent as
     * status and saved on the scale.
     */
    var start = 0
    /**
     * JSON of the chosen scale, parsed into CustomScale only after a successful submit.
     */
    var customScale: String? = null
    private var allPrice = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImScalePayBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initImmersionBar()
        binding!!.titleBar.builder(this).setTitle("支付方式", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.show()
        binding!!.rlPay.setOnClickListener(this)
        binding!!.rlUnpay.setOnClickListener(this)
        binding!!.tvSubmit.setOnClickListener(this)

        measure = intent.getStringExtra("measure")
        size = intent.getIntExtra("size", 0)
        customScale = intent.getStringExtra("customScale")
        allPrice = intent.getDoubleExtra("allPrice", 0.0)

        // ImScaleImpl.page is shared with the other scale screens; 0 shows the not-allowed label
        // and any other value the allowed one. It is sent as is_type.
        if (ImScaleImpl.page == 0) {
            binding!!.tvAllowed.text = "不允许被试查看"
        } else binding!!.tvAllowed.text = "允许被试查看"
        binding!!.rlAllowed.setOnClickListener {
            // The picked option is written straight into the shared page value, and the label is
            // refreshed with the same rule used above.
            BottomTwoSelectDialogFragment("不允许被试查看", "允许被试查看") { option ->
                ImScaleImpl.page = option
                if (ImScaleImpl.page == 0) {
                    binding!!.tvAllowed.text = "不允许被试查看"
                } else binding!!.tvAllowed.text = "允许被试查看"
            }.build(supportFragmentManager)
        }
        // When show is 1 the price is fixed: the field cannot take focus and shows the full
        // allPrice via DoubleUtils. Otherwise the field is editable and prefilled with allPrice
        // cut to an integer, so 12.8 becomes "12".
        if (ImScaleImpl.show == 1) {
            binding!!.ttt.text = "支付金额："
            binding!!.etPayPrice.setOnKeyListener(null)
            binding!!.etPayPrice.isFocusable = false
            try {
                binding!!.etPayPrice.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
            } catch (e: Exception) {
            }
            binding!!.etPayPrice.setText(DoubleUtils.toString(allPrice))
        } else EditTextUtil.toEnd(allPrice.toInt().toString(), binding!!.etPayPrice)
        // The fir section is hidden only when the shared hide flag is set; nothing shows it again.
        if (ImScaleImpl.hide) {
            binding!!.fir.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.rl_pay) {
            // Only acts on a real change, so tapping the selected option does nothing.
            if (start != 0) {
                start = 0
                binding!!.imPay.setImageResource(R.mipmap.xuan)
                binding!!.imUnpay.setImageResource(R.mipmap.off)
                binding!!.tvTips.text = "注：由患者支付"
            }
        } else if (v.id == R.id.rl_unpay) {
            if (start != 1) {
                start = 1
                binding!!.imPay.setImageResource(R.mipmap.off)
                binding!!.imUnpay.setImageResource(R.mipmap.xuan)
                binding!!.tvTips.text = "注：无需支付"
            }
        } else if (v.id == R.id.tv_submit) {
            // Price rules: an empty field becomes "0", and free mode forces "0". In editable mode
            // the price must be an integer of at least 5, so "3" is rejected with a tip and "08"
            // is sent as "8". In fixed mode the text is sent as shown.
            var price = binding!!.etPayPrice.text.toString()
            if (StrUtil.isEmpty(price)) price = "0"
            if (start == 1) price = "0" else if (ImScaleImpl.show == 0) {
                if (price.toInt() < 5) {
                    MsgTips.showNormalTip("修改价格不可低于5元")
                    return
                } else {
                    price = price.toInt().toString()
                }
            }
            // Keeps the final price so the success handler can store the value that was sent.
            val element = price
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.SEND_IM_DAGE)
                    .add("patient_unionid", ImScaleImpl.unionid)
                    .add("measure", measure)
                    .add("is_type", ImScaleImpl.page)
                    .add("status", start.toString())
                    .add("money", price)
                    .add("agency", ImScaleImpl.agency)
                    .add("lastid", StrUtil.toStr(ImScaleImpl.lastid))
                    .toFlow<NewPrescriptionEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { e ->
                        showThrowableHttpDialog(e)
                    }.collect {
                        // Only a result of 1 goes on; any other result leaves the screen open with
                        // no message.
                        if (it.isSuccess() == 1) {
                            val scale =
                                Gson().fromJson(customScale, CustomScale::class.java)
                            // The server's data becomes the scale id, and the current user's
                            // nickname, avatar, work unit and title are copied onto it.
                            scale.id = it.data
                            scale.nickname = "" + UserManager.user.nickname
                            scale.headimgurl = UserManager.user.headimgurl
                            scale.work_unit = UserManager.user.work_unit
                            scale.title = UserManager.user.title
                            scale.status = "" + start
                            scale.money = element
                            val s = Gson().toJson(scale, CustomScale::class.java)
                            // Code 4 carries the updated scale JSON to EventBus subscribers.
                            EventBus.getDefault().post(CommonEntity(4, s))
                            // Closing both earlier scale screens along with this one drops the
                            // user back to the screen that opened the flow.
                            AppManager.sAppManager.killActivity(ImScaleActivity::class.java)
                            AppManager.sAppManager
                                .killActivity(ImScaleSelectActivity::class.java)
                            finish()
                        }
                    }
            }
        }
    }
}
