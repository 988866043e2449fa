/*
 * Binds each live-stream entry into a list row: it loads the picture with rounded corners through
 * Glide, fills the title and start time, switches the two appointment views on is_appointment and
 * picks a status badge from status. Clicks on the whole row, and on the booked icon for booked
 * entries, reach the host through the base adapter's child-click listener, which tells them apart
 * by view id.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.LiveEntity
import com.selvovel.healthlittle.utils.ScreenUtil

/**
 * @Description 直播
 */
class MyLiveAdapter(layoutResId: Int, data: List<LiveEntity.DataBean>?) :
    BaseQuickAdapter<LiveEntity.DataBean, BaseViewHolder>(layoutResId, data){

  override fun convert(helper: BaseViewHolder, item: LiveEntity.DataBean) {
    // The corner radius is 10 dp converted to pixels by ScreenUtil, so the rounding keeps the same
    // dp size on screens of any density.
    Glide.with(mContext).load(item.picture)
        .fitCenter()
        .dontAnimate()
        .transform(CenterCrop(), RoundedCorners(ScreenUtil.getPxByDp(10f)))
        .into(helper.getView<ImageView>(R.id.iv_icon))

    val tag = helper.getView<ImageView>(R.id.iv_tag)

    helper.setText(R.id.title, item.theme + "")
        .setText(R.id.time, "开播时间:" + item.start_time)

    val un = helper.getView<ImageView>(R.id.live_unred)
    val tv = helper.getView<TextView>(R.id.tv_unred)

    // Both appointment views are hidden first because rows are reused. Any is_appointment other
    // than 0 or 1 leaves both hidden.
    un.visibility = View.GONE
    tv.visibility = View.GONE
    if (item.is_appointment == 0) {
       //  未预约
      un.visibility = View.GONE
      tv.visibility = View.VISIBLE
    } else if (item.is_appointment == 1) {  //已预约

      un.visibility = View.VISIBLE
      tv.visibility = View.GONE
      helper.addOnClickListener(R.id.live_unred)
    }
    // A status outside 0, 1 or 2 sets nothing, so the badge keeps whatever background the reused
    // view already had.
    when (item.status) {
      0 -> tag.setBackgroundResource(R.mipmap.live_ing)
      1 -> tag.setBackgroundResource(R.mipmap.un_live)
      2 -> tag.setBackgroundResource(R.mipmap.re_live)
      else -> {
      }
    }
    helper.addOnClickListener(R.id.item)
  }


}
