// Stand-in for the app's backend: the endpoints of the My tab (ui/my, ui/renzheng, ui/web): the
// certification (a submission goes to review; nothing approves it but a test's own State.certify),
// the income overview, withdrawals with their result codes and progress, the withdrawal account
// (verification, payout method, bank card, WeChat payee), the expired ID card, bills and pending
// income, tax records, the clinic schedule, promotional materials, the clinician-rated scale tasks,
// collection and reposts, booked lives, reports, the challenge campaign, the claim of a WeChat
// transfer and red packets, deleting the account, hiding the transaction history, uploads, and the
// small web pages the app opens from Constants. Identity, face checks and withdrawal reviews are
// decided only by the test-only setters of MyState.
package com.selvovel.backend

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

/** The My tab's state of one backend; tests change it through the setters at the end. */
class MyState {
    class Withdrawal(val id: Int, val amount: Double, val method: Int, val created: String) {
        /** 4 in review, 5 approved and waiting to be claimed in WeChat, 1 paid, 2 rejected (edit details), 3 closed. */
        var status = 4
        var settled = ""
    }

    class Upload(val name: String, val bytes: ByteArray)
    /** An order whose income waits for settlement; type is its category (settleClass page 1-5); created: when it was made. */
    class Pending(val type: Int, val patient: String, val money: String, val ordernumber: String, val title: String,
                  val created: String = now())
    /** type 5: money out (withdrawn); any other type: income. */
    class Record(val createtime: String, val money: String, val type: Int, val descrilbe: String)
    class Tax(val id: String, val date: String, val images: List<String>)
    class Visit(val id: String) {
        var hospital = ""
        var location = ""
        var frequency = 0
        var amount = ""
        var time = "[]"
        var state = 0
    }
    class ScaleTask(val id: String, val name: String, val zOpenid: String, val tOpenid: String, val measures: List<String>) {
        var subject: Map<String, String> = emptyMap()
        val answered = LinkedHashMap<String, String>()
    }
    /** kind 2 collected, 3 reposted; contentType 1 text, 2 video; url: its page, relative to the backend. */
    class Media(val id: String, val kind: Int, val contentType: Int, val title: String, val url: String)

    // ---- income ----
    var balance = 0.0
    var withdrawn = 0.0
    var attendanceDays = 0

    // ---- withdrawal account ----
    /** The doctor's ID card as the ID authority knows it; empty until a test sets it (then the OCR of an upload reads it). */
    var idName = ""
    var idNumber = ""
    var accountVerified = false
    var payeeNickname = ""
    var bankCard = ""
    var bankPhone = ""
    var termsAgreed = false
    var idExpired = false
    var faceDue = false
    var faceVerified = false
    /** WeChat pays out at most this much at once; a larger withdrawal to WeChat asks first (code 7). */
    var wechatLimit = 2000.0
    val withdrawals = ArrayList<Withdrawal>()

    // ---- certification ----
    var submission: Map<String, String>? = null
    var rejectReason = ""
    /** When the last submission was made and reviewed (Unix seconds, as the app reads them). */
    var submittedAt = 0L
    var reviewedAt = 0L

    // ---- the rest ----
    val uploads = LinkedHashMap<String, Upload>()
    val records = ArrayList<Record>()
    val pending = ArrayList<Pending>()
    val taxes = ArrayList<Tax>()
    val visits = ArrayList<Visit>()
    /** The number of the last visit added; a new one takes the next (ids are never reused). */
    var lastVisit = 0
    var address: Map<String, String> = emptyMap()
    var materialApplication: Map<String, String>? = null
    val scaleTasks = ArrayList<ScaleTask>()
    val scaleAnswers = ArrayList<Map<String, String>>()
    val media = ArrayList<Media>()
    val reports = ArrayList<Map<String, String>>()
    var challengeShown = false
    var challengeAccepted = false
    var challengeComplete = false
    /** An unopened red packet: its kind ("red_packet", "usage", "custom") and amount; null when none. */
    var redPacket: Pair<String, String>? = null
    var redPacketOpened = false
    var historyHidden = false
    var accountDeleted = false

    init {
        records += Record("2026-11-03 10:12:00", "30.00", 1, "图文问诊")
        records += Record("2026-12-01 09:30:00", "12.50", 2, "处方服务费")
        taxes += Tax("t1", "2026-06", listOf("files/tax_t1.jpg"))
        pending += Pending(2, "李四", "12.50", "SN202611001", "处方药品", "2026-11-20 10:05:00")
        pending += Pending(3, "王五", "30.00", "SN202611002", "图文问诊", "2026-11-21 15:30:00")
        media += Media("c1", 2, 1, "高血压患者的日常管理", "h5/article?id=c1")
        media += Media("c2", 2, 2, "糖尿病饮食讲解", "h5/article?id=c2")
        media += Media("r1", 3, 1, "春季过敏防护", "h5/article?id=r1")
    }

