/*
 * Collects how a scale send is paid and shown, then asks the server for a scale code and delivers
 * it, either through a WeChat mini program share or as a group message. onCreate reads the intent
 * extras, fills the price and balance views and then calls getUnm, which replaces the count
 * dialog's default 0~10 range with the server's range. The status and page fields change through
 * clicks and are read only when submit is pressed. Submit checks the price, turns the json extra
 * into parallel comma-joined lists and posts them. On success, the activities of this send flow
 * are closed along with this one.
 */
package com.selvovel.healthlittle.ui.manage.groupsend.groupscale

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendScalePlayBinding
import com.selvovel.healthlittle.dialog.BottomTwoSelectDialogFragment
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CommonEntity
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.entity.ScaleCodeEntity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

class GroupSendScalePlayActivity : BaseActivity(), View.OnClickListener {
    /**
     * Payment choice: 0 by default or after rl_show01, 2 after rl_show02; any nonzero value
     * requires the balance to cover the price at submit and is posted as "status".
     */
    var status = 0
    /**
     * Only the value "groupSendWx" selects the WeChat share path; any other value, null included,
     * since Kotlin's nullable equals returns false here, goes to sendGroupMessage.
     */
    var from: String? = null
    /**
     * Visibility choice, first from the "page" extra and later from the two-option dialog; 0 shows
     * the not-allowed label and the value is posted as "is_type".
     */
    var page = 0
    private var agency = 1

    lateinit var binding: ActivityGroupSendScalePlayBinding
    private var price: String? = null
    /**
     * Balance from the current user's experience_gold, compared with the entered whole-number
     * price when status is nonzero.
     */
    private var experience = 0.0
    /**
     * Gson text of a MeasureBean list, parsed only when submit is pressed.
     */
    private var json: String? = null
    /**
     * Passed unchanged to the group message request as "select_all".
     */
    private var select_all = 0
    /**
     * Receiver of the group message request.
     */
    private var appoint_id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendScalePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("支付方式", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.show()

        // Missing extras fall back to 0 for select_all and page, 1 for agency and null for the
        // strings.
        select_all = intent.getIntExtra("select_all", 0)
        appoint_id = intent.getStringExtra("appoint_id")
        from = intent.getStringExtra("from")
        agency = intent.getIntExtra("agency", 1)
        json = intent.getStringExtra("json")
        price = intent.getStringExtra("price")
        page = intent.getIntExtra("page", 0)

        if (page == 0) {
            binding.tvAllowed.setText("不允许被试查看")
        } else {
            binding.tvAllowed.setText("允许被试查看")
        }

        // Fallback count dialog limited to 0..10; getUnm rebinds this click with the server's min
        // and max once its request succeeds.
        binding.rlUnm.setOnClickListener {
            EtServiceNumDialogFragment(0, 10, binding.tvUnm.text.toString(), "设置赠送条数(0~10)") {
                binding.tvUnm.setText(it)
            }.build(supportFragmentManager)
        }
        experience = UserManager.getUser().experience_gold.toDouble()
        // Prefills the editable price with the "price" extra after passing it through
        // StrUtil.toStr.
        EditTextUtil.toEnd(StrUtil.toStr(price), binding.etPrice)
        // A balance of zero or below shows 0 with a different text colour; submit still rechecks
        // the balance against the price.
        if (experience <= 0) {
            binding.tvBalance.text = "余额：0元"
            binding.tvBalance.setTextColor(-3223858);
            binding.rlShow02.isClickable = false //不可点击
        } else {
            binding.tvBalance.text = "余额：" + UserManager.getUser().experience_gold + "元"
        }

        binding.rlShow01.setOnClickListener(this)
        binding.rlShow02.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        // The dialog result replaces page and the label is redrawn with the same 0/other rule used
        // in onCreate.
        binding.rlAllowed.setOnClickListener {
            BottomTwoSelectDialogFragment("不允许被试查看", "允许被试查看") {
                page = it
                if (page == 0) {
                    binding.tvAllowed.setText("不允许被试查看")
                } else {
                    binding.tvAllowed.setText("允许被试查看")
                }
            }.build(supportFragmentManager)
        }
        // Runs after all views are bound, so a successful reply can overwrite tvUnm and the rlUnm
        // listener.
        getUnm()
    }

