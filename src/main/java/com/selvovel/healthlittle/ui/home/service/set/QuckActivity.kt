/*
 * Loads one service-setting record from the server when the screen opens and binds it to an on/off
 * switch, a price row, a count row and a second display switch. A click on any of these sends an
 * update request, and the record and view change only after that request reports success. The
 * update helpers setServicePriceOrCount and cancelRemind take a TipCallBack whose onEnd runs on
 * success, so callers mutate the shared record inside that callback. The right title button starts
 * a separate chain: appCodeServiceDetail fetches options and shows a picker, and the chosen option
 * feeds appCodeServiceCreate, which opens ServiceQRCodeActivity with the returned QR data. Every
 * request shows the loading dialog on start, hides it on completion and passes exceptions to
 * showThrowableHttpDialog.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityQuckBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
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

class QuckActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is set, and read by every click handler below.
     */
    lateinit var binding: ActivityQuckBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQuckBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("快速开药", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The detail request starts only when ClickUtil.fast() returns true and the "id"
                // extra is non-empty; otherwise the tap does nothing.
                if (ClickUtil.fast()) {
                    val id = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id)) {
                        appCodeServiceDetail(id!!)
                    }
                }
            }
            .setOnLeftClickListener {
                finish()
            }
            .show()

        // Launched in lifecycleScope, so the request and its collection are cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "16")
                .toFlow<ServerEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // Responses that do not report success fall through with no message and leave
                    // every control unbound.
                    if (it.isSuccess() == 1) {
                        // Only a list of exactly one record is bound; an empty list or one with
                        // several entries shows the size error tip instead. All handlers below
                        // capture this same record and mutate its fields, so later requests send
                        // the values from earlier successful edits.
                        if (it.data != null && it.data.size == 1) {
                            // Example: is_open 0 leaves the switch unchecked, while any other
                            // value, such as 1 or 2, checks it.
                            binding.sw1.isChecked = it.data[0].is_open != 0
                            // The tap has already toggled the switch visually. The next line
                            // restores the stored state, so the switch changes only when onEnd
                            // runs after a successful request.
                            binding.sw1.setOnClickListener { view ->
                            binding.sw1.isChecked = it.data[0].is_open != 0
                            // Sends the opposite state together with the current price and count.
                            // A failed request leaves is_open and the switch unchanged.
                            if(it.data[0].is_open==0){
                                setServicePriceOrCount(1, it.data[0].price, it.data[0].ask_num, object : TipCallBack{
                                    override fun onEnd() {
                                        it.data[0].is_open = 1
                                        binding.sw1.isChecked = it.data[0].is_open != 0
                                    }
                                })
                            }else{
                                setServicePriceOrCount(0, it.data[0].price, it.data[0].ask_num, object : TipCallBack{
                                    override fun onEnd() {
                                        it.data[0].is_open = 0
                                        binding.sw1.isChecked = it.data[0].is_open != 0
                                    }
                                })
                            }
                            }
                            // The price is shown exactly as the server string; the dialog below
                            // reads it back from this label as its starting value.
                            binding.price.text = it.data[0].price

                            binding.rlPrice.setOnClickListener { view ->
                                val edStr= "设置金额(${it.data!![0].min}~${it.data!![0].max})"
                                // The dialog is bounded by the record's min and max and prefilled
                                // with the shown price. The entered text ett is sent with the
                                // current is_open and ask_num, so only the price changes. The
                                // record and label update only in onEnd.
                                EtServiceNumDialogFragment(
                                    it.data!![0].min,it.data!![0].max, binding.price.text.toString(), edStr
                                ) { ett ->
                                    setServicePriceOrCount(
                                        it.data!![0].is_open,
                                        ett, it.data!![0].ask_num,object : TipCallBack{
                                            override fun onEnd() {
                                                it.data[0].price = ett
                                                binding.price.text = ett
                                            }
                                        }
                                    )
                                }.build(supportFragmentManager)
                            }

                            // The count label is also read back as the prefill for the count
                            // dialog.
                            binding.count.text = it.data[0].ask_num

                            binding.rlCount.setOnClickListener { view ->
                                val edStr = "设置条数(${it.data!![0].ask_num_min}~${it.data!![0].ask_num_max})"
                                // Same flow as the price row but bounded by ask_num_min and
                                // ask_num_max. It keeps the current is_open and price and replaces
                                // only ask_num once the request succeeds.
                                EtServiceNumDialogFragment(
                                    it.data!![0].ask_num_min,it.data!![0].ask_num_max, binding.count.text.toString(), edStr
                                ) { ett ->
                                    setServicePriceOrCount(it.data!![0].is_open, it.data!![0].price, ett,object : TipCallBack{
                                        override fun onEnd() {
                                            it.data[0].ask_num = ett
                                            binding.count.text = ett
                                        }
                                    })
                                }.build(supportFragmentManager)
                            }

                            // The name is read with safe calls and converted by StrUtil.toStr
                            // before display.
                            binding.sw2Name.text= StrUtil.toStr(it.data?.get(0)?.show_drug_name)
                            binding.sw2.isChecked = it.data[0].is_show_drug != 0
                            // Unlike the first switch, this handler does not reset the checked
                            // state before its request, and it uses cancelRemind rather than the
                            // price/count request.
                            binding.sw2.setOnClickListener { view ->
                                if (it.data[0].is_show_drug == 0) {
                                    // Sends status 1 when is_show_drug is 0 and status 0
                                    // otherwise; onEnd then stores the new value and re-derives
                                    // the switch from it.
                                    cancelRemind(1, object : TipCallBack {
                                        override fun onEnd() {
                                            it.data[0].is_show_drug = 1
                                            binding.sw2.isChecked = it.data[0].is_show_drug != 0
                                        }
                                    })
                                } else {
                                    cancelRemind(0, object : TipCallBack {
                                        override fun onEnd() {
                                            it.data[0].is_show_drug = 0
                                            binding.sw2.isChecked = it.data[0].is_show_drug != 0
                                        }
                                    })
                                }
                            }

                        }else{
                            MsgTips.showNormalTip("返回数组大小错误")
                        }
                    }
                }
        }
    }


    /**
     * Fetches the option list for the given service. On success with a non-empty list it shows a
     * single-column picker whose selection drives appCodeServiceCreate.
     */
    private fun appCodeServiceDetail(service_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        // Null data, a null list or an empty list shows the server's msg and
                        // stops, so no picker appears.
                        if (it.data == null || it.data.service_list == null || it.data.service_list.size == 0) {
                            MsgTips.showNormalTip(it.msg)
                            return@collect
                        }
                        // Names are added in service_list order, so a picker index points at the
                        // same entry in service_list.
                        val result = ArrayList<String>()
                        for (bean in it.data.service_list) {
                            result.add(bean.node_name)
                        }
                        val picker = OptionPicker(
                            this@QuckActivity,
                            result
                        )
                        picker.setCanceledOnTouchOutside(false)
                        picker.setLineSpaceMultiplier(3.0f)
                        picker.setOffset(3)
                        val dialogWindow = picker.window
                        // The window attributes are copied, widened to MATCH_PARENT and written
                        // back; the width takes effect only through the assignment on the
                        // following line.
                        val lp = dialogWindow.attributes
                        //设置picker宽度
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT
                        dialogWindow.attributes = lp
                        picker.setDividerColor(patColor(R.color.c_cecece))
                        picker.setSubmitTextColor(patColor(R.color.blue))
                        picker.setCancelTextColor(patColor(R.color.c_cecece))
                        picker.setTopLineColor(patColor(R.color.c_cecece))
                        picker.submitTextSize = 15
                        picker.cancelTextSize = 15
                        picker.titleTextSize = 15
                        picker.setTitleText("选择服务时长")

                        picker.textColor = Color.BLACK
                        picker.setShadowColor(Color.WHITE, 60)
                        picker.setShadowColor(Color.WHITE, 60)
                        picker.setCycleDisable(true)
                        picker.setTextSize(15)
                        picker.setOnOptionPickListener(object :
                            OptionPicker.OnOptionPickListener() {
                            // Example: picking the third name gives index 2, which sends
                            // service_list[2].node_id together with the original service_id.
                            override fun onOptionPicked(index: Int, item: String) {
                                val node_id = it.data.service_list[index].node_id
                                appCodeServiceCreate(service_id, node_id)
                            }
                        })
                        picker.show()
                    }
                }
        }
    }

    /**
     * Requests a QR code for the chosen service and node. It opens ServiceQRCodeActivity only when
     * data is present and qrcode_img is non-empty.
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", service_id)
                .add("node_id", node_id)
                .toFlow<AppCodeServiceCreate>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (it.isSuccess() == 1) {
                        if (it.data != null) {
                            // An empty image URL shows a tip and returns before any navigation.
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            // The five response fields are passed as string extras under these
                            // keys.
                            val intent = Intent(this@QuckActivity, ServiceQRCodeActivity::class.java)
                            intent.putExtra("qrcode_img", it.data.qrcode_img)
                            intent.putExtra("service_title", it.data.service_title)
                            intent.putExtra("service_desc", it.data.service_desc)
                            intent.putExtra("service_name", it.data.service_name)
                            intent.putExtra("service_content", it.data.service_content)
                            startActivity(intent)
                        } else {
                            // A successful response with null data shows the server's msg instead
                            // of navigating.
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }


    /**
     * Posts is_open, price and ask_num together on every call, so each caller must pass the full
     * current state even when it changes one value. onEnd runs only on a successful response,
     * before the server's msg is shown. A non-success response or an exception never calls onEnd,
     * which leaves the caller's record and view unchanged.
     */
    fun setServicePriceOrCount(is_open:Int,price:String,ask_num:String,tipCallBack: TipCallBack){

        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_followVisit)
                .add("is_open",is_open)
                .add("price",price)
                .add("ask_num",ask_num)
                .add("ask_num",ask_num)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if(it.isSuccess()==1){
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }

                }

        }
    }

    /**
     * Posts only status. As with the price/count request, tipCallBack.onEnd runs only on success,
     * so the second switch keeps its old state when the request fails.
     */
    fun cancelRemind(status:Int ,tipCallBack: TipCallBack){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.cancelRemind)
                .add("status",status)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    // A non-success response produces no tip here; only exceptions reach the error
                    // dialog.
                    if(it.isSuccess()==1){
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }


}
