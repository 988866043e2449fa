package com.selvovel.healthlittle.ui.management.fenzu

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import util.ResponseUtils
import util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selvovel.healthlittle.R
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
 * Applies one contact-list response to the activity. The page it was built with decides whether to
 * replace or append.
 */
class ContactCollector(private val activity: HospitalizationActivity, private val page: Int) :
    FlowCollector<ContactEntity> {

    override suspend fun emit(value: ContactEntity) {
        handleContacts(value)
    }

    private suspend fun handleContacts(entity: ContactEntity) {
        val code = ResponseUtils.checkResult(entity)
        // Only code 1 updates the screen. Any other code leaves the current list as it is.
        if (code == 1) {
            if (!entity.data.isNullOrEmpty()) {
                activity.binding.initRc.visibility = View.VISIBLE
                activity.binding.isempty.visibility = View.GONE
                // Page 1 clears mdata and builds a new adapter with its listeners. Later pages
                // append to mdata and notify the existing adapter.
                if (page == 1) {
                    activity.mdata.clear()
                    activity.mdata.addAll(entity.data)
                    // The adapter is built over mdata. Appends here and removals in
                    // DeletePatientCollector change mdata, then call notifyDataSetChanged.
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
                // An empty later page changes nothing and keeps the loaded rows. Only an empty
                // first page shows the empty view.
                if(page==1){
                    activity.binding.initRc.visibility = View.GONE
                    // The search bar is hidden only when there is no query, so a search with no
                    // results can still be edited.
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
         * Long-pressing an item child opens a delete confirmation. Returning false reports the
         * long click as not consumed.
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
            return false
        }

        /**
         * position is the one captured at long-press time. The id is read from mdata when the
         * coroutine runs.
         */
        private fun deletePatient(activity: HospitalizationActivity, position: Int, view: View) {
            activity.lifecycleScope.launch {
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

        /**
         * Cancel needs no extra action.
         */
        private fun onDialogCancel(view: View) {}

        /**
         * Tapping content fetches chat server info, then opens the chat. Tapping the avatar opens
         * RemarkActivity with that row's details.
         */
        private fun onItemChildClick(
            activity: HospitalizationActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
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
