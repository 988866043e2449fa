// Stand-in for the app's backend: the endpoints of the Messages tab outside the IM itself (search of
// the doctor's chat rooms, the system messages' mute settings) and of push handling (push token and
// device registration, click and statistics records, the order and transfer a notification opens,
// expired chat media). The chats themselves live in the app's IM stand-in (IMStandIn): the rooms
// here are what the server knows of them, one for each of the doctor's patients (Patients part),
// with the last message of its server history or card posted (Chat part).
package com.selvovel.backend

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** The Messages tab's and push handling's state of one backend. */
class ImState {
    /** The shape of ConversationSearchEntity.DataBean.Bean.Info.payloadInfo. */
    class Payload(val description: String?, val text: String?, val data: String?)

    /** The shape of ConversationSearchEntity.DataBean.Bean.Info: type TIMTextElem, TIMImageElem, TIMSoundElem, TIMCustomElem. */
    class LastMessage(val type: String, val from_account: String, val isRevoked: Boolean, val payload: Payload)

    /** A chat room (IM group) of the doctor with a patient: ConversationSearchEntity.DataBean.Bean. */
    class Room(val chat_id: String, var room_name: String, var patient_pic: String, var time: String,
               var lastmessage: LastMessage?)

    /** The shape of OfflineEntity.DataBean: the use-drug order a type-6 notification opens. */
    class PushOrder(
        val order_id: String, val inquiry_id: String, val chat_id: String, val prescription: String,
        val is_handle: Int, val patient_id: String, val patient_name: String, val patient_unionid: String,
        val agency: Int = 1,
    )

    /** The shape of ExpireMessage.Bean: a chat image or voice whose IM copy has expired. */
    class Media(val msg_type: String, val max_url: String, val min_url: String, val uuid: String, val url: String)

    /** The device's push registration (user/doctor/shitMessage). */
    class PushRegistration(val deviceToken: String, val model: String, val setOpen: Int)

    val pushOrders = HashMap<String, PushOrder>()
    /** Transfer id -> the package WeChat's merchant transfer takes (order/doctor/accept). */
    val transfers = LinkedHashMap<String, String>()
    /** "room/sequence" -> media. */
    val media = HashMap<String, Media>()

    /** A mute setting of the system messages (静音提醒设置): PushSetEnety.DataBean. isOpen 1 reminds. */
    class PushSetting(val key: String, val name: String, var isOpen: Int)

    val pushSettings = arrayListOf(PushSetting("service", "服务提醒", 1), PushSetting("prescription", "处方提醒", 1),
        PushSetting("income", "收入提醒", 1))

    var pushRegistration: PushRegistration? = null
    /** The last user/doctor/addAndroidVersion report. */
    var deviceReport: Map<String, String> = emptyMap()
    /** clickLog records: type to data_id. */
    val clickLogs = ArrayList<Pair<String, String>>()
    /** clickRecord ids. */
    val clickRecords = ArrayList<String>()
    val statisticRecords = ArrayList<Map<String, String>>()

    // ---- test-only setters ----

    @Synchronized
    fun addPushOrder(order: PushOrder) { pushOrders[order.order_id] = order }

    @Synchronized
    fun addTransfer(id: String, packageInfo: String) { transfers[id] = packageInfo }

    @Synchronized
    fun addMedia(room: String, sequence: String, media: Media) { this.media["$room/$sequence"] = media }
}

object ImPart : Part {
    private const val PAGE_SIZE = 20
    private val data = WeakHashMap<State, ImState>()

    fun of(b: Backend): ImState = synchronized(data) { data.getOrPut(b.state) { ImState() } }

    override fun register(b: Backend) {
        val s = b.state
        val im = of(b)
        fun relogin() = fail("账号状态异常,请重新登录", 900)

        // Search of the doctor's rooms by patient name, 20 a page, the latest message first.
        b.route("im/doctor/doctorRoomList") { req ->
            s.session(req.token) ?: return@route relogin()
            val name = req.str("name")
            val page = req.int("page", 1).coerceAtLeast(1)
            val found = rooms(b).filter { name.isEmpty() || it.first.room_name.contains(name) }.sortedByDescending { it.second }
            ok(mapOf("list" to found.map { it.first }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)))
        }

