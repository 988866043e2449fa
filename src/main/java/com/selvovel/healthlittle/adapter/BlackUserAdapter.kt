/*
 * Shows one blacklisted user per row, with name, linked medical record label and avatar.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.BlackListEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

class BlackUserAdapter(
    layoutResId: Int,
    data: List<BlackListEntity.DataBean>?
) : BaseQuickAdapter<BlackListEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: BlackListEntity.DataBean) {
        // Appending "" turns a null inquiry_name into the text "null" rather than passing null.
        helper.setText(R.id.tv_name,item.inquiry_name+"")
        // An empty or missing all_name shows the label with its fixed fallback text instead of a
        // blank.
        if (StrUtil.isEmpty(item.all_name)){
            helper.setText(R.id.tv_time,"关联病历:无")
        }
        else{
            helper.setText(R.id.tv_time,"关联病历:${item.all_name}")
        }
        GlideUtils.ImageLoader(
            mContext, item.headimgurl, helper.getView(R.id.ivAvatar) as ImageView?, true
        )
    }
}
