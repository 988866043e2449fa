/*
 * Turns a service-list response into a two-level picker dialog and posts the doctor's choice to
 * the current chat room. The context receiver lets the collector use the activity as the picker's
 * owner and reach its lifecycleScope, mChatInfo and showThrowableHttpDialog. Each service becomes
 * a top-level entry whose second level holds its nodes, and a service with no nodes is left out.
 * Choosing an unopened service only shows a tip; any other choice starts a request wrapped in the
 * loading indicator, and its success message is shown.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppImCodeServiceList
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.ColorUtils
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.library.picker.entity.City
import com.selvovel.library.picker.entity.Province
import com.selvovel.library.picker.picker.AddressPicker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

context(GroupChatActivity)
private class DoctorSendServiceListCollector : FlowCollector<AppImCodeServiceList> {

    override suspend fun emit(value: AppImCodeServiceList) {
        if (value.isSuccess() == 1) {
            // A successful response with null or empty data falls to the else branch and shows the
            // server's msg instead of a picker.
            if (null != value.data && value.data!!.isNotEmpty()) {
                val pickerList = ArrayList<Province>()

                value.data?.forEach {
                    var name = it.name
                    // An is_open of 0 keeps the service in the list but appends a not-opened
                    // suffix to its label, so the check at pick time is still needed.
                    if (0 == it.is_open) {
                        name += "(未开通)"
                    }
                    val province = Province(it.service_id, name)
                    val cityList = ArrayList<City>()
                    if (null != it.service_list && it.service_list!!.isNotEmpty()) {
                        for (cityData in it.service_list!!) {
                            cityList.add(City(cityData.node_id, cityData.node_name))
                        }
                    }
                    // A service whose service_list is null or empty never reaches the picker, and
                    // if every service is dropped no dialog appears at all.
                    if (cityList.isNotEmpty()) {
                        province.setCities(cityList)
                        pickerList.add(province)
                    }
                }

                if (pickerList.isNotEmpty()) {
                    val picker = AddressPicker(this@GroupChatActivity, pickerList)
                    picker.setHideCounty(false)
                    picker.setLineSpaceMultiplier(3f)
                    picker.setOffset(3)
                    // The attributes are read, widened to full width and assigned back at the next
                    // step so the window applies the new width.
                    val params: android.view.WindowManager.LayoutParams = picker.window.attributes
                    params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT //设置为全屏
                    picker.window.attributes = params
                    picker.setDividerColor(ColorUtils.getColor(this@GroupChatActivity, R.color.lightgray))
                    picker.setSubmitTextColor(ColorUtils.getColor(this@GroupChatActivity, R.color.bule))
                    picker.setSubmitTextSize(15)
                    picker.setCancelTextSize(15)
                    picker.setTitleTextSize(15)
                    picker.setCancelTextColor(ColorUtils.getColor(this@GroupChatActivity, R.color.lightgray))
                    picker.setTopLineColor(ColorUtils.getColor(this@GroupChatActivity, R.color.lightgray))
                    picker.setTextColor(Color.BLACK)
                    picker.setShadowColor(Color.WHITE, 60)
                    picker.setColumnWeight(0.25f, 0.375f, 0f)
                    picker.setOnAddressPickListener { province, city, _ ->
                        // 查找所选服务是否已开通
                        var isOpen = 1
                        // isOpen starts at 1, so a province matching no service_id counts as open;
                        // areaId here is the service_id passed to Province above, and with
                        // duplicate ids the last match wins.
                        value.data?.forEach {
                            if (it.service_id == province.areaId) {
                                isOpen = it.is_open
                            }
                        }
                        if (0 == isOpen) {
                            MsgTips.showNormalTip("服务未开通")
                            return@setOnAddressPickListener
                        }
                        // The request runs in the activity's lifecycleScope; onCompletion sits
                        // before catch so the loading indicator is hidden after success, failure
                        // or cancellation, failures go to the error dialog, and only a successful
                        // entity's msg is shown.
                        lifecycleScope.launch {
                            RxHttp.postEncryptForm(Api.IM.doctorsSendService)
                                    .add("service_id", province.areaId)
                                    .add("node_id", city.areaId)
                                    .add("agency", mChatInfo.agency)
                                    .add("room", mChatInfo.id)
                                    .toFlow<BaseEntity>()
                                    .onStart { Loading.showLoad() }
                                    .onCompletion { Loading.hideLoad() }
                                    .catch { showThrowableHttpDialog(it) }
                                    .collect { entity ->
                                        if (entity.isSuccess() == 1) {
                                            MsgTips.showNormalTip(entity.msg)
                                        }
                                    }
                        }
                    }
                    picker.show()
                }
            } else {
                // Reached when data is null or empty, not when the response itself failed.
                MsgTips.showNormalTip(value.msg)
            }
        }
    }
}
