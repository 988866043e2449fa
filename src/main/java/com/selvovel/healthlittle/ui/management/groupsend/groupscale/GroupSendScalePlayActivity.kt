/*
 * Lets the user set a price, pick one of two payment options and choose whether subjects may view
 * results, then submits the measures passed in through the intent. The intent extras are read once
 * in onCreate, while status, page and the price field change as the user taps. On submit the price
 * is checked, the measure list is split by type and posted as comma-joined strings to
 * scaleCodeUrl. A response with code 1 is then either shared as a mini program link or sent as a
 * group message, and afterwards this screen and three related screens are closed.
 */
package com.selvovel.healthlittle.ui.management.groupsend.groupscale

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendScalePlayBinding
import com.selvovel.healthlittle.dialog.BottomTwoSelectDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.entity.ScaleCodeEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.ui.management.groupsend.SectorSendUserActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import utils.KeyboardUtils
import utils.MiniProgramShare
import utils.ResponseUtils
import utils.StringUtils
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class GroupSendScalePlayActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityGroupSendScalePlayBinding

    /**
     * Not read or changed here; passed unchanged as select_all to sendGroupMessage.
     */
    private var select_all = 0
    /**
     * Sent as the Receiver parameter of the group message.
     */
    private var appoint_id: String? = null
    /**
     * The exact value "groupSendWx" picks the mini program share path after a successful submit;
     * any other value, null included, picks the group message path.
     */
    var from: String? = null
    private var agency = 1
    /**
     * JSON array of measure beans that onClick parses on submit.
     */
    private var json: String? = null
    private var price: String? = null
    /**
     * Visibility flag: 0 shows the "not allowed" label and any other value shows "allowed". Sent
     * as is_type.
     */
    var page = 0

    /**
     * Balance converted to Int in onCreate. Only checked against the price when status is not 0.
     */
    private var experience = 0
    /**
     * Selected payment option: 0 for the first row (the default), 2 for the second. The value is
     * sent as status.
     */
    var status = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendScalePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.attach(this).setTitle("支付方式", TitleBarLayout.POSITION.MIDDLE)
            .setLeftClickListener { finish() }
            .build()
        // Missing extras fall back to 0 for select_all, 1 for agency and 0 for page; the string
        // extras stay null.
        select_all = intent.getIntExtra("select_all", 0)
        appoint_id = intent.getStringExtra("appoint_id")
        from = intent.getStringExtra("from")
        agency = intent.getIntExtra("agency", 1)
        json = intent.getStringExtra("json")
        price = intent.getStringExtra("price")
        page = intent.getIntExtra("page", 0)
        if (page == 0) {
            binding.tvAllowed.text = "不允许被试查看"
        } else {
            binding.tvAllowed.text = "允许被试查看"
        }
        experience = User.getInstance().experience_gold.toInt()
        // A null price extra shows as an empty field.
        val editText: String = StringUtils.nullToEmpty(price)
        StringUtils.setTextKeepSelection(editText, binding.etPrice)
        // A zero balance is shown in grey.
        if (experience == 0) {
            binding.tvBalance.text = "余额：0元"
            binding.tvBalance.setTextColor(-0x313132)
            binding.rlShow02.isClickable = false
        } else {
            binding.tvBalance.text = "余额：" + experience + "元"
        }
        binding.rlShow01.setOnClickListener(this)
        binding.rlShow02.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        // The dialog's callback gives the picked index, which replaces page and updates the label.
        binding.rlAllowed.setOnClickListener {
            BottomTwoSelectDialogFragment(
                "不允许被试查看",
                "允许被试查看"
            ) { page ->
                this.page = page
                if (this.page == 0) {
                    binding.tvAllowed.text = "不允许被查看"
                } else {
                    binding.tvAllowed.text = "允许被试查看"
                }
            }.build(supportFragmentManager)
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_submit) {
            // An empty field counts as "0". Text that is not a whole number, such as "5.5", also
            // becomes 0, so both fail the minimum of 5. For example, "12" passes as 12.
            val editText: String = binding.etPrice.text.toString()
            val text: String = if (StringUtils.isEmpty(editText)) "0" else editText
            val price: Int = text.toIntOrNull() ?: 0
            if (price < 5) {
                MsgTips.showTips("修改价格不可低于5元")
                return
            }
            // Only the second option draws on the balance. For example, a balance of 10 with a
            // price of 12 is rejected, while status 0 skips this check.
            if (status != 0) {
                if (experience < price) {
                    MsgTips.showTips("代金券余额不足")
                    return
                }
            }
            // A null json extra parses to null, and then no request is sent.
            val measureBeans: List<Defaultscale.DataBean.MeasureBean>? =
                Gson().fromJson(json, object : TypeToken<List<Defaultscale.DataBean.MeasureBean>?>() {}.type)
            val measureIdZ: MutableList<String> = ArrayList()
            val measureIdT: MutableList<String> = ArrayList()
            val measureId: MutableList<String> = ArrayList()
            val measureName: MutableList<String> = ArrayList()
            val prices: MutableList<String> = ArrayList()
            if (measureBeans != null) {
                // Every measure goes into the full id, name and price lists. Type 0 ids are also
                // collected into measureIdZ and type 1 ids into measureIdT, while other types go
                // only into the full lists.
                for (i in measureBeans.indices) {
                    measureId.add(measureBeans[i].measure_id)
                    measureName.add(measureBeans[i].measure_name)
                    prices.add(measureBeans[i].price.toString())
                    if (measureBeans[i].measure_type == 0) {
                        measureIdZ.add(measureBeans[i].measure_id)
                    } else if (measureBeans[i].measure_type == 1) {
                        measureIdT.add(measureBeans[i].measure_id)
                    }
                }
                // Each list is sent as one comma-joined parameter. measureIds, priceStrings and
                // measureNames share the same order, so their positions match across parameters.
                val measureIdZs: String = toString(measureIdZ)
                val measureIdTs: String = toString(measureIdT)
                val measureIds: String = toString(measureId)
                val priceStrings: String = toString(prices)
                val measureNames: String = toString(measureName)
                // The loading dialog is shown when collection starts and dismissed on completion.
                // Errors go to showThrowableHttpDialog, so collect receives only successful
                // responses.
                lifecycleScope.launch {
                    val flow =RxHttp.get(ApiUrlConfig.scaleCodeUrl())
                        .add("measure_id_z", measureIdZs).add("measure_id_t", measureIdTs)
                        .add("measure_id", measureIds).add("price", priceStrings)
                        .add("money", price.toString())
                        .add("status", status.toString())
                        .add("is_type", page.toString())
                        .add("measure_name", measureNames).toFlow<ScaleCodeEntity>().onStart {
                            LoadingDialogHelper.show()
                        }.onCompletion {
                            LoadingDialogHelper.dismiss()
                        }.catch { e ->
                            // 统一网络异常处理方法（协程版本）
                            showThrowableHttpDialog(
                                e
                            )
                        }

                    // Only a response with code 1 continues; any other code is ignored without a
                    // message.
                    flow.collect {
                        // 处理事件
                        if (ResponseUtils.getCode(
                                it
                            ) == 1
                        ) {
                            //关闭键盘
                            KeyboardUtils.hide(binding.etPrice)
                            if (from.equals("groupSendWx")) {
                                val sendwechat: ScaleCodeEntity.bean =
                                    it.data.Sendwechat
                                // The drawable is passed as the share image. The trailing lambda
                                // closes the screens once the share call invokes it.
                                MiniProgramShare.shareMiniProgram(
                                    sendwechat.webpageUrl,
                                    sendwechat.miniprogramType, sendwechat.userName,
                                    sendwechat.path,
                                    sendwechat.title, sendwechat.desc, sendwechat.withShareTicket,
                                    ContextCompat.getDrawable(this@GroupSendScalePlayActivity, R.drawable.scale_send)
                                ) {
                                    // These three screens and this one are closed, which ends the
                                    // whole sending flow.
                                    AppManager.instance().finishActivity(
                                        SectorSendUserActivity::class.java
                                    )
                                    AppManager.instance().finishActivity(
                                        GroupSendScaleActivity::class.java
                                    )
                                    AppManager.instance()
                                        .finishActivity(GroupSendScaleSectorActivity::class.java)
                                    finish()
                                }
                            } else {
                                // The g_id returned by scaleCodeUrl becomes the content of the
                                // group message.
                                sendGroupMessage(it.data.g_id)
                            }
                        }
                    }


                }
            }
        } else if (v.id == R.id.rl_show01) {
            // Tapping the row that is already selected does nothing. Otherwise status is set and
            // the two checkmark icons are swapped.
            if (status == 0) {
                return
            }
            status = 0
            binding.imShow01.setImageResource(R.mipmap.xuan)
            binding.imShow02.setImageResource(R.mipmap.off)
        } else if (v.id == R.id.rl_show02) {
            // Selects the second option (status 2), which makes submit check the price against the
            // balance.
            if (status == 2) {
                return
            }
            status = 2
            binding.imShow01.setImageResource(R.mipmap.off)
            binding.imShow02.setImageResource(R.mipmap.xuan)
        }
    }

    /**
     * Posts a type "4" group message whose content is the given g_id, addressed by appoint_id and
     * select_all. It uses the same loading and error handling as the submit request.
     */
    fun sendGroupMessage(g_id: String) {
        lifecycleScope.launch {
            val flow = RxHttp.get(ApiUrlConfig.sendGroupMessageUrl())
                .add("Receiver", appoint_id).add("type", "4")
                .add("content", g_id).add("select_all", select_all).toFlow<BaseEntity>().onStart {
                    LoadingDialogHelper.show()
                }.onCompletion {
                    LoadingDialogHelper.dismiss()
                }.catch { e ->
                    // 统一网络异常处理方法（协程版本）
                    showThrowableHttpDialog(
                        e
                    )
                }

            flow.collect{
                if (ResponseUtils.getCode(
                        it
                    ) == 1
                ) {
                    // The server's message is shown first, and the callback then closes the same
                    // screens as the share path.
                    MsgTips.showMessage(it.msg) {
                        AppManager.instance()
                            .finishActivity(SectorSendUserActivity::class.java)
                        AppManager.instance().finishActivity(GroupSendScaleActivity::class.java)
                        AppManager.instance()
                            .finishActivity(GroupSendScaleSectorActivity::class.java)
                        finish()
                    }
                }
            }


        }
    }

    /**
     * Joins the items with commas and no spaces; a null or empty list gives "". For example,
     * ["a","b","c"] becomes "a,b,c".
     */
    fun toString(list: List<String>?): String {
        var str = ""
        if (list != null && list.isNotEmpty()) {
            val builder = StringBuilder()
            for (i in list.indices) {
                // Every item except the last is followed by a comma, so the string has no trailing
                // separator.
                if (i < list.size - 1) {
                    builder.append(list[i] + ",")
                } else {
                    builder.append(list[i])
                }
            }
            str = builder.toString()
        }
        return str
    }
}
