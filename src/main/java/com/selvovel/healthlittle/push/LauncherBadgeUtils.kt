/*
 * Sets the unread-count badge on the launcher icon, choosing a per-brand mechanism through
 * BrandUtil. Huawei uses a launcher content provider call, Xiaomi attaches the count to a posted
 * notification by reflection, and Vivo uses a broadcast. Honor, Meizu, Oppo and other brands are
 * left unchanged. Any exception is swallowed, so a failed badge update is silent.
 */
package com.selvovel.healthlittle.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication

/**
 * 描述：华为 、 小米 、vivo 桌面角标未读消息提示
 */
object LauncherBadgeUtils {
    //应用所在包名
    private  var packageName = "com.selvovel.healthlittle"

    //启动activity的类名
    private var className = "com.selvovel.healthlittle.ui.SplashActivity"
    /**
     * Shown as the title of the notification posted for the Xiaomi badge.
     */
    private var contentTitle = "小懂健康"

    /**
     * 华为、 小米、 VIVO 桌面角标适配
     * @param number 显示的数字
     */
    fun launcherBadge(number: Int) {
        try {
            // Honor is tested before Huawei, so Honor devices take the no-op branch even if the
            // Huawei check would also match.
            if (BrandUtil.isBrandHonor()) {
                //荣耀不处理
            } else if (BrandUtil.isBrandHuawei()) {
                val extra = Bundle()
                extra.putString("package", packageName) //包名
                extra.putString("class", className) //activity的路径
                extra.putInt("badgenumber", number) //数字
                val uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/")
                val resolver = BaseApplication.instance.contentResolver
                // The ?. operator skips the call when the resolver is null.
                resolver?.call(uri, "change_badge", null, extra)
            } else if (BrandUtil.isBrandXiaoMi()) {
                val manager = BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notification: Notification = Notification.Builder(BaseApplication.instance)
                        .setContentTitle(contentTitle)
                        .setContentText("你有未读消息")
                        .setSmallIcon(R.drawable.icc_launcher).build()
                val miuiNotificationClass: Class<*> = notification.javaClass
                try {
                    // If this reflective lookup fails, the error is printed and the notification
                    // is still posted without a count.
                    val extraNotification = miuiNotificationClass.getDeclaredField("extraNotification").get(notification)
                    val method = extraNotification.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
                    method.invoke(extraNotification, number)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Id 0 is reused on every call, so each update replaces the previous badge
                // notification instead of stacking.
                manager.notify(0, notification)
            } else if (BrandUtil.isBrandVivo()) {
                val intent = Intent()
                intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
                intent.setPackage(packageName)
                //允许后台接收者接收广播
                intent.addFlags(0x01000000)
                intent.putExtra("packageName", packageName)
                intent.putExtra("className", className)
                intent.putExtra("notificationNum", number)
                BaseApplication.instance.sendBroadcast(intent)
            } else if (BrandUtil.isBrandMeizu()) {
                //暂未适配
            } else if (BrandUtil.isBrandOppo()) {
                //暂未适配
            }
        } catch (ex: Exception) {
        }
    }
}
