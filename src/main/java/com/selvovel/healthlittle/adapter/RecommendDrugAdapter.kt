/*
 * Renders recommended medicines with image, name, spec, maker and price, a tag strip, an optional
 * promotion text and an add-to-prescription control. An id list held by the adapter decides which
 * rows count as added. pushAddState swaps that list and rebinds every row, and convert writes the
 * result into each item's isHide flag. Only rows that are not yet added register the add click, so
 * the host's child-click listener receives R.id.isadd just for those rows.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.MedicineEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

/**
 *  推荐药品
 */
class RecommendDrugAdapter(layoutResId: Int, data: List<MedicineEntity.DataBean>?, mIdList: ArrayList<String>) :
    BaseQuickAdapter<MedicineEntity.DataBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Holds the same list object the caller passes in, so later changes the caller makes to that
     * list show up on the next bind.
     */
    private var mId = arrayListOf<String>()

    init {
        mId = mIdList
    }

    /**
     * Call this after the prescription changes. notifyDataSetChanged is needed because the added
     * state of any row may differ.
     */
    fun pushAddState(mIdList: ArrayList<String>) {
        mId = mIdList
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MedicineEntity.DataBean) {

        //药品图片
        GlideUtils.ImageLoader(mContext, item.picture, helper.getView(R.id.img), false)

        //药品名称 规格 厂家 价格
        helper.setText(R.id.tv_title, StrUtil.toStr(item.name))
            .setText(R.id.tv_type, StrUtil.toStr(item.norms))
            .setText(R.id.tv_org, StrUtil.toStr(item.firm))
            .setText(R.id.tv_price, "￥" + item.price)

        //状态
        val noadd = helper.getView<TextView>(R.id.noadd)
        val isadd = helper.getView<TextView>(R.id.isadd)
        val operation = helper.getView<TextView>(R.id.operation)
        val ll_tag = helper.getView<LinearLayout>(R.id.ll_tag)
        val tv_tag0 = helper.getView<TextView>(R.id.iv_tag0)
        //医保
        val iv_tag = helper.getView<ImageView>(R.id.iv_tag)
        //优惠
        val dis_text = helper.getView<TextView>(R.id.is_gone)
        //新标签
        val new_text = helper.getView<TextView>(R.id.tag3)
        // All three tags start hidden, so a reused row does not keep tags from an earlier item.
        // Each branch below turns on only the tags that apply.
        tv_tag0.visibility = View.GONE
        iv_tag.visibility = View.GONE
        new_text.visibility = View.GONE
        //标签
        if (item.is_active == 1 || item.vip_show || item.is_medical == 1) {
            ll_tag.visibility = View.VISIBLE
            dis_text.visibility = View.GONE

            //非标品
            if (item.is_active == 1) {
                iv_tag.visibility = View.VISIBLE
            }

            //会员
            if (item.vip_show) {
                if (!StrUtil.isEmpty(item.vip_title)) {
                    tv_tag0.visibility = View.VISIBLE
                    tv_tag0.text = item.vip_title
                }
            }

            //标签
            if (item.is_medical == 1) {
                if (!StrUtil.isEmpty(item.medical_name)) {
                    new_text.visibility = View.VISIBLE
                    new_text.text = item.medical_name
                }
            }

        } else {
            ll_tag.visibility = View.GONE
            dis_text.visibility = View.GONE
            // Without tags, dis_text appears only when there is operation text. Its own text is
            // not set here.
            if (!StrUtil.isEmpty(item.operation_content)) {
                dis_text.visibility = View.VISIBLE
            }
        }

        // The operation text is cleared as well as hidden, so a recycled row shows nothing stale.
        if (!StrUtil.isEmpty(item.operation_content)) {
            operation.visibility = View.VISIBLE
            operation.text = item.operation_content
        } else {
            operation.text = ""
            operation.visibility = View.GONE
        }

        //文字说明
        noadd.text = "已加入"
        isadd.text = "加入处方"

        //是否已加入
        item.isHide = mId.contains(item.id)
        if (item.isHide){
            noadd.visibility = View.VISIBLE
            isadd.visibility = View.GONE
        }else{
            noadd.visibility = View.GONE
            isadd.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.isadd)
        }
    }
}
