/*
 * Draws a chat row for one message and, when the message is an IM custom element whose JSON "type"
 * is in a fixed set, replaces it with a system notice card. layoutViews first removes any card
 * added by an earlier bind and shows the row's own children again. It then parses the element's
 * bytes as JSON and reads the "content" string into a SystemInfo. It inflates a card from that and
 * passes it to addItemView, which hides every other child and keeps the card in mSystemLayout for
 * the next bind to remove. Tapping the card hands the notice's offline payload to
 * ParseNotificationMessage, which opens it on the current activity. Any parse or view error leaves
 * the plain row showing.
 */
package com.selvovel.healthlittle.ui.conversation.c2c.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.SystemInfo
import com.selvovel.healthlittle.im.push.ParseNotificationMessage
import com.selvovel.healthlittle.ui.conversation.group.model.MessageInfo
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.Date
import org.json.JSONObject

// 自定义类型消息展示holder
class CustomHolder(itemView: View) : ContentHolder(itemView) {

    private var mMessageInfo: MessageInfo? = null
    private var mPosition = 0
    private var mSystemLayout: View? = null

    override fun initView() {
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
        if (msgContentFrame != null) {
            // Inflates the text content layout only when the frame is empty, so it is not added
            // twice.
            if (msgContentFrame!!.childCount == 0) {
                View.inflate(rootView.context, R.layout.message_adapter_content_text, msgContentFrame)
            }
        }
    }

    override fun layoutViews(msg: MessageInfo?, position: Int) {
        mMessageInfo = msg
        mPosition = position
        val layout = rootView as RelativeLayout
        // The row may have been reused after showing a card, so the old card is removed and the
        // hidden children are restored before anything else.
        mSystemLayout?.let { layout.removeView(it) }
        for (i in 0 until layout.childCount) {
            layout.getChildAt(i).visibility = View.VISIBLE
        }
        if (msg == null) {
            return
        }
        val timMessage = msg.timMessage
        // 2 为自定义消息
        if (timMessage != null && timMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            val customType: String
            try {
                // The custom data bytes are decoded as UTF-8, Kotlin's default for
                // String(ByteArray), then parsed as a JSON object. Malformed data throws and ends
                // in the outer catch.
                val eMessage = String(mMessageInfo!!.timMessage.customElem.data)
                val `object` = JSONObject(eMessage)
                customType = `object`.optString("type")
                val content = `object`.optString("content")
                if (StrUtil.isEmpty(customType)) {
                    return
                }

                val inflater = LayoutInflater.from(BaseApplication.instance)

                // Only the listed types are drawn as a system card; any other type returns with
                // the row's own views shown.
                when (customType) {
                    "SysMessage",
                    "Service_system_going",
                    "Withdraw",
                    "Not_approved",
                    "Doctor_system",
                    "Patient_prescription",
                    "Refund_system",
                    "Currency",
                    "Doctor_system_erorr",
                    "Withdrawal_system_erorr",
                    "Gauge_system",
                    "Service_system",
                    "Withdrawal_system",
                    "Prescription_system" -> {
                    }

                    else -> return
                }

                // The "content" field is itself a JSON string and is parsed a second time into
                // SystemInfo.
                val systemInfo = Gson().fromJson(content, SystemInfo::class.java)

                val systemLayout = inflater.inflate(R.layout.message_adapter_system, null, false)

                val name = systemLayout.findViewById<TextView>(R.id.name)
                val time = systemLayout.findViewById<TextView>(R.id.time)
                val buyTime = systemLayout.findViewById<TextView>(R.id.buy_time)
                val buyContent = systemLayout.findViewById<TextView>(R.id.buy_content)
                val rl = systemLayout.findViewById<LinearLayout>(R.id.rl)

                name.text = StrUtil.toStr(systemInfo.title)
                // msgTime is in seconds, and the Date needs milliseconds; for example, 1,000
                // becomes 1,000,000.
                time.text = DateTimeUtil.getTimeFormatText(Date(msg.msgTime * 1000))
                buyTime.text = StrUtil.toStr(systemInfo.time)
                buyContent.text = "提醒内容：" + systemInfo.content
                rl.setOnClickListener { v ->
                    try {
                        // The upper-case Ext field is preferred, and the lower-case ext is used
                        // only when Ext is empty.
                        var offlineJson = systemInfo.Ext
                        if (StrUtil.isEmpty(offlineJson)) {
                            offlineJson = systemInfo.ext
                        }
                        if (!StrUtil.isEmpty(offlineJson)) {
                            ParseNotificationMessage.getOfflineMessageContainerBean(offlineJson) { containerBean ->
                                val activity = AppManager.sAppManager.currentActivity
                                if (activity != null) {
                                    ParseNotificationMessage.parseOfflineMessage(
                                        activity,
                                        containerBean,1)
                                }
                            }

                        }
                    } catch (e: Exception) {

                    }

                }
                // Called last, so an exception earlier in this block never leaves the row's
                // children hidden without a card.
                addItemView(systemLayout)

            } catch (e: Exception) {
            }

        }
    }

    private fun addItemView(view: View) {

        val layout = rootView as RelativeLayout

        val count = layout.childCount
        for (i in 0 until count) {
            // Every existing child is hidden so only the new card shows; the card of an earlier
            // bind was already removed in layoutViews.
            layout.getChildAt(i).visibility = View.GONE
        }
        // -1 is MATCH_PARENT, so the card fills the row.
        val params = RelativeLayout.LayoutParams(-1, -1)
        // This does nothing unless the view is already a child of the layout; it prevents adding
        // the same view twice.
        layout.removeView(view)
        layout.addView(view, params)
        mSystemLayout = view

    }

}
