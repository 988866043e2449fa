/*
 * Shows one row per comment entry with name, formatted time and avatar, plus a count of unfinished
 * checks taken from the comma-separated measure_id_t string.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.CommentEntity
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.GlideUtils

class CommentAdapter(
    layoutResId: Int,
    data: MutableList<CommentEntity.DataBean>
) : BaseQuickAdapter<CommentEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommentEntity.DataBean) {
        val time = DateTimeUtil.getTimeFromTimeStamp(item.time)
        helper.setText(R.id.name, item.name).setText(R.id.time, time)
        val measureIdT = item.measure_id_t
        // With a null measure_id_t, desc and num are cleared.
        if (measureIdT != null) {
            // A value with no comma counts as exactly one check.
            if (measureIdT.contains(",")) {
                // Trailing empty pieces are dropped before counting. For example, "3,5,9," splits
                // into three ids, so desc reports three checks and num shows 3. "3,,5" keeps its
                // empty middle piece and also counts 3.
                val ss = measureIdT.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val length = ss.size
                helper.setText(R.id.desc, "你有${length}个检测未完成")
                    .setText(
                        R.id.num,
                        "$length"
                    )
            } else {
                helper.setText(R.id.desc, "你有1个检测未完成")
                    .setText(
                        R.id.num,
                        "1"
                    )
            }
        } else {
            helper.setText(R.id.desc, "").setText(R.id.num, "")
        }
        val iv = helper.getView<ImageView>(R.id.im)
        GlideUtils.ImageLoader(mContext, item.headimgurl, iv, true)
    }
}