    // ---- test-only setters ----

    /** Money the doctor may withdraw now (the income of settled orders). */
    @Synchronized
    fun income(balance: Double) {
        this.balance = balance
    }

    /** The ID card the ID authority holds for the doctor; uploads of it read as this name and number. */
    @Synchronized
    fun idCard(name: String, number: String) {
        idName = name
        idNumber = number
    }

    /** The review of the last withdrawal: approved (WeChat: waiting to be claimed; bank card: paid). */
    @Synchronized
    fun approveWithdrawal() {
        val w = withdrawals.lastOrNull() ?: return
        w.status = if (w.method == 4) 5 else 1
        w.settled = now()
    }

    /** The review of the last withdrawal: rejected, the money goes back to the balance. */
    @Synchronized
    fun rejectWithdrawal() {
        val w = withdrawals.lastOrNull() ?: return
        w.status = 2
        w.settled = now()
        balance += w.amount
        withdrawn -= w.amount
    }

    /** WeChat's part of a claim: the transfer waiting in WeChat was accepted. */
    @Synchronized
    fun claimTransfer() {
        withdrawals.filter { it.status == 5 }.forEach { it.status = 1 }
    }

    /** The ID card on file has expired: the next withdrawal asks for a new one (code 3). */
    @Synchronized
    fun expireIdCard() { idExpired = true }

    /** The tax office wants a face check (code 6) before the next withdrawal. */
    @Synchronized
    fun requireFace() {
        faceDue = true
        faceVerified = false
    }

    /** The face check provider's answer: the doctor passed. */
    @Synchronized
    fun passFace() { faceVerified = true }

    /** The review turns the certification down (User.type 2) with [reason]. */
    @Synchronized
    fun rejectCertification(s: State, reason: String) {
        rejectReason = reason
        reviewedAt = System.currentTimeMillis() / 1000
        s.certify(2)
    }

    @Synchronized
    fun showChallenge(complete: Boolean = false) {
        challengeShown = true
        challengeComplete = complete
    }

    @Synchronized
    fun giveRedPacket(kind: String = "red_packet", money: String = "8.88") {
        redPacket = kind to money
        redPacketOpened = false
    }

    companion object {
        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        fun money(d: Double) = String.format(Locale.US, "%.2f", d)
    }
}

object MyPart : Part {
    /**
     * The app builds the upload, live, reward and static hosts as Constants.DEMOS_BASEURL + "-<host>/..."; with
     * the base of this backend they arrive here as paths under this prefix (DEMOS_BASEURL = baseUrl + DEMOS).
     */
    const val DEMOS = "demos"
    private const val RELOGIN = "账号状态异常,请重新登录"
    private const val WRONG_CODE = "验证码错误"
    private val data = WeakHashMap<State, MyState>()
    private val gson = Gson()

    /** The My tab's state of [b]. */
    @JvmStatic
    fun of(b: Backend): MyState = synchronized(data) { data.getOrPut(b.state) { MyState() } }

