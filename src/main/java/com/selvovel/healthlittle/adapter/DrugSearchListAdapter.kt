/*
 * Binds one medicine search result per row: picture, name, specification, maker, price, optional
 * tags, an operation note and a pair of add and remove views. is_gone works the other way round
 * from the tags: it is hidden whenever the tag row shows, and shown only when no tag flag is set
 * but an operation note exists. The state given to the constructor decides how a row counts as
 * added, either by matching its id against arrId or by the item's status field.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

/**
 * A state of 1 selects matching ids against arrId; any other value uses item.status.
 */
class DrugSearchListAdapter(layoutResId: Int, data: List<MedicineEntity.DataBean>?, private val state: Int, private val arrId: List<DetailPrescriptionEntity>) : BaseQuickAdapter<MedicineEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    protected override fun convert(helper: BaseViewHolder, item: MedicineEntity.DataBean) {
        GlideUtils.ImageLoader(mContext, item.picture, helper.getView(R.id.img), false)
        // Each value becomes text by concatenation with an empty string, so the view receives the
        // value's string form whatever its type.
        helper.setText(R.id.tv_title, "" + item.name)
                .setText(R.id.tv_type, "" + item.norms)
                .setText(R.id.tv_org, "" + item.firm)
                .setText(R.id.tv_price, "￥" + item.price)
        val noadd: TextView = helper.getView(R.id.noadd)
        val isadd: TextView = helper.getView(R.id.isadd)
        val operation: TextView = helper.getView(R.id.operation)
        val llTag: LinearLayout = helper.getView(R.id.ll_tag)
        val iv_tag0: TextView = helper.getView(R.id.iv_tag0)
        val iv_tag: ImageView = helper.getView(R.id.iv_tag)
        val is_gone: TextView = helper.getView(R.id.is_gone)
        val tag3: TextView = helper.getView(R.id.tag3)
        // All three tags are hidden first so a reused row does not keep a tag from a previous item.
        iv_tag0.setVisibility(View.GONE)
        iv_tag.setVisibility(View.GONE)
        tag3.setVisibility(View.GONE)
        // For example, is_active 1 with vip_show false shows the tag row with only iv_tag. With
        // all three flags off, the tag row is hidden and is_gone then follows operation_content.
        if (item.is_active == 1 || item.vip_show || item.is_medical == 1) {
            llTag.setVisibility(View.VISIBLE)
            is_gone.setVisibility(View.GONE)
            if (item.is_active == 1) {
                iv_tag.setVisibility(View.VISIBLE)
            }
            if (item.vip_show && !StrUtil.isEmpty(item.vip_title)) {
                iv_tag0.setVisibility(View.VISIBLE)
                iv_tag0.setText(item.vip_title)
            }
            if (item.is_medical == 1 && !StrUtil.isEmpty(item.medical_name)) {
                tag3.setVisibility(View.VISIBLE)
                tag3.setText(item.medical_name)
            }
        } else {
            llTag.setVisibility(View.GONE)
            is_gone.setVisibility(View.GONE)
            if (!StrUtil.isEmpty(item.operation_content)) {
                is_gone.setVisibility(View.VISIBLE)
            }
        }
        // The text is cleared as well as hidden, so a reused row never shows a previous item's
        // note.
        if (!StrUtil.isEmpty(item.operation_content)) {
            operation.setVisibility(View.VISIBLE)
            operation.setText(item.operation_content)
        } else {
            operation.setText("")
            operation.setVisibility(View.GONE)
        }
        if (state == 1) {
            noadd.setText("已加入")
            isadd.setText("加入处方")
            if (!arrId.isEmpty()) {
                val len = arrId.size
                var isAdd = false
                // Every arrId entry is compared without stopping early. Any matching id marks the
                // row as added, which shows noadd, hides isadd and skips listener registration in
                // this branch.
                for (i in 0 until len) {
                    if (item.id == arrId[i].id) {
                        isAdd = true
                    }
                }
                if (isAdd) {
                    noadd.setVisibility(View.VISIBLE)
                    isadd.setVisibility(View.GONE)
                } else {
                    noadd.setVisibility(View.GONE)
                    isadd.setVisibility(View.VISIBLE)
                    helper.addOnClickListener(R.id.isadd).addOnClickListener(R.id.noadd)
                }
            } else {
                noadd.setVisibility(View.GONE)
                isadd.setVisibility(View.VISIBLE)
                helper.addOnClickListener(R.id.isadd).addOnClickListener(R.id.noadd)
            }
        } else {
            noadd.setText("取消加入")
            isadd.setText("加入常用")
            // Outside mode 1 the status field alone decides: 1 shows noadd, any other value shows
            // isadd, and both views always get listeners.
            if (item.status == 1) {
                helper.setVisible(R.id.noadd, true).setVisible(R.id.isadd, false)
            } else {
                helper.setVisible(R.id.noadd, false).setVisible(R.id.isadd, true)
            }
            helper.addOnClickListener(R.id.isadd).addOnClickListener(R.id.noadd)
        }
    }
}
