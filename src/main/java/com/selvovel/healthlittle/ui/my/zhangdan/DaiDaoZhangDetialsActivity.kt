/*
 * Shows the details of one bill. It reads an id and an inquiry type from the launching intent,
 * posts them as an encrypted form to the bill-info endpoint, and fills the layout's text views
 * from the parsed BillDetiesEntity. The inquiry type decides which rows are hidden. Type 1 hides
 * the number row and fills duration and end time. Type 2 puts the prescription in the number field
 * and hides the timeold and ends rows. A loading dialog covers the request, and the close button
 * only finishes the activity.
 */
package com.selvovel.healthlittle.ui.my.zhangdan

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import api.Api
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BillDetiesEntity
import feedback.LoadingDialog
import feedback.ToastUtils
import net.ErrorHandler
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import utils.ResponseUtils
import utils.StringUtils

class DaiDaoZhangDetialsActivity : BaseActivity(), View.OnClickListener {
    /**
     * Defaults to 0 when the intent has no isInquiry extra. With 0 the request is still sent, but
     * neither type-specific branch runs, so only the shared fields are filled.
     */
    private var inquiryType: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558441)

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init()


        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)

        val id = intent.getStringExtra("id")
        inquiryType = intent.getIntExtra("isInquiry",0)
        // Without an id no request is made and only a toast is shown, so the screen keeps its
        // layout defaults.
        if (!StringUtils.isEmpty(id)) {
            loadBillInfo(id, inquiryType)
        } else {
            ToastUtils.show(this, "用户信息错误")
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
        }
    }

    private fun loadBillInfo(id: String?, inquiryType: Int) {
        // The four lambdas run in this order: a start callback that shows the loading dialog, the
        // request body, the error handler if the body throws, and a finally callback. Because the
        // dialog is dismissed in the finally callback, it closes on both success and failure.
        rxLifeScope.launch({
            val request =
                RxHttp.postEncryptForm(Api.APP_BILL_INFO)
                    .add("id", id)
                    .add("isInquiry", inquiryType.toString())

            // await suspends until the response is parsed. A network or parse failure skips the
            // rest of the body and goes to the error lambda.
            val entity = request.toParser(object : SimpleParser<BillDetiesEntity>() {}).await()

            // Only the success code updates the screen. Any other code matches no branch, so the
            // views stay as they were and no message is shown.
            when (ResponseUtils.getCode(entity)) {

                ResultCode.successCode() -> {
                    if (inquiryType == 1) {
                        findViewById<LinearLayout>(R.id.number)
                            .visibility = View.GONE
                        if (!StringUtils.isEmpty(entity.data.duration)) {
                            findViewById<TextView>(R.id.tv_duration).text =
                                entity.data.duration
                        }
                        if (!StringUtils.isEmpty(entity.data.end_time)) {
                            findViewById<TextView>(R.id.tv_end_time).text =
                                entity.data.end_time
                        }
                    } else if (inquiryType == 2) {
                        findViewById<TextView>(R.id.tv_number).text =
                            entity.data.prescription
                        findViewById<LinearLayout>(R.id.timeold)
                            .visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ends)
                            .visibility = View.GONE
                    }


                    // These fields are shared by every inquiry type. agency_name is always written
                    // through toString. Each of the other fields keeps the layout's existing text
                    // when StringUtils.isEmpty reports it empty.
                    findViewById<TextView>(R.id.tv_agency).text =
                        entity.data.agency_name.toString()
                    if (!StringUtils.isEmpty(entity.data.name)) {
                        findViewById<TextView>(R.id.tv_name).text = entity.data.name
                    }
                    if (!StringUtils.isEmpty(entity.data.money)) {
                        // Amounts get a 元 suffix, so a money value of "120" is shown as "120元".
                        findViewById<TextView>(R.id.tv_money).text =
                            entity.data.money + "元"
                    }
                    if (!StringUtils.isEmpty(entity.data.transfer_month)) {
                        findViewById<TextView>(R.id.tv_transfer_month).text =
                            entity.data.transfer_month + "元"
                    }
                    if (!StringUtils.isEmpty(entity.data.transfer_count)) {
                        findViewById<TextView>(R.id.tv_transfer_count).text =
                            entity.data.transfer_count + "元"
                    }
                    if (!StringUtils.isEmpty(entity.data.wait_arrival)) {
                        findViewById<TextView>(R.id.tv_wait_arrival).text =
                            entity.data.wait_arrival + "元"
                    }
                    if (!StringUtils.isEmpty(entity.data.time)) {
                        findViewById<TextView>(R.id.tv_time).text = entity.data.time
                    }
                    if (!StringUtils.isEmpty(entity.data.begin_time)) {
                        findViewById<TextView>(R.id.tv_begin_time).text =
                            entity.data.begin_time
                    }
                }
            }
        }, {
            ErrorHandler.handle(this@DaiDaoZhangDetialsActivity, it)
        }, {
            LoadingDialog.show(this@DaiDaoZhangDetialsActivity, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

}
