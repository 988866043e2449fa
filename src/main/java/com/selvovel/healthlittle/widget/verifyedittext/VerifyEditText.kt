/*
 * Builds a horizontal row of one-character numeric EditText boxes and moves focus between them as
 * the user types or deletes. The init block reads the count, spacing, text size, colours and
 * stroke width from XML attributes. It then creates each box with equal weight and a stroked
 * background whose colour follows focus. Each box's watcher and key listener capture its index i
 * and reach neighbours through editTexts, so that list must hold every box in screen order. After
 * each edit, content joins the boxes' text and is passed to the listener.
 */
package com.selvovel.healthlittle.widget.verifyedittext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.widget.edittext.SimpleTextWatcher

/**
 * A row of one-digit boxes for an SMS code (attributes in R.styleable.VerifyEditText). Typing a
 * digit moves on to the next box, delete on an empty box goes back one; the listener hears each
 * change, and isInputComplete tells whether every box holds a digit.
 */
class VerifyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called after every text change in any box, not only when all boxes are filled. Use
     * isInputComplete to tell the difference.
     */
    interface inputCompleteListener {
        fun inputComplete(et: VerifyEditText, content: String)
    }

    private val editTexts = ArrayList<EditText>()
    private var listener: inputCompleteListener? = null
    private var defaultColor = Color.parseColor("#CCCCCC")
    private var focusColor = Color.parseColor("#2684FF")
    /**
     * Stroke width in pixels. The 1dp default gives 3 on a 3.0-density screen.
     */
    private var underlineHeight = dp(1f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        var count = 4
        var space = dp(12f)
        var textSize = 20f
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.VerifyEditText)
            count = a.getInt(R.styleable.VerifyEditText_inputCount, count)
            space = a.getDimensionPixelSize(R.styleable.VerifyEditText_inputSpace, space)
            // getDimension returns pixels, so dividing by scaledDensity turns the value back into
            // sp for setTextSize below. The 20sp default on a scaled density of 3 becomes 60px,
            // and 60 / 3 gives 20 again.
            textSize = a.getDimension(R.styleable.VerifyEditText_mTextSize, sp(textSize)) / resources.displayMetrics.scaledDensity
            defaultColor = a.getColor(R.styleable.VerifyEditText_defaultColor, defaultColor)
            focusColor = a.getColor(R.styleable.VerifyEditText_focusColor, focusColor)
            underlineHeight = a.getDimensionPixelSize(R.styleable.VerifyEditText_underlineHeight, underlineHeight)
            // The TypedArray is returned to the system once every attribute is read.
            a.recycle()
        }
        for (i in 0 until count) {
            val et = EditText(context)
            et.gravity = Gravity.CENTER
            et.inputType = InputType.TYPE_CLASS_NUMBER
            // A box holds at most one character, so more typing in a filled box is dropped rather
            // than spilling into the next box.
            et.filters = arrayOf(InputFilter.LengthFilter(1))
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            et.isSingleLine = true
            // Zero width with weight 1 splits the row evenly. The spacing goes only between boxes,
            // never before the first.
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            if (i > 0) params.leftMargin = space
            et.layoutParams = params
            et.background = underline(defaultColor)
            et.setOnFocusChangeListener { v, hasFocus ->
                v.background = underline(if (hasFocus) focusColor else defaultColor)
            }
            et.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // A non-empty box moves focus to the next box. The last box, where i equals
                    // size - 1, keeps focus. Clearing a box never moves focus forward.
                    if (!s.isNullOrEmpty() && i < editTexts.size - 1) {
                        editTexts[i + 1].requestFocus()
                    }
                    listener?.inputComplete(this@VerifyEditText, content)
                }
            })
            // Delete on an already empty box clears the previous box and focuses it, so each press
            // steps back one digit. Returning true consumes the key. On the first box (i == 0) the
            // key falls through to normal handling.
            et.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    et.text.isEmpty() && i > 0
                ) {
                    editTexts[i - 1].setText("")
                    editTexts[i - 1].requestFocus()
                    true
                } else {
                    false
                }
            }
            // Added in creation order, so the index i each listener captured matches this box's
            // position in editTexts.
            editTexts.add(et)
            addView(et)
        }
    }

    fun setInputCompleteListener(listener: inputCompleteListener?) {
        this.listener = listener
    }

    /**
     * The digits typed so far, in box order.
     */
    val content: String
        get() = editTexts.joinToString("") { it.text.toString() }

    /**
     * True only when each box holds a character. With 4 boxes and 3 filled it is false.
     */
    val isInputComplete: Boolean
        get() = editTexts.all { it.text.isNotEmpty() }

    /**
     * A transparent fill with a stroke of underlineHeight pixels in the given colour.
     */
    private fun underline(color: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(Color.TRANSPARENT)
        drawable.setStroke(underlineHeight, color)
        return drawable
    }

    /**
     * Converts dp to pixels, truncating any fraction.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
