/*
 * Collects a user's name, sex, birthday, education level and profession, then submits them and
 * opens CommentTopicActivity. On creation it loads any stored profile for ComImpl.z_openid and
 * prefills the form. The sex, birthday, edu and profession properties are the state shared by that
 * prefill, the click handlers and the two pickers. The submit button reads those properties,
 * together with the name field, when it posts.
 */
package com.selvovel.healthlittle.ui.my.comment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommentInfoBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CommentInfoEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.library.picker.picker.DatePicker
import com.selvovel.library.picker.picker.OptionPicker
import com.selvovel.library.picker.util.ConvertUtils
import java.util.Calendar
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class CommentInfoActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityCommentInfoBinding
    /**
     * Stays null until the prefill or a sex row sets it; submit does not check it, so it can be
     * posted as null.
     */
    var sex: String? = null
    var birthday: String? = null
    var profession: String? = null
    /**
     * One-based position in list, or -1 while nothing is chosen; -1 blocks submit. For example,
     * picker index 2 gives edu 3, which shows list[2].
     */
    var edu = -1
    /**
     * The order here fixes the education codes: each entry's position plus one is the value sent
     * as edu.
     */
    val list = arrayOf(
        "小学",
        "初中",
        "高中（包括中专和普通高中）",
        "大学（包括高职、大专及本科）",
        "研究生及以上"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.bar.initBar(this).setTitle("录入信息").setFinish()
        binding.rlL.setOnClickListener(this)
        binding.rlBirthday.setOnClickListener(this)
        binding.rlWo.setOnClickListener(this)
        binding.rlMan.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
        // Runs after the listeners are attached, so the user can edit or pick values before the
        // prefill arrives; the prefill then overwrites them.
        getInfo()
    }

    /**
     * Posts the openid and fills the form only when isSuccess returns 1. Loading shows from flow
     * start until completion, including when an error goes to showThrowableHttpDialog.
     */
    private fun getInfo() {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getInfo)
                .add("openid", ComImpl.z_openid)
                .toFlow<CommentInfoEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { showThrowableHttpDialog(it) }
                .collect {
                    if (it.isSuccess() == 1) {
                        // An empty sex leaves the property null and the icons as the layout drew
                        // them. Any non-empty value other than 男 or 女 falls back to 男.
                        if (!StrUtil.isEmpty(it.data.sex)) {
                            if (it.data.sex.equals("男")) {
                                binding.rbMan.setImageResource(R.drawable.ton)
                                binding.rbWumam.setImageResource(R.drawable.toff)
                                sex = "男"
                            } else if (it.data.sex.equals("女")) {
                                binding.rbMan.setImageResource(R.drawable.toff)
                                binding.rbWumam.setImageResource(R.drawable.ton)
                                sex = "女"
                            } else {
                                sex = "男"
                                binding.rbMan.setImageResource(R.drawable.ton)
                                binding.rbWumam.setImageResource(R.drawable.toff)
                            }
                        }
                        // The name goes only into the edit text; submit reads it back from there.
                        if (!StrUtil.isEmpty(it.data.name)) {
                            EditTextUtil.toEnd(it.data.name, binding.etName)
                        }
                        if (!StrUtil.isEmpty(it.data.birthday)) {
                            binding.tvBirthday.setText(it.data.birthday)
                            birthday = it.data.birthday
                        }
                        // Accepts cultural only from 1 to 5, the size of list. For example, 3
                        // shows list[2]; any other value leaves edu at -1.
                        if (it.data.cultural >= 1 && (it.data.cultural - 1) < 5) {
                            binding.tvX.setText(list[it.data.cultural - 1])
                            edu = it.data.cultural
                        }
                        if (!StrUtil.isEmpty(it.data.profession)) {
                            EditTextUtil.toEnd(it.data.profession, binding.etL)
                            profession = it.data.profession
                        }
                    }
                }
        }
    }


    /**
     * The two sex rows toggle the icons as a pair. The birthday and education rows open pickers
     * that write into the shared properties.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_man -> {
                sex = "男"
                binding.rbMan.setImageResource(R.drawable.ton)
                binding.rbWumam.setImageResource(R.drawable.toff)

            }

            R.id.rl_wo -> {
                sex = "女"
                binding.rbMan.setImageResource(R.drawable.toff)
                binding.rbWumam.setImageResource(R.drawable.ton)
            }

            // When openid is empty, the click does nothing and shows no message.
            R.id.tv_start -> {
                if (!StrUtil.isEmpty(ComImpl.z_openid)) {
                    val name = binding.etName.text.toString().trim()
                    if (StrUtil.isEmpty(name)) {
                        MsgTips.showNormalTip("姓名为空")
                        return
                    }
                    // Checks the birthday property rather than the text view; only the prefill or
                    // the date picker sets it.
                    if (StrUtil.isEmpty(birthday)) {
                        MsgTips.showNormalTip("生日为空")
                        return
                    }
                    // Validation runs in order: name, then birthday, then education. Only the
                    // first failure shows a tip.
                    if (edu == -1) {
                        MsgTips.showNormalTip("请选择文化程度")
                        return
                    }
                    // Re-read from the field at submit, so clearing the field sends an empty
                    // profession even if one was prefilled.
                    profession = binding.etL.text.toString().trim()
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.stinfo)
                            .add("openid", ComImpl.z_openid)
                            .add("name", name)
                            .add("sex", sex)
                            .add("birthday", birthday)
                            .add("profession", profession)
                            .add("edu", edu)
                            .toFlow<BaseEntity>()
                            .onStart { Loading.showLoad() }
                            .onCompletion { Loading.hideLoad() }
                            .catch { showThrowableHttpDialog(it) }
                            .collect {
                                // CommentTopicActivity opens only on success (code 1); on code 0
                                // isSuccess shows the server's message and the form stays.
                                if (it.isSuccess() == 1) {
                                    // This screen is not finished, so going back returns to the
                                    // filled form.
                                    startActivity(
                                        Intent(
                                            this@CommentInfoActivity,
                                            CommentTopicActivity::class.java
                                        )
                                    )
                                }
                            }
                    }
                }
            }

            R.id.rl_birthday -> getTime()
            R.id.rl_l -> getLiebie()
        }
    }

    /**
     * Shows the education options in a full-width dialog that can't be dismissed by an outside
     * touch.
     */
    private fun getLiebie() {
        val picker = OptionPicker(this, list)
        picker.setCanceledOnTouchOutside(false)
        picker.setShadowColor(-1, 60)
        val layoutParams = picker.window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度铺满屏幕
        picker.window.attributes = layoutParams
        // Always preselects index 2, whatever edu currently holds.
        picker.setSelectedIndex(2)
        picker.setLineSpaceMultiplier(3.0f) //行间距倍数
        picker.setOffset(3) //偏移量
        picker.setCycleDisable(true) //禁用循环
        picker.setTextSize(15)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener() {
            override fun onOptionPicked(index: Int, item: String) {
                binding.tvX.setText(item)
                // Converts the zero-based picker index to the one-based code, matching the prefill
                // check on cultural.
                edu = index + 1
            }
        })
        picker.show()
    }

    /**
     * Opens a full-width date picker positioned on today's date; an outside touch dismisses it
     * without changing birthday.
     */
    private fun getTime() {
        val now = Calendar.getInstance()
        val year = now[Calendar.YEAR]
        val month = now[Calendar.MONTH] + 1
        val day = now[Calendar.DAY_OF_MONTH]
        val picker = DatePicker(this)
        val params = picker.window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        picker.window.attributes = params
        picker.setCanceledOnTouchOutside(true) //点击外部区域是否可以取消
        picker.setUseWeight(true)
        picker.setLineSpaceMultiplier(3.0f) //行间距
        picker.setOffset(3) //偏移量
        picker.setTopPadding(ConvertUtils.toPx(this, 10f))
        picker.setTextColor(patColor(R.color.black))
        // The range runs from 1920-01-01 to 2030-01-01, so dates after today can be picked.
        picker.setRangeEnd(2030, 1, 1)
        picker.setRangeStart(1920, 1, 1)
        picker.setSelectedItem(year, month, day)
        picker.setResetWhileWheel(false)
        picker.setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day ->
            val time = "$year-$month-$day"
            binding.tvBirthday.setText(time)
            birthday = time
        })
        picker.show()
    }
}
