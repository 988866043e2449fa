/*
 * Lets the user choose why a consultation service ends: one fixed row ends the consultation, while
 * a list of reasons from the server, plus a locally appended free-text entry, leads to a refund
 * request. On creation it fetches the reason list and builds the adapter. Clicks on the fixed row
 * or on a list item record the choice in index and memo. The submit button then branches on index
 * to a confirmation dialog and one of two encrypted form posts, and on success either post sends
 * CommonEntity(35, "") over EventBus and closes the screen.
 */
package com.selvovel.healthlittle.ui.conversation.group

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.ChatServiceOrderAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServiceBackBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.FundEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * The two tabs only swap colours, the reason label and which of left/right is visible; they do not
 * reset index or memo, so a choice made under one tab is still submitted after switching.
 */
class ServiceBackActivity : BaseActivity() {
    lateinit var binding: ActivityServiceBackBinding
    private var mList: ArrayList<String> = arrayListOf()
    private var chatServiceOrderAdapter: ChatServiceOrderAdapter? = null
    /**
     * Selection state read by submit: -2 means nothing chosen yet, -1 means the fixed rl1 row (end
     * consultation), and 0 or more is a position in mList (refund).
     */
    private var index = -2
    /**
     * Sent as the refund reason. An item click sets it to the item's text, and for the last,
     * free-text entry submit overwrites it with the typed text.
     */
    private var memo = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceBackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initKeyboardBar()
        binding.titleBar.builder(this)
            .setTitle("选择结束原因", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                SoftHideKeyBoardUtil.hideInputMethod(this@ServiceBackActivity)
                finish()
            }.show()
        // id is sent as "id" when ending the consultation and as "inquiry_id" when requesting a
        // refund, so both requests refer to the same record.
        val id = StrUtil.toStr(intent.getStringExtra("id"))
        val chatId = StrUtil.toStr(intent.getStringExtra("chat_id"))
        binding.tab1.setOnClickListener {
            binding.tv1.setTextColor(ContextCompat.getColor(this , R.color.black))
            binding.tv2.setTextColor(ContextCompat.getColor(this , R.color.c_999999))
            binding.line1.visibility = View.VISIBLE
            binding.line2.visibility = View.GONE
            binding.reason.text = getString(R.string.select_reason)
            binding.left.visibility = View.VISIBLE
            binding.right.visibility = View.GONE
        }
        binding.tab2.setOnClickListener {
            binding.tv1.setTextColor(ContextCompat.getColor(this , R.color.c_999999))
            binding.tv2.setTextColor(ContextCompat.getColor(this , R.color.black))
            binding.line1.visibility = View.GONE
            binding.line2.visibility = View.VISIBLE
            binding.reason.text = getString(R.string.retribution_reason)
            binding.left.visibility = View.GONE
            binding.right.visibility = View.VISIBLE
        }
        binding.rl1.setOnClickListener {
            // Uses a safe call because the adapter exists only after the reason list has loaded
            // with at least one entry; before that, this row is the only option that can be
            // chosen.
            index = -1
            chatServiceOrderAdapter?.setIndex(index)
            SoftHideKeyBoardUtil.hideKeyBoard(binding.et)
            // Hides the free-text area, since it belongs only to the last list entry, and swaps
            // iv1 to the selected image; an item click swaps it back.
            binding.ll.visibility = View.GONE
            binding.iv1.setBackgroundResource(R.mipmap.chat_service_on)
        }
        binding.submit.setOnClickListener {
            // Example: with three server reasons, mList has four entries, so index 0–2 sends that
            // reason's text, index 3 sends the typed text, and -1 ends the consultation instead.
            when (index) {
                -2 -> {
                    MsgTips.showNormalTip("请选择结束服务的原因")
                }
                -1 -> {
                    CommonDialog(this).builder()
                        .setTitle("确认结束当前问诊？")
                        .setPositiveButton("确认") {
                                lifecycleScope.launch {
                                    // The end request posts id and chat_id and parses a
                                    // DoctorVisitEntity. Only the success check and msg are used.
                                    RxHttp.postEncryptForm(Api.CHAT_SERVICE_ITEM_END)
                                        .add("id" , id)
                                        .add("chat_id" , chatId)
                                        .toFlow<DoctorVisitEntity>()
                                        .onStart { Loading.showLoad() }
                                        .onCompletion { Loading.hideLoad() }
                                        .catch { showThrowableHttpDialog(it) }
                                        .collect {
                                            // finish and the EventBus post run inside the tip's
                                            // callback, so the screen stays open until MsgTips
                                            // invokes it. On a non-success result nothing is shown
                                            // and the screen stays open.
                                            if (isSuccess(it) == 1) {
                                                MsgTips.showNormalTip(it.msg) {
                                                    EventBus.getDefault().post(CommonEntity(35 , ""))
                                                    SoftHideKeyBoardUtil.hideInputMethod(this@ServiceBackActivity)
                                                    finish()
                                                }
                                            }
                                        }
                                }
                            }.setNegativeButton("取消") {
                            }.show()
                }
                else -> {
                    // the last entry lets the user type a custom reason
                    if (index == mList.size -1){
                        // Reads the text at submit time rather than on each keystroke, so whatever
                        // is in the field when submit is pressed is what gets sent.
                        memo = binding.et.text.toString()
                        if (StrUtil.isEmpty(memo)){
                            MsgTips.showNormalTip("请选择退费理由")
                            // Returns from the click listener before any dialog is built, so an
                            // empty custom reason never reaches the refund request.
                            return@setOnClickListener
                        }
                    }
                    CommonDialog(this).builder().setTitle("确认退诊？")
                        .setPositiveButton("确认") {
                            lifecycleScope.launch {
                                // For a list reason, memo already holds the item text set in the
                                // click listener.
                                RxHttp.postEncryptForm(Api.serviceRefund)
                                    .add("inquiry_id" , id)
                                    .add("memo" , memo)
                                    .toFlow<BaseEntity>()
                                    .onStart { Loading.showLoad() }
                                    .onCompletion { Loading.hideLoad() }
                                    .catch { showThrowableHttpDialog(it) }
                                    .collect {
                                        if (isSuccess(it) == 1) {
                                            MsgTips.showNormalTip(it.msg) {
                                                EventBus.getDefault().post(CommonEntity(35 , ""))
                                                SoftHideKeyBoardUtil.hideInputMethod(this@ServiceBackActivity)
                                                finish()
                                            }
                                        }
                                    }
                            }
                        }.setNegativeButton("取消") {
                        }.show()
                }
            }
        }
        // The layout manager is set up front; the adapter is attached only once the reason request
        // returns data.
        binding.rc.layoutManager = LinearLayoutManager(this , RecyclerView.VERTICAL , false)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.serviceMemos)
                .toFlow<FundEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (isSuccess(it) == 1) {
                        // Each successful response rebuilds mList and creates a fresh adapter. If
                        // data is null or empty, the list stays empty and no adapter is set, so
                        // only the rl1 option remains.
                        mList.clear()
                        if (it.data != null && it.data.size > 0) {
                            mList.addAll(it.data)
                            // The appended entry is always last, which is why both the click
                            // listener and submit treat position mList.size - 1 as the free-text
                            // case.
                            mList.add("其他原因")
                            chatServiceOrderAdapter = ChatServiceOrderAdapter(R.layout.item_chat_service_end , mList)
                            binding.rc.adapter = chatServiceOrderAdapter
                            chatServiceOrderAdapter?.setOnItemClickListener { adapter, view, position ->
                                binding.iv1.setBackgroundResource(R.mipmap.chat_service_off)
                                index = position
                                // Stores the item's own text first; for the last entry this
                                // placeholder is replaced by the typed text at submit.
                                memo = mList[position]
                                chatServiceOrderAdapter?.setIndex(index)
                                // Choosing the last entry shows the input area and raises the
                                // keyboard; any other entry hides both, but text already typed
                                // remains in et.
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
