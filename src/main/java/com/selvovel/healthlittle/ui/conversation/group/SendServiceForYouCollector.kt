/*
 * Turns a service-list response into a two-level picker of services and their nodes, then sends
 * the service the doctor chooses to the current chat room. emit builds the picker entries from the
 * response, then configures and shows an AddressPicker. The pick listener checks the chosen
 * service's open flag before it launches a request in the activity's lifecycle scope. That request
 * carries the activity's mChatInfo agency and id, shows loading while it runs, reports failures
 * through the activity's error dialog and hands its result to DoctorSendInnerResultCollector.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.graphics.Color
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppImCodeServiceList
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.library.picker.entity.City
import com.selvovel.library.picker.entity.County
import com.selvovel.library.picker.entity.Province
import com.selvovel.library.picker.picker.AddressPicker

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.toFlow

//派送服务
 class SendServiceForYouCollector (private val activity:GroupChatActivity) : FlowCollector<AppImCodeServiceList> {
    override suspend fun emit(value: AppImCodeServiceList) {
        // A response whose success check is not 1 is ignored and no message is shown.
        if (value.isSuccess() == 1) {
            if (value.data != null && value.data.size != 0) {
                val provinceList: ArrayList<Province> = ArrayList<Province>()
                // Each service becomes a Province keyed by service_id. A service with is_open 0
                // keeps its place but gets a not-opened suffix on its title, so it stays visible
                // but is refused when picked.
                for (serviceList in value.data!!) {
                    var title = serviceList.name
                    if (serviceList.is_open == 0) {
                        title = "$title(未开通)"
                    }
                    val province = Province(
                        serviceList.service_id,
                        title
                    )
                    val cityList: ArrayList<City> = ArrayList<City>()
                    if (serviceList.service_list != null && serviceList.service_list.size != 0) {
                        for (cityLevel in serviceList.service_list) {
                            cityList.add(City(cityLevel.node_id, cityLevel.node_name))
                        }
                    }
                    // A service with a null or empty service_list yields no cities and is dropped,
                    // so the picker never shows a service without nodes. If every service is
                    // dropped, no picker appears and no tip is shown.
                    if (cityList.size != 0) {
                        province.cities = cityList
                        provinceList.add(province)
                    }
                }
                if (provinceList.size != 0) {
                    val picker = AddressPicker(activity, provinceList)
                    picker.setHideCounty(false)
                    picker.setLineSpaceMultiplier(3f)
                    picker.setOffset(3)
                    val layoutParams = picker.window.attributes
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                    picker.window.attributes = layoutParams
                    picker.setDividerColor(activity.patColor(R.color.c_cecece))
                    picker.setSubmitTextColor(activity.patColor(R.color.blue))
                    picker.setSubmitTextSize(15)
                    picker.setCancelTextSize(15)
                    picker.setTitleTextSize(15)
                    picker.setCancelTextColor(activity.patColor(R.color.c_cecece))
                    picker.setTopLineColor(activity.patColor(R.color.c_cecece))
                    picker.setTextColor(Color.BLACK)
                    picker.setShadowColor(Color.WHITE, 60)
                    picker.setColumnWeight(0.25f, 0.375f, 0f)
                    picker.setOnAddressPickListener(object : AddressPicker.OnAddressPickListener {
                        override fun onAddressPicked(
                            province: Province,
                            city: City,
                            county: County?
                        ) {
                            // Finds the open flag by matching the picked Province's areaId back to
                            // service_id in the original response. With duplicate ids the last
                            // match wins, and a pick with no match counts as open.
                            var isOpen = 1
                            for (serviceList in value.data!!) {
                                if (serviceList.service_id == province.areaId) {
                                    isOpen = serviceList.is_open
                                }
                            }
                            if (isOpen == 0) {
                                MsgTips.showNormalTip("服务未开通")
                                return
                            }
                            // The request runs in the activity's lifecycleScope, so it is
                            // cancelled when the activity is destroyed. province.areaId and
                            // city.areaId are sent as service_id and node_id.
                            activity.lifecycleScope.launch {
                                RxHttp.postEncryptForm(Api.doctorsSendService)
                                    .add("service_id", province.areaId)
                                    .add("node_id", city.areaId)
                                    .add("agency", activity.mChatInfo.agency)
                                    .add("room", activity.mChatInfo.id)
                                    .toFlow<BaseEntity>()
                                    .onStart {
                                        Loading.showLoad()
                                    }
                                    .onCompletion {
                                        Loading.hideLoad()
                                    }
                                    .catch {
                                        activity.showThrowableHttpDialog(it)
                                    }
                                    .collect(DoctorSendInnerResultCollector)
                            }
                        }
                    })
                    picker.show()
                }
            } else {
                MsgTips.showNormalTip(value.msg)
            }

        }
    }

}
