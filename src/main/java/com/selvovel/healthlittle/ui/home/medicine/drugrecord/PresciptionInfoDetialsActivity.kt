/*
 * Shows one authorization record, fetched by id, and lets the user view its code, open its
 * prescription, reopen it, or set its status to 1. onCreate posts the "id" extra to DETAIL_QRCODE.
 * On a success code it stores the response in detail and fills in the diagnosis, time, amounts,
 * count and pj list. The code, details and reopen handlers read detail and do nothing until that
 * request has succeeded. tv_sumint posts UPDATE_STATUS and closes the screen on success. Every
 * request shows a loading dialog while it runs and passes failures to ErrorHandler.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import adapter.PjAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiPaths
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailQrcodeEntity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.zxing.DrugZxingActivity
import dialog.LoadingDialog
import handler.ErrorHandler
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import utils.ResponseUtils
import utils.StringUtils

/**
 * 处方笺详情
 */
class PresciptionInfoDetialsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set only after a successful detail response and null until then. The click handlers check
     * this before using it.
     */
    private var detail: DetailQrcodeEntity? = null
    /**
     * Record id taken from the launching intent and sent to both DETAIL_QRCODE and UPDATE_STATUS.
     */
    var prescriptionId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_presciption_info_detaile_s)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .init()
        prescriptionId = intent.getStringExtra("id")
        findViewById<TextView>(R.id.head).text = "授权详情"
        findViewById<RelativeLayout>(R.id.rl_finish).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sumint).setOnClickListener(this)
        // Vertical list for pj entries. Its adapter is set only when the response contains at
        // least one entry.
        findViewById<RecyclerView>(R.id.auto_recyclerview).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RelativeLayout>(R.id.rl_see_datils).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.re_see_code).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_reopen_prescription).setOnClickListener(this)
        // With no id, no request is made, so detail stays null and the code, details and reopen
        // buttons stay inert.
        if (!StringUtils.isEmpty(prescriptionId)) {
            // The arguments are, in order: the request block, the error handler, the start action
            // (show the dialog) and the end action (dismiss it).
            rxLifeScope.launch({
                val detailQrcode = RxHttp.postEncryptForm(ApiPaths.DETAIL_QRCODE)
                    .add("id", prescriptionId)
                var detailQrcodeEntity: DetailQrcodeEntity = detailQrcode.toClass<DetailQrcodeEntity>().await()
                // Any non-success code leaves the views untouched and detail null.
                when (ResponseUtils.getCode(detailQrcodeEntity)) {
                    ResultCode.ResultStatus.successCode() -> {
                        detail = detailQrcodeEntity
                        // An empty diagnosis hides its whole row instead of showing a blank value.
                        if (StringUtils.isEmpty(detailQrcodeEntity.data.diagnosis)) {
                            findViewById<LinearLayout>(R.id.ll_result).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.tv_result).text = detailQrcodeEntity.data.diagnosis + ""
                        }
                        findViewById<TextView>(R.id.tv_time).text =
                            detailQrcodeEntity.data.create_time + ""
                        // money, freight and zj are shown with a 元 suffix and num with 次. For
                        // example, num 3 shows "3次".
                        findViewById<TextView>(R.id.tv_price).text = detailQrcodeEntity.data.money + "元"
                        findViewById<TextView>(R.id.tv_from).text = detailQrcodeEntity.data.freight + "元"
                        findViewById<TextView>(R.id.tv_money).text = detailQrcodeEntity.data.zj + "元"
                        findViewById<TextView>(R.id.tv_mun).text = detailQrcodeEntity.data.num.toString() + "次"
                        // The list section is hidden when pj is null or empty.
                        if (detailQrcodeEntity.data.pj == null || detailQrcodeEntity.data.pj.size == 0) {
                            findViewById<LinearLayout>(R.id.ll_rc1).visibility = View.GONE
                        } else {
                            val pjAdapter = PjAdapter(detailQrcodeEntity.data.pj, this@PresciptionInfoDetialsActivity)
                            findViewById<RecyclerView>(R.id.auto_recyclerview).adapter = pjAdapter
                        }
                    }
                    else -> {
                    }
                }
            }, {
                ErrorHandler.handle(this@PresciptionInfoDetialsActivity, it)
            }, {
                LoadingDialog.show(this@PresciptionInfoDetialsActivity, "请求中...")
            }, {
                LoadingDialog.dismiss()
            })
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.re_see_code -> {
                if (detail == null) return
                val `is` = Intent(this, DrugZxingActivity::class.java)
                // Each value gets + "" so a null field is sent as a string rather than as a
                // missing extra.
                `is`.putExtra("quickid", detail!!.data.id + "")
                `is`.putExtra("img", detail!!.data.img + "")
                `is`.putExtra("order", detail!!.data.order + "")
                // Drugs go out as indexed extras with their count in "num". For example, two drugs
                // give "drug0", "drug1" and num "2", so the receiver can read them back by index.
                var i = 0
                while (i < detail!!.data.drug.size) {
                    `is`.putExtra("drug$i", detail!!.data.drug[i] + "")
                    i++
                }
                `is`.putExtra("num", detail!!.data.drug.size.toString() + "")
                `is`.putExtra("url", detail!!.data.page.path + "")
                `is`.putExtra("userName", detail!!.data.page.userName + "")
                // This extra is passed without + "", so it keeps its own type instead of becoming
                // a string.
                `is`.putExtra("miniprogramType", detail!!.data.page.androidminiprogramType)
                `is`.putExtra("title", detail!!.data.page.title + "")
                `is`.putExtra("desc", detail!!.data.page.desc + "")
                `is`.putExtra("image", detail!!.data.page.image + "")
                `is`.putExtra("uu", "1")
                startActivity(`is`)
            }
            R.id.rl_see_datils -> {
                if (detail == null) return
                val intent = Intent(this, CreatePrescriptionActivity::class.java)
                val createInfo = CreateInfo()
                // Type 8 with the prescription id opens CreatePrescriptionActivity on that
                // prescription.
                createInfo.type = 8
                createInfo.id = detail!!.data.prescription
                intent.putExtra("createInfo", createInfo)
                startActivity(intent)
            }
            R.id.rl_reopen_prescription -> {
                // Reopening uses the same screen with type 9, uu 13 and inquiry_conduct true. The
                // relation, patient and chat fields are set to empty strings.
                if (detail == null) return
                val createInfo = CreateInfo()
                createInfo.inquiry_conduct = true
                createInfo.id = detail!!.data.prescription
                createInfo.type = 9
                createInfo.uu = 13
                createInfo.relationid = ""
                createInfo.patientId = ""
                createInfo.chat_home = ""
                val intent2 =
                    Intent(this, CreatePrescriptionActivity::class.java)
                intent2.putExtra("createInfo", createInfo)
                startActivity(intent2)
            }
            R.id.tv_sumint -> {
                // This only changes the local copy from status 0 to 1. The request below is sent
                // whether or not detail has loaded.
                if (detail != null && detail!!.data.status == 0) {
                    detail!!.data.status = 1
                }

                rxLifeScope.launch({
                    // Posts status "1" for prescriptionId. The screen closes only on a success
                    // code and stays open otherwise.
                    val revoked = RxHttp.postEncryptForm(ApiPaths.UPDATE_STATUS)
                        .add("id", prescriptionId)
                        .add("status", "1")

                    var res = revoked.toClass<BaseEntity>().await()
                    when (ResponseUtils.getCode(res)) {
                        ResultCode.ResultStatus.successCode() -> {
                            finish()
                        }
                        else -> {
                        }
                    }
                }, {
                    ErrorHandler.handle(this@PresciptionInfoDetialsActivity, it)
                }, {
                    LoadingDialog.show(this@PresciptionInfoDetialsActivity, "请求中...")
                }, {
                    LoadingDialog.dismiss()
                })
            }
            else -> {
            }
        }
    }
}
