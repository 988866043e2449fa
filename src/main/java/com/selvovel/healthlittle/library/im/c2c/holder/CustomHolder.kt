/*
 * Renders custom instant messages whose UTF-8 JSON payload names one of a fixed set of system
 * notice types as a full-size system card, and leaves every other message showing the item's own
 * views. Each bind first removes the card from the last bind, which is kept in mSystemView, and
 * makes every root child visible again, because recycled holders keep the changes from the last
 * bind. A new card hides those children and takes their place. Tapping the card reads the ext text
 * from the payload and hands the parsed result to the current activity, if one exists. initView
 * sets up msgContentFrame.
 */
package com.selvovel.healthlittle.library.im.c2c.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.AppManager
import com.selvovel.healthlittle.base.BaseApplication
import com.selvovel.healthlittle.entity.SystemInfo
import com.selvovel.healthlittle.library.im.group.model.MessageInfo
import com.selvovel.healthlittle.library.push.ParseNotificationMessage
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.tencent.imsdk.v2.V2TIMMessage

import java.util.Date

import kotlin.text.Charsets

import org.json.JSONObject

/**
 * 自定义消息的ViewHolder
 */
class CustomHolder(itemView: View) : ContentHolder(itemView) {
    private var mMessageInfo: MessageInfo? = null
    private var mPosition = 0
    private var mSystemView: View? = null

    override fun initView() {
        msgContentFrame = itemView.findViewById<FrameLayout>(R.id.msg_content_fl)
        // The text layout is inflated only into an empty frame, so calling initView again does not
        // add a second copy.
        if (msgContentFrame?.childCount == 0) {
            View.inflate(rootView.context, R.layout.message_adapter_content_text, msgContentFrame)
        }
    }

    /**
     * 消息的主内容显示
     */
    override fun layoutViews(msg: MessageInfo?, position: Int) {
        mMessageInfo = msg
        mPosition = position
        // Any failure here, such as bad JSON, a missing field or a root view that is not a
        // RelativeLayout, is swallowed. After bad JSON or a missing field the item shows its own
        // views, as reset first.
        try {
            // Holders are recycled, so the card from the previous bind is taken out before
            // deciding what this message shows.
            mSystemView?.let { (rootView as RelativeLayout).removeView(it) }
            // Shows again the children that addItemView hid on an earlier bind.
            for (i in 0 until (rootView as RelativeLayout).getChildCount()) {
                (rootView as RelativeLayout).getChildAt(i).setVisibility(View.VISIBLE)
            }
            if (mMessageInfo != null && mMessageInfo!!.timMessage != null)
            {
                if (mMessageInfo!!.timMessage!!.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)
                {
                    val customElem = mMessageInfo!!.timMessage!!.getCustomElem()
                    val data = customElem.data
                    // Invalid JSON throws here and the outer catch ends the bind, which leaves the
                    // reset views showing.
                    val jsonObject = JSONObject(String(data, Charsets.UTF_8))
                    // optString gives an empty string for a missing key, so a payload without
                    // "type" is skipped by the check below.
                    val type = jsonObject.optString("type")
                    val content = jsonObject.optString("content")

                    if (!StrUtil.isEmpty(type)) {
                        val inflater = LayoutInflater.from(BaseApplication.getInstance())
                        when (type) {
                            "SysMessage", "Service_system_going", "Withdraw", "Not_approved", "Doctor_system", "Patient_prescription", "Refund_system", "Currency", "Doctor_system_erorr", "Withdrawal_system_erorr", "Gauge_system", "Service_system", "Withdrawal_system", "Prescription_system" -> {
                                // If content cannot be turned into a SystemInfo, the exception is
                                // swallowed and no card is added.
                                val systemInfo: SystemInfo = Gson().fromJson(content, SystemInfo::class.java)
                                val orderInfoView = inflater.inflate(R.layout.message_adapter_system, null, false)
                                val name = orderInfoView.findViewById<TextView>(R.id.name)
                                val time = orderInfoView.findViewById<TextView>(R.id.time)
                                val buyTime = orderInfoView.findViewById<TextView>(R.id.buy_time)
                                val buyText = orderInfoView.findViewById<TextView>(R.id.buy_content)
                                val rl = orderInfoView.findViewById<LinearLayout>(R.id.rl)
                                name.text = StrUtil.toStr(systemInfo.title)
                                // msgTime is in seconds and Date needs milliseconds, so
                                // 1,700,000,000 becomes 1,700,000,000,000.
                                time.text = DateTimeUtil.getTimeFormatText(Date(mMessageInfo!!.msgTime * 1000))
                                buyTime.text = StrUtil.toStr(systemInfo.time)
                                buyText.text = "提醒内容：" + systemInfo.content
                                rl.setOnClickListener {
                                    try {
                                        // Ext is read first, and the lowercase ext is used only
                                        // when Ext is empty.
                                        var ext = systemInfo.Ext
                                        if (StrUtil.isEmpty(ext)) {
                                            ext = systemInfo.ext
                                        }
                                        if (!StrUtil.isEmpty(ext)) {
                                            // When both fields are empty the tap does nothing. The
                                            // activity is looked up only when the callback runs,
                                            // not when the card is bound.
                                            ParseNotificationMessage.getOfflineMessageContainerBean(
                                                ext
                                            ) { offlineMessage ->
                                                val activity: Activity? = AppManager.sAppManager.getCurrentActivity()
                                                if (activity != null)
                                                {
                                                    ParseNotificationMessage.parseOfflineMessage(activity, offlineMessage, 1)
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                                addItemView(orderInfoView)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception)
        {

        }
    }

    /**
     * Every child of the root is hidden so only the new card shows; the card of an earlier bind
     * was already removed in layoutViews.
     */
    private fun addItemView(orderInfoView: View) {
        val childCount: Int = (rootView as RelativeLayout).getChildCount()
        for (i in 0 until childCount) {
            (rootView as RelativeLayout).getChildAt(i).setVisibility(View.GONE)
        }
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        (rootView as RelativeLayout).removeView(orderInfoView)
        (rootView as RelativeLayout).addView(orderInfoView, params)
        // Stored so the next layoutViews can remove this card before binding another message.
        mSystemView = orderInfoView
    }
}
