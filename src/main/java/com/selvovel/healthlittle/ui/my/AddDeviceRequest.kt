/*
 * Reports this device to the add-device endpoint as an encrypted form with a fixed version number,
 * the passed device id and the activity's Android id, then stores the returned data under
 * system_id in OldTwoDataStore.
 */
package com.selvovel.healthlittle.ui.my

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.datastore.OldTwoDataStore
import com.selvovel.healthlittle.entity.DeviceEntity
import com.selvovel.healthlittle.utils.AppUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.awaitResult
import rxhttp.toAwait

/**
 * 上报设备信息，保存返回的system_id
 */
fun addDeviceRequest(deviceId:String, fragment: MyFragment) = with(fragment) {
    lifecycleScope.launch {
        RxHttp.postEncryptForm(Api.APP_addDevice)
            .add("version_num", "218")
            .add("device_unique",deviceId)
            .add("app_device_id", AppUtil.getAndroidId(requireActivity()))
            .toAwait<DeviceEntity>()
            .awaitResult()
            .onSuccess {
                // Only onSuccess is handled, so a failed request changes nothing; a flag other
                // than 1, or empty data, also leaves any stored system_id as it was.
                if (it.isSuccess() == 1){
                    if (!StrUtil.isEmpty(it.data)){
                        OldTwoDataStore.putData("system_id", it.data)
                    }
                }
            }
    }
}
