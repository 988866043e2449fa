/*
 * Answers verification and title questions for the current user held by UserManager. isReal
 * combines the check with navigation: type 1, 4 or 5 passes, type 0 opens CheckResultActivity, and
 * any other type shows RealNameAuthenticationDialog, whose action opens RenZhengActivity.
 * isRealName and isNotReal test the same type set without side effects.
 */
package com.selvovel.healthlittle.utils

import android.content.Context
import com.selvovel.healthlittle.app.config.UserManager
import com.selvovel.healthlittle.dialog.dialogcustom.RealNameAuthenticationDialog
import com.selvovel.healthlittle.ui.renzheng.CheckResultActivity
import com.selvovel.healthlittle.ui.renzheng.RenZhengActivity

object UserUtil {
    fun isReal(content: Context?): Boolean {
        return when (UserManager.user.type) {
            1, 4, 5 -> {
                true
            }
            0 -> {
                ArmsUtils.startActivity(
                    CheckResultActivity::class.java)
                false
            }
            else -> {
                // With a null context no dialog is shown, but false is still returned.
                if (null != content) {
                    RealNameAuthenticationDialog().builder(content) {
                        ArmsUtils.startActivity(RenZhengActivity::class.java)
                    }.show()
                }
                false
            }
        }
    }

    fun isRealName(): Boolean =
        when (UserManager.user.type) {
            1, 4, 5 -> {
                true
            }
            else -> {
                false
            }
        }

    fun isNotReal(): Boolean {
        return !isRealName()
    }

    /**
     * Parses the title as an integer, and values up to 4 count, so "3" gives true and "5" gives
     * false. Text that does not parse as an integer lands in the catch and returns true.
     */
    fun isDoctor(): Boolean {
        return try {
            val title = UserManager.user.title
            if (StrUtil.isEmpty(title)) false else title!!.toInt() <= 4
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Maps codes 1 to 7 to fixed title names. Empty-like values (null, blank or "null") return ""
     * through toStr, and any other text comes back unchanged.
     */
    fun toTitle(title: String? = UserManager.user.title): String {
        if (StrUtil.isEmpty(title)) {
            return StrUtil.toStr(title)
        }
        val result: String = when (title) {
            "1" -> "住院医师"
            "2" -> "主治医师"
            "3" -> "副主任医师"
            "4" -> "主任医师"
            "5" -> "国家心理治疗师"
            "6" -> "国家二级心理咨询师"
            "7" -> "国家三级心理咨询师"
            else -> StrUtil.toStr(title)
        }
        return result
    }
}
