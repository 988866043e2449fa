/*
 * Binds each saved video or article row. The title, description and time pass through
 * StrUtil.toStr before display, and the picture is loaded through GlideUtils.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.VideoArticleEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

class MyCollectionAdapter(layoutResId: Int, data: List<VideoArticleEntity.DataBean>?) : BaseQuickAdapter<VideoArticleEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VideoArticleEntity.DataBean) {
        // StrUtil.toStr is applied to each text field before it is set, rather than prefixing "".
        helper.setText(R.id.title, StrUtil.toStr(item.title)).setText(R.id.content, StrUtil.toStr(item.desc))
            .setText(R.id.time, StrUtil.toStr(item.time))

        // The picture value is passed to the loader as it is, with no conversion, and no child
        // click ids are registered for this row.
        GlideUtils.ImageLoader(mContext, item.picture, helper.getView<ImageView>(R.id.photo),false)
    }
}
