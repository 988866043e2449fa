/*
 * Shows and edits one service's settings, loaded by posting type "11" to Api.SERVICE_DATA_SET.
 * onCreate binds the on/off switch and the duration, price and count rows to the single returned
 * item, entity.data[0]. Every edit goes through setServicePriceOrCount, which posts all four
 * values to Api.SERVICE_URGENCY. Its callback writes the new value back into entity.data[0] and
 * the view only after the server reports success, so that item holds the last saved state and
 * later saves send it. The right title button runs appCodeServiceDetail, then a node picker, then
 * appCodeServiceCreate, and finally opens ServiceQRCodeActivity with the QR code data.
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
import com.selvovel.healthlittle.databinding.ActivityServiceHelpSetBinding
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

//急救问诊服务设置
class HelpActivity : BaseActivity() {
    /**
     * Set first thing in onCreate; every listener and callback below reads it, and lateinit throws
     * if it is read earlier.
     */
    lateinit var binding: ActivityServiceHelpSetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceHelpSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("急救问诊", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // The detail request starts only when ClickUtil.fast() returns true.
                if (ClickUtil.fast()){
                    // The service id comes from the launching intent's "id" extra; when it is
                    // missing or empty the tap does nothing and shows nothing.
                    val id=intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id)){
                        appCodeServiceDetail(id!!)
                    }
                }

            }
            .setOnLeftClickListener {  finish()}
            .show()
        // Runs in lifecycleScope, so the request is cancelled with the activity. onCompletion
        // hides the loader whether the flow ends normally, by error or by cancellation. catch only
        // sees upstream errors, not exceptions thrown inside collect.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type","11")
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
                    if (entity.isSuccess()==1){
                        // Exactly one item is required; an empty or longer list only shows a tip
                        // and leaves every row inert.
                        if (entity.data!=null&&entity.data.size==1){
                            // Any non-zero is_open counts as on, not just 1.
                            binding.sw.isChecked=entity.data[0].is_open!=0//0关闭、1开启
                            // The switch state is not saved when it is clicked: it is put back to
                            // is_open, which entity.data[0] flips only in the success callback,
                            // and isChecked is then set again from that value.
                            binding.sw.setOnClickListener {
                                binding.sw.isChecked=entity.data[0].is_open!=0
                                if (entity.data[0].is_open==0){//0关闭、1开启
                                    // Example: is_open is 0, so the request sends is_open=1 with
                                    // the stored price, count and duration. Only on success does
                                    // is_open become 1 and the switch turn on; on failure the
                                    // switch stays off.
                                    setServicePriceOrCount(1,entity.data[0].price,entity.data[0].ask_num,entity.data[0].service_duration){
                                        entity.data[0].is_open=1//0关闭、1开启
                                        binding.sw.isChecked=entity.data[0].is_open!=0//0关闭、1开启
                                    }
                                }else{
                                    setServicePriceOrCount(0,entity.data[0].price,entity.data[0].ask_num,entity.data[0].service_duration){
                                        entity.data[0].is_open=0//0关闭、1开启
                                        binding.sw.isChecked=entity.data[0].is_open!=0//0关闭、1开启
                                    }
                                }
                            }
                            // The raw duration string is shown with the hour suffix, e.g. "24"
                            // becomes "24小时".
                            binding.serviceDuration.text="${entity.data[0].service_duration}小时"
                            binding.rlLong.setOnClickListener {
                                // A null or empty option list shows a tip instead of opening the
                                // dialog.
                                if (entity.data[0].service_duration_all!=null&&entity.data[0].service_duration_all.size>0){
                                    ServiceTimeLimitDialog().builder(this@HelpActivity,entity.data[0].service_duration_all){ duration ->
                                        //1：开启，0：关闭
                                        setServicePriceOrCount(entity.data[0].is_open,entity.data[0].price,entity.data[0].ask_num,duration!!){
                                            entity.data[0].service_duration=duration//时效时间段
                                            binding.serviceDuration.text="${duration}小时"
                                        }
                                    }.show()
                                }else{
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }
                            // Shown as the server returned it; later edits replace it only after a
                            // successful save.
                            binding.price.text=entity.data[0].price//价格
                            binding.rlPrice.setOnClickListener {
                                // Passes the min/max bounds and the current label text to the
                                // dialog. The title shows the range, e.g. min "1" and max "100"
                                // give "设置金额(1~100)".
                                EtServiceNumDialogFragment(entity.data[0].min,entity.data[0].max,binding.price.text.toString(),"设置金额(${entity.data[0].min}~${entity.data[0].max})"){ ett ->
                                    //1：开启，0：关闭
                                    setServicePriceOrCount(entity.data[0].is_open,ett,entity.data[0].ask_num,entity.data[0].service_duration){
                                        // Stored back so that later toggles or edits send this
                                        // price rather than the old one.
                                        entity.data[0].price=ett//价格
                                        binding.price.text=ett
                                    }
                                }.build(supportFragmentManager)
                            }
                            binding.count.text=entity.data[0].ask_num//条数
                            binding.rlCount.setOnClickListener {
                                // Same flow as price, using ask_num_min and ask_num_max as the
                                // bounds for the count.
                                EtServiceNumDialogFragment(entity.data[0].ask_num_min,entity.data[0].ask_num_max,binding.count.text.toString(),"设置条数(${entity.data[0].ask_num_min}~${entity.data[0].ask_num_max})"){ ett ->
                                    //1：开启，0：关闭
                                    setServicePriceOrCount(entity.data[0].is_open,entity.data[0].price,ett,entity.data[0].service_duration){
                                        entity.data[0].ask_num=ett//条数
                                        binding.count.text=ett
                                    }
                                }.build(supportFragmentManager)
                            }
                        }else{
                            MsgTips.showNormalTip("返回数组大小错误")
                        }
                    }
                }
        }
    }
    /**
     * Fetches the nodes of service_id and offers their node_name values in a picker. Picking one
     * creates the QR code for that node.
     */
    private fun appCodeServiceDetail(service_id: String){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id",service_id)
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
                .collect { detail ->
                    if (detail.isSuccess()==1){
                        // A null data, a null list or an empty list shows the server's msg instead
                        // of a picker.
                        if (detail.data==null||detail.data.service_list==null||detail.data.service_list.size==0){
                            MsgTips.showNormalTip(detail.msg)
                        }else{
                            // Built in service_list order, so a picker index maps straight back to
                            // the same list entry.
                            val list=ArrayList<String>()
                            detail.data.service_list.forEach {
                                list.add(it.node_name)
                            }
                            val picker = OptionPicker(this@HelpActivity, list)
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3.0f)
                            picker.setOffset(3)
                            // The window attributes are read, widened to full width and written
                            // back; setting the copy alone would not resize the dialog.
                            val attr: WindowManager.LayoutParams? = picker.window?.attributes
                            attr?.width = WindowManager.LayoutParams.MATCH_PARENT
                            picker.window?.attributes = attr
                            // 设置分割线的颜色
                            picker.setDividerColor(patColor(R.color.c_cecece))
                            // 设置顶部分割线的颜色
                            picker.setTopLineColor(patColor(R.color.c_cecece))
                            // 设置确定按钮文字颜色
                            picker.setSubmitTextColor(patColor(R.color.blue))
                            // 设置取消按钮文字颜色
                            picker.setCancelTextColor(patColor(R.color.c_cecece))
                            // 设置确定按钮文字大小
                            picker.setSubmitTextSize(15)
                            // 设置取消按钮文字大小
                            picker.setCancelTextSize(15)
                            // 设置头部标题的文字大小
                            picker.setTitleTextSize(15)
                            // 设置头部标题的文字
                            picker.setTitleText("选择服务时长");
                            // 设置选项的文字颜色
                            picker.setTextColor(Color.BLACK)
                            // 设置阴影的颜色
                            picker.setShadowColor(Color.WHITE, 60)
                            picker.setShadowColor(Color.WHITE, 60)
                            // 设置是否循环滚动
                            picker.setCycleDisable(true)
                            //设置选项的文字大小
                            picker.setTextSize(15);
                            picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                                override fun onOptionPicked(index: Int, item: String) {
                                    // The picked index selects the node_id from the same list the
                                    // labels came from.
                                    val node_id=detail.data.service_list[index].node_id
                                    appCodeServiceCreate(service_id,node_id)
                                }
                            })
                            picker.show()
                        }
                    }
                }
        }
    }
    /**
     * Asks the server for a QR code for the service and node. It passes the image and the four
     * text fields to ServiceQRCodeActivity as intent extras.
     */
    private fun appCodeServiceCreate(service_id: String,node_id: String){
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
                    if (it.isSuccess()==1){
                        // A null data shows the server's msg; an empty qrcode_img shows its own
                        // tip, and no screen opens in either case.
                        if (it.data==null){
                            MsgTips.showNormalTip(it.msg)
                        }else{
                            if (StrUtil.isEmpty(it.data.qrcode_img)){
                                MsgTips.showNormalTip("获取二维码Url失败")
                            }else{
                                // This local intent shadows the activity's own intent inside this
                                // block.
                                val intent=Intent(this@HelpActivity,ServiceQRCodeActivity::class.java)
                                intent.putExtra("qrcode_img",it.data.qrcode_img)
                                intent.putExtra("service_title",it.data.service_title)
                                intent.putExtra("service_desc",it.data.service_desc)
                                intent.putExtra("service_name",it.data.service_name)
                                intent.putExtra("service_content",it.data.service_content)
                                startActivity(intent)
                            }
                        }
                    }
                }
        }
    }
    /**
     * Posts the full set of four values, not just the changed one, so callers pass the stored
     * values for the fields they keep. tipCallBack.onEnd runs only when isSuccess() is 1, before
     * the server's msg is shown. On failure or error the callback never runs, and the caller's
     * stored state and view stay unchanged.
     */
    private fun setServicePriceOrCount(is_open:Int,//	1：开启，0：关闭
                                       price:String,//	价格
                                       ask_num:String,//	条数
                                       service_duration:String,//	时效的具体时间
                                       tipCallBack: TipCallBack
    ){
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_URGENCY)
                .add("is_open",is_open)
                .add("price",price)
                .add("ask_num",ask_num)
                .add("service_duration",service_duration)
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
                    // A non-success response shows no message here, so the caller gets no callback
                    // and no tip.
                    if (it.isSuccess()==1){
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }
}
