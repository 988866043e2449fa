package com.selvovel.healthlittle.ui.home.medicine.create

import android.view.View
import com.selvovel.healthlittle.adapter.NewMedAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreatePrescriptionBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.DrugServiceMoney
import com.selvovel.healthlittle.entity.FreightModel
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout

// 开方
class CreatePrescriptionActivity : BaseActivity() {

    lateinit var binding: ActivityCreatePrescriptionBinding

    var drugService: DrugServiceMoney.DataBean? = null

    private var newMedAdapter: NewMedAdapter? = null  // 开方

    var mCreateInfo = CreateInfo()
    var eEntity = FreightModel()

    private val diagnosisList = arrayListOf<String>()

    private val defaultDiagnosis: String  // 默认诊断

    private val mData: MutableList<DetailPrescriptionEntity>


    /**
     * 根据诊断检查处方参数是否有误
     */
    private fun checkPrescription(call: () -> Unit) {
        // When interval() returns false the check stops silently, with no tip and no callback.
        if (!ClickUtil.interval()) return
        val (diagnosis, diagnosisTimes) = syncDiagnosisContent() // 同步诊断内容
        if (StrUtil.isEmpty(diagnosis)) {
            MsgTips.showNormalTip("诊断内容不能为空")
            return
        }
        // More than five diagnoses is rejected. The send view has only five numbered rows (①–⑤) to
        // show them.
        if (diagnosisTimes > 5) {
            CommonDialog(this)
                .builder()
                .setTitle("当前处方临床诊断超过最大数量限制，请修改")
                .setPositiveButton("立即修改") {
                    isVisibilityView()
                }.setNegativeButton("取消") {
                }.show()
            return
        }
        if (mData.isEmpty()) {
            MsgTips.showNormalTip("药品不能为空")
            return
        }

        val drugMax = eEntity.drug_max
        if (mData.size > drugMax) {
            CommonDialog(this)
                .builder()
                .setTitle("单次处方最多选择${drugMax}种药品")
                .setNegativeBuleButton("立即修改") {
                    isVisibilityView()
                }.show()
            return
        }

        // A non-numeric count becomes 0 and is written back to the field, so "abc" shows as "0".
        val chat_num = binding.tvChatNum.text.toString().toIntOrNull() ?: 0
        val nerNumStr = chat_num.toString()
        EditTextUtil.toEnd(nerNumStr, binding.tvChatNum)

        if (eEntity.is_modify) {  //是否允许修改挂号费
            // Only whole numbers parse here. Input such as "12.5" becomes 0, which then triggers
            // the zero-fee confirmation below.
            val service_fee = binding.tvJinPrice.text.toString().toIntOrNull() ?: 0
            val priceStr = service_fee.toString()
            EditTextUtil.toEnd(priceStr, binding.tvJinPrice)
            eEntity.serviceFee = service_fee
            val service_fee_max = eEntity.service_fee_max
            //挂号费判断
            if (eEntity.serviceFee > service_fee_max) {
                MsgTips.showNormalTip("挂号费不能大于${service_fee_max}")
                return
            }
        } else {
            // A fee that can't be edited is always sent as 0, and the zero-fee prompt is skipped.
            eEntity.serviceFee = 0
        }
        //挂号费判断
        if (eEntity.is_modify && eEntity.serviceFee == 0) {
            CommonDialog(this)
                .builder()
                .setTitle("您的本次挂号费为“0”")
                .setPositiveButton("确认") {
                    call()
                }.setNegativeButton("取消") {
                }.show()
            return
        }
        call()
    }


    // 在编辑页面与可发送页面之间切换
    private fun isVisibilityView(isChecked: Boolean = false) {
        // From the send view this always returns to editing, whatever isChecked is.
        if (mCreateInfo.isCanSend) {
            isEditorView()
            mCreateInfo.isCanSend = false
            return
        }
        // isChecked = true skips the save-state check and switches straight to the send view.
        val isSaveState = when (isChecked) {   // 检查是否是保存状态
            true -> true
            else -> onCheckSaveStateIsContinue()
        }
        if (isSaveState) {
            isCanSendView()
            mCreateInfo.isCanSend = true
        }
    }


    //编辑处方页面
    private fun isEditorView() {
        binding.titleBar.setTitle("重开处方", TitleBarLayout.POSITION.RIGHT) //设置置title内容及位置
        binding.llNoEdit.visibility = View.GONE
        binding.llYesEdit.visibility = View.VISIBLE
        binding.llServicePrice.visibility = View.GONE
        binding.serviceRl.visibility = View.GONE
        // Cleared here so the service row only appears if the next fetch sets a fresh value.
        drugService = null

        binding.save.visibility = View.VISIBLE
        binding.addDrug.visibility = View.VISIBLE
        binding.llBottomLayout.visibility = View.GONE

        SoftHideKeyBoardUtil.hideInputMethod(this) // 关闭软键盘

        // 同步编辑的资料
        syncLabData()

        newMedAdapter?.changeEditState(true) // 设置编辑状态
    }


    //处方可发送页面
    private fun isCanSendView(){

        binding.titleBar.setTitle("修改处方", TitleBarLayout.POSITION.RIGHT) //设置置title内容及位置

        val all = listOf(
            binding.title1 to "①",
            binding.title2 to "②",
            binding.title3 to "③",
            binding.title4 to "④",
            binding.title5 to "⑤"
        )
        all.forEach {
            val viewText = it.first //view 文本
            viewText.visibility = View.GONE //隐藏
        }

        // Rows follow the diagnosis's list position. Skipping the default leaves its numbered row
        // hidden instead of shifting the later rows up.
        diagnosisList.forEachIndexed { index, item ->
            if (index < all.size) { //小于数组长度
                val currentItem = item
                if (currentItem != defaultDiagnosis){ //跳过默认诊断内容
                    val view = all[index]
                    val viewText = view.first //view 文本
                    val viewHint = view.second //提示文本
                    viewText.visibility = View.VISIBLE //显示
                    viewText.text = StrUtil.twoTextSpace(viewHint, currentItem)
                }
            }
        }

        binding.llNoEdit.visibility = View.VISIBLE
        binding.llYesEdit.visibility = View.GONE
        binding.llNoEdit.visibility = View.VISIBLE
        binding.llYesEdit.visibility = View.GONE

        binding.llServicePrice.visibility = View.VISIBLE
        // The service row stays hidden until the fetch result decides whether to show it.
        binding.serviceRl.visibility = View.GONE
        binding.save.visibility = View.GONE
        binding.addDrug.visibility = View.GONE
        binding.llBottomLayout.visibility = View.VISIBLE

        newMedAdapter?.changeEditState() // 设置编辑状态

        // The total is shown at once, then recomputed in the callback once the service money is
        // known.
        totalPrice()

        // Drugs without an id are dropped. Ids 3 and 7 are sent as "3,7".
        getDrugServiceMoney(mData.mapNotNull { it.id }.joinToString(",")) {
            if (drugService != null) {
                if (drugService!!.is_show == 1) {
                    binding.serviceRl.visibility = View.VISIBLE
                    binding.tvService.text = StrUtil.twoText(drugService!!.show_content, ":")
                    binding.servicePrice.text = StrUtil.twoText("¥", DoubleUtils.toString(drugService!!.service_money))
                }
            }
            totalPrice() // 计算费用
        }
    }


}
