/*
 * Lets the user fill in and submit a medical record. onCreate sets up the title bar, prefills the
 * fields from an optional serializable "data" extra, and wires up the submit button. On submit,
 * the three editable fields are copied into the shared data object. Four required values are then
 * checked in order, and the record is posted to Api.mrAdd together with its order, agency, patient
 * and prescription ids. A loading dialog covers the request, errors go to showThrowableHttpDialog,
 * and a successful reply shows its message and finishes the activity through the tip's callback.
 */
package com.selvovel.healthlittle.ui.conversation.patientinfo

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCreateMedicalRecordsBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CreateMedicEntity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.edittext.utils.EditTextUtil
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.RxHttp
import rxhttp.wrapper.parse.SmartParser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class CreateMedicalRecordsActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateMedicalRecordsBinding

    /**
     * Holds the record sent on submit; it stays an empty bean when no extra is passed, so the ids
     * and diagnosis then keep the bean's defaults.
     */
    var data = CreateMedicEntity.DataBean()

    @OptIn(ExperimentalStdlibApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateMedicalRecordsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("添加病历", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener {
                finish()
            }.show()

        val intent = intent.getSerializableExtra("data") as CreateMedicEntity.DataBean?
        if (intent != null) {
            data = intent
            EditTextUtil.toEnd(data.chief_complaint.toString(), binding.tv1)
            EditTextUtil.toEnd(data.present_history.toString(), binding.tv2)
            // Diagnosis is shown but never read back from tv3, so the submitted diagnosis is
            // always the value taken from the extra.
            binding.tv3.text = data.diagnosis.toString()
            // Turns literal backslash-n pairs into real line breaks, so the stored text "a\nb"
            // shows as two lines.
            EditTextUtil.toEnd(data.treatment_opinions.replace("\\n", "\n"), binding.tv4)
        }

        binding.submit.setOnClickListener {
            // When ClickUtil.fast() returns false the tap is ignored and nothing is validated or
            // sent.
            if (!ClickUtil.fast()) {
                return@setOnClickListener
            }

            // Copies input before validating, so the checks see the current text and edits stay in
            // data even if a check fails.
            data.chief_complaint = binding.tv1.text.toString()
            data.present_history = binding.tv2.text.toString()
            data.treatment_opinions = binding.tv4.text.toString()

            // Checks run in order and the first empty value shows its tip and stops, so each tap
            // gives at most one tip.
            if (StrUtil.isEmpty(data.chief_complaint)) {
                MsgTips.showNormalTip("请输入主诉信息")
                return@setOnClickListener
            }

            if (StrUtil.isEmpty(data.present_history)) {
                MsgTips.showNormalTip("请描述病情")
                return@setOnClickListener
            }
            if (StrUtil.isEmpty(data.diagnosis)) {
                MsgTips.showNormalTip("诊断不能为空")
                return@setOnClickListener
            }

            if (StrUtil.isEmpty(data.treatment_opinions)) {
                MsgTips.showNormalTip("请输入治疗意见")
                return@setOnClickListener
            }

            // Runs in lifecycleScope, so the request is cancelled along with the activity's
            // lifecycle.
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.mrAdd)
                    .add("order_number", data.order_number)
                    .add("agency", data.agency)
                    .add("patient_id", data.patient_id)
                    .add("prescription_id", data.prescription_id)
                    .add("chief_complaint", data.chief_complaint)
                    .add("present_history", data.present_history)
                    .add("diagnosis", data.diagnosis)
                    .add("treatment_opinions", data.treatment_opinions)
                    .toFlow(SmartParser.wrap<BaseEntity>(typeOf<BaseEntity>().javaType))
                    .onStart { Loading.showLoad() }
                    .onCompletion { Loading.hideLoad() }
                    .catch { showThrowableHttpDialog(it) }
                    .collect {
                        // Only a result of 1 shows the message and closes the screen; any other
                        // reply leaves the screen open with no tip.
                        if (it.isSuccess() == 1) {
                            MsgTips.showNormalTip(it.msg) {
                                finish()
                            }
                        }
                    }
            }
        }
    }
}
