/*
 * Runs a one-question-at-a-time questionnaire over the shared ComImpl.topic.list, using index as
 * the current position and each question's SelectIndex as its stored choice. Tapping an option
 * stores the choice, and 400 ms later the screen advances to the next question. The left and
 * center buttons step back. The rght button appears only on the last question and submits.
 * Submission is a chain of two requests: the APP_GAUGE_SUB result id feeds initHttp, which on any
 * response closes screens and finishes.
 */
package com.selvovel.healthlittle.ui.my.comment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.DatiAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommentSelectBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.SubJudgeEntity
import com.selvovel.healthlittle.utils.BackgroundTasks
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.ListUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.toFlowString

class CommentSelectActivity : BaseActivity(), View.OnClickListener {

    /**
     * Replaced by a fresh adapter every time initAdapterDate runs, once per displayed question.
     */
    private var datiAdapter: DatiAdapter? = null
    /**
     * Set when the activity object is constructed, so the elapsed time sent on submit covers all
     * back-and-forth navigation since then.
     */
    private val startTime = System.currentTimeMillis()

    private lateinit var binding: ActivityCommentSelectBinding
    /**
     * Zero-based position into ComImpl.topic.list; setTag and initAdapterDate both read it, so it
     * must change before they are called.
     */
    var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.bar
            .initBar(this)
            .setTitle(ComImpl.topic.measureName)
            .setFinish()
        binding.left.setOnClickListener(this)
        binding.center.setOnClickListener(this)
        binding.rght.setOnClickListener(this)
        binding.rl.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rl.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        // On the first question every navigation button is hidden; they appear only after
        // advancing.
        binding.left.visibility = View.GONE
        binding.rght.visibility = View.GONE
        binding.center.visibility = View.GONE
        setTag()
        initAdapterDate()
    }

    private fun initAdapterDate() {
        // The adapter receives the question's current SelectIndex, so a choice kept in the shared
        // list is shown again after stepping back.
        datiAdapter =
            DatiAdapter(R.layout.item_answer, ComImpl.topic.list.get(index).mItemContent, ComImpl.topic.list.get(index).SelectIndex)
        binding.rl.adapter = datiAdapter
        datiAdapter?.setOnItemClickListener { _, _, position ->
            if (!ClickUtil.fast()) {
                return@setOnItemClickListener
            }
            binding.progress.visibility = View.VISIBLE
            // The choice is written to the shared list, not just the adapter, so it survives
            // adapter recreation and is read at submit.
            ComImpl.topic.list.get(index).SelectIndex = position
            datiAdapter?.setEndData(ComImpl.topic.list.get(index).SelectIndex)

            // On the last question a tap only records the choice, with no advance. With 3
            // questions, a tap at index 2 stops here.
            if (index + 1 == ComImpl.topic.list.size) {
                binding.progress.visibility = View.GONE
                return@setOnItemClickListener
            }
            // With 3 questions, a tap at index 0 moves to index 1 and shows center, since 3 > 2. A
            // tap at index 1 moves to index 2 and shows left and rght, since 3 == 3.
            BackgroundTasks.getInstance().postDelayed({
                index++
                if (ComImpl.topic.list.size > index + 1) {


                    binding.left.visibility = View.GONE
                    binding.rght.visibility = View.GONE
                    binding.center.visibility = View.VISIBLE
                    // Moving forward clears any earlier choice on the next question, so it must be
                    // answered again.
                    ComImpl.topic.list.get(index).SelectIndex = -1
                    setTag()
                    initAdapterDate()
                } else if (ComImpl.topic.list.size == index + 1) {
                    binding.left.visibility = View.VISIBLE
                    binding.rght.visibility = View.VISIBLE
                    binding.center.visibility = View.GONE
                    ComImpl.topic.list.get(index).SelectIndex = -1
                    setTag()
                    initAdapterDate()
                } else {
                    // Undoes the increment if index ran past the list.
                    index--
                }
                binding.progress.visibility = View.GONE
            }, 400)
        }
    }

    private fun setTag() {
        // Shows a one-based counter, e.g. "2/5" for index 1 of five questions.
        binding.rvTag.setText("${index + 1}/${ComImpl.topic.list.size}")
        binding.rvTitle.setText(ComImpl.topic.list.get(index).quesion_title)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.left, R.id.center -> {
                // Already at the first question, so there is nothing to go back to.
                if (index == 0) return;
                index--

                if (index == 0) {
                    binding.left.visibility = View.GONE
                    binding.rght.visibility = View.GONE
                    binding.center.visibility = View.GONE
                } else {
                    binding.left.visibility = View.GONE
                    binding.rght.visibility = View.GONE
                    binding.center.visibility = View.VISIBLE
                }
                setTag()
                initAdapterDate()
            }
            R.id.rght -> {


                // Only the last question is checked here; earlier unanswered ones are filled with
                // option 0 below.
                if (ComImpl.topic.list.get(ComImpl.topic.list.size - 1).SelectIndex == -1) {
                    MsgTips.showNormalTip("请选择答题")
                    return;
                }
                // Example: costTime 3,725,000 ms gives hours 1, minutes 2 and seconds 5, sent
                // unpadded as "1:2:5".
                val costTime = System.currentTimeMillis() - startTime
                try {
                    // elapsed time as hours:minutes:seconds, whole days are dropped
                    val days = costTime / (1000 * 60 * 60 * 24)
                    val hours = costTime / (1000 * 60 * 60) - days * 24
                    val minutes = costTime / (1000 * 60) - days * 24 * 60 - hours * 60
                    val seconds = costTime / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60
                    val user_stime = "$hours:$minutes:$seconds"

                    // This list holds the chosen option positions, with -1 where none was chosen.
                    // It is sent under the "answer" key.
                    val core_select = arrayListOf<String>()
                    for (i in ComImpl.topic.list.indices) {
                        core_select.add("${ComImpl.topic.list.get(i).SelectIndex}")
                    }
                    val user_answer = ListUtil.toStr(core_select).trim()
                    val answer = arrayListOf<String>()
                    for (i in ComImpl.topic.list.indices) {
                        // unanswered questions are scored as the first option
                        if (ComImpl.topic.list.get(
                                i
                            ).SelectIndex == -1
                        ) ComImpl.topic.list.get(i).SelectIndex = 0
                        // Adds the score of the chosen option, which is sent under the
                        // "user_answer" key. An out-of-range SelectIndex throws here and lands in
                        // the outer catch.
                        answer.add(
                            ComImpl.topic.list.get(i).mScore[ComImpl.topic.list.get(
                                i
                            ).SelectIndex]
                        )
                    }
                    var mCoreSelectStr = ListUtil.toStr(answer).trim()
                    // The launched request runs after the try block has ended, so its errors go to
                    // the flow's catch operator, not the try/catch around it.
                    lifecycleScope.launch {
                        RxHttp.postEncryptForm(Api.APP_GAUGE_SUB)
                            .add("user_stime", user_stime)
                            .add("user_answer", mCoreSelectStr)
                            .add("answer", user_answer)
                            .add("user_number", ComImpl.z_openid)
                            .add("measure_id", ComImpl.topic.measureId)                            .toFlow<SubJudgeEntity>()
                            .onStart { Loading.showLoad() }
                            .onCompletion { Loading.hideLoad() }
                            .catch { e -> showThrowableHttpDialog(e) }
                            .collect {
                                // Only a response where isSuccess() returns 1 continues to the
                                // second request. Any other response ends silently after the
                                // loading dialog hides.
                                if (it.isSuccess() == 1) {
                                    val res_id = it.data.id


                                    initHttp(res_id,user_stime)
                                }
                            }
                    }
                } catch (e: Exception) {
                    // Any exception while building the values is printed, and nothing is sent.
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Second submission step: sends the result id from APP_GAUGE_SUB, the same elapsed-time string
     * and the topic's fields. Whatever response string it receives, it optionally closes the topic
     * screens, then shows a tip and finishes this activity.
     */
    fun initHttp(res_id: String,user_stime: String) {
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.APP_TA_DEL_VIP)
                .add("g_time", ComImpl.topic.gTime)
                .add("measure_name", ComImpl.topic.measureName)
                .add("res_id", res_id)
                .add("user_stime", user_stime)
                .add("z_openid", ComImpl.z_openid)
                .add("t_openid", ComImpl.t_openid)
                .add("openid", ComImpl.z_openid)
                .add("is_type", ComImpl.topic.type)
                .add("measure_id", ComImpl.topic.measureId)
                .toFlowString()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    // When ComImpl.isEnd is set, the info and topic screens are closed too, so
                    // finishing does not return to them.
                    if (ComImpl.isEnd) {
                        AppManager.sAppManager.killActivity(CommentInfoActivity::class.java)
                        AppManager.sAppManager.killActivity(CommentTopicActivity::class.java)
                    }

                    // finish runs in the tip's callback, not right after the tip is shown.
                    MsgTips.showNormalTip("答题成功"){
                        finish()
                    }
                }
        }
    }
}
