/*
 * Shows the paged history of group sends and offers two menus that open the screens for composing
 * a send. onCreate sets up the title, the two send buttons, the list adapter over the shared mbean
 * list, and the refresh and load-more listener. onResume sets page to 1 and calls getList, so the
 * first load happens there. getList requests the current page as a flow and hands each response to
 * PageCollector, which reads page, mbean, binding and the adapter back from this activity. Set
 * page before calling getList, because both the request and the collector read it.
 */
package com.selvovel.healthlittle.ui.management.groupsend

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.MiniProgramShare
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.GroupSendAdapter
import com.selvovel.healthlittle.base.BaseActivity
import com.selvovel.healthlittle.databinding.ActivityGroupSendBinding
import com.selvovel.healthlittle.dialog.GroupSendDialogFragment
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.GroupSendEntity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.management.groupsend.groupscale.GroupSendScaleActivity
import com.selvovel.healthlittle.ui.management.groupsend.health.GroupSendHealthActivity
import com.selvovel.healthlittle.ui.management.groupsend.text.Text2SendActivity
import com.selvovel.healthlittle.widget.titlebar.TitleBarLayout
import config.ApiUrlConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import dialog.LoadingDialogHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

class GroupSendActivity : BaseActivity() {

    /**
     * PageCollector clears and appends to this same list in place and then notifies the adapter
     * that was built over it.
     */
    var mbean: MutableList<GroupSendEntity.DataBean> = ArrayList()

    lateinit var binding: ActivityGroupSendBinding

    var mGroupSendAdapter: GroupSendAdapter? = null
    /**
     * The 1-based page number sent as the "page" query parameter; when it is 1, the collector
     * replaces the list instead of appending to it.
     */
    var page: Int = 1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupSendBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        initImmersionBar()
        binding.titleBar.attach(this).setTitle("历史群发", TitleBarLayout.POSITION.MIDDLE).build()
        // The menu opens only inside MiniProgramShare.withWxApi, and no branch uses iwxapi.
        // Choices 2 and 4 pass from="groupSendWx" and agency="1" as String extras, and choice 3
        // passes a CreateInfo object instead. Any position other than 1 to 4 does nothing.
        binding.wxSend.setOnClickListener({
            MiniProgramShare.withWxApi { iwxapi ->
                GroupSendDialogFragment { position ->
                    when (position) {
                        1 -> startActivity(
                            Intent(
                                this@GroupSendActivity,
                                Text2SendActivity::class.java
                            )
                        )

                        2 -> {
                            val intent =
                                Intent(this@GroupSendActivity, GroupSendScaleActivity::class.java)
                            intent.putExtra("from", "groupSendWx")
                            intent.putExtra("agency", "1")
                            startActivity(intent)
                        }

                        3 -> {
                            // agency and stateSource are set as Int fields on the object, unlike
                            // the String "agency" extra used by choices 2 and 4.
                            val createInfo = CreateInfo()
                            createInfo.agency = 1
                            createInfo.stateSource = 21
                            val intent =
                                Intent(
                                    this@GroupSendActivity,
                                    CreatePrescriptionActivity::class.java
                                )
                            intent.putExtra("createInfo", createInfo)
                            startActivity(intent)
                        }

                        4 -> {
                            val intent =
                                Intent(this@GroupSendActivity, GroupSendHealthActivity::class.java)
                            intent.putExtra("from", "groupSendWx")
                            intent.putExtra("agency", "1")
                            startActivity(intent)
                        }
                    }
                }.build(getSupportFragmentManager())
            }
        })


        // Every choice opens SectorSendUserActivity, and the choices differ only in the Int extra
        // "type", which equals the chosen position (1 to 4).
        binding.imSend.setOnClickListener({
            GroupSendDialogFragment { position ->
                when (position) {
                    1 -> {
                        val intent =
                            Intent(this@GroupSendActivity, SectorSendUserActivity::class.java)
                        intent.putExtra("type", 1)
                        startActivity(intent)
                    }

                    2 -> {
                        val intent =
                            Intent(this@GroupSendActivity, SectorSendUserActivity::class.java)
                        intent.putExtra("type", 2)
                        startActivity(intent)
                    }

                    3 -> {
                        val intent =
                            Intent(this@GroupSendActivity, SectorSendUserActivity::class.java)
                        intent.putExtra("type", 3)
                        startActivity(intent)
                    }

                    4 -> {
                        val intent =
                            Intent(this@GroupSendActivity, SectorSendUserActivity::class.java)
                        intent.putExtra("type", 4)
                        startActivity(intent)
                    }
                }
            }.build(getSupportFragmentManager())
        })
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerview.setLayoutManager(linearLayoutManager)
        mGroupSendAdapter = GroupSendAdapter(R.layout.item_group_send, mbean)
        binding.recyclerview.setAdapter(mGroupSendAdapter)

        // Both handlers close their indicator after a fixed 1000 ms delay, whatever the request
        // returns. Load more increments page before fetching, so page 2 is appended. Refresh sets
        // page back to 1, so the list is replaced.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshLayout.finishLoadMore(1000)
                page++
                getList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(1000)
                page = 1
                getList()
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getList() {

        // PageCollector turns load more off when a page comes back empty. Turning it back on
        // before each request lets load more work again after a refresh.
        binding.refreshLayout.setEnableLoadMore(true)

        // 启动协程
        lifecycleScope.launch {
            // onCompletion runs upstream of catch, so the loading dialog is dismissed on both
            // success and failure before the error dialog is shown. Each parsed GroupSendEntity
            // goes to PageCollector.
            RxHttp
                .get(ApiUrlConfig.groupSendList())
                .add("page", page)
                .toFlow<GroupSendEntity>()
                .onStart {
                    LoadingDialogHelper.show()
                }
                .onCompletion {
                    LoadingDialogHelper.dismiss()
                }
                .catch { throwable ->
                    // 处理异常
                    showThrowableHttpDialog(throwable)
                }
                .collect(PageCollector(this@GroupSendActivity))
        }
    }

    /**
     * Because page is reset on every resume, coming back from any composer screen reloads the list
     * from the first page.
     */
    public override fun onResume() {
        super.onResume()
        page = 1
        getList()
    }
}