    override fun register(b: Backend) {
        val s = b.state
        val my = of(b)
        val profile = s.doctor.profile
        if (my.scaleTasks.isEmpty())
            my.scaleTasks += MyState.ScaleTask("task1", "张三", "open_z1", "open_t1", PatientsPart.of(b).scales.map { it.id })
        if (profile.door.isEmpty()) {
            profile.door.add(mapOf("id" to "1", "name" to "心理门诊"))
            profile.door.add(mapOf("id" to "2", "name" to "慢病管理中心"))
        }
        /** A route that needs a logged-in doctor. */
        fun auth(path: String, handler: (Req) -> Any?) = b.route(path) { req ->
            if (s.session(req.token) == null) fail(RELOGIN, 900) else handler(req)
        }

        // ---------------- uploads and files ----------------
        fun store(req: Req): String? {
            val file = req.files["file"] ?: return null
            val id = "f" + (my.uploads.size + 1) + "_" + (file.filename ?: "upload.jpg")
            my.uploads[id] = MyState.Upload(file.filename.orEmpty(), file.bytes)
            b.route("files/$id") { _ -> Raw(file.bytes, file.contentType ?: "image/jpeg") }
            return s.baseUrl + "files/" + id
        }
        // The upload server answers plain JSON (the app reads it with the decoder off).
        b.route("$DEMOS-tencentcos.medsvc.example/api/Upload/tencent_upload") { req ->
            val url = store(req)
            val reply = if (url == null) fail("请选择图片") else ok(mapOf("imgurl" to url, "cosUrl" to url))
            Raw(gson.toJson(reply), "application/json; charset=utf-8")
        }
        // ID card photo of the certification: stored, and checked against the ID card on file.
        auth("user/doctor/verifyCard") { req ->
            val url = store(req) ?: return@auth fail("请选择图片")
            // A photo reads as the card on file (as user/doctor/upload reads it); with none on file it is not usable.
            val usable = my.idNumber.isNotEmpty()
            ok(mapOf("cosUrl" to url, "imgurl" to url, "isCard" to if (usable) 1 else 0,
                "tital" to if (usable) "身份证照片可用" else "身份证照片不可用，请重新上传"))
        }

        // ---------------- certification ----------------
        b.route("order/doctor/provinces") { _ -> ok(provinces()) }
        auth("user/doctor/inquiryDoctor") { _ ->
            val sub = my.submission ?: return@auth ok(null)
            val province = provinces().firstOrNull { it["areaId"] == sub["province"] }
            @Suppress("UNCHECKED_CAST")
            val city = (province?.get("cities") as List<Map<String, Any>>?)?.firstOrNull { it["areaId"] == sub["city"] }
            ok(sub + mapOf("provinceName" to province?.get("areaName"), "cityName" to city?.get("areaName")))
        }
        auth("user/doctor/Authentication") { req ->
            val required = listOf("mobile", "name", "work_unit", "title", "goodat", "image", "number_left",
                "number_right", "province", "city", "door")
            val missing = required.firstOrNull { req.str(it).isEmpty() }
            if (missing != null) return@auth fail("缺少$missing")
            my.submission = req.params.toMap()
            my.rejectReason = ""
            my.submittedAt = System.currentTimeMillis() / 1000
            profile.nickname = req.str("name")
            profile.work_unit = req.str("work_unit")
            profile.headimgurl = req.str("image")
            profile.title = req.str("title")
            // A submission waits for the review: in review until a test decides it.
            profile.type = 0
            ok(msg = "提交成功")
        }
        auth("user/doctor/IsAptitude") { _ ->
            ok(mapOf("type" to profile.type, "idea" to my.rejectReason, "single" to 0, "privates" to 0,
                "update_time" to my.reviewedAt.toString(), "create_time" to my.submittedAt.toString()))
        }

        // ---------------- the My page ----------------
        auth("user/doctor/personalInfo") { _ ->
            // month_money and sales: the income recorded this month (sales against last month's; flag 1 up, 0 level, 2 down).
            val month = Calendar.getInstance()
            val sales = (0..1).map {
                val key = SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.time).also { month.add(Calendar.MONTH, -1) }
                my.records.filter { it.type != 5 && it.createtime.startsWith(key) }.sumOf { it.money.toDouble() }
            }
            val change = if (sales[1] == 0.0) (if (sales[0] == 0.0) 0.0 else 100.0) else (sales[0] - sales[1]) * 100 / sales[1]
            ok(mapOf(
                "attendanceDays" to my.attendanceDays, "money" to my.balance, "withdraw" to my.withdrawn,
                "month_money" to MyState.money(sales[0]).toDouble(), "settle" to MyState.money(my.pending.sumOf { it.money.toDouble() }), "num" to 0, "is_withdraw" to 1,
                "sales" to mapOf("flag" to if (change > 0) 1 else if (change < 0) 2 else 0, "money" to MyState.money(sales[0]),
                    "percent" to MyState.money(change) + "%"),
                "total_text" to "本月销售额", "compare_text" to "较上月", "duty_text" to "出诊天数",
                "income_text" to "本月收益", "domestic_text" to "可提现", "settle_text" to "待结算",
                "voucher_text" to "代金券", "count_text" to "已提现", "proportion_show" to 2, "proportion" to "",
                "text" to "收益概览", "display" to 0))
        }
        auth("user/doctor/whetherShow") { _ ->
            ok(mapOf("is_show" to if (my.challengeShown) 1 else 0, "is_complete" to my.challengeComplete,
                "title" to "医生挑战赛", "url" to s.baseUrl + "h5/challenge?id=ch1", "active_id" to "ch1",
                "MsgRes" to mapOf("theTitle" to if (my.challengeAccepted) "挑战进行中" else "接受挑战，赢取奖励",
                    "target" to "本月完成30次问诊")))
        }
        auth("user/doctor/acceptChallenge") { req ->
            if (!my.challengeShown || req.str("active_id") != "ch1") return@auth fail("活动不存在")
            my.challengeAccepted = true
            ok(msg = "挑战已接受")
        }

