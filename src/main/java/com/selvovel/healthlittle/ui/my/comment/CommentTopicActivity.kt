/*
 * Shows a list of assessment scales, highlights the first unanswered one and, on the next button,
 * fetches that scale's questions before opening CommentSelectActivity. Each resume calls
 * getMeasureList, which clears charactersId, posts ComImpl.id, fills the header and adapter, and
 * stores the chosen scale's id and the server's g_time in fields. The next button reads both
 * fields to build a ComImpl.Topic from a raw JSON array. It then passes the topic to
 * ComImpl.initTopic and starts the next screen. The button does nothing until a list load has set
 * charactersId.
 */
package com.selvovel.healthlittle.ui.my.comment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CommentTopicAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommentTopicBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CommentTopicEntity
import com.selvovel.healthlittle.entity.DaEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import rxhttp.RxHttp
import rxhttp.toFlow
import rxhttp.toFlowString

class CommentTopicActivity : BaseActivity() {
    lateinit var binding: ActivityCommentTopicBinding

    var commentTopicAdapter: CommentTopicAdapter? = null
    /**
     * Id of the scale picked by getMeasureList; empty means none is selectable.
     */
    var charactersId = ""

    /**
     * Server g_time from the last list load, copied into each Topic built by the next button.
     */
    var gTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentTopicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.bar.initBar(this).setTitle("量表检测").setFinish()
        binding.recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.next.setOnClickListener {
            // An empty id means no unanswered scale was found, so the tap is ignored.
            if (!StrUtil.isEmpty(charactersId)) {
                lifecycleScope.launch {
                    // Read as raw text with the decoder disabled, then parsed by hand below. The
                    // static host is the environment's, like the other DEMOS_BASEURL hosts.
                    RxHttp.get(Constants.DEMOS_BASEURL + "-static.app.example/measure/$charactersId.json")
                        .setDecoderEnabled(false)
                        .toFlowString()
                        .onStart {
                            Loading.showLoad()
                        }.onCompletion {
                            Loading.hideLoad()
                        }.catch {
                            showThrowableHttpDialog(it)
                        }.collect {
                            val topic = ComImpl.Topic()
                            try {
                                // element 0 holds the scale header, element 1 the question list
                                val jsonArray = JSONArray(it)
                                val jsonObject = jsonArray.getJSONObject(0)
                                topic.measureName = jsonObject.optString("measure_name")
                                topic.measureId = jsonObject.optString("measure_id")
                                topic.type = jsonObject.optString("type")

                                // Taken from the field, so it reflects the most recent
                                // getMeasureList result rather than this response.
                                topic.gTime = gTime

                                val jsonArray1 = jsonArray.optJSONArray(1)
                                // A missing or empty question array leaves topic.list empty, which
                                // falls through to the error tip below.
                                if (jsonArray1 != null && jsonArray1.length() > 0) {
                                    for (i in 0 until jsonArray1.length()) {
                                        // getString throws JSONException when a key is absent, so
                                        // one malformed question aborts the whole topic via the
                                        // catch below.
                                        val type = jsonArray1.getJSONObject(i).getString("type")
                                        val quesionTitle = jsonArray1.getJSONObject(i).getString("quesion_title")
                                        val quesionAnswer = jsonArray1.getJSONObject(i).getString("quesion_answer")
                                        val quesionScore = jsonArray1.getJSONObject(i).getString("quesion_score")
                                        // Answers and scores are split on commas into parallel
                                        // lists, e.g. "A,B,C" and "1,2,3" give three options with
                                        // three matching scores.
                                        val split1 = quesionAnswer.split(",")
                                        val split2 = quesionScore.split(",")
                                        val data = DaEntity(quesionTitle, type, -1, split1, split2)
                                        topic.list.add(data)
                                    }
                                }
                                if (topic.list.size > 0) {
                                    // The topic reaches the next screen only through ComImpl; the
                                    // intent carries no extras.
                                    ComImpl.initTopic(topic)
                                    val intent = Intent(this@CommentTopicActivity, CommentSelectActivity::class.java)
                                    startActivity(intent)
                                } else {
                                    MsgTips.showNormalTip("量表数据错误")
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                                MsgTips.showNormalTip("量表数据异常")
                            }
                        }
                }
            }
        }
    }

    override fun onResumeAgain(isInitialized: Boolean) {
        // Refetches every time the hook runs, so a scale answered on the next screen is skipped on
        // return.
        getMeasureList()
    }


    private fun getMeasureList() {
        // Cleared before the request so the next button stays inert while loading, and stays inert
        // if no unanswered scale comes back.
        charactersId = ""
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.getMeasureList)
                .add("id", ComImpl.id)
                .toFlow<CommentTopicEntity>()
                .onStart {
                    Loading.showLoad()
                }.onCompletion {
                    Loading.hideLoad()
                }.catch {
                    showThrowableHttpDialog(it)
                }.collect {
                    // Any other status shows nothing and leaves the previous header and adapter in
                    // place.
                    if (it.isSuccess() == 1) {
                        if (it.data?.measure_list != null && it.data?.measure_list!!.isNotEmpty()) {
                            // pick the first scale that has not been answered yet
                            var num = 0
                            // isFlag stops later unanswered entries from overwriting the first
                            // match.
                            var isFlag = 0
                            for (i in 0 until it.data!!.measure_list!!.size) {
                                val bean = it.data!!.measure_list!![i]
                                if (bean.is_answer == 0 && isFlag == 0) {
                                    num = i + 1
                                    charactersId = StrUtil.toStr(bean.measure_id)
                                    binding.name.text = StrUtil.toStr(bean.measure_name)
                                    binding.desc.text = StrUtil.toStr(bean.measure_desc)
                                    isFlag = 1
                                }
                            }
                            // num is the 1-based position of the chosen scale, e.g. answered,
                            // unanswered, unanswered gives "2/3"; with every scale answered it
                            // stays 0.
                            binding.tip.text = "第$num/${it.data!!.measure_list!!.size}个量表"

                            // Marks whether the chosen scale is the last in the list. When every
                            // scale is answered, charactersId stays empty and this compares
                            // against the last entry's id.
                            ComImpl.isEnd = charactersId == it.data!!.measure_list!![it.data!!.measure_list!!.size - 1].measure_id

                            gTime = StrUtil.toStr(it.data?.g_time)

                            // The adapter gets a mutable copy of the list plus the selected id,
                            // and a new adapter replaces the old one on each load.
                            commentTopicAdapter = CommentTopicAdapter(R.layout.item_comment_topic, it.data!!.measure_list!!.toMutableList(), charactersId)
                            binding.recyclerview.adapter = commentTopicAdapter
                        } else {
                            MsgTips.showNormalTip("量表数据获取失败")
                        }
                    }
                }

        }
    }
}
