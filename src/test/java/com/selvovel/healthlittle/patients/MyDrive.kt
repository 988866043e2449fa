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
import com.tencent.imsdk.v2.V2TIMManager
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

    /** Lays [root] out as on a phone screen, so lists bind their rows. */
    fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
    }

    /** The row of the list [rv] that shows [text], once it does. */
    fun row(rv: RecyclerView, text: String): View {
        var r: View? = null
        Drive.until("a row with '$text'") {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 2200)
            r = (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { rv.getChildAdapterPosition(it) != RecyclerView.NO_POSITION && text(it).contains(text) }
            r != null
        }
        return r!!
    }

    /** The shown view under [root] whose own text is [label], once it shows. */
    fun view(root: View, label: String): View {
        var v: View? = null
        Drive.until("'$label' to show") { v = find(root) { it is TextView && it.isShown && it.text.toString() == label }; v != null }
        return v!!
    }

    /** Taps [label] as a finger would: the view showing it, or the nearest container that takes the tap. */
    fun tap(a: Activity, label: String) = Drive.click(clickable(view(a.window.decorView, label)))

    private fun clickable(v: View): View =
        if (v.hasOnClickListeners()) v else (v.parent as? View)?.let { clickable(it) } ?: v

    /** The view of the dialog on top (dialog fragments of any fragment manager, and plain dialogs). */
    fun dialog(): View {
        var d: android.app.Dialog? = null
        Drive.until("a dialog") { d = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }; d != null }
        return d!!.window!!.decorView
    }

    /** Taps [label] on the dialog on top. */
    fun tapDialog(label: String) = Drive.click(clickable(view(dialog(), label)))

    /** Types [text] into a search bar (widget/SearchLayout) and presses the keyboard's search key. */
    fun search(root: View, text: String) {
        val e = root.findViewById<EditText>(R.id.search)
        e.requestFocus()
        Drive.type(e, text)
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Drive.idle(200)
    }

    /**
     * The IM's part in a group send: each message the backend sends (PatientsState.relay) goes into the
     * chosen patient's conversation in the app's IM, from the doctor: text as text, other sends as a
     * custom message with the send's type and content.
     */
    fun relayToIm() {
        patients.relay = java.util.function.Consumer { d ->
            val mm = V2TIMManager.getMessageManager()
            val msg = if (d.type == 1) mm.createTextMessage(d.content)
            else mm.createCustomMessage(com.google.gson.Gson().toJson(mapOf("type" to d.type, "content" to d.content)).toByteArray())
            IMStandIn.putGroup(d.chatId, d.patientId, "")
            IMStandIn.receive(d.chatId, d.sender, msg)
        }
    }

    /** The messages of [name]'s conversation with the doctor in the IM. */
    fun conversation(name: String): List<V2TIMMessage> = IMStandIn.messages("group_" + patient(name).chatId)

    /** Group sends from the Patients tab: its "group send" entry, the in-app menu, option [option] (1 text, 2 scales, 3 prescription, 4 products). */
    fun toGroupSendPicker(option: Int): Pair<GroupSendActivity, GroupSendSelectPatientActivity> {
        val (_, f) = toPatients()
        relayToIm()
        Drive.click(f.requireView().findViewById(R.id.tab2))
        val send = Drive.started(GroupSendActivity::class.java)
        Drive.click(send.findViewById(R.id.im_send))
        Drive.click(dialog().findViewById(listOf(R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4)[option - 1]))
        return send to Drive.started(GroupSendSelectPatientActivity::class.java)
    }

    /** The host brings [a] back to the front after the screen above it closed. */
    fun back(a: Activity) {
        val inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        inst.callActivityOnPause(a)
        inst.callActivityOnResume(a)
        Drive.idle(100)
    }
}
