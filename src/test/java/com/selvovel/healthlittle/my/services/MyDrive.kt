package com.selvovel.healthlittle.my.services

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.MyPart
import com.selvovel.backend.MyState
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.MainActivity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowActivity
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The My tab's services, driven from the start. */
object MyDrive {
    val my: MyState get() = MyPart.of(Drive.backend)

    /** Logs in from the start and shows the My tab. */
    fun toMy(certified: Boolean = true): MainActivity {
        val main = Drive.toMain(certified = certified)
        Drive.click(main.findViewById(R.id.mMyRl))
        Drive.until("the My page") { main.findViewById<View>(R.id.my_setup) != null }
        Drive.until("the profile") { Drive.backend.last("user/doctor/personalInfo") != null }
        Drive.idle(500)
        return main
    }

    /** Taps the view [id] of [from] and returns the screen of [cls] that it opens. */
    fun <T : Activity> open(from: Activity, id: Int, cls: Class<T>): T {
        Drive.click(from.findViewById(id))
        return Drive.started(cls)
    }

    /** The row at [pos] of [rv] now (scrolled to, as a person would), or null. */
    private fun rowNow(rv: RecyclerView, pos: Int): View? {
        val v = rv.findViewHolderForAdapterPosition(pos)?.itemView?.takeIf { it.isAttachedToWindow }
        if (v == null && (rv.adapter?.itemCount ?: 0) > pos) rv.scrollToPosition(pos)
        return v
    }

    /** The row at [pos] of [rv], once it shows. */
    fun row(rv: RecyclerView, pos: Int = 0): View {
        var v: View? = null
        Drive.until("row $pos") { v = rowNow(rv, pos); v != null }
        return v!!
    }

    /**
     * Taps the row at [pos] of [rv] (its view [id], if given) as the list shows it at the moment of the
     * tap: a row found earlier may since have been replaced by a reload, and would take no tap.
     */
    fun tapRow(rv: RecyclerView, pos: Int = 0, id: Int = View.NO_ID) = Drive.click(object : View(rv.context) {
        override fun performClick(): Boolean {
            val r = rowNow(rv, pos) ?: row(rv, pos)
            return (if (id == View.NO_ID) r else r.findViewById<View>(id) ?: r).performClick()
        }
    })

    /** The first view of [cls] under [root]. */
    fun <T : View> find(root: View, cls: Class<T>): T {
        var found: T? = null
        fun walk(v: View) {
            if (found != null) return
            if (cls.isInstance(v)) found = cls.cast(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        Drive.until("a ${cls.simpleName}") { walk(root); found != null }
        return found!!
    }

    /** The Settings screen, from the My tab. */
    fun toSettings(main: Activity): com.selvovel.healthlittle.ui.my.set.SetActivity =
        open(main, R.id.my_setup, com.selvovel.healthlittle.ui.my.set.SetActivity::class.java)

    /** The next screen the app asked the system for that [match]es (another app's or an implicit one). */
    fun asked(what: String, match: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        Drive.until(what) {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (found == null) found = (app.nextStartedActivity ?: break).takeIf(match)
            found != null
        }
        return found!!
    }

    /** The person's answer "Allow" in the system's permission prompt that [activity] raised. */
    fun allowPermission(activity: Activity) {
        var req: ShadowActivity.PermissionsRequest? = null
        Drive.until("a permission prompt") { req = shadowOf(activity).lastRequestedPermission; req != null }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*req!!.requestedPermissions)
        activity.onRequestPermissionsResult(req!!.requestCode, req!!.requestedPermissions,
            IntArray(req!!.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        Drive.idle(100)
    }

    /** WeChat's app, as present on a phone (the machine has none). */
    fun weChatInstalled() {
        val app = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000) }
        }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; applicationInfo = app })
    }

    /** The URL [activity]'s web view loaded. */
    fun loaded(activity: Activity): String {
        val web = find(activity.window.decorView, WebView::class.java)
        Drive.until("a page to load") { shadowOf(web).lastLoadedUrl != null }
        return shadowOf(web).lastLoadedUrl
    }

    /** The text of the last toast (Toaster shows its own view). */
    fun toast(): String? {
        val t = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        return t.view?.let { v -> if (v is TextView) v.text.toString() else find(v, TextView::class.java).text.toString() }
            ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    }

    /** The dialogs showing, newest first. */
    private fun showing(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.asReversed().mapNotNull { it.window?.decorView }

    /** The newest showing dialog that has a view [id] (not a loading spinner or tip shown meanwhile), once it shows. */
    fun dialog(id: Int): View {
        var d: View? = null
        Drive.until("a dialog with its view $id") { d = showing().firstOrNull { it.findViewById<View>(id) != null }; d != null }
        return d!!
    }

    /** Waits for the tip [text] (dialog/msg/MsgTipsDialog) to show, whatever shows above it meanwhile. */
    fun tip(text: String) = Drive.until("the tip '$text'") {
        showing().any { it.findViewById<TextView>(R.id.tv_toast)?.text?.toString() == text }
    }

    /** The view under [root] showing [text] (a button or label a person reads and taps): exactly, else within its text. */
    fun text(root: View, text: String): TextView? = find(root, text, true) ?: find(root, text, false)

    private fun find(root: View, text: String, exact: Boolean): TextView? {
        if (root is TextView && root.isShown && root.text.toString().let { if (exact) it == text else it.contains(text) }) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    /** The view showing [text] in the newest showing dialog that shows it. */
    fun inDialog(text: String): TextView {
        var v: TextView? = null
        Drive.until("\"$text\" in a dialog") { v = showing().firstNotNullOfOrNull { text(it, text) }; v != null }
        return v!!
    }

    /**
     * The host's part when [done] finishes: it goes away, [caller] comes back (with [done]'s result
     * when it started [done] for one).
     */
    fun result(done: Activity, caller: Activity, forResult: Boolean = true) {
        Drive.until("${done.javaClass.simpleName} to finish") { done.isFinishing }
        val host = InstrumentationRegistry.getInstrumentation()
        host.callActivityOnPause(done)
        if (forResult) shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        host.callActivityOnResume(caller)
        host.callActivityOnStop(done)
        host.callActivityOnDestroy(done)
        Drive.idle(100)
    }
}
