/*
 * An Android screen for setting up a telephone consultation service. onCreate loads five price and
 * minute tiers, a message count and a service duration from the server, then binds each tier to a
 * row of views. Every edit goes back through setServicePriceOrCount, which sends all six fields at
 * once and takes the fields that did not change from the loaded entity. The listener closures keep
 * that entity alive and change it in place only after a successful update, so later requests carry
 * the newest values. The title bar's right button runs a second flow: appCodeServiceDetail shows a
 * node picker, appCodeServiceCreate then fetches a QR code, and the result opens
 * ServiceQRCodeActivity.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServiceTelSetBinding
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
 * @description: 电话问诊
 */
class TelActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate; as a lateinit property, any read before that point
     * throws.
     */
    lateinit var binding: ActivityServiceTelSetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before the title bar and the
        // network callback touch its views.
        binding = ActivityServiceTelSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("电话问诊", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The handler goes on only when ClickUtil.fast() returns true.
                if (ClickUtil.fast()) {
                    // 需要查服务ID
                    val sid = intent.getStringExtra("id")
                    // The service id comes from the launching intent's "id" extra; when
                    // StrUtil.isEmpty says it is empty, the click does nothing, and the !! asserts
                    // it is not null.
                    if (!StrUtil.isEmpty(sid)) {
                        appCodeServiceDetail(sid!!)
                    }
                }
            }
            .setOnLeftClickListener { finish() }.show()

        // The request runs in lifecycleScope, so it is cancelled with the activity. The loading
        // overlay is shown on start and hidden on completion, whether the request succeeds or
        // fails. A thrown error becomes an error dialog, and an entity whose isSuccess() is not 1
        // is ignored without a message.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "9")
                .toFlow<ServerNewEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect { entity ->
                    if (entity.isSuccess() == 1) {
                        // Exactly five tiers are needed because five fixed view rows are bound
                        // with indexes 0 to 4. Any other size, or a null data or psy_price, shows
                        // an error tip and leaves every row unbound.
                        if (entity.data != null && entity.data.psy_set.size == 5 && entity.data.psy_price != null) {
                            binding.serviceDuration.text = "服务时效:" + entity.data.psy_price.service_duration + "小时"
                            // The click listener captures the loaded entity, so the duration it
                            // later sends is whatever value that entity holds at the time of the
                            // click.
                            binding.rlLong.setOnClickListener {
                                // A null or empty list of allowed durations shows a tip instead of
                                // opening the dialog.
                                if (entity.data.psy_price.service_duration_all != null && entity.data.psy_price.service_duration_all.size > 0) {
                                    // The chosen duration is uploaded together with tier 0's open
                                    // flag, id, price and minutes and the current message count,
                                    // because the update endpoint always needs the full set.
                                    ServiceTimeLimitDialog().builder(
                                        this@TelActivity,
                                        entity.data.psy_price.service_duration_all
                                    ) { value ->
                                        // 上传到服务器
                                        setServicePriceOrCount(
                                            entity.data.psy_set[0].is_open,
                                            entity.data.psy_set[0].psy_num_id,
                                            entity.data.psy_set[0].price,
                                            entity.data.psy_set[0].num,
                                            entity.data.psy_price.ask_num, value!!
                                        ) {
                                            // The entity is updated only on success, so the next
                                            // request from any row carries the new duration; the
                                            // label changes at the same moment.
                                            entity.data.psy_price.service_duration = value
                                            binding.serviceDuration.text = "服务时效:" + value + "小时"
                                        }
                                    }.show()
                                } else {
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }
                            // Each call binds one tier; the row number and the list index must
                            // stay paired, so row 1 uses index 0 and row 5 uses index 4.
                            setView(
                                binding.etPrice1,
                                binding.etUnm1,
                                binding.sw1,
                                entity,
                                0
                            )
                            setView(
                                binding.etPrice2,
                                binding.etUnm2,
                                binding.sw2,
                                entity,
                                1
                            )
                            setView(
                                binding.etPrice3,
                                binding.etUnm3,
                                binding.sw3,
                                entity,
                                2
                            )
                            setView(
                                binding.etPrice4,
                                binding.etUnm4,
                                binding.sw4,
                                entity,
                                3
                            )
                            setView(
                                binding.etPrice5,
                                binding.etUnm5,
                                binding.sw5,
                                entity,
                                4
                            )
                            // ask_num is a String in the entity and is shown as it is.
                            binding.count.text = entity.data.psy_price.ask_num
                            binding.rlCount.setOnClickListener {
                                // The bounds are read again on each click and go both to the
                                // dialog and into its title; for example, min 1 and max 50 give
                                // "设置条数(1~50)".
                                val min: Int = entity.data.psy_price.ask_num_min
                                val max: Int = entity.data.psy_price.ask_num_max
                                // The preset value is taken from the label, not from the entity;
                                // the two match because both change only in the same success
                                // callback.
                                val value: String = binding.count.text.toString()
                                var title = "设置条数($min~$max)"
                                EtServiceNumDialogFragment(
                                    min,
                                    max,
                                    value,
                                    title
                                ) {
                                    // 上传到服务器
                                    setServicePriceOrCount(
                                        entity.data.psy_set[0].is_open,
                                        entity.data.psy_set[0].psy_num_id,
                                        entity.data.psy_set[0].price,
                                        entity.data.psy_set[0].num, it,
                                        entity.data.psy_price.service_duration
                                    ) {
                                        // Storing the new count in the entity lets later price,
                                        // minute, switch or duration requests send it instead of
                                        // the old value.
                                        entity.data.psy_price.ask_num = it
                                        binding.count.text = it
                                    }


                                }.build(supportFragmentManager)
                            }

                        } else {
                            MsgTips.showNormalTip("返回数组大小错误")
                        }

                    }
                }

        }
    }


    /**
     * Fetches the nodes of the given service, shows their node_name values in a picker, and passes
     * the picked node's node_id on to appCodeServiceCreate.
     */
    private fun appCodeServiceDetail(service_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // A null or empty node list shows the server's message; a response whose
                        // isSuccess() is not 1 shows nothing.
                        if (it.data != null && it.data.service_list != null && it.data.service_list.size != 0) {
                            // Names are added in the order of service_list, so the picker index
                            // maps straight back to the same element at pick time.
                            val list = ArrayList<String>()

                            for (bean in it.data.service_list) {
                                list.add(bean.node_name)
                            }
                            val picker = OptionPicker(this@TelActivity, list)
                            // The picker cannot be dismissed by tapping outside it; only its own
                            // buttons close it.
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3f)
                            picker.setOffset(3)

                            // The picker's window attributes are copied, widened to the full
                            // screen width and assigned back so the new width takes effect.
                            val lp = picker.window.attributes
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            picker.window.attributes = lp
                            picker.setDividerColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextColor(patColor(R.color.blue))
                            picker.setCancelTextColor(patColor(R.color.c_cecece))
                            picker.setTopLineColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextSize(15)
                            picker.setCancelTextSize(15)
                            picker.setTitleTextSize(15)
                            picker.setTitleText("选择服务时长")
                            picker.setTextColor(Color.BLACK)
                            picker.setShadowColor(Color.WHITE, 60)
                            picker.setShadowColor(Color.WHITE, 60)
                            picker.setCycleDisable(true)
                            picker.setTextSize(15)
                            picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                                override fun onOptionPicked(index: Int, item: String) {
                                    // The picked index reads service_list from the same response
                                    // object, so the node_id always belongs to the name shown at
                                    // that position.
                                    appCodeServiceCreate(service_id, it.data.service_list.get(index).node_id)
                                }
                            })
                            picker.show()
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }

    }

    /**
     * Posts the service id and the picked node id; on success with a non-empty qrcode_img it opens
     * ServiceQRCodeActivity and passes five response fields as string extras.
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", service_id)
                .add("node_id", node_id)
                .toFlow<AppCodeServiceCreate>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    if (it.isSuccess() == 1) {
                        if (it.data != null) {
                            // An empty image URL stops this emission with a tip, and no activity
                            // is started.
                            if (StrUtil.isEmpty(it.data!!.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            val intent = Intent(
                                this@TelActivity,
                                ServiceQRCodeActivity::class.java
                            )
                            intent.putExtra("qrcode_img", it.data!!.qrcode_img)
                            intent.putExtra("service_title", it.data!!.service_title)
                            intent.putExtra("service_desc", it.data!!.service_desc)
                            intent.putExtra("service_name", it.data!!.service_name)
                            intent.putExtra("service_content", it.data!!.service_content)
                            startActivity(intent)
                        } else {
                            // Data being null shows the server's message; a response whose
                            // isSuccess() is not 1 shows nothing.
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Binds one tier at index to its price label, minute label and switch. Each handler reads the
     * tier from t on every click, so it always sees values that earlier successful edits have
     * written back.
     */
    fun setView(priceTv: TextView, unmTv: TextView, mSwitch: Switch, t: ServerNewEntity, index: Int) {
        priceTv.text = t.data.psy_set[index].price
        unmTv.text = t.data.psy_set[index].num.toString()
        priceTv.setOnClickListener {
            // Price bounds come from the tier's min and max; for example, 10 and 200 give the
            // title "设置金额(10~200)".
            val min: Int = t.data.psy_set[index].min
            val max: Int = t.data.psy_set[index].max
            val value: String = priceTv.text.toString()
            var title = "设置金额($min~$max)"
            EtServiceNumDialogFragment(
                min,
                max,
                value,
                title
            ) {
                // 上传到服务器
                setServicePriceOrCount(
                    t.data.psy_set[index].is_open,
                    t.data.psy_set[index].psy_num_id,
                    it, t.data.psy_set[index].num,
                    t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    // The entity and the label are updated only after the server accepts the
                    // change; on failure both keep the old price.
                    t.data.psy_set[index].price = it
                    priceTv.text = it
                }


            }.build(supportFragmentManager)
        }

        unmTv.setOnClickListener {
            // Minute bounds use the tier's own num_min and num_max, not the price limits.
            val min: Int = t.data.psy_set[index].num_min
            val max: Int = t.data.psy_set[index].num_max
            val value: String = unmTv.text.toString()
            var title = "设置分钟($min~$max)"
            EtServiceNumDialogFragment(
                min,
                max,
                value,
                title
            ) {
                // 上传到服务器
                val i = it.toInt()
                setServicePriceOrCount(
                    t.data.psy_set[index].is_open,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    i, t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    // The converted Int is stored, so the next request from this row sends the new
                    // minutes.
                    t.data.psy_set[index].num = i
                    unmTv.text = it
                }


            }.build(supportFragmentManager)
        }

        // Any non-zero is_open counts as open when setting the initial checked state.
        mSwitch.isChecked = t.data.psy_set[index].is_open != 0
        mSwitch.setOnClickListener {
            // The new state is the opposite of the stored is_open, not the switch's own checked
            // state. The switch is reset to is_open here and changes only in the success callbacks.
            mSwitch.isChecked = (t.data.psy_set[index].is_open != 0)
            // Only 0 is treated as closed: 0 sends 1, and any other value sends 0. For example, a
            // stored 1 sends 0, and success then writes 0 and unchecks the switch.
            if (t.data.psy_set[index].is_open == 0) {
                // 打开 上传到服务器
                setServicePriceOrCount(
                    1,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    t.data.psy_set[index].num,
                    t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    // The stored flag and the switch change together only on success; on failure
                    // the switch stays at the value it was reset to above.
                    t.data.psy_set[index].is_open = 1
                    mSwitch.isChecked = (t.data.psy_set[index].is_open != 0)
                }
            } else {
                // 关闭 上传到服务器
                setServicePriceOrCount(
                    0,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    t.data.psy_set[index].num,
                    t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    t.data.psy_set[index].is_open = 0
                    mSwitch.isChecked = (t.data.psy_set[index].is_open != 0)
                }

            }
        }
    }

    /**
     * Posts one tier's full settings plus the shared message count and duration to the
     * phone-service endpoint. The caller's callback runs only when isSuccess() is 1, before the
     * server's message is shown. A thrown error shows a dialog instead, and the callback does not
     * run, so the caller's local state stays unchanged.
     */
    fun setServicePriceOrCount(
        is_open: Int,// 是否开启（0=否，1=是）
        psy_num_id: String,// 套餐id
        price: String,// 金额
        num: Int,// 分钟
        ask_num: String,// 条数
        service_duration: String,// 服务时效
        tipCallBack: TipCallBack,// 请求成功后的回调
    ) {
        lifecycleScope.launch {
            // All six fields are added to every request, so callers must pass the current stored
            // values for the fields they are not changing.
            RxHttp.postEncryptForm(Api.SERVICE_TEL)
                .add("is_open", is_open.toString())
                .add("psy_num_id", psy_num_id)
                .add("price", price)
                .add("num", num.toString())
                .add("ask_num", ask_num)
                .add("service_duration", service_duration)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // The callback runs first, so the entity and views already hold the new
                        // values when the success tip appears.
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }


    }
}
