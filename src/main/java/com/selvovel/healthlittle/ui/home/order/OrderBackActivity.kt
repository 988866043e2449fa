/*
 * Lets the user pick a reason for refusing a drug-check order, then submits it. On creation the
 * activity reads the order, prescription, chat room and optional message ids from the launching
 * intent. It loads the selectable reasons from the server and adds one final entry that opens a
 * free-text field. The chosen position is kept both in the activity and in the nested adapter,
 * which marks the selected row. Submitting checks the room id, the selection and, for the last
 * entry, the typed text, posts the refusal, then opens the group chat and closes the
 * prescription-related screens.
 */
package com.selvovel.healthlittle.ui.home.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOrderBackBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.FundEntity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class OrderBackActivity : BaseActivity() {
    private var orderBackAdapter: OrderBackAdapter? = null
    /**
     * Position of the selected reason row; -1 means nothing has been chosen yet, and submission is
     * blocked in that state.
     */
    private var type: Int = -1
    private var order_id: String = ""
    private var prescription: String=""
    private var chat_home: String=""
    /**
     * Reasons shown in the list; the last element is always the appended free-text option once
     * data has loaded.
     */
    private var mList = arrayListOf<String>()
    /**
     * Reason text that is sent; it is taken from the tapped row, or read from the input field at
     * submit time when the last row is selected.
     */
    private var memo: String = ""
    lateinit var binding: ActivityOrderBackBinding
    /**
     * Stays nullable so the request can leave out message_id entirely when it is absent or empty.
     */
    private var messageId:String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // Prefixing with an empty string turns each nullable extra into a non-null String.
        order_id = "" + intent.getStringExtra("order_id")
        prescription = "" + intent.getStringExtra("prescription")
        chat_home = "" + intent.getStringExtra("chat_home")
        messageId = intent.getStringExtra("message_id")
        binding.titleBar.builder(this@OrderBackActivity).setTitle("退诊原因", TitleBarLayout.POSITION.MIDDLE).setOnLeftClickListener {
            SoftHideKeyBoardUtil.hideInputMethod(this@OrderBackActivity)
            finish()
        }.show()

        binding.rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        lifecycleScope.launch {
            // Fetches the reason list with type "1"; a loading indicator covers the request, and
            // failures go to a dialog instead of the collector.
            RxHttp.postEncryptForm(Api.serviceMemos)
                .add("type", "1")
                .toFlow<FundEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        // Clearing first keeps repeated results from duplicating rows.
                        mList.clear()
                        if (it.data != null) {
                            // The adapter and click handling are only set up when at least one
                            // reason arrives, so an empty response leaves the list without even
                            // the free-text option.
                            if (it.data!!.size > 0) {
                                mList.addAll(it.data!!)
                                // Example: three server reasons give a size of 4, and position 3
                                // becomes the free-text row.
                                mList.add("其他原因")
                                orderBackAdapter = OrderBackAdapter(R.layout.item_fund_order, mList)
                                binding.rc.adapter = orderBackAdapter
                                orderBackAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                                    type = position
                                    // For the free-text row this holds the label text until
                                    // submission replaces it with what was typed.
                                    memo = mList[position]
                                    orderBackAdapter?.setIndex(type)
                                    // Only the last row shows the input area and the keyboard; any
                                    // other row hides both again.
                                    if (position == mList.size - 1) {
                                        binding.ll.visibility = View.VISIBLE
                                        binding.et.requestFocus()
                                        SoftHideKeyBoardUtil.showToggleSoftInput()
                                    } else {
                                        binding.ll.visibility = View.GONE
                                        SoftHideKeyBoardUtil.hideKeyBoard(binding.et)
                                    }
                                })
                            }
                        }
                    }
                }
        }

        binding.sub.setOnClickListener {
            if (StrUtil.isEmpty(chat_home)) {
                MsgTips.showNormalTip("获取房间信息失败,请联系管理员")
                return@setOnClickListener
            }
            if (type == -1) {
                MsgTips.showNormalTip("请选择退诊原因")
                return@setOnClickListener
            }
            // The free-text row must have typed text, which replaces the label stored in memo.
            if (type == mList.size - 1) {
                memo = binding.et.text.toString()
                if (StrUtil.isEmpty(memo)) {
                    MsgTips.showNormalTip("请选择退诊理由")
                    return@setOnClickListener
                }
            }
            lifecycleScope.launch {
                // message_id is added only when it is non-empty; the other three fields are always
                // sent.
                RxHttp.postEncryptForm(Api.DRUG_CHECK_ORDER_REFUSE)
                    .add("order_id", order_id)
                    .add("prescription_id", prescription)
                    .add("memo", memo)
                    .add("message_id", messageId,!StrUtil.isEmpty(messageId))
                    .toFlow<BaseEntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        Loading.hideLoad()
                    }
                    .catch {
                        showThrowableHttpDialog(it)
                    }
                    .collect {
                        if (isSuccess(it) == 1) {
                            // Navigation runs in the tip's callback, so it happens only after the
                            // success message is shown.
                            MsgTips.showNormalTip(it.msg) {
                                var intent = Intent(this@OrderBackActivity, GroupChatActivity::class.java)
                                intent.putExtra("chat_id", chat_home)
                                startActivity(intent)
                                // Closes the earlier screens in the prescription flow so that
                                // going back from the chat does not return to them.
                                AppManager.sAppManager.killActivity(UseDrugActivity::class.java)
                                AppManager.sAppManager.killActivity(UseDrugDetailsActivity::class.java)
                                AppManager.sAppManager.killActivity(CreatePrescriptionActivity::class.java)
                                finish()
                            }

                        }
                    }
            }


        }
    }


    /**
     * Shows each reason and a marker image on the row whose position matches the selected index.
     */
    class OrderBackAdapter(layoutResId: Int, data: kotlin.collections.List<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        private var type = -1

        fun setIndex(type: Int) {
            this.type = type;
            // Rebinding every row clears the marker from the previously selected row as well.
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, item: String?) {
            // layoutPosition is compared with the selected index, so -1 leaves every marker
            // hidden.
            if (helper.layoutPosition == type) {
                helper.setVisible(R.id.img, true)
            } else {
                helper.setVisible(R.id.img, false)
            }
            helper.setText(R.id.name, item)
        }
    }


}
