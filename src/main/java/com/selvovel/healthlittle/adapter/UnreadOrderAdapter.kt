/*
 * Binds UnreadOrderEntity.Bean items to rows showing the patient's head image, patient info,
 * service type and content, order time and expected start time. A tap on the whole row opens
 * GroupChatActivity for the order's chat_id.
 */
package com.selvovel.healthlittle.adapter

import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.UnreadOrderEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

/**
 * Orders the doctor has not handled yet: patient, service, times; a tap opens the order's chat.
 */
class UnreadOrderAdapter(layoutResId: Int, data: List<UnreadOrderEntity.Bean>?) :
    BaseQuickAdapter<UnreadOrderEntity.Bean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: UnreadOrderEntity.Bean) {
        GlideUtils.ImageLoader(mContext, item.head_img_url, helper.getView<ImageView>(R.id.head), true)
        // The two time fields get fixed Chinese label prefixes, order time and expected start,
        // before the value.
        helper.setText(R.id.name, StrUtil.toStr(item.patient_info))
            .setText(R.id.type, StrUtil.toStr(item.service_type))
            .setText(R.id.content, StrUtil.toStr(item.service_content))
            .setText(R.id.time, "下单时间：" + StrUtil.toStr(item.send_time))
            .setText(R.id.tv_time, "期望开始：" + StrUtil.toStr(item.expectation_start))
        helper.itemView.setOnClickListener {
            // When StrUtil.isEmpty reports chat_id empty, the tap does nothing, so rows without a
            // chat stay inert.
            if (!StrUtil.isEmpty(item.chat_id)) {
                val intent = Intent(mContext, GroupChatActivity::class.java)
                intent.putExtra("chat_id", item.chat_id)
                mContext.startActivity(intent)
            }
        }
    }
}
