/*
 * Binds VideoArticleEntity.DataBean items to article rows: title, description and time as text,
 * with the picture loaded through GlideUtils. A click on the row root opens CenterWebActivity with
 * the item's URL, title and description.
 */
package com.selvovel.healthlittle.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.VideoArticleEntity
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

/**
 * Article rows of the academic center; a tap opens the article page.
 */
class TextAdapter(layoutResId: Int, data: List<VideoArticleEntity.DataBean>?) : BaseQuickAdapter<VideoArticleEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VideoArticleEntity.DataBean) {
        helper.setText(R.id.title, StrUtil.toStr(item.title)).setText(R.id.content, StrUtil.toStr(item.desc))
            .setText(R.id.time, StrUtil.toStr(item.time))
        GlideUtils.ImageLoader(mContext, item.picture, helper.getView<ImageView>(R.id.photo), false)
        // The listener is set on every bind, so a recycled row's listener is replaced and opens
        // the item currently bound to it.
        helper.getView<View>(R.id.rootview).setOnClickListener {
            val intent = Intent(mContext, CenterWebActivity::class.java)
            intent.putExtra("url", StrUtil.toStr(item.jumpurl))
            intent.putExtra("title", StrUtil.toStr(item.title))
            intent.putExtra("desc", StrUtil.toStr(item.desc))
            // The type extra is always "text" for rows from this adapter.
            intent.putExtra("type", "text")
            mContext.startActivity(intent)
        }
    }
}
