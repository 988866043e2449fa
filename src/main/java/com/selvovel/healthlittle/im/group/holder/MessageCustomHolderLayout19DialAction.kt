/*
 * Stateless function object that calls PermissionUtil.phone with the given activity and a
 * MessageCustomHolderLayout19DialPermission callback built for that same activity.
 */
package com.selvovel.healthlittle.im.group.holder

import androidx.appcompat.app.AppCompatActivity

import com.selvovel.healthlittle.utils.PermissionUtil

object MessageCustomHolderLayout19DialAction : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        PermissionUtil.phone(
            activity,
            MessageCustomHolderLayout19DialPermission(
                activity
            )
        )
    }

}
