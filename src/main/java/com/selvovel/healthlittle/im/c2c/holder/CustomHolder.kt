/*
 * Draws a chat row whose message carries a custom element: a JSON payload with "type" and
 * "content" keys. When the type is one of the listed system kinds, "content" is parsed with Gson
 * into SystemInfo. A system card is then inflated, filled and laid over the row, and the row's own
 * children are hidden. systemView records that card, so each later layoutViews call on a recycled
 * holder removes it and shows the children again before it draws anything. Any failure while
 * parsing or building the card is caught, and the row then stays in its reset state.
 */
package com.selvovel.healthlittle.im.c2c.holder

import android.app.Activity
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
import com.selvovel.healthlittle.im.modules.MessageInfo
import com.selvovel.healthlittle.push.ParseNotificationMessage
import com.selvovel.healthlittle.utils.AbStrUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.tencent.imsdk.v2.V2TIMMessage

import java.util.Date

import org.json.JSONObject

/**
 * 同问诊人消息Holder 自定义消息Holder类型
 */
class CustomHolder(itemView: View) : ContentHolder(itemView) {
    /**
     * Both are set on every layoutViews call.
     */
    private  var  messageInfo: MessageInfo? = null
    private  var  messagePosition = 0
    /**
     * Holds the card from the last addItemView call, so a recycled holder can detach it before it
     * is bound to another message.
     */
    private  var  systemView: View? = null

    override fun initView() {
        msgContentFrame = itemView.findViewById(R.id.msg_content_fl)
        // The text layout is inflated only into an empty frame, so calling initView again does not
        // stack a second copy.
        if (msgContentFrame != null && msgContentFrame!!.childCount == 0) {
            View.inflate(rootView.context, R.layout.message_adapter_content_text, msgContentFrame)
        }
    }

    override fun layoutViews(info: MessageInfo?, position: Int) {
        messageInfo = info
        messagePosition = position
        // Undoes the last bind: the old card is removed and every child is made visible again.
        // Without this, a reused row could still hide its normal content after an earlier system
        // card had set it GONE.
        systemView?.let { (rootView as RelativeLayout).removeView(it) }
        for (i in 0 until (rootView as RelativeLayout).childCount) {
            (rootView as RelativeLayout).getChildAt(i).visibility = View.VISIBLE
        }
        var timMessage: V2TIMMessage? = info?.timMessage
        // With a null info or a null message, the row stays reset and nothing is drawn.
        if (info == null || timMessage ==  null) return
        // Only custom elements are drawn here; any other type returns with the row's own views shown.
        if (timMessage.elemType === V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {

            // Null data, bad JSON or a Gson failure all end in the empty catch below, and no card
            // is added.
            try {
                val data: ByteArray? = info.timMessage.customElem.data
                val dataStr: String = String(data!!, Charsets.UTF_8)
                var jsonObject = JSONObject(dataStr)
                // optString returns an empty string for a missing key, so a payload without "type"
                // draws nothing.
                var businessID: String = jsonObject.optString("type")
                var content: String = jsonObject.optString("content")
                if (!AbStrUtil.isEmpty(businessID)) {
                    val inflater = LayoutInflater.from(BaseApplication.getInstance())
                    // A non-empty type that is not listed below matches no branch, and the row
                    // keeps its own views.
                    val view: View?
                    when (businessID) {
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
                        "Prescription_system",
                            -> {
                            // The "content" value is itself a JSON string and is parsed a second
                            // time here.
                            val systemInfo: SystemInfo = Gson().fromJson(content, SystemInfo::class.java)

                            // The card is inflated without a parent; addItemView gives it
                            // RelativeLayout params that match the parent.
                            view = inflater.inflate(R.layout.message_adapter_system, null, false)
                            val tvText = view.findViewById<TextView>(R.id.name)
                            val timeText = view.findViewById<TextView>(R.id.time)
                            val buytime = view.findViewById<TextView>(R.id.buy_time)
                            val buycontent = view.findViewById<TextView>(R.id.buy_content)
                            val click = view.findViewById<LinearLayout>(R.id.rl)
                            tvText.text =
                                AbStrUtil.checkEmptyStr(systemInfo.title)
                            // Date expects milliseconds, so msgTime is scaled from seconds, for
                            // example 1700000000 becomes 1700000000000.
                            timeText.text =
                                DateTimeUtil.getTimeFormatText(
                                    Date(
                                        info.msgTime * 1000
                                    )
                                )
                            buytime.text = AbStrUtil.checkEmptyStr(systemInfo.time)
                            buycontent.text = "提醒内容：${systemInfo.content}"
                            // On a tap, Ext is tried first and ext is the fallback. Only a
                            // non-empty value is handed to ParseNotificationMessage, and any
                            // exception from this is swallowed.
                            click.setOnClickListener {
                                try {
                                    var ext = systemInfo.Ext
                                    if (AbStrUtil.isEmpty(ext)){
                                        ext = systemInfo.ext
                                    }
                                    if (!AbStrUtil.isEmpty(ext)){
                                        ParseNotificationMessage.getOfflineMessageContainerBean(ext) {
                                            messageContainerBean->
                                            val currentActivity: Activity? = AppManager.sAppManager.currentActivity
                                            // If there is no current activity, the tap does
                                            // nothing.
                                            if (currentActivity != null) {
                                                ParseNotificationMessage.parseOfflineMessage(currentActivity, messageContainerBean)
                                            }
                                        }

                                    }
                                } catch (e: java.lang.Exception) {

                                }
                            }
                            // The card is attached only if every step above completed without
                            // throwing.
                            addItemView(view)

                        }
                    }
                }
            } catch (ignored: java.lang.Exception) {
            }
        }
    }



    private fun addItemView(view: View) {
        // rootView must be a RelativeLayout or the casts throw. Every current child is set GONE; the
        // card of an earlier bind was already removed in layoutViews. Removing first lets the same
        // view be re-added without a parent clash.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )

        // 隐藏原有的子布局
        val count: Int = (rootView as RelativeLayout).childCount
        for (i in 0 until count) {
            (rootView as RelativeLayout).getChildAt(i).visibility = View.GONE
        }

//添加bussinessView
        (rootView as RelativeLayout).removeView(view)
        (rootView as RelativeLayout).addView(view, layoutParams)
        // layoutViews reads this value on the next bind to remove the card.
        systemView = view
    }
}
