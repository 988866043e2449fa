/*
 * Holds the current User in memory only; getUser never hands back null and builds a default User
 * whenever none is set.
 */
package com.selvovel.healthlittle.app.config

import com.selvovel.healthlittle.entity.User

object UserManager {

    @Volatile
    private var current: User? = null

    val user: User
        @JvmName("userValue") get() = getUser()

    fun saveUser(user: User) {
        current = user
    }

    fun getUser(): User {
        if (current == null) {
            current = User()
        }
        // The fallback covers clear running on another thread between the check and the return.
        return current ?: User()
    }

    fun clear() {
        current = null
    }
}
