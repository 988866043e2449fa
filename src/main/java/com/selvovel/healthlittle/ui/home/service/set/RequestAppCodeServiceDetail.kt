/*
 * Posts service_id to Api.appCodeServiceDetail via RxHttp.postEncryptForm and turns the reply's
 * service_list into an option picker of node names. Picking a row calls appCodeServiceCreate with
 * the same service_id and that row's node_id. A loading indicator covers the request, errors go to
 * showThrowableHttpDialog, and a successful reply without nodes shows its msg as a tip.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.graphics.Color
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceDetail
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.library.picker.picker.OptionPicker
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * 获取某个分组服务时间列表
 */
suspend fun ImgTextActivity.requestAppCodeServiceDetail(service_id:String){
    RxHttp.postEncryptForm(Api.appCodeServiceDetail)
        .add("service_id",service_id)
        .toFlow<AppCodeServiceDetail>()
        .onStart { Loading.showLoad() }
        .onCompletion {Loading.hideLoad() }
        .catch { showThrowableHttpDialog(it) }
        .collect{
            // Replies whose isSuccess() is not 1 produce no picker and no tip.
            if(it.isSuccess()==1){
                // Null data, null list and empty list all fall to the msg tip; && short-circuits,
                // so service_list is read only when data is non-null.
                if(it.data!=null&&it.data.service_list!=null&&it.data.service_list.size!=0){
                    val rixListNodeName=ArrayList<String>()
                    // Names keep service_list order, so picker index i maps back to
                    // service_list[i].
                    for(i in it.data.service_list){
                        rixListNodeName.add(i.node_name)
                    }
                    val picker=OptionPicker(this,rixListNodeName)
                    picker.setCanceledOnTouchOutside(false)
                    picker.setLineSpaceMultiplier(3.0f)
                    picker.setOffset(3)
                    val params = picker.window.attributes
                    // -1 equals MATCH_PARENT, so the dialog spans the full width.
                    params.width = -1//设置弹窗宽度
                    picker.getWindow().setAttributes(params)
                    picker.setDividerColor((this.patColor(R.color.c_cecece)))
                    picker.setSubmitTextColor(this.patColor(R.color.blue))//设置确定文字颜色
                    picker.setCancelTextColor(this.patColor(R.color.c_cecece))
                    picker.setTopLineColor(this.patColor(R.color.c_cecece))
                    picker.setSubmitTextSize(15)
                    picker.setCancelTextSize(15)
                    picker.setTitleTextSize(15)
                    picker.setTitleText("选择服务时长")//设置标题文字
                    picker.setTextColor(Color.BLACK)
                    picker.setShadowColor(Color.WHITE, 60)
                    picker.setShadowColor(Color.WHITE, 60)
                    picker.setCycleDisable(true)//设置是否循环滚动
                    picker.setTextSize(15)
                    picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                        override fun onOptionPicked(index: Int, item: String) {
                            // For example, picking the third name gives index 2 and sends
                            // service_list[2].node_id.
                            val node_id=it.data.service_list[index].node_id
                            appCodeServiceCreate(service_id,node_id)
                        }
                    })
                    picker.show()
                }else{
                    MsgTips.showNormalTip(it.msg)
                }
            }
        }
}
