// Stand-in for the app's backend: the endpoints of the chat room (ui/conversation/group and the
// screens it opens): the chat's service state, server history and read marks, quick replies, the
// services to accept, decline or end, call-time requests, scales, reports and services sent into the
// chat, free questions, coupons, follow-ups, prescription cards (audit check, medical record) and
// treatment orders, the doctor's electronic record of a patient, and the patient's profile and
// history pages. Patients are the Patients part's (their chat id is the IM group), consultation
// orders and scale reports the Home part 2's, prescriptions and medication applications the Home
// part 1's. The cards the server would post into a chat are kept in ChatState.cards and handed
// to ChatState.relay, which the app's host (AppTestRunner) sets to put them in its IM stand-in.
package com.selvovel.backend

import com.selvovel.backend.PatientsState.Patient
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** The chat room's state of one backend (its [doctor]'s); tests read it or change it. */
class ChatState(private val doctor: Doctor) {
    /** A card (IM custom message) the server posts into a chat: customType and its JSON content. */
    class Card(val chatId: String, val customType: String, val content: Map<String, Any?>) {
        val time = System.currentTimeMillis()
    }

    /** The shape of MoreMessages.DataBean: one message of a chat's server history. */
    class HistoryMessage(
        val sid: String, val room_num: String, val sequence: Long, val from: String, val to: String,
        val nick: String, val avatar: String, var type: String, val payload: Map<String, Any?>, val send: Long,
    ) {
        val flow = if (from.startsWith("doctor")) "out" else "in"
        val time = stamp(send * 1000)
        val status = "1"
        val cloudCustomData = ""
        var isRevoked = false
    }

    /** A quick reply (WordsEntity.DataBean.ListBean). */
    class Phrase(val id: String, var content: String)

    /** A treatment order sent into a chat (治疗单). status: 0 unpaid, 1 paid, 2 voided. */
    class CureOrder(
        val id: String, val chatId: String, val name: String, val num: Int, val time: String,
        val cureId: String, val money: String, val inquiryUserId: String, val agency: Int,
    ) {
        var status = 0
        var used = 0
        val left get() = num - used
    }

    /** A medical record the doctor added from a prescription card (mrAdd). */
    class MedicalRecord(val prescriptionId: String, val patientId: String, val fields: Map<String, String>)

    class Coupon(val active_id: String, val title: String, val content: String, val s_time: String, val e_time: String, val money: String)

    /** A note of the doctor's electronic record of a patient (电子档案): text and image URLs. */
    class CaseNote(val id: String, val unionid: String, val remarks: String, val images: List<String>, val created: Long)

    /**
     * Without relay, a card goes no further than this list and never reaches the IM, where the
     * header says the server itself posts it.
     */
    val cards = ArrayList<Card>()
    val caseNotes = ArrayList<CaseNote>()
    /** When set (by the app's host), also gets each card as it is posted, to put it in the IM. */
    @Volatile var relay: java.util.function.Consumer<Card>? = null
    /** chat id -> its server history, oldest first. */
    val history = HashMap<String, ArrayList<HistoryMessage>>()
    /** chat id -> questions the patient may still ask for free. */
    val freeAsks = HashMap<String, Int>()
    /** chat id -> when the doctor last read it (im/doctorHandleRead). */
    val reads = HashMap<String, Long>()
    private var next = 0
    val phrases = arrayListOf(Phrase(nextId("w"), "您好，请详细描述一下您的症状。"), Phrase(nextId("w"), "请按时服药，有不适随时联系我。"))
    var phraseMax = 20
    /** What the chat input reported (user/doctor/sendModel): type and text. */
    val models = ArrayList<Map<String, String>>()
    /** Messages recalled (im/doctor/msgRecall): chat id and sequence. */
    val recalls = ArrayList<Pair<String, String>>()
    /** Inquiry id -> seconds of video call reported (user/doctor/imVideoTime, every 5 s). */
    val videoSeconds = HashMap<String, Int>()
    /** Inquiry ids whose call time request the doctor took on (user/doctor/serviceDecide). */
    val decided = ArrayList<String>()
    /** Reminders to complete the profile (user/doctor/remind): inquiry id or chat id. */
    val reminders = ArrayList<String>()
    /** Scales sent to patients (user/doctor/sendMeasureTo), by the id answered. */
    val scaleSends = LinkedHashMap<String, Map<String, String>>()
    val cureOrders = ArrayList<CureOrder>()
    val records = ArrayList<MedicalRecord>()
    val coupons = arrayListOf(Coupon("c1", "问诊优惠券", "图文问诊可用", "2024-01-01", "2030-12-31", "20"), Coupon("c2", "开药优惠券", "开药满100可用", "2024-01-01", "2030-12-31", "10"))
    /** Coupons granted: chat id to coupon id. */
    val granted = ArrayList<Pair<String, String>>()
    /** Follow-ups started from a chat (order/doctor/followUp). */
    val followUps = ArrayList<Map<String, String>>()

