package com.selvovel.healthlittle.my.income

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.selvovel.backend.MyPart
import com.selvovel.backend.MyState
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.SelectCameraDialogFragment
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.my.MyFragment
import com.yalantis.ucrop.UCrop
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Helpers of the income, withdrawal and certification tests: the My tab, dialogs, photos, WeChat. */
object MyDrive {
    val my: MyState get() = MyPart.of(Drive.backend)

    /** Logs in from the start and shows the My tab; returns the main screen and its My page. */
    fun toMy(certified: Boolean = true): Pair<MainActivity, MyFragment> {
        val main = Drive.toMain(certified = certified)
        Drive.click(main.findViewById(R.id.mMyRl))
        var f: MyFragment? = null
        Drive.until("the My page") {
            f = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull { it.view != null }
            f != null && Drive.backend.last("user/doctor/personalInfo") != null
        }
        Drive.idle(500)
        return main to f!!
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The dialog fragment of [cls] showing in [activity] (also a fragment's own), once it shows. */
    fun <T : Fragment> frag(activity: FragmentActivity, cls: Class<T>): T {
        var f: T? = null
        Drive.until("${cls.simpleName} to show") {
            f = all(activity.supportFragmentManager).filterIsInstance(cls).lastOrNull { it.view != null && it.isAdded }
            f != null
        }
        return f!!
    }

    /** The shown view under [root] whose text is [text] (exactly, else containing it). */
    fun text(root: View, text: String): TextView? = find(root, text, true) ?: find(root, text, false)

    private fun find(root: View, text: String, exact: Boolean): TextView? {
        if (root is TextView && root.isShown && root.text.toString().let { if (exact) it == text else it.contains(text) }) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text, exact)?.let { return it }
        return null
    }

    /** Taps the view showing [label] under [root], once it shows. */
    fun tap(root: () -> View, label: String) {
        var v: TextView? = null
        Drive.until("'$label' to show") { v = text(root(), label); v != null }
        Drive.click(v!!)
    }

    /** Taps [label] in the newest showing dialog window that shows it (DialogFragment or plain Dialog). */
    fun tapInDialog(label: String) {
        var v: TextView? = null
        Drive.until("'$label' in a dialog") {
            v = ShadowDialog.getShownDialogs().filter { it.isShowing }.asReversed().firstNotNullOfOrNull { d -> d.window?.decorView?.let { text(it, label) } }
            v != null
        }
        Drive.click(v!!)
    }

    /** All the text shown on [a]'s screen. */
    fun screen(a: Activity): String = shown(a.window.decorView)

    fun shown(v: View): String = when {
        !v.isShown -> ""
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).joinToString(" ") { shown(v.getChildAt(it)) }
        else -> ""
    }

    /** The rows [rv] shows, laid out as on a phone screen, once they show. */
    fun rows(rv: androidx.recyclerview.widget.RecyclerView): List<View> {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight.coerceAtLeast(1))
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The row of [rv] showing [text], once it shows. */
    fun row(rv: androidx.recyclerview.widget.RecyclerView, text: String): View {
        var r: View? = null
        Drive.until("a row with '$text'") { r = rows(rv).firstOrNull { shown(it).contains(text) }; r != null }
        return r!!
    }

    /**
     * Taps the row of [rv] showing [text] (its view [id], if given) as the list shows it at the moment of
     * the tap: a row found earlier may since have been replaced by a reload, and would take no tap.
     */
    fun tapRow(rv: androidx.recyclerview.widget.RecyclerView, text: String, id: Int = View.NO_ID) = Drive.click(object : View(rv.context) {
        override fun performClick(): Boolean {
            val r = rows(rv).firstOrNull { shown(it).contains(text) } ?: row(rv, text)
            return (if (id == View.NO_ID) r else r.findViewById<View>(id) ?: r).performClick()
        }
    })

    /** What the app asked of WeChat through WeChat's own content provider (the selection args of each query). */
    val weChatQueries = ArrayList<List<String>>()

