/*
 * Opens the comment screen only when the topic reply carries a non-empty measure list; otherwise
 * it toasts the server message. Before starting CommentInfoActivity it hands the doctor scale to
 * ComImpl.
 */
package com.selvovel.healthlittle.library.im.group.holder

import android.content.Intent
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CommentTopicEntity
import com.selvovel.healthlittle.entity.ImDoctorScale
import com.selvovel.healthlittle.ui.my.comment.ComImpl
import com.selvovel.healthlittle.ui.my.comment.CommentInfoActivity
import io.reactivex.rxjava3.functions.Consumer

internal class CommentTopicConsumer(private val holder: MessageCustomHolder,private val imDoctorScale: ImDoctorScale?) :
    Consumer<CommentTopicEntity> {
    override fun accept(t: CommentTopicEntity) {
        // A null data, a null list and an empty list all take the toast branch.
        if (t.data == null || t.data!!.measure_list == null || t.data!!.measure_list!!.isEmpty()) {
            ToastUtil.toastCenterMessage(t.msg)
        } else {
            // If the holder has no current activity, the ?. skips the launch.
            holder.currentActivity?.apply {
                ComImpl.initComImpl(imDoctorScale!!)
                startActivity(Intent(this, CommentInfoActivity::class.java))
            }
        }
    }
}
