/*
 * Shows a screen where the signed-in user turns one paid service on or off and edits its four
 * prices, and it can produce a QR code for that service. On creation it posts type "7" to
 * Api.SERVICE_DATA_SET and expects exactly one PrivateEntity record. The switch and the four rows
 * are wired to that record, and every change goes through setServicePriceOrCount, which resends
 * the switch state and all four prices together. The record is updated and the UI refreshed only
 * after the server reports success. The title bar's right action runs a separate chain:
 * appCodeServiceDetail shows a duration picker, and the chosen node is passed to
 * appCodeServiceCreate, which opens ServiceQRCodeActivity.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServicePrivateSetBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceCreate
import com.selvovel.healthlittle.entity.AppCodeServiceDetail
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.PrivateEntity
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
 * Each network call runs in lifecycleScope, so pending requests are cancelled when the activity is
 * destroyed, and each call wraps its request in the shared Loading indicator.
 */
class PrivateActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener can read it. Accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityServicePrivateSetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicePrivateSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this@PrivateActivity)
            .setTitle("私人医生", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The QR flow starts only when ClickUtil.fast() returns true. Otherwise the tap is
                // ignored.
                if (ClickUtil.fast()) {
                    // The service id comes from the "id" extra of the launching Intent. If it is
                    // missing or empty, the right action does nothing.
                    val id: String? = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id)) {
                        // The !! depends on StrUtil.isEmpty having rejected null on the line
                        // above.
                        appCodeServiceDetail(id!!)
                    }
                }
            }
            .setOnLeftClickListener {
                finish()
            }.show()

        // The listeners below are installed only after this request returns. Until then, taps on
        // the switch and the price rows have no effect.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "7")
                .toFlow<PrivateEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    // Errors are shown in a dialog, and collect is not reached, so no listeners
                    // are attached.
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Only a result where isSuccess returns 1 is handled. Any other result leaves
                    // the screen silent.
                    if (isSuccess(it) == 1) {
                        // The screen expects exactly one record. An empty list or two or more
                        // records shows the size-error tip instead.
                        if (it.data != null && it.data.size == 1) {
                            // Any nonzero is_open counts as on, so 2 would also show the switch as
                            // checked.
                            binding.sw.isChecked = it.data[0].is_open != 0
                            // Toggles the service on or off, keeping the current prices
                            binding.sw.setOnClickListener(View.OnClickListener { view ->
                                binding.sw.isChecked = it.data[0].is_open != 0
                                // When the service is off, a request is sent with is_open 1 and
                                // the current prices. When it is on, the request sends 0.
                                if (it.data[0].is_open == 0) {
                                    setServicePriceOrCount(
                                        1,
                                        it.data[0].voice_price,
                                        it.data[0].one_month,
                                        it.data[0].there_month,
                                        it.data[0].six_month
                                    ) {
                                        // The callback records the new state in the shared record,
                                        // so the next click sends the opposite value.
                                        it.data[0].is_open = 1
                                        binding.sw.isChecked = it.data[0].is_open != 0
                                    }
                                } else {
                                    setServicePriceOrCount(
                                        0,
                                        it.data[0].voice_price,
                                        it.data[0].one_month,
                                        it.data[0].there_month,
                                        it.data[0].six_month
                                    ) {
                                        it.data[0].is_open = 0
                                        binding.sw.isChecked = it.data[0].is_open != 0
                                    }
                                }
                            })
                            // The rows show the prices as the server returns them. The dialogs
                            // below also use this text as their starting value.
                            binding.tv1.text = it.data[0].one_month
                            binding.tv3.text = it.data[0].there_month
                            binding.tv6.text = it.data[0].six_month
                            binding.tv12.text = it.data[0].voice_price
                            // Each row opens EtServiceNumDialogFragment with the record's min and
                            // max, the row's current text, and a title showing that range. The
                            // entered value is sent along with the other three prices and the
                            // current is_open.
                            binding.al1.setOnClickListener { view ->
                                EtServiceNumDialogFragment(
                                    it.data[0].min,
                                    it.data[0].max,
                                    binding.tv1.text.toString(),
                                    "设置金额(${it.data[0].min}~${it.data[0].max})"
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data[0].is_open,
                                        it.data[0].voice_price,
                                        ett,
                                        it.data[0].there_month,
                                        it.data[0].six_month
                                    ) {
                                        // Writing the value back into data[0] means later requests
                                        // send it. For example, after one month is set to "200", a
                                        // later voice-price edit still sends one_month "200".
                                        it.data[0].one_month = ett
                                        binding.tv1.text = ett
                                    }
                                }.build(supportFragmentManager)
                            }
                            // This works the same as the one-month row, but replaces only
                            // there_month.
                            binding.al3.setOnClickListener { view ->
                                EtServiceNumDialogFragment(
                                    it.data[0].min,
                                    it.data[0].max,
                                    binding.tv3.text.toString(),
                                    "设置金额(${it.data[0].min}~${it.data[0].max})"
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data[0].is_open,
                                        it.data[0].voice_price,
                                        it.data[0].one_month,
                                        ett,
                                        it.data[0].six_month
                                    ) {
                                        it.data[0].there_month = ett
                                        binding.tv3.text = ett
                                    }
                                }.build(supportFragmentManager)
                            }
                            // This works the same as the one-month row, but replaces only
                            // six_month.
                            binding.al6.setOnClickListener { view ->
                                EtServiceNumDialogFragment(
                                    it.data[0].min,
                                    it.data[0].max,
                                    binding.tv6.text.toString(),
                                    "设置金额(${it.data[0].min}~${it.data[0].max})"
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data[0].is_open,
                                        it.data[0].voice_price,
                                        it.data[0].one_month,
                                        it.data[0].there_month,
                                        ett
                                    ) {
                                        it.data[0].six_month = ett
                                        binding.tv6.text = ett
                                    }
                                }.build(supportFragmentManager)
                            }
                            // This works the same as the one-month row, but replaces only
                            // voice_price.
                            binding.al12.setOnClickListener { view ->
                                EtServiceNumDialogFragment(
                                    it.data[0].min,
                                    it.data[0].max,
                                    binding.tv12.text.toString(),
                                    "设置金额(${it.data[0].min}~${it.data[0].max})"
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data[0].is_open,
                                        ett,
                                        it.data[0].one_month,
                                        it.data[0].there_month,
                                        it.data[0].six_month
                                    ) {
                                        it.data[0].voice_price = ett
                                        binding.tv12.text = ett
                                    }
                                }.build(supportFragmentManager)
                            }

                        } else {
                            // This tip is shown only when the request succeeded but the record
                            // count was not exactly one.
                            MsgTips.showNormalTip("返回数组大小错误")
                        }
                    }
                }
        }
    }


    /**
     * Fetches the durations that can be offered for service_id. Each picker selection is passed to
     * appCodeServiceCreate.
     */
    private fun appCodeServiceDetail(service_id: String) {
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
                        // A missing data object or an empty or missing service_list shows the
                        // server's msg instead of the picker.
                        if (it.data != null && it.data.service_list != null && it.data.service_list.size != 0
                        ) {
                            // Names are added in service_list order, so the picker index also
                            // indexes service_list.
                            val data: MutableList<String> = ArrayList()
                            for (i in it.data.service_list) {
                                data.add(i.node_name)
                            }
                            val onOptionPicker =
                                OptionPicker(this@PrivateActivity, data).apply {
                                    setCanceledOnTouchOutside(false)
                                    setLineSpaceMultiplier(3F)
                                    setOffset(3)
                                    // The picker window's layout params are widened to the full
                                    // screen width.
                                    val lp = window.attributes
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                                    window.attributes = lp
                                    setDividerColor(patColor(R.color.c_cecece))
                                    setSubmitTextColor(patColor(R.color.blue))
                                    setCancelTextColor(patColor(R.color.c_cecece))
                                    setTopLineColor(patColor(R.color.c_cecece))
                                    setSubmitTextSize(15)
                                    setCancelTextSize(15)
                                    setTitleTextSize(15)
                                    setTitleText("选择服务时长")
                                    setTextColor(Color.BLACK)
                                    setShadowColor(Color.WHITE, 60)
                                    setShadowColor(Color.WHITE, 60)
                                    setCycleDisable(true)
                                    setTextSize(15)
                                }
                            onOptionPicker.setOnOptionPickListener(object :
                                OptionPicker.OnOptionPickListener() {
                                override fun onOptionPicked(index: Int, item: String) {
                                    // index is the picker position, so service_list[index] is the
                                    // item whose node_name was chosen.
                                    val node_id = it.data.service_list[index].node_id
                                    appCodeServiceCreate(service_id, node_id)
                                }
                            })
                            onOptionPicker.show()
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Asks the server to create a QR code for the given service and node, then forwards the
     * returned texts to ServiceQRCodeActivity as Intent extras.
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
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
                            // Without an image URL the QR screen is not opened. return@collect
                            // ends handling of this emission only.
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            // The target screen reads these five extras under these exact keys.
                            // Renaming a key on one side breaks the other.
                            val intent =
                                Intent(this@PrivateActivity, ServiceQRCodeActivity::class.java)
                            intent.putExtra("qrcode_img", it.data.qrcode_img)
                            intent.putExtra("service_title", it.data.service_title)
                            intent.putExtra("service_desc", it.data.service_desc)
                            intent.putExtra("service_name", it.data.service_name)
                            intent.putExtra("service_content", it.data.service_content)
                            startActivity(intent)
                        } else {
                            // A successful status with no data shows the server's msg.
                            MsgTips.showNormalTip(it.msg)

                        }
                    }
                }
        }
    }

    /**
     * Sends the full state every time: is_open, the voice price and all three monthly prices.
     * Callers must pass the current values for the fields they are not changing, or those fields
     * would be overwritten.
     */
    fun setServicePriceOrCount(
        is_open: Int,
        voice_price: String,
        one_month: String,
        there_month: String,
        six_month: String,
        tipCallBack: TipCallBack
    ) {
        lifecycleScope.launch {
            // The parameters are sent as-is. The min and max range is applied only by the dialog,
            // not here.
            RxHttp.postEncryptForm(Api.SERVICE_PRIVATE_INQUIRY)
                .add("is_open", is_open)
                .add("voice_price", voice_price)
                .add("one_month", one_month)
                .add("there_month", there_month)
                .add("six_month", six_month)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // tipCallBack.onEnd runs only on a result where isSuccess returns 1, before
                    // the server's msg is shown. On failure neither runs, so the record and the UI
                    // keep their old values.
                    if (isSuccess(it) == 1) {
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }


}
