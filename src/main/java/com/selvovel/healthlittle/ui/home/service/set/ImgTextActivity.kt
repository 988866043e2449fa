/*
 * Lets the user configure an image-text consultation service and open its service QR code. On
 * creation it posts type "8" to the service settings endpoint and hands each returned
 * ServerNewEntity to an ImgTextOnCreateCollector bound to this activity. setView binds one entry
 * of psy_set to a price label, an optional count label and an on/off switch. Every edit goes
 * through setServicePriceOrCount, and the local entity and views change only inside the callback
 * passed to it. appCodeServiceCreate asks for a service code and opens ServiceQRCodeActivity with
 * the returned fields.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServiceImgtextSetBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceCreate
import com.selvovel.healthlittle.entity.ServerNewEntity
import com.selvovel.healthlittle.interfaces.TipCallBack
import com.selvovel.healthlittle.ui.home.serviceqrcode.ServiceQRCodeActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ImgTextActivity : BaseActivity() {
    /**
     * Assigned first in onCreate, before any other member reads it. It is internal so code outside
     * this class in the module, such as the collector, can reach the views.
     */
    internal lateinit var binding:ActivityServiceImgtextSetBinding

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceImgtextSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("图文问诊",TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码",TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener(View.OnClickListener {
                // Any request from the right title button goes ahead only when ClickUtil.fast()
                // returns true.
                if (ClickUtil.fast()){
                    val codeId = intent.getStringExtra("id")
                    // The detail request needs the "id" string extra from the launching intent;
                    // without a non-empty value the tap does nothing.
                    if (!StrUtil.isEmpty(codeId))appCodeServiceDetail(codeId!!)
                }
            })
            .setOnLeftClickListener(View.OnClickListener { finish() })
            .show()
        // onCompletion runs on both success and failure, so the loading indicator is hidden either
        // way. The catch placed after it routes request errors to the HTTP error dialog instead of
        // crashing the coroutine.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type","8")
                .toFlow<ServerNewEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect { t ->
                    ImgTextOnCreateCollector(this@ImgTextActivity).emit(t)
                }
        }
    }

    /**
     * Launched in lifecycleScope, so the request is cancelled if the activity is destroyed.
     */
    private fun appCodeServiceDetail(codeId: String){
        lifecycleScope.launch {
            requestAppCodeServiceDetail(codeId)
        }
    }
    /**
     * Posts the service and node ids and, on a usable reply, opens the QR code screen; loading and
     * error handling match the settings request in onCreate.
     */
    internal fun appCodeServiceCreate(service_id:String,node_id:String){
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
                .catch { t ->
                    showThrowableHttpDialog(t)
                }
                .collect { t ->
                    if (t.isSuccess()==1){
                        if (t.data!=null){
                            // A missing QR image URL shows a tip instead of opening a screen that
                            // has nothing to display.
                            if (StrUtil.isEmpty(t.data.qrcode_img)){
                                MsgTips.showNormalTip("获取二维码Url失败")
                            }else{
                                // The QR image plus the service title, description, name and
                                // content travel as string extras under these keys.
                                val i = Intent(this@ImgTextActivity, ServiceQRCodeActivity::class.java)
                                i.putExtra("qrcode_img",t.data.qrcode_img)
                                i.putExtra("service_title",t.data.service_title)
                                i.putExtra("service_desc",t.data.service_desc)
                                i.putExtra("service_name",t.data.service_name)
                                i.putExtra("service_content",t.data.service_content)
                                startActivity(i)
                            }
                        }else{
                            MsgTips.showNormalTip(t.msg)
                        }
                    }
                }
        }
    }

    /**
     * Binds entry index of t.data.psy_set to its views. Each request resends the whole entry,
     * meaning the edited field plus the current values of the others, together with the shared
     * service_duration and is_photo_popup. For example, min "10" and max "100" give the dialog
     * hint "设置金额(10~100)".
     */
    internal fun setView(
        priceTv: TextView,
        unmTv: TextView?,
        mSwitch: Switch,
        t: ServerNewEntity,
        index: Int
    ) {
        priceTv.text = t.data.psy_set[index].price
        priceTv.setOnClickListener(View.OnClickListener {
            val hintStr = "设置金额(" + t.data.psy_set[index].min +
                    "~" + t.data.psy_set[index].max + ")"
            EtServiceNumDialogFragment(t.data.psy_set[index].min, t.data.psy_set[index].max,priceTv.text.toString(),hintStr) { ett ->
                setServicePriceOrCount(
                    t.data.psy_set[index].is_open,
                    t.data.psy_set[index].psy_num_id,
                    ett,
                    t.data.psy_set[index].num,
                    index,
                    t.data.psy_price.service_duration,
                    t.data.popup_info.is_photo_popup
                ) {
                    // The new price is written to the entity and the label only after the
                    // request's callback fires, so a failed request leaves both unchanged.
                    t.data.psy_set[index].price = ett
                    priceTv.text = ett
                }
            }.build(supportFragmentManager)
        })
        // Entries with no count label skip this block and only get price and switch handling.
        unmTv?.let {
            unmTv.text = t.data.psy_set[index].num.toString()
            unmTv.setOnClickListener(View.OnClickListener {
                val hintStr = "设置条数(" + t.data.psy_set[index].num_min +
                        "~" + t.data.psy_set[index].num_max + ")"
                // The dialog returns text, and ett.toInt() converts it for the request and for the
                // stored num.
                EtServiceNumDialogFragment(t.data.psy_set[index].num_min, t.data.psy_set[index].num_max,unmTv.text.toString(),hintStr) { ett ->
                    setServicePriceOrCount(
                        t.data.psy_set[index].is_open,
                        t.data.psy_set[index].psy_num_id,
                        t.data.psy_set[index].price,
                        ett.toInt(),
                        index,
                        t.data.psy_price.service_duration,
                        t.data.popup_info.is_photo_popup
                    ) {
                        t.data.psy_set[index].num = ett.toInt()
                        unmTv.text = ett
                    }
                }.build(supportFragmentManager)
            })
        }
        // is_open is treated as a flag, where any non-zero value means the service is on.
        mSwitch.isChecked = t.data.psy_set[index].is_open != 0
        mSwitch.setOnClickListener(View.OnClickListener {
            // The switch keeps showing the stored flag until the server has accepted the change.
            mSwitch.isChecked = t.data.psy_set[index].is_open != 0
            // The request carries the opposite of the stored flag: 0 sends 1, and any other value
            // sends 0.
            if (t.data.psy_set[index].is_open == 0) {
                setServicePriceOrCount(
                    1,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    t.data.psy_set[index].num,
                    index,
                    t.data.psy_price.service_duration,
                    t.data.popup_info.is_photo_popup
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
                    index,
                    t.data.psy_price.service_duration,
                    t.data.popup_info.is_photo_popup
                ) {
                    t.data.psy_set[index].is_open = 0
                    mSwitch.isChecked = t.data.psy_set[index].is_open != 0
                }
            }

        })
    }

    /**
     * Runs the request in lifecycleScope so it ends with the activity. tipCallBack is what applies
     * the change locally once the request succeeds.
     */
    internal fun setServicePriceOrCount(
        is_open: Int,
        psy_num_id: String,
        price: String,
        num: Int,
        index: Int,
        service_duration: String,
        isShow: Int,
        tipCallBack: TipCallBack
    ) {
        lifecycleScope.launch {
            // The request function takes service_duration before num, which is a different order
            // from this method's parameters.
            setServicePriceOrCountRequest(is_open,psy_num_id,price,service_duration,num,index,isShow,tipCallBack)
        }
    }
}
