// Stand-in for the app's backend: the endpoints of the Home tab's part 2 (ui/home order, service,
// serviceqrcode, remote, scale*, activities, HomeFragment) and of the academic center (ui/center):
// consultation orders (list, accept, decline, refund, end, call time, calls, recordings), service
// settings (price, quota, duration, switch, free messages, appointment slots, registration, service
// QR codes), remote sessions, scale authorizations and reports, the Home cards (consulting-room
// counters, banners, scan rewards, teaching videos, customer service) and the live, video and article
// lists of the center. Patients are the Patients part's (their chat ids are the IM groups); scale QR
// codes and remote rooms are created by the Patients part's routes and listed here.
package com.selvovel.backend

import com.selvovel.backend.PatientsState.Patient
import com.selvovel.backend.PatientsState.RemoteRoom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale
import java.util.WeakHashMap

/** The Home part 2 and center state of one backend, seeded with a few orders; tests add to it or change it. */
class HomeServiceState(private val patients: PatientsState) {
    /** A consultation service of the doctor: id as the service list names it, type as doctorService takes it. */
    class Service(val id: String, val name: String, val type: Int, val fsjg: String = "0")

    /** One consultation order (问诊单). status: 0 waiting, 1 in service, 2 finished, 3 refunded. */
    class Inquiry(val id: String, val patient: Patient, val service: Service) {
        var status = 0
        /** In service, and the patient has asked to end it (待结束). */
        var pendingEnd = false
        /** 0 no call needed, 1 call time not set yet, 2 call time booked. */
        var isSetCall = 0
        var expectation = ""
        var money = "30.00"
        /** 1 balance, 2 Alipay, 3 WeChat. */
        var payMode = 3
        var content = "失眠多梦两周，入睡困难"
        var hopeCallTime = listOf<String>()
        var created = System.currentTimeMillis()
        var received = 0L
        var finished = 0L
        var refunded = 0L
        var refundMemo = ""
        /** Call recordings of this order: sound or video URL. */
        val recordings = ArrayList<String>()
        val ordernumber get() = "WZ$id"
        fun refundable() = status == 0 || status == 1
    }

    /** Settings of one service type (doctorService type). rows: one per package (psy_num_id). */
    class Setting(val type: Int) {
        class Row(val psyNumId: String, var price: String, var num: Int, var isOpen: Int) {
            var min = 1
            var max = 500
            var numMin = 1
            var numMax = 50
        }
        val rows = ArrayList<Row>()
        var duration = "24"
        val durations = listOf("24", "48", "72")
        var askNum = "10"
        var messageType = 2
        var photoPopup = 0
        // private doctor (type 7)
        var voicePrice = "50"
        var oneMonth = "300"
        var thereMonth = "800"
        var sixMonth = "1500"
        /** 快速开药 (type 16): the recommended-drug reminder when prescribing (is_show_drug), 1 on; set by cancelRemind. */
        var showDrug = 0
        fun open() = rows.any { it.isOpen != 0 }
    }

    class QrRecord(val id: String, val service: Service, val node: String, val created: Long) {
        var status = 1
    }

    class FreeMessage {
        var baoDaoTime = "3"
        var gouYaoTime = "7"
        var askNum = "5"
        var freeNum = "3"
        var scaleNum = "2"
        var scaleTime = "3"
    }

    /** An appointment slot (档期) of 个性化诊治. status 2 open, 1 closed (as the app's CheckTreatmentDialog reads it). */
    class Schedule(val id: Int, val fsjg: String, val day: String, val start: Long, val end: Long, val service: Service) {
        var status = 2
    }

    class Registration(val id: String, val name: String, var isFree: Int)

    /**
     * A scale test a subject took (a report). isType "1" lets the subject see the result. status: 0 not
     * submitted yet, 1 submitted, with its score and result.
     */
    class ScaleTest(val id: String, val patient: Patient, val measure: String, val created: Long) {
        var isType = "0"
        var status = 1
        var score = ""
        var result = ""
        var deleted = false
    }

    class Reward(val id: String, val title: String, val money: String) {
        var received = false
    }

    /** status 0 live, 1 upcoming, 2 ended; zone "" in no sponsored zone; start: when it starts. */
    class Live(val id: String, val theme: String, val zone: String, var status: Int, val start: String) {
        var booked = false
    }

    class Article(val id: String, val type: Int, val cls: String, val zone: String, val title: String)

    val services = listOf(
        Service("-1", "药价及赠送", -1), Service("16", "心理体检", 1), Service("20", "首次开药", 5),
        Service("22", "私人医生", 7), Service("26", "快速开药", 16), Service("27", "图文问诊", 8),
        Service("28", "电话问诊", 9), Service("29", "视频问诊", 10), Service("30", "急救问诊", 11),
        Service("32", "图文咨询", 12), Service("33", "心理体检咨询", 13), Service("34", "心理咨询(咨询师)", 14),
        Service("35", "心理咨询", 15), Service("39", "个性化诊治", 0, "1"), Service("999", "挂号", 0),
    )
    val settings = HashMap<Int, Setting>()
    val inquiries = ArrayList<Inquiry>()
    val qrRecords = ArrayList<QrRecord>()
    val freeMessage = FreeMessage()
    val schedules = ArrayList<Schedule>()
    val registrations = arrayListOf(Registration("r1", "普通门诊挂号", 0), Registration("r2", "专家门诊挂号", 1))
    val tests = ArrayList<ScaleTest>()
    /** Scale QR orders (Patients part) cancelled or with results opened, by order id. */
    val cancelledGauges = HashSet<String>()
    val gaugeTypes = HashMap<String, String>()
    val gaugeSeen = HashMap<String, Long>()
    val scalePrices = HashMap<String, String>()
    /** Remote rooms (Patients part) by identity, with the ids handed out for them. */
    val roomIds = IdentityHashMap<RemoteRoom, String>()
    /** Visit mode (counsel: 37 phone, 38 video) of remote rooms, by identity; taken from the request that made the room. */
    val roomCounsel = IdentityHashMap<RemoteRoom, String>()
    /** Remote-room calls and videos requested: inquiry ids. */
    val roomCalls = ArrayList<String>()
    val videoCalls = ArrayList<String>()
    val rewards = arrayListOf(Reward("a1", "扫码送福利", "10.00"), Reward("a2", "邀请患者奖励", "20.00"))
    val lives = System.currentTimeMillis().let { now ->
        arrayListOf(
            Live("l1", "失眠的规范诊疗", "1", 1, time(now + 2 * DAY)), Live("l2", "焦虑障碍的识别", "2", 2, time(now - 3 * DAY)).apply { booked = true },
            Live("l3", "睡眠医学进展", "3", 0, time(now - HOUR)).apply { booked = true }, Live("l4", "抑郁症的早期识别", "", 1, time(now + 5 * DAY)).apply { booked = true },
        )
    }
    val articles = arrayListOf(
        Article("v1", 2, "c1", "2", "失眠认知行为治疗"), Article("v2", 2, "c2", "3", "抑郁症的药物治疗"),
        Article("t1", 1, "c1", "2", "睡眠卫生指导要点"), Article("t2", 1, "c2", "3", "焦虑自评量表解读"),
    )
    private var next = 0

