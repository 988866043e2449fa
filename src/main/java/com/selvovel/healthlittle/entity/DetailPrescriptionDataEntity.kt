/*
 * Response model for a prescription detail whose prescription_type changes are pushed to the
 * observer held in PrescriptionHelp. setDefaultType stores the new type and then notifies that
 * observer with an isSave flag. syncDefaultType re-sends the current type with isSave false and
 * leaves it unchanged. When no observer is registered, the calls only write or read the field.
 */
package com.selvovel.healthlittle.entity

import com.selvovel.healthlittle.interfaces.PrescriptionDataObservable
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp

class DetailPrescriptionDataEntity : BaseEntity() {
    var data: DataBean? = null

    class DataBean {
        var imagesData: List<Images>? = null
        var prescription_type = 0//处方类型

        // 更新处方类型并通知观察者
        fun setDefaultType(value: Int, isSave: Boolean = false) {
            prescription_type = value
            // The observer is read from shared static state on every call, so the notification
            // goes to whichever observer is registered at that moment; a null one is skipped.
            // Example: setDefaultType(2, true) stores 2 and calls onPrescriptionTypeChange(2,
            // true), while setDefaultType(2) passes false.
            val observable: PrescriptionDataObservable? = PrescriptionHelp.mPrescriptionDataObservable
            observable?.onPrescriptionTypeChange(prescription_type, isSave)
        }

        fun getDefaultType(): Int {
            return prescription_type
        }

        /**
         * Needed when prescription_type was assigned directly instead of through setDefaultType,
         * because such an assignment sends no notification.
         */
        fun syncDefaultType() {
            val observable: PrescriptionDataObservable? = PrescriptionHelp.mPrescriptionDataObservable
            observable?.onPrescriptionTypeChange(prescription_type, false)
        }

        var diagnosis = ""//诊断
        var id = ""// 订单
        var unionid = ""
        var chat_home = ""// 处方后的链接
        var patient_desc = ""
        var prescription_desc = ""
        var prescription: List<DetailPrescriptionEntity>? = null
        class Images {
            var image = ""
            var thumb = ""
        }
    }
}
