/*
 * Edits the name of a group passed in through the intent extras "group_id" and "title". The title
 * seeds the text field and is the baseline for the unsaved-changes check. Input is filtered to
 * letters, digits and a CJK ideograph range, capped at 15 characters. The right title action posts
 * the name and id to the group-modify endpoint. On success it returns the new name to the caller
 * with result code 1. The left action leaves at once, or asks for confirmation when the text is
 * non-empty and differs from the original title.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityModifiedGroupNameBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ModifiedGroupNameActivity : BaseActivity() {

    private lateinit var binding: ActivityModifiedGroupNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifiedGroupNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val id = intent.getStringExtra("group_id")
        val title = intent.getStringExtra("title")
        binding.titleBar.builder(this)
            .setTitle("修改分组", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("完成", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener {
                // Leaving needs no prompt when the field is empty or still equals the original
                // title; any other text triggers the confirm dialog, whose positive button
                // finishes.
                val content = binding.et.text.toString()
                if (StrUtil.isEmpty(content).not()) {
                    if (title == content) {
                        finish()
                        return@setOnLeftClickListener
                    }
                    CommonDialog(this).builder().setTitle("分组名称未保存，确认返回?")
                        .setPositiveButton("确定") { finish() }
                        .setNegativeButton("取消") { }.show()
                } else {
                    finish()
                }
            }
            .setOnRightClickListener {
                val content = binding.et.text.toString()
                if (StrUtil.isEmpty(content).not()) {
                    if (content.length > 15) {
                        MsgTips.showNormalTip("名字长度不能大于15")
                        return@setOnRightClickListener
                    }
                    // The request runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed. onStart and onCompletion bracket it with the loading indicator,
                    // and catch sends any failure to showThrowableHttpDialog.
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.groupModify)
                            .add("name", content)
                            .add("id", id)
                            .toFlow<BaseEntity>()
                            .onStart { Loading.showLoad() }
                            .onCompletion { Loading.hideLoad() }
                            .catch { showThrowableHttpDialog(it) }
                            .collect {
                                // The result is set and the activity finished only when isSuccess
                                // returns 1, and only after the tip's callback runs. The caller
                                // then reads the saved name from the "title" extra.
                                if (isSuccess(it) == 1) {
                                    MsgTips.showNormalTip(it.msg) {
                                        val intent = Intent()
                                        intent.putExtra("title", content)
                                        setResult(1, intent)
                                        finish()
                                    }
                                }
                            }
                    }
                }
            }.show()
        // The title is set before the filters and the text watcher are attached, so it is neither
        // filtered nor able to change the clear button's visibility.
        binding.et.setText(title)
        // Returning "" discards the whole inserted chunk if any character fails; returning null
        // keeps it unchanged. For example, pasting "ab-c" inserts nothing, while "ab1" is
        // accepted.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                if (!(source[i].isLetterOrDigit() || isChinese(source[i]))) {
                    return@InputFilter ""
                }
            }
            null
        }
        // The character filter runs first, then LengthFilter trims whatever is left to the
        // 15-character limit.
        binding.et.filters = arrayOf(filter, InputFilter.LengthFilter(15))
        binding.clear.setOnClickListener {
            binding.et.setText("")
        }
        EditTextWatcherHelper.afterTextChange(binding.et) {
            // The clear button's visibility only follows text changes made while the field has
            // focus.
            if (binding.et.hasFocus()) {
                if (StrUtil.isEmpty(it.toString())) {
                    binding.clear.visibility = View.GONE
                } else {
                    binding.clear.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun onDestroy() {
        // runCatching swallows any exception thrown while unbinding, so super.onDestroy always
        // runs.
        runCatching { EditTextWatcherHelper.unbindTextWatcher(binding.et) }
        super.onDestroy()
    }

    private fun isChinese(char: Char): Boolean {
        // Characters outside U+4E00..U+9FA5, including those in the CJK extension blocks, are
        // rejected by the filter.
        return char in '\u4E00'..'\u9FA5'
    }

    /**
     * 屏蔽返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back key means leaving goes through the title bar's left action and its
        // unsaved-name dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