    fun nextId(prefix: String) = prefix + (++next)

    /** Posts a card into a chat. */
    @Synchronized
    fun post(chatId: String, customType: String, content: Map<String, Any?>): Card =
        Card(chatId, customType, content).also { cards.add(it); relay?.accept(it) }

    // ---- test-only setters ----

    /** Adds a text message to the chat's server history: from the patient, or (fromDoctor) from the doctor. */
    @JvmOverloads @Synchronized
    fun addHistory(chatId: String, text: String, fromDoctor: Boolean = false, sendSeconds: Long = System.currentTimeMillis() / 1000): HistoryMessage {
        val list = history.getOrPut(chatId) { ArrayList() }
        val from = if (fromDoctor) doctor.accountNumber else "patient_$chatId"
        val m = HistoryMessage(nextId("s"), chatId, (list.size + 1).toLong(), from, chatId, if (fromDoctor) "医生" else "患者", "",
            "TIMTextElem", mapOf("text" to text), sendSeconds)
        list.add(m)
        return m
    }

    @Synchronized
    fun setFreeAsks(chatId: String, n: Int) { freeAsks[chatId] = n }

    /** The cards posted into [chatId] so far, oldest first. */
    @Synchronized
    fun cardsOf(chatId: String): List<Card> = cards.filter { it.chatId == chatId }
}

object ChatPart : Part {
    private const val PAGE = 20
    private val data = WeakHashMap<State, ChatState>()

    /** The chat room's state of [b]. */
    @JvmStatic
    fun of(b: Backend): ChatState = synchronized(data) { data.getOrPut(b.state) { ChatState(b.state.doctor) } }

    override fun register(b: Backend) {
        val s = b.state
        val c = of(b)
        val pts = PatientsPart.of(b)
        val h = HomeServicePart.of(b)
        val m = HomeMedicinePart.of(b)

        /** Routes of a logged-in, certified doctor. */
        fun doctorRoute(path: String, handler: (Req, Doctor) -> Any?) = b.route(path) { req ->
            val doctor = s.session(req.token) ?: return@route fail("账号状态异常,请重新登录", 900)
            if (doctor.profile.type !in listOf(1, 4, 5)) return@route fail("请先完成医生认证")
            handler(req, doctor)
        }

        // The report page of a card without report_link: http_url?viewToWord=3&res_id=...
        s.doctor.profile.http_url = s.baseUrl + "h5/report"
        // The report page here is only a title with the scale's name and one line naming the
        // patient, or a not-found page; it holds no report content.
        b.route("h5/report") { req ->
            h.tests.firstOrNull { it.id == req.str("res_id") && !it.deleted }?.let { webPage(it.measure, "${it.patient.name}的检测报告") }
                ?: webPage("检测报告", "报告不存在")
        }

        fun patientOfChat(chatId: String): Patient? = pts.current().firstOrNull { it.chatId == chatId }
        fun patientOfUnion(unionid: String): Patient? = pts.current().firstOrNull { it.unionid == unionid }

        // ---- the chat's service state and history ----

        doctorRoute("order/doctor/orderDetailRevision") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            // The order in service, else the one waiting, else the last one.
            val mine = h.inquiries.filter { it.patient === p }
            val i = mine.lastOrNull { it.status == 1 } ?: mine.lastOrNull { it.status == 0 } ?: mine.lastOrNull()
            val active = i != null && (i.status == 0 || i.status == 1)
            ok(mapOf(
                "desc" to if (i != null && i.status == 0) "患者${p.name}购买了您的${i.service.name}服务，请接诊或退诊" else "",
                "end_time" to when {
                    i == null -> ""
                    i.status == 1 -> stamp(i.received + 24 * 3_600_000L)
                    i.status == 0 -> "待接诊"
                    else -> "已结束"
                },
                "isShow" to if (active) 1 else 0,
                "relation_id" to (i?.id ?: ""),
                "name" to (i?.service?.name ?: ""),
                "status" to if (i?.status == 1) 1 else 0,
                "is_black" to if (p.blocked) 1 else 0,
                "is_inquiry" to 0,
                "cure_order_btn" to 1,
                "end_btn" to if (i?.status == 1) 1 else 0,
                "patient_name" to p.name,
                "flag" to if (p.blocked) 2 else 0,
                // A prescription of this patient still lacks its medical record (添加病历 on its card).
                "AddCase" to pts.prescriptions.any { rx -> rx.patient === p && c.records.none { it.prescriptionId == rx.prescriptionId } },
                "lb_needPay" to false,
                "p_name" to p.name,
                "lastid" to p.id,
                "patient_unionid" to p.unionid,
                "agency_name" to p.agencyName,
                "data_status" to if (active) 1 else 0,
                "faceUrl" to p.headimgurl,
                "agency" to p.agency,
                "serving_count" to h.inquiries.count { it.status == 1 && it.patient === p },
            ))
        }