        // ---------------- withdrawal ----------------
        fun lastEntity(): Any {
            val w = my.withdrawals.lastOrNull()
                ?: return mapOf("status" to 3, "create_time" to "", "now_time" to MyState.now(), "text" to "提现")
            val text = when (w.status) {
                4 -> "提现审核中"
                5 -> "提现待领取"
                2 -> "提现未通过"
                else -> "提现"
            }
            return mapOf("status" to w.status, "create_time" to w.created,
                "now_time" to w.settled.ifEmpty { MyState.now() }, "text" to text)
        }
        auth("order/doctor/latest") { _ -> ok(lastEntity()) }
        auth("order/doctor/getAppLastResult") { _ -> ok(lastEntity()) }
        auth("order/doctor/apply") { req ->
            if (profile.type !in listOf(1, 4, 5)) return@auth fail("请先完成资质认证")
            if (!my.accountVerified) return@auth Reply(2, "请先进行实名账户认证")
            if (my.idExpired) return@auth Reply(3, "身份证已过期")
            if (req.int("is_agree") == 1) my.termsAgreed = true
            if (!my.termsAgreed) return@auth Reply(5, "请阅读并同意代缴税服务协议")
            if (my.faceDue && !my.faceVerified)
                return@auth Reply(6, "请进行人脸识别", mapOf("domain" to s.baseUrl + "h5/face?scene=tax"))
            if (my.withdrawals.any { it.status == 4 || it.status == 5 }) return@auth fail("您有一笔提现正在处理中")
            if (my.balance <= 0.0) return@auth fail("暂无可提现金额")
            val method = profile.payment_method
            if (method == 4 && my.balance > my.wechatLimit && req.int("is_continue") != 1)
                return@auth Reply(7, "提现金额超过微信单笔限额，可继续提现或更换提现方式")
            val w = MyState.Withdrawal(my.withdrawals.size + 1, my.balance, method, MyState.now())
            my.withdrawals += w
            my.records += MyState.Record(w.created, MyState.money(w.amount), 5, "提现")
            my.withdrawn += w.amount
            my.balance = 0.0
            if (my.faceDue) my.faceDue = false
            ok(msg = "提现申请已提交")
        }
        // Also ImPart's route (registered before this one): a withdrawal waiting to be claimed, else a
        // transfer that a push prepared (ImState.transfers).
        auth("order/doctor/accept") { req ->
            val w = my.withdrawals.lastOrNull { it.status == 5 }
            if (w != null) return@auth ok(mapOf("package_info" to "transfer_${w.id}"), "您有一笔${MyState.money(w.amount)}元的提现待领取")
            val im = ImPart.of(b)
            val id = req.str("id")
            val pkg = (if (id.isEmpty()) im.transfers.values.firstOrNull() else im.transfers[id])
                ?: return@auth fail("暂无待领取的提现")
            ok(mapOf("package_info" to pkg), "您有一笔提现待领取")
        }

        // ---------------- withdrawal account ----------------
        auth("user/doctor/send") { req ->
            val mobile = req.str("mobile")
            if (!mobile.matches(Regex("1\\d{10}"))) return@auth fail("请输入正确的手机号")
            s.issueCode(mobile)
            ok(msg = "验证码已发送")
        }
        // The ID reading of an uploaded photo: side 0 gives the name and number of the card on file.
        auth("user/doctor/upload") { req ->
            if (req.str("cos_url").isEmpty()) return@auth fail("请上传身份证")
            if (my.idNumber.isEmpty()) return@auth fail("身份证识别失败，请重新上传")
            if (req.str("type") == "1" && req.str("identityCode") != my.idNumber) return@auth fail("身份证正反面不一致")
            val fileId = "id_" + req.str("type") + "_" + my.uploads.size
            ok(mapOf("name" to my.idName, "code" to my.idNumber, "fileId" to fileId), "识别成功")
        }
        auth("order/doctor/replace") { req ->
            val code = req.str("code")
            if (code.isEmpty()) return@auth fail("微信授权失败")
            val wx = s.wechatByCode(code)
            my.payeeNickname = "微信用户_" + wx.unitid.removePrefix("open_")
            ok(mapOf("replace_nickname" to my.payeeNickname), "授权成功")
        }
        auth("user/doctor/verify") { req ->
            val replace = req.str("scene") == "replace_card"
            if (my.idNumber.isEmpty() || req.str("identityCode") != my.idNumber || req.str("name") != my.idName)
                return@auth fail("身份信息与平台实名认证信息不一致")
            if (req.str("xfileId").isEmpty() || req.str("yfileId").isEmpty()) return@auth fail("请上传身份证")
            if (!s.useCode(req.str("mobile"), req.str("smsCode"))) return@auth fail(WRONG_CODE)
            if (req.int("payment", -1) == 0) {
                if (my.payeeNickname.isEmpty()) return@auth fail("请授权微信")
                profile.payment_method = 4
            } else {
                val card = req.str("code").replace(" ", "")
                if (!card.matches(Regex("\\d{12,19}"))) return@auth fail("请输入正确的银行卡号")
                my.bankCard = card
                my.bankPhone = req.str("mobile")
                profile.payment_method = 1
            }
            my.accountVerified = true
            if (replace) my.idExpired = false
            ok(msg = if (replace) "身份证信息已更新" else "认证成功")
        }
        auth("user/doctor/verifySecond") { _ ->
            ok(mapOf("bank" to my.bankCard, "mobile" to (s.doctor.phone ?: ""),
                "payment" to profile.payment_method, "msg" to "您的身份证已超过有效期，请上传有效期内的身份证"))
        }
        auth("order/doctor/check") { _ -> ok(mapOf("flag" to if (my.accountVerified) 1 else 0)) }
        auth("order/doctor/method") { _ ->
            val data = mapOf("bank_num" to tail(my.bankCard), "payment_method" to profile.payment_method)
            if (my.bankCard.isEmpty()) Reply(2, "未绑定银行卡", data) else ok(data)
        }
        auth("order/doctor/submit") { req ->
            when (req.int("payment_method")) {
                1 -> if (my.bankCard.isEmpty()) return@auth fail("请先添加提现银行卡")
                4 -> if (my.payeeNickname.isEmpty()) return@auth fail("请先授权微信")
                else -> return@auth fail("请选择提现方式")
            }
            profile.payment_method = req.int("payment_method")
            ok(msg = "设置成功")
        }
        auth("order/doctor/verifyCode") { req ->
            val mobile = req.str("mobile")
            if (!mobile.matches(Regex("1\\d{10}"))) return@auth fail("请输入正确的手机号")
            s.issueCode(mobile)
            ok(msg = "验证码已发送")
        }
        auth("order/doctor/modifyBank") { req ->
            val card = req.str("bank_num").replace(" ", "")
            if (!card.matches(Regex("\\d{12,19}"))) return@auth fail("请输入正确的银行卡号")
            if (!s.useCode(req.str("mobile"), req.str("code"))) return@auth fail(WRONG_CODE)
            my.bankCard = card
            my.bankPhone = req.str("mobile")
            ok(msg = "绑定成功")
        }
        auth("order/doctor/info") { _ ->
            ok(mapOf("payment_method" to profile.payment_method, "bank_num" to tail(my.bankCard),
                "nick_name" to my.payeeNickname))
        }

