/*
 * Renders an order row whose layout depends on item.type. For each type from 2 to 7, it sets the
 * status text and color, shows a chosen subset of the eight label rows ll1 to ll8, and fills the
 * matching tv fields. The fund button text comes from is_refund and type, and fund is registered
 * for child clicks on every row. btn is shown and registered only for type 4. Types outside 2 to 7
 * leave the status and label rows as the reused holder had them.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.OrderListEntity
import com.selvovel.healthlittle.utils.StrUtil

class OrderListAdapter(layoutResId: Int,dataSet: List<OrderListEntity.Bean>?) : BaseQuickAdapter<OrderListEntity.Bean,BaseViewHolder>(layoutResId,dataSet) {

  override fun convert(helper: BaseViewHolder, item: OrderListEntity.Bean) {
    val name = helper.getView<TextView>(R.id.name)  //患者姓名
    val status = helper.getView<TextView>(R.id.status)  //订单状态

    val ll1 = helper.getView<LinearLayout>(R.id.ll1)  //订单类型
    val tv1 = helper.getView<TextView>(R.id.tv1)
    val ll2 = helper.getView<LinearLayout>(R.id.ll2)  //接诊时间
    val tv2 = helper.getView<TextView>(R.id.tv2)
    val ll3 = helper.getView<LinearLayout>(R.id.ll3)  //预计开始时间
    val tv3 = helper.getView<TextView>(R.id.tv3)
    val ll4 = helper.getView<LinearLayout>(R.id.ll4)  //下单时间
    val tv4 = helper.getView<TextView>(R.id.tv4)
    val ll5 = helper.getView<LinearLayout>(R.id.ll5)  //完成时间
    val tv5 = helper.getView<TextView>(R.id.tv5)
    val ll6 = helper.getView<LinearLayout>(R.id.ll6)  //退款时间
    val tv6 = helper.getView<TextView>(R.id.tv6)
    val ll7 = helper.getView<LinearLayout>(R.id.ll7)  //订单金额
    val tv7 = helper.getView<TextView>(R.id.tv7)
    val ll8 = helper.getView<LinearLayout>(R.id.ll8)  //患者来源
    val tv8 = helper.getView<TextView>(R.id.tv8)

    val rl = helper.getView<RelativeLayout>(R.id.rl)  //底部按钮栏
    val fund = helper.getView<TextView>(R.id.fund)  //底部按钮

    // When is_refund is 0, the button reads as a details button. Any other value gives a refund
    // action, worded 退诊 for type 2 and 给患者退费 otherwise. For example, is_refund 1 with type 5 shows
    // 给患者退费.
    if (item.is_refund == 0){
      fund.text = "查看详情"
    }else{
      if (item.type == 2){
        fund.text = "退诊"
      }else{
        fund.text = "给患者退费"
      }
    }

    // fund is registered whatever its text, so the host must read the item's is_refund and type to
    // know which action was meant.
    helper.addOnClickListener(R.id.fund)

    val btn = helper.getView<TextView>(R.id.btn)  //底部按钮

    name.text = item.patient_info
    // Type 2 shows the service, payment time, price and source. The reception, expected start,
    // finish and refund rows stay hidden.
    if (item.type == 2){  //待接诊

      status.setTextColor(ContextCompat.getColor(mContext,R.color.rd2))
      status.text = "待接诊"

      ll1.visibility = View.VISIBLE
      ll2.visibility = View.GONE
      ll3.visibility = View.GONE
      ll4.visibility = View.VISIBLE
      ll5.visibility = View.GONE
      ll6.visibility = View.GONE
      ll7.visibility = View.VISIBLE
      ll8.visibility = View.VISIBLE
      btn.visibility = View.GONE

      tv1.text = item.service_name
      tv4.text = item.pay_time
      tv7.text = item.order_price

      tv8.text = item.patient_source

    }else if (item.type == 3){  //服务中
      // Type 3 adds the reception time, and shows the expected start only when expectation_start
      // is non-empty. That check overrides the VISIBLE set on ll3 a few lines below.
      status.setTextColor(ContextCompat.getColor(mContext,R.color.blue))
      status.text = "服务中"

      ll1.visibility = View.VISIBLE
      ll2.visibility = View.VISIBLE
      ll3.visibility = View.VISIBLE
      ll4.visibility = View.VISIBLE
      ll5.visibility = View.GONE
      ll6.visibility = View.GONE
      ll7.visibility = View.VISIBLE
      ll8.visibility = View.VISIBLE
      btn.visibility = View.GONE

      tv1.text = item.service_name
      tv2.text = item.receive_time

      // tv3 is also cleared when hidden, so a reused row does not keep the previous order's text.
      if (StrUtil.isEmpty(item.expectation_start)){
        ll3.visibility = View.GONE
        tv3.text = ""
      }else{
        ll3.visibility = View.VISIBLE
        tv3.text = item.expectation_start
      }

      tv4.text = item.pay_time
      tv7.text = item.order_price
      tv8.text = item.patient_source

    }else if (item.type == 4){  //待结束
      // Type 4 shows the reception time and an optional expected start but no payment time. It is
      // the only type that shows rl and btn, and the only one that registers btn for clicks.
      status.setTextColor(ContextCompat.getColor(mContext,R.color.blue))
      status.text = "待结束"

      ll1.visibility = View.VISIBLE
      ll2.visibility = View.VISIBLE
      ll3.visibility = View.GONE
      ll4.visibility = View.GONE
      ll5.visibility = View.GONE
      ll6.visibility = View.GONE
      ll7.visibility = View.VISIBLE
      ll8.visibility = View.VISIBLE
      rl.visibility = View.VISIBLE
      btn.visibility = View.VISIBLE

      tv1.text = item.service_name
      tv2.text = item.receive_time

      if (StrUtil.isEmpty(item.expectation_start)){
        ll3.visibility = View.GONE
        tv3.text = ""
      }else{
        ll3.visibility = View.VISIBLE
        tv3.text = item.expectation_start
      }

      tv7.text = item.order_price
      tv8.text = item.patient_source

      helper.addOnClickListener(R.id.btn)
    }else if (item.type == 5){  //已完成
      // Type 5 shows the finish time, and shows the reception time and expected start only when
      // each is non-empty. For example, an order with no receive_time shows the service, finish
      // time, price and source.
      status.setTextColor(ContextCompat.getColor(mContext,R.color.c_333333))
      status.text = "已完成"

      ll1.visibility = View.VISIBLE
      ll2.visibility = View.GONE
      ll3.visibility = View.GONE
      ll4.visibility = View.GONE
      ll5.visibility = View.VISIBLE
      ll6.visibility = View.GONE
      ll7.visibility = View.VISIBLE
      ll8.visibility = View.VISIBLE

      if (StrUtil.isEmpty(item.receive_time)){
        ll2.visibility = View.GONE
        tv2.text = ""
      }else{
        ll2.visibility = View.VISIBLE
        tv2.text = item.receive_time
      }

      btn.visibility = View.GONE
      tv1.text = item.service_name
      if (StrUtil.isEmpty(item.expectation_start)){
        ll3.visibility = View.GONE
        tv3.text = ""
      }else{
        ll3.visibility = View.VISIBLE
        tv3.text = item.expectation_start
      }
      tv5.text = item.finish_time
      tv7.text = item.order_price
      tv8.text = item.patient_source
    }else if (item.type == 6){  //待确认时间
      // Type 6 shows only the service, reception time, price and source.
      status.setTextColor(ContextCompat.getColor(mContext,R.color.blue))
      status.text = "待确认时间"

      ll1.visibility = View.VISIBLE
      ll2.visibility = View.VISIBLE
      ll3.visibility = View.GONE
      ll4.visibility = View.GONE
      ll5.visibility = View.GONE
      ll6.visibility = View.GONE
      ll7.visibility = View.VISIBLE
      ll8.visibility = View.VISIBLE
      btn.visibility = View.GONE

      tv1.text = item.service_name
      tv2.text = item.receive_time
      tv7.text = item.order_price
      tv8.text = item.patient_source
    }else if (item.type == 7){  //已退款
      // Type 7 shows the payment and refund times together with the service, price and source.
      status.setTextColor(ContextCompat.getColor(mContext,R.color.c_333333))
      status.text = "已退款"

      ll1.visibility = View.VISIBLE
      ll2.visibility = View.GONE
      ll3.visibility = View.GONE
      ll4.visibility = View.VISIBLE
      ll5.visibility = View.GONE
      ll6.visibility = View.VISIBLE
      ll7.visibility = View.VISIBLE
      ll8.visibility = View.VISIBLE
      btn.visibility = View.GONE

      tv1.text = item.service_name
      tv4.text = item.pay_time
      tv6.text = item.refund_time
      tv7.text = item.order_price
      tv8.text = item.patient_source
    }
  }

}
