/*
 * Shows the phone number in a dialog whose positive button opens the dialer with that number and
 * whose negative button has an empty handler.
 */
package com.selvovel.healthlittle.ui.conversation.chat

import android.content.Intent
import android.net.Uri
import android.view.View

import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog

fun GroupChatActivity.showTelDialog(tel:String){
    CommonDialog(this).builder()
        .setTitle("隐私电话")
        .setContent(tel)
        .setPositiveButton("拔打", View.OnClickListener {
            // ACTION_DIAL only pre-fills the dialer, so no call permission is needed and the user
            // still places the call.
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$tel")
            intent.data = data
            startActivity(intent)

        })
        .setNegativeButton("取消",View.OnClickListener {})
        .show()
}
