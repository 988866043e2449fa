package com.selvovel.healthlittle.widget.edittext.textFilter

import android.text.InputFilter

/**
 * Input filters built from handlers; genFilters gives them in the order they were added (each works
 * on what the one before let through).
 */
class InputFilterHelper private constructor(private val handlers: List<InputFilter>) {

    class Builder {
        internal val handlers = ArrayList<InputFilter>()

        fun addHandler(handler: InputFilter): Builder = apply { handlers.add(handler) }
    }

    fun genFilters(): Array<InputFilter?> = handlers.toTypedArray()

    companion object {
        @JvmStatic
        fun build(builder: Builder): InputFilterHelper = InputFilterHelper(ArrayList(builder.handlers))
    }
}
