/*
 * Places plain text on the system clipboard and then reads the primary clip back, so the returned
 * string is what the clipboard holds after the write.
 */
package com.selvovel.healthlittle.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

//复制信息到剪贴板
object CopyUtil {

    /**
     * 拷贝字符串
     * @param copyStr 需要拷贝的文字
     */
    fun copy(
        copyStr: String,
        context: Context
    ): String {
        val clipboardManager: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        val clipData = ClipData.newPlainText("示例应用", copyStr);
        clipboardManager.setPrimaryClip(clipData)
        // This local shadows the parameter; when no primary clip exists, an empty string goes
        // through StrUtil.toStr.
        val copyStr = if (clipboardManager.hasPrimaryClip()) {
            clipboardManager.primaryClip?.getItemAt(0)?.text.toString()
        } else {
            ""
        }
        return StrUtil.toStr(copyStr)
    }
}
