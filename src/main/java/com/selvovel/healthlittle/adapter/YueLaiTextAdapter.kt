/*
 * Binds one article entry per row, showing the title, description, time and a Glide-loaded
 * picture, and opens CenterWebActivity when the row is tapped.
 */
package com.selvovel.healthlittle.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.YueLaiVideoTxtEntity
import com.selvovel.healthlittle.ui.center.CenterWebActivity
import com.selvovel.healthlittle.utils.GlideUtils

class YueLaiTextAdapter(layoutResId: Int, data: List<YueLaiVideoTxtEntity.DataBean>?) :
    BaseQuickAdapter<YueLaiVideoTxtEntity.DataBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: YueLaiVideoTxtEntity.DataBean) {
        // Appending an empty string turns each field into a String before it is passed to setText.
        helper
            .setText(R.id.title, item.title + "")
            .setText(R.id.content, item.desc + "")
            .setText(R.id.time, item.time + "")
        GlideUtils.ImageLoader(mContext, item.picture, helper.getView<ImageView>(R.id.photo), false)
        val rootview = helper.getView<View>(R.id.rootview)
        rootview.setOnClickListener { v: View? ->
            val intent = Intent(mContext, CenterWebActivity::class.java)
            intent.putExtra("url", item.jumpurl + "")
            intent.putExtra("title", item.title + "")
            intent.putExtra("desc", item.desc)
            intent.putExtra("type", "text")
            mContext.startActivity(intent)
        }
    }
}
