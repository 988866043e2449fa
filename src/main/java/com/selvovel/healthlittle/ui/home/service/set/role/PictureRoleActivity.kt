/*
 * Lets the user configure an image-and-text consultation service. onCreate fetches the current
 * settings, then binds three price rows, a service-duration row and a title-bar action that leads
 * to a QR code screen. Every edit goes through setServicePriceOrCount, which posts the whole row
 * and runs a callback only when the server reports success. Callbacks change the fetched
 * ServerNewEntity in place, so that one object is the shared state from which later requests read
 * their other fields. The QR path chains two requests: appCodeServiceDetail shows the nodes in a
 * picker, and the picked node feeds appCodeServiceCreate.
 */
package com.selvovel.healthlittle.ui.home.service.set.role

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPictureRoleBinding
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Each network call runs in lifecycleScope. It shows the loading indicator on start and hides it
 * on completion, whether the flow ended normally or with an error. Exceptions go to
 * showThrowableHttpDialog.
 */
class PictureRoleActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any listener is set, so listeners that read it never see it
     * uninitialized.
     */
    lateinit var binding: ActivityPictureRoleBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPictureRoleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("图文咨询", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("服务二维码", TitleBarLayout.POSITION.RIGHT)
            .setOnRightClickListener {
                // ClickUtil.fast gates the tap before the id lookup. No request is made when it
                // returns false, or when the launching intent carried no non-empty "id" extra.
                if (ClickUtil.fast()) {
                    val id = intent.getStringExtra("id")
                    if (!StrUtil.isEmpty(id))
                        appCodeServiceDetail(id!!)
                }
            }.setOnLeftClickListener { finish() }
            .show()
        // The settings request asks for type "12". Responses for which isSuccess does not return 1
        // are dropped without any message; only exceptions reach the error dialog.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DATA_SET)
                .add("type", "12")
                .toFlow<ServerNewEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { this@PictureRoleActivity.showThrowableHttpDialog(it) }
                .collect {
                    if (isSuccess(it) == 1) {
                        // Exactly three rows are required because setView below indexes 0, 1 and 2
                        // directly. A null data, psy_set or psy_price also falls through to the
                        // size-error tip.
                        if (it.data != null && it.data.psy_set != null && it.data.psy_set.size == 3 &&
                            it.data.psy_price!=null){

                            binding.serviceDuration.text = "服务时效:${it.data.psy_price.service_duration}小时"

                            // The view argument is ignored, and the lambda keeps the response
                            // object it. Duration edits therefore write into the same entity that
                            // the setView closures read.
                            binding.rlLong.setOnClickListener { _ ->
                                if (it.data.psy_price.service_duration_all!=null &&
                                    it.data.psy_price.service_duration_all.size>0){
                                    // Changing the duration reuses row 0's open flag, id, price
                                    // and count with index 0, so num is included. The request is a
                                    // row-0 submission that carries the new duration.
                                    ServiceTimeLimitDialog()
                                        .builder(this@PictureRoleActivity,it.data.psy_price.service_duration_all){ s ->
                                            setServicePriceOrCount(
                                                it.data.psy_set[0].is_open,
                                                it.data.psy_set[0].psy_num_id,
                                                it.data.psy_set[0].price,
                                                it.data.psy_set[0].num,
                                                0,
                                                s!!
                                            ) {
                                                // Storing the picked value in psy_price makes later
                                                // price, count and switch requests from any row send
                                                // the new duration instead of the fetched one.
                                                it.data.psy_price.service_duration = s
                                                binding.serviceDuration.text = "服务时效:${s}小时"
                                            }
                                        }
                                        .show()
                                } else {
                                    // A null or empty duration list shows a tip instead of opening
                                    // the dialog.
                                    MsgTips.showNormalTip("时效数据为空")
                                }
                            }
                            // Rows 0 and 1 have both a price and a count field. Row 2 passes null
                            // for the count, so setView skips count binding for it, and its index
                            // of 2 leaves num out of its requests.
                            setView(binding.etPrice1, binding.etUnm1, binding.sw1, it, 0)
                            setView(binding.etPrice2, binding.etUnm2, binding.sw2, it, 1)
                            setView(binding.etPrice3, null, binding.sw3, it, 2)
                        } else MsgTips.showNormalTip("返回数组大小错误")
                    }
                }
        }

    }

    /**
     * 获取服务节点
     */
    @SuppressLint("CheckResult")
    private fun appCodeServiceDetail(service_id: String) {

        // Fetches the nodes of the service whose id came from the intent. A success with a missing
        // or empty service_list shows the server message instead of a picker.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { this@PictureRoleActivity.showThrowableHttpDialog(it) }
                .collect {
                    if (isSuccess(it) == 1) {
                        if (it.data != null && it.data.service_list != null && it.data.service_list.size != 0) {
                            // Names are collected in service_list order, so the index picked later
                            // maps straight back to the matching service_list entry.
                            val list: ArrayList<String> = ArrayList()
                            for (bean in it.data.service_list) {
                                list.add(bean.node_name)
                            }
                            val picker = OptionPicker(this@PictureRoleActivity, list)
                            //点击外部页面不消失
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3.0f)
                            picker.setOffset(3)

                            // The width change is applied by copying the attributes, editing the
                            // copy and assigning it back to the window.
                            val attributes = picker.window.attributes
                            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                            picker.window.attributes = attributes
                            picker.setDividerColor(patColor(R.color.c_cecece));
                            picker.setSubmitTextColor(patColor(R.color.blue));
                            picker.setCancelTextColor(patColor(R.color.c_cecece));
                            picker.setTopLineColor(patColor(R.color.c_cecece));

                            picker.setSubmitTextSize(15);
                            picker.setCancelTextSize(15);
                            picker.setTitleTextSize(15);
                            picker.setTitleText("选择服务时长")
                            picker.setTextColor(Color.BLACK);
                            picker.setShadowColor(Color.WHITE, 60);
                            picker.setShadowColor(Color.WHITE, 60);

                            picker.setCycleDisable(true);
                            picker.setTextSize(15)
                            picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                                override fun onOptionPicked(index: Int, item: String) {

                                    // For example, picking the third name resolves to
                                    // service_list[2].node_id. That id, together with the original
                                    // service_id, is used to request the QR code.
                                    val node_id = it.data.service_list[index].node_id

                                    appCodeServiceCreate(service_id, node_id)
                                }
                            })
                            picker.show()
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * 获取服务二维码
     */
    @SuppressLint("CheckResult")
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", service_id)
                .add("node_id", node_id)
                .toFlow<AppCodeServiceCreate>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { this@PictureRoleActivity.showThrowableHttpDialog(it) }
                .collect {
                    // A success with null data shows the server message. A non-empty qrcode_img is
                    // also required before this screen is left.
                    if (isSuccess(it) == 1) {
                        if (it.data != null) {
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                // return@collect ends only this emission's handling. The activity
                                // stays open and no Intent is built.
                                return@collect
                            }
                            val i = Intent(this@PictureRoleActivity, ServiceQRCodeActivity::class.java)
                            i.putExtra("qrcode_img", it.data.qrcode_img)
                            i.putExtra("service_title", it.data.service_title)
                            i.putExtra("service_desc", it.data.service_desc)
                            i.putExtra("service_name", it.data.service_name)
                            i.putExtra("service_content", it.data.service_content)
                            startActivity(i)
                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }

    }

    /**
     * 设置界面显示
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setView(priceTv: TextView, unmTv: TextView?, mSwitch: Switch, t: ServerNewEntity, index: Int) {
        // The row shows the stored price string exactly as received, while edits pass through an
        // Int.
        priceTv.text = t.data.psy_set[index].price
        priceTv.setOnClickListener {
            // For example, with a min of 1 and a max of 200 the header reads 设置金额(1~200). The same
            // bounds are handed to the dialog.
            val title = "设置金额(" + t.data.psy_set[index].min + "~" + t.data.psy_set[index].max + ")"
            // The dialog is seeded from the current text rather than the model. After each
            // successful edit the two hold the same value.
            EtServiceNumDialogFragment(
                t.data.psy_set[index].min,
                t.data.psy_set[index].max,
                priceTv.text.toString(),
                title
            ) { ett ->
                val parseInt: Int = ett.toInt()
                // The new price is sent as the string form of the parsed Int, so an entry like
                // "050" goes out and is stored as "50". The count, open flag and duration come
                // from the model as they are at that moment.
                setServicePriceOrCount(
                    t.data.psy_set[index].is_open,
                    t.data.psy_set[index].psy_num_id,
                    parseInt.toString(),
                    t.data.psy_set[index].num,
                    index,
                    t.data.psy_price.service_duration
                ) {
                    // The model and the text change only inside the callback. A rejected or failed
                    // request leaves both at the old price.
                    t.data.psy_set[index].price = parseInt.toString()
                    priceTv.text = parseInt.toString()
                }


            }
                .build(supportFragmentManager)
        }
        // Only rows that have a count field bind the count dialog; row 2 skips this block.
        unmTv?.let {
            unmTv.text = t.data.psy_set[index].num.toString()
            unmTv.setOnClickListener {
                // The title shows num_min and num_max, and the same limits bound the dialog. The
                // value it starts from is the count currently on screen.
                val title = "设置条数(" + t.data.psy_set[index].num_min.toString() + "~" + t.data.psy_set[index].num_max.toString() + ")"
                EtServiceNumDialogFragment(
                    t.data.psy_set[index].num_min,
                    t.data.psy_set[index].num_max,
                    unmTv.text.toString(),
                    title
                ) { ett ->
                    val parseInt: Int = ett.toInt()
                    // Count edits resend the model's current price and open flag along with the
                    // new count.
                    setServicePriceOrCount(
                        t.data.psy_set[index].is_open,
                        t.data.psy_set[index].psy_num_id,
                        t.data.psy_set[index].price,
                        parseInt,
                        index,
                        t.data.psy_price.service_duration
                    ) {
                        // Storing the Int in the model lets this row's next price or switch
                        // request carry the new count.
                        t.data.psy_set[index].num = parseInt
                        unmTv.text = ett
                    }
                }.build(supportFragmentManager)
            }
        }

        // Any nonzero is_open shows as checked, while the requests below send only 0 or 1.
        mSwitch.isChecked = t.data.psy_set[index].is_open != 0
        mSwitch.setOnClickListener {
            // The request asks for the opposite of the stored state; the model flips only on
            // success.
            // The switch keeps showing the stored state until the server accepts the change.
            mSwitch.isChecked = t.data.psy_set[index].is_open != 0
            // The flag sent is the inverse of the stored one. A stored 0 sends 1, and a stored 1
            // or any other nonzero value sends 0.
            if (t.data.psy_set[index].is_open == 0) {
                setServicePriceOrCount(
                    1,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    t.data.psy_set[index].num,
                    index,
                    t.data.psy_price.service_duration
                ) {
                    t.data.psy_set[index].is_open = 1
                    mSwitch.isChecked = t.data.psy_set[index].is_open != 0
                }
            } else {
                setServicePriceOrCount(
                    0,
                    t.data.psy_set[index].psy_num_id,
                    t.data.psy_set[index].price,
                    t.data.psy_set[index].num,
                    index,
                    t.data.psy_price.service_duration
                ) {
                    t.data.psy_set[index].is_open = 0
                    mSwitch.isChecked = t.data.psy_set[index].is_open != 0
                }
            }
        }
    }

    /**
     * 请求设置服务价格或条数
     *
     * is_open            是否启用 0=否，1=是
     * num                条数，index为2时不提交
     */
    @SuppressLint("CheckResult")
    fun setServicePriceOrCount(
        is_open: Int,
        psy_num_id: String, price: String,
        num: Int, index: Int,
        service_duration: String,
        tipCallBack: TipCallBack
    ) {
        // Each call posts the complete row state. An edit to one field is therefore submitted
        // together with the other values the caller passes in.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_IMAGE_TEXT_ROLE)
                .add("is_open", is_open.toString())
                .add("psy_num_id", psy_num_id)
                .add("price", price)
                .add("service_duration", service_duration)
                .add("num", num.toString(), index != 2)
                .toFlow<BaseEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { this@PictureRoleActivity.showThrowableHttpDialog(it) }
                .collect {
                    // tipCallBack.onEnd runs only on success, before the success tip. A
                    // non-success result or an exception leaves the caller's model and views
                    // unchanged.
                    if (isSuccess(it) == 1) {
                        tipCallBack.onEnd()
                        MsgTips.showNormalTip(it.msg)
                    }
                }
        }
    }
}
