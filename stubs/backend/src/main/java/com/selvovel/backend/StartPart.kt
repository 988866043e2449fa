// Stand-in for the app's backend: the endpoints of the start (update check, device, SMS login,
// WeChat login and binding, phone change, the doctor's profile).
package com.selvovel.backend

import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object StartPart : Part {
    private const val WRONG_CODE = "验证码错误"

    override fun register(b: Backend) {
        val s = b.state

        b.route("user/doctor/CheckUpdateNew") { req ->
            deviceOf(s, req.str("device_unique"), req.str("app_device_id"), req.str("versionCode"))
            ok(s.version)
        }

        // The package an update advertises (app_link): a zip whose manifest names the version.
        b.route("download/app.apk") { _ ->
            val out = ByteArrayOutputStream()
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry("META-INF/MANIFEST.MF"))
                zip.write("Version-Name: ${s.version.client_version}\nVersion-Code: ${s.version.server_version}\n".toByteArray())
            }
            Raw(out.toByteArray(), "application/vnd.android.package-archive")
        }

        b.route("user/doctor/addDevice") { req ->
            ok(deviceOf(s, req.str("device_unique"), req.str("app_device_id"), req.str("version_num")).systemId)
        }

        b.route("user/doctor/getCode") { req ->
            val tel = req.str("tel")
            if (!tel.matches(Regex("1\\d{10}"))) fail("请输入正确的手机号")
            // sms_code -1: the developer screens check the typed code themselves, against data.code.
            else s.issueCode(tel).let { ok(if (req.str("sms_code") == "-1") mapOf("code" to it) else null, "验证码已发送") }
        }

        b.route("user/doctor/AppRegisterOne") { req ->
            val phone = req.str("phone")
            if (!s.useCode(phone, req.str("yzm"))) return@route fail(WRONG_CODE)
            val d = s.doctorFor(phone) ?: return@route fail("该手机号未注册")
            if (s.wechatRequired && d.wechat == null) {
                val ticket = "bind_" + UUID.randomUUID().toString().replace("-", "")
                s.bindTickets[ticket] = phone
                return@route Reply(3, "请绑定微信", LoginInfo(phone = phone, unitid = ticket))
            }
            ok(s.login(d), "登录成功")
        }

        b.route("user/doctor/GetOpendidOne") { req ->
            val code = req.str("code")
            if (code.isEmpty()) return@route fail("微信授权失败")
            val wx = s.wechatByCode(code)
            s.wechatUsers[wx.unionid] = wx
            val d = s.doctorByWechat(wx.unionid)
            if (d != null) ok(s.login(d), "登录成功")
            else Reply(2, "请绑定手机号", LoginInfo(unionid = wx.unionid, unitid = wx.unitid))
        }

        b.route("user/doctor/WechatOpenid") { req ->
            val phone = req.str("phone")
            if (s.bindTickets[req.str("unitid")] != phone) return@route fail("绑定信息有误")
            val code = req.str("code")
            if (code.isEmpty()) return@route fail("微信授权失败")
            val wx = s.wechatByCode(code)
            val d = s.doctorFor(phone) ?: return@route fail("该手机号未注册")
            val owner = s.doctorByWechat(wx.unionid)
            if (owner != null && owner !== d) return@route Reply(4, "该微信已绑定其他手机号")
            s.bindTickets.remove(req.str("unitid"))
            d.wechat = wx
            ok(s.login(d), "绑定成功")
        }

        b.route("user/doctor/BindPhone") { req ->
            val phone = req.str("phone")
            val wx = s.wechatUsers[req.str("unionid")]
            if (wx == null || wx.unitid != req.str("unitid")) return@route fail("微信信息有误")
            if (!s.useCode(phone, req.str("yzm"))) return@route fail(WRONG_CODE)
            val d = s.doctorFor(phone) ?: return@route fail("该手机号未注册")
            val bound = d.wechat
            if (bound != null && bound.unionid != wx.unionid) {
                s.pendingReplace[wx.unionid] = phone
                return@route Reply(3, "该手机号已绑定其他微信")
            }
            d.wechat = wx
            ok(s.login(d), "绑定成功")
        }

        b.route("user/doctor/Unbundling") { req ->
            val unionid = req.str("unionid")
            val phone = req.str("phone")
            val wx = s.wechatUsers[unionid]
            if (wx == null || s.pendingReplace[unionid] != phone) return@route fail("请先验证手机号")
            val d = s.doctorFor(phone) ?: return@route fail("该手机号未注册")
            s.pendingReplace.remove(unionid)
            d.wechat = wx
            ok(s.login(d), "更换成功")
        }

        b.route("user/doctor/ReplacePhone") { req ->
            val d = s.session(req.token) ?: return@route fail("账号状态异常,请重新登录", 900)
            val phone = req.str("phone")
            if (!s.useCode(phone, req.str("yzm"))) return@route fail(WRONG_CODE)
            d.phone = phone
            ok(msg = "更换成功")
        }

        b.route("goods/doctor/userInfoIndex") { req ->
            val d = s.session(req.token) ?: return@route fail("账号状态异常,请重新登录", 900)
            ok(d.profile)
        }
    }

    /** The device of [systemId] (or of [appDeviceId]), registered when new; answers its system_id. */
    private fun deviceOf(s: State, systemId: String, appDeviceId: String, versionCode: String): Device {
        val d = s.devices[systemId]
            ?: s.devices.values.firstOrNull { appDeviceId.isNotEmpty() && it.appDeviceId == appDeviceId }
            ?: Device("sys_" + (s.devices.size + 1), appDeviceId, versionCode).also { s.devices[it.systemId] = it }
        if (appDeviceId.isNotEmpty()) d.appDeviceId = appDeviceId
        if (versionCode.isNotEmpty()) d.versionCode = versionCode
        return d
    }
}
