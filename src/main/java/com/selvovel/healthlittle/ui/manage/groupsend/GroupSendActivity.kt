/*
 * Shows a paged history of group-send records and offers two buttons that each open a four-option
 * dialog leading to compose or patient-selection screens. The WeChat button runs a WeChat API
 * check first, then routes choices to text, scale, prescription or health screens. getList posts
 * the current page and either replaces the shared mBean list (page 1) or appends to it.
 * Pull-to-refresh, load-more and onResumeAgain set page before calling getList.
 */
package com.selvovel.healthlittle.ui.manage.groupsend

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.GroupSendAdapter
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendBinding
import com.selvovel.healthlittle.dialog.GroupSendDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.GroupSendEntity
import com.selvovel.healthlittle.ui.home.medicine.create.help.PrescriptionHelp
import com.selvovel.healthlittle.ui.manage.groupsend.groupscale.GroupSendScaleActivity
import com.selvovel.healthlittle.ui.manage.groupsend.health.GroupSendHealthActivity
import com.selvovel.healthlittle.ui.manage.groupsend.text.Text2SendActivity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.selvovel.healthlittle.utils.WXShareUtil
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class GroupSendActivity : BaseActivity() {
    private lateinit var binding: ActivityGroupSendBinding
    private var mGroupSendAdapter: GroupSendAdapter? = null
    /**
     * One-based page counter; when a response arrives, page 1 replaces the list contents and any
     * higher page appends to them.
     */
    private var page = 1
    /**
     * The adapter is given this exact instance, so it must be changed in place with clear and
     * addAll, never reassigned, or the adapter would keep showing the old list.
     */
    private var mBean: MutableList<GroupSendEntity.DataBean> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initImmersionBar()

        binding.titleBar.builder(this)
            .setTitle("历史群发", TitleBarLayout.POSITION.MIDDLE)
            .show()

        binding.wxSend.setOnClickListener {
            WXShareUtil.checkWxApi {
                // The lambda receives the chosen option number; any value other than 1 to 4
                // matches no branch and does nothing.
                GroupSendDialogFragment{
                    position->
                    when(position){
                        1->{
                            startActivity(Intent(this, Text2SendActivity::class.java))
                        }

                        2->{
                            startActivity(Intent(this, GroupSendScaleActivity::class.java).apply {
                                // Options 2 and 4 both pass the same "from" and "agency" extras,
                                // both as strings.
                                putExtra("from","groupSendWx")
                                putExtra("agency","1")
                            })
                        }

                        3->{
                            // Option 3 starts no activity itself: it sets agency 1 and stateSource
                            // 21 on the helper's mCreateInfo, then lets the helper open the
                            // creation screen from this activity.
                            PrescriptionHelp.create()
                                .apply { mCreateInfo.agency = 1 }
                                .apply { mCreateInfo.stateSource = 21 }
                                .openCreatePrescription(this)
                        }

                        4->{
                            startActivity(Intent(this, GroupSendHealthActivity::class.java).apply {
                                putExtra("from","groupSendWx")
                                putExtra("agency","1")
                            })
                        }
                    }
                }.build(this.supportFragmentManager)
            }
        }

        binding.imSend.setOnClickListener {
            // No WeChat check runs here, and all four options open the same patient-selection
            // screen, differing only in the integer "type" extra, which equals the option number.
            GroupSendDialogFragment{
                    position->
                when(position){
                    1->{
                        startActivity(Intent(this, GroupSendSelectPatientActivity::class.java).apply {
                            putExtra("type",1)
                        })
                    }

                    2->{
                        startActivity(Intent(this, GroupSendSelectPatientActivity::class.java).apply {
                            putExtra("type",2)
                        })
                    }

                    3->{
                        startActivity(Intent(this, GroupSendSelectPatientActivity::class.java).apply {
                            putExtra("type",3)
                        })
                    }

                    4->{
                        startActivity(Intent(this, GroupSendSelectPatientActivity::class.java).apply {
                            putExtra("type",4)
                        })
                    }
                }
            }.build(this.supportFragmentManager)
        }


        binding.recyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mGroupSendAdapter = GroupSendAdapter(R.layout.item_group_send, mBean)
        binding.recyclerview.adapter = mGroupSendAdapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation is ended after a fixed 1000 ms delay that does not depend
                // on the request finishing.
                refreshLayout.finishRefresh(1000)
                page = 1
                getList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)

                // Example: after the first load page is 1, so the first load-more requests page 2
                // and appends its rows.
                page++
                getList()
            }

        })

    }

    override fun onResumeAgain(isInitialized: Boolean) {
        // Each call to this hook rebuilds the list from the first page.
        page = 1
        getList()
    }

    fun getList(){
        // Load-more is switched back on before every request because an empty response below
        // switches it off; otherwise paging would stay disabled after a refresh.
        binding.refreshLayout.setEnableLoadMore(true)
        lifecycleScope.launch {
            RxHttp.postEncryptForm(Api.SERVICE_DOCTOR_getHistoryRecord)
                .add("page",page)
                .toFlow<GroupSendEntity>()
                .onStart {
                    Loading.showLoad()
                }
                .onCompletion {
                    Loading.hideLoad()
                }
                .catch {
                    // A failed request only shows a dialog; mBean and page are left as they were.
                    showThrowableHttpDialog(it)
                }
                .collect { response ->
                    if (response.isSuccess() == 1){
                        // An empty page means the end of the data. Example: if page 3 comes back
                        // empty, the rows from pages 1 and 2 stay visible and further paging
                        // stops; only an empty page 1 swaps the list for the empty view.
                        if (response.data == null || response.data.res == null || (response.data.res).size==0) {
                            if (page == 1) {
                                binding.recyclerview.visibility = View.GONE
                                binding.isempty.visibility = View.VISIBLE
                            }
                            binding.refreshLayout.setEnableLoadMore(false)
                        } else {
                            binding.recyclerview.visibility = View.VISIBLE
                            binding.isempty.visibility = View.GONE
                            if (page == 1) {
                                mBean.clear()
                            }
                            mBean.addAll(response.data.res)
                            // A full refresh is used because a clear followed by addAll changes
                            // the whole range.
                            mGroupSendAdapter?.notifyDataSetChanged()
                        }
                    }
                }
        }
    }

}
