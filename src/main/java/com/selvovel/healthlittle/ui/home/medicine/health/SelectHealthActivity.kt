/*
 * A screen for reviewing products that were chosen earlier, changing their quantities, removing
 * them, and then sending them as a recommendation. onCreate loads the list from the "mToData"
 * extra into mData and shows the starting total. Adapter click handlers change buyNum on mData
 * entries in place and call totalPrie to recompute the total. onClick either hands mData back to
 * the caller or submits it. The submit path is picked from the "from" extra: "IM" goes to
 * initHttp, "Quick" to initChatHttp and anything else to initWXHttp. All three post the same
 * endpoint, each with a different type code.
 */
package com.selvovel.healthlittle.ui.home.medicine.health

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.SelectHealthAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivitySelecthealthBinding
import com.selvovel.healthlittle.dialog.HealthExceptionDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.HealthEntity
import com.selvovel.healthlittle.entity.SelectHealthEntity
import com.selvovel.healthlittle.entity.SelectHealthReusultEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickDrugActivity
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListNotRemoveActivity
import com.selvovel.healthlittle.ui.web.HealthDetailsActivity
import com.selvovel.healthlittle.ui.web.model.WebCommonData
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.DoubleUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import rxhttp.RxHttp
import rxhttp.toFlow
import java.io.Serializable

class SelectHealthActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivitySelecthealthBinding
    /**
     * Entries are declared nullable, but every access below uses !!, so the code expects every
     * entry to be non-null; buyNum and the list itself are changed in place by the handlers.
     */
    var mData = ArrayList<HealthEntity.DataBean?>() //之前选择过的产品
    private var selectHealthAdapter: SelectHealthAdapter? = null

    /**
     * from picks the submit path: "IM" uses initHttp (type 2), "Quick" uses initChatHttp (type 3),
     * and null or any other value uses initWXHttp (type 1).
     */
    private var from: String? = null
    var user: String? = null
    var chat_home: String? = null
    var agency = 1
    var lastid: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelecthealthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()

        from = intent.getStringExtra("from")
        user = intent.getStringExtra("user")
        chat_home = intent.getStringExtra("chat_home")
        // agency defaults to 1 when the extra is absent and is forwarded unchanged to the details
        // page and to every submit request.
        agency = intent.getIntExtra("agency", 1)
        lastid = intent.getStringExtra("lastid")
        binding.rlFinish.visibility = View.VISIBLE
        binding.rlFinish.setOnClickListener(this)
        binding.rcList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.head.text = "推荐产品"

        binding.tvActionSumbit.setOnClickListener(this)

        // Only the button label changes here; the submit path itself is chosen again from from
        // inside onClick.
        if (!StrUtil.isEmpty(from) && (from.equals("IM") || from.equals("Quick"))) {
            binding.tvActionSumbit.text = "发送"
        }

        val tempmData = intent?.getParcelableArrayListExtra<HealthEntity.DataBean>("mToData")
        if (tempmData != null) {
            if (!tempmData.isEmpty()) {
                // Inserting at mData.size appends, so the incoming items follow any entries
                // already present, which is none on a fresh create.
                mData.addAll(mData.size, tempmData)
            }
        }

        // Same rule as totalPrie: only entries with buy set count, and a buyNum of 0 is raised to
        // 1 first. Example: 12.5 with buyNum 2 plus 3.0 with buyNum 0 gives 25.0 + 3.0 = 28.0.
        // Unlike totalPrie, this pass does not set the submit button colour.
        var totalPrice = 0.00

        for (i in 0 until mData.size) {
            if (mData[i]!!.buy) {
                if (mData[i]!!.buyNum == 0) {
                    mData[i]!!.buyNum = 1
                }
                totalPrice += mData[i]!!.price * mData[i]!!.buyNum
            }
        }
        binding.tvTotalPrice.text = "¥" + DoubleUtils.toString(totalPrice)

        selectHealthAdapter = SelectHealthAdapter(R.layout.item_health_select, mData)
        binding.rcList.adapter = selectHealthAdapter
        selectHealthAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            if (id == R.id.rl_add) {
                //如果是数字疗法，只能购买一次
                if (mData[position]!!.buyNum == 1 && mData[position]!!.is_experience) {
                    MsgTips.showNormalTip("数字疗法（CBTI）开具数量仅限1次")
                    return@setOnItemChildClickListener
                }
                // The count is changed on the shared entry, so the list is redrawn in full and the
                // total is recomputed straight after.
                mData[position]!!.buyNum = mData[position]!!.buyNum + 1
                selectHealthAdapter?.notifyDataSetChanged()
                totalPrie()

            } else if (id == R.id.rl_del) {
                // Decrement stops at 1; removing an item is done only through the long-press
                // dialog below.
                if (mData[position]!!.buyNum <= 1) {
                    MsgTips.showNormalTip("数量最小为1，删除请长按")
                    return@setOnItemChildClickListener
                }
                mData[position]!!.buyNum = mData[position]!!.buyNum - 1
                selectHealthAdapter?.notifyDataSetChanged()
                totalPrie()
            } else if (id == R.id.rl_imag) {
                val imageData = WebCommonData()
                imageData.id = mData[position]!!.id
                imageData.title = mData[position]!!.name
                // The details page gets the same URL as both the page and share address, built
                // from Api.SEND_CODE_HEALTH_INFO and the item id.
                imageData.url = Api.SEND_CODE_HEALTH_INFO + mData[position]!!.id
                imageData.shareUrl = Api.SEND_CODE_HEALTH_INFO + mData[position]!!.id
                imageData.agency =agency
                imageData.setIsShare(true)
                var it = Intent(this, HealthDetailsActivity::class.java)
                it.putExtra("WebCommonData",imageData)
                startActivity(it)
            }
        }

        // Long press asks for confirmation before removing the entry at that position; the
        // listener returns false straight away, before the user answers.
        selectHealthAdapter?.setOnItemLongClickListener { adapter, view, position ->
            CommonDialog(this@SelectHealthActivity)
                .builder()
                .setTitle("是否删除当前产品？")
                .setPositiveButton("删除") { v ->
                    if (!ClickUtil.shake()) {
                        return@setPositiveButton
                    }
                    Loading.showLoad()
                    // Any exception from the removal or the recompute is swallowed, and the list
                    // is still redrawn and the loading indicator hidden afterwards.
                    try {
                        mData.removeAt(position)
                        totalPrie()
                    } catch (e: Exception) {
                    }
                    selectHealthAdapter?.notifyDataSetChanged()
                    Loading.hideLoad()
                }
                .setNegativeButton("取消") {}
                .show()
            false
        }
    }


    /**
     * Recomputes the total from scratch over every entry with buy set, raising any buyNum of 0 to
     * 1 as it goes. It then greys the submit button when the total is 0 or less and turns it blue
     * otherwise. For example, when no entry has buy set the total is 0 and the button turns grey.
     */
    private fun totalPrie() {
        var totalPrice = 0.00

        for (i in 0 until mData.size) {
            if (mData[i]!!.buy) {
                if (mData[i]!!.buyNum == 0) {
                    mData[i]!!.buyNum = 1
                }
                totalPrice += mData[i]!!.price * mData[i]!!.buyNum
            }
        }
        binding.tvTotalPrice.text = "¥" + DoubleUtils.toString(totalPrice)

        if (totalPrice <= 0) {
            binding.tvActionSumbit.setBackgroundColor(0xFF999999.toInt())
        } else {
            binding.tvActionSumbit.setBackgroundColor(0xFF2683FE.toInt())
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rl_finish) {
            if (ClickUtil.interval()) {
                val intent = Intent()
                // The whole current list, including quantity changes and removals, goes back to
                // the caller under "mToData" with result code 1.
                intent.putExtra("mToData", mData as Serializable)
                setResult(1, intent)
                finish()
            }
        } else if (id == R.id.tv_action_sumbit) {
            // ClickUtil.interval decides whether this click is acted on; a rejected click does
            // nothing.
            if (!ClickUtil.interval()) {
                return
            }

            //推荐的产品如果有数字疗法，一次只能推荐免费3天或者正常购买
            if (mData.size == 0) {

                return
            }

            // isCBTI becomes 2 when any entry is_experience. tips keeps the experience_content of
            // the last such entry in list order, so with two such items only the second one's text
            // is shown.
            var isCBTI = 1
            var tips = ""

            for (i in 0 until mData.size) {
                if (mData[i]!!.is_experience) {
                    tips = mData[i]!!.experience_content
                    isCBTI = 2
                }
            }



            // The text may hold a literal backslash followed by n; this turns each such pair into
            // a real line break before it is used as the dialog title.
            if (!StrUtil.isEmpty(tips) && tips.contains("\\n")) {
                tips = tips.replace("\\n", "\n")
            }

            // The dialog maps its two buttons to isExperience 1 ("正常购买") or 2 ("免费3天"), on the
            // same path that from selects. Without an experience item, isExperience is always 1.
            if (isCBTI == 2) {
                CommonDialog(this@SelectHealthActivity)
                    .builder()
                    .setTitle(tips)
                    .setPositiveButton("正常购买") {
                        if (!StrUtil.isEmpty(from) && from.equals("IM")) {
                            initHttp(2, 1)
                            return@setPositiveButton
                        }

                        if (!StrUtil.isEmpty(from) && from.equals("Quick")) {
                            initChatHttp(3, 1)
                            return@setPositiveButton
                        }

                        initWXHttp(1, 1)
                    }
                    .setNegativeBuleButton("免费3天") {
                        if (!StrUtil.isEmpty(from) && from.equals("IM")) {
                            initHttp(2, 2)
                            return@setNegativeBuleButton
                        }

                        if (!StrUtil.isEmpty(from) && from.equals("Quick")) {
                            initChatHttp(3, 2)
                            return@setNegativeBuleButton
                        }

                        initWXHttp(1, 2)
                    }
                    .show()
            } else {
                if (!StrUtil.isEmpty(from) && from.equals("IM")) {
                    initHttp(2, 1)
                    return
                }

                if (!StrUtil.isEmpty(from) && from.equals("Quick")) {
                    initChatHttp(3, 1)
                    return
                }
                initWXHttp(1, 1)
            }

        }
    }

    /**
     * Sends every entry's id and quantity as a JSON list, together with user, chat_home and the
     * consultation id, with type 3. It acts only when isSuccess returns 1. In that case it shows
     * the server message, and after the tip callback it closes QuickDrugActivity,
     * PatientListNotRemoveActivity, HealthActivity and this screen. Any other result does nothing
     * in collect.
     */
    private fun initChatHttp(type: Int, isExperience: Int) {
        val result: MutableList<SelectHealthEntity?> = ArrayList<SelectHealthEntity?>()
        for (i in 0 until mData.size) {
            val entity = SelectHealthEntity()
            entity.drug = mData[i]!!.id
            // Quantities are sent as text, so a buyNum of 2 becomes "2".
            entity.count = mData[i]!!.buyNum.toString() + ""
            result.add(entity)
        }
        val str = Gson().toJson(result)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SEND_IM_PRODUCTPRESCRIBE)
                .add("prescription", str)
                .add("user", user + "")
                .add("chat_home", chat_home + "")
                .add("inquiry_id", StrUtil.toStr(lastid))//问诊单号
                .add("type", type.toString() + "")
                .add("agency", agency.toString() + "")
                .add("is_experience", isExperience)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { cause -> Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                //组装 rxjava 加载类似的风格
                .collect { it ->
                    if (isSuccess(it) == 1) {
                        MsgTips.showNormalTip(it!!.msg) {
                            AppManager.sAppManager.killActivity(QuickDrugActivity::class.java)
                            AppManager.sAppManager
                                .killActivity(PatientListNotRemoveActivity::class.java)
                            AppManager.sAppManager.killActivity(HealthActivity::class.java)
                            finish()
                        }
                    }
                }
        }
    }

    /**
     * Same payload and endpoint as the other submit paths, but with type 1 and no user or
     * consultation fields. The reply is parsed into SelectHealthReusultEntity. A result of 1 opens
     * HealthZxingActivity with the image, order and drug details. A result of 2 shows
     * HealthExceptionDialogFragment with data_tips, and other values are ignored.
     */
    private fun initWXHttp(type: Int, isExperience: Int) {
        val result: MutableList<SelectHealthEntity?> = ArrayList()
        for (i in 0 until mData.size) {
            val entity = SelectHealthEntity()
            entity.drug = mData[i]!!.id
            entity.count = mData[i]!!.buyNum.toString() + ""
            result.add(entity)
        }
        val str = Gson().toJson(result)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SEND_IM_PRODUCTPRESCRIBE)
                .add("prescription", str)
                .add("type", type.toString() + "")
                .add("agency", agency.toString() + "")
                .add("is_experience", isExperience)
                .toFlow<SelectHealthReusultEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { cause -> Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                //组装 rxjava 加载类似的风格
                .collect {
                    when (isSuccess(it)) {
                        1 -> {
                            val intent = Intent(
                                this@SelectHealthActivity,
                                HealthZxingActivity::class.java
                            )
                            intent.putExtra("zxingImagKey", it.data.img.toString() + "")
                            intent.putExtra("zxingorderKey", it.data.order.toString() + "")
                            // zxingnumKey carries the full drug count, while the branches below
                            // pass at most the first five entries. With 7 drugs, zxingnumKey is
                            // "7" and only zxingTv1Key to zxingTv5Key are set.
                            intent.putExtra("zxingnumKey", it.data.drug.size.toString() + "")

                            // Each branch adds one more zxingTvNKey in order; an empty drug list
                            // adds none of them.
                            if (it.data.drug.size == 1) {
                                intent.putExtra("zxingTv1Key", it.data.drug[0].toString() + "")
                            } else if (it.data.drug.size == 2) {
                                intent.putExtra("zxingTv1Key", it.data.drug[0].toString() + "")
                                intent.putExtra("zxingTv2Key", it.data.drug[1].toString() + "")
                            } else if (it.data.drug.size == 3) {
                                intent.putExtra("zxingTv1Key", it.data.drug[0].toString() + "")
                                intent.putExtra("zxingTv2Key", it.data.drug[1].toString() + "")
                                intent.putExtra("zxingTv3Key", it.data.drug[2].toString() + "")
                            } else if (it.data.drug.size == 4) {
                                intent.putExtra("zxingTv1Key", it.data.drug[0].toString() + "")
                                intent.putExtra("zxingTv2Key", it.data.drug[1].toString() + "")
                                intent.putExtra("zxingTv3Key", it.data.drug[2].toString() + "")
                                intent.putExtra("zxingTv4Key", it.data.drug[3].toString() + "")
                            } else if (it.data.drug.size >= 5) {
                                intent.putExtra("zxingTv1Key", it.data.drug[0].toString() + "")
                                intent.putExtra("zxingTv2Key", it.data.drug[1].toString() + "")
                                intent.putExtra("zxingTv3Key", it.data.drug[2].toString() + "")
                                intent.putExtra("zxingTv4Key", it.data.drug[3].toString() + "")
                                intent.putExtra("zxingTv5Key", it.data.drug[4].toString() + "")
                            }
                            startActivity(intent)
                        }
                        2 -> {
                            var dialog = HealthExceptionDialogFragment(it.data_tips)
                            dialog.build(supportFragmentManager)
                        }
                    }
                }
        }
    }

    /**
     * The reply is read as raw text and parsed here by hand. On code "1", the "data" object is
     * re-serialised and posted on EventBus as CommonEntity(12, data), then HealthActivity and this
     * screen are closed. Otherwise the server msg is shown.
     */
    private fun initHttp(type: Int, isExperience: Int) {
        val result: MutableList<SelectHealthEntity?> = ArrayList<SelectHealthEntity?>()
        for (i in 0 until mData.size) {
            val entity = SelectHealthEntity()
            entity.drug = mData[i]!!.id
            entity.count = mData[i]!!.buyNum.toString() + ""
            result.add(entity)
        }
        val str = Gson().toJson(result)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SEND_IM_PRODUCTPRESCRIBE)
                .add("prescription", str)
                .add("type", type.toString() + "")
                .add("user", user + "")
                .add("agency", agency.toString() + "")
                .add("inquiry_id", lastid.toString() + "")//问诊单号
                .add("is_experience", isExperience)
                .toFlow<String>()
                .onStart { Loading.showLoad() }
                .onCompletion { cause -> Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                //组装 rxjava 加载类似的风格
                .collect {
                    try {
                        val jsonObject = JSONObject(it)
                        // JSONObject.getString turns a numeric 1 into "1", so both a number and a
                        // string code match here.
                        if (jsonObject.getString("code") == "1") {
                            val data = jsonObject.getJSONObject("data").toString()
                            EventBus.getDefault().post(CommonEntity(12, data))
                            AppManager.sAppManager.killActivity(HealthActivity::class.java)
                            finish()
                        } else {
                            val msg = jsonObject.getString("msg")
                            MsgTips.showNormalTip(msg)
                        }
                    } catch (e: JSONException) {
                        showThrowableHttpDialog(e)
                    }
                }
        }
    }

}
