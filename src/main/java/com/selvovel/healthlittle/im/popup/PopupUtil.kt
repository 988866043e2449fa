/*
 * Shares one popup list that hides itself after a countdown. Call create() to clear old state and
 * build a fresh PopupList, then setPopupListener() if needed, then show(). The popup's own
 * callbacks start the timer, forward clicks and clear all state when it hides.
 */
package com.selvovel.healthlittle.im.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import com.selvovel.healthlittle.im.popup.PopupList.PopupListListener
import com.selvovel.healthlittle.utils.ClickUtil

object PopupUtil {

    /**
     * Null until create(). rest() clears it, so show() and changeUI() do nothing between a hide
     * and the next create().
     */
    private var mPop: PopupList? = null

    /**
     * Counts the seconds the popup has been shown. Each timer tick adds one.
     */
    private var time = 0
    private var TIME_COUNT = 10
    private var mCdTimer: CountDownTimer? = null

    private var anchorView: View? = null
    private var popupItemList: List<PopModel>? = null
    private var mListener: PopupListener? = null

    fun changeUI() {
        mPop?.hidePopupListWindow(3)
    }

    internal fun rest() {
        time = 0
        mPop = null
        anchorView = null
        popupItemList = null
        mListener = null
        stopTime()
    }

    internal fun stopTime() {
        mCdTimer?.cancel()
        mCdTimer = null
    }


    /**
     * Resets first, so a timer or listener left over from an earlier popup cannot act on the new
     * one.
     */
    fun create(context: Context): PopupUtil {
        rest()
        mPop = PopupList(context)
        return this
    }

    fun setPopupListener(popListener: PopupListener): PopupUtil {
        mListener = popListener
        return this
    }

    /**
     * @param mView 弹窗依附的锚点View
     * @param popupList
     * @param times 倒计时开始的时间
     */
    fun show(mView: View, popupList: List<PopModel>, times: Int = 0) {
        anchorView = mView
        popupItemList = popupList
        mPop?.show(mView, popupList, object : PopupListListener {
            override fun showPopupList(
                adapterView: View,
                contextView: View, contextPosition: Int
            ): Boolean {
                return true
            }

            override fun onPopupListClick(model: PopModel) {
                // A click is forwarded only when ClickUtil.shake() allows it. The timer stops
                // first, so the popup is not also hidden by the countdown.
                if (ClickUtil.shake()) {
                    stopTime()
                    mListener?.onPopupListClick(model)
                }
            }

            override fun onShow() {
                // Cancels any earlier timer so only one runs. With times = 3 the new timer lasts
                // (10 - 3) * 1000 = 7000 ms and ticks once per second.
                mCdTimer?.cancel()
                mCdTimer = (object :
                    CountDownTimer((TIME_COUNT - times) * 1000L, 1000) {
                    override fun onTick(l: Long) {
                        time += 1
                    }

                    override fun onFinish() {
                        mCdTimer?.cancel()
                        // Sets time to 10 whatever TIME_COUNT holds.
                        time = 10
                        mPop?.hidePopupListWindow(hide = 2)
                    }
                })
                mCdTimer?.start()
            }

            // Any hide clears everything, including the listener, so create() must run again
            // before the next show().
            override fun onHide(i: Int) {
                rest()
            }

        })
    }

    interface PopupListener {
        fun onPopupListClick(model: PopModel)
    }
}
