/*
 * Lets the user write a quick-reply phrase and save it, either as a new phrase or as an edit of an
 * existing one, and keeps a live character count of the text. The save button chooses the mode
 * from the id and content extras read in onCreate. Both requests go through BaseActivity.post, and
 * the callback shows the server's msg. From that tip's callback, an EventBus event is posted and
 * the screen closes.
 */
package com.selvovel.healthlittle.ui.conversation.shortwords

import android.os.Bundle
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityEditorWordsBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.event.Event
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextWatcherHelper
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp
import rxhttp.toFlow

class EditorWordsActivity : BaseActivity() {
    private lateinit var binding: ActivityEditorWordsBinding
    private lateinit var id: String
    private lateinit var content: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditorWordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("新建快捷回复", TitleBarLayout.POSITION.MIDDLE)
            .setTitle("保存", TitleBarLayout.POSITION.RIGHT)
            .setOnLeftClickListener { finish() }
            .setOnRightClickListener {
                // Edit is chosen only when both the passed id and the passed original content are
                // non-empty. Otherwise a new phrase is added, so opening with an id but no content
                // still adds. The listener is attached before id and content are assigned, but it
                // only reads them on a click after onCreate has run.
                if (StrUtil.isEmpty(id) || StrUtil.isEmpty(content))
                    add()
                else
                    edit()
            }.show()
        id = StrUtil.toStr(intent.getStringExtra("id"))
        content = StrUtil.toStr(intent.getStringExtra("content"))
        if (!StrUtil.isEmpty(content)) {
            // Prefilled text gets its count set here directly, because the watcher is attached
            // only afterwards.
            EditTextUtil.toEnd(content, binding.et)
            binding.num.text = content.length.toString()
        }
        EditTextWatcherHelper.afterTextChange(binding.et) {
            // Text changes made while the field lacks focus are ignored, so the counter tracks
            // only the user's own typing.
            if (!binding.et.hasFocus()) {
                return@afterTextChange
            }
            val str = it.toString()
            if (StrUtil.isEmpty(str)) {
                binding.num.text = "0"
            } else {
                binding.num.text = str.length.toString()
            }
        }
    }

    private fun add() {
        // Leading and trailing whitespace is stripped before sending, e.g. "  hi \n" becomes "hi",
        // so input of only spaces or newlines ends up empty and is refused with a tip.
        val str =
            binding.et.text.trimStart().trimEnd().toString()
        if (StrUtil.isEmpty(str)) {
            MsgTips.showNormalTip("快捷回复不可为空快捷回复不可为空格、换行")
            return
        }
        post(
            RxHttp.postEncryptForm(Api.APP_addPhrase)
                .add("content", str)
                .toFlow<BaseEntity>()
        ) {
            MsgTips.showNormalTip(it.msg) {
                // The MAIN_WORKS_CODE event is posted before finish, from inside the tip's
                // callback, whatever msg the server returned.
                EventBus.getDefault().post(Event(Event.MAIN_WORKS_CODE))
                finish()
            }
        }
    }

    private fun edit() {
        // Unlike add, the text is sent untrimmed, and an empty field returns silently with no tip.
        val str = binding.et.text.toString()
        if (StrUtil.isEmpty(str))
            return

        post(
            RxHttp.postEncryptForm(Api.APP_editPhrase)
                .add("content", str)
                .add("reply_id", id)
                .toFlow<BaseEntity>()
        ) {
            MsgTips.showNormalTip(it.msg) {
                EventBus.getDefault().post(Event(Event.MAIN_WORKS_CODE))
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Any exception thrown while unbinding the watcher is swallowed, so super.onDestroy always
        // runs.
        runCatching { EditTextWatcherHelper.unbindTextWatcher(binding.et) }
        super.onDestroy()
    }

}
