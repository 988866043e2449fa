/*
 * Collects a weekly visiting schedule from a seven-by-three grid of cells and submits it, together
 * with applicant details passed in through the launching Intent, to an application endpoint.
 * onCreate reads the seven extras and stops setup if any of them is empty. Otherwise it wires each
 * grid cell to queryWeek with that cell's weekday and period indices. queryWeek toggles entries in
 * the shared mWeek list and repaints the cell, and postData serializes that list. Both the submit
 * button and the confirmed right title action call postData, and a successful response shows a
 * dialog that closes MaterialApplicationActivity and this screen.
 */
package com.selvovel.healthlittle.ui.my

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMaterialTimeBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.tip.DialogIns
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.WeekTable
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class MaterialTimeSetActivity : BaseActivity() {

    private lateinit var binding: ActivityMaterialTimeBinding
    private var commonDialog: CommonDialog? = null
    private var name: String? = null
    private var phone: String? = null
    private var address: String? = null
    private var province: String? = null
    private var city: String? = null
    private var area: String? = null
    private var business: String? = null
    /**
     * Holds at most one WeekTable per week and meridiem pair, because queryWeek removes an
     * existing match instead of adding a second one. Entries stay in click order, which is the
     * order sent to the server.
     */
    private val mWeek = ArrayList<WeekTable>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaterialTimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("填写出诊时间", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("不展示", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener { finish() }
            .setOnRightClickListener {
                if (ClickUtil.shake()) {
                    // Confirming calls postData with whatever mWeek holds at that moment. If no
                    // cells were toggled the list is empty, so the "time" field is left out of the
                    // request.
                    DialogIns().setTitle("确认不填写出诊时间").setRightListener { postData() }
                        .show(supportFragmentManager)
                }
            }
            .show()
        intent.apply {
            name = getStringExtra("name")
            phone = getStringExtra("phone")
            address = getStringExtra("address")
            province = getStringExtra("province")
            city = getStringExtra("city")
            area = getStringExtra("area")
            business = getStringExtra("business")
        }
        // When any extra is null or empty, a tip is shown and onCreate returns before the grid and
        // submit listeners are attached. The title bar has already been built by then, so its
        // right action can still reach postData.
        if (StrUtil.isEmpty(name) || StrUtil.isEmpty(phone) || StrUtil.isEmpty(address) || StrUtil.isEmpty(
                province
            ) ||
            StrUtil.isEmpty(city) || StrUtil.isEmpty(area) || StrUtil.isEmpty(business)
        ) {
            MsgTips.showNormalTip("数据异常")
            return
        }
        // Cell setXY passes weekday index X-1 and period index Y-1. For example, set52 passes w=4
        // and m=1, and these zero-based values are what WeekTable stores.
        binding.set11.setOnClickListener { queryWeek(binding.set11, 0, 0) }
        binding.set12.setOnClickListener { queryWeek(binding.set12, 0, 1) }
        binding.set13.setOnClickListener { queryWeek(binding.set13, 0, 2) }
        binding.set21.setOnClickListener { queryWeek(binding.set21, 1, 0) }
        binding.set22.setOnClickListener { queryWeek(binding.set22, 1, 1) }
        binding.set23.setOnClickListener { queryWeek(binding.set23, 1, 2) }
        binding.set31.setOnClickListener { queryWeek(binding.set31, 2, 0) }
        binding.set32.setOnClickListener { queryWeek(binding.set32, 2, 1) }
        binding.set33.setOnClickListener { queryWeek(binding.set33, 2, 2) }
        binding.set41.setOnClickListener { queryWeek(binding.set41, 3, 0) }
        binding.set42.setOnClickListener { queryWeek(binding.set42, 3, 1) }
        binding.set43.setOnClickListener { queryWeek(binding.set43, 3, 2) }
        binding.set51.setOnClickListener { queryWeek(binding.set51, 4, 0) }
        binding.set52.setOnClickListener { queryWeek(binding.set52, 4, 1) }
        binding.set53.setOnClickListener { queryWeek(binding.set53, 4, 2) }
        binding.set61.setOnClickListener { queryWeek(binding.set61, 5, 0) }
        binding.set62.setOnClickListener { queryWeek(binding.set62, 5, 1) }
        binding.set63.setOnClickListener { queryWeek(binding.set63, 5, 2) }
        binding.set71.setOnClickListener { queryWeek(binding.set71, 6, 0) }
        binding.set72.setOnClickListener { queryWeek(binding.set72, 6, 1) }
        binding.set73.setOnClickListener { queryWeek(binding.set73, 6, 2) }

        binding.submit.setOnClickListener { postData() }
    }

    private fun postData() {
        // The selected slots are sent as JSON; "time" is only added when something was chosen
        var time = ""
        if (mWeek.size > 0)
            time = Gson().toJson(mWeek)
        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_BUS_APPLY)
                .add("time", time, !StrUtil.isEmpty(time))
                .add("business", StrUtil.toStr(business))
                .add("name", StrUtil.toStr(name))
                .add("phone", StrUtil.toStr(phone))
                .add("area", StrUtil.toStr(area))
                .add("city", StrUtil.toStr(city))
                .add("province", StrUtil.toStr(province))
                .add("address", StrUtil.toStr(address))
                .toFlow<BaseEntity>().onStart {
                    Loading.showLoad()
                }.onCompletion {
                    // onCompletion runs on both success and failure, so the loading indicator is
                    // hidden before any error dialog appears.
                    Loading.hideLoad()
                }.catch {
                    // Failures from the request or from parsing into BaseEntity end up here. They
                    // are shown to the user and are not rethrown.
                    showThrowableHttpDialog(it)
                }.collect {
                    // Only a result of 1 from isSuccess counts as success, and any other value
                    // produces no feedback in this block.
                    if (isSuccess(it) == 1) {
                        // Any earlier dialog is dismissed before the reference is replaced, so an
                        // older instance is not left showing.
                        commonDialog?.dismiss()
                        commonDialog = CommonDialog(this@MaterialTimeSetActivity).builder()
                            .setTitle("您的申请已经完成，大约7-10天可邮寄到您填写的地址，请注意查收。")
                            .setPositiveButton("知道了") {
                                // Closes the earlier application screen through AppManager and
                                // then this activity, so both leave the back stack together.
                                AppManager.sAppManager
                                    .killActivity(MaterialApplicationActivity::class.java)
                                finish()
                            }
                        commonDialog?.show()
                    }
                }
        }
    }

    // Toggles the slot for weekday w and period m: deselects it if already chosen, otherwise selects it
    private fun queryWeek(tv: ShapeTextView, w: Int, m: Int) {
        // An explicit iterator is used so the matching entry can be removed during the loop
        // without a ConcurrentModificationException.
        val iterator = mWeek.iterator()
        while (iterator.hasNext()) {
            val table = iterator.next()
            if (w == table.week && m == table.meridiem) {
                tv.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this, R.color.white))
                    .intoBackground()
                // A cleared cell returns to a white background with no text, and the method
                // returns at once, so at most one entry is removed.
                tv.text = ""
                iterator.remove()
                return
            }
        }
        // No match was found, so the cell is marked grey and labelled, and a new WeekTable(w, m)
        // is appended. For example, tapping set21 twice adds WeekTable(1, 0) and then removes it.
        tv.shapeDrawableBuilder.setSolidColor(ContextCompat.getColor(this, R.color.c_eeeeee))
            .intoBackground()
        tv.text = "出诊"
        mWeek.add(WeekTable(w, m))
    }
}