        // ---------------- bills and tax records ----------------
        auth("user/doctor/profitRecordNew") { req ->
            if (my.historyHidden) return@auth ok(emptyList<Any>())
            val time = req.str("time")
            val roll = req.int("roll")
            val picked = my.records.sortedByDescending { it.createtime }.filter {
                when {
                    time.isEmpty() -> true
                    roll == 1 -> it.createtime < time
                    roll == 2 -> it.createtime > time
                    // The app sends the picked month unpadded ("2026-3").
                    else -> it.createtime.take(7) == time.split("-").let { p -> p[0] + "-" + p.getOrElse(1) { "" }.padStart(2, '0') }
                }
            }
            ok(picked.groupBy { it.createtime.take(7) }.map { (month, list) ->
                mapOf("time" to month, "list" to list.map {
                    mapOf("time" to month, "createtime" to it.createtime, "money" to it.money, "type" to it.type,
                        "descrilbe" to it.descrilbe, "child" to emptyList<Any>())
                })
            })
        }
        auth("order/doctor/settleClass") { _ ->
            ok(listOf("奖励" to 1, "药品" to 2, "服务" to 3, "量表" to 4, "健康" to 5).map { (name, page) ->
                mapOf("type" to page, "name" to "${name}收益", "page" to page, "jump" to 1,
                    "num" to my.pending.count { it.type == page }.toString())
            })
        }
        auth("order/doctor/settleList") { req ->
            ok(my.pending.filter { it.type == req.int("type") }.map {
                mapOf("name" to it.title, "create_time" to it.created, "patient" to it.patient, "money" to it.money,
                    "ordernumber" to it.ordernumber, "drug_money" to if (it.type == 2) it.money else "0.00",
                    "title" to it.title, "drug_fund" to "0.00", "agency_name" to "互联网医院")
            })
        }
        auth("user/doctor/taxList") { req ->
            val year = req.str("year").ifEmpty { "2026" }
            ok(mapOf("now" to year, "year" to my.taxes.map { it.date.take(4) }.distinct().ifEmpty { listOf(year) },
                "list" to my.taxes.filter { it.date.startsWith(year) }.map { mapOf("id" to it.id, "date" to it.date) }))
        }
        auth("user/doctor/taxDel") { req ->
            if (!my.taxes.removeIf { it.id == req.str("tax_id") }) return@auth fail("记录不存在")
            ok(msg = "删除成功")
        }
        auth("user/doctor/taxImg") { req ->
            val tax = my.taxes.firstOrNull { it.id == req.str("tax_id") } ?: return@auth fail("记录不存在")
            ok(tax.images.map { s.baseUrl + it })
        }

