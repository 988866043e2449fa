/*
 * Lets a user view and change the settings of one service on a single screen, and get a QR code
 * for it from the title bar. On creation the screen loads the setting entry once. It binds the
 * entry's open state, duration, price and count to the views, and attaches click listeners that
 * all capture that same loaded entry. Every change goes through setServicePriceOrCount, which
 * posts all four values and runs a callback only on success; the callback writes the new value
 * into the shared entry and the view. The QR path runs in order: appCodeServiceDetail fetches the
 * nodes, a picker chooses one, and appCodeServiceCreate fetches the image and opens
 * ServiceQRCodeActivity.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityVisitBinding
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/*
 *    desc   : 首次开药
 */
class OpenDrugActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use; every listener and request callback reaches the
     * views through it.
     */
    lateinit var binding: ActivityVisitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // The right title action goes ahead only when ClickUtil.fast() returns true and the "id"
        // extra is non-empty; that id becomes the service_id for both QR code requests.
        binding.titleBar
            .builder(this)
            .setTitle("首次开药", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                if (ClickUtil.fast()) {
                    val id = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id)) {
                        id?.let { it1 -> appCodeServiceDetail(it1) }
                    }
                }
            }
            .setOnLeftClickListener { finish() }
            .show()

        //获取服务数据
        lifecycleScope.launch {
            // Requests the setting list with type "5". The loading indicator spans the request,
            // and any thrown error is shown in a dialog instead of reaching collect.
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "5")
                .toFlow<ServerEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Responses whose isSuccess() is not 1 are dropped without a message, which
                    // leaves the views unbound and without listeners.
                    if (it.isSuccess() == 1) {
                        // Exactly one entry is expected. The single element data[0] is the shared
                        // state that every listener below reads and, after a successful save,
                        // writes back.
                        if (it.data != null && it.data.size == 1) {
                            // Any nonzero is_open counts as on, so the switch shows checked for 1
                            // or any other nonzero value.
                            binding.sw.isChecked = it.data[0].is_open != 0
                            binding.sw.setOnClickListener { v ->
                                // The switch is held at the cached state until the server accepts
                                // the change.
                                binding.sw.isChecked = it.data[0].is_open != 0
                                // The request asks for the opposite of the cached state: a cached
                                // 0 sends is_open 1, and anything else sends 0. The other three
                                // fields are resent from the cache so they stay unchanged.
                                if (it.data[0].is_open == 0) {
                                    //开启服务
                                    setServicePriceOrCount(
                                        1,
                                        it.data[0].price,
                                        it.data[0].ask_num,
                                        it.data[0].service_duration
                                    ) {
                                        // Runs only after the server reports success. Updating the
                                        // cache here makes the next tap toggle from the new state;
                                        // for example, after opening, the next tap sends 0.
                                        it.data[0].is_open = 1
                                        binding.sw.isChecked = it.data[0].is_open != 0
                                    }
                                } else {
                                    //关闭服务
                                    setServicePriceOrCount(
                                        0,
                                        it.data[0].price,
                                        it.data[0].ask_num,
                                        it.data[0].service_duration
                                    ) {
                                        it.data[0].is_open = 0
                                        binding.sw.isChecked = it.data[0].is_open != 0
                                    }
                                }
                            }
                            // The duration is held as a string, so the unit text is simply
                            // appended.
                            binding.serviceDuration.text = it.data[0].service_duration + "小时"
                            binding.rlLong.setOnClickListener { v ->
                                if (it.data[0].service_duration_all != null && it.data[0].service_duration_all.size > 0) {
                                    ServiceTimeLimitDialog().builder(this@OpenDrugActivity, it.data[0].service_duration_all) { limit ->
                                        setServicePriceOrCount(
                                            it.data[0].is_open,
                                            it.data[0].price,
                                            it.data[0].ask_num,
                                            limit!!
                                        ) {
                                            // The cache and the label change together only after
                                            // success, so a failed save leaves both showing the
                                            // old duration.
                                            it.data[0].service_duration = limit
                                            binding.serviceDuration.text = limit + "小时"
                                        }
                                    }.show()
                                } else {
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }
                            binding.price.text = it.data[0].price
                            // The dialog opens with the price currently shown and the entry's min
                            // and max bounds, which also appear in its title. A confirmed value is
                            // posted together with the cached open state, count and duration.
                            binding.rlPrice.setOnClickListener { v ->
                                EtServiceNumDialogFragment(
                                    it.data[0].min,
                                    it.data[0].max,
                                    binding.price.text.toString(),
                                    "设置金额(${it.data[0].min}~${it.data[0].max})"
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data[0].is_open,
                                        ett,
                                        it.data[0].ask_num,
                                        it.data[0].service_duration
                                    ) {
                                        it.data[0].price = ett
                                        binding.price.text = ett
                                    }
                                }.build(supportFragmentManager)
                            }
                            binding.count.text = it.data[0].ask_num
                            // Same flow as the price row, but bounded by ask_num_min and
                            // ask_num_max and writing ask_num; the cached price is resent
                            // unchanged.
                            binding.rlCount.setOnClickListener { v ->
                                EtServiceNumDialogFragment(
                                    it.data[0].ask_num_min,
                                    it.data[0].ask_num_max,
                                    binding.count.text.toString(),
                                    "设置条数(${it.data[0].ask_num_min}~${it.data[0].ask_num_max})"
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
                            // Reached when data is null or holds zero or more than one entry; no
                            // listeners are attached in that case.
                            MsgTips.showNormalTip("返回数组大小错误")
                        }
                    }
                }
        }
    }

    /*
     * 服务二维码
     */
    private fun appCodeServiceDetail(service_id: String) {

        // Fetches the service's nodes for the picker. If the list is null or empty, the server
        // message is shown instead of a picker.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        if (it.data != null && it.data.service_list != null && it.data.service_list.size != 0) {
                            //设置弹窗
                            val unitPicker = OptionPicker(this@OpenDrugActivity,it.data.service_list.map{i ->
                                i.node_name
                            })
                            unitPicker.setCanceledOnTouchOutside(false)
                            unitPicker.setLineSpaceMultiplier(3.0f)
                            unitPicker.setOffset(3)
                            // The window attributes are read, set to full width and assigned back;
                            // assigning them back is what makes the window apply the new width.
                            val attributes = unitPicker.window.attributes
                            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                            unitPicker.window.attributes = attributes
                            unitPicker.setDividerColor(patColor(R.color.c_cecece))
                            unitPicker.setSubmitTextColor(patColor(R.color.blue))
                            unitPicker.setCancelTextColor(patColor(R.color.c_cecece))
                            unitPicker.setTopLineColor(patColor(R.color.c_cecece))
                            unitPicker.setSubmitTextSize(15)
                            unitPicker.setCancelTextSize(15)
                            unitPicker.setTitleTextSize(15)
                            unitPicker.setTitleText("选择服务时长")
                            unitPicker.setTextColor(Color.BLACK)
                            unitPicker.setShadowColor(Color.WHITE, 60)
                            unitPicker.setShadowColor(Color.WHITE, 60)
                            unitPicker.setCycleDisable(true)
                            unitPicker.setTextSize(15)
                            // Picking the item at index 2, for example, sends
                            // service_list[2].node_id with the same service_id to
                            // appCodeServiceCreate.
                            unitPicker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                                override fun onOptionPicked(index: Int, item: String) {
                                    val node_id = it.data.service_list[index].node_id
                                    appCodeServiceCreate(service_id,node_id)
                                }
                            })
                            unitPicker.show()
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * 服务二维码
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        // Creates the QR code for the chosen node. Only a non-empty qrcode_img opens the QR
        // screen, which receives it along with the title, description, name and content as extras.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id",service_id)
                .add("node_id",node_id)
                .toFlow<AppCodeServiceCreate>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if(it.isSuccess() == 1){
                        if(it.data != null){
                            if(StrUtil.isEmpty(it.data.qrcode_img)){
                                MsgTips.showNormalTip("获取二维码Url失败")
                            }else{
                                val intent = Intent(this@OpenDrugActivity,ServiceQRCodeActivity::class.java)
                                intent.putExtra("qrcode_img", it.data.qrcode_img)
                                intent.putExtra("service_title",it.data.service_title)
                                intent.putExtra("service_desc",it.data.service_desc)
                                intent.putExtra("service_name",it.data.service_name)
                                intent.putExtra("service_content",it.data.service_content)
                                startActivity(intent)
                            }
                        }else{
                            // A success response without data shows the server message instead of
                            // opening the QR screen.
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Posts all four settings at once, so callers pass the cached values for whatever they are not
     * changing. The callback runs, followed by a tip with the server message, only when
     * isSuccess() returns 1. Thrown errors go to the dialog from catch and other responses do
     * nothing, so callers never hear of a failure.
     */
    fun setServicePriceOrCount(
        is_open: Int,
        price: String,
        ask_num: String,
        service_duration: String,
        tipCallBack: TipCallBack
    ) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_RETURN_VISIT)
                .add("is_open", is_open)
                .add("price", price)
                .add("ask_num", ask_num)
                .add("service_duration", service_duration)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // The callback runs before the tip, so the view already shows the saved
                        // value when the message appears.
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }
}
