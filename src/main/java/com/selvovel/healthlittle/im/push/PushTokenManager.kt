/*
 * Keeps the push token in one lazily created, synchronized singleton and reports each new value to
 * the server.
 */
package com.selvovel.healthlittle.im.push

import com.selvovel.healthlittle.app.config.AppManager

/**
 * @Description: 推送token 拿到直接缓存，方便其他地方取用
 */
class PushTokenManager private constructor() {

    companion object {

        val sPushTokenManager :PushTokenManager by lazy (mode = LazyThreadSafetyMode.SYNCHRONIZED){
            PushTokenManager()
        }
    }

    /**
     * 厂商 push token
     */
    var pushToken: String? = null
        set(value) {
            field = value
            // Every assignment, even of the same value, reports the token. This happens only when
            // a current activity exists to give a context.
            val activity = AppManager.sAppManager.getCurrentActivity()
            activity?.let { BuryPointToService.tokenPushToServer(it) }
        }


}
