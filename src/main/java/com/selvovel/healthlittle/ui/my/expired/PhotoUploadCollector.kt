/*
 * Forwards a successful image upload's URL to activity.upload: index 1 sends type "0" with an
 * empty code, and index 2 sends type "1" with the code typed in cid.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

class PhotoUploadCollector(val index: Int, val activity: IdentityCardExpiredActivity) : FlowCollector<ImageEntity> {
    override suspend fun emit(value: ImageEntity) {
        if (value.isSuccess() == 1 && !StrUtil.isEmpty(value.data.imgurl)) {
            if (index == 1) {
                activity.upload("", "0", value.data.imgurl)
            } else if (index == 2) {
                // A blank cid blocks the index 2 upload, but identityCode is still overwritten
                // first.
                activity.vb.identityCode = activity.binding.cid.text.toString()
                if (!StrUtil.isEmpty(activity.vb.identityCode)) {
                    activity.upload(activity.vb.identityCode, "1", value.data.imgurl)
                }
            }
        }
    }

}
