/*
 * Lets the user pick a refund reason from a list fetched from the server and submit a refund for
 * one inquiry. onCreate reads the inquiry id, origin code and optional message id from the Intent,
 * sets up the title bar and list, then calls readDateList. readDateList fetches the reasons,
 * appends a final free-text entry and installs an adapter whose clicks set the shared type and
 * memo fields. The submit button checks that state, asks for confirmation and posts inquiry_id,
 * memo and the optional message_id. On a result of 1 it shows the server message and then leaves
 * the screen according to from.
 */
package com.selvovel.healthlittle.ui.home.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.FundOrderAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityFundOrderBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.FundEntity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.SmartParser

class OrderFundActivity : BaseActivity() {
    /**
     * Passed through unchanged to ServiceDetailsActivity after a successful refund when from is 2
     * or 3; it is 0 when the extra is absent.
     */
    var stateSource = 0
    private lateinit var binding: ActivityFundOrderBinding
    /**
     * Decides what happens after success. 1 only closes this screen, while 2 and 3 both open
     * ServiceDetailsActivity and then close. Any other value, including the default 0, leaves this
     * screen open after the tip.
     */
    var from = 0
    private var fundOrderBinding: FundOrderAdapter? = null
    private var messageId: String? = null
    /**
     * Index of the selected row in mList. It stays -1 until a row is tapped, and the submit
     * handler treats -1 as no reason chosen.
     */
    private var type = -1
    private var inquiry_id: String = ""
    /**
     * Holds the tapped row's text. On submit it is replaced by the typed text only when the last
     * row is selected.
     */
    private var memo: String = ""
    /**
     * Server reasons plus one appended final entry. With three reasons from the server the size is
     * 4, and index 3 is the free-text choice.
     */
    private val mList: ArrayList<String> = ArrayList()

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFundOrderBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        initKeyboardBar()
        // toString is applied to the nullable extra, so the field is never null.
        inquiry_id = intent.getStringExtra("inquiry_id").toString()
        from = intent.getIntExtra("from", 0)
        stateSource = intent.getIntExtra("stateSource", 0)
        messageId = intent.getStringExtra("message_id")
        binding.titleBar.builder(this)
            .setTitle("退费原因", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener(View.OnClickListener {
                SoftHideKeyBoardUtil.hideInputMethod(this@OrderFundActivity)
                finish()
            }).show()

        binding.rc.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        // Until this request succeeds with a non-empty list, no adapter exists, so type stays -1
        // and submit only shows the choose-a-reason tip.
        readDateList()
        binding.sub.setOnClickListener { v: View? ->
            if (type == -1) {
                MsgTips.showNormalTip("请选择退费原因")
                return@setOnClickListener
            }
            // The last entry is always the appended "其他原因", so the typed text is required, and
            // sent as the memo, only when that entry is picked.
            if (type == mList.size - 1) {
                // The trim predicate drops every character up to and including a space, so control
                // characters are also treated as blank.
                if (StrUtil.isEmpty(binding.et.text.toString().trim { it <= ' ' })) {
                    MsgTips.showNormalTip("请选择退费理由")
                    return@setOnClickListener
                }
                memo = binding.et.text.toString().trim { it <= ' ' }
            }
            CommonDialog(this@OrderFundActivity).builder()
                .setTitle("确认退诊？")
                .setPositiveButton("确认") { view: View ->
                    lifecycleScope.launch {
                        // The request is built only after confirmation, so it sends whatever memo
                        // holds at that moment.
                        RxHttp.postEncryptForm(Api.serviceRefund)
                            .add("inquiry_id", inquiry_id)
                            .add("message_id", messageId, !StrUtil.isEmpty(messageId))
                            .add("memo", memo)
                            .toFlow(SmartParser.wrap<BaseEntity>(typeOf<BaseEntity>().javaType))
                            .onStart { Loading.showLoad() }
                            .onCompletion { Loading.hideLoad() }
                            .catch { throwable ->
                                showThrowableHttpDialog(throwable)
                            }
                            .collect {
                                // Only a result of 1 is handled. Any other value leaves the screen
                                // unchanged and shows no message.
                                when (it.isSuccess()) {
                                    1 -> {
                                        // Navigation runs inside the tip's callback, so it happens
                                        // only after the message has been shown.
                                        MsgTips.showNormalTip(it.msg) {
                                            when (from) {
                                                1 -> {
                                                    finish()
                                                }

                                                2 -> {
                                                    val i = Intent(
                                                        this@OrderFundActivity,
                                                        ServiceDetailsActivity::class.java
                                                    )
                                                    // The inquiry id is sent under the key "id", not
                                                    // "inquiry_id".
                                                    i.putExtra("id", inquiry_id)
                                                    i.putExtra("stateSource", stateSource)
                                                    startActivity(i)
                                                    finish()
                                                }

                                                3 -> {
                                                    // 区分跳转
                                                    val i = Intent(
                                                        this@OrderFundActivity,
                                                        ServiceDetailsActivity::class.java
                                                    )
                                                    i.putExtra("id", inquiry_id)
                                                    i.putExtra("stateSource", stateSource)
                                                    startActivity(i)
                                                    finish()
                                                }

                                            }
                                        }
                                    }
                                }
                            }
                    }
                }.setNegativeButton("取消") { view: View? -> }
                .show()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun readDateList() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.serviceMemos)
                .toFlow(SmartParser.wrap<FundEntity>(typeOf<FundEntity>().javaType))
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { throwable ->
                    showThrowableHttpDialog(throwable)
                }
                .collect {
                    when (it.isSuccess()) {
                        1 -> {
                            // Clearing first keeps a repeated successful load from duplicating the
                            // rows or the appended last entry.
                            mList.clear()
                            // When the list is null or empty, mList stays empty and no adapter is
                            // set, so no reason can ever be selected on this screen.
                            if (it.data != null && it.data!!.size > 0) {
                                mList.addAll(it.data!!)
                                mList.add("其他原因")
                                fundOrderBinding = FundOrderAdapter(
                                    R.layout.item_fund_order,
                                    mList
                                )
                                binding.rc.adapter = fundOrderBinding
                                // The listener is attached to the new adapter each time one is
                                // created, so it always reads the current mList.
                                fundOrderBinding?.setOnItemClickListener { adapter, view, position ->
                                    type = position
                                    // A fixed reason is sent as its own row text, because submit
                                    // overwrites memo only for the last row.
                                    memo = mList[position]
                                    // Passes the chosen index to the adapter so it can reflect the
                                    // selection.
                                    fundOrderBinding?.setIndex(type)
                                    // Only the last row opens the input box and keyboard.
                                    // Switching back to another row hides the box, and any text
                                    // already typed stays in the field but is ignored on submit
                                    // because type no longer points at the last row.
                                    if (position == mList.size - 1) {
                                        binding.ll.visibility = View.VISIBLE
                                        binding.et.requestFocus()
                                        SoftHideKeyBoardUtil.showToggleSoftInput()
                                    } else {
                                        binding.ll.visibility = View.GONE
                                        SoftHideKeyBoardUtil.hideKeyBoard(binding.et)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }
}
