/*
 * Lets the user choose how a scale assessment is paid for and whether the subject may view it,
 * then submits that choice and forwards the scale as a message. onCreate copies the intent extras
 * into fields and sets up the price field and the viewing label. onClick switches between the two
 * payment options through `start`; on submit it checks the price and sends an encrypted form
 * request inside lifecycleScope, with a loading indicator shown around it. On success, the scale
 * JSON from the extras is filled with the returned id and the current user's profile and posted on
 * EventBus. PhysicalTestActivity, PhysicalNextActivity and this screen are then closed.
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
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPhysicalthridBinding
import com.selvovel.healthlittle.dialog.BottomTwoSelectDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CustomScale
import com.selvovel.healthlittle.entity.NewPrescriptionEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

import org.greenrobot.eventbus.EventBus

class PhysicalThridActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityPhysicalthridBinding
    /**
     * Payment choice: 0 means the patient pays, 1 means no payment. It is sent as `status` and
     * copied into the forwarded scale.
     */
    var start = 0
    /**
     * Viewing permission rather than paging: 0 means the subject may not view, and any other value
     * means viewing is allowed. It is sent as `is_type`.
     */
    private var page = 0
    private var size = 0
    private var patient_unionid: String? = null
    private var measure: String? = null
    private var customScale: String? = null
    private var allPrice: Double = 0.0
    /**
     * When 1, the price is locked to the formatted `allPrice`. Otherwise the user may edit it as a
     * whole number.
     */
    private var show = 0
    private var hide = false
    private var agency = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhysicalthridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("支付方式", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.show()
        binding.rlPay.setOnClickListener(this)
        binding.rlUnpay.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        agency = intent.getIntExtra("agency", 1)
        patient_unionid = intent.getStringExtra("patient_unionid")
        measure = intent.getStringExtra("measure")
        size = intent.getIntExtra("size",0)
        page = intent.getIntExtra("page",0)
        customScale = intent.getStringExtra("customScale")
        allPrice = intent.getDoubleExtra("allPrice",0.0)
        show = intent.getIntExtra("show",0)
        hide = intent.getBooleanExtra("hide",false)
        if (page==0){
            binding.tvAllowed.text = "不允许被试查看"
        }else{
            binding.tvAllowed.text = "允许被试查看"
        }
       binding.rlAllowed.setOnClickListener{
           // The callback stores the chosen value in `page` and relabels the row by the same rule
           // as the initial setup, so `page` and the label stay in step.
           var bottomDialog = BottomTwoSelectDialogFragment("不允许被试查看","允许被试查看"){
               page = it
               if (page==0){
                   binding.tvAllowed.text = "不允许被试查看"
               }else{
                   binding.tvAllowed.text = "允许被试查看"
               }
           }
           bottomDialog.build(supportFragmentManager)
       }

        if (show==1){
            binding.ttt.text = "支付金额："
            // Removing the key listener and focus makes the price display-only.
            binding.etPayPrice.setOnKeyListener(null)
            binding.etPayPrice.isFocusable = false
            try {
                binding.etPayPrice.filters = arrayOf(InputFilter.LengthFilter(15))

            } catch (e: Exception) {

            }

            binding.etPayPrice.setText(DoubleUtils.decimalString(allPrice))
        } else {
            // toInt truncates rather than rounds, so an `allPrice` of 12.8 starts the editable
            // field at "12".
            var string = allPrice.toInt().toString()
            AbStrUtil.EtCursor(string, binding.etPayPrice)

        }
        if (hide){
            binding.fir.visibility = View.GONE
        }
    }


    override fun onClick(v: View) {
        if (v.id == R.id.rl_pay) {
            // Returns early on a repeat tap so the icons and tip are not redrawn for an unchanged
            // choice.
            if (start == 0) return
            start = 0
            binding.imPay.setImageResource(R.mipmap.xuan)
            binding.imUnpay.setImageResource(R.mipmap.off)
            binding.tvTips.text = "注：由患者支付"
        } else if (v.id == R.id.rl_unpay) {
            if (start == 1) return
            start = 1
            binding.imUnpay.setImageResource(R.mipmap.xuan)
            binding.imPay.setImageResource(R.mipmap.off)
            binding.tvTips.text = "注：无需支付"
        } else if (v.id == R.id.tv_submit) {
            var price = binding.etPayPrice.text.toString()
            // An empty field is treated as "0" before any other check.
            if (AbStrUtil.isEmpty(price)) price = "0"
            // With "no payment" selected, the amount sent is always "0", whatever was typed.
            if (start == 1) {
                price = "0"
            }else{
                if (show==0){
                    // The editable price has a minimum of 5. For example, "3" shows a tip and
                    // nothing is sent. With show==1, the locked decimal text is sent unchanged and
                    // this check is skipped.
                    if (price.toInt()<5){
                        MsgTips.showNormalTip("修改价格不可低于5元")
                        return
                    }
                    // Round-tripping through Int drops leading zeros, so "08" is sent as "8".
                    price = price.toInt().toString()
                }

            }
            // An absent `lsid` extra becomes an empty string, which is sent as `lastid`.
            var lsid = intent.getStringExtra("lsid")
            if (AbStrUtil.isEmpty(lsid)) lsid=""
            // Holds the final price so the same value sent to the server is written into the
            // forwarded scale.
            var finalPrice = price
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.SEND_IM_DAGE)
                    .add("patient_unionid", patient_unionid)
                    .add("measure", measure)
                    .add("is_type", page.toString() )
                    .add("status", start.toString())
                    .add("money",  price)
                    .add("agency", agency.toString())
                    .add("lastid", lsid)
                    .toFlow<NewPrescriptionEntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch {
                        //请求失败
                        showThrowableHttpDialog(it)
                    }
                    .collect {
                        // Only a result of 1 acts. Any other response leaves the screen open with
                        // no message.
                        if (it.isSuccess() == 1) {
                            //发送通用量表
                            var customScale = Gson().fromJson(this@PhysicalThridActivity.customScale,CustomScale::class.java)
                            customScale.id = it.data
                            customScale.nickname = ""+User.getInstance().nickname
                            customScale.headimgurl = User.getInstance().headimgurl
                            customScale.work_unit = User.getInstance().work_unit
                            customScale.title = User.getInstance().title
                            customScale.status = ""+start
                            customScale.money = finalPrice

                            var customScale1 = Gson().toJson(customScale,CustomScale::class.java)
                            // The enriched scale is posted as JSON with code 4 for whichever
                            // subscriber handles that code.
                            EventBus.getDefault().post(CommonEntity(4,customScale1))
                            // The other screens of this flow are closed before this one finishes,
                            // so the user does not navigate back into them.
                            AppManager.sAppManager.killActivity(PhysicalTestActivity::class.java)
                            AppManager.sAppManager.killActivity(PhysicalNextActivity::class.java)
                            finish()
                        }
                    }
            }

        }
    }
}
