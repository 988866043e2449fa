/*
 * Binds a drug row with picture, name, spec, maker and price, plus a tag area and an operation
 * note chosen from item flags. When the item is active, VIP-shown or medical, the tag container
 * shows and each tag inside appears only for its own flag; the VIP and medical tags also need a
 * non-empty title. Otherwise the container hides, and the is_gone view shows when
 * operation_content is non-empty. The operation text is set separately, whichever tag branch ran.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.MedicineBoxEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

class DrugAdapter(
    layoutResId: Int,
    data: List<MedicineBoxEntity.DataBean.DrugBean>?
) : BaseQuickAdapter<MedicineBoxEntity.DataBean.DrugBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MedicineBoxEntity.DataBean.DrugBean) {
        val img = helper.getView<ImageView>(R.id.img)
        GlideUtils.ImageLoader(mContext, item.picture, img, false)
        // Appending "" shows a null name, norms or firm as the text "null"; price goes through the
        // same string concatenation after the currency sign.
        helper.setText(R.id.tv_title, item.name + "")
            .setText(R.id.tv_type, item.norms + "")
            .setText(R.id.tv_org, item.firm + "")
            .setText(R.id.tv_price, "￥" + item.price)
        val operation = helper.getView<TextView>(R.id.operation)
        val llTag = helper.getView<LinearLayout>(R.id.ll_tag)
        val ivTag = helper.getView<TextView>(R.id.iv_tag0)
        val ivTag1 = helper.getView<ImageView>(R.id.iv_tag)
        val tag = helper.getView<TextView>(R.id.is_gone)
        val tag3 = helper.getView<TextView>(R.id.tag3)
        // All three tags start hidden on every bind so a recycled row's previous flags do not
        // carry over. For example, an item with only is_active 1 ends with just the iv_tag image
        // visible.
        ivTag.visibility = View.GONE
        ivTag1.visibility = View.GONE
        tag3.visibility = View.GONE
        if (item.is_active == 1 || item.vip_show || item.is_medical == 1) {
            llTag.visibility = View.VISIBLE
            tag.visibility = View.GONE
            if (item.is_active == 1) {
                ivTag1.visibility = View.VISIBLE
            }

            if (item.vip_show) {
                if (!StrUtil.isEmpty(item.vip_title)) {
                    ivTag.visibility = View.VISIBLE
                    ivTag.text = item.vip_title
                }
            }

            if (item.is_medical == 1) {
                if (!StrUtil.isEmpty(item.medical_name)) {
                    tag3.visibility = View.VISIBLE
                    tag3.text = item.medical_name
                }
            }
        } else {
            llTag.visibility = View.GONE
            tag.visibility = View.GONE
            if (!StrUtil.isEmpty(item.operation_content)) {
                tag.visibility = View.VISIBLE
            }
        }

        if (!StrUtil.isEmpty(item.operation_content)) {
            operation.visibility = View.VISIBLE
            operation.text = item.operation_content
        } else {
            operation.text = ""
            operation.visibility = View.GONE
        }
    }
}
