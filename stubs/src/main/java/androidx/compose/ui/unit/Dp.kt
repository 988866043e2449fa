// Stand-in for Compose UI's Dp (androidx.compose.ui.unit): a dp value with the scaling the app uses.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) {
    operator fun times(other: Float): Dp = Dp(value * other)

    override fun toString(): String = "$value.dp"
}
