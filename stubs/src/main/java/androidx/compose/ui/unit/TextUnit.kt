// Stand-in for Compose UI's TextUnit and TextUnitType (androidx.compose.ui.unit): a text size value with its unit.
package androidx.compose.ui.unit

class TextUnit(val value: Float, val type: TextUnitType) {
    override fun equals(other: Any?): Boolean = other is TextUnit && other.value == value && other.type == type

    override fun hashCode(): Int = 31 * value.hashCode() + type.hashCode()

    override fun toString(): String = "$value $type"
}

@JvmInline
value class TextUnitType(private val type: Int) {
    override fun toString(): String = when (this) {
        Sp -> "Sp"
        Em -> "Em"
        else -> "Unspecified"
    }

    companion object {
        val Unspecified = TextUnitType(0)
        val Sp = TextUnitType(1)
        val Em = TextUnitType(2)
    }
}
