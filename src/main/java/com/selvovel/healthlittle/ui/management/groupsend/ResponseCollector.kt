/*
 * Receives each parsed patient-list page from the search flow and writes it into the owning
 * activity's shared fields and views. emit passes each value to handleResponse. handleResponse
 * drops any response whose code is not 1, then either replaces the list (page 1) or appends to it
 * (later pages). It reads and writes the activity's mdata, appoint_unionid, select_all, total and
 * total1 directly, so it depends on the activity still being alive when it runs. On page 1 it also
 * builds a new SectorAdapter, whose row click handler keeps appoint_unionid, each row's isShow
 * flag and the confirm-button count in step.
 */
package com.selvovel.healthlittle.ui.management.groupsend

import android.view.View

import util.ResponseUtils
import util.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.SectorAdapter
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.SctorUserEntitiy

import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector : FlowCollector<SctorUserEntitiy> {

    /**
     * The page number this response was requested for: 1 means replace the list and rebuild the
     * adapter, anything else means append.
     */
    private var page : Int
    private var patient_name : String
    private var activity : SectorSendUserActivity
    constructor(patient_name:String, activity: SectorSendUserActivity,page:Int){
        this.page = page
        this.patient_name = patient_name
        this.activity = activity
    }


    override suspend fun emit(value: SctorUserEntitiy) {
        handleResponse(value)
    }


    private fun handleResponse(t: SctorUserEntitiy) {
        // A response with any code other than 1 changes nothing, not even the empty view or the
        // select-all button.
        if (ResponseUtils.code(t) != 1) return
        // The select-all button is hidden while a name filter is in effect. For example, a name of
        // "" shows it, and "Li" hides it.
        if (!StringUtils.isEmpty(patient_name)) {
            activity.binding.tvRight.visibility = View.GONE
        } else {
            activity.binding.tvRight.visibility = View.VISIBLE
        }
        if (t.data == null) {
            MsgTips.show("暂无数据")
            return
        }
        // The server-side total is stored for the select-all button, which copies it into total1,
        // and for the submit check in select-all mode.
        activity.total = t.data!!.total
        val data: MutableList<SctorUserEntitiy.DataBean.Bean>? = t.data!!.list
        // An empty page 1 swaps the list for the empty view. An empty later page returns without
        // touching the rows already shown.
        if (data == null || data.size == 0) {
            if (page == 1) {
                activity.binding.initRc.visibility = View.GONE
                activity.binding.isempty.visibility = View.VISIBLE
            }
            return
        }
        activity.binding.initRc.visibility = View.VISIBLE
        activity.binding.isempty.visibility = View.GONE
        if (page == 1) {
            activity.mdata.clear()
            activity.mdata.addAll(data)
            // In select-all mode, appoint_unionid lists ids left out, so a row is ticked when its
            // id is absent. With ids a, b, c and a list of [b], a and c are ticked and b is not.
            if (activity.select_all == 1) {
                for (j in activity.mdata.indices) {
                    var current = activity.mdata[j].id

                    var flag = false
                    for (m in 0 until activity.appoint_unionid.size) {
                        if (current == activity.appoint_unionid.get(m)) {
                            flag = true
                        }
                    }

                    activity.mdata.get(j).isShow = !flag
                }
            } else {
                // Outside select-all mode, appoint_unionid lists the chosen ids, so ticks picked
                // before a new search or refresh are restored on the reloaded rows.
                for (j in activity.mdata.indices) {
                    var current = activity.mdata[j].id
                    var flag = false
                    for (m in 0 until activity.appoint_unionid.size) {
                        if (current == activity.appoint_unionid.get(m)) {
                            flag = true
                        }
                    }
                    activity.mdata.get(j).isShow = flag
                }
            }
            activity.mAdapter = SectorAdapter(R.layout.sector_item, activity.mdata)
            activity.binding.initRc.adapter = activity.mAdapter
            // Only clicks on the child view R.id.setor change the selection.
            activity.mAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (view.getId() == R.id.setor) {
                    // A ticked row in select-all mode is being unticked, so its id joins the
                    // left-out list and the count drops. For example, 120 becomes 119. Clicking it
                    // again reverses both.
                    if (activity.select_all == 1) {
                        if (activity.mdata.get(position).isShow) {
                            activity.appoint_unionid.add(activity.mdata.get(position).id)
                            activity.total1 = activity.total1 - 1
                        } else {
                            activity.appoint_unionid.remove(activity.mdata.get(position).id)
                            activity.total1 = activity.total1 + 1
                        }
                    } else {
                        // Outside select-all mode, ticking a row adds its id and raises the count,
                        // and unticking removes the id and lowers the count.
                        if (!activity.mdata.get(position).isShow) {
                            //选中
                            activity.appoint_unionid.add(activity.mdata.get(position).id)
                            activity.total1 = activity.total1 + 1
                        } else {
                            activity.appoint_unionid.remove(activity.mdata.get(position).id)
                            activity.total1 = activity.total1 - 1
                        }

                    }
                    // The flag is flipped only after the branches above, because they decide add
                    // or remove from the old value.
                    activity.mdata.get(position).isShow = !activity.mdata.get(position).isShow
                    // The button shows the count only when it is non-zero, for example "确认(3)".
                    if (activity.total1 == 0) {
                        activity.binding.sumit.text = "确认"
                    } else {
                        activity.binding.sumit.text = "确认(" + activity.total1 + ")"
                    }
                    activity.mAdapter?.notifyDataSetChanged()
                }
            })
        } else {
            // Later pages are appended to mdata, and the adapter built for page 1 is notified
            // instead of being rebuilt.
            activity.mdata.addAll(data)
            // In select-all mode, after a later page is added, every row is marked unless its id
            // is in the left-out list.
            if (activity.select_all == 1) {
                for (j in activity.mdata.indices) {
                    activity.mdata.get(j).isShow = !activity.appoint_unionid.contains(activity.mdata.get(j).id)
                }
            }
            activity.mAdapter?.notifyDataSetChanged()
        }
    }



}
