/*
 * Collects an anonymous report. Five tabs each set a reason code in type and show only their own
 * check image. The submit button checks that a reason and non-blank text exist, then posts an
 * encrypted form through RxHttp as a coroutine Flow. A loading dialog spans the request, errors go
 * to showThrowableHttpDialog, and a successful reply shows its message and closes the screen.
 */
package com.selvovel.healthlittle.ui.my

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityMyReportingBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ReportingActivity : BaseActivity() {

    /**
     * Selected reason code, 1 to 5 from the tabs; 0 means none is chosen yet and blocks
     * submission.
     */
    var type = 0

    private lateinit var binding: ActivityMyReportingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyReportingBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        initImmersionBar()
        binding.titleBar.builder(this)
            .setTitle("匿名举报", TitleBarLayout.POSITION.MIDDLE)
            .setOnLeftClickListener { finish() }
            .show()

        // Each tab stores its code before calling selectTab, so type and the visible check image
        // stay in step.
        binding.tab1.setOnClickListener {
            type = 1
            selectTab(binding.tab1Img)
        }
        binding.tab2.setOnClickListener {
            type = 2
            selectTab(binding.tab2Img)
        }
        binding.tab3.setOnClickListener {
            type = 3
            selectTab(binding.tab3Img)
        }
        binding.tab4.setOnClickListener {
            type = 4
            selectTab(binding.tab4Img)
        }
        binding.tab5.setOnClickListener {
            type = 5
            selectTab(binding.tab5Img)
        }

        binding.sub.setOnClickListener {
            if (type == 0) {
                MsgTips.showNormalTip("请选择举报原因")
                return@setOnClickListener
            }
            // Trims every character at or below space, so input made only of spaces or newlines
            // counts as empty.
            val s = binding.et.text.toString().trim { it <= ' ' }
            if (StrUtil.isEmpty(s)) {
                MsgTips.showNormalTip("请填写举报理由")
                return@setOnClickListener
            }
            // Runs in the activity's lifecycle scope, so the request is cancelled if the screen is
            // destroyed.
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.MY_LIVE_REPOT)
                    .add("broadcast_id","1")
                    .add("remarks","$s")
                    .add("type",type.toString())
                    .toFlow<BaseEntity>()
                    .onStart { Loading.showLoad() }

                    .onCompletion { Loading.hideLoad() }

                    .catch { showThrowableHttpDialog(it) }

                    .collect {
                        // Only a result whose isSuccess returns 1 shows its message, with finish
                        // passed as the tip's callback; any other result is collected with no
                        // feedback.
                        if (it.isSuccess()==1)
                            MsgTips.showNormalTip(it.msg) {
                                finish()
                            }

                    }
            }
        }
    }

    /**
     * Hides all five check images, then shows the chosen one, so exactly one is visible after any
     * tab tap.
     */
    private fun selectTab(curr: ImageView) {
        binding.tab1Img.visibility = View.GONE
        binding.tab2Img.visibility = View.GONE
        binding.tab3Img.visibility = View.GONE
        binding.tab4Img.visibility = View.GONE
        binding.tab5Img.visibility = View.GONE
        curr.visibility = View.VISIBLE
    }

}