        // Newest page first; each page oldest first. The chat shows the IM's window itself (the newest 10
        // of the messages sent in the last 180 s), so the history leaves out just those.
        doctorRoute("im/recordAppList") { req, _ ->
            val chatId = req.str("chat_id")
            patientOfChat(chatId) ?: return@doctorRoute fail("会话不存在")
            val all = c.history[chatId].orEmpty()
            val list = all - all.filter { it.send >= System.currentTimeMillis() / 1000 - 180 }.takeLast(10).toSet()
            val page = req.int("page", 1).coerceAtLeast(1)
            val end = (list.size - (page - 1) * PAGE).coerceAtLeast(0)
            ok(list.subList((end - PAGE).coerceAtLeast(0), end).toList())
        }

        doctorRoute("im/doctorHandleRead") { req, _ ->
            val chatId = req.str("chat_id")
            patientOfChat(chatId) ?: return@doctorRoute fail("会话不存在")
            c.reads[chatId] = System.currentTimeMillis()
            ok()
        }

        doctorRoute("im/doctor/deleteMsg") { req, _ ->
            val sid = req.str("sid")
            if (sid.isEmpty()) return@doctorRoute fail("消息不存在")
            c.history.values.forEach { l -> l.removeAll { it.sid == sid } }
            ok(msg = "删除成功")
        }

        doctorRoute("im/doctor/msgRecall") { req, _ ->
            val chatId = req.str("chat_id")
            val seq = req.str("msgSeq")
            if (chatId.isEmpty() || seq.isEmpty()) return@doctorRoute fail("参数错误")
            c.recalls.add(chatId to seq)
            c.history[chatId]?.firstOrNull { it.sequence.toString() == seq }?.isRevoked = true
            ok(msg = "撤回成功")
        }

        // What the chat input sent (text, voice, image), for the server's records.
        doctorRoute("user/doctor/sendModel") { req, _ ->
            patientOfUnion(req.str("patient_unionid")) ?: return@doctorRoute fail("患者不存在")
            c.models.add(mapOf("type" to req.str("type"), "text" to req.str("text"), "relation_id" to req.str("relation_id")))
            ok()
        }

        // ---- quick replies ----

        doctorRoute("user/doctor/phraseList") { _, _ ->
            ok(mapOf("number" to c.phrases.size, "number_max" to c.phraseMax, "list" to c.phrases.toList()))
        }

