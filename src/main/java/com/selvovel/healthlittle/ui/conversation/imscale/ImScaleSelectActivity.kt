/*
 * Lets the user pick scales from the shared list ImScaleImpl.scaleSelect, then either opens
 * ImScalePayActivity with the picks or posts them straight to the server. Each item's flag holds
 * its selected state and is changed in place, so any other reader of ImScaleImpl.scaleSelect sees
 * these toggles. Pressing next turns the flagged items into a MeasureJ JSON payload and a
 * CustomScale summary. ImScaleImpl.lb_needPay decides which path is taken. A successful send fills
 * the summary from the response and UserManager, posts it on EventBus, and closes this screen and
 * ImScaleActivity.
 */
package com.selvovel.healthlittle.ui.conversation.imscale

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.adapter.ImScaleSelectAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityImScaleSelectBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.CustomScale
import com.selvovel.healthlittle.entity.ImScaleEntity
import com.selvovel.healthlittle.entity.MeasureJ
import com.selvovel.healthlittle.entity.NewPrescriptionEntity
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.utils.DoubleUtils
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
 * Only binding.next is given this listener here, so the rl_finish branch in onClick runs only if
 * that view is wired to it somewhere else.
 */
class ImScaleSelectActivity : BaseActivity(), OnClickListener {
    private lateinit var binding : ActivityImScaleSelectBinding
    private var imScaleSelectAdapter: ImScaleSelectAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImScaleSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar
                .builder(this)
                .setTitle("心理体检", TitleBarLayout.POSITION.MIDDLE) //设置标题
                .setOnLeftClickListener { finish() }
                .show()

        binding.next.setOnClickListener(this)

        // The label depends only on lb_needPay and not on the selection, so it is set here and set
        // again the same way on each toggle.
        if (ImScaleImpl.lb_needPay) {
            binding.next.text = "下一步"
        } else {
            binding.next.text = "发 送"
        }

        binding.rc.setLayoutManager(LinearLayoutManager(this@ImScaleSelectActivity, RecyclerView.VERTICAL, false))
        imScaleSelectAdapter = ImScaleSelectAdapter(R.layout.item_im_scale_select, ImScaleImpl.scaleSelect)
        binding.rc.setAdapter(imScaleSelectAdapter)
        // A tap flips that row's flag in the shared list, then the list is redrawn and the
        // button's look is worked out again.
        imScaleSelectAdapter?.setOnItemClickListener { adapter, view, i ->

            ImScaleImpl.scaleSelect[i].flag = !ImScaleImpl.scaleSelect[i].flag
            // The whole list is redrawn even though only one row changed.
            imScaleSelectAdapter?.notifyDataSetChanged()

                // The count covers the whole list after each tap. For example, with two rows
                // flagged, unflagging one leaves num at 1.
                var num = 0
                for (j in ImScaleImpl.scaleSelect.indices) {
                    if (ImScaleImpl.scaleSelect[j].flag) {
                        num++
                    }
                }

                if (ImScaleImpl.lb_needPay) {
                    binding.next.text = "下一步"
                } else {
                    binding.next.text = "发 送"
                }

                if (num == 0) {
                    // No selection gives one background colour and any selection gives the other.
                    // The button still takes clicks, so the guard in onClick is what stops an
                    // empty send.
                    binding.next.setBackgroundColor(-0x666667)
                } else {
                    binding.next.setBackgroundColor(-0xd97c02)
                }
            }
    }

    public override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> finish()
            R.id.next -> {

                // The picks keep the list's order, and the payload is built in that order.
                val select = ArrayList<ImScaleEntity.bean.DataBean.MeasureBean>();
                for (j in ImScaleImpl.scaleSelect.indices) {
                    if (ImScaleImpl.scaleSelect[j].flag) {
                        select.add(ImScaleImpl.scaleSelect[j])
                    }
                }

                // With nothing selected the tap does nothing.
                if(select.size == 0){
                    return
                }

                val measureJ = MeasureJ()

                val customScale = CustomScale()

                val measurefors = ArrayList<MeasureJ.DataBean>()

                var allPrice = 0.0

                val list = ArrayList<String>();

                // Each price goes into the payload as a string and is also added to a double
                // total. For example, prices 10.0 and 25.5 give allPrice 35.5.
                for (i in select.indices){
                    val dataBean = MeasureJ.DataBean()
                    dataBean.id = select[i].measure_id
                    dataBean.name = StrUtil.toStr(select[i].measure_name)
                    dataBean.price = DoubleUtils.toString(select[i].price)
                    allPrice += select[i].price
                    measurefors.add(dataBean)

                    list.add(StrUtil.toStr(select[i].measure_name))
                }

                customScale.Name_Arr = list
                // The count is stored as a string. For example, three picks give "3".
                customScale.num = "" + select.size

                measureJ.data = measurefors
                // This always equals select.size, because one DataBean is added for each pick.
                val size = measureJ.data.size

                val gson = Gson()
                val measure = gson.toJson(measureJ, MeasureJ::class.java)

                // The pay screen gets the payload, the count, the summary JSON and the total as
                // extras. It does not get the CustomScale object itself.
                if (ImScaleImpl.lb_needPay) {

                    val customScaleSting = gson.toJson(customScale, CustomScale::class.java)

                    val intent = Intent(this, ImScalePayActivity::class.java)
                    intent.putExtra("measure", measure)
                    intent.putExtra("size", size)
                    intent.putExtra("customScale", customScaleSting)
                    intent.putExtra("allPrice", allPrice)
                    startActivity(intent)
                }else{
                    // On the no-pay path the summary is passed as an object so sendMeasure can
                    // fill it in after the server replies.
                    sendMeasure(measure, customScale)
                }
            }
        }
    }

    /**
     * 发送IM
     */
    private fun sendMeasure(measure : String, customScale: CustomScale) {
        // lifecycleScope cancels the request if the activity is destroyed first.
        lifecycleScope.launch {
            // The fixed values status "1" and money "0" mark this send as free. The other fields
            // are read from ImScaleImpl when the call is made.
            RxHttp.postEncryptForm(Api.SEND_IM_DAGE)
                    .add("patient_unionid", ImScaleImpl.unionid)
                    .add("measure", measure)
                    .add("is_type", ImScaleImpl.page)
                    .add("status", "1")
                    .add("money", "0")
                    .add("agency", ImScaleImpl.agency)
                    .add("lastid", ImScaleImpl.lastid)
                    .toFlow<NewPrescriptionEntity>()
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { ex ->
                        showThrowableHttpDialog(ex)
                    }
                    .collect { newPrescriptionEntity ->
                        if (newPrescriptionEntity.isSuccess() == 1) {
                            // Only a response whose isSuccess() returns 1 is acted on. Any other
                            // response leaves the screen open with no message, while thrown errors
                            // go to the catch dialog.
                            customScale.id = newPrescriptionEntity.data
                            customScale.nickname = "" + UserManager.user.nickname
                            customScale.headimgurl = UserManager.user.headimgurl
                            customScale.work_unit = UserManager.user.work_unit
                            customScale.title = UserManager.user.title
                            customScale.status = "1"
                            customScale.money = "0"
                            val customScaleSting = Gson().toJson(customScale, CustomScale::class.java)
                            // Event code 4 carries the filled summary as JSON to any EventBus
                            // subscriber.
                            EventBus.getDefault().post(CommonEntity(4, customScaleSting))
                            // ImScaleActivity is closed as well as this screen, so the user does
                            // not return to the earlier step.
                            AppManager.sAppManager.killActivity(ImScaleActivity::class.java)
                            finish()
                        }
                    }
        }
    }

}