    init {
        for (s in services) settings[s.type] = defaultSetting(s.type)
        val ps = patients.current()
        val now = System.currentTimeMillis()
        fun add(i: Int, sid: String) = addInquiry(ps[i % ps.size], service(sid)!!)
        add(0, "27").apply { created = now - HOUR }
        add(1, "28").apply { status = 1; isSetCall = 1; received = now - 2 * HOUR; hopeCallTime = listOf("09:00-10:00", "14:00-15:00") }
        add(2, "29").apply { status = 1; pendingEnd = true; received = now - DAY; recordings.add("video_${id}.mp4") }
        add(3, "28").apply { status = 2; received = now - 3 * DAY; finished = now - 2 * DAY; recordings.add("sound_${id}.mp3") }
        add(0, "35").apply { status = 3; refunded = now - 5 * DAY; refundMemo = "医生临时有事" }
        tests.add(ScaleTest(nextId("t"), ps[0], "抑郁自评量表", now - DAY).apply { score = "56"; result = "轻度抑郁" })
        tests.add(ScaleTest(nextId("t"), ps[1 % ps.size], "匹兹堡睡眠质量指数", now - 2 * DAY).apply { score = "9"; result = "睡眠质量一般" })
    }

    fun nextId(prefix: String) = prefix + (++next)

    fun service(id: String) = services.firstOrNull { it.id == id }

    @Synchronized
    fun addInquiry(patient: Patient, service: Service): Inquiry =
        Inquiry(nextId("i"), patient, service).also { it.money = price(service); inquiries.add(it) }

    fun inquiry(id: String) = inquiries.firstOrNull { it.id == id }

    fun byChat(chatId: String) = inquiries.lastOrNull { it.patient.chatId == chatId && it.status == 1 }
        ?: inquiries.lastOrNull { it.patient.chatId == chatId }

    /** The price of the first open package of [service]. */
    fun price(service: Service): String {
        val st = settings[service.type] ?: return "0.00"
        return (st.rows.firstOrNull { it.isOpen != 0 } ?: st.rows.firstOrNull())?.price ?: "0.00"
    }

    /** The order list row type: 2 待接诊, 3 服务中, 4 待结束, 5 已完成, 6 待确认时间, 7 已退款. */
    fun rowType(i: Inquiry) = when (i.status) {
        0 -> 2
        1 -> if (i.pendingEnd) 4 else if (i.isSetCall == 1) 6 else 3
        2 -> 5
        else -> 7
    }

    private fun defaultSetting(type: Int) = Setting(type).apply {
        when (type) {
            8, 12 -> repeat(3) { rows.add(Setting.Row("${type}_$it", listOf("30", "50", "80")[it], listOf(10, 20, 0)[it], if (it == 0) 1 else 0)) }
            9, 10, 14, 15 -> repeat(5) { rows.add(Setting.Row("${type}_$it", (50 + it * 20).toString(), 10 + it * 5, if (it == 0) 1 else 0)) }
            else -> rows.add(Setting.Row("${type}_0", "30", 10, 1))
        }
    }
}

object HomeServicePart : Part {
    private const val PAGE = 20
    private val DEMOS = MyPart.DEMOS
    private val data = WeakHashMap<State, HomeServiceState>()

    /** The Home part 2 state of [b]. */
    @JvmStatic
    fun of(b: Backend): HomeServiceState = synchronized(data) { data.getOrPut(b.state) { HomeServiceState(PatientsPart.of(b)) } }

