/*
 * Handles a CommentTopicEntity response. When its data holds a non-empty measure_list, it passes
 * imDoctorScale to ComImpl and opens CommentInfoActivity. Otherwise it toasts the response
 * message.
 */
package com.selvovel.healthlittle.ui.conversation.group.holder

import android.content.Intent

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CommentTopicEntity
import com.selvovel.healthlittle.entity.ImDoctorScale
import com.selvovel.healthlittle.ui.my.comment.ComImpl
import com.selvovel.healthlittle.ui.my.comment.CommentInfoActivity

import io.reactivex.rxjava3.functions.Consumer

internal class MeasureListConsumer(
    private val holder: MessageCustomHolder,
    private val imDoctorScale: ImDoctorScale?
) : Consumer<CommentTopicEntity> {
    override fun accept(t: CommentTopicEntity) {
        // Null data, a null list and an empty list all fall through to the toast branch.
        if (t.data != null && t.data?.measure_list != null && t.data?.measure_list?.isNotEmpty() == true) {
            // Without a current activity, a non-empty list is ignored and no toast is shown.
            holder.currentActivity?.let {
                ComImpl.initComImpl(imDoctorScale!!)
                it.startActivity(Intent(it, CommentInfoActivity::class.java))
            }
        }else{
            ToastUtil.toastCenterMessage(t.msg)
        }
    }
}
