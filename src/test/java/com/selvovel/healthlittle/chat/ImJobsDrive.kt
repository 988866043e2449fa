package com.selvovel.healthlittle.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsPart
import com.selvovel.backend.PatientsState
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.conversation.ConversationFragment
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager

/** The chat jobs' steps: the Messages tab, a patient writing, a conversation's row. */
object ImJobsDrive {
    /** A patient of the backend (0: a service waiting to be accepted, 1 and 2: in service), whose IM group is known to the IM. */
    fun patient(n: Int = 0): PatientsState.Patient =
        PatientsPart.of(Drive.backend).current()[n].also { IMStandIn.putGroup(it.chatId, it.name, "") }

    /** The patient [p] writes [text] into their chat. */
    fun patientSays(p: PatientsState.Patient, text: String): String =
        IMStandIn.receive(p.chatId, "patient_${p.id}", V2TIMManager.getMessageManager().createTextMessage(text))

    /** Logs in and taps the Messages tab; returns the main screen and the tab's fragment. */
    fun toMessages(): Pair<MainActivity, ConversationFragment> {
        val main = Drive.toMain()
        Drive.until("IM login") { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        Drive.click(main.findViewById(R.id.mSessionRl))
        var f: ConversationFragment? = null
        Drive.until("the Messages tab") {
            f = main.supportFragmentManager.fragments.filterIsInstance<ConversationFragment>().firstOrNull { it.isVisible }
            f != null
        }
        return main to f!!
    }

    /** The TextViews under [v] (laid out as on a phone screen) whose text is [text]. */
    fun shown(v: View, text: String): List<TextView> {
        if (v.rootView === v || v.parent == null) { v.measure(1080 or (1 shl 30), 2200 or (1 shl 30)); v.layout(0, 0, 1080, 2200) }
        val out = ArrayList<TextView>()
        fun walk(x: View) {
            if (x is TextView && x.isShown && x.text?.toString() == text) out.add(x)
            if (x is android.view.ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out
    }

    /** Opens the chat of [p] from its row in the Messages list (the patient wrote [first] to start it). */
    fun openChat(f: ConversationFragment, p: PatientsState.Patient, first: String): GroupChatActivity {
        patientSays(p, first)
        Drive.until("the row") { row(f, p.name) != null }
        Drive.click(row(f, p.name)!!.findViewById(R.id.layout_content))
        val chat = Drive.started(GroupChatActivity::class.java)
        Drive.until("the chat's messages") { sees(chat, first) }
        return chat
    }

    /** True when the chat shows a message with [text] (the person scrolls to it). */
    fun sees(chat: GroupChatActivity, text: String): Boolean {
        if (shown(chat.binding.chatMessageLayout, text).isEmpty()) {
            val i = chat.mAdapter!!.getDataSource().indexOfFirst { it.text?.content == text || it.extra == text }
            if (i >= 0) { chat.binding.chatMessageLayout.scrollToPosition(i + 1); Drive.idle(100) }
        }
        return shown(chat.binding.chatMessageLayout, text).isNotEmpty()
    }

    /** The message row of the chat that holds the view [v]. */
    fun rowOf(chat: GroupChatActivity, v: View): View {
        var x = v
        while (x.parent !== chat.binding.chatMessageLayout) x = x.parent as View
        return x
    }

    /** The chat's message row showing [text]. */
    fun message(chat: GroupChatActivity, text: String): View {
        sees(chat, text)
        var v: View = shown(chat.binding.chatMessageLayout, text).firstOrNull() ?: error("no message $text")
        while (v.parent !== chat.binding.chatMessageLayout) v = v.parent as View
        return v
    }

    /** Long-presses the bubble of the message showing [text] and taps [item] in its menu. */
    fun act(chat: GroupChatActivity, text: String, item: String) {
        message(chat, text).findViewById<View>(R.id.msg_content_fl).performLongClick()
        val menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } ?: error("no menu for $text")
        Drive.click(shown(menu.contentView, item).firstOrNull() ?: error("no $item in the menu of $text"))
    }

    /** Opens the input's "+" panel and taps its item [name]. */
    fun tapMenu(chat: GroupChatActivity, name: String) {
        val input = chat.binding.chatInputLayout.binding
        if (input.moreGroups.visibility != View.VISIBLE) Drive.click(input.moreBtn)
        Drive.idle(200)
        var v: View = shown(input.viewpager2, name).firstOrNull() ?: error("no $name in the menu")
        while (v.id != R.id.item) v = v.parent as View
        Drive.click(v)
    }

    /** The row of the list [rv] that shows [text]. */
    fun rowIn(rv: RecyclerView, text: String): View {
        var v: View = shown(rv, text).firstOrNull() ?: error("no row $text")
        while (v.parent !== rv) v = v.parent as View
        return v
    }

    /** Taps the quick tab [name] above the chat's input. */
    fun tapTab(chat: GroupChatActivity, name: String) =
        Drive.click(shown(chat.binding.chatInputLayout, name).firstOrNull() ?: error("no tab $name"))

    /** The host's part when [done] finishes: it is paused and destroyed, and [to] below it comes back to the front. */
    fun backTo(to: android.app.Activity, done: android.app.Activity) {
        Drive.until("${done.javaClass.simpleName} to finish") { done.isFinishing }
        val inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        inst.callActivityOnPause(done)
        inst.callActivityOnPause(to)
        inst.callActivityOnResume(to)
        inst.callActivityOnDestroy(done)
        Drive.idle(100)
    }

    /** Taps the button [text] of the dialog showing (a CommonDialog or any plain dialog). */
    fun answer(text: String) {
        var b: View? = null
        Drive.until("a dialog with $text") {
            b = org.robolectric.shadows.ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }
                .firstNotNullOfOrNull { shown(it.window!!.decorView, text).firstOrNull() }
            b != null
        }
        Drive.click(b!!)
    }

    /** Waits for a showing dialog (a CommonDialog) titled [title]. */
    fun question(title: String) = Drive.until("the question $title") {
        org.robolectric.shadows.ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == title }
    }

    /** The patient [p] sends the card [type] with [content] into their chat. */
    fun patientCard(p: PatientsState.Patient, type: String, content: Any): String =
        IMStandIn.receive(p.chatId, "patient_${p.id}", V2TIMManager.getMessageManager().createCustomMessage(
            org.json.JSONObject().put("type", type).put("content", content).toString().toByteArray()))

    /** The custom type and content of the last message stored in [p]'s chat. */
    fun lastCard(p: PatientsState.Patient): org.json.JSONObject? = IMStandIn.messages("group_" + p.chatId).lastOrNull()
        ?.customElem?.data?.let { org.json.JSONObject(String(it)) }

    /** The conversation row titled [title] in the Messages list, or null. */
    fun row(f: ConversationFragment, title: String): View? {
        val rc = f.requireView().findViewById<RecyclerView>(R.id.rc)
        rc.measure(0, 0); rc.layout(0, 0, 1080, 2000)
        return (0 until rc.childCount).map { rc.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.conversation_title)?.text?.toString() == title }
    }
}