    override fun register(b: Backend) {
        val s = b.state
        val h = of(b)
        val pts = PatientsPart.of(b)
        registerPages(b, h)
        // What the scale screens read from the profile: the voucher balance and the lowest price of a scale.
        if (s.doctor.profile.experience_gold.isEmpty()) s.doctor.profile.experience_gold = "0.00"
        if (s.doctor.profile.examfee == 0) s.doctor.profile.examfee = 5

        /** Routes of a logged-in doctor. */
        fun sessionRoute(path: String, handler: (Req, Doctor) -> Any?) = b.route(path) { req ->
            val doctor = s.session(req.token) ?: return@route fail("账号状态异常,请重新登录", 900)
            handler(req, doctor)
        }

        /** Routes of a logged-in, certified doctor. */
        fun doctorRoute(path: String, handler: (Req, Doctor) -> Any?) = sessionRoute(path) { req, doctor ->
            if (doctor.profile.type !in listOf(1, 4, 5)) return@sessionRoute fail("请先完成医生认证")
            handler(req, doctor)
        }

        // ---- consultation orders ----

        doctorRoute("user/doctor/serviceClass") { req, _ ->
            val rows = if (req.int("type") == 1) h.services.filter { it.type > 0 }
            else h.services.filter { s -> h.inquiries.any { it.service === s } || s.id in listOf("27", "28", "29", "35") }.distinct()
            ok(rows.map { mapOf("id" to it.id, "name" to it.name, "fsjg" to it.fsjg) })
        }

        doctorRoute("user/doctor/serviceOrder") { req, _ ->
            val name = req.str("name")
            val serviceType = req.str("service_type")
            val rows = h.inquiries.filter { i ->
                val row = h.rowType(i)
                when (req.int("type", 1)) {
                    2 -> row in listOf(3, 4, 6)
                    3 -> row == 4
                    4 -> row == 5
                    5 -> row == 7
                    else -> true
                } && (serviceType.isEmpty() || i.service.id == serviceType) && (name.isEmpty() || i.patient.name.contains(name))
            }.sortedByDescending { it.created }
            val list = if (req["page"] == null) rows else page(rows, req.int("page", 1))
            ok(list.map { orderRow(h, it) })
        }

        doctorRoute("order/doctor/serviceIsRefund") { req, _ ->
            val i = h.inquiry(req.str("inquiry_id")) ?: return@doctorRoute fail("订单不存在")
            if (!i.refundable()) fail("该订单不可退款") else ok(msg = "可以退款")
        }

        doctorRoute("order/doctor/serviceRefund") { req, _ ->
            val i = h.inquiry(req.str("inquiry_id")) ?: return@doctorRoute fail("订单不存在")
            if (!i.refundable()) return@doctorRoute fail("该订单不可退款")
            if (req.str("memo").isEmpty()) return@doctorRoute fail("请选择退费原因")
            i.status = 3
            i.refunded = System.currentTimeMillis()
            i.refundMemo = req.str("memo")
            ok(msg = "退诊成功，金额将原路退回")
        }

        doctorRoute("order/doctor/appEndInquiry") { req, _ ->
            val i = h.inquiry(req.str("id")) ?: return@doctorRoute fail("订单不存在")
            if (i.status != 1) return@doctorRoute fail("该订单不在服务中")
            i.status = 2
            i.pendingEnd = false
            i.finished = System.currentTimeMillis()
            ok(visit(i), "订单已完成")
        }

        doctorRoute("user/doctor/treatDealOrder") { _, _ ->
            ok(h.inquiries.filter { it.status == 0 }.sortedByDescending { it.created }.map { i ->
                mapOf(
                    "head_img_url" to i.patient.headimgurl, "patient_info" to i.patient.name, "service_type" to i.service.name,
                    "receive_time" to time(i.received), "send_time" to time(i.created), "patient_source" to i.patient.agencyName,
                    "service_content" to i.content, "chat_id" to i.patient.chatId, "expectation_start" to i.expectation, "deal_type" to 3,
                )
            })
        }

        doctorRoute("user/doctor/consultingRoomInfo") { _, _ ->
            ok(mapOf(
                "prescription_num" to HomeMedicinePart.of(b).applications.count { it.status == 0 }, "treatment_num" to h.inquiries.count { it.status == 1 },
                "deal_num" to h.inquiries.count { it.status == 0 }, "end_num" to h.inquiries.count { it.status == 2 },
                "have_num" to h.inquiries.size,
            ))
        }

        doctorRoute("order/doctor/revisionDetail") { req, _ ->
            val i = h.inquiry(req.str("id")) ?: return@doctorRoute fail("订单不存在")
            ok(detail(i))
        }

        doctorRoute("order/doctor/revisionDoctorVisit") { req, _ ->
            val i = h.inquiry(req.str("id")) ?: return@doctorRoute fail("订单不存在")
            if (i.status != 0) return@doctorRoute fail("该订单已接诊")
            i.status = 1
            i.received = System.currentTimeMillis()
            if (i.service.type == 9 || i.service.type == 10) i.isSetCall = 1
            ok(visit(i), "接诊成功")
        }

        // ---- calls and recordings ----

        doctorRoute("user/doctor/doctorRegulate") { req, _ ->
            val i = h.inquiry(req.str("inquiry_id")) ?: return@doctorRoute fail("订单不存在")
            if (i.status != 1) return@doctorRoute fail("该订单不在服务中")
            val t = req.str("expectation_start")
            if (t.isEmpty()) return@doctorRoute fail("请选择通话时间")
            i.expectation = t
            i.isSetCall = 2
            ok(msg = "设置成功")
        }

        doctorRoute("user/doctor/Ispopups") { req, _ ->
            val i = h.byChat(req.str("chatid")) ?: return@doctorRoute fail("订单不存在")
            ok(mapOf("typeOfCall" to when (i.status) { 1 -> 1; 2 -> 2; else -> 0 }))
        }

        doctorRoute("user/doctor/bind") { req, _ ->
            val p = pts.current().firstOrNull { it.unionid == req.str("unionid") } ?: return@doctorRoute fail("患者不存在")
            ok(mapOf("homeid" to 0, "mobile" to "95013" + p.phone.takeLast(4), "usersig" to ""))
        }

        doctorRoute("user/doctor/videoHomeDoctor") { req, doctor ->
            val i = h.byChat(req.str("chatid")) ?: return@doctorRoute fail("订单不存在")
            val isVideo = i.service.type == 10
            val room = trtc(h, i, doctor, if (!isVideo) 1 else 2)
            h.videoCalls.add(i.id)
            ok(room + mapOf("Ispopups" to (i.status == 2)))
        }

        doctorRoute("order/doctor/recordPlayback") { req, _ -> ok(recordings(s, h, req, false)) }
        doctorRoute("order/doctor/videoPlayback") { req, _ -> ok(recordings(s, h, req, true)) }

        // ---- past services by type ----

        doctorRoute("user/doctor/appServiceList") { req, _ ->
            val rows = if (req.int("flag") == 1) h.services.filter { it.type > 0 } else h.services
            ok(rows.map { mapOf("id" to it.id, "name" to it.name, "fsjg" to it.fsjg) })
        }

        doctorRoute("order/doctor/revisionRecord") { req, _ ->
            val rows = h.inquiries.filter { it.service.id == req.str("id") }.sortedByDescending { it.created }
            ok(page(rows, req.int("page", 1)).map { i ->
                mapOf(
                    "id" to i.id, "is_new" to 0, "money" to i.money, "agency_name" to i.patient.agencyName,
                    "create_time" to time(i.created), "nickname" to i.patient.name, "headimgurl" to i.patient.headimgurl,
                    "status" to i.status.toString(), "type" to i.service.type.toString(), "remake" to i.content,
                    "patient_unionid" to i.patient.unionid,
                )
            })
        }

        // ---- service settings ----

        doctorRoute("order/doctor/doctorService") { req, _ ->
            val st = h.settings[req.int("type")] ?: return@doctorRoute fail("服务不存在")
            ok(settingData(st))
        }

        fun saveRows(path: String, type: Int) = doctorRoute(path) { req, _ ->
            val st = h.settings[type]!!
            val row = if (req.str("psy_num_id").isEmpty()) st.rows[0] else st.rows.firstOrNull { it.psyNumId == req.str("psy_num_id") }
                ?: return@doctorRoute fail("服务不存在")
            val price = req.str("price")
            val p = price.toDoubleOrNull() ?: return@doctorRoute fail("请输入正确的金额")
            if (p < row.min || p > row.max) return@doctorRoute fail("金额需在${row.min}~${row.max}之间")
            req["num"]?.let { n ->
                val v = n.toIntOrNull() ?: return@doctorRoute fail("请输入正确的条数")
                if (v < row.numMin || v > row.numMax) return@doctorRoute fail("条数需在${row.numMin}~${row.numMax}之间")
                row.num = v
            }
            req["ask_num"]?.takeIf { it.isNotEmpty() }?.let { st.askNum = it }
            req["service_duration"]?.takeIf { it.isNotEmpty() }?.let { st.duration = it }
            req["is_photo_popup"]?.let { st.photoPopup = it.toIntOrNull() ?: 0 }
            row.price = price
            row.isOpen = req.int("is_open")
            ok(msg = "设置成功")
        }
        saveRows("user/doctor/photoArticle", 8)
        saveRows("user/doctor/phoneInquiry", 9)
        saveRows("user/doctor/videoInquiry", 10)
        saveRows("user/doctor/photoConsult", 12)
        saveRows("user/doctor/psychologicalConsulting", 14)
        saveRows("user/doctor/psychologicalInquiry", 15)
        saveRows("user/doctor/heartCheck", 1)
        saveRows("user/doctor/returnVisit", 5)
        saveRows("user/doctor/urgencyInquiry", 11)
        saveRows("user/doctor/heartCheckConsultant", 13)
        saveRows("user/doctor/followVisit", 16)

        doctorRoute("user/doctor/privateInquiry") { req, _ ->
            val st = h.settings[7]!!
            val prices = listOf("voice_price", "one_month", "there_month", "six_month").map { req.str(it) }
            if (prices.any { (it.toDoubleOrNull() ?: -1.0) < 0 }) return@doctorRoute fail("请输入正确的金额")
            st.voicePrice = prices[0]; st.oneMonth = prices[1]; st.thereMonth = prices[2]; st.sixMonth = prices[3]
            st.rows[0].isOpen = req.int("is_open")
            ok(msg = "设置成功")
        }

        doctorRoute("user/doctor/setMessageType") { req, _ ->
            val t = req.int("type")
            if (t != 1 && t != 2) return@doctorRoute fail("参数错误")
            h.settings[8]!!.messageType = if (t == 1) 1 else 0
            ok(msg = "设置成功")
        }

        doctorRoute("user/doctor/cancelRemind") { req, _ ->
            val status = req.int("status", -1)
            if (status != 0 && status != 1) return@doctorRoute fail("参数错误")
            h.settings[16]!!.showDrug = status
            ok(msg = "设置成功")
        }

        // ---- free messages ----

        doctorRoute("user/doctor/getFreeMessage") { _, _ ->
            val f = h.freeMessage
            ok(mapOf(
                "ask_num" to f.askNum, "free_num" to f.freeNum, "scale_num" to f.scaleNum,
                "ask_num_max" to 20, "ask_num_min" to 0, "free_num_max" to 20, "free_num_min" to 0, "scale_num_max" to 10, "scale_num_min" to 0,
                "gou_yao_time" to f.gouYaoTime, "gou_yao_default_time" to listOf("3", "7", "15"),
                "bao_dao_two_time" to f.baoDaoTime, "bao_dao_two_default_time" to listOf("1", "3", "7"),
                "scale_two_time" to f.scaleTime, "scale_two_default_time" to listOf("1", "3", "7"), "is_open" to 1,
            ))
        }

        doctorRoute("user/doctor/setFreeMessage") { req, _ ->
            val f = h.freeMessage
            val nums = listOf("ask_num", "free_num", "scale_num").map { req.str(it) }
            if (nums.any { it.toIntOrNull() == null }) return@doctorRoute fail("请输入正确的条数")
            // The app sends the check-in and scale times in hours (days x 24), the purchase time in days.
            f.baoDaoTime = req.str("bao_dao_time").toIntOrNull()?.let { (it / 24).toString() } ?: f.baoDaoTime
            f.gouYaoTime = req.str("gou_yao_time").ifEmpty { f.gouYaoTime }
            f.scaleTime = req.str("scale_time").toIntOrNull()?.let { (it / 24).toString() } ?: f.scaleTime
            f.askNum = nums[0]; f.freeNum = nums[1]; f.scaleNum = nums[2]
            ok(msg = "设置成功")
        }

        // ---- appointment slots of 个性化诊治 ----

        doctorRoute("order/doctor/coScheduleList") { req, _ ->
            val day = req.str("dayTime")
            ok(h.schedules.filter { it.day == day && it.fsjg == req.str("fsjg") }.sortedBy { it.start }.map { c ->
                mapOf(
                    "time_am_pm" to if (hour(c.start) < 12) 1 else 2, "time_quantum" to "${hm(c.start)}-${hm(c.end)}",
                    "cos_id" to c.id, "updateStatus" to c.status, "schedulesStatus" to c.status,
                    "schedulesStatusStr" to if (c.status == 2) "已开启" else "已关闭",
                )
            })
        }

        doctorRoute("order/doctor/coServiceList") { req, _ ->
            val day = dayStart(req.str("dayTimeNum"))
            val start = day + 8 * HOUR
            val end = day + 18 * HOUR
            ok(mapOf(
                "max_hour" to 18, "max_minute" to 0, "min_hour" to 8, "min_minute" to 0,
                "start_time" to start / 1000, "start_day_str" to SimpleDateFormat("MM-dd", Locale.ROOT).format(Date(start)), "start_time_str" to hm(start),
                "end_time" to end / 1000, "end_day_str" to SimpleDateFormat("MM-dd", Locale.ROOT).format(Date(end)), "end_time_str" to hm(end),
                "send_num" to slots(start, end, 30),
                "service_list" to listOf(
                    mapOf("id" to "39", "name" to "个性化诊治", "list" to listOf(
                        mapOf("time_str" to "30分钟", "time_num" to 30, "money" to 100.0),
                        mapOf("time_str" to "60分钟", "time_num" to 60, "money" to 180.0),
                    )),
                ),
            ))
        }

        doctorRoute("order/doctor/createCoSchedule") { req, _ ->
            val start = (req.str("start_time").toLongOrNull() ?: 0) * 1000
            val end = (req.str("end_time").toLongOrNull() ?: 0) * 1000
            val length = req.int("timeLength")
            if (start <= 0 || end <= start || length <= 0) return@doctorRoute fail("请选择正确的时间")
            val service = h.service(req.str("type")) ?: h.service("39")!!
            val n = slots(start, end, length)
            if (req.int("send") == 1) {
                var t = start
                repeat(n) {
                    h.schedules.add(HomeServiceState.Schedule(h.nextId("").toInt(), req.str("fsjg"), day(t), t, t + length * 60_000L, service))
                    t += length * 60_000L
                }
                return@doctorRoute ok(n.toString(), "发布成功")
            }
            ok(n.toString())
        }

        doctorRoute("order/doctor/coScheduleInfo") { req, _ ->
            val c = h.schedules.firstOrNull { it.id.toString() == req.str("cos_id") } ?: return@doctorRoute fail("档期不存在")
            ok(mapOf("id" to c.id.toString(), "service_title" to c.service.name, "start_time" to time(c.start), "end_time" to time(c.end), "type" to c.service.id))
        }

        doctorRoute("order/doctor/updateCoSchedule") { req, _ ->
            val c = h.schedules.firstOrNull { it.id.toString() == req.str("cos_id") } ?: return@doctorRoute fail("档期不存在")
            // updateStatus 1 opens a closed slot, 2 closes an open one; the app shows data as the tip.
            c.status = if (req.int("updateStatus") == 1) 2 else 1
            val text = if (c.status == 2) "档期已开启" else "档期已关闭"
            ok(text, text)
        }

        // ---- registration ----

        doctorRoute("user/doctor/shunInquiry") { _, _ ->
            ok(h.registrations.map { mapOf("id" to it.id, "name" to it.name, "is_free" to it.isFree) })
        }

        doctorRoute("user/doctor/setShunInquiry") { req, _ ->
            val r = h.registrations.firstOrNull { it.id == req.str("id") } ?: return@doctorRoute fail("服务不存在")
            val free = req.int("is_free", -1)
            if (free != 0 && free != 1) return@doctorRoute fail("参数错误")
            r.isFree = free
            ok(msg = "设置成功")
        }

        // ---- service QR codes ----

        doctorRoute("user/doctor/appCodeServiceList") { _, _ ->
            ok(h.services.filter { it.type > 0 }.map { mapOf("service_id" to it.id, "name" to it.name, "is_open" to if (h.settings[it.type]!!.open()) 1 else 0) })
        }

        doctorRoute("user/doctor/appCodeServiceDetail") { req, _ ->
            val sv = h.service(req.str("service_id"))?.takeIf { it.type > 0 } ?: return@doctorRoute fail("服务不存在")
            ok(mapOf("service_id" to sv.id, "service_title" to sv.name, "service_list" to nodes(sv).map { (id, name) -> mapOf("node_id" to id, "node_name" to name) }))
        }

        doctorRoute("user/doctor/appCodeServiceCreate") { req, _ ->
            val sv = h.service(req.str("service_id"))?.takeIf { it.type > 0 } ?: return@doctorRoute fail("服务不存在")
            if (!h.settings[sv.type]!!.open()) return@doctorRoute fail("请先开启该服务")
            val node = nodes(sv).firstOrNull { it.first == req.str("node_id") } ?: return@doctorRoute fail("请选择服务时长")
            val r = HomeServiceState.QrRecord(h.nextId("qr"), sv, node.second, System.currentTimeMillis())
            h.qrRecords.add(r)
            ok(qrRow(s, h, r))
        }

        doctorRoute("user/doctor/getServiceQrcodeRecord") { req, _ ->
            val sid = req.str("service_id")
            val rows = h.qrRecords.filter { sid.isEmpty() || it.service.id == sid }.sortedByDescending { it.created }
            ok(mapOf("list" to page(rows, req.int("page", 1)).map { qrRow(s, h, it) }))
        }

        doctorRoute("user/doctor/cancelServiceQrcode") { req, _ ->
            val r = h.qrRecords.firstOrNull { it.id == req.str("record_id") } ?: return@doctorRoute fail("二维码不存在")
            if (r.status != 1) return@doctorRoute fail("该二维码已作废")
            r.status = 2
            ok(msg = "已作废")
        }

        // ---- remote sessions; rooms are created by the Patients part (subConsultationRoom) ----

        doctorRoute("user/doctor/setingValue") { _, _ ->
            ok(mapOf(
                "service_price" to mapOf("show" to 1, "min" to 0, "max" to 500),
                "service_date" to listOf(mapOf("show" to true, "desc" to "15分钟", "num" to 15), mapOf("show" to true, "desc" to "30分钟", "num" to 30)),
                "diagnosis_type" to listOf(mapOf("show" to true, "desc" to "视频", "num" to 38), mapOf("show" to true, "desc" to "电话", "num" to 37)),
            ))
        }

        doctorRoute("user/doctor/subConsultationVerify") { req, _ ->
            val start = req.str("start_time").toLongOrNull() ?: return@doctorRoute fail("请选择开始时间")
            val end = req.str("end_time").toLongOrNull()
            if (end != null && end <= start) return@doctorRoute fail("结束时间需晚于开始时间")
            if (pts.remoteRooms.any { start < it.endTime && (end ?: start + 1) > it.startTime }) return@doctorRoute fail("该时间段已有出诊")
            ok(msg = "可以出诊")
        }

        doctorRoute("user/doctor/consultationRoomList") { req, _ ->
            val rooms = pts.remoteRooms.sortedByDescending { it.startTime }
            val size = req.int("pagesize", 10)
            ok(mapOf(
                "pagesize" to size.toString(), "page" to req.str("page"), "total" to rooms.size.toString(),
                "list" to page(rooms, req.int("page", 1), size).map { r ->
                    val id = roomId(h, r)
                    val booked = r.booked
                    val secs = if (r.startTime > 100_000_000_000L) 1L else 1000L
                    val counsel = h.roomCounsel.getOrPut(r) {
                        synchronized(b.requests) {
                            b.requests.lastOrNull { it.path == "user/doctor/subConsultationRoom" && it.str("start_time") == r.startTime.toString() }
                        }?.str("counsel").orEmpty()
                    }
                    val now = System.currentTimeMillis()
                    // 1 in progress, 2 preparing, 5 ended
                    val status = if (now < r.startTime * secs) 2 else if (now < r.endTime * secs) 1 else 5
                    mapOf(
                        "room_id" to id, "can_del" to true, "all_num" to r.serviceNum.toString(), "yiyue_num" to booked.size.toString(),
                        "room_time" to "${time(r.startTime * secs)}~${hm(r.endTime * secs)}",
                        "service_list" to booked.mapIndexed { n, p ->
                            mapOf(
                                "counsel" to (counsel.toIntOrNull() ?: 0), "inquiry_id" to "${id}_${p.id}", "server_id" to id, "age" to "30", "sex" to "男",
                                "name" to p.name, "counsel_type" to if (counsel == "37") "电话" else "视频", "time_day_str" to day(r.startTime * secs),
                                "time_str" to "第${n + 1}位", "inquiry_status" to status,
                            )
                        },
                    )
                },
            ))
        }

        doctorRoute("user/doctor/consultationRoomDel") { req, _ ->
            val r = pts.remoteRooms.firstOrNull { roomId(h, it) == req.str("room_id") } ?: return@doctorRoute fail("出诊不存在")
            pts.remoteRooms.remove(r)
            ok(msg = "删除成功")
        }

        doctorRoute("user/doctor/callPatientRoom") { req, _ ->
            val p = roomPatient(h, pts, req.str("inquiry_id")) ?: return@doctorRoute fail("预约不存在")
            h.roomCalls.add(req.str("inquiry_id"))
            ok(mapOf("mobile" to "95013" + p.phone.takeLast(4), "is_initiative" to 1, "remind" to ""), "正在通过隐私号呼叫${p.name}，请留意来电")
        }

        doctorRoute("user/doctor/videoPatientRoom") { req, doctor ->
            val p = roomPatient(h, pts, req.str("inquiry_id")) ?: return@doctorRoute fail("预约不存在")
            // Its slot lasts the minutes the app sent as service_num.
            val room = pts.remoteRooms.first { roomId(h, it) == req.str("inquiry_id").substringBefore('_') }
            h.videoCalls.add(req.str("inquiry_id"))
            ok(mapOf(
                "doctor_sig" to doctor.sign, "homeid" to 1000 + h.videoCalls.size, "remind" to "", "chat_id" to p.chatId,
                "doctor_name" to doctor.profile.nickname, "doctor_image" to doctor.profile.headimgurl, "patient_sig" to "",
                "patient_image" to p.headimgurl, "patient_name" to p.name, "inquiry_id" to req.str("inquiry_id"), "is_have" to 2,
                "counsel_id" to "", "Ispopups" to false, "is_online" to 1, "duration" to room.slot * 60,
            ))
        }

        // ---- scales: prices, authorizations, reports; QR codes are the Patients part's order/doctor/qrcode ----

        doctorRoute("order/doctor/modifyPrice") { req, _ ->
            val price = req.str("price").toDoubleOrNull() ?: return@doctorRoute fail("请输入正确的金额")
            if (price < 5) return@doctorRoute fail("修改价格不可低于5元")
            if (pts.scales.none { it.id == req.str("measure_id") }) return@doctorRoute fail("量表不存在")
            h.scalePrices[req.str("measure_id")] = req.str("price")
            // The doctor's saved prices, as userInfoIndex hands them to the scale screen (measure_id -> price).
            s.doctor.profile.measure_json = com.google.gson.Gson().toJson(h.scalePrices)
            ok(msg = "修改成功")
        }

        doctorRoute("order/doctor/gaugeList") { req, _ ->
            val orders = pts.orders.filter { (k, o) -> o.id == k && k !in h.cancelledGauges }.toList()
                .sortedByDescending { it.first.toIntOrNull() ?: 0 }
            ok(page(orders, req.int("page", 1)).map { (k, o) ->
                val seen = h.gaugeSeen.getOrPut(k) { System.currentTimeMillis() }
                mapOf(
                    "name" to o.title, "measure_name" to o.title.replace("、", ","), "num" to "0", "time" to time(seen), "id" to k,
                    "is_type" to h.gaugeTypes.getOrDefault(k, o.isType), "status" to o.status, "homeurl" to s.baseUrl + "qr/scale_$k",
                    "order" to "S$k", "money" to o.money, "complete" to "0", "edition" to "2", "agency_name" to "互联网医院", "price" to o.prices, "count" to 0,
                )
            })
        }

        doctorRoute("order/doctor/testMeasureList") { _, _ ->
            ok(h.tests.filter { !it.deleted }.sortedByDescending { it.created }.map { t ->
                mapOf(
                    "name" to t.patient.name, "measure_name" to listOf(t.measure), "num" to "1", "time" to time(t.created), "id" to t.id,
                    "is_type" to t.isType, "status" to "1", "agency_name" to t.patient.agencyName, "count" to 1,
                )
            })
        }

        doctorRoute("order/doctor/gaugeUp") { req, _ ->
            val id = req.str("id")
            if (pts.orders[id]?.id != id || id in h.cancelledGauges) return@doctorRoute fail("授权不存在")
            h.gaugeTypes[id] = if (req.str("is_type") == "1") "1" else "0"
            ok(msg = "设置成功")
        }

        doctorRoute("order/doctor/gaugeDel") { req, _ ->
            val id = req.str("id")
            if (pts.orders[id]?.id != id || !h.cancelledGauges.add(id)) return@doctorRoute fail("授权不存在")
            ok(msg = "已取消授权")
        }

        doctorRoute("order/doctor/testMeasureDetail") { req, _ ->
            val t = h.tests.firstOrNull { it.id == req.str("id") && !it.deleted } ?: return@doctorRoute fail("记录不存在")
            ok(mapOf("agency_name" to t.patient.agencyName, "id" to t.id, "is_type" to t.isType, "measure_name" to listOf(t.measure), "name" to t.patient.name, "time" to time(t.created)))
        }

        doctorRoute("order/doctor/physicalEdit") { req, _ ->
            val t = h.tests.firstOrNull { it.id == req.str("id") && !it.deleted } ?: return@doctorRoute fail("记录不存在")
            t.isType = if (req.str("is_type") == "1") "1" else "0"
            ok(msg = "设置成功")
        }

        doctorRoute("order/doctor/isBingRenNew") { req, _ ->
            val name = req.str("name")
            val rows = h.tests.filter { !it.deleted && (name.isEmpty() || it.patient.name.contains(name)) }.sortedByDescending { it.created }
            ok(page(rows, req.int("page", 1)).map { report(s, it) })
        }

        doctorRoute("order/doctor/isBingDel") { req, _ ->
            val t = h.tests.firstOrNull { it.id == req.str("id") && !it.deleted } ?: return@doctorRoute fail("报告不存在")
            t.deleted = true
            ok(h.tests.filter { !it.deleted }.map { report(s, it) }, "删除成功")
        }

        // ---- Home cards: banners, rewards, videos, customer service ----

        sessionRoute("user/doctor/banner") { _, _ ->
            ok(mapOf("time" to 3000L, "list" to listOf(
                banner("睡眠健康月", 2, h5(s, "banner", "id=sleep"), "bn1", s.baseUrl + "files/banner_1.jpg"),
                banner("服务设置", 11, "", "bn2", s.baseUrl + "files/banner_2.jpg"),
                banner("奖励中心", 6, "", "bn3", s.baseUrl + "files/banner_3.jpg"),
            )))
        }

        sessionRoute("user/doctor/scanReward") { _, _ ->
            val got = h.rewards.filter { it.received }
            ok(mapOf(
                "activity" to mapOf("id" to "a1", "title" to "扫码送福利", "content_one" to "患者扫码报到", "content_two" to "即可获得奖励", "url" to h5(s, "reward", "id=a1")),
                "reward" to got.map { mapOf("index" to 0, "create_time" to time(System.currentTimeMillis()), "type" to 1, "memo" to it.title, "name" to it.money) },
            ))
        }

        // The second reward card lists the doctor's unpaid prescriptions; 提醒 sends the Patients part's SMS reminder.
        sessionRoute("user/doctor/secondReward") { _, _ ->
            val unpaid = pts.prescriptions.filter { it.status == 0 && !it.patient.deleted }
            Reply(if (unpaid.isEmpty()) 0 else 1, if (unpaid.isEmpty()) "暂无活动" else "成功", mapOf(
                "activity" to mapOf("id" to "b1", "title" to "安心养生", "content_one" to "", "content_two" to "", "url" to h5(s, "reward", "id=b1")),
                "reward" to unpaid.mapIndexed { n, rx ->
                    mapOf(
                        "index" to n, "create_time" to time(rx.created), "memo" to "待支付", "money" to String.format(Locale.ROOT, "%.2f", rx.money),
                        "patientName" to rx.patient.name, "chat_id" to rx.patient.chatId, "fail_type" to 3, "ordernumber" to rx.ordernumber,
                        "patientId" to rx.patient.id, "prescriptionId" to rx.prescriptionId, "order_id" to rx.id, "unionid" to rx.patient.unionid,
                        "is_reward" to 0, "agency" to 1, "pay_button" to 1, "one_button" to 1,
                    )
                },
            ))
        }

        sessionRoute("user/doctor/videoList") { req, _ ->
            val videos = (1..3).map { mapOf("id" to "hv$it", "title" to "医生端使用教学$it", "picture" to "", "content" to s.baseUrl + "video/hv$it.mp4") }
            ok(page(videos, req.int("page", 1)))
        }

        sessionRoute("goods/doctor/isShowButton") { _, _ -> ok(mapOf("is_show" to 1, "domain" to s.baseUrl)) }

        b.route("index/api_base/get_worker_url") { req ->
            if (s.session(req.token) == null) fail("请先登录") else ok(h5(s, "robot", "worker=customer"))
        }

        sessionRoute("$DEMOS-reward.medsvc.example/xd_active_api/rewardActive/list") { _, _ ->
            ok(h.rewards.map { r ->
                mapOf(
                    "title" to r.title, "s_time" to day(System.currentTimeMillis() - DAY), "e_time" to day(System.currentTimeMillis() + 30 * DAY),
                    "h5_link" to h5(s, "reward", "id=${r.id}"), "receive_btn" to if (r.received) 2 else 1, "reward_money" to r.money,
                    "reward_limits_money" to r.money, "reward_limits_money_desc" to "奖励上限", "active_id" to r.id,
                )
            })
        }

        sessionRoute("$DEMOS-reward.medsvc.example/xd_active_api/rewardActive/draw") { req, _ ->
            val r = h.rewards.firstOrNull { it.id == req.str("active_id") } ?: return@sessionRoute fail("活动不存在")
            if (r.received) return@sessionRoute fail("奖励已领取")
            r.received = true
            ok(msg = "领取成功，请关注可提现金额")
        }

        // ---- the academic center ----

        val live = "$DEMOS-livebroadcast.medsvc.example"
        sessionRoute("$live/index.php/livebroadcast/Broadcast/kyBroadcastList") { req, _ ->
            val zones = req.str("zones").split(",").filter { it.isNotEmpty() }
            val rows = h.lives.filter { zones.isEmpty() || it.zone in zones }
            ok(page(rows, req.int("page", 1), req.int("limit", PAGE)).map { liveRow(s, it) })
        }

        sessionRoute("$live/index.php/livebroadcast/Appointment/setsubmit") { req, _ ->
            val l = h.lives.firstOrNull { it.id == req.str("id") } ?: return@sessionRoute fail("直播不存在")
            if (l.status != 1) return@sessionRoute fail("该直播不可预约")
            if (l.booked) return@sessionRoute fail("已预约")
            l.booked = true
            ok(msg = "预约成功")
        }

        sessionRoute("$live/research/Videoarticle/getclass") { _, _ ->
            ok(listOf(mapOf("id" to "c1", "name" to "睡眠"), mapOf("id" to "c2", "name" to "情绪")))
        }

        sessionRoute("$live/research/videoarticle/reslist") { req, _ ->
            val cls = req.str("class")
            val zones = req.str("zones").split(",").filter { it.isNotEmpty() }
            val rows = h.articles.filter { it.type == req.int("type", 1) && (cls.isEmpty() || it.cls == cls) && (zones.isEmpty() || it.zone in zones) }
            ok(page(rows, req.int("page", 1), req.int("pagesize", PAGE)).map { articleRow(s, it) })
        }

        sessionRoute("$live/index.php/livebroadcast/Broadcast/academicList") { req, _ ->
            val name = req.str("name")
            val lives = h.lives.filter { it.theme.contains(name) }.map { liveRow(s, it) + mapOf("type" to 0) }
            val items = h.articles.filter { it.title.contains(name) }.map { articleRow(s, it) + mapOf("type" to if (it.type == 2) 2 else 1) }
            ok(page(lives + items, req.int("page", 1)))
        }

        sessionRoute("$live/index.php/livebroadcast/Zone/getZoneBanner") { _, _ ->
            ok(mapOf(
                // Each tab of the zone screen has three sub-zones (the app opens a tab only with three); ids are zones.
                "stage" to mapOf("titile" to "学术讲堂", "category" to listOf(mapOf("id" to "1", "name" to "精神"), mapOf("id" to "2", "name" to "睡眠"), mapOf("id" to "3", "name" to "情绪"))),
                "broad" to mapOf("titile" to "直播", "category" to listOf(mapOf("id" to "1", "name" to "学术直播"), mapOf("id" to "2", "name" to "专区直播"), mapOf("id" to "3", "name" to "回放"))),
                "banner" to s.baseUrl + "files/zone_banner.jpg",
            ))
        }
    }

