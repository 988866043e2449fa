package com.selvovel.healthlittle

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.selvovel.backend.Backend
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.SplashActivity
import com.selvovel.healthlittle.ui.login.LoginActivity
import com.selvovel.healthlittle.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Drives the app as a user and the host would: the start, clicks, typed text, what shows. */
object Drive {
    val backend: Backend get() = Backend.shared()

    /** Runs the main looper and its clock until [cond] holds, letting background requests finish. */
    fun until(what: String = "condition", timeoutMs: Long = 60000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (cond()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    /** Lets [ms] of app time pass (timers, delayed posts) while background work goes on. */
    fun idle(ms: Long = 300) {
        var left = ms
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
            left -= 50
        }
    }

    private val pending = ArrayList<Intent>()

    /** The host's part: starts the next activity of [cls] that the app asked for, and returns it. */
    fun <T : Activity> started(cls: Class<T>, timeoutMs: Long = 60000): T =
        Robolectric.buildActivity(cls, take(cls, timeoutMs)).setup().get()

    /** The next intent for an activity of [cls] that the app sent, once it has sent one. */
    fun take(cls: Class<out Activity>, timeoutMs: Long = 60000): Intent {
        var found: Intent? = null
        until("${cls.simpleName} to start", timeoutMs) {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (true) pending.add(app.nextStartedActivity ?: break)
            found = pending.firstOrNull { it.component?.className == cls.name }
            found != null
        }
        pending.remove(found)
        return found!!
    }

    /** True if the app asked for an activity of [cls] (without starting it). */
    fun asked(cls: Class<out Activity>): Boolean {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) pending.add(app.nextStartedActivity ?: break)
        return pending.any { it.component?.className == cls.name }
    }

    /** The start: the launcher activity, as the host creates it. */
    fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    fun <T : DialogFragment> dialog(activity: FragmentActivity, cls: Class<T>): T {
        var d: T? = null
        until("${cls.simpleName} to show") {
            d = activity.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()
            d?.view != null
        }
        return d!!
    }

    /** The tip dialog (dialog/msg/MsgTipsDialog) the app showed last, whatever dialog came after it. */
    private fun tipDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.tv_toast) != null }

    /** The text of the tip the app showed last. */
    fun tip(): String? = tipDialog()?.findViewById<TextView>(R.id.tv_toast)?.text?.toString()

    private var seenTip: Dialog? = null

    /** Waits until a tip reading [text] shows, other than the one an earlier call saw. */
    fun tipShows(text: String) {
        try { until("the tip '$text'") { tipDialog() !== seenTip && tip() == text } }
        catch (e: AssertionError) { throw AssertionError("${e.message}; shown: '${tip()}'") }
        seenTip = tipDialog()
    }

    private var lastClick = 0L

    /** A tap, no sooner than a person's next tap (the app ignores taps within 800 ms: utils/ClickUtil). */
    fun click(v: View) {
        Thread.sleep(maxOf(0L, lastClick + 850 - System.currentTimeMillis()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850))
        v.performClick()
        lastClick = System.currentTimeMillis()
        idle(100)
    }

    fun type(e: EditText, text: String) {
        e.setText(text)
        idle(50)
    }

    /**
     * The WeChat app's part, which isn't on this machine: it answers an authorization request the way
     * WeChat does, through the SDK's channel to the app's wxapi.WXEntryActivity.
     */
    fun weChatAnswers(code: String) {
        val app = RuntimeEnvironment.getApplication()
        val resp = SendAuth.Resp().apply { this.code = code; errCode = 0; state = "HEALTHLITTLE" }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val answer = take(WXEntryActivity::class.java).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
    }

    /** First launch: the agreement is accepted, and the app goes on to the login screen. */
    fun toLogin(): LoginActivity {
        val splash = launch()
        click(dialog(splash, com.selvovel.healthlittle.dialog.ServiceAgreeDialogFragment::class.java)
            .requireView().findViewById(R.id.bt_btn2))
        return started(LoginActivity::class.java)
    }

    /** Logs in with an SMS code the backend issued, from the start, and lands on the main screen. */
    fun toMain(phone: String = "13800000001", certified: Boolean = true): MainActivity {
        if (certified) backend.state.certify()
        val login = toLogin()
        val root = login.window.decorView
        type(root.findViewById(R.id.ed_login), phone)
        click(root.findViewById(R.id.bt_code))
        until("the SMS code") { backend.state.smsCode(phone) != null }
        type(root.findViewById(R.id.et_code), backend.state.smsCode(phone)!!)
        click(root.findViewById(R.id.ll_acct))
        click(root.findViewById(R.id.bt_login))
        val main = started(MainActivity::class.java)
        until("the main screen's tabs") { main.supportFragmentManager.fragments.isNotEmpty() }
        return main
    }
}