        b.route("user/doctor/shitMessage") { req ->
            s.session(req.token) ?: return@route relogin()
            val token = req.str("device_token")
            if (token.isEmpty()) return@route fail("device_token为空")
            im.pushRegistration = ImState.PushRegistration(token, req.str("model"), req.int("set_open"))
            ok()
        }

        // The system messages' mute settings (静音提醒设置).
        b.route("user/doctor/getSetList") { req ->
            s.session(req.token) ?: return@route relogin()
            ok(im.pushSettings.toList())
        }

        b.route("user/doctor/updateSet") { req ->
            s.session(req.token) ?: return@route relogin()
            val setting = im.pushSettings.firstOrNull { it.key == req.str("key") } ?: return@route fail("设置项不存在")
            val value = req.str("value").toIntOrNull()?.takeIf { it == 0 || it == 1 } ?: return@route fail("参数错误")
            setting.isOpen = value
            ok(msg = if (value == 1) "已开启提醒" else "已关闭提醒")
        }

        b.route("user/doctor/addAndroidVersion") { req ->
            s.session(req.token) ?: return@route relogin()
            im.deviceReport = req.params
            ok()
        }

        // Notification statistics: recorded whether or not the app is logged in.
        b.route("user/doctor/clickLog") { req ->
            im.clickLogs.add(req.str("type") to req.str("data_id"))
            ok()
        }

        b.route("user/doctor/clickRecord") { req ->
            val id = req.str("id")
            if (id.isEmpty()) return@route fail("id为空")
            im.clickRecords.add(id)
            ok()
        }

        b.route("user/doctor/statisticRecord") { req ->
            im.statisticRecords.add(req.params)
            ok()
        }

        // The use-drug order of a type-6 notification.
        b.route("user/doctor/getData") { req ->
            s.session(req.token) ?: return@route relogin()
            val order = im.pushOrders[req.str("order_id")] ?: return@route fail("订单不存在")
            ok(order)
        }

        // The WeChat merchant transfer package of a payout the server has prepared (by id, or the
        // first one waiting when the app asks without an id); none otherwise.
        b.route("order/doctor/accept") { req ->
            s.session(req.token) ?: return@route relogin()
            val id = req.str("id")
            val pkg = (if (id.isEmpty()) im.transfers.values.firstOrNull() else im.transfers[id])
                ?: return@route fail("暂无待领取的提现")
            ok(mapOf("package_info" to pkg), "您有一笔提现待领取")
        }

        b.route("user/doctor/getMediaInfo") { req ->
            s.session(req.token) ?: return@route relogin()
            val m = im.media[req.str("room") + "/" + req.str("sequence")] ?: return@route fail("文件已过期")
            ok(m)
        }
    }

    /** The room of each of the doctor's patients, with when its last message was sent (ms, 0 for none). */
    private fun rooms(b: Backend): List<Pair<ImState.Room, Long>> {
        val chat = ChatPart.of(b)
        val gson = Gson()
        return PatientsPart.of(b).current().map { p ->
            val said = chat.history[p.chatId]?.lastOrNull()
            val card = chat.cardsOf(p.chatId).lastOrNull()
            val last = when {
                card != null && (said == null || card.time >= said.send * 1000) -> card.time to ImState.LastMessage("TIMCustomElem", "server", false,
                    ImState.Payload(null, null, gson.toJson(mapOf("type" to card.customType, "content" to gson.toJson(card.content)))))
                said != null -> said.send * 1000 to ImState.LastMessage(said.type, said.from, said.isRevoked,
                    ImState.Payload(null, said.payload["text"]?.toString(), said.payload["data"]?.toString()))
                else -> 0L to null
            }
            ImState.Room(p.chatId, p.name, p.headimgurl, stamp(last.first), last.second) to last.first
        }
    }
}

private fun stamp(ms: Long): String = if (ms <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(Date(ms))
