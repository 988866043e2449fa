/*
 * Lets the user set how one drug is to be taken, either as a fixed daily dose over a number of
 * days or as a list of day ranges that each have their own dose, and then hands the result to the
 * rest of the app. onCreate fills a DetailPrescriptionEntity from intent extras, with fixed_dose
 * and dynamic_dose arriving as JSON strings, and shows it in the views. It then asks the server
 * for interval and usage options, and for new entries it applies the server's default doses. In
 * fixed mode, the dose and day fields feed boxUnm, which turns daily dose, days and interval into
 * a box count, while a watcher on the box field works the other way and turns boxes into days,
 * capped at 90. On submit the active mode is checked, a readable usage_new summary is built, and
 * the entity is posted on the default EventBus before the screen closes.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.DynamicAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityHowMuchBinding
import com.selvovel.healthlittle.dialog.DrugUsageDialogFragment
import com.selvovel.healthlittle.dialog.DrugUsageDialogFragment.DrugUsageDialogResult
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity.DynamicDoseBean
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity.FixedDoseBean
import com.selvovel.healthlittle.entity.HowMuchBean
import com.selvovel.healthlittle.entity.HowMuchBean.DataBean.Bean
import com.selvovel.healthlittle.ui.home.medicine.drug.DrugInfoActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity
import com.selvovel.healthlittle.ui.home.medicine.drug.MedicineSearchActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.IntentUtil
import com.selvovel.healthlittle.utils.SoftHideKeyBoardUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser

/**
 * Also handles its own clicks through onClick, where every registered view is told apart by its
 * id.
 */
class HowMuchActivity : BaseActivity(), View.OnClickListener {
    /**
     * Kept as a field so onDestroy can detach the same watcher instance and then drop it.
     */
    private var boxTextWatcher: TextWatcher? = null

    /**
     * 视图绑定
     */
    private lateinit var binding: ActivityHowMuchBinding

    /**
     * 适配器
     */
    private var dynamicAdapter: DynamicAdapter? = null

    /**
     * 最大用药天数
     */
    private val maxDay: Int = 90

    /**
     * 用药间隔数据
     */
    private val drug_interval_data: MutableList<Bean> = java.util.ArrayList()

    /**
     * 服用方法
     */
    private var drug_usage_data: List<String> = java.util.ArrayList()
    /**
     * Options for the eating-way dialog, filled from the server response; until that response
     * arrives the dialog gets an empty list.
     */
    private var drug_eat_way: List<String>  = java.util.ArrayList()

    /**
     * 对象
     */
    private val gson = Gson()
    /**
     * The single model that every field, watcher and dialog writes into, and that submit posts as
     * it stands.
     */
    private val detailPrescriptionEntity: DetailPrescriptionEntity = DetailPrescriptionEntity()

