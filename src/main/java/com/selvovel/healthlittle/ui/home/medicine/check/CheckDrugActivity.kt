package com.selvovel.healthlittle.ui.home.medicine.check

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.JudgeStockEntity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.rxjava.rxlife.rxLifeScope
import f8.ResponseUtils
import a6.LoadingDialog
import m5.TypeToken
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import w5.Api
import w5.ResultCode

/**
 * 开方时核对药品的页面
 */
class CheckDrugActivity : AppCompatActivity() {

    private var createInfo: CreateInfo? = null

    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Copies the stock check result onto the matching prescription items. Returned entries whose
     * id matches no item are ignored.
     */
    fun handleJudgeStock(entity: JudgeStockEntity) {
        val list = ResponseUtils.data<Any, JudgeStockEntity.DataBean>(
            entity,
            object : TypeToken<List<JudgeStockEntity.DataBean>>() {})
        for (bean in list) {
            for (i in prescriptionItems.indices) {
                if (bean.getId().equals(prescriptionItems[i].id)) {
                    prescriptionItems[i].setIsShow(bean.isIs_show())
                    prescriptionItems[i].setMessage(bean.getReminder())
                    prescriptionItems[i].setDrug_status(
                        bean.getDrug_status()
                    )
                    // Only the first item with a given id is updated, so a later item with a
                    // duplicate id keeps its old values.
                    break
                }
            }
        }
        // Items are changed in place, so the whole list is redrawn.
        adapter?.notifyDataSetChanged()
        LoadingDialog.dismiss()
    }

    private var prescriptionItems: ArrayList<DetailPrescriptionEntity> = ArrayList()
    private var mode = 0