        doctorRoute("user/doctor/addPhrase") { req, _ ->
            val content = req.str("content")
            if (content.isEmpty()) return@doctorRoute fail("请输入快捷回复内容")
            if (c.phrases.size >= c.phraseMax) return@doctorRoute fail("您的快捷回复已达上限")
            c.phrases.add(ChatState.Phrase(c.nextId("w"), content))
            ok(msg = "添加成功")
        }

        doctorRoute("user/doctor/editPhrase") { req, _ ->
            val p = c.phrases.firstOrNull { it.id == req.str("reply_id") } ?: return@doctorRoute fail("快捷回复不存在")
            val content = req.str("content")
            if (content.isEmpty()) return@doctorRoute fail("请输入快捷回复内容")
            p.content = content
            ok(msg = "修改成功")
        }

        doctorRoute("user/doctor/delPhrase") { req, _ ->
            if (!c.phrases.removeAll { it.id == req.str("reply_id") }) return@doctorRoute fail("快捷回复不存在")
            ok(msg = "删除成功")
        }

        // reply_id: the ids in their new order, comma separated.
        doctorRoute("user/doctor/stickPhrase") { req, _ ->
            val ids = req.str("reply_id").split(",").map { it.trim() }.filter { it.isNotEmpty() }
            val byId = c.phrases.associateBy { it.id }
            if (ids.isEmpty() || ids.any { it !in byId }) return@doctorRoute fail("快捷回复不存在")
            val rest = c.phrases.filter { it.id !in ids }
            c.phrases.clear()
            c.phrases.addAll(ids.map { byId.getValue(it) } + rest)
            ok(msg = "排序成功")
        }

        // ---- services of the chat: end or refund, call time ----

