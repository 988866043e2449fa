/*
 * Applies one page of the group-send list response to GroupSendActivity. It reads and changes the
 * activity's page, mbean, binding and adapter directly. If the response code is anything other
 * than 1, nothing changes.
 */
package com.selvovel.healthlittle.ui.management.groupsend

import android.view.View
import common.ResponseUtils
import com.selvovel.healthlittle.entity.GroupSendEntity
import kotlinx.coroutines.flow.FlowCollector

class PageCollector(private val activity: GroupSendActivity) : FlowCollector<GroupSendEntity> {
    override suspend fun emit(value: GroupSendEntity) {
        updateList(value)
    }

    private suspend fun updateList(response: GroupSendEntity) {
        if (ResponseUtils.getCode(response) != 1) return
        val data = response.data
        val deviceList = if (data != null) data.res else null
        // An empty first page hides the list and shows the empty view. An empty later page, for
        // example page 3, keeps the rows already shown and only turns load more off.
        if (deviceList == null || deviceList.isEmpty()) {
            if (activity.page == 1) {
                activity.binding.recyclerview.setVisibility(View.GONE)
                activity.binding.isempty.setVisibility(View.VISIBLE)
            }
            activity.binding.refreshLayout.setEnableLoadMore(false)
            return
        }
        activity.binding.recyclerview.setVisibility(View.VISIBLE)
        activity.binding.isempty.setVisibility(View.GONE)
        // On page 1 the old rows are cleared, so a refresh does not duplicate entries. Later pages
        // append to the existing rows.
        if (activity.page == 1) {
            activity.mbean.clear()
        }
        activity.mbean.addAll(deviceList)
        if (activity.mGroupSendAdapter != null) {
            activity.mGroupSendAdapter!!.notifyDataSetChanged()
        }
    }
}
