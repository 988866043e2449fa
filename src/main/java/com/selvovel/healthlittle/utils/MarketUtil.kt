/*
 * Opens this app's store page for rating, falling back to a web page. goToMarket first asks
 * isMarketInstalled whether any store can be reached. It then targets the first installed package
 * from MARKET_PACKAGE_LIST via getPreferredMarketPackage, and routes every failure to
 * openMarketWebPage with a toast. Intents start from the application context, which is why each
 * carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.selvovel.healthlittle.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvovel.healthlittle.dialog.utils.ToastUtil

object MarketUtil {

    private const val MARKET_PROTOCOL = "market://details?id="

    /**
     * Order matters: getPreferredMarketPackage picks the first installed entry.
     */
    private val MARKET_PACKAGE_LIST = listOf(
        // 华为
        "com.huawei.appmarket",
        // 小米
        "com.miui.market",
        // OPPO
        "com.oppo.market",
        // VIVO
        "com.vivo.appstore",
        // 三星
        "com.sec.android.app.samsungapps",
        // 魅族
        "com.meizu.mstore",
        // 腾讯
        "com.tencent.android.qqdownloader"
    )

    /**
     * 检测是否安装了应用市场
     */
    fun isMarketInstalled(context: Context): Boolean {
        val pm = context.applicationContext.packageManager ?: return false

        // 优先：用任意 market:// 去探测是否有可响应的应用商店
        val probe = Intent(Intent.ACTION_VIEW, Uri.parse("$MARKET_PROTOCOL/android"))
        if (probe.resolveActivity(pm) != null) return true

        // 兜底：逐个包名探测
        return runCatching {
            MARKET_PACKAGE_LIST.any { pkg ->
                runCatching { pm.getPackageInfo(pkg, 0) }.getOrNull() != null
            }
        }.getOrDefault(false)
    }

    /**
     * 跳转应用市场评分（优先厂商商店，失败再打开网页）
     */
    fun goToMarket(context: Context) {
        val appContext = context.applicationContext ?: return
        // 没有安装应用市场（或无法解析），给出提示
        if (!isMarketInstalled(appContext)) {
            ToastUtil.toastLongMessage( "您的手机没有安装应用市场，即将打开网页评分")
            openMarketWebPage(appContext)
            return
        }
        runCatching {
            val uri = Uri.parse("${MARKET_PROTOCOL}com.selvovel.healthlittle")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // 尝试直接交给首选市场
                setPackage(getPreferredMarketPackage(appContext))
            }
            if (intent.resolveActivity(appContext.packageManager) != null) {
                appContext.startActivity(intent)
            } else {
                // market:// 无人处理，兜底到网页
                ToastUtil.toastLongMessage( "跳转商店失败，打开网页评分")
                openMarketWebPage(appContext)
            }
        }.onFailure {
            it.printStackTrace()
            // 跳转异常，兜底到网页
            ToastUtil.toastLongMessage( "跳转商店异常，打开网页评分")
            openMarketWebPage(appContext)
        }
    }

    /**
     * 打开网页评分
     */
    private fun openMarketWebPage(appContext: Context) {
        runCatching {
            val uri = Uri.parse("https://www.healthapp.example/web/index.html")
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // setDataAndType keeps the same uri and adds the text/html type, so
                // resolveActivity needs an activity that accepts that type.
                setDataAndType(uri, "text/html")
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            if (intent.resolveActivity(appContext.packageManager) != null) {
                appContext.startActivity(intent)
            } else {
                ToastUtil.toastLongMessage( "未找到浏览器，无法打开评分页面")
            }
        }.onFailure {
            ToastUtil.toastLongMessage( "未找到浏览器，无法打开评分页面")
        }
    }

    /**
     * 获取已安装的应用市场包名（用于设置到 Intent 中）
     */
    private fun getPreferredMarketPackage(appContext: Context): String? {
        val pm = appContext.packageManager ?: return null
        return runCatching {
            MARKET_PACKAGE_LIST.firstOrNull { pkg ->
                runCatching { pm.getPackageInfo(pkg, 0) }.getOrNull() != null
            }
        }.getOrNull()
    }
}
