/*
 * Lists a topic's measurements with their completion state, and highlights the one whose
 * measure_id equals the charactersId given to the adapter. Unfinished items (is_answer 0) show the
 * pending text, and only a matching unfinished item shows the t and b views with c_ffa043 text.
 * Finished items show the done text with blue state text, whatever their id.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.CommentTopicEntity
import com.selvovel.healthlittle.utils.StrUtil

class CommentTopicAdapter(
    layoutResId: Int,
    data: MutableList<CommentTopicEntity.Bean>,
    private val charactersId: String
) : BaseQuickAdapter<CommentTopicEntity.Bean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: CommentTopicEntity.Bean) {
        val name = helper.getView<TextView>(R.id.name)
        val state = helper.getView<TextView>(R.id.state)
        val t = helper.getView<View>(R.id.t)
        val b = helper.getView<View>(R.id.b)
        name.text = StrUtil.toStr(item.measure_name)
        // Both markers are reset on every bind so a recycled row does not keep the highlight;
        // INVISIBLE keeps their space, so the row height stays the same whether or not it is
        // highlighted.
        t.visibility = View.INVISIBLE
        b.visibility = View.INVISIBLE
        val isAnswer = item.is_answer
        if (isAnswer == 0) {
            state.text = "待完成"
            if (charactersId == item.measure_id) {
                t.visibility = View.VISIBLE
                b.visibility = View.VISIBLE
                name.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffa043))
                state.setTextColor(ContextCompat.getColor(mContext, R.color.c_ffa043))
            } else {
                name.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
                state.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
            }
        } else {
            state.text = "已完成"
            name.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333))
            state.setTextColor(ContextCompat.getColor(mContext, R.color.blue))
        }
    }
}
