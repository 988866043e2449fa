/*
 * Binds each health product row. convert loads the item's picture through GlideUtils, fills the
 * name, spec, firm and price texts, shows or hides an operation note, and swaps two add buttons by
 * the buy flag. The child click ids are registered on every bind, so the host's child-click
 * listener receives taps on them.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

class HealthAdapter(layoutResId: Int, data: List<HealthEntity.DataBean>?) : BaseQuickAdapter<HealthEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HealthEntity.DataBean) {
        GlideUtils.ImageLoader(mContext, item.picture, helper.getView<ImageView>(R.id.img), false)
        // Prefixing "" turns a null field into the text "null" instead of passing null.
        helper.setText(R.id.tv_title, ""+item.name)
                .setText(R.id.tv_type, ""+item.norms)
                .setText(R.id.tv_org, ""+item.firm)
                .setText(R.id.tv_price, ""+item.price)

        var tvOperation = helper.getView<TextView>(R.id.operation)
        // The else branch clears the text as well as hiding the view, so a recycled row never
        // shows the previous item's note.
        if(!StrUtil.isEmpty(item.operation_content)){
            tvOperation.setVisibility(View.VISIBLE)
            tvOperation.setText(item.operation_content)
        }else{
            tvOperation.setText("")
            tvOperation.setVisibility(View.GONE)
        }

        // buy true shows noadd and hides isadd, and false does the reverse, so exactly one of the
        // two is visible.
        if(item.buy){
            helper.setVisible(R.id.noadd,true).setVisible(R.id.isadd,false)
        }else{
            helper.setVisible(R.id.noadd,false).setVisible(R.id.isadd,true)
        }
        helper.addOnClickListener(R.id.isadd).addOnClickListener(R.id.noadd).addOnClickListener(R.id.iml)
    }

}
