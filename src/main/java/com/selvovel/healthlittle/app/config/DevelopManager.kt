package com.selvovel.healthlittle.app.config

import com.selvovel.healthlittle.app.Constants
import com.selvovel.healthlittle.datastore.ConfigDataStore

/**
 * Environment chosen in ReleaseActivity ("release_type" in ConfigDataStore, 1..4): server bases and
 * the Tencent ids. The Java system property "healthlittle.base_url", when set, replaces the server
 * base (and the DEMOS bases derive from it), so runs and tests reach a backend on this machine.
 */
class DevelopManager private constructor() {

    companion object {
        const val BASE_URL_PROPERTY = "healthlittle.base_url"

        val sDevelopManager: DevelopManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DevelopManager() }
    }

    var releaseType = 1
        private set

    private var sdkAppId = 0

    private var trTcAppId = 0

    fun buildDevelopManager(): DevelopManager {
        releaseType = try {
            ConfigDataStore.gutDataConfig("release_type", 1)
        } catch (e: Exception) {
            1
        }
        if (releaseType !in 1..4) releaseType = 1
        return this
    }

    fun buildDomainName(): DevelopManager {
        when (releaseType) {
            1 -> setDomain("https://api.medsvc.example/api/", "https://online", "https://online")
            2 -> setDomain("https://pre-api.medsvc.example/api/", "https://pre", "https://pre")
            3 -> setDomain("https://test-api.medsvc.example/api/", "https://test", "https://test")
            else -> setDomain("https://dev-api.medsvc.example/api/", "https://dev", "https://dev")
        }
        val base = System.getProperty(BASE_URL_PROPERTY)
        if (!base.isNullOrBlank()) {
            val url = if (base.endsWith("/")) base else "$base/"
            // The DEMOS bases are joined straight to "-reward.medsvc.example/..." and the like, so
            // they become paths of the same server: <base>demos-reward.medsvc.example/...
            setDomain(url, url + "demos", url + "demos")
        }
        return this
    }

    private fun setDomain(base: String, demos: String, demosS: String) {
        Constants.BASEURL_TEST = base
        Constants.DEMOS_BASEURL = demos
        Constants.DEMOS_BASEURLS = demosS
    }

    fun buildTencentCertificate(): DevelopManager {
        return this
    }

    fun buildTencentSdkAppID(): DevelopManager {
        if (releaseType == 1) {
            sdkAppId = 1400000001
            trTcAppId = 1400000001
        } else {
            sdkAppId = 1400000002
            trTcAppId = 1400000002
        }
        return this
    }

    fun getSDKAppID(): Int = sdkAppId

    fun getTrTcAppId(): Int = trTcAppId
}
