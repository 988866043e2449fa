/*
 * Lets the user pick measures from a list stored through the companion object, then either
 * forwards the picks to a pricing screen or posts them to the server directly. Selection must be
 * called before this activity is created, because onCreate hands the stored list to the adapter at
 * once. Intent extras choose the mode (NeedSetPrice) and carry values through (agency, page, show,
 * hide, id, lsid). On click, the adapter's chosen items become a MeasureJ JSON payload plus a
 * CustomScale summary. On a successful send, the summary is posted on EventBus and both this
 * screen and PhysicalTestActivity are closed.
 */
package com.selvovel.healthlittle.ui.conversation.imscale

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.PhysicalNextAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPhysicalNextBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.entity.CustomScale
import com.selvovel.healthlittle.entity.ImScaleEntity
import com.selvovel.healthlittle.entity.MeasureJ
import com.selvovel.healthlittle.entity.NewPrescriptionEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.event.CommonEntity
import com.selvovel.healthlittle.utils.DoubleUtils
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
 * 心理量表
 */
class PhysicalNextActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityPhysicalNextBinding
    /**
     * When true, the button opens PhysicalThridActivity for pricing; when false, it sends straight
     * to the server. It is read from the intent in onCreate.
     */
    private var NeedSetPrice = false
    private var scaleconAdapter: PhysicalNextAdapter? = null
    private var agency = 1
    /**
     * Forwarded as "is_type", both to the next screen and in the form post.
     */
    private var page = 0
    private var show = 0
    private var hide = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhysicalNextBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("心理体检", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }.show()
        binding.tvNextStepTwo.setOnClickListener(this)
        NeedSetPrice = intent.getBooleanExtra("NeedSetPrice", false)
        if (NeedSetPrice) {
            binding.tvNextStepTwo.text = "下一步"
        } else {
            binding.tvNextStepTwo.setText("发 送")
        }
        agency = intent.getIntExtra("agency", 1)
        page = intent.getIntExtra("page", 0)
        show = intent.getIntExtra("show", 0)
        hide = intent.getBooleanExtra("hide", false)
        binding.scaleconRecyclerview.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        // The adapter receives whatever list was last passed to Selection, along with the button
        // and the mode flag.
        scaleconAdapter =
            PhysicalNextAdapter(selectionlist, this, binding.tvNextStepTwo, NeedSetPrice)
        binding.scaleconRecyclerview.adapter = scaleconAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_next_step_two -> {
                val next = scaleconAdapter!!.isNext()
                // With nothing selected the click does nothing: no payload, no navigation, no
                // request.
                if (next.size == 0) {
                    return
                }
                val j = MeasureJ()
                val scale = CustomScale()
                val list: MutableList<MeasureJ.DataBean> = ArrayList()
                val objects: MutableList<String> = ArrayList()
                // Sums the raw prices, while each bean stores a formatted string. For example,
                // picks priced 10.0 and 5.5 give allPrice 15.5, which is passed only to the
                // pricing screen.
                var allPrice = 0.0
                for (i in next.indices) {
                    val bean = MeasureJ.DataBean()
                    bean.id = next[i].measure_id
                    // The "" + prefix turns a null name into the text "null" rather than failing.
                    bean.name = "" + next[i].measure_name
                    bean.price = "" + DoubleUtils.decimalString(next[i].price)
                    allPrice += next[i].price
                    list.add(bean)
                    objects.add("" + next[i].measure_name)
                }
                // CustomScale holds only the names and count; its id and user fields are filled
                // after the server replies.
                scale.Name_Arr = objects
                scale.num = "" + next.size

                j.data = list
                // This always equals next.size, since one bean is added per selected item.
                val size = j.data.size
                val gson = Gson()
                val s = gson.toJson(j, MeasureJ::class.java)
                if (NeedSetPrice) {
                    val i1 = Intent(this, PhysicalThridActivity::class.java)
                    i1.putExtra("patient_unionid", intent.getStringExtra("id"))
                    i1.putExtra("measure", s)
                    i1.putExtra("size", size)
                    i1.putExtra("is_type", page)
                    i1.putExtra("customScale", gson.toJson(scale, CustomScale::class.java))
                    i1.putExtra("agency", agency)
                    i1.putExtra("show", show)
                    i1.putExtra("hide", hide)
                    // Passed on as-is, so it may be null; the send path below calls toString(),
                    // which turns a missing extra into "null".
                    i1.putExtra("lsid", intent.getStringExtra("lsid"))
                    i1.putExtra("allPrice", allPrice)
                    startActivity(i1)
                } else {
                    // The direct path always sends status "1" and money "0", which are mirrored
                    // into the posted CustomScale on success.
                    sendMeasure(
                        intent.getStringExtra("id").toString(),
                        s,
                        "" + page,
                        "1",
                        "0",
                        scale,
                        intent.getStringExtra("lsid").toString()
                    )
                }
            }
            R.id.rl_finish -> finish()
        }
    }

    fun sendMeasure(
        patient_unionid: String,
        measure: String,
        is_type: String,
        status: String,
        money: String,
        customScale: CustomScale,
        lastid: String
    ) {
        lifecycleScope.launch {
            // The loading dialog shows on start and hides on completion, whether the request
            // succeeds or fails. Errors are shown in a dialog and never reach collect.
            RxHttp.postEncryptForm(Api.SEND_IM_DAGE)
                .add("patient_unionid", patient_unionid)
                .add("measure", measure)
                .add("is_type", is_type)
                .add("status", status)
                .add("money", money)
                .add("agency", "" + agency)
                .add("lastid", lastid)
                .toFlow<NewPrescriptionEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    // Any result other than 1 leaves the screen open with no feedback beyond what
                    // isSuccess itself does.
                    if (isSuccess(it) == 1) {
                        // The server's returned data becomes the scale id, and the current user's
                        // profile fills the sender fields.
                        customScale.id = it.data
                        customScale.nickname = "" + User.getInstance().nickname
                        customScale.headimgurl = User.getInstance().headimgurl
                        customScale.work_unit = User.getInstance().work_unit
                        customScale.title = User.getInstance().title
                        customScale.status = "1"
                        customScale.money = "0"
                        val s = Gson().toJson(customScale, CustomScale::class.java)
                        EventBus.getDefault().post(CommonEntity(4, s))
                        // Closes the earlier PhysicalTestActivity as well, then this screen.
                        AppManager.sAppManager.killActivity(PhysicalTestActivity::class.java)
                        finish()
                    }
                }
        }
    }

    companion object {
        /**
         * Static, so it is shared by every instance and keeps the last list until Selection
         * replaces it. It starts empty.
         */
        private var selectionlist: List<ImScaleEntity.bean.DataBean.MeasureBean> = ArrayList()

        @JvmStatic
        fun Selection(selection: List<ImScaleEntity.bean.DataBean.MeasureBean>) {
            selectionlist = selection
        }
    }
}
