package com.selvovel.healthlittle.app

/**
 * Server bases. DevelopManager.buildDomainName() sets them at start, before Api is first used.
 * BASEURL_TEST ends with "/"; the DEMOS bases are joined straight to "-reward...", "-livebroadcast..." hosts.
 */
object Constants {
    var BASEURL_TEST = ""
    var DEMOS_BASEURL = ""
    var DEMOS_BASEURLS = ""

    /**
     * Set when the WeChat page returns; a positive value makes MainActivity skip one check.
     */
    var outTime = 0L
}
