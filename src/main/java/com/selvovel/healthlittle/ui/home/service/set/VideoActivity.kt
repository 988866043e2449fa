/*
 * Loads the video consultation settings from the server and lets the user edit each value in
 * place, sending every change back. onCreate requests SERVICE_DATA_SET and, only when the reply
 * has exactly five psy_set tiers plus a psy_price block, binds the duration, the five
 * price/minutes/switch rows through setView, and the ask count. Every edit goes through
 * setServicePriceOrCount, which posts a complete record for one tier and, on success only, runs a
 * TipCallBack that writes the new value into the shared ServerNewEntity and its view. The title
 * bar's right action runs a separate chain: appCodeServiceDetail lists nodes in a picker, and
 * appCodeServiceCreate opens ServiceQRCodeActivity with the returned QR data.
 */
package com.selvovel.healthlittle.ui.home.service.set

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityServiceVideoSetBinding
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.ServiceTimeLimitDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceCreate
import com.selvovel.healthlittle.entity.AppCodeServiceDetail
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ServerNewEntity
import com.selvovel.healthlittle.interfaces.TipCallBack
import com.selvovel.healthlittle.ui.home.serviceqrcode.ServiceQRCodeActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.picker.picker.OptionPicker

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

import rxhttp.RxHttp
import rxhttp.toFlow

class VideoActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener or coroutine can touch it, so every later access
     * finds it initialised.
     */
    lateinit var binding: ActivityServiceVideoSetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityServiceVideoSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        /*标题栏设置*/
        binding.titleBar
            .builder(this)
            .setTitle("视频问诊", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener { v: View? ->
                if (ClickUtil.fast())
                {
                    // The service id is read from the launching intent on each tap. When it is
                    // missing or empty, the tap sends no request.
                    val id = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id))
                    {
                        // The !! relies on StrUtil.isEmpty having returned false only for a
                        // non-null id.
                        appCodeServiceDetail(id!!)
                    }

                }

            }
            .setOnLeftClickListener { finish() }.show()

        // lifecycleScope cancels this collection when the activity is destroyed, so a late
        // response cannot bind into a dead view. The load runs once per onCreate, so a recreated
        // activity fetches everything again.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "10")
                .toFlow<ServerNewEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    // onCompletion runs on success, on error and on cancellation, so the loading
                    // indicator is hidden in every case.
                    Loading.hideLoad()
                }
                .catch {
                    // Placed after onCompletion, catch handles upstream failures; collect is then
                    // skipped and no views are bound.
                    showThrowableHttpDialog(it)
                }
                .collect { entity ->
                    if (isSuccess(entity) == 1)
                    {
                        // The five rows are wired to indices 0 through 4, so exactly five entries
                        // are required. Four or six entries, or a null data or psy_price, falls
                        // through to the error tip.
                        if (entity.data != null && entity.data.psy_set.size == 5 &&entity.data.psy_price!=null)
                        {
                            //视频问诊
                            binding.serviceDuration.text = ("服务时效:"+entity.data.psy_price.service_duration+"小时")
                            // The listener captures the same entity object that every onEnd
                            // mutates, so each later dialog starts from the last value the server
                            // accepted.
                            binding.rlLong.setOnClickListener {
                                if (entity.data.psy_price.service_duration_all != null && entity.data.psy_price.service_duration_all.size > 0)
                                {
                                    ServiceTimeLimitDialog()
                                        .builder(
                                            this@VideoActivity,
                                            entity.data.psy_price.service_duration_all) {
                                            // The endpoint takes a full record, so tier 0's
                                            // current open flag, id, price and minutes are resent
                                            // unchanged and only service_duration carries the new
                                            // choice. Tier 0 serves as the carrier for the shared
                                            // psy_price fields.
                                            setServicePriceOrCount(
                                                is_open = entity.data.psy_set[0].is_open,
                                                psy_num_id = entity.data.psy_set[0].psy_num_id,
                                                price = entity.data.psy_set[0].price,
                                                num = entity.data.psy_set[0].num,
                                                ask_num = entity.data.psy_price.ask_num,
                                                service_duration = it!!,
                                                tipCallBack = object : TipCallBack {
                                                    override fun onEnd() {
                                                        // The local copy and the label change only after the
                                                        // server confirms, so a failed request leaves the
                                                        // old duration on screen and in the entity.
                                                        entity.data.psy_price.service_duration = it
                                                        binding.serviceDuration.text = ("服务时效:"+it+"小时")

                                                    }

                                                }
                                            )
                                        }.show()
                                }
                                else
                                {
                                    MsgTips.showNormalTip("时效数据为空")
                                }

                            }
                            // Each setView call binds one tier row to its fixed index into
                            // psy_set.
                            setView(
                                binding.etPrice1,
                                binding.etUnm1,
                                binding.sw1,
                                entity,
                                0
                            )
                            setView(
                                binding.etPrice2,
                                binding.etUnm2,
                                binding.sw2,
                                entity,
                                1
                            )
                            setView(
                                binding.etPrice3,
                                binding.etUnm3,
                                binding.sw3,
                                entity,
                                2
                            )
                            setView(
                                binding.etPrice4,
                                binding.etUnm4,
                                binding.sw4,
                                entity,
                                3
                            )
                            setView(
                                binding.etPrice5,
                                binding.etUnm5,
                                binding.sw5,
                                entity,
                                4
                            )
                            // ask_num is shown as the string the server returned, with no parsing.
                            binding.count.text = entity.data.psy_price.ask_num
                            binding.rlCount.setOnClickListener {
                                // For example, with ask_num_min 1 and ask_num_max 20 the prompt
                                // ends with "(1~20)".
                                val tip = "设置条数("+entity.data.psy_price.ask_num_min+"~"+entity.data.psy_price.ask_num_max+")"
                                // The dialog is seeded from the label text, which always holds the
                                // last confirmed count.
                                EtServiceNumDialogFragment(
                                    entity.data.psy_price.ask_num_min,
                                    entity.data.psy_price.ask_num_max,binding.count.text.toString(), tip){
                                    // As with the duration edit, tier 0's stored fields are resent
                                    // and only ask_num changes, while the current service_duration
                                    // travels with it.
                                    setServicePriceOrCount(
                                        is_open = entity.data.psy_set[0].is_open,
                                        psy_num_id = entity.data.psy_set[0].psy_num_id,
                                        price = entity.data.psy_set[0].price,
                                        num = entity.data.psy_set[0].num,
                                        ask_num = it,
                                        service_duration = entity.data.psy_price.service_duration,
                                        tipCallBack = object : TipCallBack {
                                            override fun onEnd() {
                                                // The count is updated in the entity so that the
                                                // duration dialog sends the new ask_num on its next
                                                // change.
                                                entity.data.psy_price.ask_num = it
                                                binding.count.text = it
                                            }

                                        }
                                    )
                                }.build(this@VideoActivity.supportFragmentManager)

                            }
                        }
                        else
                        {
                            // Shown when data or psy_price is null or the tier count is not five.
                            MsgTips.showNormalTip("返回数组大小错误")
                        }

                    }
                }
        }
    }

    /**
     * Fetches the node list for a service and lets the user pick one; the pick then calls
     * appCodeServiceCreate with that service id.
     */
    private fun appCodeServiceDetail(service_id: String) {
        lifecycleScope.launch {

            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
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
                        // A successful reply with no nodes shows the server's msg instead of an
                        // empty picker.
                        if (it.data != null && it.data.service_list != null && it.data.service_list.size != 0) {
                            // Labels are added in list order, so the picker's index maps straight
                            // back to service_list.
                            val strings: MutableList<String> = ArrayList()
                            for (bean in it.data.service_list) {
                                strings.add(bean.node_name)
                            }
                            // The picker is not cyclic, cannot be dismissed by an outside tap, and
                            // uses fixed sizes and colours.
                            val picker = OptionPicker(this@VideoActivity, strings)
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3.0f)
                            picker.setOffset(3)
                            // The picker window's attributes are copied, widened to full width,
                            // and then written back.
                            val pickerLayoutParams = picker.window.attributes
                            pickerLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                            picker.window.attributes = pickerLayoutParams
                            picker.setDividerColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextColor(patColor(R.color.blue))
                            picker.setCancelTextColor(patColor(R.color.c_cecece))
                            picker.setTopLineColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextSize(15)
                            picker.setCancelTextSize(15)
                            picker.setTitleTextSize(15)
                            picker.titleText = "选择服务时长"
                            picker.setTextColor(Color.BLACK)
                            picker.setShadowColor(Color.WHITE, 60)
                            picker.setShadowColor(Color.WHITE, 60)
                            picker.isCycleDisable = true
                            picker.setTextSize(15)
                            picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {

                                // The index selects the node in the captured response's
                                // service_list, and its node_id goes into the create request.
                                override fun onOptionPicked(index: Int, item: String) {
                                    appCodeServiceCreate(
                                        service_id,
                                        it.data.service_list[index].node_id
                                    )
                                }
                            })
                            picker.show()
                        }
                        else
                        {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Asks the server to create a service code for the chosen node and opens the QR screen with
     * the result.
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", service_id)
                .add("node_id", node_id)
                .toFlow<AppCodeServiceCreate>()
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
                        if (it.data != null) {
                            // An empty qrcode_img stops here with a tip, so ServiceQRCodeActivity
                            // is never opened without an image.
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            val intent =
                                Intent(this@VideoActivity, ServiceQRCodeActivity::class.java)
                            // ServiceQRCodeActivity reads these extra keys, so their names must
                            // match what it looks up.
                            intent.putExtra("qrcode_img", it.data.qrcode_img)
                            intent.putExtra("service_title", it.data.service_title)
                            intent.putExtra("service_desc", it.data.service_desc)
                            intent.putExtra("service_name", it.data.service_name)
                            intent.putExtra("service_content", it.data.service_content)
                            startActivity(intent)
                        }
                        else
                        {
                            // A success result with null data shows the server's msg.
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Binds one tier row (index 0 to 4) of the shared entity t: price label, minutes label and
     * open switch. Each control sends a full record through setServicePriceOrCount and updates
     * both t and the view only in onEnd.
     */
    fun setView(priceTv: TextView, unmTv: TextView, mSwitch: Switch, t: ServerNewEntity, index: Int) {
        priceTv.text = t.data.psy_set[index].price
        // num is an Int in the entity and is shown as text.
        unmTv.text = t.data.psy_set[index].num.toString()
        priceTv.setOnClickListener {
            // For example, with min 10 and max 500 the prompt ends with "(10~500)".
            val tip =
                "设置金额" + "(" + t.data.psy_set[index].min.toString() + "~" + t.data.psy_set[index].max.toString() + ")"
            EtServiceNumDialogFragment(
                t.data.psy_set[index].min,
                t.data.psy_set[index].max,
                priceTv.text.toString(),
                tip
            ) {
                // Only price comes from the dialog; the other fields are this tier's stored values
                // plus the shared ask_num and service_duration.
                setServicePriceOrCount(
                    is_open = t.data.psy_set[index].is_open,
                    psy_num_id = t.data.psy_set[index].psy_num_id,
                    price = it,
                    num = t.data.psy_set[index].num,
                    ask_num = t.data.psy_price.ask_num,
                    service_duration = t.data.psy_price.service_duration,
                    tipCallBack = object : TipCallBack {
                        override fun onEnd() {
                            // Storing the accepted price in t makes later minute or switch edits
                            // for this tier resend it rather than the stale one.
                            t.data.psy_set[index].price = it
                            priceTv.text = it

                        }

                    })
            }.build(supportFragmentManager)

        }
        unmTv.setOnClickListener {
            val tip =
                "设置分钟" + "(" + t.data.psy_set[index].num_min.toString() + "~" + t.data.psy_set[index].num_max.toString() + ")"
            // Holds the parsed minutes so onEnd stores the same Int that was sent, while the label
            // shows the dialog's string.
            var a: Int
            EtServiceNumDialogFragment(
                t.data.psy_set[index].num_min,
                t.data.psy_set[index].num_max,
                unmTv.text.toString(),
                tip
            ) {
                a = it.toInt()
                setServicePriceOrCount(
                    is_open = t.data.psy_set[index].is_open,
                    psy_num_id = t.data.psy_set[index].psy_num_id,
                    price = t.data.psy_set[index].price,
                    num = a,
                    ask_num = t.data.psy_price.ask_num,
                    service_duration = t.data.psy_price.service_duration,
                    tipCallBack = object : TipCallBack {
                        override fun onEnd() {
                            // The entity keeps minutes as an Int, so a is written there and the
                            // raw string goes only to the label.
                            t.data.psy_set[index].num = a
                            unmTv.text = it
                        }

                    })
            }.build(supportFragmentManager)
        }
        // Any non-zero is_open shows the switch as on.
        mSwitch.isChecked = t.data.psy_set[index].is_open != 0
        mSwitch.setOnClickListener {
            // The branch reads the stored is_open, not mSwitch.isChecked, so the request asks for
            // the opposite of what the server last confirmed. The switch is put back to the stored
            // value here and changes only when onEnd updates that value.
            mSwitch.isChecked = t.data.psy_set[index].is_open != 0
            // Example: stored is_open 0 sends is_open 1, and onEnd then stores 1 and checks the
            // switch. A failed request leaves both at 0.
            if (t.data.psy_set[index].is_open == 0) {
                setServicePriceOrCount(
                    is_open = 1,
                    psy_num_id = t.data.psy_set[index].psy_num_id,
                    price = t.data.psy_set[index].price,
                    num = t.data.psy_set[index].num,
                    ask_num = t.data.psy_price.ask_num,
                    service_duration = t.data.psy_price.service_duration,
                    tipCallBack = object : TipCallBack {
                        override fun onEnd() {
                            t.data.psy_set[index].is_open = 1
                            mSwitch.isChecked = t.data.psy_set[index].is_open != 0
                        }

                    })

            } else {
                setServicePriceOrCount(
                    is_open = 0,
                    psy_num_id = t.data.psy_set[index].psy_num_id,
                    price = t.data.psy_set[index].price,
                    num = t.data.psy_set[index].num,
                    ask_num = t.data.psy_price.ask_num,
                    service_duration = t.data.psy_price.service_duration,
                    tipCallBack = object : TipCallBack {
                        override fun onEnd() {
                            t.data.psy_set[index].is_open = 0
                            mSwitch.isChecked = t.data.psy_set[index].is_open != 0
                        }

                    })
            }

        }
    }


    /**
     * Posts one tier's complete settings (open flag, id, price, minutes) together with the shared
     * ask count and duration. Every caller resends the fields it is not changing, so the server
     * always receives a full record.
     */
    fun setServicePriceOrCount(
        is_open: Int,
        psy_num_id: String,
        price: String,
        num: Int,
        ask_num: String,
        service_duration: String,
        tipCallBack: TipCallBack
    ) {
        // Each call starts its own coroutine, so quick repeated edits can have several requests in
        // flight at once.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_VIDEO)
                .add("is_open", is_open.toString())
                .add("psy_num_id", psy_num_id)
                .add("price", price)
                .add("num", num.toString())
                .add("ask_num", ask_num)
                .add("service_duration", service_duration)
                .toFlow<BaseEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (isSuccess(it) == 1) {
                        // The callback runs only on a result of 1 and before the message tip. Any
                        // other result or an exception leaves the entity and views unchanged.
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)

                    }
                }
        }
    }

}
