/*
 * Edits one text field of a patient record and saves it to the server. The "type" extra picks the
 * target: 1 posts the text as advice to Api.modifyMedicalAdvice keyed by pre_id, and any other
 * value posts it as memo to Api.modifyMedicalMemo keyed by id. After a post, the trimmed text goes
 * to PatientHelp.txtCall and the screen closes. A 2000-character counter is bound in onCreate and
 * released in onDestroy.
 */
package com.selvovel.healthlittle.ui.patient

import android.graphics.Color
import android.os.Bundle
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityModifyDiagnosisBinding
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import com.selvovel.healthlittle.R

class ModifyDiagnosisActivity : BaseActivity() {

    private lateinit var binding: ActivityModifyDiagnosisBinding
    /**
     * Holds the teardown function returned by bindLimitedTextCounter, so onDestroy can unbind the
     * counter.
     */
    private var clearCounter: (() -> Unit)? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyDiagnosisBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        val id = intent.getStringExtra("id")
        // A missing extra defaults to 0, so it takes the memo branch.
        val type = intent.getIntExtra("type", 0)
        val txt = intent.getStringExtra("txt")
        val text = if (type == 1) "修改诊疗意见" else "修改主诉"
        val hint = if (type == 1) "请填写诊疗意见" else "请填写主诉"
        binding.titleBar.builder(this)
            .setTitle(text, TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                // Only the back button calls PatientHelp.cancelCall; the save path reports the new
                // text through txtCall instead.
                PatientHelp.cancelCall()
                finish()
            }
            .show()
        binding.et.hint = hint
        // The count turns red once the length reaches the 2000 limit, for example gray at 1999 and
        // red at 2000.
        clearCounter = EditTextUtil.bindLimitedTextCounter(
            binding.et,
            binding.num,
            2000
        ) { len -> if (len >= 2000) Color.RED else patColor(R.color.c_999999) }
        // StrUtil.toStr converts the possibly null "txt" extra before it prefills the field.
        binding.et.setText(StrUtil.toStr(txt))
        binding.save.setOnClickListener {
            // This shadows the extra of the same name, and trimming makes input that is only
            // whitespace fail the empty check.
            val txt = binding.et.text.toString().trim()
            if (StrUtil.isEmpty(txt)) {
                MsgTips.showNormalTip("请填写内容")
                return@setOnClickListener
            }
            if (type == 1) {
                // SmartParser wraps the reflected BaseEntity type so the flow parses the reply
                // into that entity.
                val parser: Parser<BaseEntity> = SmartParser.wrap(typeOf<BaseEntity>().javaType)
                post(
                    RxHttp.postEncryptForm(Api.modifyMedicalAdvice)
                        .add("pre_id", StrUtil.toStr(id))
                        .add("advice", txt)
                        .toFlow(parser)
                ) {
                    // txtCall is nullable, so the text is passed back only when a listener has
                    // been set.
                    PatientHelp.txtCall?.invoke(txt)
                    finish()
                }
            } else {
                val parser: Parser<BaseEntity> = SmartParser.wrap(typeOf<BaseEntity>().javaType)
                post(
                    RxHttp.postEncryptForm(Api.modifyMedicalMemo)
                        .add("id", StrUtil.toStr(id))
                        .add("memo", txt)
                        .toFlow(parser)
                ) {
                    PatientHelp.txtCall?.invoke(txt)
                    finish()
                }
            }
        }

    }

    override fun onDestroy() {
        // The counter is cleared before super.onDestroy so it is unbound while the view still
        // exists.
        clearCounter?.invoke()
        super.onDestroy()
    }
}
