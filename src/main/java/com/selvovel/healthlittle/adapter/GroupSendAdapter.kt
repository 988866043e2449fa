/*
 * Binds one group-message record per row: time, recipient count and names, and a status text,
 * followed by content that depends on the record's type. Type 1 may show a text and a picture, and
 * types 2 to 4 show the total in the title view. The divider appears only under the last row.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.GroupSendEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

class GroupSendAdapter(layoutResId: Int, data: List<GroupSendEntity.DataBean>?) : BaseQuickAdapter<GroupSendEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: GroupSendEntity.DataBean) {
        helper.setText(R.id.time, item.create_time.toString())
                .setText(R.id.receive, item.recipient_num.toString() + "位收信人：")
                .setText(R.id.receive_content, item.names)
                .setText(R.id.type, item.status_str)
        val img: ImageView = helper.getView(R.id.photo)
        val tv_content: TextView = helper.getView(R.id.title)
        // Content and picture are hidden first and reopened only for the types that fill them.
        // This stops a reused row from keeping an old image or text.
        tv_content.setVisibility(View.GONE)
        img.setVisibility(View.GONE)
        // Type 1 shows each part only when its value is non-empty, so a record with text but no
        // picture_url shows only the text. Types other than 1 to 4 leave both parts hidden.
        if (item.type == 1) {
            if (!StrUtil.isEmpty(item.content)) {
                tv_content.setVisibility(View.VISIBLE)
                tv_content.setText(item.content)
            }
            if (!StrUtil.isEmpty(item.picture_url)) {
                img.setVisibility(View.VISIBLE)
                GlideUtils.ImageLoader(mContext, item.picture_url, helper.getView(R.id.photo), false)
            }
        } else if (item.type == 2) {
            tv_content.setVisibility(View.VISIBLE)
            helper.setText(R.id.title, item.total)
        } else if (item.type == 3) {
            tv_content.setVisibility(View.VISIBLE)
            helper.setText(R.id.title, item.total)
        } else if (item.type == 4) {
            tv_content.setVisibility(View.VISIBLE)
            helper.setText(R.id.title, item.total)
        }
        val lines: View = helper.getView(R.id.lines)
        // The position is compared with the adapter's data size, so with five records only
        // position 4 shows the divider.
        if (data.size - 1 == helper.getLayoutPosition()) {
            lines.setVisibility(View.VISIBLE)
        } else {
            lines.setVisibility(View.GONE)
        }
    }
}
