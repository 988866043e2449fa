package com.selvovel.healthlittle.im.group.holder

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.DataStrEntity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Toasts the result of the over-abolish request.
 */
internal object ScheduleAbolishToastConsumer : Consumer<DataStrEntity> {
    override fun accept(s: DataStrEntity ) {
        // Code 1 means success, so the data string is shown; any other code shows msg.
        if(s.code==1){
            ToastUtil.toastCenterMessage(s.data)
        }else{
            ToastUtil.toastCenterMessage(s.msg)
        }
    }
}
