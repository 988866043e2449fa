/*
 * Sets the number on the app icon's badge. A brand check picks one of three ways: a call to the
 * launcher's content provider, a notification whose message count is set by reflection, or a
 * broadcast. Every exception is caught, so on a device that fails or is not supported the call
 * just shows no badge.
 */
package com.selvovel.healthlittle.im.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * @Description:  桌面显示数量用的
 */
object LauncherBadgeUtils {

    /**
     * Sent with the count in the bundle and in the broadcast extras, to name the app and activity
     * the badge belongs to.
     */
    private var packageName = "com.selvovel.healthlittle"
    private var className = "com.selvovel.healthlittle.ui.SplashActivity"
    private var contentTitle = "小懂健康"


    /**
     * 设置桌面角标数量，支持华为、小米、vivo，荣耀不处理
     */
    fun launcherBadge(number: Int) {
        try {
            // Checked first and left empty. A device matching it gets no badge, even if a later
            // check would also match.
            if (BrandUtil.isBrandHonor()) {
            } else if (BrandUtil.isBrandHuawei()) {
                val bundle = Bundle()
                bundle.putString("package", packageName)
                bundle.putString("class", className)
                bundle.putInt("badgenumber", number)
                val context = BaseApplication.instance.contentResolver
                // The provider's change_badge method is called only when a content resolver is
                // present.
                if (context != null) {
                    context.call(
                        Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge",
                        null,
                        bundle
                    )
                }
            } else if (BrandUtil.isBrandXiaoMi()) {
                val mSystemService: NotificationManager =
                    BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val builder: Notification.Builder =
                    Notification.Builder(BaseApplication.instance)
                        .setContentTitle(contentTitle)
                        .setContentText("你有未读消息")
                        .setSmallIcon(R.drawable.icc_launcher)
                val notification = builder.build()
                try {
                    // Reads the notification's extraNotification field and calls
                    // setMessageCount(int) on it by reflection. If either step fails, the stack
                    // trace is printed and the notification is still posted without a count.
                    val field: Field = notification.javaClass.getDeclaredField("extraNotification")
                    val extraNotification: Any = field.get(notification)
                    val method: Method = extraNotification.javaClass.getDeclaredMethod(
                        "setMessageCount",
                        Int::class.javaPrimitiveType
                    )
                    method.invoke(extraNotification, number)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Posts with id 0, so each call replaces the earlier badge notification instead of
                // adding another.
                mSystemService.notify(0, notification)
            } else if (BrandUtil.isBrandVivo()) {
                // Broadcasts the count to the app's own package, with the package, class and count
                // as extras.
                val intent = Intent()
                intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
                intent.setPackage(packageName)
                intent.addFlags(0x01000000)
                intent.putExtra("packageName", packageName)
                intent.putExtra("className", className)
                intent.putExtra("notificationNum", number)
                BaseApplication.instance.sendBroadcast(intent)
            }
        } catch (e: Exception) {
        }
    }
}
