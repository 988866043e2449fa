/*
 * Sets up process-wide services at startup, but only in the app's main process. onCreate compares
 * the current process name with the package name and returns early in any other process. In the
 * main process it stores the singleton and sets up development and login state, then toasts, HTTP,
 * activity lifecycle tracking and the IM SDK. The HTTP setup installs a decoder that runs each
 * result through AesUtil.decrypt, and adds version, platform, token and derived-code headers to
 * every request. The init block runs on construction, in every process, and sets global
 * pull-to-refresh defaults.
 */
package com.selvovel.healthlittle.base

import android.app.Application
import android.os.Build
import com.hjq.toast.Toaster
import com.selvovel.healthlittle.app.config.DevelopManager
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.im.IMImpl
import com.selvovel.healthlittle.utils.AesUtil
import com.selvovel.healthlittle.utils.WXShareUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cache.CacheMode
import rxhttp.wrapper.cookie.CookieStore

class BaseApplication : Application() {

    /**
     * Caches the resolved process name so later lookups skip the API call or file read.
     */
    @Volatile
    private var currentProcessName: String? = null

    override fun onCreate() {
        super.onCreate()
        // Other processes return before instance is assigned, so reading the lateinit instance
        // there throws UninitializedPropertyAccessException.
        if (!isMainProcess()) {
            return
        }
        instance = this
        DevelopManager.sDevelopManager
            .buildDevelopManager()
            .buildDomainName()
            .buildTencentCertificate()
            .buildTencentSdkAppID()
        // Runs before initRxHttp, whose per-request callback reads the token from LoginManager.
        LoginManager.sManager.init()

        Toaster.init(this)
        initRxHttp(this)
        ActivityLifecycleCallbacksImpl.init(this)

        IMImpl.initIMSDK(this)

    }

    private fun initRxHttp(application: Application) {
        val okHttpClient = OkHttpClient.Builder()
            .cookieJar(CookieStore(File(application.externalCacheDir, "RxHttpCookie")))
            .build()
        RxHttpPlugins.init(okHttpClient)
            .setDebug(false, false, 1)
            .setCache(File(application.externalCacheDir, "RxHttpCache"), 100 * 1000L, CacheMode.ONLY_NETWORK)
            .setResultDecoder { result ->
                AesUtil.decrypt(result)
            }
            .setOnParamAssembly { param ->
                val token = LoginManager.sManager.getToken()
                // The safe calls skip header assembly when param is null. The "3.5" passed to
                // toHeaderCode must match the version header.
                param
                    ?.addHeader("version", "3.5")
                    ?.addHeader("app_type", "Android")
                    ?.addHeader("token", token)
                    ?.addHeader("code", AesUtil.toHeaderCode(token, "3.5"))
            }
    }

    private fun isMainProcess(): Boolean {
        return getSafeProcessName() == packageName
    }

    private fun getSafeProcessName(): String {
        currentProcessName?.let { return it }

        val safePackageName = packageName
        // From API 28 the static Application.getProcessName supplies the name directly.
        val safeProcessName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getProcessName()
        } else {
            // Before API 28 the process name is read from /proc/self/cmdline
            runCatching {
                File("/proc/self/cmdline").inputStream().use { input ->
                    val buffer = ByteArray(1024)
                    val size = input.read(buffer)
                    if (size <= 0) return@runCatching safePackageName
                    String(buffer, 0, size)
                        .split('\u0000')
                        .firstOrNull()
                        .orEmpty()
                        .ifBlank { safePackageName }
                }
            }.getOrDefault(safePackageName)
        }

        currentProcessName = safeProcessName
        return safeProcessName
    }

    companion object {
        /**
         * Renames the Kotlin getter so it does not clash with the explicit static getInstance()
         * seen from Java.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: BaseApplication

        @JvmStatic
        fun getInstance(): BaseApplication = instance

        @JvmStatic
        fun getToken(): String = LoginManager.sManager.getToken()

        @JvmStatic
        fun getWxApi(): IWXAPI = WXShareUtil.getWxApi()
    }

    /**
     * Runs when the Application is constructed, before onCreate, so these defaults exist before
     * any layout is inflated.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            //上拉加载时内容跟随Footer平移
            layout.setEnableFooterTranslationContent(true)
            //内容不满一页时不启用上拉加载更多
            layout.setEnableLoadMoreWhenContentNotFull(false)
            //全局设置是否在进行刷新操作时禁止列表的操作
            layout.setDisableContentWhenRefresh(true)
            //全局设置是否在进行加载更多操作时禁止列表的操作默认为false
            layout.setDisableContentWhenLoading(true)
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        } //设置默认Header为 经典样式
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setDrawableSize(20f)
        } // 设置默认Footer为 经典样式
    }
}
