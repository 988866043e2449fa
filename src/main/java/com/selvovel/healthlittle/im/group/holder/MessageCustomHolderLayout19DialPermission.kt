/*
 * Permission callback that opens the system dialer with a fixed number when the permission is
 * granted.
 */
package com.selvovel.healthlittle.im.group.holder

import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.selvovel.healthlittle.utils.PermissionUtil

class MessageCustomHolderLayout19DialPermission(
    private val activity: AppCompatActivity
) : PermissionUtil.XXPermissionsResult {
    override fun onGranted() {
        // ACTION_DIAL only fills in the dialer, so the user still has to confirm the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + "4000000000")
        activity.startActivity(intent)
    }
}
