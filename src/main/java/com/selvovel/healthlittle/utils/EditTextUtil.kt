/*
 * Sets an EditText's text and, for non-empty text, moves the cursor to its end; a null EditText is
 * ignored.
 */
package com.selvovel.healthlittle.utils

import android.widget.EditText

object EditTextUtil {
    /**
     * 输入框的文字改变后自动移到输入框尾部
     */
    fun toEnd(etStr:String?,et:EditText?){
        et?.let {
            if (StrUtil.isEmpty(etStr))
            {
                it.setText("")
            }else{
                it.setText(etStr)
                it.setSelection(it.length())
            }
        }
    }
}
