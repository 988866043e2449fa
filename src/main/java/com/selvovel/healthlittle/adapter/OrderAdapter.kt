/*
 * Draws each service option as a text tag: blue text on the blue_2 background when selected is
 * true, and grey text on gray_2 otherwise. The adapter keeps no selection state, so the host sets
 * selected on the items and refreshes the list to move the highlight.
 */
package com.selvovel.healthlittle.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.ServiceSetEntity

class OrderAdapter(layoutResId: Int,dataSet: List<ServiceSetEntity.DataBean>?)  : BaseQuickAdapter<ServiceSetEntity.DataBean, BaseViewHolder>(layoutResId, dataSet) {



    override fun convert(helper: BaseViewHolder, item: ServiceSetEntity.DataBean) {
        var tvName= helper.getView<TextView>(R.id.tv)
        tvName.text=item.name
        // Both branches set the color and the background, so a reused view never keeps the other
        // state's style.
        if (item.selected){
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.blue))
            tvName.setBackgroundResource( R.drawable.blue_2)
        }else{
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.c_999999))
            tvName.setBackgroundResource( R.drawable.gray_2)
        }
    }

}
