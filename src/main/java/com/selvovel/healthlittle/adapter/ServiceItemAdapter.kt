/*
 * Lists online consultation service records. Each row shows nickname, time, avatar, source agency
 * and a coloured status label, and tapping it opens a detail screen. The adapter's inquiry_id
 * picks the target: for "26" and an item whose is_new is 1, UseDrugDetailsActivity opens with the
 * item id as "inquiry_id". Otherwise ServiceDetailsActivity opens with "id" and stateSource 1. The
 * listener sits on the root view itself, so the host's item click listener is not involved.
 */
package com.selvovel.healthlittle.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.Singklist
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.StrUtil

/**
 * 在线问诊  服务记录
 */
class ServiceItemAdapter(layoutResId: Int, data: List<Singklist.DataBean>?,private var inquiry_id:String?) :
    BaseQuickAdapter<Singklist.DataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Singklist.DataBean) {

        helper.setText(R.id.sing_name, item.nickname)
            .setText(R.id.sing_time, item.create_time)

        //头像
        val sing_image = helper.getView<ImageView>(R.id.sing_image)
        GlideUtils.ImageLoader(mContext, item.headimgurl, sing_image, true)

        helper.setText(R.id.agency, "用户来源: " + item.agency_name)

        //文字状态 0等待接诊  1服务中  2已结束 3已取消 4已退款
        val sing_state = helper.getView<TextView>(R.id.sing_state)

        // Status codes "0" and "1" each get their own colour, and "2" to "4" share one. Any other
        // value sets nothing, so the view keeps its previous text and colour.
        when (item.status) {
            "0" -> {
                //等待接诊
                sing_state!!.text = "等待接诊"
                // Hex ARGB literals above Int.MAX_VALUE are typed as Long in Kotlin, so toInt() is
                // needed. The leading FF byte makes the colour opaque.
                sing_state.setTextColor(0xFFFBB040.toInt())
            }
            "1" -> {
                //服务中
                sing_state!!.text = "服务中"
                sing_state.setTextColor(0xFF4CDA64.toInt())
            }
            "2" -> {
                //已结束
                sing_state!!.text = "已结束"
                sing_state.setTextColor(0xFF333333.toInt())
            }
            "3" -> {
                //已取消
                sing_state!!.text = "已取消"
                sing_state.setTextColor(0xFF333333.toInt())
            }
            "4" -> {
                //已退款
                sing_state!!.text = "已退款"
                sing_state.setTextColor(0xFF333333.toInt())
            }
        }

        // Each bind replaces the previous listener, so the click always uses the current item.
        helper.getView<RelativeLayout>(R.id.root).setOnClickListener {

            // Under "26", an item whose is_new is not 1 falls through to the generic detail
            // screen.
            if (!StrUtil.isEmpty(inquiry_id) && inquiry_id == "26"){

                if (item.is_new == 1){
                    val intent = Intent(mContext, UseDrugDetailsActivity::class.java)
                    intent.putExtra("inquiry_id", item.id)
                    mContext.startActivity(intent)

                    // Returning here keeps the generic detail screen from opening as well.
                    return@setOnClickListener
                }
            }

            val intent = Intent(mContext, ServiceDetailsActivity::class.java)
            intent.putExtra("id", item.id)
            intent.putExtra("stateSource", 1)
            mContext.startActivity(intent)
        }
    }
}
