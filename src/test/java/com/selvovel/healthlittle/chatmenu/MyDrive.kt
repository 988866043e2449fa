package com.selvovel.healthlittle.chatmenu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.shadows.ShadowDialog
import com.selvovel.backend.ChatPart
import com.selvovel.backend.ChatState
import com.selvovel.backend.PatientsPart
import com.selvovel.backend.PatientsState
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.conversation.group.GroupChatActivity
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/** Chat-menu tests' helpers: the way into a patient's chat, its menu, and what shows. */
object MyDrive {
    val chat: ChatState get() = ChatPart.of(Drive.backend)
    val patients: PatientsState get() = PatientsPart.of(Drive.backend)
    fun patient(name: String = "张三") = patients.current().first { it.name == name }

    /** Logs in as a doctor (title 1: the doctor's menu), certified, and waits for the IM login. */
    fun toMain(): MainActivity {
        Drive.backend.state.doctor.profile.title = "1"
        val main = Drive.toMain()
        Drive.until("the IM login") { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
        return main
    }

    /** The patient writes in their chat. */
    fun patientWrites(p: PatientsState.Patient, text: String) {
        IMStandIn.putUser("patient_${p.id}", p.name, "")
        IMStandIn.putGroup(p.chatId, p.name, "")
        IMStandIn.receive(p.chatId, "patient_${p.id}", V2TIMManager.getMessageManager().createTextMessage(text))
    }

    /** Messages tab -> the patient's row -> the chat room, from the start. */
    fun openChat(name: String = "张三"): GroupChatActivity {
        val main = toMain()
        val p = patient(name)
        patientWrites(p, "医生您好")
        Drive.click(main.findViewById(R.id.mSessionRl))
        var row: View? = null
        Drive.until("the chat row") {
            row = find(main.window.decorView) { it.id == R.id.layout_content && it.isShown && text(it).contains(name) }
            row != null
        }
        Drive.click(row!!)
        val c = Drive.started(GroupChatActivity::class.java)
        until(c, "the chat's messages") { !c.isInit && screen(c).contains("医生您好") }
        return c
    }

    /** Taps a chat-menu entry: in the strip above the input, else in the "+" panel (swiping to its second page). */
    fun menu(c: GroupChatActivity, name: String) {
        val input = c.binding.chatInputLayout.binding
        val tabs = listOf(input.tab1, input.tab2, input.tab3, input.tab4, input.tab5, input.tab6, input.tab7, input.tab8, input.tab9, input.tab10)
        val strip = tabs.firstOrNull { it.visibility == View.VISIBLE && it.text.toString() == name }
        if (strip != null) return Drive.click(strip)
        if (input.moreGroups.visibility != View.VISIBLE) Drive.click(input.moreBtn)
        val pager: ViewPager2 = input.viewpager2
        var seen = ""
        for (page in 0 until (pager.adapter?.itemCount ?: 1)) {
            pager.currentItem = page // a swipe to the page
            Drive.idle(300)
            val item = find(pager) { it.id == R.id.item && it.isShown && text(it).trim() == name }
            if (item != null) return Drive.click(item)
            seen += text(pager)
        }
        throw AssertionError("no menu entry $name in: $seen")
    }

    fun find(v: View, cond: (View) -> Boolean): View? {
        if (cond(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), cond)?.let { return it }
        return null
    }

    /** All texts under [v], joined. */
    fun text(v: View): String = when (v) {
        is TextView -> v.text.toString()
        is android.widget.NumberPicker -> v.displayedValues?.getOrNull(v.value - v.minValue).orEmpty()
        is ViewGroup -> (0 until v.childCount).joinToString(" ") { text(v.getChildAt(it)) }
        else -> ""
    }

    fun screen(a: Activity): String = text(a.window.decorView)

    /** What the dialogs showing show, newest first. */
    fun dialogText(): String = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView }.joinToString(" ") { text(it) }

    /** Taps the first shown text [label] (in [a]'s dialogs showing, newest first, or in [a]): the touch lands on its clickable row. */
    fun tap(a: Activity, label: String) {
        var v: View? = null
        until(a, "'$label' to show") {
            val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + a.window.decorView
            v = roots.firstNotNullOfOrNull { r -> find(r) { it is TextView && it.isShown && it.text.toString() == label } }
            v != null
        }
        var target = v!!
        while (!target.isClickable && target.parent is View) target = target.parent as View
        Drive.click(if (target.isClickable) target else v!!)
    }

    /** [Drive.until], telling what [a] shows when it times out. */
    fun until(a: Activity, what: String, cond: () -> Boolean) = try {
        Drive.until(what, cond = cond)
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; ${a.javaClass.simpleName} shows: ${screen(a)}; tip: ${Drive.tip()}")
    }

    /** The text of the last toast (ToastUtil's centred toast has a view of its own). */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { text(it).trim() }
        ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    /** The server posts a card into the patient's chat. */
    fun serverCard(p: PatientsState.Patient, type: String, content: Map<String, Any?>) {
        chat.post(p.chatId, type, content)
    }

    /** Taps the view [id] of the newest card in the chat that has one, scrolling up to it as a person would. */
    fun tapInCard(c: GroupChatActivity, id: Int) {
        val list = c.binding.chatMessageLayout
        var v: View? = null
        var back = 0
        until(c, "a card's view ${c.resources.getResourceEntryName(id)}") {
            v = all(list) { it.id == id && it.isShown }.lastOrNull()
            val n = list.adapter?.itemCount ?: 0
            if (v == null && n > 0) list.scrollToPosition((n - 1 - back++ % n).coerceAtLeast(0))
            v != null
        }
        Drive.click(v!!)
    }

    fun all(v: View, cond: (View) -> Boolean): List<View> {
        val out = ArrayList<View>()
        if (cond(v)) out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) out.addAll(all(v.getChildAt(i), cond))
        return out
    }

    /** The WeChat app's part: it hands [fill]'s request or answer to the app's wxapi.WXEntryActivity, as WeChat does. */
    fun weChatSends(fill: (android.os.Bundle) -> Unit): com.selvovel.healthlittle.wxapi.WXEntryActivity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.tencent.mm.opensdk.channel.MMessageActV2.send(app, com.tencent.mm.opensdk.channel.MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = app.packageName + com.tencent.mm.opensdk.channel.MMessageActV2.DEFAULT_ENTRY_CLASS_NAME
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            bundle = android.os.Bundle().also(fill)
        })
        val intent = Drive.take(com.selvovel.healthlittle.wxapi.WXEntryActivity::class.java).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        return org.robolectric.Robolectric.buildActivity(com.selvovel.healthlittle.wxapi.WXEntryActivity::class.java, intent).setup().get()
    }

    /** The custom messages (type) the chat holds in the IM. */
    fun customTypes(chatId: String): List<String> = IMStandIn.messages("group_$chatId")
        .filter { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM }
        .map { com.google.gson.JsonParser.parseString(String(it.customElem.data)).asJsonObject.get("type")?.asString.orEmpty() }
}
