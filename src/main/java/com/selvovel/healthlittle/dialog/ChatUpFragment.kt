/*
 * Collects three follow-up settings and posts them as a follow-up request for the chat in `info`.
 * Those settings are a contact type, a duration and a start time. Each row opens its own picker,
 * and the picker's callback writes the chosen value into that row's TextView. The start-time
 * picker also stores a separate value in the `time` field. On confirm, the TextViews and `time`
 * are read back, checked for emptiness and sent in one encrypted form POST. A successful reply is
 * passed to `cll` as its message text, and the dialog closes.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.entity.TCREntity
import com.selvovel.healthlittle.ui.conversation.group.model.ChatInfo
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.healthlittle.utils.isSuccess
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow

class ChatUpFragment(
    private val info: ChatInfo = ChatInfo(),
    private val cll: (str: String) -> Unit = {}
) : BaseDialogFragment() {

    // The same two labels are shown in the type picker and compared on confirm to choose the
    // numeric type.
    private val type1 = "电话形式"
    private val type2 = "视频形式"
    // Value handed back by the time picker alongside the displayed text; it is sent as start_time
    // and must be non-empty before submitting.
    var time = ""

    fun build(manager: FragmentManager?): ChatUpFragment {
        if (manager != null) {
            // Shows the dialog only when it is not already on screen, so repeated calls do not
            // stack copies.
            if (dialog == null || !dialog!!.isShowing) {
                show(manager, "DrugExcessiveDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_chat_up, container)
        val tv1 = view.findViewById<TextView>(R.id.tv1)
        view.findViewById<RelativeLayout>(R.id.item1).setOnClickListener {
            activity?.let {
                // The picker reports index 0 for the first label and anything else for the second,
                // so only 0 selects type1.
                BottomTwoSelectDialogFragment(type1, type2) {
                    if (it == 0) {
                        tv1.text = type1
                    } else {
                        tv1.text = type2
                    }
                }.build(it.supportFragmentManager)
            }
        }
        val tv2 = view.findViewById<TextView>(R.id.tv2)
        view.findViewById<RelativeLayout>(R.id.item2).setOnClickListener {
            activity?.let {
                // The entered text goes straight into tv2 and is later sent unchanged as duration.
                EtServiceNumDialogFragment(5, 1440, "5", "设置随访时长(5~1440)分钟") {
                    tv2.text = it
                }.build(it.supportFragmentManager)
            }
        }
        val tv3 = view.findViewById<TextView>(R.id.tv3)
        view.findViewById<RelativeLayout>(R.id.item3).setOnClickListener {
            activity?.let {
                // The picker returns two values: time2 is shown to the user, and time1 is kept in
                // the field for the request.
                ArmsUtils.showTimeSelect30Days(it as AppCompatActivity) { time1, time2 ->
                    tv3.text = time2
                    time = time1
                }
            }
        }
        view.findViewById<RelativeLayout>(R.id.del).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.sure).setOnClickListener {
            val type = tv1.text.toString()
            if (StrUtil.isEmpty(type)) {
                return@setOnClickListener
            }
            val time = tv2.text.toString()
            if (StrUtil.isEmpty(time)) {
                return@setOnClickListener
            }
            val time3 = tv3.text.toString()
            if (StrUtil.isEmpty(time3)) {
                return@setOnClickListener
            }
            if (StrUtil.isEmpty(this.time)) {
                return@setOnClickListener
            }
            // Only an exact match with type1 gives 1; any other non-empty text, including the
            // type2 label, gives 2.
            val typeNum = if (type1 == type) 1 else 2
            // Running in lifecycleScope cancels the request if the fragment is destroyed before
            // the reply arrives.
            lifecycleScope.launch {
                RxHttp.postEncryptForm(Api.followUp)
                    .add("patient_id", info.lastid)
                    .add("duration", time)
                    .add("start_time", this@ChatUpFragment.time)
                    .add("type", typeNum)
                    .add("chat_id", info.id)
                    .toFlow<TCREntity>()
                    .onStart {
                        Loading.showLoad()
                    }
                    .onCompletion {
                        // onCompletion also runs on error or cancellation, so the loading
                        // indicator is hidden in every case.
                        Loading.hideLoad()
                    }
                    .catch {
                        // Errors are shown as a message only; the callback is not called and the
                        // dialog stays open.
                        NetworkUtil.showMessage(it)
                    }
                    .collect {
                        // Any reply where isSuccess() is not 1 is ignored, leaving the dialog open
                        // without feedback from here.
                        if (it.isSuccess() == 1) {
                            cll(StrUtil.toStr(it.msg))
                            dismiss()
                        }
                    }
            }
        }
        return view
    }
}
