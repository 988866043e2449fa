/*
 * The four directions an ArrowView can point its tip toward.
 */
package com.selvovel.healthlittle.widget

enum class ArrowDirection {
    RIGHT,  // →
    LEFT,   // ←
    TOP,    // ↑
    BOTTOM  // ↓
}
