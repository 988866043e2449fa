package com.selvovel.healthlittle.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

/**
 * The on/off switch of the settings screens.
 */
class UiSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.switchStyle
) : Switch(context, attrs, defStyleAttr)
