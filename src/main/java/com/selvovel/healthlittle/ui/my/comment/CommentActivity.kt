/*
 * Lists comment tasks fetched from Api.APP_T_MEASURE and opens the chosen one in
 * CommentInfoActivity. onCreate inflates the layout and sets up the title bar and a vertical
 * RecyclerView with dividers. Each onResumeAgain call requests the list again, so coming back from
 * the detail screen refreshes it. The request runs in lifecycleScope with a loading dialog around
 * it and reports errors through showThrowableHttpDialog. On success a new CommentAdapter replaces
 * the old one, or the empty view is shown. Tapping a row stores that row in ComImpl before the
 * next screen starts.
 */
package com.selvovel.healthlittle.ui.my.comment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.CommentAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityCommentBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.CommentEntity
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class CommentActivity : BaseActivity() {
    lateinit var binding: ActivityCommentBinding
    /**
     * This stays null until the first non-empty response, and each later non-empty load builds a
     * new adapter.
     */
    var commentAdapter: CommentAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommentBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        initImmersionBar()
        binding.bar.initBar(this@CommentActivity).setTitle("他评任务").setHideDivider()
            .setFinish()
        binding.recyclerview.setLayoutManager(
            LinearLayoutManager(
                this@CommentActivity,
                RecyclerView.VERTICAL,
                false
            )
        )
        binding.recyclerview.addItemDecoration(
            DividerItemDecoration(
                this@CommentActivity,
                RecyclerView.VERTICAL
            )
        )
    }

    /**
     * The list reloads on every call, whatever the value of isInitialized.
     */
    override fun onResumeAgain(isInitialized: Boolean) {
        getCommentList()
    }

    private fun getCommentList() {
        lifecycleScope.launch {
            // The request sends no parameters. onCompletion runs whether the flow ends normally or
            // with an error, so the loading dialog is hidden in both cases.
            RxHttp.postEncryptForm(Api.APP_T_MEASURE)
                .toFlow<CommentEntity>()
                .onStart { Loading.showLoad() }
                .onCompletion { Loading.hideLoad() }
                .catch { e: Throwable ->
                    showThrowableHttpDialog(
                        e
                    )
                }.collect {
                    // When isSuccess() returns anything other than 1, nothing on screen changes,
                    // so the previous list or empty view stays.
                    if (it.isSuccess() == 1) {
                        // A null or empty data list shows the empty view instead of the list.
                        if (it.data != null && !it.data!!.isEmpty()) {
                            binding.recyclerview.setVisibility(View.VISIBLE)
                            binding.empty.setVisibility(View.GONE)
                            commentAdapter = CommentAdapter(
                                R.layout.item_comment,
                                it.data!!.toMutableList()
                            )
                            binding.recyclerview.setAdapter(commentAdapter)
                            if (commentAdapter != null) {
                                commentAdapter!!.setOnItemClickListener { _, _, position ->
                                    val z_openid = it.data!![position].z_openid
                                    val t_openid = it.data!![position].t_openid
                                    // Both openids are required. If either one is empty, a tip is
                                    // shown and no screen opens.
                                    if (StrUtil.isEmpty(z_openid) || StrUtil.isEmpty(t_openid)) {
                                        MsgTips.showNormalTip("量表信息加载失败")
                                        return@setOnItemClickListener
                                    } else {
                                        // ComImpl is filled before the next activity starts, and
                                        // this call also resets any Topic set earlier.
                                        ComImpl.initComImpl(it.data!![position])
                                        startActivity(
                                            Intent(
                                                this@CommentActivity,
                                                CommentInfoActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            binding.recyclerview.setVisibility(View.GONE)
                            binding.empty.setVisibility(View.VISIBLE)
                        }
                    }
                }
        }
    }
}