    /**
     * Gives fixed_dose and dynamic_dose non-null starting values before onCreate runs, so
     * listeners can write into them right away; values parsed from the intent may replace both
     * objects later.
     */
    init {
        detailPrescriptionEntity.fixed_dose = FixedDoseBean()
        detailPrescriptionEntity.fixed_dose.drug_usage_morning = 0.0
        detailPrescriptionEntity.fixed_dose.drug_usage_noon = 0.0
        detailPrescriptionEntity.fixed_dose.drug_usage_night = 0.0
        detailPrescriptionEntity.fixed_dose.drug_usage_bedtime = 0.0
        // A 28-day default, which onCreate restores whenever the incoming day count is not
        // positive.
        detailPrescriptionEntity.fixed_dose.drug_medication_day = 28
        detailPrescriptionEntity.dynamic_dose = java.util.ArrayList()
        val dynamicDoseBean = DynamicDoseBean()
        dynamicDoseBean.drug_usage_morning = 0.0
        dynamicDoseBean.drug_usage_noon = 0.0
        dynamicDoseBean.drug_usage_night = 0.0
        dynamicDoseBean.drug_usage_bedtime = 0.0
        // The first dynamic row always starts at day 1; each row added later starts on the day
        // after the previous row's end.
        dynamicDoseBean.drug_medication_day_start = 1
        detailPrescriptionEntity.dynamic_dose.add(dynamicDoseBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses are caught so that leaving needs confirmation; only the positive button
        // calls finish, so nothing is posted to EventBus on this path.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SoftHideKeyBoardUtil.hideInputMethod(this@HowMuchActivity)
                CommonDialog(this@HowMuchActivity).builder()
                    .setTitle("当前未保存是否离开")
                    .setPositiveButton("退出",
                        View.OnClickListener { finish() })
                    .setNegativeButton("取消", {}).show()
            }
        })
        binding = ActivityHowMuchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        // Pan mode moves the window up over the keyboard rather than resizing the layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        /**
         * 标题
         */
        binding.titleBar.builder(this).setTitle("用法用量", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // The title bar's left button runs the same confirm-before-leave flow as the back
                // handler.
                SoftHideKeyBoardUtil.hideInputMethod(this)
                CommonDialog(this@HowMuchActivity).builder()
                    .setTitle("当前未保存是否离开")
                    .setPositiveButton("退出",
                        View.OnClickListener { finish() })
                    .setNegativeButton("取消", {}).show()
            }
            .show()
        /**
         * 布局
         */
        binding.rlUsage.setOnClickListener(this)
        binding.rlUsage1.setOnClickListener(this)
        binding.fixedDose.setOnClickListener(this)
        binding.adjustedDose.setOnClickListener(this)
        binding.rlUsageTime.setOnClickListener(this)
        binding.tvMorningKg.setOnClickListener(this)
        binding.tvNoonKg.setOnClickListener(this)
        binding.tvNightKg.setOnClickListener(this)
        binding.tvSleepKg.setOnClickListener(this)
        binding.moreDynamic.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
        binding.drugInfo.setOnClickListener(View.OnClickListener {
            // The drug info page opens only when an id came in with the intent.
            val id = detailPrescriptionEntity.id
            if (StrUtil.isEmpty(id)) {
                return@OnClickListener
            }
            // The loaded URL carries the login token and a version parameter, while the share URL
            // passed below has only the id.
            var url = Constants.BASEURL_TEST + "order/doctor/drugExplains?id=" + id
            url = url + "&token=" + LoginManager.sManager.token
            url = "$url&Version=3.5"
            val intent = Intent(
                this@HowMuchActivity,
                DrugInfoActivity::class.java
            )
            intent.putExtra("url", url)
            intent.putExtra("urlShare", Constants.BASEURL_TEST + "order/doctor/drugExplains?id=" + id)
            intent.putExtra("name", detailPrescriptionEntity.name)
            startActivity(intent)
        })


        /**
         * EditText初始化
         */
        initEditText()


        /**
         * 药品信息
         */
        detailPrescriptionEntity.id = IntentUtil.getString(intent, "id")
        // initEditText has already attached the listeners at this point, but the box watcher
        // ignores changes while the box is unfocused, so the values written below do not run it.
        detailPrescriptionEntity.name = IntentUtil.getString(intent, "name")
        detailPrescriptionEntity.usage = IntentUtil.getString(intent, "usage")
        detailPrescriptionEntity.norms = IntentUtil.getString(intent, "norms")
        // Units per box, used as the divisor wherever a dose total is turned into a box count.
        detailPrescriptionEntity.norms_shape = IntentUtil.getInt(intent, "norms_shape", 0)
        detailPrescriptionEntity.firm = IntentUtil.getString(intent, "firm")
        detailPrescriptionEntity.picture = IntentUtil.getString(intent, "picture")
        // A value of 0 means no purchase limit; submit checks numMax only when it is non-zero.
        detailPrescriptionEntity.numMax = IntentUtil.getInt(intent, "numMax", 0)

        //用药配置
        detailPrescriptionEntity.type = IntentUtil.getInt(intent, "type", 0)
        detailPrescriptionEntity.usage_new = IntentUtil.getString(intent, "usage_new")
        detailPrescriptionEntity.drug_dose = IntentUtil.getString(intent, "drug_dose")
        detailPrescriptionEntity.fixed_total = IntentUtil.getInt(intent, "fixed_total", 0)
        detailPrescriptionEntity.adjusted_total = IntentUtil.getInt(intent, "adjusted_total", 0)
        detailPrescriptionEntity.price = IntentUtil.getDouble(intent, "price", 0.0)
        detailPrescriptionEntity.drug_usage = IntentUtil.getString(intent, "drug_usage", "口服")
        // "不选" acts as the no-choice marker; submit leaves it out of the summary and turns it into
        // an empty string before posting.
        detailPrescriptionEntity.eat_way = IntentUtil.getString(intent, "eat_way", "不选")
        detailPrescriptionEntity.num = IntentUtil.getInt(intent, "num", 0)
        detailPrescriptionEntity.remarks = IntentUtil.getString(intent, "remarks")
        detailPrescriptionEntity.diagnosis_syz = IntentUtil.getString(intent, "diagnosis_syz")

        //参考初始值
        binding.tvUsage.text = detailPrescriptionEntity.drug_usage
        binding.tvUsage1.text = detailPrescriptionEntity.eat_way
        binding.tvMorning.text = "早上(" + detailPrescriptionEntity.drug_dose + ")"
        binding.tvNoon.text = "中午(" + detailPrescriptionEntity.drug_dose + ")"
        binding.tvNight.text = "晚上(" + detailPrescriptionEntity.drug_dose + ")"
        binding.tvSleep.text = "睡前(" + detailPrescriptionEntity.drug_dose + ")"


        /**
         * 用药类型
         */
        if (detailPrescriptionEntity.type == 0) {
            binding.fixedDose.background = ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_left)
            binding.adjustedDose.background =
                ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_un_right)
            binding.tvFixedDose.setTextColor(patColor(R.color.white))
            binding.tvAdjustedDose.setTextColor(patColor(R.color.blue))
            binding.llFixed.visibility = View.VISIBLE
            binding.llDynamic.visibility = View.GONE
        } else {
            binding.fixedDose.background =
                ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_un_left)
            binding.adjustedDose.background =
                ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_right)
            binding.tvFixedDose.setTextColor(patColor(R.color.blue))
            binding.tvAdjustedDose.setTextColor(patColor(R.color.white))
            binding.llFixed.visibility = View.GONE
            binding.llDynamic.visibility = View.VISIBLE
        }

        //固定剂量
        val fixedDoseJson = IntentUtil.getString(intent, "fixed_dose", "")
        // Parsing happens inside runCatching, so malformed JSON or a null result leaves the init
        // defaults in place. The empty-string test is used again in the network callback to decide
        // whether server defaults may overwrite the doses.
        if (!StrUtil.isEmpty(fixedDoseJson)) {
            runCatching {
                val t = gson.fromJson<FixedDoseBean>(
                    fixedDoseJson,
                    object : TypeToken<FixedDoseBean?>() {}.type
                )
                if (t != null) {
                    detailPrescriptionEntity.fixed_dose = t
                }
            }
        }

        // Shows the stored interval name, which drugUsageInterval later matches against the server
        // list.
        binding.tvUsageTime.text = "" + detailPrescriptionEntity.fixed_dose.drug_usage_interval

        // Zero doses are not written, so an unused time slot stays blank instead of showing 0.0.
        if (detailPrescriptionEntity.fixed_dose.drug_usage_morning > 0) {
            binding.tvMorningKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_morning)
        }
        if (detailPrescriptionEntity.fixed_dose.drug_usage_noon > 0) {
            binding.tvNoonKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_noon)
        }
        if (detailPrescriptionEntity.fixed_dose.drug_usage_night > 0) {
            binding.tvNightKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_night)
        }
        if (detailPrescriptionEntity.fixed_dose.drug_usage_bedtime > 0) {
            binding.tvSleepKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_bedtime)
        }

        // A non-positive day count is reset to 28 in both the model and the field.
        if (detailPrescriptionEntity.fixed_dose.drug_medication_day > 0) {
            binding.days.setText("" + detailPrescriptionEntity.fixed_dose.drug_medication_day)
        } else {
            detailPrescriptionEntity.fixed_dose.drug_medication_day = 28
            binding.days.setText("28")
        }

        //浮动剂量
        val dynamicDoseJson = IntentUtil.getString(intent, "dynamic_dose", "")
        // An empty parsed list is ignored, so dynamic_dose always keeps at least one row;
        // more_dynamic and submit both read its last element.
        if (!StrUtil.isEmpty(dynamicDoseJson)) {
            runCatching {
                val t = gson.fromJson<MutableList<DynamicDoseBean>>(
                    dynamicDoseJson,
                    object : TypeToken<MutableList<DynamicDoseBean>?>() {}.type
                )
                if (t != null && !t.isEmpty()) {
                    detailPrescriptionEntity.dynamic_dose = t

                    // 20 rows is the cap; if the saved list is already full, the add button is
                    // hidden from the start.
                    if (detailPrescriptionEntity.dynamic_dose.size == 20) {
                        binding.moreDynamic.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * 药品基础信息
         */
        val picture = detailPrescriptionEntity.picture
        GlideUtils.ImageLoader(this, picture, binding.img, false)
        binding.tvTitle.text = detailPrescriptionEntity.name
        binding.tvType.text = detailPrescriptionEntity.norms
        binding.tvOrg.text = detailPrescriptionEntity.firm

        /**
         * 动态用药
         */
        binding.dynamic.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // The callback recomputes adjusted_total from all rows. Rows whose end day is still 0 are
        // skipped, each other row adds its four doses times (end - start + 1), and the sum is
        // rounded up to whole boxes. Example: rows 1~7 at 2 per day and 8~14 at 1 per day give 14
        // + 7 = 21 units; with norms_shape 10, 21 % 10 is not 0, so 2 + 1 = 3 boxes.
        dynamicAdapter = DynamicAdapter(R.layout.item_dynamic, detailPrescriptionEntity.dynamic_dose,
            detailPrescriptionEntity) {
            var total = 0.0;
            for (i in 0 until it.dynamic_dose.size) {
                val dynamicDoseBean = it.dynamic_dose.get(i);
                if (dynamicDoseBean.drug_medication_day_end != 0) {
                    val day = dynamicDoseBean.drug_medication_day_end - dynamicDoseBean.drug_medication_day_start + 1
                    total += (dynamicDoseBean.drug_usage_morning + dynamicDoseBean.drug_usage_noon + dynamicDoseBean.drug_usage_night + dynamicDoseBean.drug_usage_bedtime) * day;
                }
            }

            if (total % it.norms_shape == 0.0) {
                it.adjusted_total = (total / it.norms_shape).toInt()
            } else {
                it.adjusted_total = (total / it.norms_shape).toInt() + 1
            }

            binding.dynamicToalNums.text = "" + it.adjusted_total + "盒 仅供参考"
        }
        binding.dynamic.setAdapter(dynamicAdapter)

        /**
         * 追加内容
         */
        if (!StrUtil.isEmpty(detailPrescriptionEntity.remarks)) {
            binding.etContent.setText(detailPrescriptionEntity.remarks)
        }
        // Shows the incoming totals; the box field is not focused here, so its watcher does not
        // turn this value into days.
        binding.box.setText(detailPrescriptionEntity.fixed_total.toString())
        binding.dynamicToalNums.text = "" + detailPrescriptionEntity.adjusted_total + "盒 仅供参考"

        /**
         * 加载
         */
        val create: CallFactory = RxHttp.postEncryptForm(Api.APP_NEW_USAGE).add("drug_id", detailPrescriptionEntity.id)
        // typeOf needs the experimental opt-in; its javaType lets SmartParser parse the drug_id
        // request's response straight into HowMuchBean.
        @OptIn(ExperimentalStdlibApi::class)
        val parser: Parser<HowMuchBean> = SmartParser.wrap(typeOf<HowMuchBean>().javaType)
        val flow = create.toFlow<HowMuchBean>(parser)
        // When data is null the callback does nothing, so the interval list stays empty and
        // drugUsageInterval returns 1 unless the label is "每三月".
        post(flow) {
            if (it.data == null) {
                return@post
            }

            // Clearing before addAll replaces the list instead of adding duplicates to it.
            drug_interval_data.clear()
            drug_interval_data.addAll(it.data.drug_interval_new)

            drug_usage_data = it.data.drug_usage
            drug_eat_way = it.data.drug_eat_way


            // Server defaults are applied only to a new entry, meaning no fixed_dose JSON came in,
            // and only when is_usage is 1. They overwrite the eating way, the interval and all
            // four doses.
            if (StrUtil.isEmpty(fixedDoseJson) && it.data.is_usage == 1) {
                detailPrescriptionEntity.eat_way = it.data.eat_way_default
                binding.tvUsage1.setText(detailPrescriptionEntity.eat_way)

                detailPrescriptionEntity.fixed_dose.drug_usage_interval = it.data.drug_interval_name_default
                binding.tvUsageTime.setText(it.data.drug_interval_name_default)

                if (detailPrescriptionEntity.fixed_dose != null) {
                    detailPrescriptionEntity.fixed_dose.drug_usage_morning = it.data.morning
                    detailPrescriptionEntity.fixed_dose.drug_usage_noon = it.data.noon
                    detailPrescriptionEntity.fixed_dose.drug_usage_night = it.data.evening
                    detailPrescriptionEntity.fixed_dose.drug_usage_bedtime = it.data.bedtime

                    // Uses the same zero guard as the intent-driven fill, so slots the server
                    // gives as 0 stay blank.
                    if (detailPrescriptionEntity.fixed_dose.drug_usage_morning > 0) {
                        binding.tvMorningKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_morning)
                    }
                    if (detailPrescriptionEntity.fixed_dose.drug_usage_noon > 0) {
                        binding.tvNoonKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_noon)
                    }
                    if (detailPrescriptionEntity.fixed_dose.drug_usage_night > 0) {
                        binding.tvNightKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_night)
                    }
                    if (detailPrescriptionEntity.fixed_dose.drug_usage_bedtime > 0) {
                        binding.tvSleepKg.setText("" + detailPrescriptionEntity.fixed_dose.drug_usage_bedtime)
                    }
                }

                // Recomputes boxes from the new doses and interval so the box field matches them.
                boxUnm()
            }
        }
    }

    /**
     * Links the fixed-mode inputs so the model and the box count stay in step: dose and day edits
     * move boxes forward through boxUnm, and box edits move days back through the box watcher.
     */
    private fun initEditText() {

        // Each dose callback stores the value in its fixed_dose slot and recomputes the box count.
        binding.tvMorningKg.bindAmountListener {
            detailPrescriptionEntity.fixed_dose.drug_usage_morning = it
            boxUnm()
        }
        binding.tvNoonKg.bindAmountListener {
            detailPrescriptionEntity.fixed_dose.drug_usage_noon = it
            boxUnm()
        }
        binding.tvNightKg.bindAmountListener {
            detailPrescriptionEntity.fixed_dose.drug_usage_night = it
            boxUnm()
        }
        binding.tvSleepKg.bindAmountListener {
            detailPrescriptionEntity.fixed_dose.drug_usage_bedtime = it
            boxUnm()
        }

        // A day change is stored as drug_medication_day and then turned into a box count.
        binding.days.buildDayWatcher {
            var num = it

            detailPrescriptionEntity.fixed_dose.drug_medication_day = num
            boxUnm()
        }

        // The field is focused with the cursor at the end before changing it. An empty field
        // counts as 0 and nothing happens; the value drops only while it is above 1, so this
        // button cannot go below 1.
        binding.dayDel.setOnClickListener(View.OnClickListener {
            if (!binding.days.hasFocus()) {
                binding.days.requestFocus()
                binding.days.setSelection(binding.days.length())
            }

            var value = binding.days.text.toString()
            var day = if (StrUtil.isEmpty(value)) 0 else value.toInt()
            if (day > 1) {
                EditTextUtil.toEnd((day - 1).toString(), binding.days)
            }
        })

        // An empty field becomes 1. There is no upper bound here; submit enforces maxDay.
        binding.dayAdd.setOnClickListener(View.OnClickListener {
            if (!binding.days.hasFocus()) {
                binding.days.requestFocus()
                binding.days.setSelection(binding.days.length())
            }

            var value = binding.days.text.toString()
            var day = if (StrUtil.isEmpty(value)) 0 else value.toInt()
            day = day + 1
            EditTextUtil.toEnd(day.toString(), binding.days)
        })

        // Every callback acts only while the box has focus. Values written by code while another
        // field is focused, as in boxUnm, therefore never feed back into the day count.
        boxTextWatcher = object : TextWatcher {
            // Text from just before the focused edit, restored when the new box count would go
            // past maxDay.
            private var beforeText = ""
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (binding.box.hasFocus()) {
                    beforeText = s.toString()
                }
            }

            // When an insert leaves the field as a lone "0", it is cleared, so the box count
            // cannot start with zero. The watcher is detached around setText so that write does
            // not run it again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.box.hasFocus()) {
                    var value = binding.box.text.toString()
                    if (s.length > beforeText.length) {
                        if (value.length == 1) {
                            val num = value.substring(0, 1)
                            if (TextUtils.equals(num, "0")) {
                                binding.box.removeTextChangedListener(this)
                                binding.box.setText("")
                                binding.box.addTextChangedListener(this)
                            }
                        }
                    }
                }
            }

            // Turns a typed box count into days: units = boxes × norms_shape and days = ceil(units
            // / daily dose). Example: 3 boxes with norms_shape 10 gives 30 units; at 2 per day
            // that is 15 days. A zero box count or a zero daily dose changes nothing.
            override fun afterTextChanged(s: Editable) {
                if (binding.box.hasFocus()) {
                    var value = binding.box.text.toString()
                    if (!StrUtil.isEmpty(value)) {
                        val num = value.toInt()

                        if (num != 0) {
                            val du = detailPrescriptionEntity.fixed_dose.drug_usage_morning + detailPrescriptionEntity.fixed_dose.drug_usage_noon + detailPrescriptionEntity.fixed_dose.drug_usage_night + detailPrescriptionEntity.fixed_dose.drug_usage_bedtime
                            if (du > 0) {
                                var interval = drugUsageInterval()
                                var total = num * detailPrescriptionEntity.norms_shape
                                var days = if (total % du == 0.0) {
                                    (total / du).toInt()
                                } else {
                                    (total / du).toInt() + 1
                                }

                                // With a dosing interval, n doses cover (n - 1) × interval + 1
                                // calendar days; 15 doses every 2 days gives 29. This undoes the
                                // (days - 1) / interval + 1 step in boxUnm.
                                if (interval > 1) {
                                    days = (days - 1) * interval + 1;
                                }

                                // The edit is rolled back to beforeText with the watcher detached,
                                // and a tip is shown. fixed_total and the day count stay as they
                                // were.
                                if (days > maxDay) {
                                    binding.box.removeTextChangedListener(this)
                                    EditTextUtil.toEnd(beforeText, binding.box)
                                    binding.box.addTextChangedListener(this)
                                    MsgTips.showNormalTip("根据相关规定，处方用药天数不可超过90天")
                                    return
                                }

                                // Only a count that passes the check is stored, and the day field
                                // is rewritten to show the derived span.
                                detailPrescriptionEntity.fixed_total = num
                                detailPrescriptionEntity.fixed_dose.drug_medication_day = days
                                EditTextUtil.toEnd(days.toString(), binding.days)
                            }
                        }
                    }
                }
            }
        }
        EditTextUtil.disableCopyAndPaste(binding.box)
        binding.box.addTextChangedListener(boxTextWatcher)

        // Without a positive daily dose, no day span can be derived from boxes, so the button does
        // nothing. Otherwise it decrements while the value is above 1.
        binding.boxDel.setOnClickListener(View.OnClickListener {
            if (!binding.box.hasFocus()) {
                binding.box.requestFocus()
                binding.box.setSelection(binding.box.length())
            }
            val du = detailPrescriptionEntity.fixed_dose.drug_usage_morning + detailPrescriptionEntity.fixed_dose.drug_usage_noon + detailPrescriptionEntity.fixed_dose.drug_usage_night + detailPrescriptionEntity.fixed_dose.drug_usage_bedtime

            if (du <= 0) {
                return@OnClickListener
            }

            var value = binding.box.text.toString()
            var num = if (StrUtil.isEmpty(value)) 0 else value.toInt()
            if (num > 1) {
                EditTextUtil.toEnd((num - 1).toString(), binding.box)
            }
        })

        binding.boxAdd.setOnClickListener(View.OnClickListener {
            // Focus is taken first because the box watcher ignores unfocused changes; without it
            // the new count would not update the days.
            if (!binding.box.hasFocus()) {
                binding.box.requestFocus()
                binding.box.setSelection(binding.box.length())
            }

            val drug_usage = detailPrescriptionEntity.fixed_dose.drug_usage_morning + detailPrescriptionEntity.fixed_dose.drug_usage_noon + detailPrescriptionEntity.fixed_dose.drug_usage_night + detailPrescriptionEntity.fixed_dose.drug_usage_bedtime

            // Uses the same dose guard as boxDel; an empty field becomes 1 after the increment.
            if (drug_usage <= 0) {
                return@OnClickListener
            }

            var value = binding.box.text.toString()
            var num = if (StrUtil.isEmpty(value)) 0 else value.toInt()
            num = num + 1
            EditTextUtil.toEnd(num.toString(), binding.box)
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_usage -> {
                val selectStr = binding.tvUsage.text.toString()
                // The dialog opens with the current label preselected, and the choice is written
                // to both the model and the label.
                DrugUsageDialogFragment(drug_usage_data, selectStr).build(supportFragmentManager, object : DrugUsageDialogResult {
                    override fun onDone(selectedStr: String) {
                        detailPrescriptionEntity.drug_usage = selectedStr
                        binding.tvUsage.text = selectedStr
                    }
                })
            }
            R.id.rl_usage1 -> {
                val selectStr = binding.tvUsage1.text.toString()
                DrugUsageDialogFragment(drug_eat_way, selectStr).build(supportFragmentManager, object : DrugUsageDialogResult {
                    override fun onDone(selectedStr: String) {
                        detailPrescriptionEntity.eat_way = selectedStr
                        binding.tvUsage1.text = selectedStr
                    }
                })
            }
            R.id.fixed_dose -> {
                // Switching modes changes only type and which panel is visible. Both fixed_dose
                // and dynamic_dose keep their data, and submit reads the one that type selects.
                detailPrescriptionEntity.type = 0
                binding.fixedDose.background = ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_left)
                binding.adjustedDose.background = ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_un_right)
                binding.tvFixedDose.setTextColor(patColor(R.color.white))
                binding.tvAdjustedDose.setTextColor(patColor(R.color.blue))
                binding.llFixed.setVisibility(View.VISIBLE)
                binding.llDynamic.setVisibility(View.GONE)
            }
            R.id.adjusted_dose -> {
                detailPrescriptionEntity.type = 1
                binding.fixedDose.background = ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_un_left)
                binding.adjustedDose.background = ContextCompat.getDrawable(this, R.drawable.fixed_dose_bg_right)
                binding.tvFixedDose.setTextColor(patColor(R.color.blue))
                binding.tvAdjustedDose.setTextColor(patColor(R.color.white))
                binding.llFixed.setVisibility(View.GONE)
                binding.llDynamic.setVisibility(View.VISIBLE)
            }
            R.id.rl_usage_time -> {
                val selectStr = binding.tvUsageTime.text.toString()

                // The dialog lists interval names in the server's order; the chosen name is what
                // drugUsageInterval later looks up.
                var data: MutableList<String> = ArrayList()
                for (i in 0 until drug_interval_data.size) {
                    data.add(drug_interval_data.get(i).interval_name)
                }
                DrugUsageDialogFragment(data, selectStr).build(supportFragmentManager, object : DrugUsageDialogResult {
                    override fun onDone(selectedStr: String) {
                        detailPrescriptionEntity.fixed_dose.drug_usage_interval = selectedStr
                        binding.tvUsageTime.text = selectedStr

                        // Moving focus to the day field takes it off the box field, so the box
                        // count written by boxUnm is not turned back into days by the box watcher.
                        if (!binding.days.hasFocus()) {
                            binding.days.requestFocus()
                            binding.days.setSelection(binding.days.length())
                        }

                        boxUnm()
                    }
                })
            }
            R.id.more_dynamic -> {
                // A new row is added only when the last row is complete: its end day is set, it is
                // not before the start, and it has a positive daily dose. The new row copies the
                // last doses and leaves its end at 0, the unset marker.
                if (ClickUtil.fast()) {
                    val dynamicDoseBeans = detailPrescriptionEntity.dynamic_dose
                    val index = dynamicDoseBeans.size - 1
                    val lastBean = dynamicDoseBeans[index]
                    if (lastBean.drug_medication_day_end == 0) {
                        MsgTips.showNormalTip("使用天数不能为空")
                        return
                    }
                    if (lastBean.drug_medication_day_end < lastBean.drug_medication_day_start) {
                        MsgTips.showNormalTip("不能小于起始天数")
                        return
                    }
                    val drug_usage = lastBean.drug_usage_morning + lastBean.drug_usage_night + lastBean.drug_usage_noon + lastBean.drug_usage_bedtime
                    if (drug_usage <= 0) {
                        MsgTips.showNormalTip("每天剂量不能为空")
                        return
                    }
                    val itemBean = DynamicDoseBean()
                    itemBean.drug_usage_morning = lastBean.drug_usage_morning
                    itemBean.drug_usage_noon = lastBean.drug_usage_noon
                    itemBean.drug_usage_night = lastBean.drug_usage_night
                    itemBean.drug_usage_bedtime = lastBean.drug_usage_bedtime
                    itemBean.drug_medication_day_end = 0
                    // Example: a last row of 1~7 makes the new row start at day 8.
                    itemBean.drug_medication_day_start = lastBean.drug_medication_day_end + 1
                    // The size is checked before the add, so 19 becomes 20 and the button is
                    // hidden at the same cap onCreate uses.
                    if (dynamicDoseBeans.size == 19) {
                        binding.moreDynamic.setVisibility(View.GONE)
                    }
                    detailPrescriptionEntity.dynamic_dose.add(itemBean)
                    if (dynamicAdapter != null) {
                        dynamicAdapter!!.notifyDataSetChanged()
                    }
                }
            }
            R.id.submit -> {
                if (!ClickUtil.interval()) return

                //备注
                detailPrescriptionEntity.remarks = binding.etContent.text.toString().trim()

                // Fixed path, in order: a day count of 0 returns without a tip, then the box count
                // becomes num, then the limit, a positive dose and at most maxDay days are
                // checked.
                if (detailPrescriptionEntity.type == 0) {
                    //固定
                    val fixedDoseBean: FixedDoseBean = detailPrescriptionEntity.fixed_dose
                    if (fixedDoseBean.drug_medication_day == 0) {
                        return
                    }

                    detailPrescriptionEntity.num = detailPrescriptionEntity.fixed_total
                    if (detailPrescriptionEntity.numMax != 0 && detailPrescriptionEntity.numMax < detailPrescriptionEntity.num) {
                        MsgTips.showNormalTip("当前药品限购" + detailPrescriptionEntity.numMax + "盒")
                        return
                    }

                    val du: Double = fixedDoseBean.drug_usage_morning + fixedDoseBean.drug_usage_noon + fixedDoseBean.drug_usage_night + fixedDoseBean.drug_usage_bedtime
                    if (du <= 0) {
                        MsgTips.showNormalTip("服用剂量不能为空")
                        return
                    }

                    if (fixedDoseBean.drug_medication_day > maxDay) {
                        MsgTips.showNormalTip("根据相关规定，处方用药天数不可超过" + maxDay + "天")
                        return
                    }

                    if (StrUtil.isEmpty(detailPrescriptionEntity.eat_way)) {
                        detailPrescriptionEntity.eat_way = "不选"
                    }

                    // The summary is "[eat_way/]drug_usage/interval", four spaces, the dose parts,
                    // then " 共用药N天". Example: 口服, interval X, morning 1.0 and night 0.5 with dose
                    // unit 片 gives "口服/X    早上1片、晚上0.5片 共用药28天".
                    if (detailPrescriptionEntity.eat_way != "不选") {
                        detailPrescriptionEntity.usage_new = detailPrescriptionEntity.eat_way + "/" + detailPrescriptionEntity.drug_usage + "/"+ fixedDoseBean.drug_usage_interval +"    "
                    } else {
                        detailPrescriptionEntity.usage_new = detailPrescriptionEntity.drug_usage +  "/"+ fixedDoseBean.drug_usage_interval +"    "
                    }
                    if (fixedDoseBean.drug_usage_morning > 0) {
                        detailPrescriptionEntity.usage_new += ("早上"
                                + toIntData(fixedDoseBean.drug_usage_morning)
                                + detailPrescriptionEntity.drug_dose)
                    }
                    if (fixedDoseBean.drug_usage_noon > 0) {
                        // A separator is needed only when an earlier slot's label is already in
                        // the text, so the first printed slot never starts with "、".
                        if (detailPrescriptionEntity.usage_new.contains("早上")) {
                            detailPrescriptionEntity.usage_new += ("、中午"
                                    + toIntData(fixedDoseBean.drug_usage_noon)
                                    + detailPrescriptionEntity.drug_dose)
                        } else {
                            detailPrescriptionEntity.usage_new += ("中午"
                                    + toIntData(fixedDoseBean.drug_usage_noon)
                                    + detailPrescriptionEntity.drug_dose)
                        }
                    }
                    if (fixedDoseBean.drug_usage_night > 0) {
                        if (detailPrescriptionEntity.usage_new.contains("中午")
                            || detailPrescriptionEntity.usage_new.contains("早上")
                        ) {
                            detailPrescriptionEntity.usage_new += ("、晚上"
                                    + toIntData(fixedDoseBean.drug_usage_night)
                                    + detailPrescriptionEntity.drug_dose)
                        } else {
                            detailPrescriptionEntity.usage_new += ("晚上"
                                    + toIntData(fixedDoseBean.drug_usage_night)
                                    + detailPrescriptionEntity.drug_dose)
                        }
                    }
                    if (fixedDoseBean.drug_usage_bedtime > 0) {
                        if (detailPrescriptionEntity.usage_new.contains("中午")
                            || detailPrescriptionEntity.usage_new.contains("早上")
                            || detailPrescriptionEntity.usage_new.contains("晚上")
                        ) {
                            detailPrescriptionEntity.usage_new += ("、睡前"
                                    + toIntData(fixedDoseBean.drug_usage_bedtime)
                                    + detailPrescriptionEntity.drug_dose)
                        } else {
                            detailPrescriptionEntity.usage_new += ("睡前"
                                    + toIntData(fixedDoseBean.drug_usage_bedtime)
                                    + detailPrescriptionEntity.drug_dose)
                        }
                    }
                    detailPrescriptionEntity.usage_new += (" 共用药"
                            + fixedDoseBean.drug_medication_day + "天")
                } else {
                    //浮动

                    //最后一条
                    val dynamicDoseBeans = detailPrescriptionEntity.dynamic_dose
                    // Here the checks read only the last row, and adjusted_total, as last set by
                    // the adapter callback, becomes num.
                    val dynamicDoseBean = dynamicDoseBeans[dynamicDoseBeans.size - 1]

                    detailPrescriptionEntity.num = detailPrescriptionEntity.adjusted_total
                    if (detailPrescriptionEntity.numMax != 0 && detailPrescriptionEntity.numMax < detailPrescriptionEntity.num) {
                        MsgTips.showNormalTip("当前药品限购" + detailPrescriptionEntity.numMax + "盒")
                        return
                    }

                    if (dynamicDoseBean.drug_usage_morning + dynamicDoseBean.drug_usage_noon + dynamicDoseBean.drug_usage_night + dynamicDoseBean.drug_usage_bedtime <= 0) {
                        MsgTips.showNormalTip("服用剂量不能为空")
                        return
                    }

                    if (dynamicDoseBean.drug_medication_day_end == 0 || dynamicDoseBean.drug_medication_day_end < dynamicDoseBean.drug_medication_day_start) {
                        MsgTips.showNormalTip("使用天数不合理")
                        return
                    }

                    if (dynamicDoseBean.drug_medication_day_end > maxDay) {
                        MsgTips.showNormalTip("根据相关规定，处方用药天数不可超过" + maxDay + "天")
                        return
                    }

                    if (StrUtil.isEmpty(detailPrescriptionEntity.eat_way)) {
                        detailPrescriptionEntity.eat_way = "不选"
                    }

                    //拼接显示
                    if (detailPrescriptionEntity.eat_way != "不选") {
                        // The dynamic summary has no interval part; each row follows as
                        // "start~end天：" with its dose parts.
                        detailPrescriptionEntity.usage_new = detailPrescriptionEntity.eat_way + "/" + detailPrescriptionEntity.drug_usage + "    "
                    } else {
                        detailPrescriptionEntity.usage_new = detailPrescriptionEntity.drug_usage + "    "
                    }

                    // Rows are separated by ";\n", and the last one ends with ";". Example: "口服
                    // 1~7天：早上1片;\n8~14天：晚上1片;".
                    for (i in 0 until detailPrescriptionEntity.dynamic_dose.size) {
                        val bean = detailPrescriptionEntity.dynamic_dose[i]
                        detailPrescriptionEntity.usage_new +=
                            (bean.drug_medication_day_start.toString()
                                    + "~" + bean.drug_medication_day_end + "天：")

                        var num = ""
                        if (bean.drug_usage_morning > 0) {
                            var str = "早上" + toIntData(bean.drug_usage_morning) + detailPrescriptionEntity.drug_dose
                            num += str
                        }
                        if (bean.drug_usage_noon > 0) {
                            if (num.contains("早上")) {
                                var str = "、中午" + toIntData(bean.drug_usage_noon) + detailPrescriptionEntity.drug_dose
                                num += str
                            } else {
                                var str = "中午" + toIntData(bean.drug_usage_noon) + detailPrescriptionEntity.drug_dose
                                num += str
                            }
                        }
                        if (bean.drug_usage_night > 0) {
                            if (num.contains("中午") || num.contains("早上")) {
                                var str = "、晚上" + toIntData(bean.drug_usage_night) + detailPrescriptionEntity.drug_dose
                                num += str
                            } else {
                                var str = "晚上" + toIntData(bean.drug_usage_night) + detailPrescriptionEntity.drug_dose
                                num += str
                            }
                        }
                        if (bean.drug_usage_bedtime > 0) {
                            if (num.contains("中午") || num.contains("早上") || num.contains("晚上")) {
                                var str = "、睡前" + toIntData(bean.drug_usage_bedtime) + detailPrescriptionEntity.drug_dose
                                num += str
                            } else {
                                var str = "睡前" + toIntData(bean.drug_usage_bedtime) + detailPrescriptionEntity.drug_dose
                                num += str
                            }
                        }


                        if (i == detailPrescriptionEntity.dynamic_dose.size - 1) {
                            detailPrescriptionEntity.usage_new += num + ";"
                        } else {
                            detailPrescriptionEntity.usage_new += num + ";\n"
                        }
                    }
                }
                // The "不选" marker is never posted; it is turned into an empty string.
                if (StrUtil.isEmpty(detailPrescriptionEntity.eat_way) || detailPrescriptionEntity.eat_way.equals("不选")) {
                    detailPrescriptionEntity.eat_way = ""
                }
                // The entity is posted as it stands, and the list and search screens are closed
                // through AppManager before this one finishes.
                EventBus.getDefault().post(detailPrescriptionEntity)
                AppManager.sAppManager.killActivity(MedicineListActivity::class.java)
                AppManager.sAppManager.killActivity(MedicineSearchActivity::class.java)
                finish()
            }
            else -> {

            }
        }
    }

    /**
     * Removes a zero fraction so whole doses print without a decimal: 1.0 becomes "1", while 0.5
     * stays "0.5".
     */
    private fun toIntData(drug_usage_morning: Double): String {
        var data = drug_usage_morning.toString()
        if (data.contains(".")) {
            val ss = data.split(".")
            if (ss.size == 2) {
                if (ss[1] == "0" || ss[1] == "00") {
                    data = ss[0]
                }
            }
        }
        return data
    }

    //盒数计算
    private fun boxUnm() {
        //天数
        val dayss = detailPrescriptionEntity.fixed_dose.drug_medication_day

        //用量
        val du: Double = detailPrescriptionEntity.fixed_dose.drug_usage_morning + detailPrescriptionEntity.fixed_dose.drug_usage_noon + detailPrescriptionEntity.fixed_dose.drug_usage_night + detailPrescriptionEntity.fixed_dose.drug_usage_bedtime

        // With a dosing interval, doses fall on only some of the days: (days - 1) / interval + 1
        // in integer division. Example: 28 days at interval 2 gives 27 / 2 = 13, plus 1 = 14
        // dosing days.
        var interval = drugUsageInterval()
        val days: Int = (dayss - 1) / interval + 1

        //盒
        var box = du * days
        // Rounds up to whole boxes. Example: 14 dosing days × 1.5 per day = 21 units; with
        // norms_shape 10 that is 2 + 1 = 3 boxes.
        if (box % detailPrescriptionEntity.norms_shape == 0.0) {
            detailPrescriptionEntity.fixed_total = (box / detailPrescriptionEntity.norms_shape).toInt()
        } else {
            detailPrescriptionEntity.fixed_total = (box / detailPrescriptionEntity.norms_shape).toInt() + 1
        }

        // fixed_total is always stored, but the box field is updated only when the count has at
        // most 8 digits.
        val data: String = detailPrescriptionEntity.fixed_total.toString()
        //盒子设置
        if (data.length <= 8) {
            EditTextUtil.toEnd(
                data,
                binding.box
            )
        }
    }

    /**
     * Returns the number of days between doses, defaulting to 1. The label "每三月" maps to 90; any
     * other case looks for the model's interval name in the server list, and the last match wins.
     * The label and the model field are set together, so both checks see the same choice.
     */
    private fun drugUsageInterval(): Int {
        var interval = 1;
        if (binding.tvUsageTime.text.toString() == "每三月") {
            interval = 90;
        } else {
            for (i in 0 until drug_interval_data.size) {
                if (drug_interval_data.get(i).interval_name == detailPrescriptionEntity.fixed_dose.drug_usage_interval) {
                    interval = drug_interval_data.get(i).interval_num
                }
            }
        }

        return interval;
    }

    override fun onDestroy() {
        // binding is lateinit, so reading it before onCreate has assigned it would throw;
        // runCatching absorbs that case.
        runCatching {
            binding.box.removeTextChangedListener(boxTextWatcher)
        }
        boxTextWatcher = null
        super.onDestroy()
    }
}
