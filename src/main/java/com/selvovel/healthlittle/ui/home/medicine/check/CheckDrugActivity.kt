/*
 * Runs the screen where a submitted prescription is reviewed, edited, and then either sent on or
 * rejected. onCreate reads the CreateInfo extra and the User singleton, wires the views, and
 * starts two requests: the diagnosis-label catalogue and the prescription detail. The detail fills
 * labels (diagnosis chips) and prescriptionItems, the single list the adapter draws, with drugs
 * (kind 0) placed before healthcare items (kind 1) and the first item of each group flagged
 * isShowTitle. The right title text ("编辑"/"完成") and the submit button text act as the state flags.
 * In edit mode, picks and edits come back as DetailPrescriptionEntity events whose handling
 * depends on mode. In view mode, submitting runs openDrugs, which splits items by kind into two
 * JSON payloads and passes the server reply to handleJudgeStock.
 */
package com.selvovel.healthlittle.ui.home.medicine.check

import adapter.DetailPrescriptionAdapter
import alert.StatusCheck
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.DetailPrescriptionDataEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.JsonMed
import com.selvovel.healthlittle.entity.JudgeStockEntity
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.event.CommonEntity
import com.selvovel.healthlittle.event.LabelBean
import com.selvovel.healthlittle.event.SelabelDateEntity
import com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.selvovel.healthlittle.ui.home.medicine.quick.QuickCreateDrugActivity
import com.selvovel.healthlittle.widget.LabelsView
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import core.ActivityStack
import core.ErrorHandler
import dialog.DiagnosisDialog
import dialog.JudgeStockDialog
import net.ApiPaths
import net.ResultCode
import w5.Api
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import prompt.LoadingDialog
import prompt.ToastUtils
import rxhttp.toClass
import rxhttp.wrapper.param.RxHttp
import utils.KeyboardUtils
import utils.MoneyUtils
import utils.NetworkUtils
import utils.ResponseUtils
import utils.StringUtils

/**
 * 审方页面
 * 不是开方那个页面
 */
class CheckDrugActivity : BaseActivity(), View.OnClickListener, DiagnosisDialog.OnDiagnosisAddListener {
    /**
     * Assigned twice, in initPrescriptionList and again after the detail load. Both adapters wrap
     * the same prescriptionItems list, so mutating the list and calling notifyDataSetChanged is
     * how every change reaches the screen.
     */
    private var adapter: DetailPrescriptionAdapter? = null

    //0_添加新药  1_更新药品信息
    private var mode = 0
    /**
     * Only one DiagnosisDialog is kept at a time; onSelabelClick dismisses the previous instance
     * before it builds and shows a new one.
     */
    private var dialog: DiagnosisDialog? = null

   /**
    * Whoever starts this screen must put a CreateInfo under "createInfo", because the cast in
    * onCreate is to a non-null type. Many methods below then dereference it with !! for order_id,
    * prescription_id and the fee flags.
    */
   private var createInfo: CreateInfo? = null
   /**
    * Shared User singleton; supplies the freight added to the total, the default consultation fee
    * zj and its upper bound zjMax.
    */
   private var user: User? = null
   /**
    * Owned by this activity and handed to the adapter by reference. Its order is kept as all kind
    * 0 entries followed by all kind 1 entries, and the first entry of each present group has
    * isShowTitle set.
    */
   private val prescriptionItems: ArrayList<DetailPrescriptionEntity> = ArrayList()
   /**
    * Diagnosis chips. After a load with a diagnosis, it holds the diagnosis titles followed by a
    * "添加诊断" placeholder whenever there are fewer than five. Every join or display step skips that
    * placeholder by its title.
    */
   private val labels: ArrayList<LabelBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pan mode keeps the focused fee or count field visible above the keyboard by shifting the
        // window instead of resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setContentView(R.layout.activity_check_drug)
        // Dark status-bar icons on a white status bar, with fitsSystemWindows so the content
        // starts below the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(com.just.agentweb.R.color.white)
                .init()
        user = User.getInstance()
        createInfo = intent.getSerializableExtra("createInfo") as CreateInfo
        // Uses the text of the view with that title id when it exists in this layout and is a
        // TextView; otherwise the safe cast makes the title null.
        setTitle((findViewById<View>(com.vivo.push.R.id.title) as? TextView)?.text)
        // The view with id close expands the description and the view with id show collapses it;
        // the two rows rl_show and rl_close swap visibility.
        findViewById<TextView>(R.id.close).setOnClickListener { expandContent(it) }
        findViewById<TextView>(R.id.show).setOnClickListener { collapseContent(it) }
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        layoutManager.isSmoothScrollbarEnabled = true
        findViewById<RecyclerView>(R.id.rc_list).layoutManager = layoutManager
        findViewById<TextView>(R.id.tv_action_sumbit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_action_back).setOnClickListener(this)
        findViewById<TitleBarLayout>(R.id.title_bar).setOnLeftClickListener(this).build()
        // Shows the freight before any item is loaded; updateTotalPrice rewrites this field once
        // the list is non-empty.
        findViewById<TextView>(R.id.tv_freight).text = MoneyUtils.format(user?.freight)