    /** WeChat's provider: it takes the requests the SDK sends it (a business view such as a transfer to claim). */
    class WeChatProvider : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, sel: String?, args: Array<out String>?, order: String?): android.database.Cursor? {
            weChatQueries += listOf(uri.lastPathSegment.orEmpty()) + args.orEmpty().map { it.orEmpty() }
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, sel: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, v: android.content.ContentValues?, sel: String?, args: Array<out String>?) = 0
    }

    /** WeChat's app, as present on a phone: its package with the open SDK version it supports, and its provider. */
    fun weChatInstalled() {
        org.robolectric.Robolectric.setupContentProvider(WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
        val app = ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000) }
        }
        val pi = PackageInfo().apply { packageName = "com.tencent.mm"; applicationInfo = app }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(pi)
    }

    /** The last request the app sent to the WeChat app (the intents started since the last look). */
    fun sentToWeChat(): Intent {
        var found: Intent? = null
        Drive.until("a request to WeChat") {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            while (true) {
                val i = app.nextStartedActivity ?: break
                if (i.component?.packageName == "com.tencent.mm") found = i
            }
            found != null
        }
        return found!!
    }

    /** WeChat's answer to the app's last request, delivered as WeChat delivers it to wxapi.WXEntryActivity. */
    fun weChatReplies(resp: com.tencent.mm.opensdk.modelbase.BaseResp) {
        val app = RuntimeEnvironment.getApplication()
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, com.tencent.mm.opensdk.channel.MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + com.tencent.mm.opensdk.channel.MMessageActV2.DEFAULT_ENTRY_CLASS_NAME
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val answer = Drive.take(com.selvovel.healthlittle.wxapi.WXEntryActivity::class.java)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        org.robolectric.Robolectric.buildActivity(com.selvovel.healthlittle.wxapi.WXEntryActivity::class.java, answer).setup()
    }

    /** A small photo in the phone's storage. */
    fun photo(name: String = "photo.jpg"): File {
        val f = File(RuntimeEnvironment.getApplication().filesDir, name)
        f.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return f
    }

    /**
     * The person's and the system picker's part: taps [view], chooses the album in the app's choice dialog,
     * and picks a photo; a crop screen the app asks for is confirmed as it is.
     */
    fun pickPhoto(activity: FragmentActivity, view: View, file: File = photo()) {
        Drive.click(view)
        Drive.click(frag(activity, SelectCameraDialogFragment::class.java).requireView().findViewById(R.id.tab1))
        val pick = startedForResult(activity) { it.action == android.provider.MediaStore.ACTION_PICK_IMAGES }
        // The system picker answers with a content Uri of the media documents provider.
        val uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + (++picked))
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(uri))
        Drive.idle(300)
        val crop = pendingForResult(activity) { it.hasExtra(UCrop.EXTRA_OUTPUT_URI) }
        if (crop != null) {
            val out = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            file.copyTo(File(out.path!!), overwrite = true)
            shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
        }
        Drive.idle(500)
    }

    private var picked = 1000
    private val forResult = ArrayList<Intent>()

    private fun pendingForResult(activity: Activity, cond: (Intent) -> Boolean): Intent? {
        while (true) forResult.add(shadowOf(activity).nextStartedActivityForResult?.intent ?: break)
        return forResult.lastOrNull(cond)?.also { forResult.remove(it) }
    }

    /** The activity [activity] started for a result that meets [cond]. */
    fun startedForResult(activity: Activity, cond: (Intent) -> Boolean): Intent {
        var i: Intent? = null
        Drive.until("an activity started for a result") { i = pendingForResult(activity, cond); i != null }
        return i!!
    }

    /**
     * The host's part when [done] finishes: it is stopped and destroyed, its result (if [caller] asked for
     * one) goes back to [caller], and [caller] comes back to the front.
     */
    fun backTo(caller: Activity, done: Activity, result: Boolean = false) {
        Drive.until("${done.javaClass.simpleName} to finish") { done.isFinishing }
        call(done, "performPause")
        call(done, "performStop", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false),
            ReflectionHelpers.ClassParameter.from(String::class.java, "finish"))
        if (result) shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        call(caller, "performResume", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false),
            ReflectionHelpers.ClassParameter.from(String::class.java, "back"))
        call(done, "performDestroy")
        Drive.idle(300)
    }

    /** The system back key on [done], back to [to] below it. */
    fun back(done: androidx.activity.ComponentActivity, to: Activity) {
        done.onBackPressedDispatcher.onBackPressed()
        backTo(to, done)
    }

    private fun call(a: Activity, name: String, vararg p: ReflectionHelpers.ClassParameter<*>) {
        shadowOf(android.os.Looper.getMainLooper()).runPaused { ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, a, name, *p) }
    }
}

/** Turns the wheels of the picker showing now to the entries [labels] (a person's scroll), and confirms. */
fun MyDrive.pick(vararg labels: String) {
    var root: View? = null
    Drive.until("a picker") {
        root = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && wheels(it.window!!.decorView).isNotEmpty() }?.window?.decorView
        root != null
    }
    val wheels = wheels(root!!)
    labels.forEachIndexed { i, label ->
        val w = wheels[i]
        val v = w.displayedValues.indexOf(label)
        require(v >= 0) { "no '$label' in ${w.displayedValues.toList()}" }
        val old = w.value
        w.value = v
        android.widget.NumberPicker::class.java.getDeclaredMethod("notifyChange", Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(w, old, v)
    }
    tap({ root!! }, "确定")
}

private fun wheels(v: View): List<android.widget.NumberPicker> = when (v) {
    is android.widget.NumberPicker -> if (v.isShown) listOf(v) else emptyList()
    is ViewGroup -> (0 until v.childCount).flatMap { wheels(v.getChildAt(it)) }
    else -> emptyList()
}
