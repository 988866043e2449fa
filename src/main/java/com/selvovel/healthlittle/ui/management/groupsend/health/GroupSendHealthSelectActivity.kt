/*
 * Lets the user review a product list passed in through the intent, change quantities, remove
 * items and submit them. onCreate reads the extras, fills mToData, shows the total and wires the
 * row clicks, which edit the same list and recompute the price through totalPrie. The submit click
 * decides the request mode and calls initWXHttp. handleResult then either shares a mini-program
 * card or calls sendGroupMessage, and both paths end by calling finishAllPages. The back button
 * instead returns the edited list to the caller with result code 1.
 */
package com.selvovel.healthlittle.ui.management.groupsend.health

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.ClickGuard
import utils.MiniProgramShare
import utils.PriceFormat
import utils.ResponseUtils
import utils.StringUtils
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.SelectHealthAdapter
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendSelectHealthBinding
import com.selvovel.healthlittle.dialog.HealthExceptionDialogFragment
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.entity.SelectHealthEntity
import com.selvovel.healthlittle.entity.SelectHealthReusultEntity
import com.selvovel.healthlittle.ui.home.medicine.health.h5.HealthDetialsActivity
import com.selvovel.healthlittle.ui.management.groupsend.SectorSendUserActivity
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class GroupSendHealthSelectActivity : BaseActivity(), View.OnClickListener {

    /**
     * The adapter is built on the same mToData instance, so edits to mToData followed by
     * notifyDataSetChanged are enough to refresh the rows.
     */
    private var selectHealthAdapter: SelectHealthAdapter? = null
    /**
     * This list is edited in place by quantity changes and removals, serialized on submit, and
     * returned as the "mToData" extra on back.
     */
    var mToData = ArrayList<HealthEntity.DataBean>()

    private lateinit var binding: ActivityGroupSendSelectHealthBinding

    /**
     * "groupSendWx" selects the mini-program share in handleResult, and "IM" or "Quick" relabels
     * the submit button.
     */
    var from: String? = null

    /**
     * Sent unchanged as the Receiver field of sendGroupMessage.
     */
    private var appoint_id: String? = null

    /**
     * Defaults to 1 when the extra is absent and is forwarded as the select_all form field.
     */
    private var select_all = 1

    var agency = 1

    /**
     * Every entry of mToData goes into the payload, whatever its buy flag, as its id plus buyNum
     * converted to a string. The type and is_experience values come from the submit branch in
     * onClick.
     */
    private fun initWXHttp(type: Int, is_experience: Int) {
        val desList = mutableListOf<SelectHealthEntity>()
        for (i in mToData.indices) {
            val bean = SelectHealthEntity().apply {
                drug = mToData[i].id
                count = mToData[i].buyNum.toString()
            }
            desList.add(bean)
        }
        val healthSelect = Gson().toJson(desList)
        // The request runs in lifecycleScope, so it stops when the activity is destroyed. The
        // loading dialog is dismissed on completion, including on error, and catch sends failures
        // to showThrowableHttpDialog, so collect only sees parsed results.
        lifecycleScope.launch {
            RxHttp.postForm(ApiUrlConfig.prescriptionUrl())
                .add("prescription", healthSelect)
                .add("type", type.toString())
                .add("agency", agency.toString())
                .add("is_experience", is_experience)
                .toFlow<SelectHealthReusultEntity>()
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { showThrowableHttpDialog(it) }
                .collect { handleResult(it) }
        }
    }

    /**
     * Closes the GroupSendHealthActivity and SectorSendUserActivity instances tracked by
     * AppManager, then this activity.
     */
    private fun finishAllPages(activity: GroupSendHealthSelectActivity) {
        AppManager.get().finishActivity(GroupSendHealthActivity::class.java)
        AppManager.get().finishActivity(SectorSendUserActivity::class.java)
        activity.finish()
    }

    /**
     * Code 1 is success and code 2 shows data_tips in an exception dialog. Any other code does
     * nothing and leaves the screen open.
     */
    private fun handleResult(it: SelectHealthReusultEntity) {
        when (ResponseUtils.getCode(it)) {
            1 -> {
                when {
                    // Kotlin's nullable equals returns false for a null from, so a missing extra
                    // falls through to sendGroupMessage.
                    from.equals("groupSendWx") -> {
                        val wechatData = it.data.Sendwechat
                        // The trailing lambda passed to share is the only place this branch calls
                        // finishAllPages.
                        MiniProgramShare.share(
                            wechatData.webpageUrl,
                            wechatData.miniprogramType,
                            wechatData.userName,
                            wechatData.path,
                            wechatData.title,
                            wechatData.desc,
                            wechatData.withShareTicket,
                            ContextCompat.getDrawable(this, R.drawable.drug_send)
                        ) { finishAllPages(this) }
                    }
                    else -> {
                        // The server's quickid becomes the text content of the group message.
                        sendGroupMessage(it.data.quickid.toString())
                    }
                }
            }
            2 -> {
                HealthExceptionDialogFragment(it.data_tips).build(supportFragmentManager)
            }
        }
    }

    /**
     * The pages are closed only from the tip's callback on code 1. Other codes leave the user on
     * this screen with nothing shown.
     */
    private fun showMessage(it: BaseEntity) {
        when (ResponseUtils.getCode(it)) {
            1 -> {
                MsgTips.showWithCallback(it.msg) {
                    finishAllPages(this)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun totalPrie() {
        var total = 0.0
        for (i in mToData.indices) {
            if (mToData[i].buy) {
                if (mToData[i].buyNum == 0) {
                    mToData[i].buyNum = 1
                }
                total += mToData[i].price * mToData[i].buyNum
            }
        }
        binding.tvTotalPrice.text = "¥" + PriceFormat.format(total)
        if (total <= 0.0) {
            binding.tvActionSumbit.setBackgroundColor(0xff999999.toInt())
        } else {
            binding.tvActionSumbit.setBackgroundColor(0xff2683fe.toInt())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendSelectHealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        from = intent.getStringExtra("from")
        appoint_id = intent.getStringExtra("appoint_id")
        select_all = intent.getIntExtra("select_all", 1)
        agency = intent.getIntExtra("agency", 1)

        binding.rlFinish.visibility = View.VISIBLE
        binding.rlFinish.setOnClickListener(this)

        binding.rcList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.head.text = "推荐产品"
        binding.tvActionSumbit.setOnClickListener(this)

        binding.tvActionSumbit.run {
            // The button keeps its layout text unless from is exactly "IM" or "Quick".
            if (!StringUtils.isEmpty(from) && (from == "IM" || from == "Quick")) {
                text = "发送"
            }
        }

        // A null or empty extra leaves mToData empty. Submit then does nothing, and back returns
        // an empty list.
        val datas = intent?.getParcelableArrayListExtra<HealthEntity.DataBean>("mToData")
        if (datas?.isNotEmpty() == true) {
            mToData.addAll(datas)
        }

        // 计算总价
        var total = 0.0
        // Applies the same rule as totalPrie, including raising a buyNum of 0 to 1.
        for (i in mToData.indices) {
            if (mToData[i].buy) {
                if (mToData[i].buyNum == 0) {
                    mToData[i].buyNum = 1
                }
                total += mToData[i].price * mToData[i].buyNum
            }
        }

        // 显示金额
        binding.tvTotalPrice.text = "¥" + PriceFormat.format(total)

        selectHealthAdapter = SelectHealthAdapter(R.layout.item_health_select, mToData)
        binding.rcList.adapter = selectHealthAdapter
        selectHealthAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_add -> {
                    // An item with is_experience set cannot go above a quantity of 1.
                    if (mToData[position].buyNum == 1
                        && mToData[position].is_experience
                    ) {
                        MsgTips.show("数字疗法（CBTI）开具数量仅限1次")
                        return@setOnItemChildClickListener
                    }
                    mToData[position].buyNum = mToData[position].buyNum + 1
                    selectHealthAdapter?.notifyDataSetChanged()
                    totalPrie()
                }
                R.id.rl_del -> {
                    // A quantity never drops below 1 here; removing an item is done only through a
                    // long press.
                    if (mToData[position].buyNum <= 1) {
                        MsgTips.show("数量最小为1，删除请长按")
                        return@setOnItemChildClickListener
                    }
                    mToData[position].buyNum = mToData[position].buyNum - 1
                    selectHealthAdapter?.notifyDataSetChanged()
                    totalPrie()
                }
                R.id.rl_imag -> {
                    val intent = Intent(this, HealthDetialsActivity::class.java)
                    intent.putExtra("id", mToData[position].id)
                    intent.putExtra("name", mToData[position].name)
                    startActivity(intent)
                }
            }
        }
        // The dialog uses the position from when the long press happened, even if the list changes
        // before the user confirms.
        selectHealthAdapter?.setOnItemLongClickListener { _, view, position ->
            CustomDialogBuilder(this).create()
                .setMessage("是否删除当前产品？")
                .setPositiveButton("删除") {
                    // If ClickGuard rejects the long-press action, the dialog button does nothing
                    // and the item is kept.
                    if (!ClickGuard.canClickLongPress()) {
                        return@setPositiveButton
                    }
                    LoadingDialogHelper.show()
                    // If removeAt fails, for example on a stale position, the exception is ignored
                    // and the adapter is still refreshed.
                    try {
                        mToData.removeAt(position)
                        totalPrie()
                    } catch (_: Exception) {
                    }
                    selectHealthAdapter?.notifyDataSetChanged()
                    LoadingDialogHelper.dismiss()
                }
                .setNegativeButton("取消") {}
                .show()
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                if (!ClickGuard.canClick()) {
                    return
                }
                // Result code 1 carries the edited list back, so the caller sees the quantities
                // and removals made here.
                val intent = Intent()
                intent.putExtra("mToData", mToData)
                setResult(1, intent)
                finish()
            }
            R.id.tv_action_sumbit -> {
                if (!ClickGuard.canClick()) {
                    return
                }
                if (mToData.size == 0) return
                var type = 1
                var experience_content: String = ""
                // Any item with is_experience set switches to type 2. The last such item supplies
                // the dialog text.
                for (i in mToData.indices) {
                    if (mToData[i].is_experience) {
                        type = 2
                        experience_content = mToData[i].experience_content
                    }
                }
                // 将文本中的转义换行符替换为真实换行
                if (!StringUtils.isEmpty(experience_content)
                    && experience_content.contains("\\n")
                ) {
                    experience_content = experience_content.replace("\\n", "\n")
                }
                // Both dialog buttons send request type 1 and differ only in is_experience (1 or
                // 2). The type 2 value only decides whether this dialog appears.
                if (type == 2) {
                    CustomDialogBuilder(this).create()
                        .setMessage(experience_content)
                        .setPositiveButton("正常购买") { initWXHttp(1, 1) }
                        .setNeutralButton("免费3天") { initWXHttp(1, 2) }
                        .show()
                } else {
                    initWXHttp(1, 1)
                }
            }
        }
    }

    /**
     * 发送信息
     */
    fun sendGroupMessage(content: String) {
        // Posts the message with type "3", the stored appoint_id and select_all, and routes the
        // parsed result to showMessage.
        lifecycleScope.launch {
            RxHttp.postForm(ApiUrlConfig.sendMessageUrl())
                .add("Receiver", appoint_id)
                .add("type", "3")
                .add("content", content)
                .add("select_all", select_all)
                .toFlow<BaseEntity>()
                .onStart { LoadingDialogHelper.show() }
                .onCompletion { LoadingDialogHelper.dismiss() }
                .catch { showThrowableHttpDialog(it) }
                .collect { showMessage(it) }
        }
    }
}
