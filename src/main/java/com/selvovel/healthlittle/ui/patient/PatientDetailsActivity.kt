/*
 * Shows one patient's record screen: a header filled from the patient detail request, above a
 * single list that switches between five tabs, each loaded page by page from its own request. The
 * selected tab lives in index and the last handled page in page. postNet is the one entry point:
 * it clears the list for page 1 and dispatches to case, prescription, inquiry, product or scale,
 * and each of those either rebuilds the adapter on page 1 or appends. The header data kept in info
 * is read later by case creation, prescription reopening and quick product ordering, so those
 * actions do nothing or send fewer fields until patientDetail has answered. Edits made in other
 * screens come back through launcher results, PatientHelp callbacks or the isPush flag checked on
 * resume.
 */
package com.selvovel.healthlittle.ui.patient

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityPatientDetailsBinding
import com.selvovel.healthlittle.dialog.PrescriptionAuditDialogFragment
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CasEntity
import com.selvovel.healthlittle.entity.ChatTelEntity
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.entity.ImageEntity
import com.selvovel.healthlittle.entity.PatientScaleEntity
import com.selvovel.healthlittle.entity.base.Model
import com.selvovel.healthlittle.entity.event.PatientData
import com.selvovel.healthlittle.entity.event.PatientPrescriptionData
import com.selvovel.healthlittle.entity.event.ServiceData
import com.selvovel.healthlittle.photo.PhotoCameraUtil
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.OrderDrugActivity
import com.selvovel.healthlittle.ui.home.medicine.drugrecord.h5.WuLinActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.ui.home.order.UseDrugDetailsActivity
import com.selvovel.healthlittle.ui.home.scalereport.ShareSacleActivity
import com.selvovel.healthlittle.ui.home.service.record.ServiceDetailsActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.SpannableStringBuilderUtils
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.UserUtil
import com.selvovel.healthlittle.widget.ExpandableTextView
import com.selvovel.healthlittle.widget.list.CommonNoTouchRecycler
import com.selvovel.healthlittle.widget.list.ImageRecycler
import com.selvovel.library.image.ImagePreview
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import java.io.File

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

import rxhttp.RxHttp
import rxhttp.RxHttpFormParam
import rxhttp.toFlow

/// 患者库详情
class PatientDetailsActivity : BaseActivity() {

    /**
     * Inflated at the start of onCreate, before any other member touches a view; every loader and
     * row binder writes into it.
     */
    lateinit var binding: ActivityPatientDetailsBinding

    /**
     * Patient identifier from the "id" extra. It is sent as inquiry_user_id or patient_id
     * depending on the request, and as lastid when the prescription or product screens are opened.
     * Requests are still built when the extra is absent.
     */
    private var id: String? = null
    /**
     * When this extra is non-empty, the chat button finishes this activity instead of opening
     * GroupChatActivity.
     */
    private var tag: String? = null
    /**
     * Header data from patientDetail. It stays null until that response arrives, so every reader
     * either checks it or falls back, as addCase does with sex 0.
     */
    private var info: PatientData.DataBean? = null

    /**
     * Read by both postNet and setTabView and set from the "index" extra, with 1 as the default. A
     * value outside 1..5 selects no loader and highlights no tab.
     */
    private var index = 1//1病例 2处方 3问诊 4商品 5量表
    /**
     * Last page whose response has been handled; every full reload resets it to 1. Loaders compare
     * it with 1 after assigning p, so page 1 rebuilds the adapter and any later page appends.
     */
    private var page = 1
    /**
     * Registered in onCreate, before the activity starts, because the result API requires
     * registration at that point. It is used only for CreateCaseActivity, so a returned result
     * code of 2 reloads the current tab.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Set just before the prescription creator is opened from the audit dialog. onResumeAgain
     * consumes it once and reloads only if the prescription tab is still selected.
     */
    private var isPush = false
    /**
     * Marker stored as the img_url of the placeholder entry that draws the upload button in a
     * doctor image grid. Every preview and placeholder check compares against this text, so a real
     * image URL equal to it would be treated as the button.
     */
    private val IM_TAG = "添加图片"

