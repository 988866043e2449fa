/*
 * Turns contact-list responses into list state on the owning activity and wires up the row
 * actions. ContactCollector serves AgencyActivity and HospitalizationContactCollector serves
 * HospitalizationActivity, and both follow the same path. A page-1 response replaces mdata and
 * builds a fresh adapter with click and long-click listeners. A later page appends and notifies
 * the adapter, and an empty page-1 response swaps the list for the empty view. Row clicks start
 * further requests whose results go to ChatInfoCollector or OpenChatCollector. Long clicks confirm
 * a delete whose result goes to DeleteResultCollector or DeletePatientCollector, and both identify
 * the row only by its tapped position in mdata.
 */
package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import utils.ResponseUtils
import utils.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.adapter.AgencyAdapter
import com.selvovel.healthlittle.adapter.PatientTypeAdapter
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
     * A result code other than 1 leaves the list and views as they are.
     */
    private suspend fun handleContacts(value: ContactEntity) {
        if (ResponseUtils.resultCode(value) == 1) {
            val data = value.data
            // An empty response changes the views only for page 1; an empty later page just adds
            // nothing.
            if (data == null || data.size == 0) {
                if (page == 1) {
                    val filter3 = activity.binding.etSearch.text.toString()
                    activity.binding.initRc.visibility = View.GONE
                    // The search bar is hidden only when no filter was typed, so an empty search
                    // result keeps the box available for changing the query.
                    if (StringUtils.isEmpty(filter3)) {
                        activity.binding.rlSearch.visibility = View.GONE
                    }
                    activity.binding.isempty.visibility = View.VISIBLE
                }
            } else {
                activity.binding.initRc.visibility = View.VISIBLE
                activity.binding.isempty.visibility = View.GONE

                // page is the number this collector was built with, not the activity's current
                // field, so each response is placed by the page it answered.
                if (page == 1) {
                    activity.mdata.clear()
                    activity.mdata.addAll(data)
                    // A new adapter is created on every first page, so both listeners have to be
                    // attached again here; later pages reuse the existing adapter.
                    activity.mAdapter = AgencyAdapter(R.layout.item_patienttype, activity.mdata)
                    activity.binding.initRc.adapter = activity.mAdapter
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
                    // Later pages append to the same list the adapter holds and then redraw the
                    // whole list.
                    activity.mdata.addAll(data)
                    activity.mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object {
        /**
         * The confirm button sends the delete for the long-pressed position; the cancel button
         * calls onDeleteCancel, which does nothing.
         */
        @JvmStatic
        private fun showDeleteDialog(activity: AgencyActivity,
                                     adapter: BaseQuickAdapter<*, *>, view: View, position: Int,
        ): Boolean { // 长按事件,删除此条数据
            // Returning true reports the long click as consumed.
            CustomDialogBuilder(activity).build().setMessage("是否删除患者？")
                .setPositiveButton("确定") { view -> deleteContact(activity, position, view) }
                .setNegativeButton("取消") { view -> onDeleteCancel(view) }.show()
            return true
        }

        @JvmStatic
        private fun deleteContact(activity: AgencyActivity, position: Int, view: View) {
            // The row id is read from mdata when the coroutine runs. The same position goes to
            // DeleteResultCollector, which removes that index on success.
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
            // Only two child views react. The avatar opens RemarkActivity with the row's unionid,
            // name, avatar URL and agency. The content area first asks the server for chat info.
            val id = view.id
            if (id == R.id.ivAvatar) { //修改备注和标签
                val intent = Intent(activity, RemarkActivity::class.java)
                intent.putExtra("peer", activity.mdata[position].unionid)
                intent.putExtra("name", activity.mdata[position].inquiry_name)
                intent.putExtra("image", activity.mdata[position].headimgurl)
                intent.putExtra("agency", activity.mdata[position].agency)
                activity.startActivity(intent)
            } else if (id == R.id.content) {
                // agency is sent in its string form; ChatInfoCollector opens the chat only when
                // the result code is 1.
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

/**
 * Plays the same role as ContactCollector for HospitalizationActivity, but it checks the response
 * with ResponseUtils.checkResult, fills rows through PatientTypeAdapter and sends its follow-up
 * requests as GET.
 */
class HospitalizationContactCollector(private val activity: HospitalizationActivity, private val page: Int) :
    FlowCollector<ContactEntity> {

    override suspend fun emit(value: ContactEntity) {
        handleContacts(value)
    }

    private suspend fun handleContacts(entity: ContactEntity) {
        val code = ResponseUtils.checkResult(entity)
        if (code == 1) {
            // isNullOrEmpty covers both a missing and an empty data list in a single test.
            if (!entity.data.isNullOrEmpty()) {
                activity.binding.initRc.visibility = View.VISIBLE
                activity.binding.isempty.visibility = View.GONE
                if (page == 1) {
                    activity.mdata.clear()
                    activity.mdata.addAll(entity.data)
                    activity.mAdapter = PatientTypeAdapter(R.layout.item_patienttype, activity.mdata, 3)
                    activity.binding.initRc.adapter = activity.mAdapter

                    activity.mAdapter?.setOnItemChildLongClickListener { adapter, view, i ->
                        showDeleteConfirm(activity, adapter, view, i)

                    }
                    activity.mAdapter?.setOnItemChildClickListener { adapter, view, i ->
                        onItemChildClick(activity, adapter, view, i)
                    }
                    activity.binding.initRc.adapter = activity.mAdapter
                } else {
                    activity.mdata.addAll(entity.data)
                    activity.mAdapter?.notifyDataSetChanged()
                }
            }else{
                // As in ContactCollector, an empty first page shows the empty view and hides the
                // search bar only when no filter text is present.
                if(page==1){
                    activity.binding.initRc.visibility = View.GONE
                    if (StringUtils.isEmpty(activity.binding.etSearch.text.toString())) {
                        activity.binding.rlSearch.visibility = View.GONE
                    }
                    activity.binding.isempty.visibility = View.VISIBLE

                }
            }
        }
    }

    companion object {
        /**
         * Long-pressing an item child opens a delete confirmation. Returning true reports the
         * long click as consumed.
         */
        private fun showDeleteConfirm(
            activity: HospitalizationActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ): Boolean {
            CustomDialogBuilder(activity).build()
                .setMessage("是否删除患者？")
                .setPositive("确定") { deletePatient(activity, position, it) }
                .setNegative("取消") { onDialogCancel(it) }
                .show()
            return true
        }

        private fun deletePatient(activity: HospitalizationActivity, position: Int, view: View) {
            activity.lifecycleScope.launch {
                // The patient id is taken from the tapped position, and the same position is
                // passed to DeletePatientCollector.
                val id = activity.mdata[position].id
                RxHttp.get(ApiUrlConfig.deletePatientUrl)
                    .add("id", id)
                    .toFlow<BaseEntity>()
                    .onStart {
                        LoadingDialogHelper.show()
                    } .onCompletion{
                        LoadingDialogHelper.hide()
                    }
                    .catch {
                        activity.showThrowableHttpDialog(it)
                    }
                    .collect(DeletePatientCollector(activity,position))
                }
        }

        private fun onDialogCancel(view: View) {}

        private fun onItemChildClick(
            activity: HospitalizationActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // content looks up chat server info and hands the result to OpenChatCollector;
            // ivAvatar opens RemarkActivity with the same four extras that ContactCollector sends.
            when (view.id) {
                R.id.content -> {
                    activity.lifecycleScope.launch {
                        RxHttp.get(ApiUrlConfig.getChatServerUrl)
                            .add("unionid", activity.mdata[position].unionid)
                            .add("id", activity.mdata[position].id)
                            .add("agency", activity.mdata[position].agency.toString())
                            .toFlow<ChatServerInfoEntity>()
                            .onStart {
                                LoadingDialogHelper.show()
                            }.onCompletion{
                                LoadingDialogHelper.hide()
                            }
                            .catch {
                                activity.showThrowableHttpDialog(it)
                            }
                            .collect(OpenChatCollector(activity))

                    }
                }

                R.id.ivAvatar -> {
                    val intent = Intent(activity, RemarkActivity::class.java).apply {
                        putExtra("peer", activity.mdata[position].unionid)
                        putExtra("name", activity.mdata[position].inquiry_name)
                        putExtra("image", activity.mdata[position].headimgurl)
                        putExtra("agency", activity.mdata[position].agency)
                    }
                    activity.startActivity(intent)
                }
            }
        }
    }
}
