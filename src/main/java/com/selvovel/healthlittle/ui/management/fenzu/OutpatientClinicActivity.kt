/*
 * Shows the outpatient patient group as a searchable, paged list and lets the user delete a
 * patient, open their remark screen or start a chat. Every load goes through mfriend, which always
 * asks for group "2" and either replaces or appends to mdata depending on the page number. The
 * refresh layout, the search box and onResume all reset or advance the shared page counter before
 * calling mfriend. The adapter is rebuilt on each first-page result and reads mdata directly, so
 * item positions from its click callbacks index straight into mdata. After a successful delete, an
 * event is posted on the default EventBus.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView.OnEditorActionListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.PatientTypeAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOutpatientClinicBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.ContactEntity
import com.selvovel.healthlittle.entity.event.patientMoveEvent
import com.selvovel.healthlittle.ui.conversation.chat.GroupChatActivity
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import config.ApiUrlConfig
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import loading.LoadingDialogHelper
import org.greenrobot.eventbus.EventBus
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SmartParser
import utils.KeyboardUtils
import utils.ResponseUtils
import utils.StringUtils

//门诊
class OutpatientClinicActivity : BaseActivity(), View.OnClickListener {
    /**
     * Inflated in onCreate before any listener or request can touch it, since every callback reads
     * views through it.
     */
    lateinit var binding: ActivityOutpatientClinicBinding

    /**
     * 变量定义
     */
    var mAdapter: PatientTypeAdapter? = null
    /**
     * Backing list handed to the adapter itself, so appending here and notifying is enough to show
     * later pages.
     */
    val mdata: MutableList<ContactEntity.DataBean> = ArrayList()
    /**
     * Last page requested; 1 after a refresh, search or resume, then raised by one for each
     * load-more, so two load-mores from a fresh list leave it at 3.
     */
    private var page = 1

    /**
     * 通过分组查找患者
     */
    fun mfriend(manage: String, name: String, page: Int, isShow: Int) {
        // The request is tied to the activity lifecycle, so a result arriving after the activity
        // is destroyed is not collected.
        lifecycleScope.launch {
            val parser = SmartParser.wrap<ContactEntity>(ContactEntity::class.java)
            RxHttp.get(ApiUrlConfig.patientList)
                .add("manage", manage)
                .add("name", name)
                .add("page", page.toString())
                .toFlow(parser)
                .onStart {
                    // Only isShow of 1 suppresses the loading dialog, which is what the
                    // per-keystroke search passes; hideLoading still runs on completion either
                    // way.
                    if (isShow != 1) {
                        LoadingDialogHelper.showLoading()
                    }
                }
                .onCompletion { LoadingDialogHelper.hideLoading() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    //1为成功状态
                    if (ResponseUtils.checkSuccess(it) == 1) {
                        val dataBean = it.data
                        // An empty page beyond the first changes nothing, so the list already
                        // shown stays as it is when paging runs past the end.
                        if (dataBean == null || dataBean.size == 0) {
                            if (page == 1) {
                                binding.initRc.visibility = View.GONE
                                // The search bar stays visible while a search term is typed, so a
                                // search with no matches can still be edited or cleared.
                                if (StringUtils.isEmpty(binding.etSearch.text.toString())) {
                                    binding.rlSearch.visibility = View.GONE
                                }
                                binding.isempty.visibility = View.VISIBLE
                            }
                        } else {
                            binding.initRc.visibility = View.VISIBLE
                            binding.rlSearch.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            if (page == 1) {
                                mdata.clear()
                                mdata.addAll(it.data)
                                // A fresh adapter is built for every first page, so the long-click
                                // and child-click listeners below must be attached again each
                                // time.
                                mAdapter = PatientTypeAdapter(R.layout.item_patienttype, mdata, 2)
                                binding.initRc.adapter = mAdapter
                                mAdapter?.setOnItemChildLongClickListener { adapter, view, position ->
                                    showDeleteDialog(
                                        adapter,
                                        view,
                                        position
                                    )
                                } //长按删除

                                mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                    onItemChildClick(
                                        adapter,
                                        view,
                                        position
                                    )
                                }
                            } else {
                                // Later pages only append; they rely on the adapter created by an
                                // earlier first-page load.
                                mdata.addAll(it.data)
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
        }
    }

    /**
     * Shown on long-press of an item child; returning false reports the long-press as not
     * consumed.
     */
    private fun showDeleteDialog(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        CustomDialogBuilder(this).build().setMessage("是否删除患者？")
            .setPositiveButton(
                "确定"
            ) { view1 ->
                confirmDelete(
                    position,
                    view1
                )
            } // 设置确定按钮
            .setNegativeButton(
                "取消"
            ) { view1 -> cancelDelete(view1) } // 设置取消按钮
            .show()
        return false
    }

    /**
     * Deletes the patient at the given position on the server and, on success, removes that row
     * locally.
     */
    private fun confirmDelete(position: Int, view: View) {
        lifecycleScope.launch {
            // The id is read when confirmation is pressed, before the request starts.
            val id = mdata.get(position).id
            val parser = SmartParser.wrap<BaseEntity>(BaseEntity::class.java)
            RxHttp.get(ApiUrlConfig.deletePatient)
                .add("id", id)
                .toFlow(parser)
                .onStart {
                    LoadingDialogHelper.showLoading()
                }
                .onCompletion { LoadingDialogHelper.hideLoading() }
                .catch { e -> showThrowableHttpDialog(e) }
                .collect {
                    //1为成功状态
                    if (ResponseUtils.checkSuccess(it) == 1) {
                        // For example, with three rows and position 1 deleted, two rows remain and
                        // the empty view stays hidden; deleting the last remaining row switches to
                        // the empty state below.
                        if (mdata.size != 0) {
                            mdata.removeAt(position)
                            mAdapter?.notifyDataSetChanged()
                        }
                        if (mdata.size == 0) {
                            if (binding.initRc.visibility != View.GONE) {
                                binding.initRc.visibility = View.GONE
                                binding.rlSearch.visibility = View.GONE
                            }
                            binding.isempty.visibility = View.VISIBLE
                        }
                        // Posted only after a successful delete, so subscribers learn that a
                        // patient left this group.
                        EventBus.getDefault().post(patientMoveEvent(1))
                    }
                }
        }
    }

    private fun cancelDelete(view: View) {
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Avatar taps open the remark screen; taps on the content area request chat information
        // and then open the group chat.
        val id = view.id
        if (id == R.id.ivAvatar) {
            val remarks = Intent(this, RemarkActivity::class.java) //到备注名
            remarks.putExtra("peer", mdata.get(position).unionid)
            remarks.putExtra("name", mdata.get(position).inquiry_name)
            remarks.putExtra("image", mdata.get(position).headimgurl)
            remarks.putExtra("agency", mdata.get(position).agency)
            startActivity(remarks)
        } else if (id == R.id.content) {
            //聊天
            lifecycleScope.launch {
                val parser = SmartParser.wrap<ChatServerInfoEntity>(ChatServerInfoEntity::class.java)
                // The patient's unionid, id and agency are sent so the server can return the chat
                // to open.
                RxHttp.get(ApiUrlConfig.chatServerInfo)
                    .add("unionid", mdata.get(position).unionid)
                    .add("id",mdata.get(position).id)
                    .add("agency",mdata.get(position).agency.toString())
                    .toFlow(parser)
                    .onStart {
                        LoadingDialogHelper.showLoading()
                    }
                    .onCompletion { LoadingDialogHelper.hideLoading() }.catch {
                        e -> showThrowableHttpDialog(e)
                    }.collect {
                        if (ResponseUtils.checkSuccess(it) == 1) {
                            val intentd = Intent(
                                this@OutpatientClinicActivity,
                                GroupChatActivity::class.java
                            )
                            // GroupChatActivity gets only the chat_id returned by the server, not
                            // the patient data.
                            intentd.putExtra("chat_id", it.data.chat_id)
                            startActivity(intentd)
                        }
                    }
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // The keyboard is hidden before finishing so it does not stay up over the previous screen.
        if (id == R.id.rl_finish) {
            KeyboardUtils.hideKeyboard(binding.etSearch)
            finish()
        } else if (id == R.id.tv_right || id == R.id.enter_users) {
            // Both the right title button and the enter-users view open the same patient search
            // screen, with type 4.
            val intent = Intent(this, ContactActivity::class.java)
            intent.putExtra("title", "搜索患者")
            intent.putExtra("type", 4)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOutpatientClinicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        binding.head.setText("门诊")

        //初始化页面
        binding.tvRight.setText("移入患者")
        binding.tvRight.setVisibility(View.VISIBLE)
        binding.tvRight.setOnClickListener(this)
        binding.rlFinish.setOnClickListener(this)
        binding.enterUsers.setOnClickListener(this)
        binding.etSearch.hint = "请输入姓名搜索"
        binding.initRc.layoutManager = LinearLayoutManager(this)
        // Pull-to-refresh restarts at page 1 and load-more requests the next page, both with the
        // current search text.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh and load-more animations end after a fixed 1000 ms delay, not when
                // the request finishes.
                refreshLayout.finishRefresh(1000)
                page = 1
                val textSearch = binding.etSearch.text.toString()
                mfriend("2", textSearch, page, 0)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                page++
                val textSearch = binding.etSearch.text.toString()
                mfriend("2", textSearch, page, 0)
            }
        })
        // Search starts only while the box has focus and only for the listed IME actions; the
        // loading dialog is shown because isShow is 0.
        binding.etSearch.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE, EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> try {
                        KeyboardUtils.hideKeyboard(binding.etSearch)
                        // Trimming drops every leading and trailing character at or below a space,
                        // not just spaces.
                        val search_word = binding.etSearch.text.toString().trim { it <= ' ' }
                        page = 1
                        mfriend("2", search_word, 1 , 0)
                    } catch (e: Exception) {
                    }
                }
            }
            // Returning false leaves the default editor-action handling in place.
            false
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // The focus check keeps text changes made while the box is unfocused from starting
                // a search.
                if (binding.etSearch.hasFocus()) {
                    try {
                        val search_word = binding.etSearch.text.toString().trim()
                        page = 1
                        // Each edit searches from page 1 with isShow 1, so typing does not flash
                        // the loading dialog.
                        mfriend("2", search_word, page, 1)
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        //清空搜索框
        binding.etSearch.setText("")
        //页面刷新
        page = 1
        // Each return to the screen clears the search and reloads the first page of the whole
        // group.
        mfriend("2","",page , 0)
    }
}
