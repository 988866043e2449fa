/*
 * Keeps one logged-in user's info in memory and mirrors each change to LoginInfoDataStore as JSON
 * under a single key. Callers reach the lazily created singleton through sManager and should call
 * init so stored data is loaded. Reads go through getInfo, which reloads from the store whenever
 * the in-memory info fails checkEmptyOrNull. Every write (saveInfo, testTokenInfo, setPhone,
 * clearInfo) changes currentUserInfo first and then rewrites the stored JSON from it.
 */
package com.selvovel.healthlittle.app.config

import com.google.gson.Gson
import com.selvovel.healthlittle.datastore.LoginInfoDataStore
import com.selvovel.healthlittle.entity.UserInfo
import com.selvovel.healthlittle.utils.StrUtil

class LoginManager {
    companion object {
        private val lazyManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginManager() }
        val sManager: LoginManager
            get() = lazyManager.value

        private const val USER_INFO_KEY = "per_user_model"
        /**
         * Info counts as missing if it is null or any one of account_number, token, sign or phone
         * fails StrUtil.isEmpty, so a partly filled record is handled like no login.
         */
        fun checkEmptyOrNull(info: UserInfo?): Boolean {
            if (info == null) {
                return true
            }
            return StrUtil.isEmpty(info.account_number) ||
                    StrUtil.isEmpty(info.token) ||
                    StrUtil.isEmpty(info.sign) ||
                    StrUtil.isEmpty(info.phone)
        }

        /**
         * "-1" in either account_number or sign makes the pair unavailable, just as an empty value
         * does.
         */
        fun checkAccountAndSignIsAvailable(info: UserInfo): Boolean {
            return !StrUtil.isEmpty(info.account_number) &&
                    !StrUtil.isEmpty(info.sign) &&
                    info.account_number != "-1" &&
                    info.sign != "-1"
        }
    }

    private var currentUserInfo: UserInfo

    private constructor() {
        currentUserInfo = UserInfo()
    }

    /**
     * Returns the singleton rather than this, so the result can be chained.
     */
    fun init(): LoginManager {
        loadUserInfo()

        return sManager
    }

    fun saveInfo(info: UserInfo) {
        currentUserInfo.refreshData(info)

        LoginInfoDataStore.putData(USER_INFO_KEY, currentUserInfo.tojSONString())
    }

    fun testTokenInfo(token: String) {
        currentUserInfo.testTokenData(token)
        val s = currentUserInfo.tojSONString()
        LoginInfoDataStore.putData(USER_INFO_KEY, s)
    }


    fun setPhone(phone: String) {
        currentUserInfo.setPhone(phone)
        val s = currentUserInfo.tojSONString()
        LoginInfoDataStore.putData(USER_INFO_KEY, s)
    }

    val token: String
        @JvmName("tokenValue") get() = getToken()

    val info: UserInfo
        @JvmName("infoValue") get() = getInfo()

    fun getToken(): String {
        if (checkEmptyOrNull(getInfo())) {
            return ""
        }

        // Reached only after checkEmptyOrNull accepted the same object.
        return currentUserInfo.token!!
    }

    /**
     * 如果用户未登录 userInfo对象字段值均为空
     */
    fun getInfo(): UserInfo {
        if (checkEmptyOrNull(currentUserInfo)) {
            loadUserInfo()
        }

        return currentUserInfo
    }

    private fun loadUserInfo() {

        try {
            // Gson turns the "" default into null, which checkEmptyOrNull rejects, so a cleared
            // store leaves currentUserInfo as it is.
            var info =
                Gson().fromJson<UserInfo>(LoginInfoDataStore.gutData(USER_INFO_KEY, ""), UserInfo::class.java)

            if (!checkEmptyOrNull(info)) {
                currentUserInfo.refreshData(info)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 清除用户信息
     */
    fun clearInfo() {
       currentUserInfo.clearData()

        LoginInfoDataStore.putData(USER_INFO_KEY, "")
    }
}
