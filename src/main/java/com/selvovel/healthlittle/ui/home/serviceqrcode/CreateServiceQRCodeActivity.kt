/*
 * Lists the services a user can make a QR code for, and turns the chosen service into a generated
 * QR code or into its settings screen. getList posts to the service list endpoint, gives each
 * returned entry an icon by its service_id and rebuilds the RecyclerView adapter. A tap on an
 * entry whose is_open is 1 goes through appCodeServiceDetail, which offers the service's nodes in
 * a picker. The picked node is passed to appCodeServiceCreate, which opens ServiceQRCodeActivity
 * with the returned image and texts. Any other tap starts the settings activity matched to the
 * service_id.
 */
package com.selvovel.healthlittle.ui.home.serviceqrcode

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CreateServiceQRCodeAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreateServiceQrcodeBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.AppCodeServiceCreate
import com.selvovel.healthlittle.entity.AppCodeServiceDetail
import com.selvovel.healthlittle.entity.CreateServiceQRCodeEntity
import com.selvovel.healthlittle.ui.home.service.set.HelpActivity
import com.selvovel.healthlittle.ui.home.service.set.ImgTextActivity
import com.selvovel.healthlittle.ui.home.service.set.OpenDrugActivity
import com.selvovel.healthlittle.ui.home.service.set.PhysicalActivity
import com.selvovel.healthlittle.ui.home.service.set.PrivateActivity
import com.selvovel.healthlittle.ui.home.service.set.PsychologyActivity
import com.selvovel.healthlittle.ui.home.service.set.QuckActivity
import com.selvovel.healthlittle.ui.home.service.set.TelActivity
import com.selvovel.healthlittle.ui.home.service.set.VideoActivity
import com.selvovel.healthlittle.ui.home.service.set.role.PhysicalRoleActivity
import com.selvovel.healthlittle.ui.home.service.set.role.PictureRoleActivity
import com.selvovel.healthlittle.ui.home.service.set.role.VideoRoleActivity
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.selvovel.library.picker.picker.OptionPicker
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * Each of the three requests runs in lifecycleScope and follows one pattern: a loading dialog is
 * shown on start and hidden on completion, thrown errors go to showThrowableHttpDialog, and the
 * body is only read when isSuccess returns 1.
 */
class CreateServiceQRCodeActivity:BaseActivity() {

    /**
     * Set in onCreate before any use; every later view access goes through this binding.
     */
    private lateinit var binding: ActivityCreateServiceQrcodeBinding
    /**
     * Replaced with a new instance on each successful list load; the click listener reads items
     * through this field, not through the list captured at build time.
     */
    private var adapter: CreateServiceQRCodeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCreateServiceQrcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()