        //是否显示诊金
        if (createInfo!!.isInquiry_conduct) {
            findViewById<RelativeLayout>(R.id.rl_zj).visibility = View.VISIBLE
            // Prefills the fee with the user's stored zj, which handleJudgeStock updates after a
            // successful send.
            findViewById<EditText>(R.id.tv_jin_price).setText((user?.zj?.toString() ?: "null"))
            // Enforces the zjMax cap on the fee. On an accepted edit it refreshes the total, so
            // the displayed sum follows what is typed.
            findViewById<EditText>(R.id.tv_jin_price).addTextChangedListener(object : TextWatcher {
                private var lastText = ""
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    // Keeps the text from before the edit so that an over-limit value can be put
                    // back.
                    lastText = charSequence.toString()
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    val price = findViewById<EditText>(R.id.tv_jin_price).text.toString()
                    // Empty text skips the cap check and goes straight to updateTotalPrice, where
                    // an empty fee counts as 0.
                    if (!StringUtils.isEmpty(charSequence.toString())) {
                        // Example: with zjMax 50, typing 60 restores the previous text, shows a
                        // notice and returns without refreshing the total. Restoring the text
                        // re-enters this watcher with the old, accepted value.
                        if (price.toInt() > user?.zjMax!!) {
                            StringUtils.setText(lastText, findViewById(R.id.tv_jin_price))
                            ToastUtils.showConfirm(this@CheckDrugActivity, "诊金不能大于${user?.zjMax?.toString() ?: "null"}", null)
                            return
                        }
                    }
                    updateTotalPrice()
                }

                override fun afterTextChanged(editable: Editable) {
                }
            })
        }
        //点击减少
        findViewById<RelativeLayout>(R.id.rl_del).setOnClickListener(this)
        //点击增加
        findViewById<RelativeLayout>(R.id.rl_add).setOnClickListener(this)
        // Tapping the count field does not open a keyboard path of its own: onClick treats this id
        // like choosing drugs and opens the medicine list.
        findViewById<EditText>(R.id.tv_chat_num).setOnClickListener(this)
        // Caps the count at 10. Typing 12 puts the previous text back. Text that does not parse is
        // left as typed because the exception is swallowed. Unlike the fee watcher, this one does
        // not refresh the total.
        findViewById<EditText>(R.id.tv_chat_num).addTextChangedListener(object : TextWatcher {
            private var lastText = ""
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                lastText = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                val num = findViewById<EditText>(R.id.tv_chat_num).text.toString()
                if (!StringUtils.isEmpty(charSequence.toString())) {
                    try {
                        if (num.toInt() > 10) {
                            StringUtils.setText(lastText, findViewById(R.id.tv_chat_num))
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        //标签相关
        initDiseaseLabels()
        //标题栏相关
        initTitleBar()
        //初始化处方列表
        loadDetailPrescription()
        // loadDetailPrescription is asynchronous, so this runs first against the still-empty list.
        // When the detail arrives, the load builds an equivalent adapter and listener again.
        initPrescriptionList()
    }

    /**
     * 初始化处方列表
     */
    private fun initPrescriptionList() {
        // Binds the adapter to the shared list; nested scrolling is switched off so the list
        // scrolls with its parent.
        adapter = DetailPrescriptionAdapter(R.layout.detail_prescription_item, prescriptionItems)
        findViewById<RecyclerView>(R.id.rc_list).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rc_list).adapter = adapter
        // Child clicks: tv_cancel removes the row and tv_how_much opens the dose editor. position
        // is the adapter position and indexes prescriptionItems directly.
        adapter!!.setOnItemChildClickListener { _, view: View, position: Int ->
            when (view.id) {
                R.id.tv_cancel -> {
                    // Header hand-off. If the removed row carried its group header, the next row
                    // inherits it. For a drug, that only happens if the next row is also a drug.
                    // For healthcare, any next row gets it, since healthcare rows sit at the end.
                    // Example: [D1*, D2, H1*] minus D1 gives [D2*, H1*]; [D1*, H1*] minus D1
                    // leaves H1 as the only header.
                    if (prescriptionItems[position].isShowTitle) {
                        if (prescriptionItems[position].kind == 0) {
                            if (prescriptionItems.size > position + 1 && prescriptionItems[position + 1].kind == 0) {
                                prescriptionItems[position + 1].isShowTitle = true
                            }
                        } else if (prescriptionItems[position].kind == 1) {
                            if (prescriptionItems.size > position + 1) {
                                prescriptionItems[position + 1].isShowTitle = true
                            }
                        }
                    }
                    // Removal does not recompute the total; it is recalculated when editing is
                    // finished in toggleEditMode.
                    prescriptionItems.removeAt(position)
                    adapter!!.notifyDataSetChanged()
                }
                R.id.tv_how_much -> {
                    // Mode 1 makes the subscriber copy the next incoming item onto the entry with
                    // the same id instead of adding it.
                    mode = 1
                    val intent = Intent(this@CheckDrugActivity, HowMuchActivity::class.java)
                    val dataBean = prescriptionItems[position]
                    intent.putExtra("id", dataBean.id)
                    intent.putExtra("name", dataBean.name)
                    intent.putExtra("usage", dataBean.usage)
                    intent.putExtra("norms", dataBean.norms)
                    intent.putExtra("norms_shape", dataBean.norms_shape)
                    intent.putExtra("firm", dataBean.firm)
                    intent.putExtra("picture", dataBean.picture)
                    intent.putExtra("remarks", "" + dataBean.remarks)
                    intent.putExtra("drug_status", dataBean.drug_status)
                    intent.putExtra("num", dataBean.num)
                    intent.putExtra("drug_usage", dataBean.drug_usage)
                    intent.putExtra("type", dataBean.type)
                    intent.putExtra("from", 3)
                    intent.putExtra("usage_new", dataBean.usage_new)
                    intent.putExtra("drug_dose", dataBean.drug_dose)
                    intent.putExtra("stock", dataBean.stock)
                    intent.putExtra("isShow", dataBean.isShow)
                    intent.putExtra("kind", dataBean.kind)
                    intent.putExtra("fixed_total", dataBean.fixed_total)
                    intent.putExtra("adjusted_total", dataBean.adjusted_total)
                    intent.putExtra("price", dataBean.price)
                    // The two dose structures travel as JSON strings: fixed_dose serialised as a
                    // FixedDoseBean and dynamic_dose with its runtime type.
                    if (prescriptionItems.isNotEmpty()) {
                        intent.putExtra("fixed_dose", Gson().toJson(dataBean.fixed_dose, DetailPrescriptionEntity.FixedDoseBean::class.java))
                        intent.putExtra("dynamic_dose", Gson().toJson(dataBean.dynamic_dose))
                    } else {
                        intent.putExtra("fixed_dose", "")
                        intent.putExtra("dynamic_dose", "")
                    }
                    // No activity result is read here; while mode is 1, the subscriber below
                    // treats the next DetailPrescriptionEntity as the edited version of this row.
                    startActivity(intent)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 展开诊断内容
     */
    private fun expandContent(view: View) {
        // Shows the expanded description row and hides the collapsed one; collapseContent does the
        // reverse.
        findViewById<RelativeLayout>(R.id.rl_show).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_close).visibility = View.GONE
    }

    /**
     * 初始化诊断标签内容
     */
    private fun initDiseaseLabels() {
        // Fetches the diagnosis catalogue. A label click listener is attached only on a success
        // code, so after a failure or an error, tapping a chip does nothing. The loading dialog
        // wraps the request through the start and end callbacks.
        rxLifeScope.launch({
            val labelDate = RxHttp.postEncryptForm(ApiPaths.DRUG_CHECK_DISEASE)
                    .toClass<SelabelDateEntity>()
                    .await()
            if (ResponseUtils.getCode(labelDate) == ResultCode.SUCCESS) {
                // The listener captures this response so that every dialog opened from a chip is
                // built from the same catalogue.
                findViewById<LabelsView>(R.id.labs).setOnLabelClickListener { layout: FrameLayout?, label: Any?, labelPosition: Int -> onSelabelClick(this@CheckDrugActivity, labelDate, layout, labelPosition) }
            }
        }, { error: Throwable -> ErrorHandler.handle(this@CheckDrugActivity, error) }, { LoadingDialog.show(this@CheckDrugActivity, "请求中...") }, { LoadingDialog.dismiss() })
    }

    /**
     * 点击诊断标签：添加诊断或删除该标签
     */
    private fun onSelabelClick(activity: CheckDrugActivity, labelDate: SelabelDateEntity, layout: FrameLayout?, labelPosition: Int) {
        // Called with this activity as activity; all reads and writes go through it to the shared
        // labels and dialog fields.
        var names = ""
        // Tapping the placeholder opens the add dialog. Tapping any real diagnosis deletes that
        // chip.
        if (activity.labels[labelPosition].title == "添加诊断") {
            // Joins the current real diagnoses with a full-width "；". For example, [A, B, 添加诊断]
            // gives "A；B", which is handed to the dialog's show call.
            for (label in activity.labels) {
                if (label.title != "添加诊断") {
                    names = if (StringUtils.isEmpty(names)) {
                        label.title
                    } else {
                        names + "；" + label.title
                    }
                }
            }
            if (activity.dialog != null) {
                activity.dialog!!.dismiss()
            }
            // A new dialog is created on every tap from the captured catalogue; a chosen diagnosis
            // returns through addDiagnosis.
            activity.dialog = DiagnosisDialog(labelDate)
            activity.dialog!!.show(activity.supportFragmentManager, names)
        } else {
            // After deleting, a placeholder must be last again. An emptied list gets one. A full
            // list of five, which had no placeholder, gets one appended: [A, B, C, D, E] minus C
            // gives [A, B, D, E, 添加诊断].
            activity.labels.removeAt(labelPosition)
            if (activity.labels.size == 0) {
                // The second LabelBean argument is the index the label will occupy, which here
                // equals the current size.
                activity.labels.add(LabelBean("添加诊断", activity.labels.size))
            } else {
                if (activity.labels[activity.labels.size - 1].title != "添加诊断") {
                    activity.labels.add(LabelBean("添加诊断", activity.labels.size))
                }
            }
            // Re-renders all chips. The placeholder is styled apart: its delete icon is hidden and
            // it gets the main-colour text and framed background. The lambda returns the text
            // shown on each chip.
            activity.findViewById<LabelsView>(R.id.labs).setLabels(activity.labels) { lay, i1, bean ->
                if (bean.title == "添加诊断") {
                    lay.findViewById<View>(R.id.iv_del).setVisibility(View.GONE)
                    val nameV = lay.findViewById<TextView>(R.id.name_v)
                    nameV.setTextColor(activity.resources.getColor(R.color.app_main_color))
                    nameV.background = activity.resources.getDrawable(R.drawable.shape_app_main_frame_5r_bg)
                }
                return@setLabels "${bean.title}"
            }
        }
    }

    /**
     * 收起诊断内容
     */
    private fun collapseContent(view: View) {
        // Reverses expandContent: hides the expanded row and shows the collapsed one.
        findViewById<RelativeLayout>(R.id.rl_show).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_close).visibility = View.VISIBLE
    }

    /**
     * 初始化诊断内容的title
     */
    private fun showTitles(name: String): String {
        // Rebuilds the five numbered title views from labels and returns the joined diagnosis
        // string. Callers pass "" so the result holds only the current labels.
        var name = name
        // All five views are hidden first, so removed diagnoses do not linger from an earlier
        // render.
        findViewById<TextView>(R.id.title1).visibility = View.GONE
        findViewById<TextView>(R.id.title2).visibility = View.GONE
        findViewById<TextView>(R.id.title3).visibility = View.GONE
        findViewById<TextView>(R.id.title4).visibility = View.GONE
        findViewById<TextView>(R.id.title5).visibility = View.GONE
        for (position in labels.indices) {
            val title = labels[position].title
            if (title != "添加诊断") {
                name = if (StringUtils.isEmpty(name)) {
                    title
                } else {
                    "$name；$title"
                }
                // The view slot is the index in labels. Because the placeholder can only be last,
                // the real diagnoses fill title1 to title5 in order. A sixth or later label is
                // still joined into the returned string but gets no view.
                val id = intArrayOf(R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5)
                if (position < id.size) {
                    val textView = findViewById<TextView>(id[position])
                    textView.visibility = View.VISIBLE
                    val num = arrayOf("① ", "② ", "③ ", "④ ", "⑤ ")
                    textView.text = "" + num[position] + title
                }
            }
        }
        return name
    }

    /**
     * 展示诊断内容
     */
    private fun showDiagnoses(name_x: String?) {
        // Renders the diagnosis string from the server; null or empty leaves the title views
        // untouched.
        if (StringUtils.isEmpty(name_x)) {
            return
        }
        if (name_x!!.contains("；")) {
            // Splits on the full-width "；" and drops empty pieces, so "A；；B；" becomes [A, B].
            val names = name_x.split("；").toTypedArray()
            val list = ArrayList<String>()
            for (s_x in names) {
                if (!StringUtils.isEmpty(s_x)) {
                    list.add(s_x)
                }
            }
            val id = intArrayOf(R.id.title1, R.id.title2, R.id.title3, R.id.title4, R.id.title5)
            val num = arrayOf("① ", "② ", "③ ", "④ ", "⑤ ")
            val size = list.size
            //只处理1到5条诊断
            if (size in 1..5) {
                // Fills slot i with the i-th diagnosis prefixed by its circled number and hides
                // the unused slots, e.g. two entries show title1 and title2 and hide title3 to
                // title5.
                for (position in id.indices) {
                    val textView = findViewById<TextView>(id[position])
                    if (position < size) {
                        val title = list[position]
                        textView.text = "" + num[position] + title
                        textView.visibility = View.VISIBLE
                    } else {
                        textView.visibility = View.GONE
                    }
                }
            }
        } else {
            // Without a separator, the whole string is one diagnosis and goes into title1 alone.
            val textView = findViewById<TextView>(R.id.title1)
            textView.text = "① $name_x"
            textView.visibility = View.VISIBLE
            findViewById<TextView>(R.id.title2).visibility = View.GONE
            findViewById<TextView>(R.id.title3).visibility = View.GONE
            findViewById<TextView>(R.id.title4).visibility = View.GONE
            findViewById<TextView>(R.id.title5).visibility = View.GONE
        }
    }

    /**
     * 标题样式以及样式控制
     * 初始化样式为未编辑状态
     */
    private fun initTitleBar() {
        //标题栏
        findViewById<TitleBarLayout>(R.id.title_bar).setTitle("处方审核", TitleBarLayout.POSITION.MIDDLE)
        // The right-hand text doubles as the edit state: toggleEditMode reads it back, so "编辑"
        // here means the screen starts in view mode. These strings must stay identical in both
        // places.
        findViewById<TitleBarLayout>(R.id.title_bar).setTitle("编辑", TitleBarLayout.POSITION.RIGHT).setOnRightClickListener(View.OnClickListener { onEditClick(it) }).build()
        findViewById<LinearLayout>(R.id.ll_bottom_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_total_price_layout).visibility = View.VISIBLE
        // ll_no_edit is the read-only diagnosis block and ll_yes_edit is the chip editor; exactly
        // one of them is visible.
        findViewById<LinearLayout>(R.id.ll_no_edit).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_yes_edit).visibility = View.GONE
    }

    /**
     * 点击编辑键（右上角）
     */
    private fun onEditClick(view: View) {
        toggleEditMode()
    }

    /**
     * 切换编辑模式
     */
    private fun toggleEditMode() {
        // Text "完成" means the screen is in edit mode and this tap finishes editing after
        // validation. Text "编辑" means it is in view mode and this tap enters edit mode. Any other
        // text does nothing.
        val titleStr = findViewById<TitleBarLayout>(R.id.title_bar).rightTitle.text.toString()
        if (titleStr == "完成") {
            if (prescriptionItems.size == 0) {
                ToastUtils.showConfirm(this, "药方不能为空", null)
                return
            }
            // An empty labels list is rejected here. A list holding only the placeholder passes
            // this check but yields an empty joined name just below.
            if (labels.size == 0) {
                ToastUtils.showConfirm(this, "诊断内容不能为空", null)
                return
            }
            // Rebuilds the numbered views and returns the joined text, e.g. [A, B, 添加诊断] gives
            // "A；B", which also fills the summary line.
            val name = showTitles("")
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showConfirm(this, "诊断内容不能为空", null)
                return
            }
            findViewById<TextView>(R.id.titles).text = name
            findViewById<LinearLayout>(R.id.ll_no_edit).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_yes_edit).visibility = View.GONE
            findViewById<TitleBarLayout>(R.id.title_bar).setTitle("编辑", TitleBarLayout.POSITION.RIGHT)
            //所有处方列表
            if (prescriptionItems.size != 0) {
                for (o in prescriptionItems) {
                    // Clears isShow on every row before redrawing; handleStockCheck is the other
                    // writer of this flag.
                    o.isShow = false
                }
                adapter?.notifyDataSetChanged()
                findViewById<LinearLayout>(R.id.ll_all_price).visibility = View.VISIBLE
            }
            findViewById<LinearLayout>(R.id.ll_bottom_layout).visibility = View.VISIBLE
            // The submit label also drives onClick: "发送给患者" sends the prescription, and any other
            // label opens the medicine list.
            findViewById<TextView>(R.id.tv_action_sumbit).text = "发送给患者"
            // Recomputed here because rows may have been added, edited or removed while editing.
            updateTotalPrice()
            findViewById<TextView>(R.id.tv_action_back).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_total_price_layout).visibility = View.VISIBLE
        } else if (titleStr == "编辑") {
            if (prescriptionItems.size != 0) {
                for (bean in prescriptionItems) {
                    // Sets isShow on every row when entering edit mode, the opposite of leaving
                    // it.
                    bean.isShow = true
                }
                adapter!!.notifyDataSetChanged()
            }
            findViewById<LinearLayout>(R.id.ll_all_price).visibility = View.GONE
            findViewById<TitleBarLayout>(R.id.title_bar).setTitle("完成", TitleBarLayout.POSITION.RIGHT)
            findViewById<LinearLayout>(R.id.ll_no_edit).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_yes_edit).visibility = View.VISIBLE
            // Draws the editable chips from labels with the same placeholder styling used in
            // onSelabelClick and addDiagnosis.
            findViewById<LabelsView>(R.id.labs).setLabels(labels) { layout, i1, bean ->
                if (bean.title == "添加诊断") {
                    layout.findViewById<View>(R.id.iv_del).setVisibility(View.GONE)
                    val nameV = layout.findViewById<TextView>(R.id.name_v)
                    nameV.setTextColor(resources.getColor(R.color.app_main_color))
                    nameV.background = resources.getDrawable(R.drawable.shape_app_main_frame_5r_bg)
                }
                return@setLabels "${bean.title}"
            }
            findViewById<LinearLayout>(R.id.ll_bottom_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_total_price_layout).visibility = View.GONE
            findViewById<TextView>(R.id.tv_action_back).visibility = View.GONE
            // In edit mode the submit button becomes the entry point to the medicine list.
            findViewById<TextView>(R.id.tv_action_sumbit).text = "选择药品"
        }
    }

    /**
     * 更新费用信息
     */
    private fun updateTotalPrice() {
        // The total is the sum of price × count, plus freight, plus the fee. count is fixed_total
        // for type 0 and adjusted_total otherwise. Example: 12.5×2 + 8×3 = 49, freight 10 and fee
        // 20 give "¥" + format(79.0). An empty list updates nothing, so the previous figures stay
        // on screen.
        val size = prescriptionItems.size
        var totalPrice = 0.0
        if (size != 0) {
            for (o in prescriptionItems) {
                val money = o.price
                //如果是固定剂量
                val count = if (o.type == 0) o.fixed_total else o.adjusted_total
                totalPrice += money * count
            }
            //所有处方列表
            findViewById<TextView>(R.id.tv_all_price).text = MoneyUtils.format(totalPrice)
            findViewById<TextView>(R.id.tv_freight).text = "" + MoneyUtils.format(user!!.freight)
            // The fee field is read whether or not its row is visible; empty text counts as 0.
            val zjText = findViewById<EditText>(R.id.tv_jin_price).text.toString()
            val zj = if (StringUtils.isEmpty(zjText)) 0 else zjText.toInt()
            findViewById<TextView>(R.id.tv_total_price).text = "¥" + MoneyUtils.format(totalPrice + user!!.freight + zj)
        }
    }

    /**
     * 点击tab事件
     */
    override fun onClick(v: View) {
        // One handler serves the title-bar back, reject, submit, count field, and the minus and
        // plus controls.
        val id = v.id
        if (id == R.id.page_title_left_group) { //标题栏返回键
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            KeyboardUtils.hide(this)
            finish()
        } else if (id == R.id.tv_action_back) {
            // Reject needs confirmation: the positive button runs rejectPrescription, and the
            // negative callback does nothing.
            StatusCheck(this)
                    .builder()
                    .setMsg("确认驳回处方吗？")
                    .setPositiveButton("确定") { view: View -> rejectPrescription(view) }
                    .setNegativeButton("取消") { view: View -> onRejectCancel(view) }
                    .show()
        } else if (id == R.id.tv_action_sumbit) {
            // With no connection the tap is ignored without any message.
            if (!NetworkUtils.isConnected()) {
                return
            }
            // The action is chosen from the button label that toggleEditMode writes, trimmed of
            // surrounding whitespace.
            val text = findViewById<TextView>(R.id.tv_action_sumbit).text.toString().trim { it <= ' ' }
            if (text == "发送给患者") {
                // "0" is the fallback written into an empty count or fee field and into mtr.
                val stringExtra1 = "0"
                val www = findViewById<EditText>(R.id.tv_chat_num).text.toString()
                // Normalises the count field before sending: empty becomes "0" and a number is
                // re-written through toInt, so "07" becomes "7".
                if (StringUtils.isEmpty(www)) {
                    StringUtils.setText(stringExtra1, findViewById(R.id.tv_chat_num))
                } else {
                    StringUtils.setText("" + www.toInt(), findViewById(R.id.tv_chat_num))
                }
                // The fee goes into createInfo.mtr only when inquiry is on. Otherwise mtr is "0",
                // which never triggers the zero-fee prompt because that prompt also requires
                // inquiry.
                if (createInfo!!.isInquiry_conduct) {
                    val jin = findViewById<EditText>(R.id.tv_jin_price).text.toString()
                    if (StringUtils.isEmpty(jin)) {
                        StringUtils.setText(stringExtra1, findViewById(R.id.tv_jin_price))
                        createInfo!!.setMtr(stringExtra1)
                    } else {
                        StringUtils.setText("" + jin.toInt(), findViewById(R.id.tv_jin_price))
                        createInfo!!.setMtr(jin)
                    }
                } else {
                    createInfo!!.setMtr(stringExtra1)
                }
                // A zero fee with inquiry on needs explicit confirmation. Confirm runs openDrugs;
                // cancel leaves the screen unchanged.
                if (createInfo!!.mtr == "0") {
                    if (createInfo!!.isInquiry_conduct) {
                        StatusCheck(this)
                                .builder()
                                .setMsg("您的本次服务诊金为“0”")
                                .setPositiveButton("确认") { view: View -> onZeroPriceConfirm(view) }
                                .setNegativeButton("取消") { view: View -> onZeroCancel(view) }
                                .show()
                        return
                    }
                }
                openDrugs()
            } else {
                //生成数据
                var drug_json = ""
                // Serialises the current rows so the list screen receives what is already chosen.
                // An empty list sends "" under idJson.
                if (prescriptionItems.size != 0) {
                    drug_json = Gson().toJson(prescriptionItems)
                }
                //选择药品
                mode = 0
                // Mode is reset to 0 just before, so items picked on the list screen are added
                // rather than merged.
                val intent = Intent(this@CheckDrugActivity, MedicineListActivity::class.java)
                // The extra key is spelled "stauts" and must be read with the same spelling.
                intent.putExtra("stauts", 1)
                intent.putExtra("idJson", "" + drug_json)
                startActivity(intent)
            }
        } else if (id == R.id.tv_chat_num) {
            //选择药品
            mode = 0
            // Same launch as the non-send branch of submit: mode 0 plus the current rows as
            // idJson.
            var drug_json = ""
            if (prescriptionItems.size != 0) {
                drug_json = Gson().toJson(prescriptionItems)
            }
            val intent = Intent(this@CheckDrugActivity, MedicineListActivity::class.java)
            intent.putExtra("stauts", 1)
            intent.putExtra("idJson", "" + drug_json)
            startActivity(intent)
        } else if (id == R.id.rl_del) {
            // Decrements the count and stops at zero. An empty field becomes "0" and returns. "3"
            // becomes "2", followed by a total refresh.
            var sttt = findViewById<EditText>(R.id.tv_chat_num).text.toString().trim { it <= ' ' }
            if (StringUtils.isEmpty(sttt)) {
                findViewById<EditText>(R.id.tv_chat_num).setText("0")
                findViewById<EditText>(R.id.tv_chat_num).setSelection(findViewById<EditText>(R.id.tv_chat_num).length())
                sttt = "0"
            }
            if (sttt == "0") {
                return
            }
            val num = sttt.toInt()
            if (num == 0) {
                return
            }
            // Writing the text re-enters the count watcher, which accepts any value up to 10.
            StringUtils.setText("" + (num - 1), findViewById(R.id.tv_chat_num))
            //更新费用
            updateTotalPrice()
        } else if (id == R.id.rl_add) {
            // Increments the count up to 10: "9" becomes "10", while "10" returns unchanged
            // because 10 > 9. This matches the watcher's cap.
            var count = "0"
            val etInput = findViewById<EditText>(R.id.tv_chat_num).text.toString()
            if (StringUtils.isEmpty(etInput)) {
                findViewById<EditText>(R.id.tv_chat_num).setText("0")
                findViewById<EditText>(R.id.tv_chat_num).setSelection(findViewById<EditText>(R.id.tv_chat_num).length())
            } else {
                count = etInput
            }
            val num = count.toInt()
            if (num > 9) {
                return
            }
            StringUtils.setText("" + (num + 1), findViewById(R.id.tv_chat_num))
            //更新费用
            updateTotalPrice()
        }
    }

    /**
     * Negative button of the reject dialog; it only closes the dialog.
     */
    private fun onRejectCancel(view: View) {}

    /**
     * 驳回处方
     */
    private fun rejectPrescription(view: View) {
        // Rejects using the order and prescription ids from createInfo. Only a success code leads
        // to the confirmation, the event and finish. Other codes show nothing, and exceptions go
        // to ErrorHandler.
        rxLifeScope.launch({
            val entity = RxHttp.postEncryptForm(ApiPaths.DRUG_REJECT_PRESCRIPTION)
                    .add("order_id", createInfo!!.orderId)
                    .add("prescription_id", createInfo!!.id)
                    .toClass<BaseEntity>()
                    .await()
            if (ResponseUtils.getCode(entity) == ResultCode.SUCCESS) {
                ToastUtils.showConfirm(this@CheckDrugActivity, entity.msg) {
                    // The CommonEntity with createInfo.json is posted only after the user
                    // dismisses the confirmation, and the screen closes right after.
                    EventBus.getDefault().post(CommonEntity(14, createInfo!!.json))
                    finish()
                }
            }
        }, { error: Throwable -> ErrorHandler.handle(this@CheckDrugActivity, error) }, { LoadingDialog.show(this@CheckDrugActivity, "请求中...") }, { LoadingDialog.dismiss() })
    }

    /**
     * Cancel of the zero-fee prompt; nothing is sent.
     */
    private fun onZeroCancel(view: View) {}
    /**
     * Confirm of the zero-fee prompt proceeds with the same send as a non-zero fee.
     */
    private fun onZeroPriceConfirm(mView: View) {
        openDrugs()
    }

    /**
     * Builds and posts the prescription. The diagnosis string and a non-empty item list are both
     * required; each missing one stops with a toast. The reply goes to handleJudgeStock.
     */
    private fun openDrugs() {
        // Resetting mode to 0 means any item event arriving later is treated as an addition.
        mode = 0
        // Joins the real diagnoses with "；" the same way as showTitles, e.g. [A, B, 添加诊断] gives
        // "A；B"; the builder is rewritten with each growing string.
        val names = StringBuilder()
        var name = ""
        for (label in labels) {
            if (label.title != "添加诊断") {
                name = if (StringUtils.isEmpty(names.toString())) {
                    label.title
                } else {
                    names.toString() + "；" + label.title
                }
                names.setLength(0)
                names.append(name)
            }
        }
        // A labels list holding only the placeholder, or nothing at all, yields an empty string
        // and is rejected here.
        if (StringUtils.isEmpty(names.toString())) {
            ToastUtils.show(this, "诊断内容不能为空")
            return
        }
        //需要提交的内容
        /**
         * 开方数据
         */
        var drugsInfo = ""
        var drugsCount = 0
        /**
         * 保健数据
         */
        var healthInfo = ""
        var healthCount = 0
        //长度不为零，并且提交
        if (prescriptionItems.isNotEmpty()) {
            // Rows are split by kind into two payloads: kind 0 into prescription and everything
            // else into health.
            val prescription = ArrayList<JsonMed.DataBean>()
            val health = ArrayList<JsonMed.DataBean>()
            for (detailPrescriptionDatum in prescriptionItems) {
                val dataBean = JsonMed.DataBean()
                dataBean.id = detailPrescriptionDatum.id
                // num and type are sent as strings built from the numbers.
                dataBean.num = "" + detailPrescriptionDatum.num
                dataBean.remarks = detailPrescriptionDatum.remarks
                dataBean.drug_usage = detailPrescriptionDatum.drug_usage
                dataBean.usage_new = detailPrescriptionDatum.usage_new
                dataBean.type = "" + detailPrescriptionDatum.type
                dataBean.num = "" + detailPrescriptionDatum.num
                //如果是固定剂量
                if (detailPrescriptionDatum.type == 0) {
                    dataBean.fixed_dose = detailPrescriptionDatum.fixed_dose
                    dataBean.dynamic_dose = ArrayList()
                } else if (detailPrescriptionDatum.type == 1) {
                    dataBean.fixed_dose = DetailPrescriptionEntity.FixedDoseBean()
                    dataBean.dynamic_dose = detailPrescriptionDatum.dynamic_dose
                }
                // For kind 0 both dose fields are then set back to the row's own values, so the
                // type-based blanking above only stays in effect for healthcare rows.
                if (detailPrescriptionDatum.kind == 0) {
                    dataBean.fixed_dose = detailPrescriptionDatum.fixed_dose
                    dataBean.dynamic_dose = detailPrescriptionDatum.dynamic_dose
                    prescription.add(dataBean)
                } else {
                    health.add(dataBean)
                }
            }
            val jsonMed = JsonMed()
            val jsonMedHealth = JsonMed()
            // An empty group is sent as "" with count 0. For example, two drugs and no healthcare
            // give drug_num 2 and health_num 0.
            if (prescription.size != 0) {
                jsonMed.data = prescription
                drugsInfo = Gson().toJson(jsonMed, JsonMed::class.java)
                drugsCount = prescription.size
            }
            if (health.size != 0) {
                jsonMedHealth.data = health
                healthInfo = Gson().toJson(jsonMedHealth, JsonMed::class.java)
                healthCount = health.size
            }
            // The loading dialog wraps the request. Exceptions go to ErrorHandler, while every
            // decoded reply, whatever its code, is passed on.
            rxLifeScope.launch({
                val judgeStock = RxHttp.postEncryptForm(ApiPaths.DRUG_OPEN_PRESCRIPTION)
                        .add("order_id", createInfo!!.orderId)
                        .add("prescription_id", createInfo!!.id)
                        .add("diagnosis", names.toString())
                        .add("drug_json", drugsInfo)
                        .add("drug_num", drugsCount)
                        .add("drug_json_health", healthInfo)
                        .add("health_num", healthCount)
                        .toClass<JudgeStockEntity>()
                        .await()
                // The branching on the reply code happens in handleJudgeStock, not here.
                handleJudgeStock(judgeStock)
            }, { error: Throwable -> ErrorHandler.handle(this@CheckDrugActivity, error) }, { LoadingDialog.show(this@CheckDrugActivity, "请求中...") }, { LoadingDialog.dismiss() })
        } else {
            ToastUtils.show(this@CheckDrugActivity, "药品不能为空")
        }
    }

    /**
     * Three outcomes. A success code closes the flow. Code 2 opens JudgeStockDialog with the
     * returned items. Any other code shows the server message.
     */
    fun handleJudgeStock(quickImEntity: JudgeStockEntity) {
        if (quickImEntity.code == ResultCode.SUCCESS) {
            // With inquiry on, the fee just sent is stored as the user's zj, so the next review
            // screen is prefilled with it. Empty text stores 0, and a parse failure leaves the old
            // value.
            if (createInfo!!.isInquiry_conduct) {
                try {
                    val diagnosisFee = findViewById<EditText>(R.id.tv_jin_price)
                    val costPrice = diagnosisFee.text.toString()
                    if (StringUtils.isEmpty(costPrice)) {
                        User.getInstance().zj = 0
                    } else {
                        User.getInstance().zj = costPrice.toInt()
                    }
                } catch (ex: Exception) {
                }
            }
            // Runs after the confirmation is dismissed. It posts the returned data, which must be
            // a String for the cast to succeed, then closes the listed screens of this flow
            // through ActivityStack and finishes itself.
            ToastUtils.showConfirm(this@CheckDrugActivity, "发送成功") {
                EventBus.getDefault().post(CommonEntity(15, (quickImEntity.data as String) + ""))
                ActivityStack.getInstance().finishActivity(QuickCreateDrugActivity::class.java)
                ActivityStack.getInstance().finishActivity(MedicineListActivity::class.java)
                ActivityStack.getInstance().finishActivity(MedicineSearchActivity::class.java)
                ActivityStack.getInstance().finishActivity(HowMuchActivity::class.java)
                finish()
            }
        } else if (quickImEntity.code == 2) {
            // data arrives untyped, so it is serialised back to JSON and parsed as a list of
            // DetailPrescriptionEntity. Any failure is reported with the fixed notice instead of
            // the dialog.
            try {
                quickImEntity.data_x = Gson().fromJson(Gson().toJson(quickImEntity.data),
                        object : TypeToken<List<DetailPrescriptionEntity?>?>() {}.type)
                val dialog = JudgeStockDialog(this@CheckDrugActivity, quickImEntity.data_x)
                dialog.show(supportFragmentManager, "")
            } catch (e: Exception) {
                ToastUtils.showConfirm(this@CheckDrugActivity, "数据类型错误，提示码9101", null)
            }
        } else {
            // Covers every code other than success and 2; the server's msg is shown as text.
            ToastUtils.show(this@CheckDrugActivity, "" + quickImEntity.msg)
        }
    }

    /**
     * 加载处方详情
     */
    private fun loadDetailPrescription() {
        // Loads the diagnosis, patient description and both item groups, then rebuilds the adapter
        // and the totals. A non-success code shows nothing; a success with null data shows the
        // message.
        rxLifeScope.launch({
            val quickImEntity = RxHttp.postEncryptForm(ApiPaths.DRUG_DETAIL_PRESCRIPTION)
                    .add("prescription_id", createInfo!!.id)
                    .add("order_id", createInfo!!.orderId)
                    .toClass<DetailPrescriptionDataEntity>()
                    .await()
            if (ResponseUtils.getCode(quickImEntity) == ResultCode.SUCCESS) {
                if (quickImEntity.data != null) {
                    //初始化诊断
                    //标签的原来数据
                    if (!StringUtils.isEmpty(quickImEntity.data.diagnosis)) {
                        // Builds chips from the diagnosis string. "A；B" gives [A(0), B(1),
                        // 添加诊断(2)]. Five or more parts get no placeholder, and parts beyond five
                        // are still added as chips.
                        if (quickImEntity.data.diagnosis.contains("；")) {
                            val names = quickImEntity.data.diagnosis.split("；").toTypedArray()
                            val temp = ArrayList<String>()
                            for (s_x in names) {
                                if (!StringUtils.isEmpty(s_x)) {
                                    temp.add(s_x)
                                }
                            }
                            for (position_x in temp.indices) {
                                labels.add(LabelBean(temp[position_x], position_x))
                            }
                            if (temp.size < 5) {
                                labels.add(LabelBean("添加诊断", labels.size))
                            }
                        } else {
                            // A single diagnosis becomes chip 0 followed by the placeholder at
                            // index 1. An empty diagnosis leaves labels empty, with no
                            // placeholder.
                            labels.add(LabelBean(quickImEntity.data.diagnosis, 0))
                            labels.add(LabelBean("添加诊断", 1))
                        }
                    }
                    // The numbered views are filled from the raw string, separately from the chips
                    // built above.
                    showDiagnoses(quickImEntity.data.diagnosis)
                    // The patient description fills both the collapsed and the expanded row, so
                    // toggling between them shows the same text.
                    findViewById<TextView>(R.id.close_content).text = "" + quickImEntity.data.patient_desc
                    findViewById<TextView>(R.id.show_content).text = "" + quickImEntity.data.patient_desc
                    //处方
                    prescriptionItems.clear()
                    // Drug rows are tagged kind 0 and the first one carries the header. num is
                    // copied into fixed_total or adjusted_total according to type, since
                    // updateTotalPrice and the editor read those fields.
                    val prescriptions = quickImEntity.data.prescription
                    if (prescriptions != null && prescriptions.isNotEmpty()) {
                        for (position_x in prescriptions.indices) {
                            if (position_x == 0) {
                                prescriptions[0].isShowTitle = true
                            }
                            prescriptions[position_x].kind = 0
                            if (prescriptions[position_x].type == 0) {
                                prescriptions[position_x].fixed_total = prescriptions[position_x].num
                            } else {
                                prescriptions[position_x].adjusted_total = prescriptions[position_x].num
                            }
                        }
                        prescriptionItems.addAll(prescriptions)
                    }
                    //保健
                    val healthcares = quickImEntity.data.healthcare
                    // Healthcare rows are tagged kind 1 and appended after all drugs, which sets
                    // up the drugs-first order the subscriber keeps.
                    if (healthcares != null && healthcares.isNotEmpty()) {
                        for (position_x in healthcares.indices) {
                            if (position_x == 0) {
                                healthcares[0].isShowTitle = true
                            }
                            healthcares[position_x].kind = 1
                            if (healthcares[position_x].type == 0) {
                                healthcares[position_x].fixed_total = healthcares[position_x].num
                            } else {
                                healthcares[position_x].adjusted_total = healthcares[position_x].num
                            }
                        }
                        prescriptionItems.addAll(healthcares)
                    }
                    // The adapter and its child-click listener are rebuilt over the filled list
                    // with the same logic as initPrescriptionList.
                    adapter = DetailPrescriptionAdapter(R.layout.detail_prescription_item, prescriptionItems)
                    findViewById<RecyclerView>(R.id.rc_list).isNestedScrollingEnabled = false
                    findViewById<RecyclerView>(R.id.rc_list).adapter = adapter
                    // First computation of the totals, now that prices and counts are known.
                    updateTotalPrice()
                    adapter!!.setOnItemChildClickListener { _, view: View, position: Int ->
                        when (view.id) {
                            R.id.tv_cancel -> {
                                if (prescriptionItems[position].isShowTitle) {
                                    if (prescriptionItems[position].kind == 0) {
                                        if (prescriptionItems.size > position + 1 && prescriptionItems[position + 1].kind == 0) {
                                            prescriptionItems[position + 1].isShowTitle = true
                                        }
                                    } else if (prescriptionItems[position].kind == 1) {
                                        if (prescriptionItems.size > position + 1) {
                                            prescriptionItems[position + 1].isShowTitle = true
                                        }
                                    }
                                }
                                prescriptionItems.removeAt(position)
                                adapter!!.notifyDataSetChanged()
                            }
                            R.id.tv_how_much -> {
                                mode = 1
                                val intent = Intent(this@CheckDrugActivity, HowMuchActivity::class.java)
                                val dataBean = prescriptionItems[position]
                                intent.putExtra("id", dataBean.id)
                                intent.putExtra("name", dataBean.name)
                                intent.putExtra("usage", dataBean.usage)
                                intent.putExtra("norms", dataBean.norms)
                                intent.putExtra("norms_shape", dataBean.norms_shape)
                                intent.putExtra("firm", dataBean.firm)
                                intent.putExtra("picture", dataBean.picture)
                                intent.putExtra("remarks", "" + dataBean.remarks)
                                intent.putExtra("drug_status", dataBean.drug_status)
                                intent.putExtra("num", dataBean.num)
                                intent.putExtra("drug_usage", dataBean.drug_usage)
                                intent.putExtra("type", dataBean.type)
                                intent.putExtra("from", 3)
                                intent.putExtra("usage_new", dataBean.usage_new)
                                intent.putExtra("drug_dose", dataBean.drug_dose)
                                intent.putExtra("stock", dataBean.stock)
                                intent.putExtra("isShow", dataBean.isShow)
                                intent.putExtra("kind", dataBean.kind)
                                intent.putExtra("fixed_total", dataBean.fixed_total)
                                intent.putExtra("adjusted_total", dataBean.adjusted_total)
                                intent.putExtra("price", dataBean.price)
                                if (prescriptionItems.isNotEmpty()) {
                                    intent.putExtra("fixed_dose", Gson().toJson(dataBean.fixed_dose, DetailPrescriptionEntity.FixedDoseBean::class.java))
                                    intent.putExtra("dynamic_dose", Gson().toJson(dataBean.dynamic_dose))
                                } else {
                                    intent.putExtra("fixed_dose", "")
                                    intent.putExtra("dynamic_dose", "")
                                }
                                startActivity(intent)
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    ToastUtils.show(this@CheckDrugActivity, "" + quickImEntity.msg)
                }
            }
        }, { error: Throwable -> ErrorHandler.handle(this@CheckDrugActivity, error) }, { LoadingDialog.show(this@CheckDrugActivity, "请求中...") }, { LoadingDialog.dismiss() })
    }

    /**
     * 添加诊断后刷新标签
     */
    override fun addDiagnosis(mtr: String) {
        // Expects the last chip to be the placeholder. It drops it, appends the new diagnosis, and
        // re-adds the placeholder while there are fewer than five. [A, 添加诊断] plus "B" gives [A, B,
        // 添加诊断]; [A, B, C, D, 添加诊断] plus "E" gives [A, B, C, D, E].
        labels.removeAt(labels.size - 1)
        labels.add(LabelBean(mtr, labels.size))
        if (labels.size < 5) {
            labels.add(LabelBean("添加诊断", labels.size))
        }
        // Re-renders the chips with the placeholder styling used elsewhere.
        findViewById<LabelsView>(R.id.labs).setLabels(labels) { layout, i1, bean ->
            if (bean.title == "添加诊断") {
                layout.findViewById<View>(R.id.iv_del).setVisibility(View.GONE)
                val nameV = layout.findViewById<TextView>(R.id.name_v)
                nameV.setTextColor(resources.getColor(R.color.app_main_color))
                nameV.background = resources.getDrawable(R.drawable.shape_app_main_frame_5r_bg)
            }
            return@setLabels "${bean.title}"
        }
    }

    /**
     * 选择药品完成，直接更新列表
     */
    @Subscriber
    fun onEventMainThread(bean: DetailPrescriptionEntity) {
        // The mode decides how an incoming item is used. Mode 0 adds a new item and mode 1
        // overwrites the item with the same id. Opening HowMuchActivity sets mode 1, and openDrugs
        // or opening the medicine list sets it back to 0.
        if (mode == 0) { //添加模式
            // Mode 0 adds the row. An id already in the list is ignored, so a repeated pick never
            // creates a second row.
            if (prescriptionItems.isNotEmpty()) {
                //已存在则不重复添加
                for (prescriptionItem in prescriptionItems) {
                    if (prescriptionItem.id == bean.id) {
                        return
                    }
                }
                // A drug goes in front of the first healthcare row to keep drugs first. [D1*, H1*]
                // plus D2 gives [D1*, D2, H1*]. [H1*] plus D gives [D*, H1*]. With no healthcare
                // it is appended, and it carries no header there because an existing drug already
                // has it.
                if (bean.kind == 0) { // 药
                    var position = -1
                    //找到所有保健的第一条
                    for (position_x in prescriptionItems.indices) {
                        if (prescriptionItems[position_x].kind == 1) {
                            position = position_x
                            break
                        }
                    }
                    if (position == 0) { //列表只有保健
                        bean.isShowTitle = true
                        prescriptionItems.add(position, bean)
                    } else if (position > 0) { //既有药，也有保健
                        prescriptionItems.add(position, bean)
                    } else if (position == -1) { //没有保健
                        prescriptionItems.add(bean)
                    }
                } else if (bean.kind == 1) { // 保健
                    // Healthcare is always appended. It becomes the header only when it is the
                    // first healthcare row; a kind other than 0 or 1 is not added at all.
                    var has = false //有无保健
                    for (prescriptionItem in prescriptionItems) {
                        if (prescriptionItem.kind == 1) {
                            has = true
                        }
                    }
                    if (has) { //已经有保健了
                        prescriptionItems.add(bean)
                    } else { //没有保健
                        bean.isShowTitle = true
                        prescriptionItems.add(bean)
                    }
                }
            } else {
                // The first row of an empty list always carries its group header.
                bean.isShowTitle = true
                prescriptionItems.add(bean)
            }
            // Totals are not recomputed here; the total block is hidden until editing is finished,
            // which recalculates it.
            adapter!!.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.ll_bottom_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_total_price_layout).visibility = View.GONE
        } else if (mode == 1) { //修改单个数据
            // Mode 1 copies the editable fields onto every row with the same id. The row keeps its
            // position, name and isShowTitle; kind is overwritten, but the row is not moved.
            for (prescriptionItem in prescriptionItems) {
                if (prescriptionItem.id == bean.id) {
                    prescriptionItem.num = bean.num
                    prescriptionItem.remarks = bean.remarks
                    prescriptionItem.usage = bean.usage
                    prescriptionItem.drug_dose = bean.drug_dose
                    prescriptionItem.stock = bean.stock
                    prescriptionItem.drug_status = bean.drug_status
                    prescriptionItem.num = bean.num
                    prescriptionItem.drug_usage = bean.drug_usage
                    prescriptionItem.type = bean.type
                    prescriptionItem.usage_new = bean.usage_new
                    prescriptionItem.drug_dose = bean.drug_dose
                    prescriptionItem.fixed_total = bean.fixed_total
                    prescriptionItem.adjusted_total = bean.adjusted_total
                    prescriptionItem.fixed_dose = bean.fixed_dose
                    prescriptionItem.kind = bean.kind
                    prescriptionItem.price = bean.price
                    prescriptionItem.dynamic_dose = bean.dynamic_dose
                }
            }
            adapter!!.notifyDataSetChanged()
            findViewById<LinearLayout>(R.id.ll_bottom_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_total_price_layout).visibility = View.GONE
        }
    }

    /**
     * A child-click listener built on the tv_delete and tv_edit ids. It uses the same header
     * hand-off on delete and the same HowMuchActivity extras on edit as the listener in
     * initPrescriptionList.
     */
    inner class DetailPrescriptionClickListener : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            when (view.id) {
                R.id.tv_delete -> {
                    // Same rule as on cancel: a removed header passes to the next row, and for
                    // drugs only if that row is also a drug.
                    if (prescriptionItems[position].isShowTitle) {
                        if (prescriptionItems[position].kind == 0) {
                            if (prescriptionItems.size > position + 1) {
                                if (prescriptionItems[position + 1].kind == 0
                                ) {
                                    prescriptionItems[position + 1].isShowTitle = true
                                }
                            }
                        } else if (prescriptionItems[position].kind == 1) {
                            if (prescriptionItems.size > position + 1) {
                                prescriptionItems[position + 1].isShowTitle = true
                            }
                        }
                    }
                    prescriptionItems.removeAt(position)
                    this@CheckDrugActivity.adapter!!.notifyDataSetChanged()
                }
                R.id.tv_edit -> {
                    // Mode 1 so the edited row returning from HowMuchActivity replaces the
                    // matching row instead of being added.
                    mode = 1
                    val intent = Intent(
                        this@CheckDrugActivity,
                        HowMuchActivity::class.java
                    )
                    intent.putExtra(
                        "id",
                        prescriptionItems[position].id
                    )
                    intent.putExtra(
                        "name",
                        prescriptionItems[position].name
                    )
                    intent.putExtra(
                        "usage",
                        prescriptionItems[position].usage
                    )
                    intent.putExtra(
                        "norms",
                        prescriptionItems[position].norms
                    )
                    intent.putExtra(
                        "norms_shape",
                        prescriptionItems[position].norms_shape
                    )
                    intent.putExtra(
                        "firm",
                        prescriptionItems[position].firm
                    )
                    intent.putExtra(
                        "picture",
                        prescriptionItems[position].picture
                    )
                    intent.putExtra(
                        "remarks",
                        prescriptionItems[position].remarks + ""
                    )
                    intent.putExtra(
                        "drug_status",
                        prescriptionItems[position].drug_status
                    )
                    intent.putExtra(
                        "num",
                        prescriptionItems[position].num
                    )
                    intent.putExtra(
                        "drug_usage",
                        prescriptionItems[position].drug_usage
                    )
                    intent.putExtra(
                        "type",
                        prescriptionItems[position].type
                    )
                    intent.putExtra("from", 3) //判断是哪个界面跳转到各单位选择界面
                    intent.putExtra(
                        "usage_new",
                        prescriptionItems[position].usage_new
                    )
                    intent.putExtra(
                        "drug_dose",
                        prescriptionItems[position].drug_dose
                    )
                    intent.putExtra(
                        "stock",
                        prescriptionItems[position].stock
                    )
                    intent.putExtra(
                        "isShow",
                        prescriptionItems[position].isShow
                    )
                    intent.putExtra(
                        "kind",
                        prescriptionItems[position].kind
                    )
                    intent.putExtra(
                        "fixed_total",
                        prescriptionItems[position].fixed_total
                    )
                    intent.putExtra(
                        "adjusted_total",
                        prescriptionItems[position].adjusted_total
                    )
                    intent.putExtra(
                        "price",
                        prescriptionItems[position].price
                    )
                    if (prescriptionItems == null || prescriptionItems.size == 0) {
                        intent.putExtra("fixed_dose", "")
                        intent.putExtra("dynamic_dose", "")
                    } else {
                        // The doses are passed as JSON strings, matching the other edit paths, so
                        // the editor receives the same shapes from each.
                        val fixedDose = Gson().toJson(
                            prescriptionItems[position].fixed_dose,
                            DetailPrescriptionEntity.FixedDoseBean::class.java
                        )
                        intent.putExtra("fixed_dose", fixedDose)
                        val dynamicDose = Gson().toJson(
                            prescriptionItems[position].dynamic_dose
                        )
                        intent.putExtra("dynamic_dose", dynamicDose)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Applies per-item results to rows with matching ids. For each result, the first such row gets
     * isShow, the reminder message and drug_status; results with no matching row are ignored. It
     * then redraws and dismisses the loading dialog.
     */
    fun handleStockCheck(entity: JudgeStockEntity) {
        // ResponseUtils.data extracts the data list typed by the given TypeToken.
        val list = ResponseUtils.data<Any, JudgeStockEntity.DataBean>(
            entity,
            object : TypeToken<List<JudgeStockEntity.DataBean>>() {})
        for (bean in list) {
            for (i in prescriptionItems.indices) {
                // The break stops at the first row with this id; because the add path refuses
                // duplicate ids, there is normally only one.
                if (bean.getId().equals(prescriptionItems[i].id)) {
                    prescriptionItems[i].setIsShow(bean.isIs_show())
                    prescriptionItems[i].setMessage(bean.getReminder())
                    prescriptionItems[i].setDrug_status(
                        bean.getDrug_status()
                    )
                    break
                }
            }
        }
        adapter?.notifyDataSetChanged()
        LoadingDialog.dismiss()
    }

    // Stock check before sending (DRUG_JUDGE_STOCK); the send above goes through openDrugs/handleJudgeStock.
    //选\判断库存
    fun openStockCheck() {
        // diagnosis stays "" and is sent that way. cfTotal and bjpTotal count rows of kind 0 and
        // 1, e.g. two drugs and one healthcare row give 2 and 1.
        var diagnosis = ""
        var cfTotal = 0
        var bjpTotal = 0
        var prescription = ""
        var healthcare = ""
        for (item in prescriptionItems) {
            if (item.kind == 0) cfTotal++ else if (item.kind == 1) bjpTotal++
        }
        // Unlike openDrugs, both kinds go together as one JSON of the full rows, while the
        // healthcare field comes from createInfo.
        prescription = Gson().toJson(prescriptionItems)
        healthcare = createInfo!!.getHealthcare()
        rxLifeScope.launch({
            val request = RxHttp.postEncryptForm(Api.DRUG_JUDGE_STOCK)
                .add("diagnosis", diagnosis)
                .add("cf_total", "" + cfTotal)
                .add("bjp_total", "" + bjpTotal)
                .add("prescription", prescription)
                .add("healthcare", healthcare)
                .add("patient_unionid", createInfo!!.getUnionid())
                .add("relation_id", "")
                .add("zj", createInfo!!.getMtr())
                .add("modular", "2")
                .add("user", createInfo!!.getPatientId())
                .add("chat_home", createInfo!!.getChat_home())
                .add("abolish", createInfo!!.getId())
                .add("consult", findViewById<EditText>(R.id.tv_chat_num)!!.text.toString())
                .add("order_id", createInfo!!.getOrderId())
                .add("prescription_id", createInfo!!.getId())
                .add("agency", createInfo!!.agency.toString())
            val entity = request.toClass<JudgeStockEntity>().await()
            // Only a successful status reaches handleStockCheck. The error and start callbacks are
            // empty, so failures show nothing; the end callback dismisses any loading dialog.
            if (ResponseUtils.status(entity) == ResultCode.successCode) {
                handleStockCheck(entity)
            }
        }, { }, { }, { LoadingDialog.dismiss() })
    }
}
