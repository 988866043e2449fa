/*
 * Posts the id and type as an encrypted form to the doctor-visit endpoint and acts on the single
 * DoctorVisitEntity result through the given GroupChatActivity. A failed request shows an error
 * dialog. A success with data adds a message head labelled with name, and a success without data
 * shows a toast.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.entity.DoctorVisitEntity
import com.selvovel.healthlittle.utils.ToastUtils
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class DoctorVisitRequest(
    private val id: String,
    private val type: Int,
    private val activity: GroupChatActivity,
    private val name: String
) {

    suspend fun run() {
        RxHttp.postEncryptForm(Api.CHAT_DOCTORVISIT)
            .add("id", id)
            .add("type", type)
            .toFlow<DoctorVisitEntity>()
            .onStart {
            }.onCompletion {
            }.catch {
                // Only this error path dismisses loading, because the start and completion hooks
                // are empty.
                activity.dismissLoading()
                activity.showThrowableHttpDialog(it)
            }.collect {
                if (isSuccess(it) == 1) {
                    if (it.data != null) {
                        // The launch runs on a new main-thread scope and is not awaited, so run
                        // can return before the head is added.
                        CoroutineScope(Dispatchers.Main)
                            .launch {
                                activity.addMessageHead(name)
                            }
                    } else {
                        ToastUtils.showToast("无问诊内容")
                    }
                } else {
                    activity.showHttpError(it)
                }
            }
    }
}
