/*
 * Takes one page of service results and writes it into the activity's list: on success it records
 * the requested page, then fills the RecyclerView or shows the empty view. It shares the page,
 * adapter and binding state with the activity, so the page field is set before the first-page
 * check reads it.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.view.View
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.FlowCollector

class InquiryResultCollector(
    private val activity: GroupMembersInfoActivity,
    private val pageNo: Int
) : FlowCollector<GroupMembersInfoActivity.ServiceData> {

    override suspend fun emit(value: GroupMembersInfoActivity.ServiceData) {
        // Non-success responses change nothing, so the previous page number stays in place.
        if (value.isSuccess() == 1) {
            activity.page = pageNo
            if (value.data != null && !value.data!!.isEmpty()) {
                activity.binding.rc.visibility = View.VISIBLE
                activity.binding.empty.visibility = View.GONE
                // The first page replaces the adapter, later pages append to it
                if (activity.page == 1) {
                    val mPatientServiceAdapter = GroupMembersInfoActivity.PatientServiceAdapter(
                        R.layout.item_group_members_service, value.data!!
                    )
                    activity.mPatientServiceAdapter = mPatientServiceAdapter
                    activity.binding.rc.adapter = mPatientServiceAdapter
                } else {
                    activity.mPatientServiceAdapter?.addData(value.data!!)
                }
            } else {
                if (activity.page == 1) {
                    activity.binding.rc.visibility = View.GONE
                    activity.binding.empty.visibility = View.VISIBLE
                }
                // A null or empty page turns off load-more, but only an empty first page swaps in
                // the empty view.
                activity.binding.refreshLayout.setEnableLoadMore(false)
            }
        }
    }
}
