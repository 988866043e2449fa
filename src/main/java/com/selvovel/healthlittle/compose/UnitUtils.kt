package com.selvovel.healthlittle.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import kotlin.math.roundToInt

@Composable
fun xDp(value: Dp): Dp {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val i = ((screenWidthDp / 375f) * 10000).roundToInt()
    // Widths of 600–839dp scale by 1.3, widths of 840dp and up by 1.5, and narrower widths stay
    // unchanged. For example, 10.dp on a 700dp-wide screen gives 13.dp.
    return when (screenWidthDp) {
        in 600..839 -> {
            value * 1.3f
        }
        in 840 .. Int.MAX_VALUE -> {
            value * 1.5f
        }
        else -> value
    }
}

@Composable
fun xSp(value: TextUnit): TextUnit {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val i = when (screenWidthDp) {
        in 600..839 -> {
            value.value * 1.3f
        }

        in 840..Int.MAX_VALUE -> {
            value.value * 1.5f
        }

        else -> value.value
    }
    // Keeps the original unit type, so only the magnitude is scaled.
    return TextUnit(i, value.type)
}