    /** A web page of this stand-in, on the DEMOS hosts the app opens pages from (DEMOS_BASEURL = baseUrl + DEMOS). */
    internal fun h5(s: State, page: String, query: String) = s.baseUrl + "$DEMOS-h5.medsvc.example/$page?$query"

    /** The pages [h5] names: banners, rewards, customer service, lives, articles and scale reports. */
    private fun registerPages(b: Backend, h: HomeServiceState) {
        val host = "$DEMOS-h5.medsvc.example"
        b.route("$host/banner") { _ -> page("睡眠健康月", "关注睡眠健康。") }
        b.route("$host/reward") { req ->
            val r = h.rewards.firstOrNull { it.id == req.str("id") }
            page(r?.title ?: "安心养生", if (r == null) "患者扫码支付后即可获得奖励。" else "奖励${r.money}元")
        }
        b.route("$host/robot") { _ -> page("在线客服", "您好，请问有什么可以帮您？") }
        b.route("$host/live") { req -> h.lives.firstOrNull { it.id == req.str("id") }?.let { page(it.theme, "直播间") } ?: page("直播", "直播不存在") }
        b.route("$host/article") { req -> h.articles.firstOrNull { it.id == req.str("id") }?.let { page(it.title, it.title) } ?: page("文章", "文章不存在") }
        b.route("$host/report") { req ->
            h.tests.firstOrNull { it.id == req.str("id") && !it.deleted }?.let { page(it.measure, "${it.patient.name}的检测报告") } ?: page("检测报告", "报告不存在")
        }
    }

