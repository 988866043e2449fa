/*
 * Shows one authorization record from intent extras: its time, amount, payment source, an on/off
 * state and a list built from the comma-separated price and name extras. Tapping the state row
 * flips the local is_type and swaps the action label between "确定" and "取消授权". That label is the
 * shared mode: "确定" posts the new state through isSeeReport, and "取消授权" asks for confirmation
 * before isShouQuan deletes the record. After a delete, the caller gets result code 1 with the id.
 * The code row opens NewCodeActivity or OldCodeActivity depending on edition.
 */
package com.selvovel.healthlittle.ui.home.scalereord

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ShouQuanDetailsAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityAuthorizationBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class ScaleReordDetailsActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityAuthorizationBinding
    private var commonDialog: CommonDialog? = null
    /**
     * Both lists are handed to the adapter once in onCreate, so the adapter keeps the list objects
     * built there; assigning new lists to these fields afterwards does not reach it.
     */
    var mPrice: MutableList<String> = mutableListOf()
    var mNmae: MutableList<String> = mutableListOf()
    /**
     * Holds "0" or "1" while a toggle is pending; if the extra is absent it stays null, so the
     * toggle does nothing and the confirm branch skips the request.
     */
    private var is_type: String? = null
    /**
     * Set only in the success tip callback of isSeeReport, recording the state the server
     * accepted.
     */
    var mIs_type: String? = null
    private var homeurl: String? = null
    private var edition: String? = null
    private var order: String? = null
    private var measure_name: String? = null
    private var id_2: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthorizationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("授权详情", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }
            .show()
        binding.rlState.setOnClickListener(this)
        binding.tvAction.setOnClickListener(this)
        binding.rlCode.setOnClickListener(this)
        // toString on a missing extra yields the text "null", not an empty id, and that text is
        // what later requests send.
        id_2 = intent.getStringExtra("id").toString()
        val time = intent.getStringExtra("time")
        val status = intent.getStringExtra("status")
        is_type = intent.getStringExtra("is_type")
        homeurl = intent.getStringExtra("homeurl")
        edition = intent.getStringExtra("edition")
        order = intent.getStringExtra("order")
        measure_name = intent.getStringExtra("measure_name")
        val money = intent.getStringExtra("money")
        val price = intent.getStringExtra("price")
        binding.tvAutoTime.text = DateTimeUtil.getTimeFromTimeStamp(time)
        binding.tvAutoMoney.text = StrUtil.toStr(money)
        // Any status other than "0" or "2" leaves the source text as the layout provides it.
        if (status == "0") {
            binding.tvAutoSource.text = "正常支付"
        } else if (status == "2") {
            binding.tvAutoSource.text = "代金券支付"
        }
        // A parse exception is swallowed, leaving the list empty so the adapter still gets a
        // usable list.
        try {
            mPrice = toList(price)
        } catch (_: Exception) {
        }
        try {
            mNmae = toList(measure_name)
        } catch (_: Exception) {
        }

        if (is_type == "0") {
            binding.ivState.setImageResource(R.mipmap.off)
        } else if (is_type == "1") {
            binding.ivState.setImageResource(R.mipmap.xuan)
        }
        binding.autoRecyclerview.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val mAdapter = ShouQuanDetailsAdapter(mPrice, mNmae, this)
        binding.autoRecyclerview.adapter = mAdapter
    }

    /**
     * Posts the id and the chosen state; the loading overlay opens on start and closes on
     * completion, errors included, and errors go to showThrowableHttpDialog. On success the label
     * returns to "取消授权", so the next action tap opens the cancel dialog again.
     */
    private fun isSeeReport(id: String, isType: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_GAUGEUP).add("id", id)
                .add("is_type", isType).toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }.catch { e ->
                    showThrowableHttpDialog(e)

                }
                .collect {
                    if (isSuccess(it) == 1) {
                        binding.tvAction.text = "取消授权"
                        MsgTips.showNormalTip("修改成功") {
                            mIs_type = isType
                        }
                    }
                }
        }
    }

    /**
     * Deletes the authorization; only after the success tip is dismissed does it return result
     * code 1 with the id and close the screen.
     */
    private fun isShouQuan(id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_GAUGE_DEL).add("id", id)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }.catch { e ->
                    showThrowableHttpDialog(e)

                }
                .collect {
                    if (isSuccess(it) == 1) {
                        MsgTips.showNormalTip("取消授权成功") {
                            val intent = Intent()
                            intent.putExtra("id", id)
                            setResult(1, intent)
                            finish()
                        }

                    }
                }
        }
    }

    /**
     * Splits on commas and drops segments that StrUtil.isEmpty rejects, e.g. "12,30" gives
     * ["12","30"]; a string without a comma becomes a single item, and an empty input gives an
     * empty list.
     */
    private fun toList(str: String?): MutableList<String> {
        val list: MutableList<String> = mutableListOf()
        if (StrUtil.isEmpty(str)) {
            return list
        }
        if (str!!.contains(",")) {
            val split = str.split(",")
            for (s in split) {
                if (!StrUtil.isEmpty(s)) {
                    list.add(s)
                }
            }
        } else {
            list.add(str)
        }
        return list
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_state -> {//切换开启状态
                // Runs only when ClickUtil.interval() returns true.
                if (ClickUtil.interval()) {
                    val measure = binding.tvAction.text.toString()
                    if (is_type == "0") {
                        binding.ivState.setImageResource(R.mipmap.xuan)
                        is_type = "1"
                    } else if (is_type == "1") {
                        binding.ivState.setImageResource(R.mipmap.off)
                        is_type = "0"
                    }
                    // The label flips on every tap independently of is_type, so two taps restore
                    // both the icon and the "取消授权" label while is_type is back to its starting
                    // value.
                    if (measure == "取消授权") {
                        binding.tvAction.text = "确定"
                    } else {
                        binding.tvAction.text = "取消授权"
                    }
                }
            }

            R.id.rl_code -> {
                // Only the new screen also receives order and measure_name; the old one gets just
                // the code URL.
                if (edition == "1") {//1 新版，其他为旧版
                    val intent = Intent(this, NewCodeActivity::class.java)
                    intent.putExtra("codeUrl", homeurl)
                    intent.putExtra("order", order)
                    intent.putExtra("measure_name", measure_name)
                    startActivity(intent)

                } else {
                    val intent = Intent(this, OldCodeActivity::class.java)
                    intent.putExtra("codeUrl", homeurl)
                    startActivity(intent)

                }


            }

            R.id.tv_action -> {
                val s = binding.tvAction.text.toString()

                // The current label text decides whether this tap saves the toggled state or
                // starts a cancellation.
                if (s == "确定") {//确定修改开启状态
                    if (is_type != null) {
                        isSeeReport(id_2, is_type!!)
                    }
                } else if (s == "取消授权") {//确认后取消授权
                    // Any earlier dialog is dismissed first, so repeated taps do not stack
                    // dialogs.
                    commonDialog?.dismiss()
                    commonDialog = CommonDialog(this@ScaleReordDetailsActivity).builder()
                        .setTitle("取消授权")
                        .setContent("您在取消该授权后，二维码自动失效，并且无法恢复")
                        .setPositiveButton(
                            "继续取消"
                        ) {
                            // Cancellation is sent only from the positive button; "放弃" just closes
                            // the dialog.
                            isShouQuan(id_2)
                        }
                        .setNegativeButton(
                            "放弃",
                            {
                            })
                    commonDialog?.show()
                }

            }
        }
    }
}