    /**
     * Builds the views, the result launcher, refresh handling and the tab buttons, then fires the
     * header request and the first page of the selected tab. The extras are read before setTabView
     * and the first postNet because both depend on index.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPatientDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar(R.color.c_2985FE, false)
        binding.finish.setOnClickListener { this.finish() }
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only result code 2 reloads the current tab from page 1. Any other result, including
            // a plain back press, leaves the list as it is.
            if (it.resultCode == 2) {
                page = 1
                postNet(page)
            }
        }
        id = intent.getStringExtra("id")
        tag = intent.getStringExtra("tag")
        index = IntentUtil.getInt(intent, "index", 1)
        binding.smartRefreshLayout.setRefreshHeader(
            ClassicsHeader(this).setAccentColor(
                this.patColor(R.color.white)
            )
        )
        // Pull-to-refresh reloads both the header and the selected tab from page 1, so header
        // edits made elsewhere also appear.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // finishRefresh(1000) closes the indicator after a fixed delay, not when the
                // requests finish.
                refreshLayout.finishRefresh(1000)
                page = 1
                patientDetail()
                postNet(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The footer is also closed on a timer. Load-more stops only when a loader gets an
                // empty page and disables it; the next loader call turns it back on.
                refreshLayout.finishLoadMore(1000)
                // The next page is requested; each loader writes p back to page when its response
                // arrives, so a failed load-more asks for the same page again.
                postNet(page + 1)
            }
        })
        // Highlights the tab chosen by the extra before any click listener can change index.
        setTabView()
        // Tapping the selected tab again does nothing. Tapping another tab switches index,
        // repaints the strip and reloads from page 1. The same pattern repeats for r2 to r5.
        binding.r1.setOnClickListener {
            if (index != 1) {
                index = 1
                setTabView()
                page = 1
                postNet(page)
            }
        }
        // Only doctors get a listener on the prescription tab; for everyone else r2 is hidden.
        if (UserUtil.isDoctor()) {
            binding.r2.setOnClickListener {
                if (index != 2) {
                    index = 2
                    setTabView()
                    page = 1
                    postNet(page)
                }
            }
        } else {
            binding.r2.visibility = View.GONE
        }
        binding.r3.setOnClickListener {
            if (index != 3) {
                index = 3
                setTabView()
                page = 1
                postNet(page)
            }
        }
        binding.r4.setOnClickListener {
            if (index != 4) {
                index = 4
                setTabView()
                page = 1
                postNet(page)
            }
        }
        binding.r5.setOnClickListener {
            if (index != 5) {
                index = 5
                setTabView()
                page = 1
                postNet(page)
            }
        }
        // Opens case creation through the launcher so that a result code of 2 refreshes the list.
        // sex is sent as 1 only when the header's sex is 女; while info is still null, 0 is sent.
        binding.addCase.setOnClickListener {
            val intent = Intent(this, CreateCaseActivity::class.java)
            intent.putExtra("id", id)
            if (info?.sex == "女") {
                intent.putExtra("sex", 1)
            } else {
                intent.putExtra("sex", 0)
            }
            launcher?.launch(intent)
        }
        // The two requests run independently, so the list can arrive before info does.
        patientDetail()
        postNet(page)
    }

    /**
     * Base-class resume hook; isInitialized is not read here. The flag is cleared before the tab
     * check, so a return to a different tab drops the pending reload and later resumes do nothing.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        if (isPush) {
            isPush = false
            if (index == 2) {
                page = 1
                postNet(page)
            }
        }
    }

    /**
     * Resets all five labels to grey and all five underlines to INVISIBLE, which keeps their space
     * so the strip does not shift, then colours only the tab matching index. It must run after
     * every change to index so that the strip and the loaded list agree.
     */
    private fun setTabView() {
        binding.t1.setTextColor(this.patColor(R.color.c_666666))
        binding.t2.setTextColor(this.patColor(R.color.c_666666))
        binding.t3.setTextColor(this.patColor(R.color.c_666666))
        binding.t4.setTextColor(this.patColor(R.color.c_666666))
        binding.t5.setTextColor(this.patColor(R.color.c_666666))
        binding.l1.visibility = View.INVISIBLE
        binding.l2.visibility = View.INVISIBLE
        binding.l3.visibility = View.INVISIBLE
        binding.l4.visibility = View.INVISIBLE
        binding.l5.visibility = View.INVISIBLE
        when (index) {
            1 -> {
                binding.t1.setTextColor(this.patColor(R.color.blue))
                binding.l1.visibility = View.VISIBLE
            }
            2 -> {
                binding.t2.setTextColor(this.patColor(R.color.blue))
                binding.l2.visibility = View.VISIBLE
            }
            3 -> {
                binding.t3.setTextColor(this.patColor(R.color.blue))
                binding.l3.visibility = View.VISIBLE
            }
            4 -> {
                binding.t4.setTextColor(this.patColor(R.color.blue))
                binding.l4.visibility = View.VISIBLE
            }
            5 -> {
                binding.t5.setTextColor(this.patColor(R.color.blue))
                binding.l5.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Single dispatcher for the list. For page 1 it clears the adapter, hides the empty view and
     * hides the add-case button before the request goes out, so rows from another tab do not show
     * while the new tab loads. Only case shows addCase again. For later pages nothing is cleared,
     * and the loader appends. Example: switching from tab 1 to tab 3 calls postNet(1), which
     * empties the list and hides addCase; inquiry(1) then replaces the adapter when its response
     * arrives.
     */
    private fun postNet(p: Int) {
        if (p == 1) {
            binding.rv.cAdapter?.setNewData(null)
            binding.empty.visibility = View.GONE
            binding.addCase.visibility = View.GONE
        }
        when (index) {
            1 -> case(p)
            2 -> prescription(p)
            3 -> inquiry(p)
            4 -> product(p)
            5 -> scale(p)
        }
    }

    /**
     * Loads the header and stores it in info. When data is null nothing changes, so earlier header
     * values and listeners stay in place after an empty refresh. The chat, phone and
     * diagnosis-chip bindings are set here because their listeners read this response.
     */
    private fun patientDetail() {
        val flow = RxHttp.postEncryptForm(Api.patientDetail)
            .add("inquiry_user_id", StrUtil.toStr(id)).toFlow<PatientData>()
        this.post(flow) { t ->
            if (t.data != null) {
                info = t.data
                this.circleImage(info?.patient_image, binding.img)
                binding.name.text = StrUtil.toStr(info?.name)
                SpannableStringBuilderUtils.labelValueAppend(binding.tv1, "报到时间:", StrUtil.toStr(info?.create_time))
                SpannableStringBuilderUtils.labelValueAppend(binding.tv2, "复诊时间:", StrUtil.toStr(info?.follow_time))
                // Reads chat_id from this response. A later refresh replaces the listener with one
                // bound to the newer data.
                binding.im.setOnClickListener {
                    if (StrUtil.isEmpty(tag)) {
                        val intent = Intent(this, GroupChatActivity::class.java)
                        intent.putExtra("chat_id", t.data!!.chat_id)
                        startActivity(intent)
                    } else {
                        finish()
                    }
                }
                // ClickUtil.interval filters repeated taps before the permission request; the call
                // request itself goes through tel from the PermissionUtil.phone callback.
                binding.tel.setOnClickListener {
                    if (!ClickUtil.interval()) {
                        return@setOnClickListener
                    }
                    PermissionUtil.phone(this) {
                        tel(t.data!!)
                    }
                }
                // Shows the chips only for a non-empty diagnosis list. Otherwise the container is
                // hidden, so chips from an earlier response do not remain visible.
                if (t.data?.diagnosis != null && t.data?.diagnosis?.isNotEmpty() == true) {
                    binding.flexs.visibility = View.VISIBLE
                    binding.flexs.setLayout(R.layout.item_patient_flex)
                        .setItems(t.data?.diagnosis) { helper: BaseViewHolder, item: String ->
                            helper.getView<TextView>(R.id.tv).text = StrUtil.toStr(item)
                        }
                } else {
                    binding.flexs.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Loads medical records and enables load-more and the add-case button before the request. Each
     * row is one of two record kinds chosen by classify. With 1, the row shows the tag, a
     * visibility note, pre_diagnosis, attached images, diagnosis and advice. With 0, it shows
     * patient_memo, patient images, an editable doctor image grid and linked orders. Past history,
     * allergy, liver, kidney and the doctor line appear in every row.
     */
    private fun case(p: Int) {
        binding.addCase.visibility = View.VISIBLE
        binding.smartRefreshLayout.setEnableLoadMore(true)
        val flow = RxHttp.postEncryptForm(Api.getMedicalList)
            .add("patient_id", StrUtil.toStr(id))
            .add("page", p).toFlow<CasEntity>()
        this.post(flow) {
            page = p
            if (it.data != null && it.data?.isNotEmpty() == true) {
                binding.rv.visibility = View.VISIBLE
                binding.empty.visibility = View.GONE
                // Only page 1 installs the binder, and later pages reuse it. If page 1 comes back
                // empty, load-more is switched off, so no later page arrives without a binder.
                if (page == 1) {
                    binding.rv.setLayout(R.layout.item_patient_case)
                        .setItems(it.data) { helper: BaseViewHolder, item: CasEntity.DataBean? ->
                            val tag = helper.getView<TextView>(R.id.tag)
                            // Rows are recycled, so every view below is reset before it is filled
                            // for this item. Dropping a reset would let another record's values
                            // show in this row.
                            if (item!!.classify == 1) {
                                tag.visibility = View.VISIBLE
                            } else {
                                tag.visibility = View.GONE
                            }
                            val tv1 = helper.getView<ExpandableTextView>(R.id.tv1)
                            tv1.text = StrUtil.toStr(item.doctor_memo)
                            val tv2 = helper.getView<TextView>(R.id.create_time)
                            tv2.text = StrUtil.toStr(item.create_time)

                            val add = helper.getView<TextView>(R.id.add)
                            add.visibility = View.GONE
                            // is_modify 1 shows the edit button. Its label follows classify, and
                            // classify also picks which edit flow runs below.
                            if (item.is_modify == 1) {
                                add.visibility = View.VISIBLE
                                val tag = if (item.classify == 1) {
                                    "修改病历"
                                } else {
                                    "修改主诉"
                                }
                                add.text = tag
                                add.setOnClickListener {
                                    // classify 0 edits text in ModifyDiagnosisActivity with type
                                    // 0. The PatientHelp callback is registered before the
                                    // activity starts; it writes the new text into the model and
                                    // the visible view in place, then unregisters itself, so no
                                    // reload is needed.
                                    if (item.classify == 0) {
                                        PatientHelp.setCall {//主诉回调
                                            item.doctor_memo = it
                                            tv1.text = StrUtil.toStr(it)
                                            PatientHelp.cancelCall()
                                        }
                                        val intent =
                                            Intent(this, ModifyDiagnosisActivity::class.java)
                                        intent.putExtra("type", 0)
                                        intent.putExtra("txt", StrUtil.toStr(item.doctor_memo))
                                        intent.putExtra("id", item.id)
                                        startActivity(intent)
                                    } else {
                                        // Any other classify opens CreateCaseActivity with the
                                        // record as JSON. The model callback acts only on a
                                        // matching record id: it removes the row at the holder's
                                        // current position, inserts the returned model there and
                                        // then unregisters. Because the launcher is used, a result
                                        // code of 2 also reloads the whole list.
                                        PatientHelp.onModelCall {//病历回调
                                            if (it.id == item.id) {
                                                binding.rv.cAdapter?.remove(helper.layoutPosition)
                                                binding.rv.cAdapter?.addData(
                                                    helper.layoutPosition,
                                                    it
                                                )
                                            }
                                            PatientHelp.cancelModelCall()
                                        }
                                        val intent =
                                            Intent(this, CreateCaseActivity::class.java)
                                        intent.putExtra("model", Gson().toJson(item))
                                        intent.putExtra("id", id)
                                        if (info?.sex == "女") {
                                            intent.putExtra("sex", 1)
                                        } else {
                                            intent.putExtra("sex", 0)
                                        }
                                        launcher?.launch(intent)
                                    }
                                }
                            }

                            // Note shown only for classify 1 rows; type 0 picks one text and any
                            // other type picks the other.
                            val self = helper.getView<FrameLayout>(R.id.self)
                            val tv_self = helper.getView<TextView>(R.id.tv_self)
                            self.visibility = View.GONE
                            if (item.classify == 1) {
                                self.visibility = View.VISIBLE
                                if (item.type == 0) {
                                    tv_self.text = "\u4ec5\u2f83\u2f30\u53ef\u2ec5"
                                } else {
                                    tv_self.text = "\u60a3\u8005\u4e5f\u53ef\u2ec5"
                                }
                            }
                            // classify 0 rows show patient_memo. The text is cleared first so that
                            // a recycled classify 1 row shows nothing here.
                            val r1 = helper.getView<FrameLayout>(R.id.r1)
                            val t1 = helper.getView<ExpandableTextView>(R.id.t1)
                            r1.visibility = View.GONE
                            t1.text = ""
                            if (item.classify == 0) {
                                r1.visibility = View.VISIBLE
                                t1.text = StrUtil.toStr(item.patient_memo)
                            }
                            val r2 = helper.getView<FrameLayout>(R.id.r2)
                            val t2 = helper.getView<TextView>(R.id.t2)
                            r2.visibility = View.GONE
                            t2.text = ""
                            if (item.classify == 1) {
                                r2.visibility = View.VISIBLE
                                t2.text = StrUtil.toStr(item.pre_diagnosis)
                            }
                            // getContent and getFunctionContent turn the coded history fields into
                            // labels; those two methods list the codes they accept.
                            val tv3 = helper.getView<TextView>(R.id.tv3)
                            tv3.text = getContent(item.past, item.past_desc)
                            val tv4 = helper.getView<TextView>(R.id.tv4)
                            tv4.text = getContent(item.allergy, item.allergy_desc)
                            val tv5 = helper.getView<TextView>(R.id.tv5)
                            tv5.text = getFunctionContent(item.liver)
                            val tv6 = helper.getView<TextView>(R.id.tv6)
                            tv6.text = getFunctionContent(item.kidney)

                            // Patient images are shown only for classify 0. The child list is
                            // reset to an empty list on every bind and refilled only when URLs
                            // exist; with none, the empty1 label shows instead.
                            val fl1 = helper.getView<FrameLayout>(R.id.fl1)
                            val child_img = helper.getView<ImageRecycler>(R.id.child_img)
                            val empty1 = helper.getView<TextView>(R.id.empty1)
                            fl1.visibility = View.GONE
                            empty1.visibility = View.GONE
                            child_img.visibility = View.GONE
                            child_img.setLayout(R.layout.item_child_patient_img)
                                .setItems(ArrayList<String>())
                            if (item.classify == 0) {
                                fl1.visibility = View.VISIBLE
                                if (item.patient_img_url == null || item.patient_img_url?.isEmpty() == true) {
                                    child_img.visibility = View.GONE
                                    empty1.visibility = View.VISIBLE
                                } else {
                                    child_img.visibility = View.VISIBLE
                                    empty1.visibility = View.GONE
                                    child_img.setItems(item.patient_img_url) { helper1: BaseViewHolder, item1: String? ->
                                        val imageView = helper1.getView<ImageView>(R.id.im)
                                        imageView.setImageDrawable(null)
                                        Glide.with(this).clear(imageView)
                                        this.radiusImage(item1, imageView)
                                        // Builds the preview list from the child adapter's current
                                        // data, skips the placeholder marker and passes the tapped
                                        // picture's position as the start index. Nothing opens
                                        // when no real picture remains.
                                        imageView.setOnClickListener {
                                            val list = child_img.getData<Any>()
                                            val arrayList = ArrayList<String>()
                                            var current = 0
                                            for (i in list.indices) {
                                                val pic = list[i] as String
                                                if (IM_TAG != pic) {
                                                    arrayList.add(pic)
                                                    if (pic == item1) {
                                                        current = i
                                                    }
                                                }
                                            }
                                            if (arrayList.isNotEmpty()) {
                                                ImagePreview.getInstance().setContext(this)
                                                    .setIndex(current)
                                                    .setImageList(arrayList)
                                                    .start()
                                            }
                                        }
                                    }
                                }
                            }

                            // Editable doctor image grid for classify 0. The IM_TAG placeholder is
                            // added to item.doctor_img_url itself, so the model keeps it across
                            // rebinds, and the duplicate scan below stops a second one. With 0
                            // images the list becomes just the placeholder; with 1 to 8 a
                            // placeholder is appended; with 9 or more none is added and no upload
                            // button shows.
                            val fl2 = helper.getView<FrameLayout>(R.id.fl2)
                            val doctor_im = helper.getView<ImageRecycler>(R.id.doctor_im)
                            doctor_im.setLayout(R.layout.item_child_patient_im)
                                .setItems(ArrayList<String>())
                            fl2.visibility = View.GONE
                            if (item.classify == 0) {
                                fl2.visibility = View.VISIBLE
                                if (item.doctor_img_url == null || item.doctor_img_url?.isEmpty() == true) {
                                    item.doctor_img_url = ArrayList<CasEntity.Img>()
                                    item.doctor_img_url?.add(CasEntity.Img(IM_TAG))
                                } else {
                                    var has = false
                                    for (i in item.doctor_img_url!!.indices) {
                                        if (IM_TAG == item.doctor_img_url!![i].img_url) {
                                            has = true
                                        }
                                    }
                                    if (!has) {
                                        if (item.doctor_img_url!!.size < 9) {
                                            item.doctor_img_url?.add(CasEntity.Img(IM_TAG))
                                        }
                                    }
                                }
                                // Each cell clears its delete button, listeners and image first,
                                // because the same cell may have drawn the placeholder or a real
                                // picture before.
                                doctor_im.setItems(item.doctor_img_url) { helper1: BaseViewHolder, item1: CasEntity.Img ->
                                    val imageView = helper1.getView<ImageView>(R.id.im)
                                    val del = helper1.getView<View>(R.id.del)
                                    del.visibility = View.GONE
                                    del.setOnClickListener(null)
                                    imageView.setOnClickListener(null)
                                    imageView.setImageDrawable(null)
                                    Glide.with(this).clear(imageView)
                                    // Tapping the placeholder uploads a picture for this record.
                                    // The size check counts the placeholder. Example: 7 pictures
                                    // plus the placeholder is 8 entries, so the new picture is
                                    // inserted at the placeholder's position, giving 8 pictures
                                    // and the placeholder. With 8 pictures plus the placeholder, 9
                                    // entries, the else branch runs and leaves 9 pictures.
                                    if (IM_TAG == item1.img_url) {
                                        imageView.setBackgroundResource(R.mipmap.upload_img)
                                        imageView.setOnClickListener {
                                            if (ClickUtil.shake()) {
                                                openPicture(StrUtil.toStr(item.id)) { url, xId ->
                                                    if (doctor_im.cAdapter?.data != null) {
                                                        if (doctor_im.cAdapter!!.data.size < 9) {
                                                            doctor_im.cAdapter?.addData(
                                                                helper1.layoutPosition,
                                                                CasEntity.Img(xId, url)
                                                            )
                                                        } else {
                                                            // the list is full: the new picture takes the place of the add button
                                                            doctor_im.cAdapter?.remove(helper1.layoutPosition)
                                                            doctor_im.cAdapter?.addData(
                                                                CasEntity.Img(xId, url)
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        this.radiusImage(item1.img_url, imageView)
                                        del.visibility = View.VISIBLE
                                        // Delete sends the image id to delMedicalImg and, in the
                                        // response block, removes the cell. If no placeholder is
                                        // left, one is appended. Example: 9 pictures and no
                                        // placeholder; deleting one leaves 8 and appends the
                                        // placeholder, which brings the upload button back.
                                        del.setOnClickListener {
                                            if (ClickUtil.shake()) {
                                                val flow = RxHttp.postEncryptForm(Api.delMedicalImg)
                                                    .add("img_id", item1.id)
                                                    .toFlow<BaseEntity>()
                                                this.post(flow) {
                                                    MsgTips.showNormalTip(it.msg)
                                                    doctor_im?.cAdapter?.remove(helper1.layoutPosition)
                                                    if (doctor_im?.cAdapter?.data != null) {
                                                        var has2 = false
                                                        for (i in doctor_im.cAdapter?.data?.indices!!) {
                                                            val element =
                                                                doctor_im.cAdapter?.data!![i]
                                                            if (element is CasEntity.Img) {
                                                                if (element.img_url == IM_TAG) {
                                                                    has2 = true
                                                                }
                                                            }
                                                        }
                                                        if (!has2) {
                                                            doctor_im.cAdapter?.addData(
                                                                CasEntity.Img(
                                                                    IM_TAG
                                                                )
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Same preview rule as the patient images, but the entries
                                        // are CasEntity.Img, so the URL comes from img_url and the
                                        // placeholder is skipped by comparing it with IM_TAG.
                                        imageView.setOnClickListener {
                                            val list = doctor_im.getData<Any>()
                                            val arrayList = ArrayList<String>()
                                            var current = 0
                                            for (i in list.indices) {
                                                val element = list[i] as CasEntity.Img
                                                val pic = StrUtil.toStr(element.img_url)
                                                if (IM_TAG != pic) {
                                                    arrayList.add(pic)
                                                    if (pic == item1.img_url) {
                                                        current = i
                                                    }
                                                }
                                            }
                                            if (arrayList.isNotEmpty()) {
                                                ImagePreview.getInstance().setContext(this)
                                                    .setIndex(current)
                                                    .setImageList(arrayList)
                                                    .start()
                                            }
                                        }
                                    }
                                }
                            }

                            // Attached images for classify 1 rows, read-only. They use the same
                            // reset-then-fill steps and the same preview as the patient images.
                            val fl3 = helper.getView<FrameLayout>(R.id.fl3)
                            val child_img3 = helper.getView<ImageRecycler>(R.id.child_img3)
                            val emp3 = helper.getView<TextView>(R.id.empty3)
                            fl3.visibility = View.GONE
                            child_img3.visibility = View.GONE
                            emp3.visibility = View.GONE
                            child_img3.setLayout(R.layout.item_child_patient_img)
                                .setItems(ArrayList<String>())
                            if (item.classify == 1) {
                                fl3.visibility = View.VISIBLE
                                if (item.img_url == null || item.img_url?.isEmpty() == true) {
                                    child_img3.visibility = View.GONE
                                    emp3.visibility = View.VISIBLE
                                } else {
                                    child_img3.visibility = View.VISIBLE
                                    emp3.visibility = View.GONE
                                    child_img3.setItems(item.img_url) { helper1: BaseViewHolder, item1: String ->
                                        val imageView = helper1.getView<ImageView>(R.id.im)
                                        imageView.setImageDrawable(null)
                                        Glide.with(this).clear(imageView)
                                        this.radiusImage(item1, imageView)
                                        imageView.setOnClickListener {
                                            val list = child_img3.getData<Any>()
                                            val arrayList = ArrayList<String>()
                                            var current = 0
                                            for (i in list.indices) {
                                                val pic = list[i] as String
                                                if (IM_TAG != pic) {
                                                    arrayList.add(pic)
                                                    if (pic == item1) {
                                                        current = i
                                                    }
                                                }
                                            }
                                            if (arrayList.isNotEmpty()) {
                                                ImagePreview.getInstance().setContext(this)
                                                    .setIndex(current)
                                                    .setImageList(arrayList)
                                                    .start()
                                            }
                                        }
                                    }
                                }
                            }

                            // Diagnosis and advice belong only to classify 1 rows. Their text is
                            // cleared first, so a recycled classify 0 row shows nothing here.
                            val fl4 = helper.getView<FrameLayout>(R.id.fl4)
                            val tv7 = helper.getView<TextView>(R.id.tv7)
                            tv7.text = ""
                            fl4.visibility = View.GONE
                            if (item.classify == 1) {
                                fl4.visibility = View.VISIBLE
                                tv7.text = StrUtil.toStr(item.diagnosis)
                            }

                            val fl5 = helper.getView<FrameLayout>(R.id.fl5)
                            val tv8 = helper.getView<ExpandableTextView>(R.id.tv8)
                            fl5.visibility = View.GONE
                            tv8.text = ""
                            if (item.classify == 1) {
                                fl5.visibility = View.VISIBLE
                                tv8.text = StrUtil.toStr(item.advice)
                            }
                            // Shows the doctor's avatar when doctor_img is present and the
                            // doctor's name otherwise. Both start hidden, so exactly one of them
                            // ends up visible.
                            val name = helper.getView<TextView>(R.id.name)
                            val ivv = helper.getView<ImageView>(R.id.ivv)
                            name.visibility = View.GONE
                            ivv.visibility = View.GONE
                            if (StrUtil.isEmpty(item.doctor_img)) {
                                name.visibility = View.VISIBLE
                                name.text = StrUtil.toStr(item.doctor_name)
                            } else {
                                ivv.visibility = View.VISIBLE
                                this.defaultImage(item.doctor_img, ivv)
                            }

                            // Linked orders for classify 0 rows. The list is set to an empty list
                            // and hidden before the check, so a row recycled from a record with
                            // orders shows none.
                            val diagnosis = helper.getView<CommonNoTouchRecycler>(R.id.diagnosis)
                            diagnosis.setLayout(R.layout.item_child_diagnosis)
                                .setItems(ArrayList<CasEntity.Order>())
                            diagnosis.visibility = View.GONE
                            if (item.classify == 0 && item.order_list != null && item.order_list?.isNotEmpty() == true) {
                                diagnosis.visibility = View.VISIBLE
                                diagnosis.setLayout(R.layout.item_child_diagnosis)
                                    .setItems(item.order_list) { helper1: BaseViewHolder, item1: CasEntity.Order? ->
                                        val add1 = helper1.getView<TextView>(R.id.add1)
                                        val tv1 = helper1.getView<TextView>(R.id.tv1)
                                        tv1.text = StrUtil.toStr(item1!!.diagnosis)
                                        val tv2 = helper1.getView<ExpandableTextView>(R.id.tv2)
                                        tv2.text = StrUtil.toStr(item1.advice)
                                        // The advice edit works like the classify 0 text edit:
                                        // ModifyDiagnosisActivity with type 1, and a PatientHelp
                                        // callback that updates item1.advice and the text in
                                        // place, then unregisters.
                                        add1.setOnClickListener {
                                            PatientHelp.setCall {
                                                item1.advice = it
                                                tv2.text = StrUtil.toStr(item1.advice)
                                                PatientHelp.cancelCall()
                                            }
                                            val intent =
                                                Intent(
                                                    this,
                                                    ModifyDiagnosisActivity::class.java
                                                )
                                            intent.putExtra("type", 1)
                                            intent.putExtra("txt", StrUtil.toStr(item1.advice))
                                            intent.putExtra("id", item1.id)
                                            startActivity(intent)
                                        }
                                        // Opens OrderDrugActivity with this order's ordernumber
                                        // passed under "id".
                                        helper1.getView<LinearLayout>(R.id.drug_info)
                                            .setOnClickListener {
                                                val intent =
                                                    Intent(this, OrderDrugActivity::class.java)
                                                intent.putExtra("id", item1.ordernumber)
                                                startActivity(intent)
                                            }
                                        val child2 = helper1.getView<CommonNoTouchRecycler>(R.id.rb)
                                        // Each drug line shows its name, its quantity after an x
                                        // and its norms; for example, a num that renders as 2
                                        // reads as x2. An order without drugs hides the nested
                                        // list.
                                        if (item1.drug != null && item1.drug?.isNotEmpty() == true) {
                                            child2.visibility = View.VISIBLE
                                            child2.setLayout(R.layout.item_child2_drug)
                                                .setItems(item1.drug) { helper2: BaseViewHolder, item2: CasEntity.Drug? ->
                                                    val name = helper2.getView<TextView>(R.id.name)
                                                    val num = helper2.getView<TextView>(R.id.num)
                                                    val norms =
                                                        helper2.getView<TextView>(R.id.norms)
                                                    name.text = StrUtil.toStr(item2!!.name)
                                                    num.text = "x${StrUtil.toStr(item2.num)}"
                                                    norms.text = StrUtil.toStr(item2.norms)
                                                }
                                        } else {
                                            child2.visibility = View.GONE
                                        }
                                    }
                            }
                        }
                } else {
                    // Later pages append through the binder installed by page 1; it.data is known
                    // to be non-empty at this point.
                    binding.rv.cAdapter?.addData(it.data!!)
                }
            } else {
                // An empty response on page 1 shows the empty view. On any page it disables
                // load-more until the next loader call turns it back on.
                if (page == 1) {
                    binding.rv.visibility = View.GONE
                    binding.empty.visibility = View.VISIBLE
                }
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Maps a past-history or allergy code. -1 and 0 give fixed labels, and 1 returns desc through
     * StrUtil.toStr with 有 as the alternative. Any other code gives an empty string, so the row
     * shows a blank value.
     */
    private fun getContent(type: Int, desc: String?): String {
        return when (type) {
            -1 -> "未填写"
            0 -> "无"
            1 -> StrUtil.toStr(desc, "有")
            else -> ""
        }
    }

    /**
     * Maps a liver or kidney code. 0 and 1 give the normal and abnormal labels, while -1 and every
     * unknown code share the not-filled label. This differs from getContent, which returns an
     * empty string for unknown codes.
     */
    private fun getFunctionContent(type: Int): String {
        return when (type) {
            -1 -> "未填写"
            0 -> "正常"
            1 -> "异常"
            else -> "未填写"
        }
    }

    /**
     * Loads prescription orders, type 1 of patientPrescriptionData. One when fills the row text by
     * status 0 to 3, and a second when picks the buttons. A status outside 0..3 leaves only the
     * creation time and status_str, because everything else was cleared first.
     */
    private fun prescription(p: Int) {
        binding.smartRefreshLayout.setEnableLoadMore(true)
        val flow =
            RxHttp.postEncryptForm(Api.patientPrescriptionData).add("inquiry_user_id", StrUtil.toStr(id))
                .add("page", p)
                .add("type", 1).toFlow<PatientPrescriptionData>()
        this.post(flow) {
            page = p
            if (it.data != null && it.data!!.isNotEmpty()) {
                binding.rv.visibility = View.VISIBLE
                binding.empty.visibility = View.GONE
                if (page == 1) {
                    binding.rv.setLayout(R.layout.item_patient_prescription)
                        .setItems(
                            it.data
                        ) { helper: BaseViewHolder, item: PatientPrescriptionData.Bean ->
                            val create = helper.getView<TextView>(R.id.create_time)
                            val state = helper.getView<TextView>(R.id.state)
                            val tv1 = helper.getView<TextView>(R.id.tv1)
                            val ll2 = helper.getView<LinearLayout>(R.id.ll2)
                            val tv2 = helper.getView<TextView>(R.id.tv2)
                            val tv3 = helper.getView<TextView>(R.id.tv3)
                            val tv3Tag = helper.getView<TextView>(R.id.tv3_tag)
                            val drug = helper.getView<TextView>(R.id.drug)

                            tv1.text = ""
                            ll2.visibility = View.GONE
                            tv2.text = ""
                            tv3.text = ""
                            tv3Tag.text = ""
                            drug.text = ""

                            val btn1 = helper.getView<ShapeTextView>(R.id.btn1)
                            val btn2 = helper.getView<ShapeTextView>(R.id.btn2)
                            val btn3 = helper.getView<ShapeTextView>(R.id.btn3)
                            // btn2's text colour is reset to white on every bind because status 0
                            // with agency 1 turns it blue; without this reset a recycled row would
                            // keep the blue text.
                            btn2.setTextColor(this.getColor(R.color.white))
                            btn1.visibility = View.GONE
                            btn2.visibility = View.GONE
                            btn3.visibility = View.GONE
                            btn3.setOnClickListener(null)
                            btn2.text = ""
                            btn3.text = ""

                            create.text = StrUtil.toStr(item.create_time)
                            state.text = StrUtil.toStr(item.status_str)
                            // Status 0 leaves the time empty under the purchase label and status 1
                            // fills it with pay_time. Status 2 also shows pay_time in ll2 and puts
                            // refund_time under the refund label, and status 3 shows
                            // preexpired_time. All four list the drugs one per line through
                            // getListToString.
                            when (item.status) {
                                0 -> {
                                    tv1.text = StrUtil.toStr(item.diagnosis)
                                    tv3Tag.text = "购买时间"
                                    tv3.text = ""
                                    drug.text = getListToString(item.prescription_info)
                                }
                                1 -> {
                                    tv1.text = StrUtil.toStr(item.diagnosis)
                                    tv3Tag.text = "购买时间"
                                    tv3.text = StrUtil.toStr(item.pay_time)
                                    drug.text = getListToString(item.prescription_info)
                                }
                                2 -> {
                                    tv1.text = StrUtil.toStr(item.diagnosis)
                                    ll2.visibility = View.VISIBLE
                                    tv2.text = StrUtil.toStr(item.pay_time)
                                    tv3Tag.text = "退款时间"
                                    tv3.text = StrUtil.toStr(item.refund_time)
                                    drug.text = getListToString(item.prescription_info)
                                }
                                3 -> {
                                    tv1.text = StrUtil.toStr(item.diagnosis)
                                    tv3Tag.text = "过期时间"
                                    tv3.text = StrUtil.toStr(item.preexpired_time)
                                    drug.text = getListToString(item.prescription_info)
                                }
                            }
                            when (item.status) {
                                1 -> {
                                    // Only status 1 rows with a non-zero express_status get btn1,
                                    // which opens WuLinActivity with express_html.
                                    if (item.express_status != 0) {//有物流状态不为空
                                        btn1.visibility = View.VISIBLE
                                        btn1.setOnClickListener {
                                            val intent =
                                                Intent(this, WuLinActivity::class.java)
                                            intent.putExtra(
                                                "express_html",
                                                StrUtil.toStr(item.express_html)
                                            )
                                            startActivity(intent)
                                        }
                                    }
                                    btn2.text = "查看处方"
                                    btn2.visibility = View.VISIBLE
                                    btn2.shapeDrawableBuilder.setSolidColor(this.getColor(R.color.blue))
                                        .intoBackground()
                                    btn2.setOnClickListener {
                                        val intent =
                                            Intent(this, OrderDrugActivity::class.java)
                                        intent.putExtra("id", item.ordernumber)
                                        startActivity(intent)
                                    }
                                    // Renewing at status 1 and reopening at status 2 or 3 both go
                                    // through openDrug, which does nothing until the header has
                                    // loaded and id is non-empty.
                                    btn3.text = "一键续方"
                                    btn3.visibility = View.VISIBLE
                                    btn3.shapeDrawableBuilder.setSolidColor(this.getColor(R.color.blue))
                                        .setStrokeColor(this.getColor(R.color.blue))
                                        .intoBackground()
                                    btn3.setOnClickListener {
                                        openDrug(item)
                                    }
                                }
                                2, 3 -> {
                                    btn3.visibility = View.VISIBLE
                                    btn3.text = "重开处方"
                                    btn3.shapeDrawableBuilder.setSolidColor(this.getColor(R.color.blue))
                                        .setStrokeColor(this.getColor(R.color.blue))
                                        .intoBackground()
                                    btn3.setOnClickListener {
                                        openDrug(item)
                                    }
                                }
                                // Only agency 1 gets the void-and-reopen button. It first posts
                                // the prescription id to CHAT_JUDAE. An isSuccess of 1 opens the
                                // audit dialog, 2 shows the message as a toast, and any other
                                // value does nothing.
                                0 -> {
                                    if (item.agency == 1) {
                                        btn2.visibility = View.VISIBLE
                                        btn2.text = "作废重开"
                                        btn2.setTextColor(this.getColor(R.color.blue))
                                        btn2.shapeDrawableBuilder.setSolidColor(this.getColor(R.color.white))
                                            .intoBackground()
                                        btn2.setOnClickListener {
                                            if (!ClickUtil.fast()) {
                                                return@setOnClickListener
                                            }
                                            val flow0 =
                                                RxHttp.postEncryptForm(Api.CHAT_JUDAE)
                                                    .add("id", StrUtil.toStr(item.prescription_id))
                                                    .toFlow<DoctorVisitEntity>()
                                            this.postAnyCode(flow0) {
                                                if (it.isSuccess() == 1) {
                                                    PrescriptionAuditDialogFragment {
                                                        // Dialog value 1 cancels the order through
                                                        // CHAT_cancelOrder and reloads from page 1 in the
                                                        // tip's callback. Any other value opens the
                                                        // prescription creator with stateSource 40 and sets
                                                        // isPush, so the list reloads when this screen
                                                        // resumes.
                                                        if (it == 1) {
                                                            val flow1 =
                                                                RxHttp.postEncryptForm(Api.CHAT_cancelOrder)
                                                                    .add(
                                                                        "id",
                                                                        StrUtil.toStr(item.prescription_id)
                                                                    )
                                                                    .toFlow<BaseEntity>()
                                                            this.postAnyCode(flow1) {
                                                                MsgTips.showNormalTip(it.msg) {
                                                                    page = 1
                                                                    postNet(page)
                                                                }
                                                            }
                                                        } else {
                                                            isPush = true
                                                            val help = PrescriptionHelp.create()
                                                            help.mCreateInfo.id =
                                                                item.prescription_id
                                                            // While info is still null, only the prescription id
                                                            // and stateSource 40 are set before the creator
                                                            // opens.
                                                            if (info != null) {
                                                                help.mCreateInfo.unionid =
                                                                    info?.unionid
                                                                help.mCreateInfo.lastid = id
                                                                help.mCreateInfo.chat_home =
                                                                    info!!.chat_id
                                                                help.mCreateInfo.agency =
                                                                    info!!.agency
                                                                help.mCreateInfo.patient_name =
                                                                    info!!.name
                                                            }
                                                            help.mCreateInfo.stateSource = 40
                                                            help.openCreatePrescription(this)
                                                        }
                                                    }.build(supportFragmentManager)
                                                } else if (it.isSuccess() == 2) {
                                                    ToastUtil.toastCenterMessage(it.msg)
                                                }
                                            }
                                        }
                                        // btn3 shows on every status 0 row, whatever agency is.
                                        // remindBtnShow 0 paints it grey, and any other value
                                        // paints it blue.
                                        btn3.visibility = View.VISIBLE
                                        if (item.remindBtnShow == 0) {//0 不能点，1 能点
                                            btn3.text = "已提醒"
                                            btn3.shapeDrawableBuilder.setSolidColor(this.getColor(R.color.c_b8b8b8))
                                                .setStrokeColor(this.getColor(R.color.c_b8b8b8))
                                                .intoBackground()
                                        } else {
                                            btn3.text = "提醒支付"
                                            btn3.shapeDrawableBuilder.setSolidColor(this.getColor(R.color.blue))
                                                .setStrokeColor(this.getColor(R.color.blue))
                                                .intoBackground()
                                            // btn3 gets no direct listener here. Its click goes
                                            // through the adapter's child-click listener below,
                                            // which sends the payment reminder. With
                                            // remindBtnShow 0, nothing is registered.
                                            helper.addOnClickListener(R.id.btn3)
                                        }
                                    }
                                }
                            }
                        }
                    // Installed on every page-1 load and built with the page-1 response; later
                    // pages do not replace it.
                    binding.rv.cAdapter?.setOnItemChildClickListener(PrescriptionChildClickListener(binding.rv, this, it))
                } else {
                    // Later pages append prescriptions with the page-1 binder, and the child-click
                    // listener set on page 1 stays in place.
                    binding.rv.cAdapter?.addData(it.data!!)
                }
            } else {
                if (page == 1) {
                    binding.rv.visibility = View.GONE
                    binding.empty.visibility = View.VISIBLE
                }
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Loads consultation records. Rows with counsel "26" show apply time, audit time and audit
     * status and open UseDrugDetailsActivity. All other rows show times chosen by inquiry_status
     * plus service_content, and open ServiceDetailsActivity.
     */
    private fun inquiry(p: Int) {
        binding.smartRefreshLayout.setEnableLoadMore(true)
        val flow =
            RxHttp.postEncryptForm(Api.patientInquiryData).add("inquiry_user_id", StrUtil.toStr(id))
                .add("page", p).toFlow<ServiceData>()
        this.post(flow) {
            page = p
            if (it.data != null && it.data!!.isNotEmpty()) {
                binding.rv.visibility = View.VISIBLE
                binding.empty.visibility = View.GONE
                if (page == 1) {
                    binding.rv.setLayout(R.layout.item_group_members_service)
                        .setItems(
                            it.data
                        ) { helper: BaseViewHolder, item: ServiceData.DataBean ->
                            helper.getView<TextView>(R.id.ordernumber).text =
                                StrUtil.toStr(item.ordernumber)
                            helper.getView<TextView>(R.id.state).text =
                                StrUtil.toStr(item.inquiry_status_str)

                            // The tap target branches on the same counsel test as the row body.
                            // "26" passes inquiry_id under "inquiry_id"; any other value passes it
                            // under "id" together with stateSource 31.
                            helper.getView<ShapeLinearLayout>(R.id.sl).setOnClickListener {
                                if (item.counsel == "26") {
                                    val intent =
                                        Intent(
                                            this,
                                            UseDrugDetailsActivity::class.java
                                        )
                                    intent.putExtra("inquiry_id", item.inquiry_id)
                                    startActivity(intent)
                                } else {
                                    val intent =
                                        Intent(
                                            this,
                                            ServiceDetailsActivity::class.java
                                        )
                                    intent.putExtra("id", item.inquiry_id)
                                    intent.putExtra("stateSource", 31)
                                    startActivity(intent)
                                }
                            }

                            val ll2 = helper.getView<LinearLayout>(R.id.ll2)
                            val ll3 = helper.getView<LinearLayout>(R.id.ll3)
                            val ll4 = helper.getView<LinearLayout>(R.id.ll4)
                            val ll5 = helper.getView<LinearLayout>(R.id.ll5)
                            val ll6 = helper.getView<LinearLayout>(R.id.ll6)
                            val ll7 = helper.getView<LinearLayout>(R.id.ll7)
                            val ll8 = helper.getView<LinearLayout>(R.id.ll8)
                            val ll9 = helper.getView<LinearLayout>(R.id.ll9)

                            val tv1 = helper.getView<TextView>(R.id.tv1)
                            val tv2 = helper.getView<TextView>(R.id.tv2)
                            val tv3 = helper.getView<TextView>(R.id.tv3)
                            val tv4 = helper.getView<TextView>(R.id.tv4)
                            val tv5 = helper.getView<TextView>(R.id.tv5)
                            val tv6 = helper.getView<TextView>(R.id.tv6)
                            val tv7 = helper.getView<TextView>(R.id.tv7)
                            val tv8 = helper.getView<TextView>(R.id.tv8)
                            val tv9 = helper.getView<TextView>(R.id.tv9)
                            // All eight optional lines and all nine texts are cleared before
                            // filling, because a recycled row may come from the other counsel
                            // branch or another status.
                            ll2.visibility = View.GONE
                            ll3.visibility = View.GONE
                            ll4.visibility = View.GONE
                            ll5.visibility = View.GONE
                            ll6.visibility = View.GONE
                            ll7.visibility = View.GONE
                            ll8.visibility = View.GONE
                            ll9.visibility = View.GONE
                            tv1.text = ""
                            tv2.text = ""
                            tv3.text = ""
                            tv4.text = ""
                            tv5.text = ""
                            tv6.text = ""
                            tv7.text = ""
                            tv8.text = ""
                            tv9.text = ""
                            // counsel_name is the one line that every row shows.
                            tv1.text = StrUtil.toStr(item.counsel_name)
                            if (item.counsel == "26") {
                                ll7.visibility = View.VISIBLE
                                ll8.visibility = View.VISIBLE
                                ll9.visibility = View.VISIBLE
                                tv7.text = StrUtil.toStr(item.apply_time)
                                tv8.text = StrUtil.toStr(item.audit_time)
                                tv9.text = StrUtil.toStr(item.audit_status)
                            } else {
                                // inquiry_status picks the time lines: 0 shows pay; 1 shows pay
                                // and receive; 2 shows receive and end; 3 shows pay and refund.
                                // Any other value shows none of them, but service_content below
                                // still shows.
                                when (item.inquiry_status) {
                                    1 -> {
                                        ll2.visibility = View.VISIBLE
                                        tv2.text = StrUtil.toStr(item.pay_time)
                                        ll3.visibility = View.VISIBLE
                                        tv3.text = StrUtil.toStr(item.receive_time)
                                    }
                                    2 -> {
                                        ll3.visibility = View.VISIBLE
                                        tv3.text = StrUtil.toStr(item.receive_time)
                                        ll4.visibility = View.VISIBLE
                                        tv4.text = StrUtil.toStr(item.end_time)
                                    }
                                    0 -> {
                                        ll2.visibility = View.VISIBLE
                                        tv2.text = StrUtil.toStr(item.pay_time)
                                    }
                                    3 -> {
                                        ll2.visibility = View.VISIBLE
                                        tv2.text = StrUtil.toStr(item.pay_time)
                                        ll5.visibility = View.VISIBLE
                                        tv5.text = StrUtil.toStr(item.refund_time)
                                    }
                                }
                                ll6.visibility = View.VISIBLE
                                tv6.text = StrUtil.toStr(item.service_content)
                            }
                        }
                } else {
                    binding.rv.cAdapter?.addData(it.data!!)
                }
            } else {
                if (page == 1) {
                    binding.rv.visibility = View.GONE
                    binding.empty.visibility = View.VISIBLE
                }
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Loads assessment results grouped by time, and each group carries a nested list of scales.
     * Paging, the empty view and load-more follow the same rules as the other tabs.
     */
    private fun scale(p: Int) {
        binding.smartRefreshLayout.setEnableLoadMore(true)
        val flow =
            RxHttp.postEncryptForm(Api.getTestList).add("patient_id", StrUtil.toStr(id)).add("page", p)
                .toFlow<PatientScaleEntity>()
        this.post(flow) {
            page = p
            if (it.data != null && it.data?.isNotEmpty() == true) {
                binding.rv.visibility = View.VISIBLE
                binding.empty.visibility = View.GONE
                if (page == 1) {
                    binding.rv.setLayout(R.layout.item_patient_scale)
                        .setItems(
                            it.data
                        ) { helper: BaseViewHolder, item: PatientScaleEntity.Bean ->
                            val create = helper.getView<TextView>(R.id.create_time)
                            create.text = StrUtil.toStr(item.time)

                            val child = helper.getView<CommonNoTouchRecycler>(R.id.child)
                            // The nested list is filled only when the group has scales.
                            if (item.scale != null && item.scale?.isNotEmpty() == true) {
                                child.setLayout(R.layout.item_child_patient_scale)
                                    .setItems(item.scale) { helper1: BaseViewHolder, item1: PatientScaleEntity.Scale ->
                                        val name = helper1.getView<TextView>(R.id.name)
                                        val state = helper1.getView<TextView>(R.id.state)
                                        name.text = StrUtil.toStr(item1.measure_name)
                                        state.text = StrUtil.toStr(item1.status_text)

                                        val tv1 = helper1.getView<TextView>(R.id.tv1)
                                        val tv3 = helper1.getView<TextView>(R.id.tv3)
                                        val btn = helper1.getView<TextView>(R.id.btn)
                                        val rl = helper1.getView<RelativeLayout>(R.id.rl)
                                        rl.visibility = View.GONE
                                        // Status 0 shows the not-submitted text in both fields and
                                        // keeps the report row hidden. Any other status shows
                                        // finish_time and result and reveals a button that opens
                                        // ShareSacleActivity with report_url and measure_name.
                                        if (item1.status == 0) {
                                            tv1.text = "报告未提交"
                                            tv3.text = "报告未提交"
                                        } else {
                                            tv1.text = StrUtil.toStr(item1.finish_time)
                                            tv3.text = StrUtil.toStr(item1.result)
                                            rl.visibility = View.VISIBLE
                                            btn.setOnClickListener {
                                                val intent =
                                                    Intent(this, ShareSacleActivity::class.java)
                                                intent.putExtra(
                                                    "url",
                                                    item1.report_url
                                                )
                                                intent.putExtra(
                                                    "msgName",
                                                    item1.measure_name
                                                )
                                                startActivity(intent)
                                            }
                                        }
                                    }
                            }
                        }
                } else {
                    binding.rv.cAdapter?.addData(it.data!!)
                }
            } else {
                if (page == 1) {
                    binding.rv.visibility = View.GONE
                    binding.empty.visibility = View.VISIBLE
                }
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }

    /**
     * Loads product orders from the prescription endpoint with type 2 and reads the same status
     * codes. Rows are bound with item_patient_product instead of the prescription layout.
     */
    private fun product(p: Int) {
        binding.smartRefreshLayout.setEnableLoadMore(true)
        val flow =
            RxHttp.postEncryptForm(Api.patientPrescriptionData).add("inquiry_user_id", StrUtil.toStr(id))
                .add("page", p)
                .add("type", 2).toFlow<PatientPrescriptionData>()
        this.post(flow) {
            page = p
            if (it.data != null && it.data?.isNotEmpty() == true) {
                binding.rv.visibility = View.VISIBLE
                binding.empty.visibility = View.GONE
                if (page == 1) {
                    binding.rv.setLayout(R.layout.item_patient_product)
                        .setItems(
                            it.data
                        ) { helper: BaseViewHolder, item: PatientPrescriptionData.Bean ->
                            val create = helper.getView<TextView>(R.id.create_time)
                            val state = helper.getView<TextView>(R.id.state)

                            val ll0 = helper.getView<LinearLayout>(R.id.ll0)
                            val tv0 = helper.getView<TextView>(R.id.tv0)
                            val ll1 = helper.getView<LinearLayout>(R.id.ll1)
                            val tv1 = helper.getView<TextView>(R.id.tv1)
                            val tv1Tag = helper.getView<TextView>(R.id.tv1_tag)
                            val product = helper.getView<TextView>(R.id.product)

                            val rll = helper.getView<RelativeLayout>(R.id.rll)
                            val btn = helper.getView<ShapeTextView>(R.id.btn)

                            ll0.visibility = View.GONE
                            ll1.visibility = View.GONE
                            rll.visibility = View.GONE

                            tv0.text = ""
                            tv1.text = ""
                            tv1Tag.text = ""
                            product.text = ""
                            btn.setOnClickListener(null)

                            create.text = StrUtil.toStr(item.create_time)
                            state.text = StrUtil.toStr(item.status_str)
                            // Status 0 shows the pay line with an empty time, and 1 fills it.
                            // Status 2 adds the refund line, and status 3 shows only the expiry
                            // line with no pay line.
                            when (item.status) {
                                0 -> {
                                    ll0.visibility = View.VISIBLE
                                    tv0.text = ""
                                    product.text = getListToString(item.prescription_info)
                                }
                                1 -> {
                                    ll0.visibility = View.VISIBLE
                                    tv0.text = StrUtil.toStr(item.pay_time)
                                    product.text = getListToString(item.prescription_info)
                                }
                                2 -> {
                                    ll0.visibility = View.VISIBLE
                                    tv0.text = StrUtil.toStr(item.pay_time)
                                    ll1.visibility = View.VISIBLE
                                    tv1Tag.text = "退款时间"
                                    tv1.text = StrUtil.toStr(item.refund_time)
                                    product.text = getListToString(item.prescription_info)
                                }
                                3 -> {
                                    ll1.visibility = View.VISIBLE
                                    tv1Tag.text = "过期时间"
                                    tv1.text = StrUtil.toStr(item.preexpired_time)
                                    product.text = getListToString(item.prescription_info)
                                }
                            }
                            // Statuses 1, 2 and 3 reveal the button row, which opens
                            // HealthActivity through openProduct. Status 0 keeps it hidden, and
                            // the listener was cleared above so a recycled row cannot keep an
                            // older one.
                            when (item.status) {
                                1, 2, 3 -> {
                                    rll.visibility = View.VISIBLE
                                    btn.setOnClickListener {
                                        openProduct(item)
                                    }
                                }
                            }
                        }
                } else {
                    binding.rv.cAdapter?.addData(it.data!!)
                }
            } else {
                if (page == 1) {
                    binding.rv.visibility = View.GONE
                    binding.empty.visibility = View.VISIBLE
                }
                binding.smartRefreshLayout.setEnableLoadMore(false)
            }
        }
    }


    /**
     * Asks for gallery or camera: choice 0 uses openSinglePhoto and any other choice uses
     * openCamera. A null path ends the flow without an upload. s is the record id handed to
     * upload, and call receives the uploaded URL and the server's image id.
     */
    private fun openPicture(s: String?, call: (String, String) -> Unit) {
        SelectCameraDialogFragment("相册", "相机") {
            if (it == 0) {
                PhotoCameraUtil.openSinglePhoto(this) { path ->
                    upload(s, path ?: return@openSinglePhoto, call)
                }
            } else {
                PhotoCameraUtil.openCamera(this) { path ->
                    upload(s, path ?: return@openCamera, call)
                }
            }
        }.build(supportFragmentManager)
    }

    /**
     * Runs two requests in order. First the file goes out as a plain postForm with the decoder
     * disabled; then the returned URL is registered against record s through addMedicalImg.
     */
    private fun upload(s: String?, path: String, call: (String, String) -> Unit) {
        val flow = RxHttp.postForm(Api.APP_DOCTOR_PHOTO).addFile("file", File(path))
            .add("type", "1")
            .setDecoderEnabled(false).toFlow<ImageEntity>()
        this.post(flow) { t ->
            if (t.data != null) {
                val flow2 = RxHttp.postEncryptForm(Api.addMedicalImg)
                    .add("id", StrUtil.toStr(s))
                    .add("img_url", t.data?.imgurl)
                    .toFlow<Model>()
                // call runs only when both responses carry data and the second has a non-empty id.
                // An empty id shows a tip, and the picture is not added to the grid.
                this.post(flow2) { x ->
                    if (x.data != null && !StrUtil.isEmpty(x.data?.id)) {
                        call(t.data.imgurl, StrUtil.toStr(x.data?.id))
                    } else {
                        MsgTips.showNormalTip("图片id为空")
                    }
                }
            }
        }
    }


    /**
     * Launches the call request in lifecycleScope, so it is cancelled when the activity is
     * destroyed.
     */
    private fun tel(item: PatientData.DataBean) {
        this.lifecycleScope.launch {
            toTelPostServe(item)
        }
    }

    /**
     * Sends the patient's chat id to CHAT_SERVICE_CALLPATIENT and shows the returned message.
     * Request failures are caught and shown through showThrowableHttpDialog instead of ending the
     * coroutine with an exception. Because it suspends, it must be called from a coroutine, as tel
     * does.
     */
    suspend fun toTelPostServe(item: PatientData.DataBean) {
        RxHttp.postEncryptForm(Api.CHAT_SERVICE_CALLPATIENT)
            .add("chatid", item.chat_id)
            .toFlow<ChatTelEntity>()
            .onCompletion { }
            .catch { e -> showThrowableHttpDialog(e) }
            .collect {
                MsgTips.showNormalTip(it.msg)
            }
    }

    /**
     * Opens the prescription creator with stateSource 29, prefilled with this order's prescription
     * id and agency and the patient's ids and name. It does nothing when the header has not loaded
     * or id is empty. Unlike the audit-dialog path it does not set isPush, so returning does not
     * reload the list.
     */
    private fun openDrug(item: PatientPrescriptionData.Bean) {
        if (info != null && !StrUtil.isEmpty(id)) {
            val help = PrescriptionHelp.create()
            help.mCreateInfo.id = item.prescription_id
            help.mCreateInfo.unionid = info!!.unionid
            help.mCreateInfo.lastid = id
            help.mCreateInfo.chat_home = info!!.chat_id
            help.mCreateInfo.stateSource = 29
            help.mCreateInfo.agency = item.agency
            help.mCreateInfo.patient_name = StrUtil.toStr(info!!.name)
            help.openCreatePrescription(this)
        }
    }

    /**
     * Opens HealthActivity with from set to Quick and passes the chat home, the unionid, the
     * order's agency and id as lastid. Before the header has loaded, the tap does nothing.
     */
    private fun openProduct(item: PatientPrescriptionData.Bean) {
        if (info != null) {
            val intent = Intent(this, HealthActivity::class.java)
            intent.putExtra("from", "Quick")
            intent.putExtra("chat_home", info!!.chat_id)
            intent.putExtra("user", info!!.unionid)
            intent.putExtra("agency", item.agency)
            intent.putExtra("lastid", id)
            intent.putExtra("source", 1)
            startActivity(intent)
        }
    }

    /**
     * Joins the entries with newlines; null or an empty list gives an empty string. Entries that
     * are empty while result is still empty add nothing, so ["", "a", "b"] gives "a\nb", whereas
     * ["a", "", "b"] gives "a\n\nb".
     */
    private fun getListToString(list: List<String>?): String {
        var result = ""
        if (list != null) {
            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    result = if (StrUtil.isEmpty(result)) {
                        result + list[i]
                    } else {
                        result + "\n" + list[i]
                    }
                }
            }
        }
        return result
    }

}