    private fun page(title: String, body: String) = Raw(
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1><p>$body</p></body></html>")

    private fun orderRow(h: HomeServiceState, i: HomeServiceState.Inquiry) = mapOf(
        "id" to i.id, "service_type" to i.service.id, "service_name" to i.service.name, "inquiry_time" to time(i.created),
        "patient_source" to i.patient.agencyName, "order_price" to i.money, "expectation_start" to i.expectation,
        "finish_time" to time(i.finished), "patient_info" to i.patient.name, "pay_time" to time(i.created),
        "receive_time" to time(i.received), "type" to h.rowType(i), "is_refund" to if (i.refundable()) 1 else 0,
        "refund_time" to time(i.refunded), "chat_id" to i.patient.chatId, "pay_mode" to i.payMode,
    )

    private fun visit(i: HomeServiceState.Inquiry) = mapOf(
        "is_quick" to false, "payid" to i.ordernumber, "chat_id" to i.patient.chatId, "inquiry_id" to i.id,
        "counsel_title" to i.service.name, "prescription" to "",
    )

    private fun detail(i: HomeServiceState.Inquiry) = mapOf(
        "expectation_time" to i.expectation, "duration" to "24", "create_time" to time(i.created), "end_time" to time(i.finished),
        "paytime" to time(i.created), "refund_time" to time(i.refunded), "consultant_unionid" to "", "money" to i.money,
        "name" to i.service.name, "id" to i.id, "patientId" to i.patient.id, "nickname" to i.patient.name,
        "patient_unionid" to i.patient.unionid, "ordernumber" to i.ordernumber, "service_content" to i.content,
        "relation_id" to "0", "disease_desc" to i.content, "begin_time" to time(i.received), "chat_id" to i.patient.chatId,
        "status" to i.status, "is_fee" to 1, "is_refund" to if (i.refundable()) 1 else 0, "images" to emptyList<Any>(),
        "hope_call_time" to i.hopeCallTime, "agency_name" to i.patient.agencyName, "agency" to i.patient.agency,
        "counsel" to (i.service.id.toIntOrNull() ?: 0), "data_status" to 0, "isopen_video" to if (i.service.type == 10) 1 else 0,
        "isopen_voice" to if (i.service.type == 9) 1 else 0, "isopen_prescripts" to 1, "is_set_call" to i.isSetCall,
    )

    private fun trtc(h: HomeServiceState, i: HomeServiceState.Inquiry, doctor: Doctor, isHave: Int) = mapOf(
        "doctor_sig" to doctor.sign, "homeid" to 2000 + h.videoCalls.size, "remind" to "", "chat_id" to i.patient.chatId,
        "doctor_name" to doctor.profile.nickname, "doctor_image" to doctor.profile.headimgurl, "patient_sig" to "",
        "patient_image" to i.patient.headimgurl, "patient_name" to i.patient.name, "inquiry_id" to i.id, "is_have" to isHave,
        "counsel_id" to i.service.id, "is_online" to 1,
        // The minutes of the package bought (the one at the order's price), in seconds.
        "duration" to (h.settings[i.service.type]?.rows?.firstOrNull { it.price == i.money }?.num ?: 0) * 60,
    )

    private fun recordings(s: State, h: HomeServiceState, req: Req, video: Boolean): List<Map<String, String>> {
        val i = h.inquiry(req.str("inquiry_id")) ?: return emptyList()
        return i.recordings.filter { it.endsWith(".mp4") == video }.map { f ->
            mapOf(
                "created_at" to time(i.received), "recordStartTime" to time(i.received), "inquiry_id" to i.id,
                "sound_cos_url" to if (video) "" else s.baseUrl + "files/$f", "sound_time" to "60",
                "video_cos_url" to if (video) s.baseUrl + "files/$f" else "", "video_duration" to "60",
            )
        }
    }

    /** doctorService: ServerNewEntity (packages), ServerEntity (one row) or PrivateEntity, by type. */
    private fun settingData(st: HomeServiceState.Setting): Any = when (st.type) {
        8, 9, 10, 12, 14, 15 -> mapOf(
            "psy_set" to st.rows.map { r ->
                mapOf(
                    "num" to r.num, "min" to r.min, "max" to r.max, "psy_num_id" to r.psyNumId, "price" to r.price, "is_open" to r.isOpen,
                    "num_max" to r.numMax, "num_min" to r.numMin, "is_photo_popup" to st.photoPopup,
                )
            },
            "psy_price" to mapOf("service_duration" to st.duration, "service_duration_all" to st.durations, "ask_num" to st.askNum, "ask_num_max" to 50, "ask_num_min" to 1),
            "popup_info" to mapOf("popup_exam_url" to "", "is_photo_popup" to st.photoPopup),
            "message_type" to st.messageType,
        )
        7 -> listOf(mapOf(
            "is_open" to st.rows[0].isOpen, "voice_price" to st.voicePrice, "one_month" to st.oneMonth, "six_month" to st.sixMonth,
            "there_month" to st.thereMonth, "max" to 5000, "min" to 0,
        ))
        else -> st.rows.map { r ->
            mapOf(
                "num" to r.num, "min" to r.min, "max" to r.max, "psy_num_id" to r.psyNumId, "price" to r.price, "is_modify" to 1,
                "service_duration" to st.duration, "service_duration_all" to st.durations, "ask_num" to st.askNum,
                "ask_num_max" to 50, "ask_num_min" to 1, "num_max" to r.numMax, "num_min" to r.numMin, "is_open" to r.isOpen,
                "is_show_drug" to st.showDrug, "show_drug_name" to "开方时推荐药品提醒",
            )
        }
    }

    private fun nodes(sv: HomeServiceState.Service) = listOf("${sv.id}_7" to "7天", "${sv.id}_30" to "30天")

    private fun qrRow(s: State, h: HomeServiceState, r: HomeServiceState.QrRecord) = mapOf(
        "record_id" to r.id, "qrcode_img" to s.baseUrl + "qr/service_${r.id}", "created_at" to time(r.created), "status" to r.status,
        "status_str" to if (r.status == 1) "有效" else "已作废", "service_content" to "服务时长${r.node}",
        "service_title" to r.service.name, "service_name" to r.service.name, "service_desc" to "¥${h.price(r.service)}",
    )

    private fun roomId(h: HomeServiceState, r: RemoteRoom): String = h.roomIds.getOrPut(r) { h.nextId("room") }

    private fun roomPatient(h: HomeServiceState, pts: PatientsState, inquiryId: String): Patient? {
        val roomId = inquiryId.substringBefore('_')
        val room = pts.remoteRooms.firstOrNull { roomId(h, it) == roomId } ?: return null
        return room.booked.firstOrNull { it.id == inquiryId.substringAfter('_') }
    }

    private fun report(s: State, t: HomeServiceState.ScaleTest) = mapOf(
        "agency" to t.patient.agency, "headimgurl" to t.patient.headimgurl, "nickname" to t.patient.name, "birthday" to "",
        "xingbie" to "", "cultural" to "", "openid" to t.patient.unionid, "res_id" to t.id, "measure_name" to t.measure,
        "is_type" to t.isType, "createtime" to time(t.created), "measure_id" to "", "unitid" to "", "name" to t.patient.name,
        "id" to t.id, "report_link" to h5(s, "report", "id=${t.id}"), "t_openid" to "", "agency_name" to t.patient.agencyName,
        "report_share_link" to h5(s, "report", "id=${t.id}"),
    )

    private fun banner(name: String, jumpType: Int, url: String, id: String, picture: String) = mapOf(
        "name" to name, "share_start" to 0, "jump_type" to jumpType, "jump_url" to url, "jump_id" to id, "picture" to picture,
        "share_url" to "", "share_content" to "", "path" to "", "userName" to "", "miniprogramType" to 0,
    )

    internal fun liveRow(s: State, l: HomeServiceState.Live) = mapOf(
        "id" to l.id, "picture" to "", "streaming" to h5(s, "live", "id=${l.id}"), "doctor_name" to "讲者", "theme" to l.theme,
        "introduction" to l.theme, "picture_url" to "", "status" to l.status, "start_time" to l.start,
        "is_appointment" to if (l.booked) 0 else 1,
    )

    private fun articleRow(s: State, a: HomeServiceState.Article) = mapOf(
        "id" to a.id, "picture" to "", "jumpurl" to h5(s, "article", "id=${a.id}"), "title" to a.title, "desc" to a.title,
        "play_num" to "0", "content" to if (a.type == 2) s.baseUrl + "video/${a.id}.mp4" else "", "time" to day(System.currentTimeMillis()),
        "doctor_name" to "讲者", "doctor_headimg" to "",
    )

    private fun slots(start: Long, end: Long, minutes: Int) = if (minutes <= 0) 0 else ((end - start) / (minutes * 60_000L)).toInt()

    private fun <T> page(rows: List<T>, page: Int, size: Int = PAGE): List<T> =
        rows.drop((page.coerceAtLeast(1) - 1) * size.coerceAtLeast(1)).take(size.coerceAtLeast(1))
}

private const val HOUR = 3_600_000L
private const val DAY = 24 * HOUR

private fun time(ms: Long): String = if (ms <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(Date(ms))
private fun day(ms: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(ms))
private fun hm(ms: Long): String = SimpleDateFormat("HH:mm", Locale.ROOT).format(Date(ms))
private fun hour(ms: Long): Int = hm(ms).substringBefore(':').toInt()

/** The start of a day given as yyyy-MM-dd or as a 10/13-digit timestamp; today when empty. */
private fun dayStart(text: String): Long {
    val ms = text.toLongOrNull()?.let { if (it < 100_000_000_000L) it * 1000 else it }
        ?: runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(text)!!.time }.getOrNull()
        ?: System.currentTimeMillis()
    return SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).let { f -> f.parse(f.format(Date(ms)))!!.time }
}
