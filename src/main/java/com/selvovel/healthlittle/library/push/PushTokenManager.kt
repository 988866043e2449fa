/*
 * Holds the device push token in a lazily created, synchronized singleton; each assignment sends
 * the token through BuryPointToService when a current activity exists.
 */
package com.selvovel.healthlittle.library.push

import com.selvovel.healthlittle.app.config.AppManager
import kotlin.LazyThreadSafetyMode

class PushTokenManager {
    companion object {
        val sPushTokenManager: PushTokenManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushTokenManager() }
    }

    var pushToken: String? = null  // 设备push token
    set(value) {
        field=value
            AppManager.sAppManager.currentActivity?.let { BuryPointToService.tokenPushToServer(it) }
    }

    private constructor() {

    }
}
