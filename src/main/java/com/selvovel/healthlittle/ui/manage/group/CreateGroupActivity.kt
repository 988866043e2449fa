/*
 * Provides a screen for entering a new group name and submitting it. The title bar's right action
 * checks the text and posts it as "name" to Api.groupModify inside lifecycleScope, showing a
 * loading overlay around the request. On success it shows a tip and then closes the screen. The
 * left action asks for confirmation before leaving when the field holds text. An input filter
 * limits which characters can be typed and caps the length at 15, and a text watcher shows or
 * hides the clear button.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreateGroupBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class CreateGroupActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateGroupBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("新增分组",TitleBarLayout.POSITION.MIDDLE)
            .setTitle("完成",TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener {
                // Any non-empty text counts as unsaved, so leaving then needs confirmation from
                // the dialog, and the negative button just closes the dialog.
                val content = binding.et.text.toString()
                if (!StrUtil.isEmpty(content)){
                    CommonDialog(this).builder()
                        .setTitle("分组名称未保存，确认返回?")
                        .setPositiveButton("确定"){
                            this@CreateGroupActivity.finish()
                        }.setNegativeButton("取消") {

                        }.show()
                    // Returning here keeps the activity open until the user taps the positive
                    // button.
                    return@setOnLeftClickListener
                }
                this.finish()
            }
            .setOnRightClickListener {
                val content = binding.et.text.toString()
                // A blank name is ignored without any message.
                if (StrUtil.isEmpty(content)) {
                    return@setOnRightClickListener
                }
                // The length filter already caps input at 15 characters, so this check only
                // repeats that limit.
                if (content.length > 15){
                    MsgTips.showNormalTip("名字长度不能大于15")
                    return@setOnRightClickListener
                }
                // The request is tied to lifecycleScope, so it is cancelled if the activity is
                // destroyed while the request is still running.
                lifecycleScope.launch {
                    RxHttp.postEncryptForm(Api.groupModify)
                        .add("name",content)
                        .toFlow<BaseEntity>()
                        .onStart {
                            Loading.showLoad()
                        }
                        .onCompletion {
                            // onCompletion sits before catch, so the loading overlay is hidden
                            // whether the request succeeds, fails or is cancelled.
                            Loading.hideLoad()
                        }
                        .catch{ e->
                            showThrowableHttpDialog(e)
                        }
                        .collect{response->
                            if (response.isSuccess() == 1){
                                // The screen closes only from the tip's callback, after the
                                // message has been shown.
                                MsgTips.showNormalTip(response.msg){
                                    finish()
                                }
                            }
                        }
                }
            }.show()
        // Only letters, digits and CJK ideographs are accepted
        val filters = arrayOf(object : InputFilter {
            // Returning "" drops the whole inserted chunk if any one character fails the check, so
            // pasting "ab-c" inserts nothing; returning null keeps the input unchanged.
            override  fun filter(
                source: CharSequence, start: Int, end: Int, dest: Spanned,
                dstart: Int, dend: Int
            ): String? {
                for (element in start until end) {
                    val charAt = source[element]
                    if (charAt.isLetterOrDigit() || isChinese(charAt)) continue
                    return ""
                }
                return null
            }
            private fun isChinese(c: Char): Boolean {
                return c.code >= 0x4E00 && c.code <= 0x9FA5
            }

        }, InputFilter.LengthFilter(15))
        // The filters run in array order: the character check first, then the 15-character cap.
        binding.et.filters = filters
        binding.clear.setOnClickListener {
            binding.et.setText("")
        }
        EditTextWatcherHelper.afterTextChange(binding.et) { editable ->
            if (binding.et.hasFocus()) {
                val content = editable.toString()
                if (StrUtil.isEmpty(content)){
                    binding.clear.visibility = View.GONE
                }else{
                    binding.clear.visibility = View.VISIBLE
                }
            }
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key stops the hardware back button from closing the screen, so
            // leaving goes through the title bar's left action.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
    override fun onDestroy() {
        // runCatching stops any exception from unbinding, for example when binding was never
        // assigned, from skipping super.onDestroy().
        runCatching {
            EditTextWatcherHelper.unbindTextWatcher(binding.et)
        }
        super.onDestroy()
    }
}
