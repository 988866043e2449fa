package com.selvovel.healthlittle.im.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * 消息长按的横向菜单，显示在锚点View上方
 */
class PopupList(private val context: Context) {

    private var popupWindow: PopupWindow? = null
    private var listener: PopupListListener? = null

    // 关闭原因：0 点外部关闭，1 点击菜单，2 倒计时结束，3 改变主题
    private var hideCode = 0

    fun show(anchorView: View, popupList: List<PopModel>, popupListListener: PopupListListener) {
        listener = popupListListener
        if (popupList.isEmpty() || !popupListListener.showPopupList(anchorView, anchorView, 0)) {
            return
        }
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.background = GradientDrawable().apply {
            setColor(Color.parseColor("#CC000000"))
            cornerRadius = dp(6f)
        }
        for (model in popupList) {
            val item = TextView(context)
            item.text = model.actionName
            item.setTextColor(Color.WHITE)
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            item.gravity = Gravity.CENTER
            val padding = dp(10f).toInt()
            item.setPadding(padding, padding, padding, padding)
            item.setOnClickListener {
                popupListListener.onPopupListClick(model)
                hidePopupListWindow(1)
            }
            layout.addView(item)
        }
        val window = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = true
        window.setOnDismissListener {
            popupWindow = null
            listener?.onHide(hideCode)
        }
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        hideCode = 0
        popupWindow = window
        window.showAsDropDown(anchorView, (anchorView.width - layout.measuredWidth) / 2,
            -(anchorView.height + layout.measuredHeight))
        popupListListener.onShow()
    }

    fun hidePopupListWindow(hide: Int) {
        hideCode = hide
        popupWindow?.dismiss()
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

    interface PopupListListener {
        fun showPopupList(adapterView: View, contextView: View, contextPosition: Int): Boolean
        fun onPopupListClick(model: PopModel)
        fun onShow()
        fun onHide(i: Int)
    }
}