        // The right title action opens the record list of QR codes already generated; the left one
        // just closes this screen.
        binding.titleBar.builder(this)
            .setTitle("服务二维码", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("生成记录", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener {
                finish()
            }
            .setOnRightClickListener {
                ArmsUtils.startActivity(ServiceQRCodeRecordActivity::class.java)
            }
            .show()

        // Only the layout manager is set here; the adapter is attached later, once the list
        // request succeeds, so the list is empty until then.
        binding.rc.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    /**
     * Reloads the list each time BaseActivity calls this hook, whatever isInitialized says, so
     * changes made in the opened settings screens can show up on return.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getList()
    }

    /**
     * Fetches the service list, assigns icons and binds a fresh adapter; an empty or null data
     * list shows the server message instead, and a result where isSuccess is not 1 does nothing
     * here.
     */
    private fun getList() {
        // The coroutine is tied to the activity lifecycle, so a request still running when the
        // activity is destroyed is cancelled rather than touching dead views.
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceList)
                .toFlow<CreateServiceQRCodeEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    // catch sits after onCompletion, so the loading dialog is hidden before the
                    // error dialog appears, whether the failure was network or parsing.
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        if (it.data != null && it.data.isNotEmpty()) {
                            // Mutates each entity in place before it reaches the adapter, so the
                            // icon is set once per load rather than on each bind.
                            it.data.forEach {
                                // Some ids share an icon, for example 27 and 32 both get
                                // create_txt, and 34 and 35 both get create_oline. An id not
                                // listed here, including 20, which has a click route below, keeps
                                // whatever icon value the entity already holds.
                                when (it.service_id) {
                                    "33" -> {
                                        it.icon = R.mipmap.create_test
                                    }
                                    "30" -> {
                                        it.icon = R.mipmap.create_help
                                    }
                                    "32" -> {
                                        it.icon = R.mipmap.create_txt
                                    }
                                    "26" -> {
                                        it.icon = R.mipmap.create_drug
                                    }
                                    "27" -> {
                                        it.icon = R.mipmap.create_txt
                                    }
                                    "28" -> {
                                        it.icon = R.mipmap.create_tel
                                    }
                                    "29" -> {
                                        it.icon = R.mipmap.create_video
                                    }
                                    "16" -> {
                                        it.icon = R.mipmap.create_test
                                    }
                                    "35" -> {
                                        it.icon = R.mipmap.create_oline
                                    }
                                    "22" -> {
                                        it.icon = R.mipmap.create_vip
                                    }
                                    "34" -> {
                                        it.icon = R.mipmap.create_oline
                                    }
                                }
                            }

                            // The adapter receives the same list that was just given icons, so
                            // positions in the click listener match positions in it.data.
                            adapter = CreateServiceQRCodeAdapter(R.layout.item_create_service_qrcode, it.data)
                            binding.rc.adapter = adapter
                            // The listener is attached to each new adapter, so it always reads the
                            // list from the latest successful load.
                            adapter?.setOnItemClickListener { _, _, position ->
                                if (ClickUtil.fast()) {
                                    // A blank or missing service_id ends the click with no action.
                                    val service_id = adapter?.getItem(position)?.service_id
                                    if (!StrUtil.isEmpty(service_id)) {
                                        adapter?.let { adapt ->
                                            val item = adapt.getItem(position)
                                            if (item != null) {
                                                // An entry with is_open equal to 1 skips the id
                                                // routing below and goes to the duration picker
                                                // flow; any other value falls through to the when
                                                // block.
                                                if (item.is_open == 1) { //服务套餐
                                                    service_id?.let { appCodeServiceDetail(it) }
                                                    // Returning from the listener label here keeps the
                                                    // id-based activity launch from also running for the
                                                    // same tap.
                                                    return@setOnItemClickListener
                                                }
                                            }
                                        }

                                        // Every branch starts a different settings activity with
                                        // the same extra key "id" holding the service_id string.
                                        // An id with no branch, for example 31, makes the tap do
                                        // nothing.
                                        when (service_id) {
                                            "26" -> {
                                                val intent = Intent(this@CreateServiceQRCodeActivity, QuckActivity::class.java)
                                                intent.putExtra("id",service_id)
                                                startActivity(intent)
                                            }
                                            "27" -> {
                                                val intent1 = Intent(this@CreateServiceQRCodeActivity, ImgTextActivity::class.java)
                                                intent1.putExtra("id",service_id)
                                                startActivity(intent1)
                                            }
                                            "28" -> {
                                                val intent2 = Intent(this@CreateServiceQRCodeActivity, TelActivity::class.java)
                                                intent2.putExtra("id",service_id)
                                                startActivity(intent2)
                                            }
                                            "29" -> {
                                                val intent3 = Intent(this@CreateServiceQRCodeActivity, VideoActivity::class.java)
                                                intent3.putExtra("id",service_id)
                                                startActivity(intent3)
                                            }
                                            "30" -> {
                                                val intent4 = Intent(this@CreateServiceQRCodeActivity, HelpActivity::class.java)
                                                intent4.putExtra("id",service_id)
                                                startActivity(intent4)
                                            }
                                            "16" -> {
                                                val intent5 = Intent(this@CreateServiceQRCodeActivity, PhysicalActivity::class.java)
                                                intent5.putExtra("id",service_id)
                                                startActivity(intent5)
                                            }
                                            "35" -> {
                                                val intent6 = Intent(this@CreateServiceQRCodeActivity, PsychologyActivity::class.java)
                                                intent6.putExtra("id",service_id)
                                                startActivity(intent6)
                                            }
                                            "22" -> {
                                                val intent7 = Intent(this@CreateServiceQRCodeActivity, PrivateActivity::class.java)
                                                intent7.putExtra("id",service_id)
                                                startActivity(intent7)
                                            }
                                            "34" -> {
                                                val intent8 = Intent(this@CreateServiceQRCodeActivity, VideoRoleActivity::class.java)
                                                intent8.putExtra("id",service_id)
                                                startActivity(intent8)
                                            }
                                            "32" -> {
                                                val intent9 = Intent(this@CreateServiceQRCodeActivity, PictureRoleActivity::class.java)
                                                intent9.putExtra("id",service_id)
                                                startActivity(intent9)
                                            }
                                            "33" -> {
                                                val intent10 = Intent(this@CreateServiceQRCodeActivity, PhysicalRoleActivity::class.java)
                                                intent10.putExtra("id",service_id)
                                                startActivity(intent10)
                                            }

                                            "20" -> {
                                                // Id 20 can be routed here even though the icon
                                                // block above gives it no icon.
                                                val intent11 = Intent(this@CreateServiceQRCodeActivity, OpenDrugActivity::class.java)
                                                intent11.putExtra("id", service_id)
                                                startActivity(intent11)
                                            }

                                        }
                                    }
                                }


                            }
                        } else {
                            // Runs when the request succeeded but returned null or an empty list;
                            // the adapter from any earlier load stays in place.
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Loads the node list for one service and shows it in a single-column OptionPicker; choosing a
     * row calls appCodeServiceCreate with the same service_id and that row's node_id.
     */
    private fun appCodeServiceDetail(service_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceDetail)
                .add("service_id", service_id)
                .toFlow<AppCodeServiceDetail>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        // With a null or empty service_list no picker is shown and the server
                        // message appears instead.
                        if (it.data?.service_list != null && it.data?.service_list?.isNotEmpty() == true) {
                            // Labels are added in service_list order, so a picker index is also an
                            // index into service_list.
                            val mArray = mutableListOf<String>()
                            it.data?.service_list?.forEach {
                                mArray.add(it.node_name)
                            }

                            // The picker takes a list of Any, so the list of node_name strings is
                            // passed through an unchecked cast.
                            val picker = OptionPicker(this@CreateServiceQRCodeActivity, mArray as MutableList<Any>?)
                            // Touches outside the picker do not dismiss it, so the user must
                            // confirm or cancel.
                            picker.setCanceledOnTouchOutside(false)
                            picker.setLineSpaceMultiplier(3.0f)
                            picker.setOffset(3)
                            // The window attributes are read, widened to MATCH_PARENT and written
                            // back, since changing the copy alone would not resize the dialog.
                            val attributes = picker.window.attributes
                            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                            picker.window.attributes = attributes

                            picker.setDividerColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextColor(patColor(R.color.blue))
                            picker.setCancelTextColor(patColor(R.color.c_cecece))
                            picker.setTopLineColor(patColor(R.color.c_cecece))
                            picker.setSubmitTextSize(15)
                            picker.setCancelTextSize(15)
                            picker.setTitleTextSize(15)
                            // The title asks for the service duration, so each node_name is
                            // expected to describe one duration choice.
                            picker.setTitleText("选择服务时长")
                            picker.setTextColor(Color.BLACK)
                            picker.setShadowColor(Color.WHITE, 60)
                            picker.setShadowColor(Color.WHITE, 60)
                            picker.setCycleDisable(true)
                            picker.setTextSize(15)

                            picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
                                override fun onOptionPicked(index: Int, item: String) {
                                    // Here it is the detail response captured by collect, not the
                                    // forEach item. Example: with service_list [A, B, C], picking
                                    // index 1 sends B's node_id.
                                    val node_id = it.data.service_list[index].node_id
                                    appCodeServiceCreate(service_id, node_id)
                                }
                            })
                            // Shown only after every style setting and the listener are in place.
                            picker.show()

                        } else {
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }

    /**
     * Public, unlike the other two requests; it needs a service_id and node_id pair taken from the
     * detail response.
     */
    fun appCodeServiceCreate(service_id: String, node_id: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.appCodeServiceCreate)
                .add("service_id", service_id)
                .add("node_id", node_id)
                .toFlow<AppCodeServiceCreate>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch {
                    showThrowableHttpDialog(it)
                }
                .collect {
                    if (isSuccess(it) == 1) {
                        if (it.data != null) {
                            // A null response body shows the server message, while a body with an
                            // empty qrcode_img shows a fixed failure tip and stops before any
                            // screen opens.
                            if (StrUtil.isEmpty(it.data.qrcode_img)) {
                                MsgTips.showNormalTip("获取二维码Url失败")
                                return@collect
                            }
                            // Passes qrcode_img and four service text fields as separate string
                            // extras; the next screen must read them under these exact keys.
                            val intent = Intent(this@CreateServiceQRCodeActivity, ServiceQRCodeActivity::class.java)
                            intent.putExtra("qrcode_img", it.data.qrcode_img)
                            intent.putExtra("service_title",it.data.service_title)
                            intent.putExtra("service_desc",it.data.service_desc)
                            intent.putExtra("service_name",it.data.service_name)
                            intent.putExtra("service_content",it.data.service_content)
                            startActivity(intent)
                        } else {
                            // Same handling as the list request: the server message is shown when
                            // the request succeeds but data is null.
                            MsgTips.showNormalTip(it.msg)
                        }
                    }
                }
        }
    }


}
