/*
 * Loads the psychological consultation service settings from the server and binds them to a screen
 * with five tiers, plus a service duration and a default message count. Each tier has a price, a
 * number of minutes and an on/off switch. Every edit opens a dialog and sends the new value
 * through setServicePriceOrCount, together with the current values of the other fields taken from
 * the loaded ServerNewEntity. Only when the server reports success does the callback write the new
 * value into that entity and into the view, so the entity stays the shared source for every later
 * request. The title bar's right action follows its own path: it fetches the nodes for the
 * intent's "id", lets the user pick one, creates a QR code for it and opens ServiceQRCodeActivity
 * with the result.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPsychologyBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.ServiceTimeLimitDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceCreate
import com.selvovel.healthlittle.entity.AppCodeServiceDetail
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ServerNewEntity
import com.selvovel.healthlittle.interfaces.TipCallBack
import com.selvovel.healthlittle.ui.home.serviceqrcode.ServiceQRCodeActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

import com.selvovel.library.picker.picker.OptionPicker

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * @Describe:心理咨询服务设置
 */

class PsychologyActivity : BaseActivity() {
    /**
     * Assigned at the start of onCreate, before any listener or coroutine can read it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPsychologyBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPsychologyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // The left action closes the screen. The right action starts the two-request QR code flow.
        binding.titleBar.builder(this)
            .setTitle("心理咨询", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The QR flow starts only when ClickUtil.fast() returns true and the intent
                // carries a non-empty "id" extra; otherwise the tap does nothing.
                if (ClickUtil.fast()) {
                    val id = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id)) {
                        // The id is asserted non-null here and relies on the StrUtil.isEmpty check
                        // above having passed.
                        appCodeServiceDetail(id!!)
                    }
                }
            }
            .setOnLeftClickListener {
                finish()
            }
            .show()




        // Runs in lifecycleScope, so the request is cancelled when the activity is destroyed.
        // onCompletion hides the loading dialog whether the flow succeeds, fails or is cancelled.
        // The catch operator handles only errors thrown upstream of it, not errors thrown inside
        // collect.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "15")
                .toFlow<ServerNewEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Nothing is bound or shown unless isSuccess returns exactly 1.
                    if (isSuccess(it) == 1) {
                        // Exactly five tiers are required because five rows are bound by fixed
                        // indices 0 to 4, and psy_price must be present. Any other shape shows an
                        // error tip and leaves every row unbound and without listeners.
                        if (it.data != null && it.data!!.psy_set?.size == 5 && it.data!!.psy_price != null) {
                            // A service_duration of "24" is shown as "服务时效:24小时".
                            binding.serviceDuration.text = "服务时效:" + it.data!!.psy_price.service_duration+"小时"
                            //服务时效
                            binding.rlLong.setOnClickListener { _ ->
                                if (it.data!!.psy_price.service_duration_all!=null&&it.data!!.psy_price.service_duration_all!!.size>0) {
                                    // The duration dialog opens only if service_duration_all is
                                    // non-empty. The picked string is sent with tier 0's is_open,
                                    // id, price and minutes and the current ask_num.
                                    ServiceTimeLimitDialog().builder(
                                        this@PsychologyActivity, it.data!!.psy_price.service_duration_all
                                    ) { str: String? ->
                                        setServicePriceOrCount(
                                            it.data!!.psy_set!![0].is_open,
                                            it.data!!.psy_set!![0].psy_num_id,
                                            it.data!!.psy_set!![0].price,
                                            it.data!!.psy_set!![0].num,
                                            it.data!!.psy_price.ask_num,
                                            str!!
                                        ) {
                                            // The duration is stored in psy_price so that every
                                            // later request from any row sends the new value
                                            // rather than the old one.
                                            it.data!!.psy_price.service_duration = str
                                            binding.serviceDuration.text = "服务时效:${str}小时"
                                        }
                                    }.show()
                                }else{
                                    // Shown when the server gave no list of durations to choose
                                    // from.
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }
                            //五档价格、时长与开关
                            setView(
                                binding.etPrice1, binding.etUnm1,
                                binding.sw1, it, 0
                            )
                            // Each setView call pairs one row of widgets with the tier at the same
                            // index. Here the second row is paired with psy_set[1].
                            setView(
                                binding.etPrice2, binding.etUnm2,
                                binding.sw2, it, 1
                            )
                            setView(
                                binding.etPrice3, binding.etUnm3,
                                binding.sw3, it, 2
                            )
                            setView(
                                binding.etPrice4, binding.etUnm4,
                                binding.sw4, it, 3
                            )
                            setView(
                                binding.etPrice5, binding.etUnm5,
                                binding.sw5, it, 4
                            )

                            //修改默认条数
                            binding.count.text = it.data!!.psy_price.ask_num
                            // The count dialog is bounded by ask_num_min and ask_num_max and
                            // prefilled with the count currently shown. For example, min "1" and
                            // max "10" give the title "设置条数(1~10)".
                            binding.rlCount.setOnClickListener { _ ->
                                val s = "设置条数(" + it.data!!.psy_price.ask_num_min + "~" + it.data!!.psy_price.ask_num_max + ")"
                                EtServiceNumDialogFragment(
                                    it.data!!.psy_price.ask_num_min,
                                    it.data!!.psy_price.ask_num_max,
                                    binding.count.text.toString(),
                                    s
                                ) { ett: String ->
                                    setServicePriceOrCount(
                                        it.data!!.psy_set!![0].is_open,
                                        it.data!!.psy_set!![0].psy_num_id,
                                        it.data!!.psy_set!![0].price,
                                        it.data!!.psy_set!![0].num,
                                        ett,
                                        it.data!!.psy_price.service_duration
                                    ) {
                                        // Updating the model as well as the view keeps later
                                        // price, minute and switch requests from resending the
                                        // previous count.
                                        it.data!!.psy_price.ask_num = ett
                                        binding.count.text = ett
                                    }
                                }.build(
                                    supportFragmentManager
                                )
                            }
                        } else {
                            // Covers a missing data object, a tier count other than five, and a
                            // missing psy_price.
                            MsgTips.showNormalTip("返回数组大小错误")
                        }
                    }
                }
        }
    }

    /**
     * 生成推广二维码
     */
    private fun appCodeServiceDetail(service_id: String) {
        // This is the first step of the QR flow. It asks for the nodes available for this service
        // id, and the user must pick one before a code can be created.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        // A non-empty service_list is required. Otherwise the server's own message
                        // is shown and no picker opens.
                        if (it.data != null && it.data!!.service_list != null && it.data!!.service_list!!.size != 0) {
                            // The names are added in the same order as service_list, so a picker
                            // index maps straight back to the matching entry.
                            val data: MutableList<String> = ArrayList()
                            for (bean in it.data!!.service_list!!) {
                                data.add(bean.node_name)
                            }

                            // The picker cannot be dismissed by touching outside it and does not
                            // wrap around (cycle disabled), so a choice comes only from its submit
                            // action.
                            val picker = OptionPicker(this@PsychologyActivity, data)
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3f)
                            picker.setOffset(3)
                            // The attributes are read, changed and assigned back, because the
                            // window applies the new width only when the attributes are set again.
                            val lp = picker.window.attributes
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                            picker.window.attributes = lp
                            picker.setDividerColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextColor(patColor(R.color.blue))
                            picker.setCancelTextColor(patColor(R.color.c_cecece))
                            picker.setTopLineColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextSize(15)
                            picker.setCancelTextSize(15)
                            picker.setTitleTextSize(15)
                            picker.setTitleText("选择服务时长")
                            // 0xFF000000 is opaque black in ARGB. toInt() is needed because the
                            // literal is larger than Int.MAX_VALUE and so is typed as Long.
                            picker.setTextColor(0xFF000000.toInt())
                            picker.setShadowColor(0xFFffffff.toInt(), 60)
                            picker.setShadowColor(0xFFffffff.toInt(), 60)
                            picker.setCycleDisable(true)
                            picker.setTextSize(15)
                            picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                                // The index is used to read node_id from service_list, which is
                                // valid because the names list was built in the same order.
                                override fun onOptionPicked(index: Int, item: String) {
                                    appCodeServiceCreate(
                                        service_id,
                                        it.data!!.service_list!![index].node_id!!
                                    )
                                }
                            })
                            // Nothing further happens until the user submits a choice, which
                            // triggers appCodeServiceCreate.
                            picker.show()
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * 生成服务二维码
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        // The second step of the QR flow creates a code for the chosen service and node.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", service_id)
                .add("node_id", node_id)
                .toFlow<AppCodeServiceCreate>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        if (it.data != null) {
                            // return@collect leaves only the handling of this emission; no screen
                            // opens without an image URL.
                            if (StrUtil.isEmpty(it.data!!.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            // The title, description, name and content go along with the image URL
                            // for ServiceQRCodeActivity to display.
                            val intent = Intent(
                                this@PsychologyActivity,
                                ServiceQRCodeActivity::class.java
                            )
                            intent.putExtra("qrcode_img", it.data!!.qrcode_img)
                            intent.putExtra("service_title", it.data!!.service_title)
                            intent.putExtra("service_desc", it.data!!.service_desc)
                            intent.putExtra("service_name", it.data!!.service_name)
                            intent.putExtra("service_content", it.data!!.service_content)
                            startActivity(intent)
                        } else {
                            // Reached when the reply succeeds but carries no data.
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * 设置刷新数据
     */
    fun setView(
        priceTv: TextView,
        unmTv: TextView,
        mSwitch: Switch,
        t: ServerNewEntity,
        index: Int
    ) {
        // The price is held as a string and shown as it is. The minutes are an Int and are shown
        // through toString().
        priceTv.text = t.data!!.psy_set!![index].price
        unmTv.text = t.data!!.psy_set!![index].num.toString()
        //监听。。。
        priceTv.setOnClickListener {
            // The price dialog is bounded by this tier's min and max and titled with them. For
            // example, min "10" and max "500" give "设置金额(10~500)".
            val s =
                "设置金额(" + t.data!!.psy_set!![index].min + "~" + t.data!!.psy_set!![index].max + ")"
            EtServiceNumDialogFragment(
                t.data!!.psy_set!![index].min,
                t.data!!.psy_set!![index].max,
                priceTv.text.toString(),
                s
            ) { ett: String ->
                setServicePriceOrCount(
                    t.data!!.psy_set!![index].is_open,
                    t.data!!.psy_set!![index].psy_num_id,
                    ett,
                    t.data!!.psy_set!![index].num,
                    t.data!!.psy_price.ask_num,
                    t.data!!.psy_price.service_duration
                ) {
                    // Stores the accepted price in the tier, so later minute and switch requests
                    // for it send the new price.
                    t.data!!.psy_set!![index].price = ett
                    priceTv.text = ett
                }
            }.build(
                supportFragmentManager
            )
        }
        unmTv.setOnClickListener {
            // The minutes dialog uses the separate num_min and num_max bounds, not the price
            // bounds.
            val s =
                "设置分钟(" + t.data!!.psy_set!![index].num_min + "~" + t.data!!.psy_set!![index].num_max + ")"
            EtServiceNumDialogFragment(
                t.data!!.psy_set!![index].num_min,
                t.data!!.psy_set!![index].num_max,
                unmTv.text.toString(),
                s
            ) { ett: String ->
                val parseInt = ett.toInt()
                setServicePriceOrCount(
                    t.data!!.psy_set!![index].is_open,
                    t.data!!.psy_set!![index].psy_num_id,
                    t.data!!.psy_set!![index].price,
                    parseInt,
                    t.data!!.psy_price.ask_num,
                    t.data!!.psy_price.service_duration
                ) {
                    // The tier's num is kept as an Int, while the view shows the text the user
                    // entered.
                    t.data!!.psy_set!![index].num = parseInt
                    unmTv.text = ett
                }
            }.build(
                supportFragmentManager
            )
        }
        // Any non-zero is_open shows the switch as on, and only 0 shows it as off.
        mSwitch.isChecked = t.data!!.psy_set!![index].is_open != 0
        mSwitch.setOnClickListener {
            // A Switch flips itself as soon as it is clicked. This line restores the stored state,
            // so the switch changes only after the server confirms, in the callback.
            mSwitch.isChecked = t.data!!.psy_set!![index].is_open != 0
            // The request sends the opposite of the stored state. An is_open of 0 sends 1, and any
            // other value, such as 1 or 2, sends 0.
            if (t.data!!.psy_set!![index].is_open == 0) {
                setServicePriceOrCount(
                    1,
                    t.data!!.psy_set!![index].psy_num_id,
                    t.data!!.psy_set!![index].price,
                    t.data!!.psy_set!![index].num,
                    t.data!!.psy_price.ask_num,
                    t.data!!.psy_price.service_duration
                ) {
                    // Updating the model first lets the next click compute its toggle from the
                    // confirmed state.
                    t.data!!.psy_set!![index].is_open = 1
                    mSwitch.isChecked = t.data!!.psy_set!![index].is_open != 0
                }
            } else {
                setServicePriceOrCount(
                    0,
                    t.data!!.psy_set!![index].psy_num_id,
                    t.data!!.psy_set!![index].price,
                    t.data!!.psy_set!![index].num,
                    t.data!!.psy_price.ask_num,
                    t.data!!.psy_price.service_duration
                ) {
                    t.data!!.psy_set!![index].is_open = 0
                    mSwitch.isChecked = t.data!!.psy_set!![index].is_open != 0
                }
            }
        }
    }

    /**
     * 请求接口修改数据
     */
    fun setServicePriceOrCount(
        is_open: Int,
        psy_num_id: String,
        price: String,
        num: Int,
        ask_num: String,
        service_duration: String, tipCallBack: TipCallBack
    ) {
        // Every change sends one tier's full record plus the shared ask_num and service_duration,
        // so the caller must pass the current values of every field it is not changing.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_YY)
                .add("is_open", is_open.toString())
                .add("psy_num_id", psy_num_id)
                .add("price", price)
                .add("num", num.toString())
                .add("ask_num", ask_num)
                .add("service_duration", service_duration)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // The callback runs only on success. On a non-success reply, no message is
                    // shown and the model and view keep their old values.
                    if (isSuccess(it) == 1) {
                        // The caller's update runs before the server's message is shown.
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }
}
