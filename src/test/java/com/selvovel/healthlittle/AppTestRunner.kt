package com.selvovel.healthlittle

import com.google.gson.Gson
import com.selvovel.backend.Backend
import com.selvovel.backend.ChatPart
import com.selvovel.backend.ChatState
import com.selvovel.backend.PatientsPart
import com.tencent.imsdk.v2.IMStandIn
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.lang.reflect.Method
import java.util.function.Consumer

/**
 * Robolectric with the backend stand-in: one server for the JVM, started before the app's
 * Application reads the base URL setting, and shared with the tests' sandbox.
 */
class AppTestRunner(klass: Class<*>) : RobolectricTestRunner(klass) {

    init {
        System.setProperty("healthlittle.base_url", Backend.shared().baseUrl())
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("com.selvovel.backend")
            .build()

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = Host::class.java

    /**
     * The IM server's part, in the app's sandbox: what the backend sends into a patient's chat reaches
     * the app's IM stand-in. A card (ChatPart) comes as a custom message {type, content}; a group send
     * (PatientsPart) comes from the doctor: its text as text, its picture as an image, other sends as a
     * custom message {type, content}. The other way, each text or custom message of a chat that the IM
     * stores (sent by the app or by a patient) goes into the chat's server history (ChatPart).
     */
    class Host : DefaultTestLifecycle() {
        override fun beforeTest(method: Method) {
            super.beforeTest(method)
            val b = Backend.shared()
            val gson = Gson()
            fun group(chatId: String) {
                val p = PatientsPart.of(b).current().firstOrNull { it.chatId == chatId }
                IMStandIn.putGroup(chatId, p?.name ?: chatId, p?.headimgurl.orEmpty())
            }
            ChatPart.of(b).relay = Consumer { card ->
                val data = gson.toJson(mapOf("type" to card.customType, "content" to gson.toJson(card.content)))
                group(card.chatId)
                IMStandIn.receive(card.chatId, "server", V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray()))
            }
            PatientsPart.of(b).relay = Consumer { d ->
                val mm = V2TIMManager.getMessageManager()
                val msgs = if (d.type == 1) listOfNotNull(d.content.takeIf { it.isNotEmpty() }?.let(mm::createTextMessage),
                    d.pictureUrl.takeIf { it.isNotEmpty() }?.let(mm::createImageMessage))
                else listOf(mm.createCustomMessage(gson.toJson(mapOf("type" to d.type, "content" to d.content)).toByteArray()))
                group(d.chatId)
                msgs.forEach { IMStandIn.receive(d.chatId, d.sender, it) }
            }
            IMStandIn.groupMessages = Consumer { m ->
                val (type, payload) = when (m.elemType) {
                    V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> "TIMTextElem" to mapOf("text" to m.textElem.text)
                    V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> "TIMCustomElem" to mapOf("data" to String(m.customElem.data))
                    else -> return@Consumer
                }
                val chat = ChatPart.of(b)
                synchronized(chat) { chat.history.getOrPut(m.groupID) { ArrayList() }.add(ChatState.HistoryMessage(chat.nextId("s"),
                    m.groupID, m.seq, m.sender, m.groupID, m.nickName.orEmpty(), m.faceUrl.orEmpty(), type, payload, m.timestamp)) }
            }
        }
    }
}
