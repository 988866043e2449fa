/*
 * Loads the settings of one service, sent as type "13", and lets the user turn it on or off and
 * change its price, ask count and duration. Every change is posted through setServicePriceOrCount
 * with all four current values, and the screen is updated only after the server accepts it. The
 * single settings object returned by the load is shared by all the click handlers, so each later
 * edit sends the values saved by earlier ones. Separately, the title bar's right button fetches
 * the service's nodes, lets the user pick one, creates a QR code for it and opens
 * ServiceQRCodeActivity.
 */
package com.selvovel.healthlittle.ui.home.service.set.role

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPhysicalRoleBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.ServiceTimeLimitDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceCreate
import com.selvovel.healthlittle.entity.AppCodeServiceDetail
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ServerEntity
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

class PhysicalRoleActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is set, so the click handlers and network callbacks
     * below can read it without a null check.
     */
    lateinit var binding: ActivityPhysicalRoleBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhysicalRoleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this).setTitle("心理体检", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The right button only acts when ClickUtil.fast() returns true.
                if (ClickUtil.fast()) {
                    // The service id comes from the "id" extra of the launching intent; when it is
                    // missing or empty the button does nothing.
                    val id = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id)) {
                        // The non-null assertion relies on the empty check just above having
                        // passed.
                        appCodeServiceDetail(id!!)
                    }
                }
            }
            .setOnLeftClickListener {
                finish()
            }.show()
        // Loads the current settings. The loading indicator is shown when the flow starts and
        // hidden on completion, whether it succeeds or fails, and any error is shown in a dialog
        // instead of reaching collect.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "13")
                .toFlow<ServerEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Only a result of 1 from isSuccess is handled; any other result shows nothing
                    // here.
                    if (isSuccess(it) == 1) {
                        // Exactly one settings entry is expected; an empty list or one with two or
                        // more entries only shows an error tip, and no listeners are attached.
                        if (it.data != null && it.data.size == 1) {
                            // Any non-zero is_open counts as open: 0 leaves the switch unchecked,
                            // while 1 or 2 would check it.
                            binding.sw.isChecked = !(it.data[0].is_open == 0)
                            // Tapping the switch flips it at once, so the next line puts it back
                            // to the stored state. It then changes only in the success callback,
                            // after the server accepts the new state.
                            binding.sw.setOnClickListener { _ ->
                                binding.sw.isChecked = !(it.data[0].is_open == 0)
                                //关闭一个 开放一个
                                if (it.data[0].is_open == 0) {
                                    // Closed now, so the request opens the service and keeps the
                                    // other three values as they are.
                                    setServicePriceOrCount(
                                        1,
                                        it.data[0].price,
                                        it.data[0].ask_num,
                                        it.data[0].service_duration
                                    ) {
                                        it.data[0].is_open = 1
                                        binding.sw.isChecked = !(it.data[0].is_open == 0)
                                    }
                                } else {
                                    // Open now, so the request closes the service.
                                    setServicePriceOrCount(
                                        0,
                                        it.data[0].price,
                                        it.data[0].ask_num,
                                        it.data[0].service_duration
                                    ) {
                                        it.data[0].is_open = 0
                                        binding.sw.isChecked = !(it.data[0].is_open == 0)
                                    }
                                }
                            }
                            // The duration is shown with an hours suffix; it is stored without
                            // one, which is why the edit below sends the chosen value as it is.
                            binding.serviceDuration.text = it.data[0].service_duration + "小时"
                            // The duration dialog needs the list of allowed durations; a null or
                            // empty list shows a tip instead.
                            binding.rlLong.setOnClickListener { _ ->
                                if (it.data[0].service_duration_all != null && it.data[0].service_duration_all.size > 0) {
                                    ServiceTimeLimitDialog().builder(
                                        this@PhysicalRoleActivity,
                                        it.data[0].service_duration_all
                                    ) { st ->
                                        setServicePriceOrCount(
                                            it.data[0].is_open,
                                            it.data[0].price,
                                            it.data[0].ask_num,
                                            st
                                        ) {
                                            // The shared object is updated only after the server
                                            // succeeds, so later toggle, price and count requests
                                            // carry this duration.
                                            it.data[0].service_duration = st
                                            binding.serviceDuration.text = st + "小时"
                                        }
                                    }.show()
                                } else {
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }
                            binding.price.text = it.data[0].price
                            binding.rlPrice.setOnClickListener { _ ->
                                val tip = "设置金额(" + it.data[0].min + "~" + it.data[0].max + ")"
                                // The dialog starts from the price currently on screen and is
                                // given the server's min and max for this field.
                                EtServiceNumDialogFragment(
                                    it.data[0].min,
                                    it.data[0].max,
                                    binding.price.text.toString(),
                                    tip
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data[0].is_open,
                                        ett,
                                        it.data[0].ask_num,
                                        it.data[0].service_duration
                                    ) {
                                        // The price is saved into the shared object only on
                                        // success, so a failed request leaves the old price on
                                        // screen and in later requests.
                                        it.data[0].price = ett
                                        binding.price.text = ett
                                    }
                                }.build(supportFragmentManager)
                            }
                            binding.count.text = it.data[0].ask_num
                            // Works like the price editor, but uses the ask-count range and writes
                            // the result into ask_num.
                            binding.rlCount.setOnClickListener { _ ->
                                val tip =
                                    "设置条数(" + it.data[0].ask_num_min + "~" + it.data[0].ask_num_max + ")"

                                EtServiceNumDialogFragment(
                                    it.data[0].ask_num_min,
                                    it.data[0].ask_num_max,
                                    binding.count.text.toString(),
                                    tip
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data[0].is_open,
                                        it.data[0].price,
                                        ett,
                                        it.data[0].service_duration
                                    ) {
                                        it.data[0].ask_num = ett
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
     * Fetches the nodes of a service and shows their names in a picker. Picking one calls
     * appCodeServiceCreate with that node's id, so the two requests always run in that order.
     */
    private fun appCodeServiceDetail(service_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        // A null or empty node list shows the server's message instead of the
                        // picker.
                        if (it.data != null && it.data.service_list != null && it.data.service_list.size != 0) {
                            // Names are added in the same order as service_list, so an index
                            // chosen in the picker points to the same entry in that list.
                            val data: MutableList<String> = java.util.ArrayList()
                            for (bean in it.data.service_list) {
                                data.add(bean.node_name)
                            }
                            val picker = OptionPicker(this@PhysicalRoleActivity, data)
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3.0f)
                            picker.setOffset(3)
                            // The picker's window is widened to the full screen width by changing
                            // and then reapplying its layout attributes.
                            val w: Window = picker.window
                            val lp: WindowManager.LayoutParams = w.attributes
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT
                            w.attributes = lp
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
                            // Cycling is turned off, so scrolling past the first or last name does
                            // not wrap around.
                            picker.setCycleDisable(true)
                            picker.setTextSize(15)
                            picker.setOnOptionPickListener(object :
                                OptionPicker.OnOptionPickListener() {
                                // The index is used directly on service_list, which is valid
                                // because the picker list was built from it in the same order.
                                override fun onOptionPicked(index: Int, item: String) {
                                    val node_id = it.data.service_list[index].node_id
                                    appCodeServiceCreate(service_id, node_id)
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
     * Creates the QR code for the chosen service and node, then passes the returned fields to
     * ServiceQRCodeActivity.
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", service_id)
                .add("node_id", node_id)
                .toFlow<AppCodeServiceCreate>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        if (it.data != null) {
                            // Without an image URL no screen is opened. The return ends only this
                            // emission of the collect block, not the activity.
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            // Each returned field is passed under an extra key of the same name,
                            // for ServiceQRCodeActivity to read.
                            val intent =
                                Intent(this@PhysicalRoleActivity, ServiceQRCodeActivity::class.java)
                            intent.putExtra("qrcode_img", it.data.qrcode_img)
                            intent.putExtra("service_title", it.data.service_title)
                            intent.putExtra("service_desc", it.data.service_desc)
                            intent.putExtra("service_name", it.data.service_name)
                            intent.putExtra("service_content", it.data.service_content)
                            startActivity(intent)
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Posts the full settings (open state, price, ask count and duration) in one request, so
     * callers pass the stored values for every field they are not changing. On success, back.onEnd
     * runs first and then the server's message is shown. On failure, back is never called, so the
     * caller's local state and screen stay as they were.
     */
    fun setServicePriceOrCount(
        is_open: Int,
        price: String,
        ask_num: String,
        service_duration: String,
        back: TipCallBack
    ) {
        lifecycleScope.launch {
            // The values are sent as encrypted form fields with the same names as the parameters.
            RxHttp.postEncryptForm(Api.SERVICE_IMAGE_ROLE1)
                .add("is_open", is_open)
                .add("price", price)
                .add("ask_num", ask_num)
                .add("service_duration", service_duration)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        back.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }
}
