package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import utils.ResponseUtils
import utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.AgencyAdapter
import com.selvovel.healthlittle.dialog.dialogcustom.CustomDialogBuilder
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.ChatServerInfoEntity
import com.selvovel.healthlittle.entity.ContactEntity
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.toFlow
import rxhttp.wrapper.param.RxHttp

/**
 * 处理好友列表请求结果，并为列表设置点击与长按事件
 */
class ContactCollector(
    private val activity: AgencyActivity,
    private val page: Int,
) : FlowCollector<ContactEntity> {

    override suspend fun emit(value: ContactEntity) {
        handleContacts(value)
    }


    /**
     * Any result code other than 1 leaves the list and empty view unchanged.
     */
    private suspend fun handleContacts(value: ContactEntity) {
        if (ResponseUtils.resultCode(value) == 1) {
            val data = value.data
            // An empty later page changes nothing. An empty page 1 shows the empty view, but the
            // search bar is hidden only when the filter is empty, so a search with no match can
            // still be edited.
            if (data == null || data.size == 0) {
                if (page == 1) {
                    val filter3 = activity.binding.etSearch.text.toString()
                    activity.binding.initRc.visibility = View.GONE
                    if (StringUtils.isEmpty(filter3)) {
                        activity.binding.rlSearch.visibility = View.GONE
                    }
                    activity.binding.isempty.visibility = View.VISIBLE
                }
            } else {
                activity.binding.initRc.visibility = View.VISIBLE
                activity.binding.isempty.visibility = View.GONE

                // Page 1 builds a new adapter over mdata and rebinds both listeners. Later pages
                // extend mdata and notify the existing adapter.
                if (page == 1) {
                    activity.mdata.clear()
                    activity.mdata.addAll(data)
                    activity.mAdapter = AgencyAdapter(R.layout.item_patienttype, activity.mdata)
                    activity.binding.initRc.adapter = activity.mAdapter
                    // Positions given to both listeners index into activity.mdata, so mdata must
                    // stay in step with what the adapter shows.
                    activity.mAdapter?.setOnItemChildLongClickListener { adapter,
                                                                         view, position,
                        ->
                        showDeleteDialog(activity, adapter, view, position)
                    }
                    activity.mAdapter?.setOnItemChildClickListener { adapter,
                                                                     view, position,
                        ->
                        onItemChildClick(activity, adapter, view, position)
                    }
                } else {
                    activity.mdata.addAll(data)
                    activity.mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        private fun showDeleteDialog(activity: AgencyActivity,
                                     adapter: BaseQuickAdapter<*, *>, view: View, position: Int,
        ): Boolean { // 长按事件,删除此条数据
            // Returning false reports the long click as not consumed.
            CustomDialogBuilder(activity).build().setMessage("是否删除患者？")
                .setPositiveButton("确定") { view -> deleteContact(activity, position, view) }
                .setNegativeButton("取消") { view -> onDeleteCancel(view) }.show()
            return false
        }

        @JvmStatic
        private fun deleteContact(activity: AgencyActivity, position: Int, view: View) {
            // The position is fixed when the row is long-pressed. The id is read from mdata only
            // when confirm is tapped.
            activity.lifecycleScope.launch {
                RxHttp.postForm(ApiUrlConfig.deleteContactUrl())
                    .add("id", activity.mdata.get(position).id)
                    .toFlow<BaseEntity>()
                    .onStart { LoadingDialogHelper.show() }
                    .onCompletion { LoadingDialogHelper.dismiss() }
                    .catch { e -> activity.showThrowableHttpDialog(e) }
                    .collect(DeleteResultCollector(activity, position))
            }
        }

        @JvmStatic
        private fun onDeleteCancel(view: View) {
        }

        @JvmStatic
        private fun onItemChildClick(activity: AgencyActivity,
                                     adapter: BaseQuickAdapter<*, *>, view: View, position: Int,
        ) {
            val id = view.id
            // The avatar opens remark editing with the row's fields as extras. Tapping the content
            // requests chat info first, and ChatInfoCollector opens the chat only on success.
            if (id == R.id.ivAvatar) { //修改备注和标签
                val intent = Intent(activity, RemarkActivity::class.java)
                intent.putExtra("peer", activity.mdata[position].unionid)
                intent.putExtra("name", activity.mdata[position].inquiry_name)
                intent.putExtra("image", activity.mdata[position].headimgurl)
                intent.putExtra("agency", activity.mdata[position].agency)
                activity.startActivity(intent)
            } else if (id == R.id.content) {
                activity.lifecycleScope.launch {
                    RxHttp.postForm(ApiUrlConfig.chatServerInfoUrl())
                        .add("unionid", activity.mdata[position].unionid)
                        .add("id", activity.mdata[position].id)
                        .add("agency", activity.mdata[position].agency.toString())
                        .toFlow<ChatServerInfoEntity>()
                        .onStart { LoadingDialogHelper.show() }
                        .onCompletion { LoadingDialogHelper.dismiss() }
                        .catch { e -> activity.showThrowableHttpDialog(e) }
                        .collect(ChatInfoCollector(activity))
                }
            }
        }
    }
}
