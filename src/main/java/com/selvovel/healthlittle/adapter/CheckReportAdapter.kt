/*
 * Binds a check report row with the person's name, measure name, formatted creation time, source
 * agency and avatar. It registers the ll container for both click and long-click, so the adapter's
 * item child listeners receive those events.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.MeportEntity
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

class CheckReportAdapter(
    layoutResId: Int,
    data: List<MeportEntity.DataBean>?
) : BaseQuickAdapter<MeportEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MeportEntity.DataBean) {
        helper.setText(R.id.name, StrUtil.toStr(item.name))
            .setText(R.id.measure_name, StrUtil.toStr(item.measure_name))
            .setText(R.id.time, DateTimeUtil.getTimeFromTimeStamp(item.createtime))
            .setText(R.id.agency, "用户来源: " + item.agency_name)
        val iv = helper.getView<ImageView>(R.id.iv)
        GlideUtils.ImageLoader(mContext, item.headimgurl, iv, true)
        helper.addOnLongClickListener(R.id.ll)
        helper.addOnClickListener(R.id.ll)
    }
}
