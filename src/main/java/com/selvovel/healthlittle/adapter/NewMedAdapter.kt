/*
 * Renders the medicines of a prescription as list rows, with two pieces of adapter-wide state that
 * change how every row looks. syncPrescriptionType sets prescriptionType, which lets a row show a
 * diagnosis_syz tip that opens a dialog. changeEditState sets isEdit, which shows the manage bar
 * with a delete action and, when check_status is not 0, an update action. Both setters redraw the
 * whole list, so callers change state through them and not by other means.
 */
package com.selvovel.healthlittle.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.DiagnosisSyzDialogFragment
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.utils.StrUtil

class NewMedAdapter: BaseQuickAdapter<DetailPrescriptionEntity,BaseViewHolder> {
  //设置处方审核状态
  private var prescriptionType = 0
  /**
   * Starts true, so the manage bar shows until changeEditState is called. Calling changeEditState
   * with no argument turns editing off.
   */
  private var isEdit = true

  constructor(layoutResId: Int, data: List<DetailPrescriptionEntity>?) : super(layoutResId, data)

  fun syncPrescriptionType(type: Int = 0) {
    this.prescriptionType = type
    this.notifyDataSetChanged()

  }
  //更改编辑状态
  fun changeEditState(ie: Boolean = false){
    isEdit = ie
    this.notifyDataSetChanged()


  }

  /**
   * Redraws every row without changing any state, for callers that have changed the backing list
   * in place.
   */
  fun changed(){
    notifyDataSetChanged()
  }

  override fun convert(helper: BaseViewHolder, item: DetailPrescriptionEntity) {
    helper.setText(R.id.name,item.name)
        .setText(R.id.num,"x"+item.num)
        .setText(R.id.norms,"规格："+StrUtil.toStr(item.norms))
        .setText(R.id.usage,"用法："+StrUtil.toStr(item.usage_new))

    val line = helper.getView<View>(R.id.line)
    // The divider is hidden only for the first row, so separators appear between items and not
    // above the top one.
    if (helper.layoutPosition == 0){
      line.visibility = View.GONE
    }else{
      line.visibility = View.VISIBLE

    }

    val remarksTv = helper.getView<TextView>(R.id.remarks)
    if (!StrUtil.isEmpty(item.remarks)){
      remarksTv.visibility = View.VISIBLE
      remarksTv.text = StrUtil.twoText("医生备注：",item.remarks)
    }else{
      remarksTv.visibility = View.GONE
    }

    val tipTv = helper.getView<TextView>(R.id.tip)
    // The tip is reset before the check because the view is reused. Without clearing the listener,
    // a row with no tip could keep the previous row's dialog action.
    tipTv.visibility = View.GONE
    tipTv.setOnClickListener(null)
    //判断是否显示tipTv
    val diagnosis_syz = StrUtil.toStr(item.diagnosis_syz)
    if (!StrUtil.isEmpty(diagnosis_syz) && prescriptionType != 0){
      tipTv.visibility = View.VISIBLE
      tipTv.text = diagnosis_syz
      tipTv.setOnClickListener {
        var m = DiagnosisSyzDialogFragment(diagnosis_syz)
        // mContext is cast to FragmentActivity to reach its fragment manager, so the adapter must
        // be built with such an activity as context or the cast throws on click.
        m.build((mContext as FragmentActivity).supportFragmentManager)
      }
    }
    val managerRL = helper.getView<RelativeLayout>(R.id.manage)
    //默认隐藏
    managerRL.visibility = View.GONE
    if (isEdit){
      managerRL.visibility = View.VISIBLE
      // Rows with check_status 0 offer only delete. Other rows also get update, and both ids reach
      // the host through the child-click listener.
      if (item.check_status == 0){
        helper.setVisible(R.id.update,false)
        helper.addOnClickListener(R.id.del)
      }else{
        helper.setVisible(R.id.update,true)
        helper.addOnClickListener(R.id.del).addOnClickListener(R.id.update)
      }

    }

  }
}