        // ---------------- clinic schedule ----------------
        auth("user/doctor/middPython") { req ->
            val visit = my.visits.firstOrNull { it.id == req.str("visit_id") }
            when (req.str("method")) {
                // The slots the doctor's other visits already take (the app marks them taken).
                "clinic/date_visits" -> ok(mapOf("min_visits" to 1, "max_visits" to 50,
                    "fixed_time" to takenSlots(my.visits.filter { it.frequency == 0 && it != visit }),
                    "temporary_time" to takenSlots(my.visits.filter { it.frequency == 1 && it != visit })))
                "clinic/visit_list" -> ok(my.visits.map {
                    mapOf("visit_id" to it.id, "visit_hospital" to it.hospital, "visit_time" to slotsText(it.time),
                        "visit_force_time" to it.location, "visit_frequency" to it.frequency, "hospital_id" to "",
                        "state" to it.state)
                })
                "clinic/visits_detail" -> if (visit == null) fail("出诊不存在") else ok(mapOf(
                    "state" to visit.state, "hospital" to visit.hospital, "clinic_name" to visit.hospital,
                    "clinic_location" to visit.location, "visit_amount" to visit.amount,
                    "visit_frequency" to visit.frequency, "visit_time" to slots(visit.time)) +
                    if (visit.frequency == 0) mapOf("form_cont" to slots(visit.time))
                    else mapOf("change_cont" to mapOf("list_item" to slots(visit.time), "visit_amount" to visit.amount)))
                "clinic/add_housecall", "clinic/update_visits" -> {
                    if (req.str("hospital").isEmpty()) return@auth fail("请选择出诊医院")
                    val amount = req.int("visit_amount")
                    if (amount !in 1..50) return@auth fail("请输入1-50之间的门诊量")
                    val v = if (req.str("method") == "clinic/add_housecall")
                        MyState.Visit("v" + ++my.lastVisit).also { my.visits += it }
                    else visit ?: return@auth fail("出诊不存在")
                    v.hospital = req.str("hospital")
                    v.location = req.str("clinic_location")
                    v.frequency = req.int("visit_frequency")
                    v.amount = amount.toString()
                    v.time = req.str("visit_time").ifEmpty { "[]" }
                    ok(msg = "保存成功")
                }
                "clinic/open_visits" -> if (visit == null) fail("出诊不存在") else {
                    visit.state = req.int("open_close")
                    ok(msg = "设置成功")
                }
                "clinic/del_visits" -> if (visit == null || !my.visits.remove(visit)) fail("出诊不存在") else ok(msg = "删除成功")
                else -> fail("未知操作")
            }
        }

        // ---------------- promotional materials ----------------
        auth("user/doctor/businessDetail") { _ ->
            ok(my.address + mapOf("id" to "1", "is_sub" to if (my.materialApplication != null) 1 else 0))
        }
        auth("user/doctor/apply") { req ->
            if (my.materialApplication != null) return@auth fail("您已申请过")
            val items = req.str("business").split(",").filter { it.isNotEmpty() }
            if (items.isEmpty() || items.size > 3 || items.any { it !in listOf("1", "2", "3") }) return@auth fail("请选择物料")
            val address = listOf("name", "phone", "province", "city", "area", "address").associateWith { req.str(it) }
            if (address.values.any { it.isEmpty() }) return@auth fail("请填写收货信息")
            my.address = address
            my.materialApplication = req.params.toMap()
            ok(msg = "申请成功")
        }

        // ---------------- clinician-rated scale tasks ----------------
        auth("order/doctor/tMeasure") { _ ->
            ok(my.scaleTasks.filter { t -> t.measures.any { it !in t.answered } }.map {
                mapOf("id" to it.id, "z_openid" to it.zOpenid, "t_openid" to it.tOpenid,
                    "measure_id_t" to it.measures.joinToString(","), "time" to MyState.now(), "headimgurl" to "",
                    "name" to it.name)
            })
        }
        auth("user/doctor/Getinfo") { req ->
            val task = my.scaleTasks.firstOrNull { it.zOpenid == req.str("openid") } ?: return@auth fail("受评人不存在")
            val info = task.subject
            ok(mapOf("name" to (info["name"] ?: task.name), "birthday" to info["birthday"].orEmpty(),
                "sex" to info["sex"].orEmpty(), "profession" to info["profession"].orEmpty(),
                "cultural" to (info["edu"]?.toIntOrNull() ?: 0)))
        }
        auth("order/doctor/stinfo") { req ->
            val task = my.scaleTasks.firstOrNull { it.zOpenid == req.str("openid") } ?: return@auth fail("受评人不存在")
            task.subject = listOf("name", "sex", "birthday", "profession", "edu").associateWith { req.str(it) }
            ok(msg = "保存成功")
        }
        // The scales of a task (id: the task's id as tMeasure lists it, or a DOCTOR_SCALE card's
        // characters_id, which names its task), each marked answered or not, so the next pending one is asked.
        auth("order/doctor/getMeasureList") { req ->
            val task = my.scaleTasks.firstOrNull { it.id == req.str("id") } ?: return@auth fail("量表不存在")
            val scales = PatientsPart.of(b).scales
            ok(mapOf("g_time" to MyState.now(), "measure_list" to task.measures.mapNotNull { id -> scales.firstOrNull { it.id == id } }.map {
                mapOf("measure_id" to it.id, "measure_name" to it.name, "measure_desc" to it.category,
                    "is_answer" to if (it.id in task.answered) 1 else 0)
            }))
        }
        // Each scale's items, as the static host serves them ([header, questions]):
        for (sc in PatientsPart.of(b).scales) b.route("$DEMOS-static.app.example/measure/${sc.id}.json") { _ ->
            Raw(gson.toJson(listOf(mapOf("measure_name" to sc.name, "measure_id" to sc.id, "type" to "1"),
                listOf("近一周的情绪" to "无,轻,中,重", "近一周的睡眠" to "无,轻,中,重").map { (title, answers) ->
                    mapOf("type" to "1", "quesion_title" to title, "quesion_answer" to answers, "quesion_score" to "0,1,2,3")
                })), "application/json; charset=utf-8")
        }
        auth("order/doctor/subJudge") { req ->
            val task = my.scaleTasks.firstOrNull { it.zOpenid == req.str("user_number") } ?: return@auth fail("受评人不存在")
            val measure = req.str("measure_id")
            if (measure !in task.measures) return@auth fail("量表不存在")
            task.answered[measure] = req.str("user_answer")
            my.scaleAnswers += req.params.toMap()
            ok(mapOf("id" to "res_${task.id}_$measure"))
        }
        auth("user/doctor/delVip") { req ->
            my.scaleAnswers += req.params.toMap()
            ok(msg = "提交成功")
        }

