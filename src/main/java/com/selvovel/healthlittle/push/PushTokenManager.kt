/*
 * Keeps the push token in a single process-wide instance and reports it to the server each time it
 * is assigned.
 */
package com.selvovel.healthlittle.push

import com.selvovel.healthlittle.app.config.AppManager
import kotlin.LazyThreadSafetyMode

/**
 * 推送 token 的管理类，token 更新后上报服务端
 */
class PushTokenManager private constructor() {

    companion object {
        /**
         * Lazy with SYNCHRONIZED mode, so concurrent first access still creates one instance.
         */
        val sPushTokenManager: PushTokenManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PushTokenManager() }
    }

    var pushToken: String? = null
        set(pushToken) {
            // Assigning the same value again still triggers a report; with no current activity,
            // the token is stored but not sent here.
            field = pushToken
            val currentActivity = AppManager.sAppManager.currentActivity
            if (currentActivity != null) {
                BuryPointToService.tokenPushToServer(currentActivity)
            }
        }
}
