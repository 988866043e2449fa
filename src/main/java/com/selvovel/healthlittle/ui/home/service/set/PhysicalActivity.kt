/*
 * Lets the user view and edit one service's settings (open state, duration, price and count) and
 * request a QR code for it. onCreate loads the settings from SERVICE_DATA_SET with type 1 and
 * binds the single returned record to the views. It also wires click handlers that all go through
 * setServicePriceOrCount, which posts all four values and runs a callback only when the server
 * accepts. That callback writes the new value into the shared record and its view. The title bar's
 * right action chains appCodeServiceDetail, which shows a node picker, into appCodeServiceCreate,
 * which opens ServiceQRCodeActivity. Each request shows the Loading indicator until completion and
 * reports exceptions through showThrowableHttpDialog.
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
import com.selvovel.healthlittle.databinding.ActivityServicePhysicalSetBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.ServiceTimeLimitDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceCreate
import com.selvovel.healthlittle.entity.AppCodeServiceDetail
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ServerEntity
import com.selvovel.healthlittle.interfaces.BackStringResult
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

class PhysicalActivity : BaseActivity() {

    /**
     * Set in onCreate before any handler is registered; every later click handler reaches the
     * views through it.
     */
    lateinit var binding: ActivityServicePhysicalSetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServicePhysicalSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // The right title starts the QR code flow and the left one closes the screen.
        binding.titleBar.builder(this)
            .setTitle("心理体检", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // Right-title clicks proceed only when ClickUtil.fast() returns true; a missing or
                // empty "id" extra makes the click do nothing.
                if (ClickUtil.fast()) {
                    val id: String? = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id)) {
                        appCodeServiceDetail(id!!)
                    }
                }
            }
            .setOnLeftClickListener {
                finish()
            }
            .show()

        // Runs in lifecycleScope, so the request is cancelled with the activity. onCompletion runs
        // after both success and failure, so the loading indicator is hidden even when catch
        // reports an error.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "1")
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
                .collect { entity ->
                    if (isSuccess(entity) == 1) {
                        // Exactly one record is expected. With zero or several records a tip is
                        // shown, and the views stay unbound with no click handlers.
                        if (entity.data != null && entity.data.size == 1) {
                            // Every handler below reads and writes entity.data[0], which is the
                            // shared copy of the current settings. Each successful edit updates
                            // it, so later requests send the updated values.
                            binding.sw.setChecked(entity.data[0].is_open != 0)
                            binding.sw.setOnClickListener {
                                // Resets the switch to the stored state right after the click
                                // toggled it. The switch therefore changes only in onEnd, after
                                // the server confirms.
                                binding.sw.setChecked(entity.data[0].is_open != 0)
                                if (entity.data[0].is_open == 0) {
                                    // A closed record (0) requests opening with 1 and an open one
                                    // requests closing with 0; price, count and duration are
                                    // resent unchanged. For example, is_open 0 sends is_open=1
                                    // and, on success, sets is_open to 1 and checks the switch.
                                    setServicePriceOrCount(1, entity.data[0].price, entity.data[0].ask_num, entity.data[0].service_duration,
                                        object : TipCallBack {
                                            override fun onEnd() {
                                                entity.data[0].is_open = 1
                                                binding.sw.setChecked(entity.data[0].is_open != 0)
                                            }
                                        })
                                } else {
                                    setServicePriceOrCount(0, entity.data[0].price, entity.data[0].ask_num, entity.data[0].service_duration,
                                        object : TipCallBack {
                                            override fun onEnd() {
                                                entity.data[0].is_open = 0
                                                binding.sw.setChecked(entity.data[0].is_open != 0)
                                            }
                                        })
                                }
                            }

                            binding.serviceDuration.setText(entity.data[0].service_duration+"小时")
                            binding.rlLong.setOnClickListener {
                                // A null or empty option list shows a tip instead of opening the
                                // dialog.
                                if (entity.data[0].service_duration_all!=null&&entity.data[0].service_duration_all.size>0) {
                                    ServiceTimeLimitDialog().builder(this@PhysicalActivity, entity.data[0].service_duration_all,
                                        object : BackStringResult {
                                            override fun onBackString(value: String) {
                                                // The picked value is sent together with the current
                                                // open state, price and count; the record and label
                                                // change only after success.
                                                setServicePriceOrCount(entity.data[0].is_open,entity.data[0].price, entity.data[0].ask_num, value!!,
                                                    object : TipCallBack {
                                                        override fun onEnd() {
                                                            entity.data[0].service_duration=value
                                                            binding.serviceDuration.setText(value+"小时")
                                                        }
                                                    })
                                            }
                                        }).show()
                                }else{
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }

                            binding.price.setText(entity.data[0].price)
                            binding.rlPrice.setOnClickListener {
                                // The record's min and max are passed to the dialog and shown in
                                // its title, and the price view's current text is the starting
                                // value.
                                EtServiceNumDialogFragment(entity.data[0].min, entity.data[0].max,
                                    binding.price.text.toString(), "设置金额(" + entity.data[0].min + "~" + entity.data[0].max + ")"
                                ) { ett: String ->
                                    setServicePriceOrCount(entity.data[0].is_open,ett, entity.data[0].ask_num, entity.data[0].service_duration,
                                        object : TipCallBack {
                                            override fun onEnd() {
                                                entity.data[0].price=ett
                                                binding.price.setText(ett)
                                            }
                                        })
                                }.build(supportFragmentManager)
                            }

                            binding.count.setText(entity.data[0].ask_num)
                            binding.rlCount.setOnClickListener {
                                // Same flow as price, using ask_num_min and ask_num_max as bounds
                                // and updating ask_num.
                                EtServiceNumDialogFragment(entity.data[0].ask_num_min, entity.data[0].ask_num_max,
                                    binding.count.text.toString(), "设置条数(" + entity.data[0].ask_num_min + "~" + entity.data[0].ask_num_max + ")"
                                ) { ett: String ->
                                    setServicePriceOrCount(entity.data[0].is_open,entity.data[0].price, ett, entity.data[0].service_duration,
                                        object : TipCallBack {
                                            override fun onEnd() {
                                                entity.data[0].ask_num=ett
                                                binding.count.setText(ett)
                                            }
                                        })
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
     * Fetches the nodes of a service, shows their node_name values in a picker, and passes the
     * picked node to appCodeServiceCreate.
     */
    private fun appCodeServiceDetail(id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id",id)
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
                        // If data, the list, or its contents are missing, the server message is
                        // shown instead of the picker.
                        if (it.data!=null&&it.data.service_list!=null&&it.data.service_list.size!=0){
                            var list = ArrayList<String>()
                            // Names are added in list order, so a picker index maps straight back
                            // to the same position in service_list.
                            for (d in it.data.service_list){
                                list.add(d.node_name)
                            }
                            val picker = OptionPicker(this@PhysicalActivity, list)
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3f)
                            picker.setOffset(3)
                            // Window attributes are read, changed and written back so the picker
                            // dialog spans the screen width.
                            val lp = picker.getWindow().getAttributes()
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT //设置宽度充满屏幕
                            picker.getWindow().setAttributes(lp)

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
                                    // index selects from the same service_list the names came
                                    // from. For example, picking the third name sends the third
                                    // entry's node_id together with the service id.
                                    appCodeServiceCreate(id,it.data.service_list[index].node_id)
                                }
                            })
                            picker.show()

                        }else{
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }


    /**
     * Creates a QR code for the given service and node, then opens ServiceQRCodeActivity with the
     * returned data.
     */
    fun appCodeServiceCreate(service_id: String,node_id:String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id",service_id)
                .add("node_id",node_id)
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
                        if (it.data!=null) {
                            // Without an image URL the next screen is not opened; a tip is shown
                            // and handling of this value ends.
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            val intent = Intent(this@PhysicalActivity, ServiceQRCodeActivity::class.java)
                            // Five extras are passed under these keys for ServiceQRCodeActivity to
                            // read.
                            intent.putExtra("qrcode_img", it.data.qrcode_img)
                            intent.putExtra("service_title", it.data.service_title)
                            intent.putExtra("service_desc", it.data.service_desc)
                            intent.putExtra("service_name", it.data.service_name)
                            intent.putExtra("service_content", it.data.service_content)
                            startActivity(intent)
                        }else{
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }


    /**
     * Posts the full service settings in one request: is_open, price, ask_num and
     * service_duration. Each caller in this class passes the stored values for every field except
     * the one being changed, so the request always carries a complete set.
     */
    fun setServicePriceOrCount(is_open:Int,price:String,ask_num:String,service_duration:String,back: TipCallBack) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_HEART_CHECK)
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
                    // back.onEnd runs only when isSuccess returns 1, so local state and views
                    // change only after the server accepts. On any other result this method
                    // neither runs the callback nor shows the message.
                    if (isSuccess(it) == 1) {
                        // onEnd runs before the tip, so the view already shows the new value when
                        // the server message appears.
                        back.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }
}
