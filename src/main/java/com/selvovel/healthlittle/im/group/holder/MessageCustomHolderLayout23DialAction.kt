/*
 * Calls PermissionUtil.phone with the given activity and a
 * MessageCustomHolderLayout23DialPermission callback built for that activity.
 */
package com.selvovel.healthlittle.im.group.holder

import androidx.appcompat.app.AppCompatActivity

import com.selvovel.healthlittle.utils.PermissionUtil

object MessageCustomHolderLayout23DialAction : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        PermissionUtil.phone(activity, MessageCustomHolderLayout23DialPermission(activity))
    }
}