    /**
     * Fetches the gift message count and its allowed range, showing the loading view from start to
     * completion; a failed request goes to showThrowableHttpDialog, and a success with data sets
     * tvUnm to num and rebinds rlUnm.
     */
    private fun getUnm() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getScaleNum)
                .toFlow<CommonEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                    // Ends only the catch lambda, so the flow completes without emitting and
                    // collect never runs for a failed request.
                    return@catch
                }
                .collect { entity ->
                    when (entity.isSuccess()) {
                        // Only result 1 is handled; any other isSuccess value leaves tvUnm and the
                        // dialog range unchanged.
                        1 -> {
                            if (entity.data != null) {
                                binding.tvUnm.setText(entity.data.num)
                                // Replaces the fixed 0..10 listener from onCreate, so the dialog
                                // title and limits follow entity.data.min and max.
                                binding.rlUnm.setOnClickListener {
                                    EtServiceNumDialogFragment(
                                        entity.data.min,
                                        entity.data.max,
                                        binding.tvUnm.text.toString(),
                                        "设置赠送条数(${entity.data.min}~${entity.data.max})"
                                    ) {
                                        binding.tvUnm.setText(it)
                                    }.build(supportFragmentManager)
                                }
                            }
                        }

                    }
                }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Works like a radio pair: tapping the selected row again changes nothing, and tapping
            // the other one swaps status between 0 and 2 and swaps the two icons.
            R.id.rl_show01 -> if (status != 0) {
                status = 0
                binding.imShow01.setImageResource(R.mipmap.xuan)
                binding.imShow02.setImageResource(R.mipmap.off)
            }
            R.id.rl_show02 -> if (status != 2) {
                status = 2
                binding.imShow01.setImageResource(R.mipmap.off)
                binding.imShow02.setImageResource(R.mipmap.xuan)
            }
            // Checks run in this order and each failure shows a tip and returns: the price must
            // parse as a whole number, be at least 5, and fit the balance when status is nonzero.
            R.id.tv_submit -> {
                //修改价格
                var number: String = binding.etPrice.text.toString()
                // A blank field becomes "0", which then fails the minimum check below, so a blank
                // price is never posted.
                if (StrUtil.isEmpty(number)) {
                    number = "0"
                }
                // toIntOrNull accepts only whole-number text, so input such as "5.5" or a value
                // beyond Int range gives null and is rejected here.
                val intPrice = number.toIntOrNull()
                if (intPrice == null) {
                    MsgTips.showNormalTip("请输入正确的价格")
                    return
                }
                // Example: "4" is rejected here, while "5" passes on to the balance check.
                if (intPrice < 5) {
                    MsgTips.showNormalTip("修改价格不可低于5元")
                    return
                }
                // Example: status 2, balance 3.0 and price 5 gives 3.0 < 5, so the send stops with
                // an insufficient balance tip.
                if (status != 0 && experience < intPrice) {
                    MsgTips.showNormalTip("代金券余额不足")
                    return
                }
                // Gson returns null for null json, which skips the block below, so nothing is sent
                // and no tip is shown.
                val gson = Gson()
                val list: List<Defaultscale.DataBean.MeasureBean>? =
                    gson.fromJson(json, object : TypeToken<List<Defaultscale.DataBean.MeasureBean>>() {}.type)
                val zList: MutableList<String> = ArrayList()
                val tList: MutableList<String> = ArrayList()
                val prices: MutableList<String> = ArrayList()
                val measShowNames: MutableList<String> = ArrayList()
                val allMeasIds: MutableList<String> = ArrayList()


                if (list != null) {
                    var i = 0
                    val size = list.size
                    // Builds parallel lists in the same order as the json; measure_type 0 ids go
                    // to zList, type 1 ids go to tList, and every id, whatever its type, goes to
                    // allMeasIds.
                    while (i < size) {
                        allMeasIds.add(list[i].measure_id)
                        measShowNames.add(list[i].measure_name)
                        prices.add(list[i].price.toString())
                        if (list[i].measure_type == 0) {
                            zList.add(list[i].measure_id)
                        } else if (list[i].measure_type == 1) {
                            tList.add(list[i].measure_id)
                        }
                        i++
                    }
                    // Example: two measures "a" (type 0) and "b" (type 1) give measureZ "a",
                    // measureT "b" and measure "a,b", and the prices join in the same order.
                    val measureZ: String = toString(zList)
                    val measureT: String = toString(tList)
                    val measure: String = toString(allMeasIds)
                    val priceString: String = toString(prices)
                    val measureName: String = toString(measShowNames)

                    // Posts the joined lists with the validated price as "money", the payment
                    // choice, the visibility and the current gift count text as msg_num.
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.APP_GAUGE_QRCODE)
                            .add("measure_id_z", measureZ)
                            .add("measure_id_t", measureT)
                            .add("measure_id", measure)
                            .add("price", priceString)
                            .add("money", intPrice.toString())
                            .add("status", status.toString())
                            .add("is_type", page.toString())
                            .add("measure_name", measureName)
                            .add("msg_num", binding.tvUnm.text.toString())
                            .toFlow<ScaleCodeEntity>()
                            .onStart { Loading.showLoad() }
                            .onCompletion { Loading.hideLoad() }
                            .catch {
                                showThrowableHttpDialog(it)
                                return@catch
                            }
                            .collect {
                                when (it.isSuccess()) {
                                    1 -> {
                                        SoftHideKeyBoardUtil.hideKeyBoard(binding.etPrice)
                                        // The server reply carries both share data and g_id; which
                                        // one is used depends only on the "from" extra.
                                        if (from.equals("groupSendWx")) {
                                            //通过微信
                                            WXShareUtil.shareWxApp(it.data.Sendwechat.webpageUrl,
                                                it.data.Sendwechat.miniprogramType,
                                                it.data.Sendwechat.userName,
                                                it.data.Sendwechat.path,
                                                it.data.Sendwechat.title,
                                                it.data.Sendwechat.desc,
                                                it.data.Sendwechat.withShareTicket,
                                                ContextCompat.getDrawable(
                                                    this@GroupSendScalePlayActivity,
                                                    R.drawable.scale_send
                                                )
                                            ) {
                                                // Runs in the share completion callback and closes
                                                // the patient selection and scale screens of this
                                                // flow before finishing itself.
                                                AppManager.sAppManager
                                                    .killActivity(GroupSendSelectPatientActivity::class.java)
                                                AppManager.sAppManager
                                                    .killActivity(GroupSendScaleActivity::class.java)
                                                AppManager.sAppManager
                                                    .killActivity(GroupSendScaleSectorActivity::class.java)
                                                finish()
                                            }
                                        } else {
                                            // The server's g_id becomes the group message content.
                                            sendGroupMessage(it.data.g_id)
                                        }
                                    }
                                }
                            }
                    }
                }
            }


        }
    }


    /**
     * Posts the scale code as a type "4" group message to appoint_id with select_all unchanged; on
     * result 1 it shows the server message, and the tip's callback closes the same three
     * activities and then this one.
     */
    fun sendGroupMessage(content: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_sendGroupMessage)
                .add("Receiver", appoint_id)
                .add("type", "4")
                .add("content", content)
                .add("select_all", select_all)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                    return@catch
                }
                .collect {
                    when (it.isSuccess()) {
                        1 -> {
                            MsgTips.showNormalTip(it.msg) {
                                AppManager.sAppManager
                                    .killActivity(GroupSendSelectPatientActivity::class.java)
                                AppManager.sAppManager
                                    .killActivity(GroupSendScaleActivity::class.java)
                                AppManager.sAppManager
                                    .killActivity(GroupSendScaleSectorActivity::class.java)
                                finish()
                            }
                        }
                    }
                }
        }
    }


    /**
     * Joins items with commas and no trailing comma, returning "" for null or empty input; for
     * example ["1","2","3"] gives "1,2,3" and ["1"] gives "1". Its List parameter makes it an
     * overload, not Any.toString.
     */
    fun toString(list: List<String>?): String {
        // List转成  "1,2,3"
        val sb = StringBuilder()
        if (list == null || list.isEmpty()) {
            return ""
        }
        for (i in list.indices) {
            if (i < list.size - 1) {
                sb.append(list[i] + ",")
            } else {
                sb.append(list[i])
            }
        }
        return sb.toString()
    }

}
