/*
 * Handles an identity-card upload result on the expired-card screen: type "0" resets image iv1 and
 * fills name, code and xfileId from the response, while any other type resets iv2 and stores only
 * yfileId.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CardIdEntity
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

class IdentityCardUploadCollector(val type:String, val activity: IdentityCardExpiredActivity, val cosUrl: String) : FlowCollector<CardIdEntity> {
    override suspend fun emit(value: CardIdEntity) {
        // Responses where isSuccess() is not 1 are ignored, leaving the screen and vb untouched.
        if (value.isSuccess() == 1) {
            MsgTips.showNormalTip(value.msg)
            if (type == "0") {
                // Fields are cleared before defaultImage runs and then refilled, so they end up
                // holding the response values.
                activity.binding.name.setText("")
                activity.binding.cid.setText("")
                activity.vb.xfileId = ""
                activity.vb.name = ""
                activity.vb.identityCode = ""
                activity.defaultImage(cosUrl, activity.binding.iv1)
                activity.binding.name.setText(value.data.name)
                activity.binding.cid.setText(value.data.code)
                activity.vb.xfileId = value.data.fileId
                activity.vb.name = value.data.name
                activity.vb.identityCode = value.data.code
            } else {
                activity.vb.yfileId = ""
                activity.defaultImage(cosUrl, activity.binding.iv2)
                activity.vb.yfileId = value.data.fileId
            }
        }
    }

}
