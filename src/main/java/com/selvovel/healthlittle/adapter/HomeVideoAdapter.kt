/*
 * Binds each home video card. It sets the title through StrUtil.toStr, registers sl for child
 * clicks, and loads the cover picture with Glide.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.HomeVideoEntity
import com.selvovel.healthlittle.utils.ScreenUtil
import com.selvovel.healthlittle.utils.StrUtil

class HomeVideoAdapter(layoutResId: Int, data: MutableList<HomeVideoEntity.Bean>?) : BaseQuickAdapter<HomeVideoEntity.Bean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: HomeVideoEntity.Bean) {
       helper.getView<TextView>(R.id.title).setText(StrUtil.toStr(item.title))
        helper.addOnClickListener(R.id.sl)

        var img  = helper.getView<ImageView>(R.id.picture)
        // transform replaces the fitCenter set just before it, so the image is centre-cropped and
        // given corners of 8 dp converted to pixels. dontAnimate skips the fade when the image
        // appears.
        Glide.with(mContext)
                .load(StrUtil.toStr(item.picture))
                .fitCenter()
                .dontAnimate()
                .transform(CenterCrop(), RoundedCorners(ScreenUtil.getPxByDp(8f)))
                .into(img)

    }
}
