/*
 * Shows a paged, searchable list of patients, where the integer "from" extra picks the title and
 * the "manage" filter sent to the server. Refresh, load-more, the IME search action, typing in the
 * search box and every onResume all go through mfriend, which fetches a page and either replaces
 * or extends mdata. The shared page field must be reset to 1 before a new query and bumped before
 * a load-more. On a first page the adapter and its listeners are rebuilt, so taps and long-presses
 * read rows from mdata by adapter position.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import utils.KeyboardUtils
import utils.ResponseUtils
import utils.StringUtils
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.PatientTypeAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityOtherBinding
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.ContactEntity
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity
import api.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import loading.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class OtherActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read once from the launching intent. It is 0 when absent, and no when-branch below handles
     * 0. The value is also sent as the "manage" query parameter and passed to the adapter.
     */
    var from = 0
    lateinit var binding: ActivityOtherBinding
    /**
     * The single backing list for the adapter. It is cleared on page 1 and appended to on later
     * pages, and click handlers index it by position.
     */
    val mdata: MutableList<ContactEntity.DataBean> = ArrayList()
    var mAdapter: PatientTypeAdapter? = null
    /**
     * The last page requested. Load-more increments it before fetching, while refresh, search and
     * onResume set it back to 1.
     */
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initImmersionBar()
        from = intent.getIntExtra("from", 0)
        binding.head.text = "其他"
        binding.tvRight.text = "移入患者"
        binding.tvRight.visibility = View.VISIBLE
        binding.tvRight.setOnClickListener(this)
        binding.rlFinish.setOnClickListener(this)
        binding.enterUsers.setOnClickListener(this)
        binding.etSearch.hint = "请输入姓名搜索"
        binding.initRc.layoutManager = LinearLayoutManager(this)
        // 4 keeps the defaults set above. 8 and 9 hide both "move in patient" entry points,
        // leaving only the list and search. Any other value keeps the defaults.
        when (from) {
            4 -> {
                binding.head.text = "其他"
                binding.tvRight.visibility = View.VISIBLE
            }
            8 -> {
                binding.head.text = "今日新增患者"
                binding.tvRight.visibility = View.GONE
                binding.enterUsers.visibility = View.GONE
            }
            9 -> {
                binding.head.text = "已购药患者"
                binding.tvRight.visibility = View.GONE
                binding.enterUsers.visibility = View.GONE
            }
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The indicator is closed after a fixed 1000 ms, whether or not the request has
                // returned.
                refreshLayout.finishLoadMore(1000)
                // Increments before fetching, so the first load-more after a fresh load asks for
                // page 2. An empty page 2 leaves the list as it is, because the empty branch only
                // acts on page 1.
                page++
                var searchText =  binding.etSearch.text.toString()
                mfriend(from.toString(), searchText, page,0)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000)
                page = 1
                var searchText =  binding.etSearch.text.toString()
                mfriend(from.toString(), searchText, page,0)
            }
        })

        // Any of these IME actions runs a fresh page-1 search with the loading dialog shown.
        // Exceptions are swallowed, so a failure here leaves the list unchanged.
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (binding.etSearch.hasFocus()) {
                when (actionId) {
                    EditorInfo.IME_ACTION_NONE,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_SEARCH,
                    EditorInfo.IME_ACTION_SEND,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_DONE -> try {
                        KeyboardUtils.hideKeyboard(binding.etSearch)
                        // Trims every character up to and including space, so a query of only
                        // spaces becomes an empty name and lists everyone.
                        var searchText =  binding.etSearch.text.toString().trim { it <= ' ' }
                        page = 1
                        mfriend(from.toString(), searchText, page,0)
                    } catch (e: Exception) {
                    }
                }}
            // Returning false lets the system carry out its default handling for the action as
            // well.
            return@OnEditorActionListener false
        })


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs on every edit, but only while the field has focus. This keeps programmatic
            // setText calls made without focus from firing an extra request.
            override fun afterTextChanged(s: Editable) {
                // 在这里处理文本变化逻辑
                if( binding.etSearch.hasFocus()) {
                    try {
                        var searchText = binding.etSearch.text.toString().trim()
                        page = 1
                        // isShow 1 suppresses the loading dialog so typing does not flash it for
                        // each keystroke.
                        mfriend(from.toString(), searchText, page,1)
                    } catch (e: Exception) {
                    }
                }
            }
        })


    }

    override fun onResume() {
        super.onResume()
        // Clears any old query so returning to this screen always reloads page 1 unfiltered, for
        // example after moving patients in from the contact screen.
        binding.etSearch.setText("")
        page = 1
        mfriend(from.toString(), "", page,0)

    }

    /**
     * The page parameter shadows the field, so the page==1 checks in collect use the value passed
     * in, not whatever the field holds when the response arrives. Rows are only used when
     * ResponseUtils reports result code 1; other codes change nothing.
     */
    fun mfriend(manage: String, name: String, page: Int,isShow: Int) {
        lifecycleScope.launch {
            RxHttp.get( ApiUrlConfig.friendListUrl())
                .add("manage", manage)
                .add("name", name)
                .add("page", page.toString())
                .toFlow<ContactEntity>()
                .onStart {
                    // Only isShow values other than 1 show the dialog, yet onCompletion always
                    // calls dismiss.
                    if (isShow != 1) {
                        LoadingDialogHelper.show()
                    }
                }
                .onCompletion {
                    // Runs on success, error and cancellation alike, so the dialog cannot be left
                    // open by a failed request.
                    LoadingDialogHelper.dismiss()
                }
                .catch { throwable -> showThrowableHttpDialog(throwable) }
                .collect { data ->
                    if ( ResponseUtils.getResultCode(data) == 1) {
                        // A null or empty list means "no rows on this page", not an error.
                        val list =  data.data
                        if (list != null && list.size != 0) {
                            binding.initRc.visibility = View.VISIBLE
                            binding.rlSearch.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            // Page 1 replaces the data and builds a new adapter, so listeners are
                            // attached only here. Later pages reuse that adapter and its
                            // listeners.
                            if (page == 1) {
                                mdata.clear()
                                mdata.addAll(list)
                                mAdapter = PatientTypeAdapter(R.layout.item_patienttype, mdata, from)
                                binding.initRc.adapter = mAdapter

                                // Long-pressing a row's child view asks for confirmation, then
                                // deletes the patient whose id is at that position.
                                // OtherDeletePatientCollector receives the position so it can
                                // react for that row.
                                mAdapter?.setOnItemChildLongClickListener({ _, _, position ->  //删除患者

                                    CustomDialogBuilder(this@OtherActivity)
                                        .create().setMessage("是否删除患者？")
                                        .setPositiveButton("确定"
                                        ) { _: View? ->
                                        lifecycleScope.launch {
                                            RxHttp.get(ApiUrlConfig.deletePatientUrl())
                                                .add("id", mdata[position].id)
                                                .toFlow<BaseEntity>()
                                                .onStart { LoadingDialogHelper.show() }
                                                .onCompletion { LoadingDialogHelper.dismiss() }
                                                .catch { throwable -> showThrowableHttpDialog(throwable) }
                                                .collect(OtherDeletePatientCollector(this@OtherActivity,position))
                                        }
                                    }
                                         .setNegativeButton("取消") { _: View? -> }
                                         .show()
                                    // Returns false, so the long-press is not reported as
                                    // consumed.
                                    false
                                }
                                )

                                // A tap on the avatar opens the remark screen for that patient. A
                                // tap on the row body opens either the record page or a chat.
                                mAdapter?.setOnItemChildClickListener({ adapter, view, position ->
                                    if (view.id == R.id.ivAvatar) {
                                         //头像
                                        val intent = Intent(this@OtherActivity, RemarkActivity::class.java)
                                        // Passes unionid, display name, avatar URL and agency to
                                        // the remark screen.
                                        intent.putExtra("peer", mdata[position].unionid)
                                        intent.putExtra("name", mdata[position].inquiry_name)
                                        intent.putExtra("image", mdata[position].headimgurl)
                                        intent.putExtra("agency",mdata[position].agency)
                                        startActivity(intent)
                                    } else if (view.id == R.id.content) {
                                        //进入 患者记录详情页面
                                        if (from == 9) {
                                            // In mode 9 (patients who bought medicine), the row
                                            // opens the record page directly, with unionid and id
                                            // sent as strings.
                                            val intent = Intent(this@OtherActivity, PatientRecordActivity::class.java)
                                            intent.putExtra("patient_unionid", mdata[position].unionid.toString())
                                            intent.putExtra("patient_id", mdata[position].id.toString())
                                            intent.putExtra("agency", mdata[position].agency)
                                            startActivity(intent)
                                        } else {
                                            // In other modes, chat server info is fetched first
                                            // with unionid, id and agency. OpenChatCollector then
                                            // handles the response.
                                            lifecycleScope.launch {
                                                RxHttp.get(ApiUrlConfig.chatServerUrl())
                                                    .add("unionid", mdata[position].unionid)
                                                    .add("id", mdata[position].id)
                                                    .add("agency", mdata[position].agency.toString())
                                                    .toFlow<ChatServerInfoEntity>()
                                                    .onStart { LoadingDialogHelper.show() }
                                                    .onCompletion { LoadingDialogHelper.dismiss() }
                                                    .catch { throwable ->
                                                        showThrowableHttpDialog(throwable)
                                                    }.collect(OpenChatCollector(this@OtherActivity))
                                            }
                                        }
                                    }
                                })
                            } else {
                                // Appends the new rows and refreshes the whole list. Rows are not
                                // checked for duplicates across pages.
                                mdata.addAll(list)
                                mAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            // Only an empty first page switches to the empty view. The search bar
                            // stays visible while there is search text, so a query with no matches
                            // can still be edited.
                            if (page == 1) {
                                binding.initRc.visibility = View.GONE
                                if(StringUtils.isEmpty(binding.etSearch.text.toString())){
                                    binding.rlSearch.visibility =View.GONE
                                }
                                binding.isempty.visibility = View.VISIBLE
                            }
                        }
                    }
                }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_finish -> {
                // Hides the keyboard before finishing so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideKeyboard( binding.etSearch)
                finish()
            }
            // Both "move in patient" controls open the same contact search screen with the title
            // "search patients" and type 6.
            R.id.tv_right, R.id.enter_users -> {
                val intent1 = Intent(this, ContactActivity::class.java)
                intent1.putExtra("title", "搜索患者")
                intent1.putExtra("type", 6)
                startActivity(intent1)
            }
        }
    }
}