        doctorRoute("order/doctor/acceptsList") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            ok(h.inquiries.filter { it.patient === p && (it.status == 0 || it.status == 1) }.map { i ->
                mapOf(
                    "chat_id" to p.chatId, "consultant_unionid" to "", "counsel" to i.service.name, "id" to i.id,
                    "patient_unionid" to p.unionid, "status" to i.status, "unitid" to 0,
                    "agency_name" to p.agencyName, "agency" to p.agency,
                )
            })
        }

        doctorRoute("user/doctor/serviceDecide") { req, _ ->
            val i = h.inquiry(req.str("inquiry_id")) ?: return@doctorRoute fail("订单不存在")
            if (i.status != 1) return@doctorRoute fail("该订单不在服务中")
            c.decided.add(i.id)
            ok(msg = "请选择通话时间")
        }

        // ---- a video call of the chat: its time kept every 5 s, its stream mixed for the recording ----

        doctorRoute("user/doctor/imVideoTime") { req, _ ->
            val i = h.inquiry(req.str("inquiry_id")) ?: return@doctorRoute fail("订单不存在")
            if (i.status != 1) return@doctorRoute fail("该订单不在服务中")
            c.videoSeconds[i.id] = (c.videoSeconds[i.id] ?: 0) + 5
            ok()
        }

        doctorRoute("im/sanfang/imVideoMix") { req, _ ->
            val i = h.inquiry(req.str("inquiry_id")) ?: return@doctorRoute fail("订单不存在")
            if (req.str("roomId").isEmpty() || i.patient.chatId != req.str("chatid")) return@doctorRoute fail("参数错误")
            val file = "video_${i.id}_${req.str("roomId")}.mp4"
            // Only a file name built from the inquiry and room ids is added to the inquiry's
            // recordings, once per room; no stream is mixed or stored here.
            if (file !in i.recordings) i.recordings.add(file)
            ok()
        }

        // ---- free questions ----

        doctorRoute("order/doctor/patientAskNum") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            ok(mapOf("msg" to "剩余提问${c.freeAsks[p.chatId] ?: 0}次"))
        }

        doctorRoute("order/doctor/presentFreeAsk") { req, doctor ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            val num = req.str("num").toIntOrNull() ?: return@doctorRoute fail("请输入赠送条数")
            val pr = doctor.profile
            if (num < pr.ask_min || num > pr.ask_max) return@doctorRoute fail("赠送条数需在${pr.ask_min}~${pr.ask_max}之间")
            c.freeAsks[p.chatId] = (c.freeAsks[p.chatId] ?: 0) + num
            c.post(p.chatId, "IMGeneralReminders", mapOf("app" to "医生赠送了您${num}次免费提问"))
            ok(msg = "赠送成功")
        }

        // ---- scales ----

        // The first tab (常用) repeats scales of the other tabs; the app counts picks in the others.
        doctorRoute("order/doctor/measureListIm") { _, _ ->
            val groups = (mapOf("常用" to pts.scales.toList()) + pts.scales.groupBy { it.category }).map { (cat, list) ->
                mapOf("category_name" to cat, "measure" to list.map { sc ->
                    mapOf(
                        "category_name" to cat, "measure_name" to sc.name, "time" to "10分钟", "type" to sc.measureType.toString(),
                        "info" to "${sc.name}共20题", "Common" to "", "measure_type" to sc.measureType, "display" to 0,
                        "price" to sc.price, "measure_id" to sc.id, "test_time" to "10", "synopsis" to sc.name,
                    )
                })
            }
            ok(mapOf("list" to groups, "show" to pts.scales.size, "hide" to false))
        }

        doctorRoute("user/doctor/sendMeasureTo") { req, _ ->
            val p = patientOfUnion(req.str("patient_unionid")) ?: return@doctorRoute fail("患者不存在")
            if (req.str("measure").isEmpty()) return@doctorRoute fail("请选择量表")
            val money = req.str("money").toDoubleOrNull() ?: return@doctorRoute fail("请输入正确的金额")
            if (money < 0) return@doctorRoute fail("请输入正确的金额")
            val id = c.nextId("ms")
            c.scaleSends[id] = mapOf("patient_id" to p.id, "measure" to req.str("measure"), "status" to req.str("status"), "money" to req.str("money"))
            ok(id, "发送成功")
        }

        // ---- reports and services sent into the chat ----

        doctorRoute("user/doctor/inquirySend") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            ok(h.tests.filter { it.patient === p && !it.deleted }.map { t ->
                mapOf(
                    "name" to p.name, "createtime" to stamp(t.created), "measure_name" to t.measure, "isSee" to t.isType,
                    "headimgurl" to p.headimgurl, "is_type" to t.isType, "res_id" to t.id,
                )
            })
        }

        doctorRoute("user/doctor/sendImReport") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            val t = h.tests.firstOrNull { it.id == req.str("res_id") && it.patient === p && !it.deleted }
                ?: return@doctorRoute fail("报告不存在")
            c.post(p.chatId, "report", mapOf("res_id" to t.id, "measure_name" to t.measure, "name" to p.name,
                "create_time" to stamp(t.created), "is_type" to t.isType, "lbname" to t.measure,
                "report_link" to s.baseUrl + "h5/report?res_id=" + t.id, "report_share_link" to s.baseUrl + "h5/report?res_id=" + t.id))
            ok(msg = "发送成功")
        }

        doctorRoute("user/doctor/appImCodeServiceList") { _, _ ->
            ok(h.services.filter { it.type > 0 }.mapIndexed { n, sv ->
                val st = h.settings[sv.type]
                mapOf(
                    "name" to sv.name, "service_id" to sv.id, "is_open" to if (st?.open() == true) 1 else 0, "order_by" to n,
                    "service_list" to st?.rows.orEmpty().map { mapOf("node_id" to it.psyNumId, "node_name" to "${it.price}元/${it.num}次") },
                )
            })
        }

        doctorRoute("user/doctor/doctorsSendService") { req, _ ->
            val p = patientOfChat(req.str("room")) ?: return@doctorRoute fail("会话不存在")
            val sv = h.service(req.str("service_id")) ?: return@doctorRoute fail("服务不存在")
            val st = h.settings[sv.type]
            val row = st?.rows?.firstOrNull { it.psyNumId == req.str("node_id") } ?: return@doctorRoute fail("服务不存在")
            if (!st.open()) return@doctorRoute fail("服务未开通")
            c.post(p.chatId, "RecommendedService", mapOf("service_id" to sv.id, "name" to sv.name, "node_id" to row.psyNumId, "price" to row.price))
            ok(msg = "推荐成功")
        }

        // ---- coupons and follow-ups ----

        doctorRoute("order/doctor/grantList") { _, _ -> ok(c.coupons.toList()) }

        doctorRoute("order/doctor/grantCoupon") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            val cp = c.coupons.firstOrNull { it.active_id == req.str("active_id") } ?: return@doctorRoute fail("优惠券不存在")
            if (c.granted.any { it.first == p.chatId && it.second == cp.active_id }) return@doctorRoute fail("该优惠券已发放")
            c.granted.add(p.chatId to cp.active_id)
            ok(msg = "发放成功")
        }

        doctorRoute("order/doctor/followUp") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            if (req.str("start_time").isEmpty() || req.str("duration").isEmpty()) return@doctorRoute fail("请选择随访时间")
            c.followUps.add(mapOf("patient_id" to p.id, "type" to req.str("type"), "start_time" to req.str("start_time"), "duration" to req.str("duration")))
            ok(mapOf("homeid" to 0, "mobile" to "", "usersig" to ""), "随访已发起")
        }

        // ---- prescription cards ----

        doctorRoute("order/doctor/prescriptionCheck") { req, _ ->
            val a = m.applications.firstOrNull { it.id == req.str("order_id") && it.rx.id == req.str("prescription_id") }
                ?: return@doctorRoute fail("处方不存在")
            if (a.status == 0) ok(mapOf("inquiry_id" to ""))
            else Reply(2, "该处方已处理", mapOf("inquiry_id" to a.id))
        }

        doctorRoute("user/doctor/mrDetail") { req, _ ->
            val rec = pts.prescriptions.firstOrNull { it.id == req.str("payid") } ?: return@doctorRoute fail("订单不存在")
            val old = c.records.lastOrNull { it.prescriptionId == rec.prescriptionId }?.fields.orEmpty()
            ok(mapOf(
                "prescription_id" to rec.prescriptionId, "order_number" to rec.ordernumber, "patient_id" to rec.patient.id,
                "agency" to rec.patient.agency.toString(), "chief_complaint" to old["chief_complaint"].orEmpty(),
                "present_history" to old["present_history"].orEmpty(), "diagnosis" to (old["diagnosis"] ?: rec.diagnosis),
                "treatment_opinions" to old["treatment_opinions"].orEmpty(),
            ))
        }

        doctorRoute("user/doctor/mrAdd") { req, _ ->
            val rec = pts.prescriptions.firstOrNull { it.prescriptionId == req.str("prescription_id") } ?: return@doctorRoute fail("处方不存在")
            if (req.str("chief_complaint").isEmpty()) return@doctorRoute fail("请输入主诉")
            if (req.str("diagnosis").isEmpty()) return@doctorRoute fail("请输入诊断")
            val keys = listOf("chief_complaint", "present_history", "diagnosis", "treatment_opinions")
            c.records.add(ChatState.MedicalRecord(rec.prescriptionId, rec.patient.id, keys.associateWith { req.str(it) }))
            ok(msg = "保存成功")
        }

        // ---- treatment orders ----

        doctorRoute("order/doctor/openCureOrderDesc") { _, _ ->
            ok(mapOf(
                "max_num" to 20, "default_num" to 1,
                "service_list" to listOf(
                    mapOf("id" to "cure1", "name" to "经颅磁刺激治疗", "list" to listOf(mapOf("time_str" to "20分钟", "time_num" to 20, "money" to 80.0), mapOf("time_str" to "40分钟", "time_num" to 40, "money" to 150.0))),
                    mapOf("id" to "cure2", "name" to "生物反馈治疗", "list" to listOf(mapOf("time_str" to "30分钟", "time_num" to 30, "money" to 100.0))),
                ),
                "cure_order_desc" to mapOf("title" to "治疗单说明", "desc" to listOf("治疗单发送后患者支付即可预约档期", "未支付的治疗单可作废后重开")),
            ))
        }

        doctorRoute("order/doctor/sendCureOrder") { req, doctor ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            val num = req.int("cure_num")
            if (req.str("cure_name").isEmpty() || req.str("cure_id").isEmpty()) return@doctorRoute fail("请选择治疗项目")
            if (num <= 0 || num > 20) return@doctorRoute fail("请选择治疗次数")
            val abolish = req.str("abolish_id")
            if (abolish.isNotEmpty()) {
                val old = c.cureOrders.firstOrNull { it.id == abolish } ?: return@doctorRoute fail("治疗单不存在")
                if (old.status != 0) return@doctorRoute fail("该治疗单不能作废")
                old.status = 2
            }
            // Numeric ids: the app reads cure_order_id and coo_id of the cards as numbers.
            val o = ChatState.CureOrder(c.nextId(""), p.chatId, req.str("cure_name"), num, req.str("cure_time"), req.str("cure_id"),
                req.str("sale_money"), req.str("inquiry_user_id"), req.int("agency", p.agency))
            c.cureOrders.add(o)
            c.post(p.chatId, "SdCureOrder", mapOf(
                "name" to doctor.profile.nickname, "title" to doctor.profile.title, "work_unit" to doctor.profile.work_unit,
                "img" to doctor.profile.headimgurl, "cure_name" to o.name, "cure_num_str" to "${o.num}次", "cure_time_str" to o.time,
                "cure_order_id" to o.id, "agency" to o.agency, "inquiry_user_id" to o.inquiryUserId,
            ))
            ok(msg = "发送成功")
        }

        doctorRoute("order/doctor/abolishCureOrder") { req, _ ->
            val o = c.cureOrders.firstOrNull { it.id == req.str("cure_order_id") } ?: return@doctorRoute fail("治疗单不存在")
            if (o.status != 0) return@doctorRoute fail("该治疗单已支付或已作废")
            ok(msg = "请重新选择治疗项目")
        }

        fun cureOrder(req: Req) = c.cureOrders.firstOrNull { it.id == req.str("cure_order_id") && it.status == 1 }

        doctorRoute("order/doctor/coScheduleCheckOver") { req, _ ->
            val o = cureOrder(req) ?: return@doctorRoute fail("治疗单未支付")
            when (req.str("type")) {
                "complete" -> if (o.left <= 0) fail("治疗次数已用完") else ok("可核销${o.left}次")
                "cancel" -> ok("可取消")
                else -> fail("参数错误")
            }
        }

        doctorRoute("order/doctor/coScheduleOver") { req, _ ->
            val o = cureOrder(req) ?: return@doctorRoute fail("治疗单未支付")
            val n = req.int("use_num")
            if (n <= 0 || n > o.left) return@doctorRoute fail("核销次数有误")
            o.used += n
            c.post(o.chatId, "CureOrderOver", mapOf("cure_order_id" to o.id, "server_name_str" to o.name, "use_num_str" to "${n}次",
                "left_cure_num_str" to "${o.left}次", "left_cure_num_db" to n, "cure_length_str" to o.time, "cos_id" to req.str("cos_id"),
                "inquiry_id" to req.str("inquiry_id"), "inquiry_user_id" to o.inquiryUserId, "agency" to o.agency, "coo_id" to c.nextId(""),
                "left_cure_num" to o.left))
            ok("核销成功")
        }

        doctorRoute("order/doctor/coScheduleCancel") { req, _ ->
            val o = cureOrder(req) ?: return@doctorRoute fail("治疗单未支付")
            c.post(o.chatId, "coScheduleCancel", mapOf("app" to "${o.name}的档期已取消"))
            ok("取消成功")
        }

        doctorRoute("order/doctor/coScheduleOverAbolishCheck") { req, _ ->
            val o = cureOrder(req) ?: return@doctorRoute fail("治疗单未支付")
            if (o.used <= 0) fail("没有可撤销的核销") else ok("可撤销")
        }

        doctorRoute("order/doctor/coScheduleOverAbolish") { req, _ ->
            val o = cureOrder(req) ?: return@doctorRoute fail("治疗单未支付")
            val n = req.int("use_num")
            if (n <= 0 || n > o.used) return@doctorRoute fail("撤销次数有误")
            o.used -= n
            ok("撤销成功")
        }

        // ---- the electronic record (电子档案): the doctor's notes on a patient ----

        doctorRoute("user/doctor/getCase") { req, doctor ->
            patientOfUnion(req.str("patient_unionid")) ?: return@doctorRoute fail("患者不存在")
            val pr = doctor.profile
            val list = c.caseNotes.filter { it.unionid == req.str("patient_unionid") }.reversed().map {
                mapOf("id" to it.id, "title" to pr.title, "work_unit" to pr.work_unit, "name" to pr.nickname, "image" to pr.headimgurl,
                    "remarks" to it.remarks, "patient_unionid" to it.unionid, "is_my" to 1, "create_time" to stamp(it.created), "images" to it.images)
            }
            ok(mapOf("count" to list.size, "list" to list))
        }

        doctorRoute("user/doctor/inquiryCase") { req, _ ->
            val p = patientOfUnion(req.str("patient_unionid")) ?: return@doctorRoute fail("患者不存在")
            if (req.str("remarks").isEmpty()) return@doctorRoute fail("请填写备注内容")
            val images = req.str("file_url").split(",").map { it.trim() }.filter { it.isNotEmpty() }
            c.caseNotes.add(ChatState.CaseNote(c.nextId(""), p.unionid, req.str("remarks"), images, System.currentTimeMillis()))
            ok(msg = "备注成功")
        }

        doctorRoute("user/doctor/delCase") { req, _ ->
            if (!c.caseNotes.removeAll { it.id == req.str("id") && it.unionid == req.str("patient_unionid") }) return@doctorRoute fail("备注不存在")
            ok(msg = "删除成功")
        }

        // ---- the patient's profile and history ----

        doctorRoute("user/doctor/scanPatientInfo") { req, _ ->
            val p = patientOfChat(req.str("chat_id")) ?: return@doctorRoute fail("会话不存在")
            val i = h.inquiry(req.str("inquiry_id")) ?: h.byChat(p.chatId)
            // The ID card number holds the birthday (digits 7-14) and the sex (digit 17: odd for men).
            val born = runCatching { LocalDate.parse(p.idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE) }.getOrNull()
            val sex = p.idCard.getOrNull(16)?.digitToIntOrNull()?.let { if (it % 2 == 1) "男" else "女" }.orEmpty()
            ok(mapOf(
                "id" to p.id, "name" to p.name, "phone" to p.phone, "sex" to sex, "allergy" to 0, "past" to 0,
                "allergy_desc" to "无", "past_desc" to "无", "card_type_memo" to "身份证",
                "card" to if (p.idCard.length > 7) p.idCard.take(3) + "*".repeat(p.idCard.length - 7) + p.idCard.takeLast(4) else p.idCard,
                "birthday" to born?.toString().orEmpty(), "beiyun" to 0, "liver" to 0, "kidney" to 0, "disease_desc" to (i?.content ?: ""),
                "age" to born?.let { Period.between(it, LocalDate.now()).years.toString() }.orEmpty(), "weight" to p.weight,
                "medical_img" to emptyList<Any>(),
            ))
        }

        doctorRoute("user/doctor/remind") { req, _ ->
            val chatId = req.str("chat_id")
            val p = patientOfChat(chatId) ?: return@doctorRoute fail("会话不存在")
            val key = req.str("inquiry_id").ifEmpty { chatId }
            if (key in c.reminders) return@doctorRoute fail("已提醒过患者，请勿重复提醒")
            c.reminders.add(key)
            c.post(p.chatId, "IMPatientReminderIncomplete", mapOf("chat_id" to p.chatId, "inquiry_id" to req.str("inquiry_id")))
            ok(msg = "提醒成功")
        }

        doctorRoute("user/doctor/getInformationList") { req, _ ->
            val p = pts.current().firstOrNull { it.id == req.str("inquiry_user_id") } ?: return@doctorRoute fail("患者不存在")
            val url = s.baseUrl + "h5/emotion?patient=" + p.id
            val list = h.inquiries.filter { it.patient === p }.map {
                mapOf("create_time" to stamp(it.created), "information_id" to it.id, "update_url" to "$url&id=${it.id}")
            }
            val page = req.int("page", 1).coerceAtLeast(1)
            ok(mapOf("add_url" to url, "list" to list.drop((page - 1) * PAGE).take(PAGE)))
        }
    }
}

private fun stamp(ms: Long): String = if (ms <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(ms))
