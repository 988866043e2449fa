/*
 * Binds one video-lesson card per row: a cover picture loaded by Glide with a corner transform,
 * the title, and the speaker name after a label. A tap on the card opens CenterWebActivity with
 * url, title, desc and type video.
 */
package com.selvovel.healthlittle.adapter

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.YueLaiVideoTxtEntity
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.utils.ScreenUtil
import com.selvovel.healthlittle.widget.CornerTransform

/**
 * 悦来课堂
 */
class YueLaiVideoAdapter(layoutResId: Int, data: MutableList<YueLaiVideoTxtEntity.DataBean>?) :
    BaseQuickAdapter<YueLaiVideoTxtEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: YueLaiVideoTxtEntity.DataBean) {

        // A new CornerTransform is built on every bind, with 10dp converted to pixels by
        // ScreenUtil. setExceptCorner is applied to it before Glide receives it. The cast matches
        // the Transformation of Bitmap that transform expects.
        var transform = CornerTransform(mContext, ScreenUtil.getPxByDp(10f))
        transform.setExceptCorner(false, false, true, true)
        // dontAnimate shows the loaded picture without Glide's default transition.
        Glide.with(mContext)
            .load(item.picture)
            .fitCenter()
            .dontAnimate()
            .transform(transform as Transformation<Bitmap>)
            .into(helper.getView<ImageView>(R.id.bg))

        helper.setText(R.id.title,item.title)
            .setText(R.id.name,"主讲人:"+item.doctor_name)
        val ll = helper.getView<View>(R.id.ll)
        ll.setOnClickListener { view: View? ->
            val intent = Intent(mContext, CenterWebActivity::class.java)
            intent.putExtra("url", item.jumpurl + "")
            intent.putExtra("title", item.title + "")
            intent.putExtra("desc", item.desc + "")
            intent.putExtra("type", "video")
            mContext.startActivity(intent)
        }
    }
}
