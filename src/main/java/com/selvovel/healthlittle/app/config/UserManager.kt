package com.selvovel.healthlittle.app.config

import com.selvovel.healthlittle.entity.User

object UserManager {

    @Volatile
    private var user: User? = null

    fun saveUser(user: User) {
        UserManager.user = user
    }

    fun getUser(): User {
        // Creates and keeps an empty User on first read, so callers never get null.
        if (user == null) {
            user = User()
        }
        return user ?: User()
    }

    fun clear() {
        user = null
    }
}
