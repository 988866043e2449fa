/*
 * A FlexboxLayout with wrapping turned on, so labels flow onto new lines. setLabels removes all
 * children and builds one FrameLayout per item, each holding a single styled TextView whose text
 * comes from the LabelTextProvider. The click listener is read when a label is tapped, so it may
 * be set before or after the labels.
 */
package com.selvovel.healthlittle.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.selvovel.healthlittle.R

/**
 * Labels that wrap over lines, each a FrameLayout holding its text. A tap reports the label, its
 * data and position.
 */
class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    fun interface LabelTextProvider<T> {
        fun getLabelText(label: FrameLayout, position: Int, data: T): CharSequence
    }

    fun interface OnLabelClickListener {
        fun onLabelClick(label: FrameLayout?, data: Any?, position: Int)
    }

    private var listener: OnLabelClickListener? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener?) {
        this.listener = listener
    }

    /**
     * Text labels; the one equal to defaultLabel (an "add" entry) is drawn in the accent style.
     */
    fun setLabels(labels: List<String>, defaultLabel: String) {
        // The provider restyles matching labels and returns the string itself as the text. Every
        // label equal to defaultLabel gets the accent look, duplicates included.
        setLabels(labels) { label, _, data ->
            if (data == defaultLabel) {
                val text = label.getChildAt(0) as TextView
                text.setTextColor(ContextCompat.getColor(context, R.color.blue))
                text.background = ContextCompat.getDrawable(context, R.drawable.default_label_bg)
            }
            data
        }
    }

    fun <T> setLabels(labels: List<T>?, provider: LabelTextProvider<T>) {
        removeAllViews()
        val density = resources.displayMetrics.density
        // A null list leaves the view empty after removeAllViews.
        labels?.forEachIndexed { position, data ->
            val label = FrameLayout(context)
            val text = TextView(context)
            text.gravity = Gravity.CENTER
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            text.setTextColor(ContextCompat.getColor(context, R.color.c_333333))
            text.background = ContextCompat.getDrawable(context, R.drawable.label_bg)
            // Padding and margins are given in dp and converted to px: at density 3, 12dp becomes
            // 36px and 5dp becomes 15px.
            text.setPadding((12 * density).toInt(), (5 * density).toInt(), (12 * density).toInt(), (5 * density).toInt())
            label.addView(text)
            // The text is set after the TextView is added to the FrameLayout, so a provider can
            // reach it through getChildAt(0).
            text.text = provider.getLabelText(label, position, data)
            label.setOnClickListener { listener?.onLabelClick(label, data, position) }
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.setMargins(0, (5 * density).toInt(), (10 * density).toInt(), (5 * density).toInt())
            addView(label, params)
        }
    }
}
