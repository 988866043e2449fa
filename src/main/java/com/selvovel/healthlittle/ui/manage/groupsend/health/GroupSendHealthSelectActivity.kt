/*
 * Shows the health products handed over in the "mToData" intent extra, lets the user change
 * quantities, remove items or open a product's detail page, and keeps a running total price. On
 * submit it posts the whole list as a prescription. When the caller's `from` is "groupSendWx", the
 * reply is shared as a WeChat mini-program card; otherwise the returned quickid is sent as a group
 * message. Both success paths close GroupSendHealthActivity, GroupSendSelectPatientActivity and
 * this screen. The back button instead returns the edited list to the caller with result code 1.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.health

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.SelectHealthAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendSelectHealthBinding
import com.selvovel.healthlittle.dialog.HealthExceptionDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.entity.SelectHealthEntity
import com.selvovel.healthlittle.entity.SelectHealthReusultEntity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.selvovel.healthlittle.ui.web.HealthDetailsActivity
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class GroupSendHealthSelectActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityGroupSendSelectHealthBinding
    /**
     * Read from the intent. "IM" or "Quick" relabels the submit button. "groupSendWx" picks the
     * WeChat share path after the prescription call; any other value, including null, leads to
     * sendGroupMessage.
     */
    var from: String? = null
    /**
     * Sent as the "Receiver" field by sendGroupMessage.
     */
    private var appoint_id: String? = null
    /**
     * Defaults to 1 when the extra is absent and is forwarded unchanged to sendGroupMessage.
     */
    private var select_all = 1
    private var selectHealthAdapter: SelectHealthAdapter? = null
    /**
     * The same list instance is given to the adapter, so changing an item here and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    var mToData: ArrayList<HealthEntity.DataBean> = ArrayList<HealthEntity.DataBean>()
    /**
     * Defaults to 1. It is sent with the prescription request and copied into the detail page
     * data.
     */
    var agency = 1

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

        binding.rcList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )


        binding.head.text = "推荐产品"
        binding.tvActionSumbit.setOnClickListener(this)
        if ( !StrUtil.isEmpty(from) && (from == "IM" || from == "Quick")) {
            binding.tvActionSumbit.text = "发送"
        }

        // The extra may be missing, which gives null. The list is filled only when the extra holds
        // at least one item.
        val intExtra: Collection<HealthEntity.DataBean>? =
            intent?.getParcelableArrayListExtra("mToData")
        if (intExtra != null && intExtra.isNotEmpty()) {
            mToData.addAll(intExtra)
        }
        // Computes the first total like totalPrie but leaves the button colour unchanged. Only
        // items with buy set count, and a buyNum of 0 is raised to 1. Example: 12.5 with buyNum 0
        // becomes 12.5 × 1, plus 3 with buyNum 2, for a total of 18.5.
        var totalPrice = 0.0
        for (i in 0 until mToData.size) {
            if (mToData[i].buy) {
                if (mToData[i].buyNum == 0) {
                    mToData[i].buyNum = 1
                }
                totalPrice += mToData[i].price * mToData[i].buyNum
            }
        }
        binding.tvTotalPrice.text = "¥" + DoubleUtils.toString(totalPrice)

        selectHealthAdapter = SelectHealthAdapter(
            R.layout.item_health_select,
            mToData
        )

        binding.rcList.adapter = selectHealthAdapter

        selectHealthAdapter?.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when (view.id) {
                    R.id.rl_add -> {
                        // Experience items are capped at a quantity of 1, so the add button does
                        // nothing beyond that.
                        if (mToData[position].buyNum == 1 && mToData[position].is_experience) {
                            MsgTips.showNormalTip("数字疗法（CBTI）开具数量仅限1次")
                            return
                        }
                        mToData[position].buyNum = mToData[position].buyNum + 1
                        selectHealthAdapter?.notifyDataSetChanged()
                        totalPrie()

                    }

                    R.id.rl_del -> {
                        // Quantity never drops below 1 through this button; removing an item is
                        // done only by long press.
                        if (mToData[position].buyNum <= 1) {
                            MsgTips.showNormalTip("数量最小为1，删除请长按")
                            return
                        }
                        mToData[position].buyNum = mToData[position].buyNum - 1
                        selectHealthAdapter?.notifyDataSetChanged()
                        totalPrie()
                    }

                    R.id.rl_imag -> {
                        // The detail page gets the same URL for viewing and sharing, built from
                        // the base address plus the product id.
                        val data = WebCommonData()
                        data?.id = mToData[position].id
                        data?.title = mToData[position].name
                        data?.url = Api.SEND_CODE_HEALTH_INFO + mToData[position].id
                        data?.shareUrl = Api.SEND_CODE_HEALTH_INFO + mToData[position].id
                        data?.agency = agency
                        data?.setIsShare(true)

                        val intent = Intent(
                            this@GroupSendHealthSelectActivity,
                            HealthDetailsActivity::class.java
                        )
                        intent.putExtra("WebCommonData", data)
                        startActivity(intent)
                    }


                }
            }
        })

        selectHealthAdapter?.setOnItemLongClickListener(object : OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                // Asks for confirmation before removing the pressed row; a cancel does nothing.
                CommonDialog(this@GroupSendHealthSelectActivity).builder()
                    .setTitle("是否删除当前产品？")
                    .setPositiveButton("删除") {
                        // The deletion runs only when ClickUtil.shake() returns true.
                        if (!ClickUtil.shake()){
                            return@setPositiveButton
                        }
                        Loading.showLoad()
                        // Any exception from removeAt or the recount is swallowed, so the refresh
                        // and hideLoad below still run.
                        try {
                            mToData.removeAt(position)
                            totalPrie()
                        } catch (e: Exception) {

                        }
                        selectHealthAdapter?.notifyDataSetChanged()
                        Loading.hideLoad()

                    }
                    .setNegativeButton("取消") {

                    }.show()
                // Returning false leaves the long-press event reported as unconsumed.
                return false
            }

        })
    }

    /**
     * Recalculates the total after every quantity change or removal. It also writes a buyNum of 1
     * back into any bought item that had 0. The submit button turns grey when the total is 0 or
     * less and blue otherwise. The button stays clickable, because onClick doesn't check the
     * total.
     */
    private fun totalPrie() {
        var totalPrice = 0.0
        for (i in 0 until mToData.size) {
            if (mToData[i].buy) {
                if (mToData[i].buyNum == 0) {
                    mToData[i].buyNum = 1
                }
                totalPrice += mToData[i].price * mToData[i].buyNum
            }
        }
        binding.tvTotalPrice.text = "¥" + DoubleUtils.toString(totalPrice)
        if (totalPrice <= 0.0) {
            binding.tvActionSumbit.setBackgroundColor(0xff999999.toInt())
        } else {
            binding.tvActionSumbit.setBackgroundColor(0xff2683fe.toInt())
        }
    }

    override fun onClick(v: View) {
        when (v?.id) {
            // Hands the possibly edited list back under "mToData" as a Serializable ArrayList with
            // result code 1.
            R.id.rl_finish -> {
                if (ClickUtil.interval()) {
                    val intent = Intent()
                    intent.putExtra("mToData", mToData as Serializable)
                    setResult(1, intent)
                    finish()
                }
            }

            R.id.tv_action_sumbit -> {
                if (ClickUtil.interval()) {

                    // With nothing in the list, submit does nothing.
                    if (mToData.size == 0) {
                        return
                    }
                    var dialogType = 1
                    var tips = ""
                    // Any experience item switches to the two-choice dialog. If several items are
                    // experience items, the last one's experience_content is shown.
                    for (i in 0 until mToData.size) {
                        if (mToData[i].is_experience) {
                            tips = mToData[i].experience_content
                            dialogType = 2
                        }
                    }
                    // Turn escaped "\n" sequences in the text into real line breaks
                    if (!StrUtil.isEmpty(tips) && tips.contains("\\n")) {
                        tips = tips.replace("\\n", "\n")
                    }
                    // The dialog maps "正常购买" to isExperience 1 and "免费3天" to 2. Lists without
                    // experience items go straight through with 1. Every caller shown passes type
                    // 1.
                    if (dialogType == 2) {

                        CommonDialog(this).builder().setTitle(tips)
                            .setPositiveButton("正常购买") {

                                initWXHttp(1, 1)

                            }
                            .setNegativeBuleButton("免费3天") {

                                initWXHttp(1, 2)
                            }
                            .show()
                    } else {
                        initWXHttp(1, 1)
                    }

                }
            }
        }

    }

    /**
     * Each entry carries the item's id as drug and its buyNum as a string count, for every item in
     * mToData regardless of its buy flag. The list is serialized to JSON with Gson and sent as the
     * "prescription" field.
     */
    private fun initWXHttp(type: Int, isExperience: Int) {
        var queryModes = ArrayList<SelectHealthEntity>()
        for (i in 0 until mToData.size) {
            var selectHealthEntity = SelectHealthEntity()
            selectHealthEntity.drug = mToData[i].id
            selectHealthEntity.count = mToData[i].buyNum.toString() + ""
            queryModes.add(selectHealthEntity)
        }
        var queryModesStr = Gson().toJson(queryModes)
        val mScope = lifecycleScope

        // lifecycleScope cancels the request if the activity is destroyed. onCompletion hides the
        // loader on success, error or cancel, and catch turns failures into the shared error
        // dialog.
        mScope.launch {
            RxHttp.postEncryptForm(Api.SEND_IM_PRODUCTPRESCRIBE)
                .add("prescription", queryModesStr)
                .add("type", type.toString())
                .add("agency", agency.toString())
                .add("is_experience", isExperience)
                .toFlow<SelectHealthReusultEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // isSuccess yields an Int. A 1 continues the flow, a 2 shows data_tips in an
                    // exception dialog, and any other value is ignored.
                    when (it.isSuccess()) {
                        1 -> {
                            if (from == "groupSendWx") {
                                // Every share field comes from data.Sendwechat; a null data throws
                                // here.
                                val webpageUrl: String = it.data!!.Sendwechat.webpageUrl
                                val miniprogramType: Int = it.data!!.Sendwechat.miniprogramType
                                val userName: String = it.data!!.Sendwechat.userName
                                val path: String = it.data!!.Sendwechat.path
                                val title: String = it.data!!.Sendwechat.title
                                val desc: String = it.data!!.Sendwechat.desc
                                val withShareTicket: Boolean =
                                    it.data!!.Sendwechat.withShareTicket
                                WXShareUtil.shareWxApp(
                                    webpageUrl,
                                    miniprogramType,
                                    userName,
                                    path,
                                    title,
                                    desc,
                                    withShareTicket,
                                    ContextCompat.getDrawable(this@GroupSendHealthSelectActivity, R.drawable.drug_send)
                                ) {
                                    // Runs in the share callback: closes the product list and
                                    // patient picker screens, then this one.
                                    AppManager.sAppManager
                                        .killActivity(GroupSendHealthActivity::class.java)
                                    AppManager.sAppManager
                                        .killActivity(GroupSendSelectPatientActivity::class.java)
                                    finish()
                                }
                            } else {
                                // The quickid from the reply becomes the content of the group
                                // message.
                                sendGroupMessage("${it.data!!.quickid}")
                            }
                        }

                        2 -> {
                            HealthExceptionDialogFragment(it.data_tips).build(supportFragmentManager)
                        }
                    }
                }
        }
    }


    /**
     * Posts a type "3" group message carrying `content` to the appoint_id receiver, along with
     * select_all. On success it shows the server's msg, and once the tip is dismissed it closes
     * the same screens as the WeChat path. Non-success replies produce no feedback here.
     */
    fun sendGroupMessage(content: String) {

        val mScope = lifecycleScope

        mScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_sendGroupMessage)
                .add("Receiver", appoint_id)
                .add("type", "3")
                .add("content", content)
                .add("select_all", select_all)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    when (it.isSuccess()) {
                        1 -> {
                            MsgTips.showNormalTip(it.msg) {
                                AppManager.sAppManager
                                    .killActivity(GroupSendHealthActivity::class.java)
                                AppManager.sAppManager
                                    .killActivity(GroupSendSelectPatientActivity::class.java)
                                finish()
                            }
                        }
                    }
                }
        }
    }


}
