/*
 * Lets the user edit five rows of price, minutes and an on/off switch, plus a shared message count
 * and service duration, and opens a QR-code screen for the service id passed in the intent.
 * onCreate loads the settings with type 14 and binds each row through setView. Each dialog or
 * switch sends its new value through setServicePriceOrCount, and only after that request succeeds
 * does a callback write the value into the loaded entity and the view. Every submission carries
 * one row's full state plus the shared ask_num and service_duration, so that entity is the state
 * all handlers read from. The title bar's right button runs appCodeServiceDetail, then a node
 * picker, then appCodeServiceCreate, and finally launches ServiceQRCodeActivity.
 */
package com.selvovel.healthlittle.ui.home.service.set.role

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
import com.selvovel.healthlittle.databinding.ActivityServiceVideoSetBinding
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Every network call runs in lifecycleScope, so pending requests are cancelled when the activity
 * is destroyed, and each call shows the shared Loading indicator while it runs.
 */
class VideoRoleActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view or handler uses it.
     */
    lateinit var binding: ActivityServiceVideoSetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceVideoSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("心理咨询", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The QR flow runs only when ClickUtil.fast() returns true and the intent carries
                // a non-empty "id"; otherwise the tap does nothing.
                if (ClickUtil.fast()) {
                    val stringExtra = this.intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(stringExtra)) {
                        appCodeServiceDetail(stringExtra!!)
                    }
                }
            }
            .setOnLeftClickListener { finish() }.show()

        // Settings are fetched once per onCreate. onCompletion hides the loader whether the flow
        // ends normally or with an error, errors go to showThrowableHttpDialog, and a response
        // whose isSuccess() is not 1 shows nothing at all.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "14")
                .toFlow<ServerNewEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect { entity ->
                    if (entity.isSuccess() == 1) {
                        // The screen is bound only when psy_set has exactly five entries, one per
                        // row index 0..4, and psy_price is present. Anything else leaves every
                        // field empty with no click handlers and shows an error tip.
                        if (entity.data != null && entity.data.psy_set.size == 5 && entity.data.psy_price != null) {
                            binding.serviceDuration.text = "服务时效:" + entity.data.psy_price.service_duration + "小时"
                            binding.rlLong.setOnClickListener {
                                // Duration choices come from service_duration_all; a missing or
                                // empty list shows a tip instead of the dialog.
                                if (entity.data.psy_price.service_duration_all != null && entity.data.psy_price.service_duration_all.size > 0) {
                                    // A picked duration is submitted together with row 0's switch,
                                    // id, price and minutes and the current ask_num, because the
                                    // request always carries one row's full settings.
                                    ServiceTimeLimitDialog().builder(
                                        this@VideoRoleActivity,
                                        entity.data.psy_price.service_duration_all
                                    ) { duration ->
                                        setServicePriceOrCount(
                                            entity.data.psy_set[0].is_open,
                                            entity.data.psy_set[0].psy_num_id,
                                            entity.data.psy_set[0].price,
                                            entity.data.psy_set[0].num,
                                            entity.data.psy_price.ask_num,
                                            duration!!
                                        ) {
                                            // Runs only after the server accepts; writing back
                                            // into the entity makes later submissions from any row
                                            // send the new duration.
                                            entity.data.psy_price.service_duration = duration
                                            binding.serviceDuration.text = "服务时效:" + duration + "小时"
                                        }
                                    }.show()
                                } else {
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }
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
                            // ask_num is kept as a string, so it is shown and later sent without
                            // conversion.
                            binding.count.text = entity.data.psy_price.ask_num
                            binding.rlCount.setOnClickListener {
                                // The dialog receives the shown count as its start text and
                                // ask_num_min..ask_num_max as bounds; for example, min 1 and max
                                // 10 gives the title range 1~10. The confirmed text is sent as
                                // ask_num along with row 0's settings.
                                EtServiceNumDialogFragment(
                                    entity.data.psy_price.ask_num_min,
                                    entity.data.psy_price.ask_num_max,
                                    binding.count.text.toString(),
                                    "设置条数(" + entity.data.psy_price.ask_num_min + "~" + entity.data.psy_price.ask_num_max + ")"
                                ) { ett ->
                                    setServicePriceOrCount(
                                        entity.data.psy_set[0].is_open,
                                        entity.data.psy_set[0].psy_num_id,
                                        entity.data.psy_set[0].price,
                                        entity.data.psy_set[0].num,
                                        ett,
                                        entity.data.psy_price.service_duration
                                    ) {
                                        // Stored only on success so that later row or duration
                                        // submissions carry the accepted count.
                                        entity.data.psy_price.ask_num = ett
                                        binding.count.text = ett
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
     * Fetches the node list for the given service id and lets the user pick one. A successful
     * response with no data, or with a missing or empty service_list, shows the server msg instead
     * of the picker.
     */
    private fun appCodeServiceDetail(id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", id)
                .toFlow<AppCodeServiceDetail>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        if (it.data == null || it.data.service_list == null || it.data.service_list.size == 0) {
                            MsgTips.showNormalTip(it.msg)
                        } else {
                            // Labels are node_name values in list order, so the picked index maps
                            // straight back to service_list to find the node_id.
                            val items = ArrayList<String>()
                            for (bean in it.data.service_list) {
                                items.add(bean.node_name)
                            }
                            val picker = OptionPicker(this@VideoRoleActivity, items as List<*>?)
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3f)
                            picker.setOffset(3)
                            // Reassigning the attributes object is what applies the full-width
                            // layout to the picker's window.
                            val lp = picker.window.attributes
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            picker.window.attributes = lp
                            picker.setDividerColor(this@VideoRoleActivity.patColor(R.color.c_cecece))
                            picker.setSubmitTextColor(this@VideoRoleActivity.patColor(R.color.blue))
                            picker.setCancelTextColor(this@VideoRoleActivity.patColor(R.color.c_cecece))
                            picker.setTopLineColor(this@VideoRoleActivity.patColor(R.color.c_cecece))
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
                                    // The listener captures this response, so index refers to the
                                    // same list that was shown in the picker.
                                    appCodeServiceCreate(id, it.data.service_list[index].node_id)
                                }
                            })
                            picker.show()
                        }
                    }
                }
        }
    }

    /**
     * Requests a QR code for the service id and the chosen node. Null data shows the server msg,
     * and an empty qrcode_img shows an error tip. Otherwise the image and the four text fields are
     * passed to ServiceQRCodeActivity as extras.
     */
    private fun appCodeServiceCreate(id: String, nodeId: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", id)
                .add("node_id", nodeId)
                .toFlow<AppCodeServiceCreate>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        if (it.data != null) {
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                            } else {
                                val intent = Intent(this@VideoRoleActivity, ServiceQRCodeActivity::class.java)
                                intent.putExtra("qrcode_img", it.data.qrcode_img)
                                intent.putExtra("service_title", it.data.service_title)
                                intent.putExtra("service_desc", it.data.service_desc)
                                intent.putExtra("service_name", it.data.service_name)
                                intent.putExtra("service_content", it.data.service_content)
                                this@VideoRoleActivity.startActivity(intent)
                            }
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }


    /**
     * Binds row index of psy_set to its price text, minutes text and switch. It installs handlers
     * that submit a changed value and, only on success, write that value into t and the view. t
     * must be the loaded entity with more than index entries; onCreate calls this only after
     * confirming there are five.
     */
    fun setView(
        priceTv: TextView,
        unmTv: TextView,
        mSwitch: Switch,
        t: ServerNewEntity,
        index: Int
    ) {
        priceTv.text = t.data.psy_set[index].price
        unmTv.text = t.data.psy_set[index].num.toString()
        priceTv.setOnClickListener {
            // The price dialog is bounded by the row's min and max and starts from the shown
            // price. The new price is sent with the row's current minutes and the shared ask_num
            // and service_duration.
            EtServiceNumDialogFragment(
                t.data.psy_set[index].min,
                t.data.psy_set[index].max,
                priceTv.text.toString(),
                "设置金额(" + t.data.psy_set[index].min + "~" + t.data.psy_set[index].max + ")"
            ) {
                setServicePriceOrCount(
                    t.data.psy_set[index].is_open,
                    t.data.psy_set[index].psy_num_id,
                    it,
                    t.data.psy_set[index].num,
                    t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    // Storing the price into t means later submissions for this row, such as a
                    // switch toggle, send the new price rather than the old one.
                    t.data.psy_set[index].price = it
                    priceTv.text = it
                }
            }.build(supportFragmentManager)
        }
        unmTv.setOnClickListener {
            // Minutes use their own bounds, num_min and num_max, and otherwise follow the same
            // submit-then-store pattern as the price.
            EtServiceNumDialogFragment(
                t.data.psy_set[index].num_min,
                t.data.psy_set[index].num_max,
                unmTv.text.toString(),
                "设置分钟(" + t.data.psy_set[index].num_min + "~" + t.data.psy_set[index].num_max + ")"
            ) {
                // num is an Int in the model and goes out as num.toString(), so the dialog text is
                // converted once and the same cc value is stored on success.
                val cc = it.toInt()
                setServicePriceOrCount(
                    t.data.psy_set[index].is_open,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    cc,
                    t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    t.data.psy_set[index].num = cc
                    unmTv.text = it
                }
            }.build(supportFragmentManager)
        }
        // Any non-zero is_open shows the switch as on.
        mSwitch.isChecked = t.data.psy_set[index].is_open != 0
        mSwitch.setOnClickListener {
            // The click has already flipped the Switch, so resetting it to the stored state keeps
            // the toggle unchanged until the server confirms. For example, with is_open 0: the tap
            // shows on, this line turns it back off, is_open=1 is sent, and the switch turns on
            // only after success.
            mSwitch.isChecked = t.data.psy_set[index].is_open != 0
            // Only 0 counts as closed, so a closed row sends 1 and any other stored value sends 0,
            // and the callback stores exactly what was sent.
            if (t.data.psy_set[index].is_open == 0) {
                setServicePriceOrCount(
                    1,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    t.data.psy_set[index].num,
                    t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    t.data.psy_set[index].is_open = 1
                    mSwitch.isChecked = t.data.psy_set[index].is_open != 0
                }
            } else {
                setServicePriceOrCount(
                    0,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    t.data.psy_set[index].num,
                    t.data.psy_price.ask_num,
                    t.data.psy_price.service_duration
                ) {
                    t.data.psy_set[index].is_open = 0
                    mSwitch.isChecked = t.data.psy_set[index].is_open != 0
                }
            }
        }
    }

    /**
     * 提交开关、价格、分钟、条数与服务时效设置，成功后回调
     */
    private fun setServicePriceOrCount(
        isOpen: Int,
        psyNumId: String,
        price: String,
        num: Int,
        askNum: String,
        serviceDuration: String,
        tipCallBack: TipCallBack
    ) {
        // Posts every setting in one form. When isSuccess() returns 1, the callback runs first and
        // then the server's msg is shown as a tip. On any other result or on an error the callback
        // is skipped, so the caller's model and views keep their old values.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_IMAGE_ROLE2)
                .add("is_open", isOpen.toString())
                .add("psy_num_id", psyNumId)
                .add("price", price)
                .add("num", num.toString())
                .add("ask_num", askNum)
                .add("service_duration", serviceDuration)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }

}
