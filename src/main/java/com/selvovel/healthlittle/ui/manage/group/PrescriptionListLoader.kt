/*
 * Loads one page of a patient's prescription list through an encrypted form POST and applies the
 * result directly to the owning GroupMembersInfoActivity. The loader writes the activity's page,
 * binding views and adapter, and reads its itt field, so that state is shared with the activity. A
 * successful first page replaces the adapter and installs the item click handler, a later page
 * appends to the existing adapter, and an empty page disables load-more. Clicking a pending item
 * chains two requests: it fetches the reminder text, shows a dialog, then sends the reminder SMS.
 * Clicking any other item opens one of two activities.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.ManagementTipDialogFragment
import com.selvovel.healthlittle.entity.BaseEntity
import com.selvovel.healthlittle.entity.CreateInfo
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity
import com.selvovel.healthlittle.ui.home.medicine.health.HealthActivity
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.StrUtil
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

/**
 * The id is sent as inquiry_user_id and is passed on again as "lastid" when an item is opened;
 * page is the page number this loader requests.
 */
class PrescriptionListLoader(
    private val id: String,
    private val page: Int,
    private val activity: GroupMembersInfoActivity,
) {

    /**
     * Only responses whose isSuccess() returns 1 change anything. Start, completion and error
     * handling are delegated to separate hook objects, and only the error hook receives the
     * activity.
     */
    suspend fun load() {
        RxHttp.postEncryptForm(Api.patientPrescriptionData)
            .add("inquiry_user_id", id)
            .add("page", page)
            .toFlow<GroupMembersInfoActivity.PatientPrescriptionData>()
            .onStart(PrescriptionListStart())
            .onCompletion(PrescriptionListCompletion())
            .catch(PrescriptionListCatch(activity))
            .collect { data ->
                if (data.isSuccess() == 1) {
                    // The activity's page is updated only after a successful response, so a failed
                    // request leaves the previously loaded page number in place.
                    activity.page = page
                    // A null list and an empty list both take the else branch below.
                    if (data.data != null && data.data!!.isNotEmpty()) {
                        activity.binding.rc.visibility = View.VISIBLE
                        activity.binding.empty.visibility = View.GONE
                        // Because activity.page was just set to page, this tests the requested
                        // page. A request for page 1 discards the old adapter and builds a new one
                        // from this response.
                        if (activity.page == 1) {
                            activity.mPrescriptionAdapter =
                                GroupMembersInfoActivity.PrescriptionDataAdapter(
                                    R.layout.item_group_members_prescription,
                                    data.data!!
                                )
                            activity.binding.rc.adapter = activity.mPrescriptionAdapter
                            // The listener is attached only when the adapter is created on page 1.
                            // Later pages are appended to that same adapter, so their rows also
                            // use it, and position indexes into the adapter's whole current data.
                            activity.mPrescriptionAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                val item =
                                    activity.mPrescriptionAdapter?.getItem(position)!!
                                // A status of 0 starts the reminder flow only when remindBtnShow
                                // is 1; otherwise the click does nothing.
                                if (item.status == 0) {
                                    if (item.remindBtnShow == 1) {
                                        // Fetch the reminder text, then let the user confirm sending the reminder SMS
                                        activity.lifecycleScope.launch {
                                            // Both reminder requests send remind_type "1", and
                                            // both send the clicked item's id as remind_id.
                                            RxHttp.postEncryptForm(Api.getRemindText)
                                                .add("remind_id", item.id)
                                                .add("remind_type", "1")
                                                .toFlow<RemindTextDataEntity>()
                                                .onStart(ReminderTextStart())
                                                .onCompletion(ReminderTextCompletion())
                                                .catch(ReminderTextCatch(activity))
                                                .collect { result ->
                                                    if (result.isSuccess() == 1 && result.data != null) {
                                                        // The dialog is built only when the text request
                                                        // succeeded with non-null data. Its trailing lambda
                                                        // sends the SMS using smsCode from that response, so
                                                        // the send depends on the first request's result.
                                                        ManagementTipDialogFragment(
                                                            result.data!!
                                                        ) {
                                                            activity.lifecycleScope.launch {
                                                                // The send request gets its own coroutine in the
                                                                // activity's lifecycleScope. Its collector receives
                                                                // the clicked position along with the activity.
                                                                RxHttp.postEncryptForm(
                                                                    Api.sendRemindSms
                                                                )
                                                                    .add("remind_id", item.id)
                                                                    .add("remind_type", "1")
                                                                    .add(
                                                                        "smsCode",
                                                                        result.data!!.smsCode
                                                                    )
                                                                    .add(
                                                                        "ordernumber",
                                                                        item.ordernumber
                                                                    )
                                                                    .toFlow<BaseEntity>()
                                                                    .onStart(SmsSendStart())
                                                                    .onCompletion(SmsSendCompletion())
                                                                    .catch(SmsSendCatch(activity))
                                                                    .collect(SmsSendCollector(activity, position))
                                                            }
                                                        }.build(activity.supportFragmentManager)
                                                    }
                                                }
                                        }
                                    }
                                } else {
                                    // For any status other than 0, nothing happens while
                                    // activity.itt is null, because both branches read chat_id and
                                    // unionid from it.
                                    if (activity.itt != null) {
                                        // An order_class of 1 opens HealthActivity. Every other
                                        // value opens CreatePrescriptionActivity with the item's
                                        // prescription_id.
                                        if (item.order_class == 1) {
                                            val intent =
                                                Intent(
                                                    activity,
                                                    HealthActivity::class.java
                                                )
                                            // The extras mix values from itt and the item with
                                            // fixed markers: from is "Quick" and source is 1.
                                            intent.putExtra("from", "Quick")
                                            intent.putExtra("chat_home", activity.itt!!.chat_id)
                                            intent.putExtra("user", activity.itt!!.unionid)
                                            intent.putExtra("agency", item.agency)
                                            intent.putExtra("lastid", id)
                                            intent.putExtra("source", 1)
                                            activity.startActivity(intent)
                                        } else {
                                            // The same fields are packed into a CreateInfo rather
                                            // than into separate extras, tagged with stateSource
                                            // 29.
                                            val createInfo = CreateInfo()
                                            createInfo.id = item.prescription_id
                                            createInfo.unionid = activity.itt!!.unionid
                                            createInfo.lastid = id
                                            createInfo.chat_home = activity.itt!!.chat_id
                                            createInfo.stateSource = 29
                                            createInfo.agency = item.agency
                                            createInfo.patient_name =
                                                StrUtil.toStr(
                                                    activity.itt!!.name
                                                )
                                            val intent =
                                                Intent(
                                                    activity,
                                                    CreatePrescriptionActivity::class.java
                                                )
                                            // The cast selects the Serializable overload of
                                            // putExtra. It throws ClassCastException at runtime if
                                            // CreateInfo does not implement Serializable.
                                            intent.putExtra("createInfo", createInfo as Serializable)
                                            activity.startActivity(intent)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Later pages are appended. If no adapter exists yet, for example
                            // because page 1 never succeeded, the safe call drops this data.
                            activity.mPrescriptionAdapter?.addData(data.data!!)
                        }
                    } else {
                        // The empty view replaces the list only on page 1, so an empty later page
                        // keeps the rows already shown.
                        if (activity.page == 1) {
                            activity.binding.rc.visibility = View.GONE
                            activity.binding.empty.visibility = View.VISIBLE
                        }
                        // Load-more is switched off after any empty page, including an empty first
                        // page, and nothing in this loader turns it back on.
                        activity.binding.refreshLayout.setEnableLoadMore(false)
                    }
                }
            }
    }
}
