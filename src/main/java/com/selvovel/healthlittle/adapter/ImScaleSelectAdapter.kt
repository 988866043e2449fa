/*
 * Binds each selectable measure row. It shows a checked or unchecked mark from item.flag, along
 * with the measure name and the category name.
 */
package com.selvovel.healthlittle.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.ImScaleEntity
import com.selvovel.healthlittle.utils.StrUtil

class ImScaleSelectAdapter (layoutResId: Int, data: MutableList<ImScaleEntity.bean.DataBean.MeasureBean>) : BaseQuickAdapter<ImScaleEntity.bean.DataBean.MeasureBean, BaseViewHolder>(layoutResId, data) {
    /**
     * helper is nullable here, so every view call goes through ?. and the row is left untouched
     * when helper is null.
     */
    override fun convert(helper: BaseViewHolder?, item: ImScaleEntity.bean.DataBean.MeasureBean) {
        var imoff = helper?.getView<ImageView>(R.id.im_off)
        // flag true shows xuan and false shows off. Both branches set an image, so a recycled row
        // is always reset.
        if (item.flag) {
            imoff?.setImageResource(R.mipmap.xuan)
        } else {
            imoff?.setImageResource(R.mipmap.off)
        }
        helper?.setText(R.id.tv_title, StrUtil.toStr(item.measure_name))
            ?.setText(R.id.tv_category_name, StrUtil.toStr(item.category_name))
    }
}
