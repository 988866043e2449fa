/*
 * Adds the login token and a fixed version parameter to a URL, plus an agency parameter in the
 * second method, skipping any the URL already contains. Each parameter is added with a leading
 * "&", so the input needs an existing query string.
 */
package com.selvovel.healthlittle.utils

import com.selvovel.healthlittle.app.config.LoginManager

object UrlUtils {

    fun getTokenAndVersionUrl(url: String): String {
        var urls = url
        if (!url.contains("&token=")) {
            urls += ("&token=" + LoginManager.sManager.token)
        }
        if (!url.contains("&Version=")) {
            urls += "&Version=3.5"
        }
        return urls
    }

    /**
     * agency defaults to 1. For example, "a?x=1" gains the token, then Version=3.5, then agency=1.
     */
    fun getTokenVersionAgencyUrl(url: String, agency: Int = 1): String {
        var urls = url
        if (!url.contains("&token=")) {
            urls += ("&token=" + LoginManager.sManager.token)
        }
        if (!url.contains("&Version=")) {
            urls += "&Version=3.5"
        }
        if (!url.contains("&agency=")) {
            urls += ("&agency=$agency")
        }
        return urls
    }

}
