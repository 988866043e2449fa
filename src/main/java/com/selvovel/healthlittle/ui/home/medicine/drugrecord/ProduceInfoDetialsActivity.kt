/*
 * Shows the details of one purchase record fetched by id. onCreate reads the "id" extra and passes
 * it to initTab2Http, which posts it as an encrypted form to Api.SEND_PRODUCE_INFO inside
 * rxLifeScope. On a success code, the returned ProduceInfoEntity fills the text views. Failures go
 * to ErrorHandler, and a loading dialog covers the request while it runs.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.rxLifeScope

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.ProduceInfoEntity

import config.Api
import config.ResultCode

import dialog.LoadingDialog

import errors.ErrorHandler

import kotlinx.android.synthetic.main.activity_inf_details.*

import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp

import utils.ResponseUtils
import utils.StringUtils

class ProduceInfoDetialsActivity : BaseActivity() , View.OnClickListener {
    /**
     * Read from the launching intent's "id" extra; it is null when the extra is absent.
     */
    private var infoId: String? =null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inf_details)
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init()
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        infoId=intent.getStringExtra("id")
        initTab2Http(infoId)
    }

    private fun initTab2Http(infoId: String?) {
        // The four lambdas are, in order, the request body, the error handler, the start hook and
        // the finally hook.
        rxLifeScope.launch({
            val entity = RxHttp.postEncryptForm(Api.SEND_PRODUCE_INFO)
                    .add("id", infoId)
                    .toClass<ProduceInfoEntity>()
                    .await()
            // Views are filled only when the response code equals the success code; any other code
            // leaves the screen unchanged.
            if (ResponseUtils.getCode(entity) == ResultCode.successCode()) {
                var listText = ""
                tv_name.text = entity.data.nickname + ""
                tv_unmber.text = entity.data.ordernumber + ""
                tv_open_time.text = entity.data.create_time + ""
                tv_play_time.text = entity.data.pay_time + ""
                tv_role.text = entity.data.agency_name + ""
                val data = entity.data
                // Refund status 1 adds the refunded sum in parentheses, so money 50 and
                // refund_money 20 show the prefix, 50, then 已退款20元. Every other status shows only
                // the prefix and the amount.
                val price = when (data.refund_status) {
                    1 -> "\uffe5${entity.data.money}(已退款${entity.data.refund_money}元)"
                    2 -> "\uffe5" + data.money
                    else -> "\uffe5" + data.money
                }
                tv_price.text = price
                // The status text picks one of three colour resources: one for 已购买, one for 已过期
                // and one for anything else. An empty status keeps the current colour.
                if (!StringUtils.isEmpty(entity.data.status)) {
                    when (entity.data.status) {
                        "已购买" -> tv_stats!!.setTextColor(BaseApplication.getInstance().resources.getColor(2131099693))
                        "已过期" -> tv_stats.setTextColor(BaseApplication.getInstance().resources.getColor(2131099803))
                        else -> tv_stats.setTextColor(BaseApplication.getInstance().resources.getColor(2131099684))
                    }
                }
                tv_stats.text = entity.data.status
                // The first pj entry is taken as is. Each later entry is appended with no
                // separator, and the combined text is passed through trimIndent.
                if (entity.data != null && entity.data.pj != null) {
                    for (i in 0 until entity.data.pj.size) {
                        listText = if (StringUtils.isEmpty(listText)) listText + entity.data.pj[i]
                        else (listText + entity.data.pj[i]).trimIndent()
                    }
                }
                tv_list.text = listText
            }
        }, {
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this, "请求中...")
        }, {
            LoadingDialog.dismiss()
        })
    }

    override fun onClick(v: View) {
        if (v.id==R.id.rl_finish) {
            finish()
        }
    }
}
