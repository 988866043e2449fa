/*
 * Loads one inquiry patient's details and binds them into the activity's header: photo, name, the
 * two time labels, and the chat and call buttons. Request errors go to the activity's HTTP dialog
 * through catch. Only a successful response with non-null data changes the screen. Each completed
 * fetch reassigns the stored itt field and both click listeners.
 */
package com.selvovel.healthlittle.ui.manage.group

import android.content.Intent
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.library.im.group.page.GroupChatActivity
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.PermissionUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import rxhttp.RxHttp
import rxhttp.toFlow

class PatientDetailTask(
    private val id: String,
    private val activity: GroupMembersInfoActivity
) {
    suspend fun run() {
        // Sends the patient id as the inquiry_user_id form field of a postEncryptForm request.
        RxHttp.postEncryptForm(Api.patientDetail)
            .add("inquiry_user_id", id)
            .toFlow<GroupMembersInfoActivity.PatientData>()
            .catch { activity.showThrowableHttpDialog(it) }
            .collect { data ->
                if (data.isSuccess() == 1 && data.data != null) {
                    activity.itt = data.data!!
                    GlideUtils.ImageLoader(activity, data.data!!.patient_image, activity.binding.iv, true)
                    activity.binding.name.text = StrUtil.toStr(data.data!!.name)
                    activity.binding.time1.text = "报到时间：" + StrUtil.toStr(data.data!!.create_time)
                    activity.binding.time2.text = "应复诊时间：" + StrUtil.toStr(data.data!!.follow_time, "暂无")
                    activity.binding.im.setOnClickListener {
                        // With no tag, the button opens the group chat for this patient's chat_id;
                        // otherwise it only closes the activity.
                        if (StrUtil.isEmpty(activity.tag)) {
                            activity.startActivity(Intent(activity, GroupChatActivity::class.java).apply {
                                putExtra("chat_id", data.data!!.chat_id)
                            })
                        } else {
                            activity.finish()
                        }
                    }
                    activity.binding.tel.setOnClickListener {
                        // ClickUtil.interval gates repeated taps, and the call itself runs only
                        // after PermissionUtil.phone reports that the permission was granted.
                        if (!ClickUtil.interval()) {
                            return@setOnClickListener
                        }
                        PermissionUtil.phone(activity, object : PermissionUtil.XXPermissionsResult {
                            override fun onGranted() {
                                activity.tel(data.data!!)
                            }
                        })
                    }
                }
            }
    }
}
