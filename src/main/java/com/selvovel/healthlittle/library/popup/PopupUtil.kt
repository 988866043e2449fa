/*
 * Keeps one popup list at a time behind a singleton. create() clears all state and builds a new
 * PopupList, setPopupListener() stores the item-click callback, and show() anchors the list to a
 * view. When the list appears, a countdown timer is started that hides it on finish. Any hide runs
 * rest(), which drops the popup, the listener and the timer, so the next popup needs create() and
 * setPopupListener() again, in that order.
 */
package com.selvovel.healthlittle.library.popup

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import com.selvovel.healthlittle.utils.ClickUtil

object PopupUtil {

    //任何操作之后，10秒后弹窗自动消失
    private var TIME_COUNT = 10
    private var time = 0

    /**
     * Null until create(), so show() and changeUI() do nothing before create() or after a hide.
     */
    private var mPop: PopupList? = null
    private var anchorView: View? = null
    private var popupItemList: List<PopModel>? = null
    private var mCdTimer: CountDownTimer? = null


    /** 改变主题*/
    fun changeUI() {
        mPop?.hidePopupListWindow(3)
    }

    /**
     * Called from create() and from every onHide, so a listener set before show() is lost once the
     * popup closes.
     */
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

    //--------------------------------------------- 分割线 ----------------------------------------------

    fun create(context: Context): PopupUtil {
        // Stopping the old timer first keeps it from firing later and hiding the newly created
        // popup through mPop.
        rest()
        mPop = PopupList(context)
        return this
    }

    //--------------------------------------------- 分割线 ----------------------------------------------

    private var mListener: PopupListener? = null

    /**
     * Must come after create(), because create() runs rest() and clears mListener.
     */
    fun setPopupListener(popListener: PopupListener): PopupUtil {
        mListener = popListener
        return this
    }

    /**
     * @param mView 传递过来的view
     * @param popupList 数据
     * @param times 特殊处理，上次显示弹窗的时间  用时间单位
     */
    fun show(mView: View, popupList: List<PopModel>, times: Int = 0) {
        anchorView = mView
        popupItemList = popupList
        mPop?.show(mView, popupList, object : PopupList.PopupListListener {

            override fun showPopupList(adapterView: View, contextView: View, contextPosition: Int): Boolean = true

            override fun onPopupListClick(model: PopModel) {
                // Forwards only when ClickUtil.shake() returns true; the timer is stopped first so
                // the popup is not auto-hidden while the listener runs.
                if(ClickUtil.shake()){
                    stopTime()
                    mListener?.onPopupListClick(model)
                }

            }

            override fun onShow() {
                //弹窗开启CountDownTimer
                //弹窗隐藏时时，取消
                mCdTimer?.cancel()
                // Duration is (10 - times) seconds, for example times = 3 gives a 7000 ms timer
                // ticking each second.
                mCdTimer = object : CountDownTimer((TIME_COUNT - times) * 1000.toLong(), 1000.toLong()) {

                    override fun onFinish() {
                        mCdTimer?.cancel()

                        time = 10
                        mPop?.hidePopupListWindow(2)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        time++
                    }
                }
                mCdTimer?.start()
            }

            override fun onHide(type: Int) {
                // Every hide path, whether from the timer, changeUI() or the list itself, ends
                // here and clears all shared state.
                rest()
            }
        })
    }

    //--------------------------------------------- 接口 ----------------------------------------------

    /** 条目点击事件*/
    interface PopupListener {
        fun onPopupListClick(model: PopModel)//条目点击回调
    }
}
