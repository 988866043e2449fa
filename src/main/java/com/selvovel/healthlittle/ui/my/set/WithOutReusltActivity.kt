/*
 * Shows the progress of a withdrawal. On creation it sets up the status bar, the title bar and the
 * click listeners, then calls loadWithdrawStatus. That method posts an encrypted form to the
 * withdraw-progress endpoint and parses the reply into AppLastEntity. On a success code, the
 * reply's status decides which third-step views are shown and which label the bottom button gets.
 * The button handler reads only that label, so after a load the button's action follows the last
 * status received. The phone link first goes through a permission request and only then opens the
 * dialer.
 */
package com.selvovel.healthlittle.ui.my.set

import alert.AlertDialog
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import api.Api
import api.ResultCode
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import errors.ErrorHandler
import loading.LoadingDialog
import t5.c_2
import t5.h_2
import util.ResponseUtils
import rxhttp.RxHttp
import rxhttp.toParser

/**
 * 提现结果页面
 */
class WithOutReusltActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558487)
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true).statusBarColor(com.just.agentweb.R.color.white).init()

        //电话点击
        findViewById<TextView>(R.id.tv_tel).setOnClickListener {
            onTelClick(it)
        }

        //顶部View
        val titleBar = findViewById<TitleBarLayout>(R.id.title_bar)
        titleBar.bind(this)
            //设置中间标题
            .setTitle("提现进度", TitleBarLayout.POSITION.MIDDLE)
            //设置返回键点击事件
            .setOnBackClickListener {
                onBackClick(it)
            }
        //设置完成所有设置
            .build()

        findViewById<TextView>(R.id.bt_finish).setOnClickListener {
            onFinishButtonClick(it)
        }

        loadWithdrawStatus()
    }

    private fun onTelClick(view: View) {
        requestCallPermission()
    }

    /**
     * Requests CALL_PHONE through h_2 and handles the outcome in the c_2 object; the dialer is
     * opened only from b, and only when its all flag is true.
     */
    fun requestCallPermission() {
        h_2.j(this)
            .e(Manifest.permission.CALL_PHONE)
            .f(object : c_2 {
                override fun a(
                    result: List<String>,
                    never: Boolean
                ) {
                    // The positive button passes the result permission list and this activity to
                    // h_2.h; the negative button calls onCancelClick, which is empty.
                    val builder = AlertDialog(this@WithOutReusltActivity)
                        .builder()
                        .setMessage("您未允许示例应用获取拔打电话权限,是否跳转到应用权限系统设置页面开启？")
                    builder.setPositiveButton("开启", { view ->
                        h_2.h(this@WithOutReusltActivity, result)
                    }
                    )
                        .setNegativeButton("取消", {
                            //取消时的操作
                            onCancelClick(it)
                        })
                        .show()
                }

                override fun b(result: List<String>, all: Boolean) {
                    if (all) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call itself.
                        val it = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:4000000000")
                        it.data = data
                        startActivity(it)
                    }
                }
            })
    }

    private fun onCancelClick(view: View) {

    }

    /**
     * The action depends on the button's current text, which loadWithdrawStatus sets. Status 4
     * sets 刷新, so a tap reloads. Status 2 or 3 sets 修改提现信息, so a tap opens WithOutUnbindActivity.
     * Status 1 sets 返回, so a tap closes the page. Any other text does nothing.
     */
    private fun onFinishButtonClick(view: View) {
        val button = findViewById<TextView>(R.id.bt_finish)
        val text = button.text.toString()
        when (text) {
            "刷新" -> loadWithdrawStatus()
            "修改提现信息" -> startActivity(Intent(this, WithOutUnbindActivity::class.java))
            "返回" -> finish()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    fun loadWithdrawStatus() {
        // rxLifeScope ties the request to this activity's lifecycle; the trailing lambdas handle
        // errors, show the loading dialog before the request and dismiss it when it ends.
        rxLifeScope.launch({
            // Sends flag=1 as an encrypted form and suspends until the reply is parsed by
            // AppLastEntityType.
            val result = RxHttp.postEncryptForm(Api.WITHDRAW_PROGRESS)
                .add("flag", "1")
                .toParser(AppLastEntityType())
                .await()

            // Views change only on a success code; any other code leaves the page as it was.
            if (ResponseUtils.getCode(result) == ResultCode.success()) {
                // The first two steps both show create_time; appending an empty string turns it
                // into text for setText.
                findViewById<TextView>(R.id.tv_time1).setText(result.data.create_time + "")
                findViewById<TextView>(R.id.tv_time2).setText(result.data.create_time + "")
                // Status 1 means approved, 2 and 3 mean rejected and 4 means under review; any
                // other value changes no view.
                when (result.data.status) {
                    1 -> {
                        //审核通过
                        findViewById<TextView>(R.id.tv_title3).setText("系统审核已通过")
                        findViewById<TextView>(R.id.tv_content3).setText("提现已到账")
                        findViewById<TextView>(R.id.tv_time3).setText(result.data.now_time + "")
                        findViewById<TextView>(R.id.tv_time3).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_title3).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_content3).visibility = View.VISIBLE
                        // Statuses 1 to 3 give the step-two dot this background, while status 4
                        // gives it a different one.
                        findViewById<View>(R.id.v_voal2).setBackgroundResource(2131231095)
                        findViewById<View>(R.id.v_voal3).visibility = View.VISIBLE
                        findViewById<View>(R.id.id_lines).visibility = View.VISIBLE
                        // This label makes the next tap on the button close the page.
                        findViewById<TextView>(R.id.bt_finish).setText("返回")
                    }
                    2, 3 -> {
                        //审核未通过
                        findViewById<TextView>(R.id.tv_title3).setText("系统审核未通过")
                        findViewById<TextView>(R.id.tv_content3).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_time3).setText(result.data.now_time + "")
                        findViewById<TextView>(R.id.tv_time3).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_title3).visibility = View.VISIBLE
                        findViewById<View>(R.id.v_voal2).setBackgroundResource(2131231095)
                        // This label sends the next tap on the button to WithOutUnbindActivity.
                        findViewById<TextView>(R.id.bt_finish).setText("修改提现信息")
                        findViewById<View>(R.id.v_voal3).visibility = View.VISIBLE
                        findViewById<View>(R.id.id_lines).visibility = View.VISIBLE
                    }
                    4 -> {
                        //审核中
                        findViewById<TextView>(R.id.tv_title3).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_content3).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_time3).visibility = View.GONE
                        findViewById<View>(R.id.v_voal2).setBackgroundResource(2131231094)
                        findViewById<View>(R.id.v_voal3).visibility = View.GONE
                        findViewById<View>(R.id.id_lines).visibility = View.GONE
                        // This label makes the next tap on the button run loadWithdrawStatus
                        // again.
                        findViewById<TextView>(R.id.bt_finish).setText("刷新")
                    }
                }
            }
        }, {
            // Failures from the request or from parsing go to ErrorHandler together with this
            // activity.
            ErrorHandler.handle(this, it)
        }, {
            LoadingDialog.show(this, "请求中...")
        }, {
            // Runs whether the request succeeds or fails, so the loading dialog does not stay on
            // screen.
            LoadingDialog.dismiss()
        })

    }
}
