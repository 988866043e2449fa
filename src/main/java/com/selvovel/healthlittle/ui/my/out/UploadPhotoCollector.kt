/*
 * Receives the image upload response and hands imgurl on to activity.upload, choosing the side by
 * index. It proceeds only when isSuccess() is 1 and imgurl is non-empty, and only for index 1 or
 * 2.
 */
package com.selvovel.healthlittle.ui.my.out

import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

class UploadPhotoCollector(private val index : Int,private val activity : WithOutAccountActivity) : FlowCollector<ImageEntity> {
    override suspend fun emit(value: ImageEntity) {
        if (value.isSuccess()==1 && !StrUtil.isEmpty(value.data.imgurl)){
            if (index==1){
                activity.upload("","0",value.data.imgurl)
            }

            if (index==2){
                activity.vb.identityCode = activity.binding.cid.text.toString()
                // Index 2 needs the code typed into cid, and empty text returns without uploading.
                if(StrUtil.isEmpty(activity.vb.identityCode)) {
                    return
                }
                activity.upload(activity.vb.identityCode ,"1",value.data.imgurl)
            }
        }
    }
}
