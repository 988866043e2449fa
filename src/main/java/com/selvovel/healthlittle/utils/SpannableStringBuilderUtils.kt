/*
 * Each method builds a SpannableStringBuilder, appends the text pieces in order and sets a span
 * over the characters each piece added, then puts the result into the TextView. Colors given as
 * strings go through parseColor, so a null or malformed color falls back to #333333 instead of
 * throwing. The label-value and number-unit helpers follow this append-then-span pattern.
 * groupMembersDrugSplicing instead writes the label and the value into two separate views.
 */
package com.selvovel.healthlittle.utils

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/**
 * Builds styled texts: runs of colored, optionally clickable pieces, and "label: value" pairs.
 */
object SpannableStringBuilderUtils {

    /**
     * One piece of text in the given color (#RRGGBB); isClick makes it a link.
     */
    class DataBean(var isClick: Boolean, var text: String, var color: String)

    /**
     * Tells which piece (its index in the list) was tapped.
     */
    fun interface SpanChickResult {
        fun onResultClick(clickPoint: Int, view: View)
    }

    fun spannableString(tv: TextView, list: List<DataBean>, result: SpanChickResult? = null) {
        val builder = SpannableStringBuilder()
        list.forEachIndexed { index, bean ->
            val start = builder.length
            builder.append(bean.text)
            val end = builder.length
            val color = parseColor(bean.color)
            if (bean.isClick) {
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // index is the piece's position in the whole list, counting the pieces
                        // that are not clickable.
                        result?.onResultClick(index, widget)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Replaces the default link look, so the piece keeps its own color and has
                        // no underline.
                        ds.color = color
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Without LinkMovementMethod the ClickableSpans get no taps; it is set even when no piece
        // is clickable.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = builder
    }

    /**
     * A bold number followed by a smaller unit, e.g. "12" + "/30%".
     */
    fun append(tv: TextView?, number: String?, unit: String?) {
        tv ?: return
        val builder = SpannableStringBuilder(StrUtil.toStr(number))
        // Bold covers only the number, because this span is set before the unit is appended.
        builder.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = builder.length
        builder.append(StrUtil.toStr(unit))
        // The unit is 12dp, since the second argument makes the size density-independent; the
        // number keeps the view's own text size.
        builder.setSpan(AbsoluteSizeSpan(12, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = builder
    }

    /**
     * A grey label followed by a dark value, e.g. "报到时间:" + "2024-01-01".
     */
    fun labelValueAppend(tv: TextView?, label: String?, value: String?) {
        labelValue(tv, label, value, "#999999", "#333333")
    }

    /**
     * An amount followed by a smaller unit, e.g. "20" + "元".
     */
    fun cardAppend(tv: TextView?, money: String?, unit: String?) {
        tv ?: return
        val builder = SpannableStringBuilder(StrUtil.toStr(money))
        val start = builder.length
        builder.append(StrUtil.toStr(unit))
        builder.setSpan(AbsoluteSizeSpan(12, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = builder
    }

    fun groupMembersServiceAppend(tv: TextView?, label: String?, value: String?) {
        labelValue(tv, label, value, "#999999", "#333333")
    }

    fun groupMembersDrugAppend(tv: TextView?, label: String?, value: String?) {
        labelValue(tv, label, value, "#999999", "#333333")
    }

    /**
     * The label in its own view and the value in another, for values that wrap over lines.
     */
    fun groupMembersDrugSplicing(titleTv: TextView?, label: String?, tv: TextView?, value: String?) {
        titleTv?.text = StrUtil.toStr(label)
        tv?.text = StrUtil.toStr(value)
    }

    private fun labelValue(tv: TextView?, label: String?, value: String?, labelColor: String, valueColor: String) {
        tv ?: return
        val builder = SpannableStringBuilder(StrUtil.toStr(label))
        builder.setSpan(ForegroundColorSpan(parseColor(labelColor)), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val start = builder.length
        builder.append(StrUtil.toStr(value))
        builder.setSpan(ForegroundColorSpan(parseColor(valueColor)), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = builder
    }

    /**
     * Color.parseColor throws on null or on a string it cannot parse, such as "333333" without the
     * #, and the catch turns that into the default dark grey.
     */
    private fun parseColor(color: String?): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.parseColor("#333333")
    }
}
