/*
 * Binds each live broadcast row in the same way as a live list row. It loads a rounded cover,
 * writes the theme and start time, and maps status and is_appointment to a tag image and an
 * appointment control. The tag layout is shown and both appointment views are hidden before
 * branching, so each recycled row starts from a clean state.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.LiveEntity
import com.selvovel.healthlittle.utils.ScreenUtil

class LiveAdapter (layoutResId: Int, data: MutableList<LiveEntity.DataBean>?) : BaseQuickAdapter<LiveEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: LiveEntity.DataBean) {
        // fitCenter is overridden by the transform that follows, so the cover ends up
        // centre-cropped with 10 dp corners converted to pixels, and no fade is shown.
        Glide.with(mContext)
                .load(item.picture)
                .fitCenter()
                .dontAnimate()
                .transform(CenterCrop(), RoundedCorners(ScreenUtil.getPxByDp(10f)))
                .into(helper.getView<ImageView>(R.id.iv_icon))

        var ivTag = helper.getView<ImageView>(R.id.iv_tag)
        var llTag = helper.getView<LinearLayout>(R.id.ll_tag)
        // This reset is needed because the last branch below may have hidden ll_tag for an earlier
        // item bound to this row.
        llTag.setVisibility(View.VISIBLE)
        var unred = helper.getView<ImageView>(R.id.live_unred)
        var tv_unred = helper.getView<TextView>(R.id.tv_unred)
        unred.setVisibility(View.GONE)
        tv_unred.setVisibility(View.GONE)
        helper.setText(R.id.title, ""+item.theme).setText(R.id.time,"开播时间:"+item.start_time)
            // status 0 uses live_ing, 1 uses un_live, 2 uses re_live, and any other value, such as
            // 3, hides ll_tag.
            if (item.status == 0) {
                ivTag.setBackgroundResource(R.mipmap.live_ing)
            } else if (item.status == 1) {
                ivTag.setBackgroundResource(R.mipmap.un_live)
                // With status 1, is_appointment 0 reveals tv_unred, 1 reveals the live_unred
                // image, and other values keep both hidden as reset above.
                if (item.is_appointment == 0) {//预约
                    unred.setVisibility(View.GONE)
                    tv_unred.setVisibility(View.VISIBLE)

                } else if (item.is_appointment == 1) {//取消预约
                    unred.setVisibility(View.VISIBLE)
                    tv_unred.setVisibility(View.GONE)
                    // The click id is added only when live_unred is shown, so child clicks on it
                    // come only from rows where is_appointment is 1.
                    helper.addOnClickListener(R.id.live_unred)
                }
            } else if (item.status == 2) {
                ivTag.setBackgroundResource(R.mipmap.re_live)
            } else {
                llTag.setVisibility(View.GONE)
            }
    }
}
