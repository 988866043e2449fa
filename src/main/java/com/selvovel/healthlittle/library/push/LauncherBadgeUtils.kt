/*
 * Sets the number on the app's launcher icon badge by brand. Huawei gets a content-provider call,
 * Xiaomi a posted notification whose message count is set by reflection, and Vivo a broadcast.
 * Honor and all other brands get no call. Any exception is swallowed, so a failed update leaves
 * the badge unchanged.
 */
package com.selvovel.healthlittle.library.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.base.BaseApplication

/**
 * 桌面角标
 */
object LauncherBadgeUtils{
    /**
     * The package, launch activity and title below are sent to the launcher in the badge requests.
     */
    private var packageName = "com.selvovel.healthlittle"
    private var className = "com.selvovel.healthlittle.ui.SplashActivity"
    private var contentTitle = "小懂健康"


    //以下为各大厂商桌面角标适配代码


    /**
     * 按手机品牌设置桌面角标数字
     */
    fun launcherBadge(number: Int){
        try {
        // Checked before Huawei, so Honor devices skip the Huawei content-provider call and get no
        // badge update.
        if (BrandUtil.isBrandHonor()) {
        } else if (BrandUtil.isBrandHuawei()) {
            val bundle = Bundle()
            bundle.putString("package", packageName) //包名
            bundle.putString("class", className) //包名加类名  启动页 自己设置
            bundle.putInt("badgenumber", number) //要显示的数字
            val contentResolver = BaseApplication.getInstance().contentResolver
            // Calls the launcher provider's "change_badge" method with the bundle above.
            contentResolver?.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge",
                null,
                bundle
            )
        }
         else if (BrandUtil.isBrandXiaoMi()) {
            val manager =
                BaseApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val builder =
                Notification.Builder(BaseApplication.getInstance())
                    .setContentTitle(contentTitle)
                    .setContentText("你有未读消息")
                    .setSmallIcon(R.drawable.icc_launcher)
            val notification = builder.build()
            try {
                // If reflection fails, the stack trace is printed and the notification is still
                // posted, only without a count.
                val field =
                    notification.javaClass.getDeclaredField("extraNotification") //通过反射来传递角标
                val `object` = field[notification]
                val method =
                    `object`.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType)
                method.invoke(`object`, number)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Uses the fixed id 0, so each call replaces the same notification.
            manager.notify(0, notification)
        }
         else if (BrandUtil.isBrandVivo()) {
            val intent = Intent()
            intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
            intent.setPackage(packageName)
            intent.addFlags(0x01000000)
            intent.putExtra("packageName", packageName) //包名
            intent.putExtra("className", className) //包名加类名  启动页 自己设置
            intent.putExtra("notificationNum", number) // 角标数字
            // The broadcast carries the package, the class and the badge number as extras.
            BaseApplication.getInstance().sendBroadcast(intent)
        }
         }catch (e:Exception){

       }
    }
}