        // ---------------- collection, reposts, lives, report ----------------
        b.route("$DEMOS-livebroadcast.medsvc.example/research/behavior/collectionreplist") { req ->
            if (s.session(req.token) == null) return@route fail(RELOGIN, 900)
            val page = req.int("page", 1)
            val items = my.media.filter { it.kind == req.int("type") && it.contentType == req.int("content_type", 1) }
            ok(items.drop((page - 1) * 10).take(10).map {
                // content: a video's file (the app plays it), else the text.
                mapOf("id" to it.id, "picture" to "", "jumpurl" to s.baseUrl + it.url, "title" to it.title, "desc" to it.title,
                    "play_num" to "0", "content" to if (it.contentType == 2) s.baseUrl + "files/${it.id}.mp4" else it.title, "time" to "2026-12-01", "doctor_name" to profile.nickname,
                    "doctor_headimg" to "")
            })
        }
        b.route("$DEMOS-livebroadcast.medsvc.example/research/behavior/collectionrepoperation") { req ->
            if (s.session(req.token) == null) return@route fail(RELOGIN, 900)
            if (!my.media.removeIf { it.id == req.str("id") && it.kind == req.int("type") }) return@route fail("内容不存在")
            ok(msg = "已取消")
        }
        b.route("$DEMOS-livebroadcast.medsvc.example/index.php/livebroadcast/Broadcast/BroadcastList") { req ->
            if (s.session(req.token) == null) return@route fail(RELOGIN, 900)
            val page = req.int("page", 1)
            // facetype 1 live, 3 upcoming, 2 ended; the lives' status 0 live, 1 upcoming, 2 ended.
            val status = mapOf(1 to 0, 3 to 1, 2 to 2)[req.int("facetype", 1)]
            ok(HomeServicePart.of(b).lives.filter { it.booked && it.status == status }.drop((page - 1) * 10).take(10).map { HomeServicePart.liveRow(s, it) })
        }
        b.route("$DEMOS-livebroadcast.medsvc.example/index.php/livebroadcast/Appointment/reportBroadcast") { req ->
            if (s.session(req.token) == null) return@route fail(RELOGIN, 900)
            if (req.int("type") !in 1..5) return@route fail("请选择举报类型")
            my.reports += req.params.toMap()
            ok(msg = "举报成功，我们会尽快处理")
        }

        // ---------------- red packets ----------------
        b.route("$DEMOS-reward.medsvc.example/xd_active_api/rewardActive/redPacketUnclaimed") { req ->
            if (s.session(req.token) == null) return@route fail(RELOGIN, 900)
            val packet = my.redPacket
            if (packet == null || my.redPacketOpened) ok(mapOf("is_draw" to 0))
            else ok(redPacket(packet, 1))
        }
        b.route("$DEMOS-reward.medsvc.example/xd_active_api/rewardActive/redPacketDraw") { req ->
            if (s.session(req.token) == null) return@route fail(RELOGIN, 900)
            val packet = my.redPacket
            if (packet == null || my.redPacketOpened || req.str("draw_id") != "draw1") return@route fail("红包已失效")
            my.redPacketOpened = true
            if (packet.first == "red_packet") {
                my.balance += packet.second.toDouble()
                my.records += MyState.Record(MyState.now(), packet.second, 1, "红包")
            }
            ok(redPacket(packet, 1))
        }

        // ---------------- settings ----------------
        auth("user/doctor/editUser") { req ->
            if (req.str("token_key") != req.token) return@auth fail("注销失败")
            deleteAccount(b, my)
            ok(msg = "账号已注销")
        }
        auth("user/doctor/hideData") { _ ->
            my.historyHidden = true
            ok(msg = "交易记录已清空")
        }

