package com.selvovel.healthlittle.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.selvovel.healthlittle.R

/**
 * Long text shown shrunk to a few lines (etv_MaxLinesOnShrink, default 3); a tap expands it and a
 * second tap shrinks it again (etv_EnableToggle, default on).
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var maxLinesOnShrink = 3
    private var expanded = false

    init {
        var enableToggle = true
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
            maxLinesOnShrink = a.getInteger(R.styleable.ExpandableTextView_etv_MaxLinesOnShrink, maxLinesOnShrink)
            enableToggle = a.getBoolean(R.styleable.ExpandableTextView_etv_EnableToggle, enableToggle)
            a.recycle()
        }
        maxLines = maxLinesOnShrink
        if (enableToggle) {
            setOnClickListener {
                expanded = !expanded
                maxLines = if (expanded) Int.MAX_VALUE else maxLinesOnShrink
            }
        }
    }
}
