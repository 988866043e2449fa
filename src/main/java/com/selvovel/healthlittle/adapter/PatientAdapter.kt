/*
 * Binds each post in a feed list to a row with optional remark text, an avatar loaded through
 * GlideUtils, a name line, the publish time, a nested three-column image grid and a delete button.
 * Each view's visibility is set on both branches because RecyclerView reuses rows, so no row keeps
 * state from an earlier item. The delete click reaches the host screen through the adapter's
 * child-click listener, and only for the user's own posts.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.Bzlist
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 动态 列表
 */
class PatientAdapter(layoutResId: Int, data: List<Bzlist.DataBean.Bean>?) :
    BaseQuickAdapter<Bzlist.DataBean.Bean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Bzlist.DataBean.Bean) {

        val remarks = item.remarks
        val patient_massge = helper.getView<TextView>(R.id.patient_massge)
        // When StrUtil.isEmpty reports the remarks as empty, the view is hidden instead of leaving
        // a blank line.
        if (StrUtil.isEmpty(remarks)) {
            patient_massge.visibility = View.GONE
        } else {
            patient_massge.visibility = View.VISIBLE
            patient_massge.text = remarks
        }
        GlideUtils.ImageLoader(mContext, item.image, helper.getView(R.id.iv_head), true)
        // A name "A", title "B" and work_unit "C" render as "A(B-C)".
        helper.setText(
            R.id.tv_name,
            item.name.toString() + "(" + item.title + "-" + item.work_unit + ")"
        )
            .setText(R.id.patient_time, item.create_time)        //发布时间

        val image = item.images
        val rvImages = helper.getView<RecyclerView>(R.id.image_Recyclerview)
        // A null images list hides the grid. A non-null list, even an empty one, shows the grid
        // and gets a new GridLayoutManager and PatientItemAdapter on every bind.
        if (image != null) {
            rvImages.visibility = View.VISIBLE
            rvImages.layoutManager = GridLayoutManager(mContext, 3)
            rvImages.adapter = PatientItemAdapter(mContext, image)
        } else {
            rvImages.visibility = View.GONE
        }

        val tv_del = helper.getView<TextView>(R.id.del)
        // An is_my value of 1 marks the user's own post. Only then is the delete view shown and
        // registered, so the host's OnItemChildClickListener receives R.id.del.
        if (item.is_my ==1 ) {
            tv_del.visibility = View.VISIBLE
            helper.addOnClickListener(R.id.del)
        }else{
            tv_del.visibility = View.GONE
        }
    }
}