        // ---------------- web pages ----------------
        b.route("order/wechat/promise") { _ -> page("我们承诺", "平台确保医生的收入阳光、合法，代缴个税，按时结算。") }
        b.route("h5/face") { _ ->
            page("人脸识别", "请按提示完成人脸识别。" +
                "<script>function getToken(t){} function videoPermissionOk(){} function videoPermissionNO(){}</script>")
        }
        b.route("h5/challenge") { _ -> page("医生挑战赛", "本月完成30次问诊即可获得奖励。") }
        b.route("h5/article") { req ->
            my.media.firstOrNull { it.id == req.str("id") }?.let { page(it.title, it.title) } ?: page("内容不存在", "")
        }
    }

    /**
     * Deletes what the account held: its phone and WeChat (the phone's next login registers a new,
     * uncertified account), its profile, income, bills, payout account and the rest of the My tab, and
     * its patients with their prescriptions, orders, groups, sends, sessions, records and codes.
     */
    private fun deleteAccount(b: Backend, my: MyState) {
        val d = b.state.doctor
        d.phone = null; d.wechat = null; d.token = ""; d.sign = ""
        with(d.profile) { type = 3; nickname = ""; work_unit = ""; headimgurl = ""; title = ""; payment_method = 0; measure_json = ""; experience_gold = "0.00" }
        with(my) {
            balance = 0.0; withdrawn = 0.0; attendanceDays = 0
            accountVerified = false; payeeNickname = ""; bankCard = ""; bankPhone = ""
            termsAgreed = false; idExpired = false; faceDue = false; faceVerified = false
            submission = null; rejectReason = ""; submittedAt = 0; reviewedAt = 0
            address = emptyMap(); materialApplication = null; redPacket = null; historyHidden = false
            challengeShown = false; challengeAccepted = false; challengeComplete = false
            listOf(withdrawals, uploads.values, records, pending, taxes, visits, scaleTasks, scaleAnswers, media, reports).forEach { it.clear() }
            accountDeleted = true
        }
        with(PatientsPart.of(b)) {
            patients.forEach { it.deleted = true }
            listOf(prescriptions, groups, sends, deliveries, remoteRooms, orders.values).forEach { it.clear() }
        }
        with(HomeMedicinePart.of(b)) { listOf(oftens, rx.values, applications, cases, recommendations).forEach { it.clear() } }
        with(HomeServicePart.of(b)) { listOf(inquiries, qrRecords, schedules, tests).forEach { it.clear() }; lives.forEach { it.booked = false } }
    }

    private fun redPacket(packet: Pair<String, String>, isDraw: Int) = mapOf(
        "is_draw" to isDraw, "money" to packet.second, "draw_id" to "draw1", "active_id" to "rp1", "custom" to "",
        "active_type" to packet.first, "active_link" to "0", "title" to "恭喜获得红包", "descOne" to "感谢您的付出",
        "descTwo" to "", "descThree" to "", "descFour" to "", "descFive" to "")

    /** The last four digits of a card number (how the app shows a bound card). */
    private fun tail(card: String) = if (card.length > 4) card.takeLast(4) else card

    /** The slots of visit_time JSON ([{time, time_slot}]). */
    @Suppress("UNCHECKED_CAST")
    private fun slots(json: String): List<Map<String, Any?>> = try {
        gson.fromJson(json, List::class.java) as List<Map<String, Any?>>
    } catch (e: Exception) {
        emptyList()
    }

    /** The periods of [visits] merged per day; time_slot is the period mask (AM 1, PM 2, evening 4) less one. */
    private fun takenSlots(visits: List<MyState.Visit>) = visits.flatMap { slots(it.time) }
        .groupBy { it["time"].toString() }
        .map { (day, list) ->
            mapOf("time" to day, "time_slot" to list.fold(0) { m, x -> m or ((x["time_slot"] as Number).toInt() + 1) } - 1)
        }

    private fun slotsText(json: String): String = slots(json).joinToString(" ") { it["time"].toString() }

    private fun provinces() = listOf(
        mapOf("areaId" to "110000", "areaName" to "北京市", "cities" to listOf(
            mapOf("areaId" to "110100", "areaName" to "北京市", "provinceId" to "110000", "counties" to listOf(
                mapOf("areaId" to "110101", "areaName" to "东城区", "cityId" to "110100"),
                mapOf("areaId" to "110105", "areaName" to "朝阳区", "cityId" to "110100"))))),
        mapOf("areaId" to "310000", "areaName" to "上海市", "cities" to listOf(
            mapOf("areaId" to "310100", "areaName" to "上海市", "provinceId" to "310000", "counties" to listOf(
                mapOf("areaId" to "310101", "areaName" to "黄浦区", "cityId" to "310100"))))))

    private fun page(title: String, body: String) = Raw(
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>$body</p></body></html>")
}
