/*
 * Writes an upload response back into WithOutAccountActivity, and only when isSuccess() returns 1;
 * any other response is dropped silently. On success it shows msg as a tip. Type "0" then fills
 * the name and cid fields, the iv1 image and the vb name, identityCode and xfileId. Any other type
 * updates only the iv2 image and yfileId.
 */
package com.selvovel.healthlittle.ui.my.out

import android.annotation.SuppressLint
import com.selvovel.healthlittle.entity.CardIdEntity
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

@SuppressLint("SetTextI18n")
class UploadCollector(private val type: String,private val activity: WithOutAccountActivity,private val cosUrl:String) : FlowCollector<CardIdEntity> {
    override suspend fun emit(value: CardIdEntity) {
        if (value.isSuccess()==1){
            MsgTips.showNormalTip(value.msg)
            // Type "0" is the value UploadPhotoCollector passes for index 1, and "1" is the value
            // it passes for index 2.
            if (type=="0"){
                activity.binding.name.setText("")
                activity.binding.cid.setText("")
                activity.vb.xfileId=""
                activity.vb.name=""
                activity.vb.identityCode=""

                activity.defaultImage(cosUrl,activity.binding.iv1)
                activity.binding.name.setText(value.data.name)
                activity.binding.cid.setText(value.data.code)
                activity.vb.xfileId=value.data.fileId
                activity.vb.name=value.data.name
                activity.vb.identityCode=value.data.code
            }else{
                activity.vb.yfileId=""

                activity.defaultImage(cosUrl,activity.binding.iv2)
                activity.vb.yfileId=value.data.fileId
            }
        }
    }
}
