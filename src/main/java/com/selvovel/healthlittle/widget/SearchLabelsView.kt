/*
 * Fills a wrapping flex layout with one inflated label per item. The caller's provider supplies
 * each label's text, and the stored click listener receives the taps.
 */
package com.selvovel.healthlittle.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.selvovel.healthlittle.databinding.SearchLabelTextBinding

/**
 * Search words or categories as labels that wrap over lines (each from search_label_text, its text
 * in tv_label). A tap reports the label, its data and position.
 */
class SearchLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    fun interface LabelTextProvider<T> {
        fun getLabelText(label: View, position: Int, data: T): CharSequence
    }

    fun interface OnLabelClickListener {
        fun onLabelClick(label: View, data: Any?, position: Int)
    }

    private var listener: OnLabelClickListener? = null

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setOnLabelClickListener(listener: OnLabelClickListener?) {
        this.listener = listener
    }

    /**
     * Every call first removes all children, so a new list replaces the old labels, and a null
     * list leaves the view empty.
     */
    fun <T> setLabels(labels: List<T>?, provider: LabelTextProvider<T>) {
        removeAllViews()
        labels?.forEachIndexed { position, data ->
            val binding = SearchLabelTextBinding.inflate(LayoutInflater.from(context), this, false)
            val label = binding.root
            binding.tvLabel.text = provider.getLabelText(label, position, data)
            // The listener is read when the tap happens, so one set after setLabels still receives
            // clicks.
            label.setOnClickListener { listener?.onLabelClick(label, data, position) }
            addView(label)
        }
    }
}
