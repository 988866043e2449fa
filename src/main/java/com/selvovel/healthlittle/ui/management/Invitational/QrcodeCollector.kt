/*
 * Applies a QR response with code 1 to the invitation card. It first stores the entity on the
 * activity, which enables the link span. It then fills the name, avatar, QR image and text fields;
 * any other code leaves the card unchanged.
 */
package com.selvovel.healthlittle.ui.management.Invitational

import utils.ImageUtils
import utils.ResponseUtils
import utils.StringUtils
import com.selvovel.healthlittle.entity.QrcodeEntity
import kotlinx.coroutines.flow.FlowCollector

class QrcodeCollector(
    private val activity: PatientInvitationActivity
) : FlowCollector<QrcodeEntity> {
    override suspend fun emit(value: QrcodeEntity) {
        onQrcodeLoaded(value)
    }

    private suspend fun onQrcodeLoaded(qrcode: QrcodeEntity) {
        if (ResponseUtils.code(qrcode) == 1) {
            activity.mQrcodeEntity = qrcode
            activity.binding.tvName.text = "" + qrcode.data.name
            val image_avatar = qrcode.data.headimgurl
            ImageUtils.load(activity, image_avatar, activity.binding.ivImg, true)

            // Each optional field overwrites its view only when non-empty, so the layout's own
            // value remains otherwise.
            if (!StringUtils.isEmpty(qrcode.data.card)) {
                ImageUtils.load(activity, qrcode.data.card, activity.binding.ivZxing, false)
            }

            if (!StringUtils.isEmpty(qrcode.data.title)) {
                activity.binding.tvPosition.text = qrcode.data.title
            }

            if (!StringUtils.isEmpty(qrcode.data.work_unit)) {
                activity.binding.tvWorkUnit.text = qrcode.data.work_unit
            }

            if (!StringUtils.isEmpty(qrcode.data.order)) {
                activity.binding.dcorNum.text = qrcode.data.order
            }

            if (!StringUtils.isEmpty(qrcode.data.desc)) {
                activity.binding.dcorTips.text = qrcode.data.desc
            }

        }
    }
}
