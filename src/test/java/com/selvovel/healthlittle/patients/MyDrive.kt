package com.selvovel.healthlittle.patients

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsPart
import com.selvovel.backend.PatientsState
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.manage.PatientManageFragment
import com.selvovel.healthlittle.ui.manage.groupsend.GroupSendActivity
import com.selvovel.healthlittle.ui.manage.patientlist.GroupSendSelectPatientActivity
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMMessage

/** Helpers of the Patients tab's tests. */
object MyDrive {
    val patients: PatientsState get() = PatientsPart.of(Drive.backend)
    fun patient(name: String) = patients.current().first { it.name == name }

    /** Logs in as a certified doctor (title 1: a doctor's dashboard) and opens the Patients tab. */
    fun toPatients(): Pair<MainActivity, PatientManageFragment> {
        Drive.backend.state.doctor.profile.title = "1"
        val main = Drive.toMain(certified = true)
        Drive.click(main.findViewById(R.id.mContactRl))
        var f: PatientManageFragment? = null
        Drive.until("the Patients tab") {
            f = main.supportFragmentManager.fragments.filterIsInstance<PatientManageFragment>().firstOrNull()
            f?.view != null
        }
        return main to f!!
    }

    fun find(v: View, cond: (View) -> Boolean): View? {
        if (cond(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cond)?.let { return it }
        return null
    }

    /** The screen's own view [id] (not one of a list row's views of the same id). */
    fun own(a: Activity, id: Int): View = find(a.window.decorView) { v ->
        v.id == id && generateSequence(v.parent) { it.parent }.none { it is RecyclerView }
    }!!

    /** All shown texts under [v], joined. */
    fun text(v: View): String = when {
        !v.isShown -> ""
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).joinToString(" ") { text(v.getChildAt(it)) }
        else -> ""
    }

    fun screen(a: Activity): String = text(a.window.decorView)

    /** The row of the list [rv] that shows [text] now (laid out as on a phone screen), or null. */
    fun rowNow(rv: RecyclerView, text: String): View? {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2200)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { rv.getChildAdapterPosition(it) != RecyclerView.NO_POSITION && text(it).contains(text) }
    }

    /** The row of the list [rv] that shows [text], once it does. */
    fun row(rv: RecyclerView, text: String): View {
        var r: View? = null
        Drive.until("a row with '$text'") { r = rowNow(rv, text); r != null }
        return r!!
    }

    /**
     * A tap on what [find] finds at the moment of the tap. A view found earlier may since have been
     * replaced (a list reloaded, a dialog closed), and a tap on it would reach nothing.
     */
    fun tapNow(what: String, find: () -> View?) = Drive.click(object : View(org.robolectric.RuntimeEnvironment.getApplication()) {
        override fun performClick(): Boolean {
            var v = find()
            if (v == null) Drive.until(what) { v = find(); v != null }
            return v!!.performClick()
        }
    })

    /** Taps the row of [rv] showing [text] (its view [id], if given), as the list shows it at the moment of the tap. */
    fun tapRow(rv: RecyclerView, text: String, id: Int = View.NO_ID) =
        tapNow("a row with '$text'") { rowNow(rv, text)?.let { if (id == View.NO_ID) it else it.findViewById(id) } }

    /** A long press on the row of [rv] showing [text], once it shows. */
    fun pressRow(rv: RecyclerView, text: String) = row(rv, text).performLongClick()

    /** The shown view under [root] whose own text is [label] now, or null. */
    fun labelled(root: View, label: String): View? = find(root) { it is TextView && it.isShown && it.text.toString() == label }

    /** Taps [label] as a finger would: the view showing it, or the nearest container that takes the tap. */
    fun tap(a: Activity, label: String) = tapNow("'$label' to show") { labelled(a.window.decorView, label)?.let(::clickable) }

    private fun clickable(v: View): View =
        if (v.hasOnClickListeners()) v else (v.parent as? View)?.let { clickable(it) } ?: v

    /** The dialogs showing, newest first (dialog fragments of any fragment manager, and plain dialogs). */
    private fun showing(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.asReversed().mapNotNull { it.window?.decorView }

    /**
     * The view of the newest showing dialog that has a view [id], once it shows (a loading spinner or a
     * tip that shows meanwhile is not it).
     */
    fun dialog(id: Int): View {
        var d: View? = null
        Drive.until("a dialog with its view ${id}") { d = showing().firstOrNull { it.findViewById<View>(id) != null }; d != null }
        return d!!
    }

    /** Taps [label] on the newest showing dialog that shows it. */
    fun tapDialog(label: String) =
        tapNow("'$label' in a dialog") { showing().firstNotNullOfOrNull { labelled(it, label) }?.let(::clickable) }

    /** Waits for the tip [text] (dialog/msg/MsgTipsDialog) to show, whatever shows above it meanwhile. */
    fun tip(text: String) = Drive.until("the tip '$text'") {
        showing().any { it.findViewById<TextView>(R.id.tv_toast)?.text?.toString() == text }
    }

    /** Types [text] into a search bar (widget/SearchLayout) and presses the keyboard's search key. */
    fun search(root: View, text: String) {
        val e = root.findViewById<EditText>(R.id.search)
        e.requestFocus()
        Drive.type(e, text)
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Drive.idle(200)
    }

    /** The messages of [name]'s conversation with the doctor in the IM. */
    fun conversation(name: String): List<V2TIMMessage> = IMStandIn.messages("group_" + patient(name).chatId)

    /** Group sends from the Patients tab: its "group send" entry, the in-app menu, option [option] (1 text, 2 scales, 3 prescription, 4 products). */
    fun toGroupSendPicker(option: Int): Pair<GroupSendActivity, GroupSendSelectPatientActivity> {
        val (_, f) = toPatients()
        Drive.click(f.requireView().findViewById(R.id.tab2))
        val send = Drive.started(GroupSendActivity::class.java)
        Drive.click(send.findViewById(R.id.im_send))
        val tab = listOf(R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4)[option - 1]
        Drive.click(dialog(tab).findViewById(tab))
        return send to Drive.started(GroupSendSelectPatientActivity::class.java)
    }

    /** WeChat's app, as present on a phone: its package with the open SDK version it supports. */
    fun weChatInstalled() {
        val app = android.content.pm.ApplicationInfo().apply {
            packageName = "com.tencent.mm"
            metaData = android.os.Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000) }
        }
        val pi = android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm"; applicationInfo = app }
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager).installPackage(pi)
    }

    /** The request the app last handed to the WeChat app. */
    fun sentToWeChat(): android.content.Intent {
        var found: android.content.Intent? = null
        Drive.until("a request to WeChat") {
            val app = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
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
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, com.tencent.mm.opensdk.channel.MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + com.tencent.mm.opensdk.channel.MMessageActV2.DEFAULT_ENTRY_CLASS_NAME
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            bundle = android.os.Bundle().also { resp.toBundle(it) }
        })
        val answer = Drive.take(com.selvovel.healthlittle.wxapi.WXEntryActivity::class.java)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        org.robolectric.Robolectric.buildActivity(com.selvovel.healthlittle.wxapi.WXEntryActivity::class.java, answer).setup()
    }

    /** The host brings [a] back to the front after the screen above it closed. */
    fun back(a: Activity) {
        val inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        inst.callActivityOnPause(a)
        inst.callActivityOnResume(a)
        Drive.idle(100)
    }
}
