/*
 * Screen that loads one record by the "id" intent extra, shows its time, amount, count and pj
 * list, and lets the user either open HealthZxingActivity with the record's data or confirm the
 * record. onCreate wires the three click targets, reads the id and then starts the load. The
 * loaded response is kept in detailEntity, which the QR-code button reads, so that button does
 * nothing until a load has succeeded. Both network calls post an encrypted form, show a loading
 * dialog while running and hand failures to ErrorHandler.
 */
package com.selvovel.healthlittle.ui.home.medicine.drugrecord

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.rxLifeScope

import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.ProduceZxingInfoEntity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthZxingActivity

import dialog.LoadingDialog
import dialog.ToastUtils

import util.StringUtils
import util.ResponseUtils

import request.RequestFlows

import api.ApiPaths
import api.ResultCode

import http.HttpClient

import errors.ErrorHandler

class ProduceZxingInfoDetialsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Taken from the "id" extra in onCreate and sent as the id field by both the load and the
     * confirm requests.
     */
    var productId: String? = null
    /**
     * Stays null until initTab2Http gets a successful response; onClick checks it before building
     * the QR-code intent.
     */
    var detailEntity: ProduceZxingInfoEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558501)
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(com.just.agentweb.R.color.white)
            .init()
        findViewById<RelativeLayout>(R.id.rl_finish).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_produce_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sumint).setOnClickListener(this)
        productId = intent.getStringExtra("id")
        initTab2Http()
    }

    override fun onClick(v: View) {
        when (v.id) {
            //返回按钮
            R.id.rl_finish -> {
                finish()
            }
            //生成二维码
            R.id.rl_produce_code -> {
                // Ignores the tap while no detail has been loaded or the loaded data is null.
                if (detailEntity != null && detailEntity!!.data != null) {
                    val intent = Intent(this, HealthZxingActivity::class.java)
                    intent.putExtra("zxingImagKey", detailEntity?.data?.img.toString())
                    intent.putExtra("zxingorderKey", detailEntity?.data?.order.toString())
                    val list = detailEntity?.data?.drug
                    // The count is the full drug list size, even though at most five names are
                    // passed below.
                    intent.putExtra("zxingnumKey", list?.size.toString())
                    val strlit = arrayOf("zxingTv1Key", "zxingTv2Key", "zxingTv3Key", "zxingTv4Key", "zxingTv5Key")
                    if (list != null) {
                        // Capped at five because only five extra keys exist: with 7 drugs, names 0
                        // to 4 go under zxingTv1Key to zxingTv5Key, while zxingnumKey still says
                        // 7.
                        for (i in 0 until if (list.size < 5) list.size else 5) {
                            intent.putExtra(strlit[i], list[i]?.name)
                        }
                    }
                    startActivity(intent)
                }
            }
            //确认按钮
            R.id.tv_sumint -> {
                // Confirms the record by posting status "1" for productId; the four lambdas are
                // the body, error, start and finish handlers.
                rxLifeScope.launch({
                    val entity = RequestFlows.toAwait(
                        HttpClient.postEncryptForm(
                            ApiPaths.UPDATE_STATUS,
                        ).add("id", productId).add("status", "1"),
                        BaseEntityCallback()
                    ).await()
                    // 处理结果
                    if (ResponseUtils.check(entity) == ResultCode.ResultStatus.success()) {
                        // The screen is closed through the callback passed to the toast, and only
                        // when the check returns success; otherwise it stays open.
                        ToastUtils.show(this@ProduceZxingInfoDetialsActivity, entity.msg) {
                            finish()
                        }
                    }
                }, {
                    // 异常处理
                    ErrorHandler.handle(this, it)
                }, {
                    LoadingDialog.show(this, "请求中...")
                }, {
                    LoadingDialog.hide()
                })
            }
        }
    }


    private fun initTab2Http() {
        // 依次传入：请求体、出错回调、开始回调、结束回调
        rxLifeScope.launch({
            val entity = RequestFlows.toAwait(
                HttpClient.postEncryptForm(
                    ApiPaths.PRODUCE_ZXING_INFO,
                ).add("id", productId),
                ProduceZxingInfoCallback()
            ).await()
            // 处理结果
            if (ResponseUtils.check(entity) == ResultCode.ResultStatus.success()) {
                // Saved before the views are filled so the QR-code button can use this response.
                detailEntity = entity
                findViewById<TextView>(R.id.tv_time).text = entity.data.create_time + ""
                findViewById<TextView>(R.id.tv_price).text = entity.data.money + "元"
                findViewById<TextView>(R.id.tv_mun).text = entity.data.num.toString() + "次"
                // Joins the pj items with newlines: the first item goes in bare and later ones get
                // a leading line break, so [a, b] becomes "a\nb".
                var listPj = ""
                if (entity.data?.pj != null) {
                    for (item in entity.data.pj!!) {
                        listPj =
                            if (StringUtils.isEmpty(listPj)) "$listPj$item" else "$listPj\n${item.toString()}"
                    }
                }

                // Gets an empty text when pj is null.
                findViewById<TextView>(R.id.tv_list).text = listPj
            }
        }, {
            // 异常处理
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this, "请求中...")
        }, {
            LoadingDialog.hide()
        })
    }

}