    inner class DetailPrescriptionClickListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            when (view.id) {
                R.id.tv_delete -> {
                    // The removed row carries the group title, so the title passes to the next row
                    // before removal, while that row is still at position + 1.
                    if (prescriptionItems[position].isShowTitle) {
                        // A kind 0 title moves on only if the next row is also kind 0.
                        if (prescriptionItems[position].kind == 0) {
                            if (prescriptionItems.size > position + 1) {
                                if (prescriptionItems[position + 1].kind == 0
                                ) {
                                    prescriptionItems[position + 1].isShowTitle = true
                                }
                            }
                        } else if (prescriptionItems[position].kind == 1) {
                            // A kind 1 title moves to the next row whatever its kind. On the last
                            // row there is no next row, and nothing is moved.
                            if (prescriptionItems.size > position + 1) {
                                prescriptionItems[position + 1].isShowTitle = true
                            }
                        }
                    }
                    // Removal shifts every later row up by one, so the title transfer above has to
                    // happen first.
                    prescriptionItems.removeAt(position)
                    this@CheckDrugActivity.adapter!!.notifyDataSetChanged()
                }
                R.id.tv_edit -> {
                    mode = 1
                    val intent = Intent(
                        this@CheckDrugActivity,
                        HowMuchActivity::class.java
                    )
                    intent.putExtra(
                        "id",
                        prescriptionItems[position].id
                    )
                    intent.putExtra(
                        "name",
                        prescriptionItems[position].name
                    )
                    intent.putExtra(
                        "usage",
                        prescriptionItems[position].usage
                    )
                    intent.putExtra(
                        "norms",
                        prescriptionItems[position].norms
                    )
                    intent.putExtra(
                        "norms_shape",
                        prescriptionItems[position].norms_shape
                    )
                    intent.putExtra(
                        "firm",
                        prescriptionItems[position].firm
                    )
                    intent.putExtra(
                        "picture",
                        prescriptionItems[position].picture
                    )
                    // Concatenation always passes a String. A null remarks arrives as the text
                    // "null".
                    intent.putExtra(
                        "remarks",
                        prescriptionItems[position].remarks + ""
                    )
                    intent.putExtra(
                        "drug_status",
                        prescriptionItems[position].drug_status
                    )
                    intent.putExtra(
                        "num",
                        prescriptionItems[position].num
                    )
                    intent.putExtra(
                        "drug_usage",
                        prescriptionItems[position].drug_usage
                    )
                    intent.putExtra(
                        "type",
                        prescriptionItems[position].type
                    )
                    intent.putExtra("from", 3) //判断是哪个界面跳转到各单位选择界面
                    intent.putExtra(
                        "usage_new",
                        prescriptionItems[position].usage_new
                    )
                    intent.putExtra(
                        "drug_dose",
                        prescriptionItems[position].drug_dose
                    )
                    intent.putExtra(
                        "stock",
                        prescriptionItems[position].stock
                    )
                    intent.putExtra(
                        "isShow",
                        prescriptionItems[position].isShow
                    )
                    intent.putExtra(
                        "kind",
                        prescriptionItems[position].kind
                    )
                    intent.putExtra(
                        "fixed_total",
                        prescriptionItems[position].fixed_total
                    )
                    intent.putExtra(
                        "adjusted_total",
                        prescriptionItems[position].adjusted_total
                    )
                    intent.putExtra(
                        "price",
                        prescriptionItems[position].price
                    )
                    if (prescriptionItems == null || prescriptionItems.size == 0) {
                        intent.putExtra("fixed_dose", "")
                        intent.putExtra("dynamic_dose", "")
                    } else {
                        // The dose beans are passed as JSON text, which the receiving screen can
                        // parse back.
                        val fixedDose = Gson().toJson(
                            prescriptionItems[position].fixed_dose,
                            DetailPrescriptionEntity.FixedDoseBean::class.java
                        )
                        intent.putExtra("fixed_dose", fixedDose)
                        val dynamicDose = Gson().toJson(
                            prescriptionItems[position].dynamic_dose
                        )
                        intent.putExtra("dynamic_dose", dynamicDose)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    //选\判断库存
    fun openDrugs() {
        var diagnosis = ""
        var cfTotal = 0
        var bjpTotal = 0
        var prescription = ""
        var healthcare = ""
        for (item in prescriptionItems) {
            // Kind 0 counts toward cf_total and kind 1 toward bjp_total. Any other kind counts
            // toward neither. For example, kinds [0, 0, 1, 2] give cf_total 2 and bjp_total 1.
            if (item.kind == 0) cfTotal++ else if (item.kind == 1) bjpTotal++
        }
        // The whole list is sent, including rows whose kind is neither 0 nor 1.
        prescription = Gson().toJson(prescriptionItems)
        // createInfo must be set before this is called, or the non-null assertions throw.
        healthcare = createInfo!!.getHealthcare()
        // rxLifeScope ties the request to this activity's lifecycle. The last lambda runs on
        // completion or error and dismisses the loading dialog.
        rxLifeScope.launch({
            val request = RxHttp.postEncryptForm(Api.DRUG_JUDGE_STOCK)
                .add("diagnosis", diagnosis)
                .add("cf_total", "" + cfTotal)
                .add("bjp_total", "" + bjpTotal)
                .add("prescription", prescription)
                .add("healthcare", healthcare)
                .add("patient_unionid", createInfo!!.getUnionid())
                .add("relation_id", "")
                .add("zj", createInfo!!.getMtr())
                .add("modular", "2")
                .add("user", createInfo!!.getPatientId())
                .add("chat_home", createInfo!!.getChat_home())
                .add("abolish", createInfo!!.getId())
                .add("consult", findViewById<EditText>(R.id.tv_chat_num)!!.text.toString())
                .add("order_id", createInfo!!.getOrderId())
                .add("prescription_id", createInfo!!.getId())
                .add("agency", createInfo!!.agency.toString())
            val entity = request.toClass<JudgeStockEntity>().await()
            // Item stock flags and messages change only on a success code. Otherwise the list is
            // left as it was.
            if (ResponseUtils.status(entity) == ResultCode.successCode) {
                handleJudgeStock(entity)
            }
        }, { }, { }, { LoadingDialog.dismiss() })
    }
}
