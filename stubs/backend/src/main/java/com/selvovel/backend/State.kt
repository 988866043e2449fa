// Stand-in for the app's backend: its in-memory state. One doctor, who starts uncertified; only a
// test's own call (certify) changes that. SMS codes are logged, never sent.
package com.selvovel.backend

import java.util.UUID
import kotlin.random.Random

/** The shape of entity/User (goods/doctor/userInfoIndex). type: 1, 4, 5 certified; 0 in review; 2 rejected; 3 not yet submitted. */
class Profile {
    var type = 3
    var work_unit = ""
    var nickname = ""
    var headimgurl = ""
    var cert = ""
    var title = ""
    var http_url = ""
    var chat_url = ""
    var is_dis = 0
    var is_tax = 0
    var payment_method = 0
    var measure_json = ""
    var vip_win_title = ""
    var vip_top_title = ""
    var experience_gold = ""
    var vip_show = false
    var door = ArrayList<Any>()
    var examfee = 0
    var invoice = "0"
    var vip_win_desc = ArrayList<String>()
    var ask_min = 1
    var ask_max = 500
    var ask_default = 30
}

/** The shape of entity/UserInfo (data of the login endpoints). */
class LoginInfo(
    val account_number: String? = null, val unionid: String? = null, val phone: String? = null,
    val token: String? = null, val sign: String? = null, val unitid: String? = null,
)

/** The shape of entity/Version (user/doctor/CheckUpdateNew). */
class VersionInfo(
    val server_version: Int, val client_version: String, val is_required: Int,
    val update_note: String = "", val app_link: String = "", val updateType: Int = 1000, val action_type: Int = 1000,
)

/** A WeChat user, as WeChat's auth code names it: unitid is the openid, unionid the union id. */
class WechatUser(val unitid: String, val unionid: String)

class Doctor {
    /** The account (and IM) id: each registration of a login phone gets its own (State.doctorFor). */
    var accountNumber = "doctor_1"
    /** The login phone; null until the first login registers one. */
    var phone: String? = null
    /** The bound WeChat user, if any. */
    var wechat: WechatUser? = null
    var token = ""
    var sign = ""
    val profile = Profile()
}

class Device(val systemId: String, var appDeviceId: String, var versionCode: String)

class State {
    var baseUrl = ""
    val doctor = Doctor()
    /** phone -> the last code issued for it, until used. */
    val smsCodes = HashMap<String, String>()
    /** system_id -> device. */
    val devices = LinkedHashMap<String, Device>()
    var version = VersionInfo(218, "8.6.5", 0)
    /** WeChat users seen through GetOpendidOne, by unionid. */
    val wechatUsers = HashMap<String, WechatUser>()
    /** AppRegisterOne code 3: unitid ticket -> phone waiting for a WeChat binding (WechatOpenid). */
    val bindTickets = HashMap<String, String>()
    /** BindPhone code 3: unionid -> phone whose WeChat it may replace (Unbundling). */
    val pendingReplace = HashMap<String, String>()
    /** When true, a phone login of a doctor without WeChat answers code 3 (bind WeChat first). */
    var wechatRequired = false
    /** Accounts registered so far; the next one is doctor_<registered + 1>. */
    private var registered = 0

    // ---- test-only setters ----

    /** Sets the certification state (User.type): 1 certified (default), 0 in review, 2 rejected, 3 not submitted. */
    @JvmOverloads @Synchronized
    fun certify(type: Int = 1) { doctor.profile.type = type }

    /** Publishes an update: forced hides the dialog's cancel button. */
    @JvmOverloads @Synchronized
    fun publishUpdate(forced: Boolean, serverVersion: Int = 219, clientVersion: String = "8.6.6",
                      note: String = "新版本 $clientVersion", appLink: String = baseUrl + "download/app.apk") {
        version = VersionInfo(serverVersion, clientVersion, if (forced) 1 else 0, note, appLink)
    }

    @Synchronized
    fun noUpdate() { version = VersionInfo(218, "8.6.5", 0) }

    /** The code last issued for [phone] and not yet used (what the SMS would have said). */
    @Synchronized
    fun smsCode(phone: String): String? = smsCodes[phone]

    /** Ends the session: the token the app holds gets code 900. */
    @Synchronized
    fun expireSession() { doctor.token = "" }

    // ---- used by handlers ----

    fun issueCode(phone: String): String =
        Random.nextInt(100000, 1000000).toString().also {
            smsCodes[phone] = it
            println("[backend] SMS code for $phone: $it")
        }

    /** True when [code] is the one issued for [phone]; the code is then used up. */
    fun useCode(phone: String, code: String): Boolean {
        if (code.isEmpty() || smsCodes[phone] != code) return false
        smsCodes.remove(phone)
        return true
    }

    /** The doctor whose login phone is [phone]; the first phone used registers as the doctor's, a new account. */
    fun doctorFor(phone: String): Doctor? {
        if (doctor.phone == null) { doctor.phone = phone; doctor.accountNumber = "doctor_${++registered}" }
        return doctor.takeIf { it.phone == phone }
    }

    /** The doctor of a session token, or null (unknown or ended). */
    fun session(token: String): Doctor? = doctor.takeIf { token.isNotEmpty() && it.token == token }

    /** Starts a new session (the previous token ends) and answers with the login data. */
    fun login(d: Doctor): LoginInfo {
        d.token = UUID.randomUUID().toString().replace("-", "")
        d.sign = "sig_" + UUID.randomUUID().toString().replace("-", "")
        return LoginInfo(d.accountNumber, d.wechat?.unionid.orEmpty(), d.phone, d.token, d.sign, d.wechat?.unitid.orEmpty())
    }

    /** The WeChat user an auth code stands for: here a code names its user ("abc" -> union_abc). */
    fun wechatByCode(code: String) = WechatUser("open_$code", "union_$code")

    fun doctorByWechat(unionid: String): Doctor? = doctor.takeIf { it.wechat?.unionid == unionid }
}
