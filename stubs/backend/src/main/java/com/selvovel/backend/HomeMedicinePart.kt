// Stand-in for the app's backend: the endpoints of the Home tab's prescribing and product jobs and of
// the patient file (ui/home/medicine, ui/home/order/UseDrug*, ui/patient): the drug catalogue and "my
// pharmacy", prescriptions (sent to a patient, made into a QR code, reviewed from a patient's
// medication application, voided), their records and codes, product recommendations with their
// records and codes, the patient file with its medical records, and the privacy-number call.
// Patients, their prescriptions, the product catalogue and the pay reminder are PatientsPart's
// (PatientsState): a prescription sent here is added there, so every list shows it.
package com.selvovel.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selvovel.backend.PatientsState.Order
import com.selvovel.backend.PatientsState.Patient
import com.selvovel.backend.PatientsState.Prescription
import net.sourceforge.pinyin4j.PinyinHelper
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap
import javax.imageio.ImageIO

/** The state of this part of one backend; tests read it or change it. */
class MedicineState {
    class DrugClass(val id: String, val name: String)

    class Drug(
        val id: String, val classId: String, val name: String, val norms: String, val firm: String,
        val price: Double, val drugDose: String, val drugUsage: String,
    ) {
        /** Units per box (the "*14片" of the norms): the app counts boxes from a dose with it. */
        var normsShape = Regex("""\*(\d+)""").find(norms)?.groupValues?.get(1)?.toInt() ?: 1
        var numMax = 100
        /** False once taken off the shelf: checkDrug answers check_status 0 and it is no longer listed. */
        var active = true
    }

    /** One drug line of a prescription, as the app sends it (JsonMed.DataBean). */
    class Line(
        val drug: Drug, val num: Int, val type: Int, val drugUsage: String, val eatWay: String,
        val usageNew: String, val remarks: String, val isHazard: Int,
        val fixedDose: JsonElement?, val dynamicDose: JsonElement?,
    )

    /**
     * A prescription's content. [record] is its PatientsState row when it was sent to a patient; a
     * QR-code prescription (modular 1) has none until a patient scans it. codeStatus: 0 valid, 1 voided.
     */
    class Rx(val id: String, var diagnosis: String, val lines: List<Line>, val type: Int, val fee: Int, val consult: Int, val modular: Int) {
        var record: Prescription? = null
        var created = System.currentTimeMillis()
        var order = ""
        var quickid = 0
        var codeStatus = 0
        /** The 药事服务费 of the prescribing agency (getDrugServiceMoney's), charged with the drugs and the fee. */
        var serviceMoney = 0.0
        val money get() = lines.sumOf { it.num * it.drug.price }
        fun drugNames() = lines.map { "${it.drug.name} x${it.num}" }
    }

    /** A patient's medication application (用药申请). status: 0 pending, 1 rejected, 2 approved, 3 cancelled. */
    class Application(val id: String, val patient: Patient, val rx: Rx, val description: String) {
        var status = 0
        var applied = System.currentTimeMillis()
        var audited = 0L
        var memo = ""
    }

    /** One medical record of a patient (CasEntity.DataBean); classify 0 the patient's complaint, 1 the doctor's record. */
    class Case(val id: String, val patient: Patient, val classify: Int) {
        val fields = LinkedHashMap<String, Any>()
        var created = System.currentTimeMillis()
        val doctorImages = ArrayList<Pair<String, String>>()
        val orders = ArrayList<MutableMap<String, Any>>()
    }

    /**
     * A product recommendation (doctorsPrescription): type 1 a QR code, 2 sent from a chat, 3 from
     * the quick screens. status: 0 unpaid, 1 paid; codeStatus 0 valid, 1 cancelled.
     */
    class Recommendation(val id: String, val type: Int, val patient: Patient?, val items: List<Pair<PatientsState.Product, Int>>, val trial: Boolean) {
        var created = System.currentTimeMillis()
        var status = 0
        var codeStatus = 0
        val money get() = items.sumOf { it.first.price * it.second }
        fun names() = items.map { "${it.first.name} x${it.second}" }
    }

    val classes = arrayListOf(DrugClass("c1", "镇静催眠"), DrugClass("c2", "抗抑郁"), DrugClass("c3", "中成药"))
    val drugs = arrayListOf(
        Drug("d1", "c1", "右佐匹克隆片", "3mg*14片", "华东制药", 45.0, "片", "口服"),
        Drug("d2", "c1", "酒石酸唑吡坦片", "10mg*7片", "赛诺菲", 38.5, "片", "口服"),
        Drug("d3", "c2", "盐酸舍曲林片", "50mg*14片", "辉瑞制药", 62.0, "片", "口服"),
        Drug("d4", "c2", "草酸艾司西酞普兰片", "10mg*7片", "灵北制药", 55.0, "片", "口服"),
        Drug("d5", "c3", "百乐眠胶囊", "0.27g*24粒", "扬子江药业", 32.0, "粒", "口服"),
        Drug("d6", "c3", "乌灵胶囊", "0.33g*36粒", "佐力药业", 48.0, "粒", "口服"),
    )
    /** 药事服务费 charged per prescription, by agency (getDrugServiceMoney); none for an agency not listed. */
    val serviceFees = hashMapOf(1 to 5.0)
    /** My pharmacy (常用药品): drug ids, in the order added. */
    val oftens = linkedSetOf("d1")
    val diseases = listOf("失眠", "焦虑状态", "抑郁状态", "睡眠障碍", "神经衰弱", "广泛性焦虑障碍", "抑郁发作", "偏头痛", "高血压", "糖尿病")
    /** Prescription contents by prescription id (PatientsState.Prescription.prescriptionId, or a QR code's id). */
    val rx = LinkedHashMap<String, Rx>()
    val applications = ArrayList<Application>()
    val cases = ArrayList<Case>()
    val recommendations = ArrayList<Recommendation>()
    /** Record ids the doctor deleted from the prescription records (delDrugRecord). */
    val hiddenRecords = HashSet<String>()
    /** Privacy-number calls placed (callPatient), by chat id. */
    val calls = ArrayList<String>()
    private var next = 0
    private var seeded = false

    fun nextId(prefix: String) = prefix + (++next)
    fun drug(id: String) = drugs.firstOrNull { it.id == id }

    /** Seeds what the app shows on a first run: a pending and an approved application, and records. */
    @Synchronized
    fun seed(d: PatientsState) {
        if (seeded) return
        seeded = true
        // The patients' first prescriptions get their content from the catalogue, so they can be opened and renewed.
        d.prescriptions.forEachIndexed { i, rec ->
            val rx = Rx(rec.prescriptionId, rec.diagnosis, listOf(line(drugs[(i * 2) % drugs.size], i + 1)), 1, 0, 3, 2)
            rx.record = rec
            rx.created = rec.created
            rx.order = rec.ordernumber
            rec.drugs = rx.drugNames()
            this.rx[rec.prescriptionId] = rx
        }
        val patients = d.current()
        patients.getOrNull(0)?.let { p ->
            val rx = Rx(nextId("ap"), "失眠", listOf(line(drug("d1")!!, 1)), 1, 0, 3, 2)
            this.rx[rx.id] = rx
            applications.add(Application(nextId("a"), p, rx, "入睡困难两周，想继续服用之前的药"))
            cases.add(Case(nextId("case"), p, 0).apply {
                fields["patient_memo"] = "入睡困难，夜间易醒"
                fields["doctor_memo"] = "入睡困难两周"
                orders.add(mutableMapOf("id" to nextId("ord"), "diagnosis" to "失眠", "advice" to "规律作息", "ordernumber" to "NO-${p.id}",
                    "create_time" to stamp(created), "drug" to listOf(mapOf("num" to "1", "name" to "右佐匹克隆片", "norms" to "3mg*14片"))))
            })
        }
        patients.getOrNull(1)?.let { p ->
            val rx = Rx(nextId("ap"), "焦虑状态", listOf(line(drug("d4")!!, 2)), 1, 0, 3, 2)
            this.rx[rx.id] = rx
            applications.add(Application(nextId("a"), p, rx, "").apply { status = 2; audited = applied })
        }
    }

    // ---- test-only setters ----

    /** A prescription QR code made earlier (modular 1), as doctorsPrescribe keeps one. */
    @Synchronized
    fun qrCode(diagnosis: String, drugId: String, num: Int): Rx =
        Rx(nextId("rx"), diagnosis, listOf(line(drug(drugId)!!, num)), 1, 0, 3, 1).also {
            it.quickid = nextId("").toInt()
            it.order = "QR${it.quickid}"
            rx[it.id] = it
        }

    /** A product recommendation made earlier: to [patient] (type 3, from the quick screens), or with none a QR code (type 1). */
    @Synchronized
    fun recommend(patient: Patient?, product: PatientsState.Product, num: Int): Recommendation =
        Recommendation(nextId("q"), if (patient == null) 1 else 3, patient, listOf(product to num), false).also { recommendations.add(it) }

    private fun line(drug: Drug, num: Int) = Line(drug, num, 0, drug.drugUsage, "饭后", "", "", 0, null, null)
}

object HomeMedicinePart : Part {
    private const val PAGE = 20
    private val data = WeakHashMap<State, MedicineState>()

    /** This part's state of [b]. */
    @JvmStatic
    fun of(b: Backend): MedicineState = synchronized(data) { data.getOrPut(b.state) { MedicineState() } }

    override fun register(b: Backend) {
        val s = b.state
        val m = of(b)
        val d = PatientsPart.of(b)
        m.seed(d)

        /** Routes of a logged-in, certified doctor. */
        fun doctorRoute(path: String, handler: (Req, Doctor) -> Any?) = b.route(path) { req ->
            val doctor = s.session(req.token) ?: return@route fail("账号状态异常,请重新登录", 900)
            if (doctor.profile.type !in listOf(1, 4, 5)) return@route fail("请先完成医生认证")
            handler(req, doctor)
        }

        fun patientOf(req: Req, vararg names: String): Patient? =
            names.map { req.str(it) }.firstOrNull { it.isNotEmpty() }?.let { key ->
                d.current().firstOrNull { it.id == key || it.unionid == key || it.chatId == key }
            }

        // ---- the drug catalogue and my pharmacy ----

        doctorRoute("goods/doctor/drugClass") { _, _ -> ok(m.classes.map { mapOf("id" to it.id, "name" to it.name) }) }

        doctorRoute("goods/doctor/drugsList") { req, _ ->
            val classId = req.str("class_id")
            val name = req.str("name")
            val rows = m.drugs.filter { it.active && (classId.isEmpty() || it.classId == classId) && matches(it.name, name) }
            ok(page(rows, req.int("page", 1)).map { drugRow(m, it) })
        }

        doctorRoute("goods/doctor/myDrugs") { _, _ ->
            ok(mapOf("drug" to m.oftens.mapNotNull { m.drug(it) }.map { dr ->
                mapOf(
                    "id" to dr.id, "class_id" to dr.classId, "name" to dr.name, "norms" to dr.norms, "firm" to dr.firm,
                    "picture" to "", "price" to money(dr.price), "is_active" to if (dr.active) 1 else 0, "is_medical" to 0,
                    "medical_name" to "", "operation_content" to "", "vip_show" to false, "vip_title" to "",
                )
            }))
        }

        doctorRoute("goods/doctor/addOftens") { req, _ ->
            val dr = m.drug(req.str("id"))?.takeIf { it.active } ?: return@doctorRoute fail("药品不存在")
            if (!m.oftens.add(dr.id)) return@doctorRoute fail("该药品已在我的药房")
            ok(msg = "已加入我的药房")
        }

        doctorRoute("goods/doctor/delOftens") { req, _ ->
            if (!m.oftens.remove(req.str("id"))) return@doctorRoute fail("该药品不在我的药房")
            ok(msg = "已移出我的药房")
        }

        doctorRoute("goods/doctor/checkDrug") { req, _ ->
            ok(ids(req.str("drug_ids")).mapNotNull { m.drug(it) }.map { drugRow(m, it) })
        }

        doctorRoute("user/doctor/newUsage") { req, _ ->
            val dr = m.drug(req.str("drug_id")) ?: return@doctorRoute fail("药品不存在")
            ok(mapOf(
                "eat_way_default" to "饭后", "drug_interval_name_default" to "每天",
                "drug_usage" to listOf(dr.drugUsage, "舌下含服", "外用"), "drug_eat_way" to listOf("饭前", "饭后", "睡前", "随餐"),
                "drug_take" to listOf("片", "粒", "袋"), "drug_num" to (1..10).map { it.toString() },
                "drug_interval_new" to listOf(mapOf("interval_num" to 1, "interval_name" to "每天"),
                    mapOf("interval_num" to 2, "interval_name" to "隔天"), mapOf("interval_num" to 7, "interval_name" to "每周")),
                "morning" to 0, "noon" to 0, "evening" to 0, "bedtime" to 1, "is_usage" to 1,
            ))
        }

        // ---- writing a prescription ----

        doctorRoute("user/doctor/getFreight") { _, _ -> ok(freight() + mapOf("is_show_drug" to HomeServicePart.of(b).settings[16]!!.showDrug)) }

        doctorRoute("order/doctor/getDrugServiceMoney") { req, _ ->
            if (ids(req.str("drug_ids")).none { m.drug(it) != null }) return@doctorRoute fail("药品不存在")
            val fee = m.serviceFees[req.int("agency_id")] ?: 0.0
            ok(mapOf("is_show" to if (fee > 0) 1 else 0, "show_content" to "药事服务费", "service_money" to fee))
        }

        // The drugs to recommend with those picked: the others of their classes, by class.
        doctorRoute("goods/doctor/pushDrugListTwo") { req, _ ->
            val picked = ids(req.str("drug_str")).mapNotNull { m.drug(it) }
            val tabs = m.classes.filter { c -> picked.any { it.classId == c.id } }.map { c ->
                mapOf("tab_name" to c.name, "list" to m.drugs.filter { it.classId == c.id && it.active && it !in picked }.map { drugRow(m, it) })
            }.filter { (it["list"] as List<*>).isNotEmpty() }
            ok(mapOf("title" to "同类药品推荐", "drug" to tabs))
        }

        doctorRoute("order/doctor/diseaseListTwo") { req, _ ->
            val name = req.str("name")
            val rows = m.diseases.filter { it.contains(name) }.mapIndexed { i, n ->
                mapOf("id" to "dis${i + 1}", "name" to n, "disease_name" to n, "disease_num" to "F${i + 10}")
            }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("order/doctor/hisDiagnosis") { req, _ ->
            val p = patientOf(req, "patient_id") ?: return@doctorRoute fail("患者不存在")
            ok(d.prescriptions.filter { it.patient === p }.sortedByDescending { it.created }
                .map { mapOf("time" to stamp(it.created), "diagnosis" to it.diagnosis) })
        }

        doctorRoute("order/doctor/prescription") { req, _ ->
            val p = patientOf(req, "lastid", "patient_unionid") ?: return@doctorRoute fail("患者不存在")
            val rows = d.prescriptions.filter { it.patient === p }.sortedByDescending { it.created }.map { rec ->
                val rx = rxOf(m, rec)
                mapOf(
                    "id" to rec.prescriptionId, "prescription" to rec.prescriptionId, "create_time" to stamp(rec.created),
                    "diagnosis" to rec.diagnosis, "patient_unionid" to p.unionid, "consultant_unionid" to "", "type" to rx.type.toString(),
                    "unitid" to "", "total" to money(rec.money),
                    "prescription_arr" to rx.lines.map { l ->
                        mapOf("id" to l.drug.id, "name" to l.drug.name, "norms" to l.drug.norms, "norms_shape" to l.drug.normsShape.toString(),
                            "firm" to l.drug.firm, "num" to l.num.toString(), "usage" to l.drugUsage, "remarks" to l.remarks, "stock" to 100,
                            "type" to l.type, "drug_usage" to l.drugUsage, "drug_dose" to l.drug.drugDose, "usage_new" to l.usageNew,
                            "picture" to "", "numMax" to l.drug.numMax)
                    },
                )
            }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("order/doctor/prescriptionDetails") { req, _ ->
            val id = req.str("id")
            val rx = m.rx[id] ?: d.prescriptions.firstOrNull { it.prescriptionId == id || it.id == id }?.let { rxOf(m, it) }
                ?: return@doctorRoute fail("处方不存在")
            val p = rx.record?.patient ?: patientOf(req, "user")
            ok(detail(rx, p))
        }

        doctorRoute("order/doctor/doctorsPrescribe") { req, _ ->
            val modular = req.int("modular")
            val p = patientOf(req, "user", "patient_unionid")
            if (modular != 1 && p == null) return@doctorRoute fail("患者不存在")
            val rx = prescribe(m, req) { code, msg, extra -> return@doctorRoute reply(code, msg, extra) }
            // abolish names the prescription a 作废重开 (order_origin 40) replaces; other sources send their own id along.
            if (req.int("order_origin") == 40) req.str("abolish").takeIf { it.isNotEmpty() }?.let { old -> void(m, d, old) }
            if (modular == 1) {
                rx.quickid = m.nextId("").toInt()
                rx.order = "QR${rx.quickid}"
                m.rx[rx.id] = rx
            } else {
                issue(m, d, rx, p!!)
                // Sent from Home (modular 2) the server posts the prescription card into the patient's chat;
                // from a chat (modular 0) the app posts the card itself.
                if (modular == 2) ChatPart.of(b).post(p.chatId, "Prescription", card(rx, p))
            }
            ok(codeData(s, rx), "发送成功")
        }

        // ---- reviewing a patient's medication application ----

        doctorRoute("order/doctor/quickList") { req, _ ->
            val rows = m.applications.filter {
                when (req.int("type", 1)) { 1 -> it.status == 0; 2 -> it.status != 0; else -> true }
            }.sortedByDescending { it.applied }.map { a ->
                mapOf(
                    "patient_id" to a.patient.id, "order_id" to a.id, "patient" to a.patient.name, "audit_time" to stamp(a.audited),
                    "status" to a.status, "inquiry_time" to stamp(a.applied), "prescription" to a.rx.id, "agency_name" to a.patient.agencyName,
                    "chat_id" to a.patient.chatId, "inquiry_id" to a.id, "counsel_name" to "快速开药", "agency" to a.patient.agency,
                    "is_medical" to if (a.patient.medicare) 1 else 0, "apply_time" to stamp(a.applied),
                )
            }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("order/doctor/quickDetail") { req, _ ->
            val a = m.applications.firstOrNull { it.id == req.str("inquiry_id") } ?: return@doctorRoute fail("申请不存在")
            ok(mapOf(
                "title_memo" to listOf("待审核", "已驳回", "已通过", "已取消")[a.status],
                "memo" to if (a.status == 1) "驳回原因：${a.memo}" else "", "description" to a.description,
                "apply_time" to stamp(a.applied), "audit_time" to stamp(a.audited), "chat_home" to a.patient.chatId,
                "prescription_id" to a.rx.id, "order_id" to a.id, "patient" to a.patient.name, "patient_id" to a.patient.id,
                "type" to 1, "images" to emptyList<Any>(), "drug" to lines(a.rx), "agency" to a.patient.agency, "assistant_audit_status" to 0,
            ))
        }

        doctorRoute("order/doctor/prescriptionDetail") { req, _ ->
            val a = m.applications.firstOrNull { it.id == req.str("order_id") && it.rx.id == req.str("prescription_id") }
                ?: return@doctorRoute fail("申请不存在")
            ok(detail(a.rx, a.patient) + mapOf("patient_desc" to a.description))
        }

        doctorRoute("order/doctor/prescriptionPass") { req, _ ->
            val a = m.applications.firstOrNull { it.id == req.str("order_id") && it.rx.id == req.str("prescription_id") }
                ?: return@doctorRoute fail("申请不存在")
            if (a.status != 0) return@doctorRoute fail("该申请已处理")
            val rx = prescribe(m, req) { code, msg, extra -> return@doctorRoute reply(code, msg, extra) }
            issue(m, d, rx, a.patient)
            ChatPart.of(b).post(a.patient.chatId, "doctorPrescriptionPass", card(rx, a.patient))
            a.status = 2
            a.audited = System.currentTimeMillis()
            ok(codeData(s, rx), "审核通过，处方已发送")
        }

        doctorRoute("order/doctor/prescriptionRefuse") { req, _ ->
            val a = m.applications.firstOrNull { it.id == req.str("order_id") && it.rx.id == req.str("prescription_id") }
                ?: return@doctorRoute fail("申请不存在")
            if (a.status != 0) return@doctorRoute fail("该申请已处理")
            val memo = req.str("memo")
            if (memo.isEmpty()) return@doctorRoute fail("请选择驳回原因")
            a.status = 1
            a.memo = memo
            a.audited = System.currentTimeMillis()
            ok(msg = "已驳回")
        }

        doctorRoute("order/doctor/serviceMemos") { req, _ ->
            // The app adds "其他原因" (typed text) after these. type 1: rejecting a medication application.
            ok(if (req.int("type") == 1) listOf("病情描述不清，请补充", "需要面诊后再开药", "所申请药品不适合您目前的病情")
            else listOf("医生临时有事", "患者病情需线下就诊"))
        }

        // ---- voiding an unpaid prescription ----

        doctorRoute("order/doctor/invalidPrescription") { req, _ ->
            val rec = d.prescriptions.firstOrNull { it.prescriptionId == req.str("id") } ?: return@doctorRoute fail("处方不存在")
            if (rec.status != 0) return@doctorRoute Reply(2, "该处方已${listOf("", "支付", "退款", "失效")[rec.status]}，不能作废")
            ok(mapOf("is_quick" to false, "payid" to rec.id, "chat_id" to rec.patient.chatId, "inquiry_id" to "", "counsel_title" to "", "prescription" to rec.prescriptionId))
        }

        doctorRoute("order/doctor/cancelOrder") { req, _ ->
            if (!void(m, d, req.str("id"))) return@doctorRoute fail("该处方不能作废")
            ok(msg = "处方已作废")
        }

        // ---- prescription records and prescription QR codes ----

        doctorRoute("user/doctor/openDrugRecord") { req, _ ->
            val status = req.int("status")
            val name = req.str("name")
            val rows = d.prescriptions.filter { rec ->
                rec.id !in m.hiddenRecords && !rec.patient.deleted &&
                    (status == 0 || rec.status == listOf(-1, 0, 1, 3, 2)[status.coerceIn(0, 4)]) &&
                    (matches(rec.patient.name, name) || rec.drugs.any { matches(it, name) })
            }.sortedByDescending { it.created }.map { rec ->
                mapOf(
                    "id" to rec.id, "lastid" to rec.patient.id, "patient_name" to rec.patient.name, "remarks" to rec.patient.name,
                    "nickname" to rec.patient.name, "status" to listOf("未支付", "已支付", "已退款", "已过期")[rec.status],
                    "express_html" to rec.expressHtml, "express_status" to rec.expressStatus, "money" to money(rec.money),
                    "patient_unionid" to rec.patient.unionid, "ordernumber" to rec.ordernumber, "name" to rec.drugs.joinToString("、"),
                    "diagnosis" to rec.diagnosis, "prescription" to rec.prescriptionId, "create_time" to stamp(rec.created),
                    "refund_status" to if (rec.status == 2) 1 else 0, "refund_money" to if (rec.status == 2) money(rec.money) else "0",
                    "agency" to rec.patient.agency, "agency_name" to rec.patient.agencyName, "ishealthcare" to 0,
                )
            }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("user/doctor/delDrugRecord") { req, _ ->
            val id = req.str("id")
            when {
                d.prescriptions.any { it.id == id } && m.hiddenRecords.add(id) -> ok(msg = "删除成功")
                m.recommendations.removeIf { it.id == id } -> ok(msg = "删除成功")
                else -> fail("记录不存在")
            }
        }

        doctorRoute("user/doctor/quickQrcodeQR") { req, _ ->
            val rows = m.rx.values.filter { it.modular == 1 && it.quickid != 0 }.sortedByDescending { it.created }
                .map { mapOf("id" to it.id, "create_time" to stamp(it.created), "drug" to it.drugNames(), "diagnosis" to it.diagnosis) }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("user/doctor/detailQrcodeQR") { req, _ ->
            val rx = m.rx[req.str("id")]?.takeIf { it.quickid != 0 } ?: return@doctorRoute fail("二维码不存在")
            ok(mapOf(
                "id" to rx.id, "img" to codeImage(rx.order), "diagnosis" to rx.diagnosis, "zj" to rx.fee.toString(), "name" to "",
                "money" to money(rx.money), "freight" to "0.00", "service_money" to money(rx.serviceMoney), "order" to rx.order,
                "total" to money(rx.money + rx.fee + rx.serviceMoney), "prescription" to rx.id, "unitid" to "", "show_content" to "药事服务费", "num" to rx.consult,
                "status" to rx.codeStatus, "is_show" to if (rx.serviceMoney > 0) 1 else 0, "create_time" to stamp(rx.created), "drug" to rx.drugNames(), "pj" to rx.drugNames(),
                "page" to mapOf("desc" to rx.diagnosis, "image" to "", "path" to "pages/prescription/index?id=${rx.id}", "title" to "处方二维码",
                    "userName" to "gh_miniprogram", "androidminiprogramType" to "0", "iosminiprogramType" to "0"),
            ))
        }

        doctorRoute("user/doctor/modifyStatus") { req, _ ->
            val rx = m.rx[req.str("id")]?.takeIf { it.quickid != 0 } ?: return@doctorRoute fail("二维码不存在")
            if (req.int("status") != 1) return@doctorRoute fail("参数错误")
            if (rx.codeStatus == 1) return@doctorRoute fail("该二维码已作废")
            rx.codeStatus = 1
            ok(msg = "已作废")
        }

        // ---- product recommendations, their records and codes ----
        // The same handler as PatientsPart's (its group sends name the Order it records), which also
        // keeps the recommendation for the records below.

        doctorRoute("user/doctor/doctorsPrescription") { req, _ ->
            val items = try {
                JsonParser.parseString(req.str("prescription")).asJsonArray.map {
                    val o = it.asJsonObject
                    o.get("drug").asString to (o.get("count").asString.toIntOrNull() ?: 0)
                }
            } catch (e: Exception) {
                return@doctorRoute fail("参数错误")
            }
            if (items.isEmpty()) return@doctorRoute fail("请选择产品")
            val chosen = items.map { (id, n) -> (d.products.firstOrNull { it.id == id } ?: return@doctorRoute fail("产品不存在")) to n }
            if (chosen.any { it.second <= 0 }) return@doctorRoute fail("数量有误")
            val trial = req.int("is_experience", 1) == 2
            if (trial && chosen.none { it.first.experience }) return@doctorRoute fail("所选产品不支持免费体验")
            val short = chosen.filter { (p, n) -> p.stock < n }
            if (short.isNotEmpty()) return@doctorRoute mapOf(
                "code" to 2, "msg" to "库存不足",
                "data_tips" to short.map { (p, _) -> mapOf("id" to p.id, "name" to p.name, "msg" to "库存不足", "picture" to "") },
            )
            val type = req.int("type", 1)
            val patient = if (type == 1) null else patientOf(req, "user") ?: return@doctorRoute fail("患者不存在")
            val n = d.nextId("")
            val order = Order("q$n", chosen.joinToString("、") { it.first.name })
            d.orders[n] = order
            m.recommendations.add(MedicineState.Recommendation(order.id, type, patient, chosen, trial))
            // From the quick screens (type 3) the server posts the products card into the patient's chat;
            // from a chat (type 2) the app posts it itself.
            if (type == 3) ChatPart.of(b).post(patient!!.chatId, "RecommendedProducts", mapOf(
                "id" to order.id, "order" to order.id, "drug" to chosen.map { "${it.first.name} x${it.second}" }, "name" to patient.name))
            ok(mapOf(
                "id" to order.id, "drug" to chosen.map { "${it.first.name} x${it.second}" }, "order" to order.id,
                "img" to codeImage(order.id), "quickid" to n.toInt(), "Sendwechat" to miniProgram(s, "pages/product/index?id=${order.id}", order.title),
            ), if (type == 1) "成功" else "推荐成功")
        }

        doctorRoute("user/doctor/recommendedRecords") { req, _ ->
            val name = req.str("name")
            val status = req.int("status")
            val rows = m.recommendations.filter { r ->
                r.patient != null && (name.isEmpty() || r.patient.name.contains(name)) &&
                    (status == 0 || r.status == listOf(-1, 0, 1, -1, -1)[status.coerceIn(0, 4)])
            }.sortedByDescending { it.created }.map { r ->
                mapOf(
                    "id" to r.id, "ordernumber" to r.id, "status" to listOf("未支付", "已支付")[r.status], "nickname" to r.patient!!.name,
                    "diagnosis" to "", "prescription" to r.names().joinToString("、"), "money" to money(r.money), "express_html" to "",
                    "express_status" to 0, "createtime" to stamp(r.created), "refund_status" to 0, "refund_money" to "0",
                    "agency_name" to r.patient.agencyName,
                )
            }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("user/doctor/openDrugDetails") { req, _ ->
            val r = m.recommendations.firstOrNull { it.id == req.str("id") } ?: return@doctorRoute fail("记录不存在")
            ok(mapOf(
                "id" to r.id, "ordernumber" to r.id, "create_time" to stamp(r.created), "status" to listOf("未支付", "已支付")[r.status],
                "pay_time" to "", "nickname" to r.patient?.name.orEmpty(), "agency_name" to r.patient?.agencyName.orEmpty(),
                "money" to money(r.money), "drug_money" to money(r.money), "refund_money" to "0", "refund_status" to 0, "pj" to r.names(),
            ))
        }

        doctorRoute("user/doctor/quickQrcode") { req, _ ->
            val rows = m.recommendations.filter { it.type == 1 }.sortedByDescending { it.created }
                .map { r -> mapOf("id" to r.id, "create_time" to stamp(r.created), "drug" to r.items.map { mapOf("name" to it.first.name) }) }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("user/doctor/detailQrcode") { req, _ ->
            val r = m.recommendations.firstOrNull { it.id == req.str("id") && it.type == 1 } ?: return@doctorRoute fail("二维码不存在")
            ok(mapOf(
                "num" to r.items.sumOf { it.second }, "id" to r.id, "create_time" to stamp(r.created), "zj" to "0", "freight" to "0.00",
                "prescription" to r.id, "total" to money(r.money), "order" to r.id, "diagnosis" to "", "unitid" to "", "name" to "",
                "img" to codeImage(r.id), "money" to money(r.money), "status" to r.codeStatus, "pj" to r.names(),
                "drug" to r.items.map { mapOf("name" to it.first.name) },
            ))
        }

        doctorRoute("user/doctor/statusQrcode") { req, _ ->
            val r = m.recommendations.firstOrNull { it.id == req.str("id") && it.type == 1 } ?: return@doctorRoute fail("二维码不存在")
            if (r.codeStatus == 1) return@doctorRoute fail("该二维码已作废")
            r.codeStatus = 1
            ok(msg = "已作废")
        }

        // ---- the patient file ----

        doctorRoute("user/doctor/patientDetail") { req, _ ->
            val p = patientOf(req, "inquiry_user_id") ?: return@doctorRoute fail("患者不存在")
            ok(mapOf(
                "patient_image" to p.headimgurl, "name" to p.name, "follow_time" to p.followTime, "create_time" to stamp(p.created),
                "chat_id" to p.chatId, "unionid" to p.unionid, "agency" to p.agency, "sex" to "",
                "diagnosis" to d.prescriptions.filter { it.patient === p }.map { it.diagnosis }.distinct(),
            ))
        }

        doctorRoute("user/doctor/getDoctorMedicalList") { req, _ ->
            val p = patientOf(req, "patient_id") ?: return@doctorRoute fail("患者不存在")
            ok(page(m.cases.filter { it.patient === p }.sortedByDescending { it.created }.map(::caseRow), req.int("page", 1)))
        }

        doctorRoute("user/doctor/modifyDoctorMedical") { req, _ ->
            val p = patientOf(req, "patient_id") ?: return@doctorRoute fail("患者不存在")
            if (req.str("doctor_memo").isEmpty()) return@doctorRoute fail("请填写主诉")
            if (req.str("diagnosis").isEmpty()) return@doctorRoute fail("请选择诊断")
            if (req.str("advice").isEmpty()) return@doctorRoute fail("请填写治疗意见")
            val historyId = req.str("history_id")
            val case = if (historyId.isEmpty()) MedicineState.Case(m.nextId("case"), p, 1).also { m.cases.add(it) }
            else m.cases.firstOrNull { it.id == historyId && it.patient === p && it.classify == 1 } ?: return@doctorRoute fail("病历不存在")
            for (k in listOf("pre_diagnosis", "doctor_memo", "diagnosis", "advice", "allergy_desc", "past_desc")) case.fields[k] = req.str(k)
            for (k in listOf("beiyun", "allergy", "past", "type", "liver", "kidney")) case.fields[k] = req.int(k)
            case.fields["img_url"] = try {
                JsonParser.parseString(req.str("img_url").ifEmpty { "[]" }).asJsonArray.map { it.asString }
            } catch (e: Exception) {
                emptyList<String>()
            }
            ok(msg = "保存成功")
        }

        doctorRoute("user/doctor/modifyMedicalMemo") { req, _ ->
            val case = m.cases.firstOrNull { it.id == req.str("id") } ?: return@doctorRoute fail("病历不存在")
            if (req.str("memo").isEmpty()) return@doctorRoute fail("请填写内容")
            case.fields["doctor_memo"] = req.str("memo")
            ok(msg = "修改成功")
        }

        doctorRoute("user/doctor/modifyMedicalAdvice") { req, _ ->
            val order = m.cases.flatMap { it.orders }.firstOrNull { it["id"] == req.str("pre_id") } ?: return@doctorRoute fail("订单不存在")
            if (req.str("advice").isEmpty()) return@doctorRoute fail("请填写内容")
            order["advice"] = req.str("advice")
            ok(msg = "修改成功")
        }

        doctorRoute("user/doctor/addMedicalImg") { req, _ ->
            val case = m.cases.firstOrNull { it.id == req.str("id") } ?: return@doctorRoute fail("病历不存在")
            if (req.str("img_url").isEmpty()) return@doctorRoute fail("图片不能为空")
            if (case.doctorImages.size >= 9) return@doctorRoute fail("最多上传9张图片")
            val id = m.nextId("img")
            case.doctorImages.add(id to req.str("img_url"))
            ok(mapOf("id" to id))
        }

        doctorRoute("user/doctor/delMedicalImg") { req, _ ->
            val id = req.str("img_id")
            if (m.cases.none { c -> c.doctorImages.removeIf { it.first == id } }) return@doctorRoute fail("图片不存在")
            ok(msg = "删除成功")
        }

        doctorRoute("user/doctor/patientPrescriptionData") { req, _ ->
            val p = patientOf(req, "inquiry_user_id") ?: return@doctorRoute fail("患者不存在")
            val rows = if (req.int("type", 1) == 1) d.prescriptions.filter { it.patient === p }.sortedByDescending { it.created }.map { rec ->
                mapOf(
                    "id" to rec.id, "status_str" to listOf("未支付", "已支付", "已退款", "已过期")[rec.status], "create_time" to stamp(rec.created),
                    "patient_id" to p.id, "prescription_id" to rec.prescriptionId, "remind_time" to "", "express_status" to rec.expressStatus,
                    "patient_name" to p.name, "patient_sex" to "", "agency" to p.agency, "patient_age" to "", "drug_money" to money(rec.money),
                    "order_class" to 1, "status" to rec.status, "ordernumber" to rec.ordernumber, "chat_id" to p.chatId, "diagnosis" to rec.diagnosis,
                    "preexpired_time" to stamp(rec.expiresAt), "express_html" to rec.expressHtml, "pay_time" to stamp(rec.paidAt),
                    "refund_time" to stamp(rec.refundedAt), "title_type" to "处方", "remindBtnShow" to if (rec.reminded) 0 else 1,
                    "prescription_info" to rec.drugs,
                )
            } else m.recommendations.filter { it.patient === p }.sortedByDescending { it.created }.map { r ->
                mapOf(
                    "id" to r.id, "status_str" to listOf("未支付", "已支付")[r.status], "create_time" to stamp(r.created), "patient_id" to p.id,
                    "prescription_id" to r.id, "patient_name" to p.name, "agency" to p.agency, "drug_money" to money(r.money), "order_class" to 2,
                    "status" to r.status, "ordernumber" to r.id, "chat_id" to p.chatId, "title_type" to "产品", "remindBtnShow" to 0,
                    "prescription_info" to r.names(),
                )
            }
            ok(page(rows, req.int("page", 1)))
        }

        doctorRoute("user/doctor/patientInquiryData") { req, _ ->
            val p = patientOf(req, "inquiry_user_id") ?: return@doctorRoute fail("患者不存在")
            val rows = m.applications.filter { it.patient === p }.sortedByDescending { it.applied }.map { a ->
                mapOf(
                    "is_cancel" to (a.status == 3), "inquiry_status" to a.status, "inquiry_id" to a.id, "ordernumber" to a.id,
                    "create_time" to stamp(a.applied), "apply_time" to stamp(a.applied), "audit_time" to stamp(a.audited),
                    "audit_status" to a.status.toString(), "counsel" to "26", "counsel_name" to "快速开药", "service_content" to a.description,
                    "inquiry_status_str" to listOf("待审核", "已驳回", "已通过", "已取消")[a.status],
                )
            }
            ok(page(rows, req.int("page", 1)))
        }

        // The scale tests the patient took (HomeServicePart's), by day.
        doctorRoute("user/doctor/getTestList") { req, _ ->
            val p = patientOf(req, "patient_id") ?: return@doctorRoute fail("患者不存在")
            val tests = HomeServicePart.of(b).tests.filter { it.patient === p && !it.deleted }.sortedByDescending { it.created }
            ok(page(tests.groupBy { stamp(it.created).take(10) }.map { (day, list) ->
                mapOf("time" to day, "scale" to list.map { t ->
                    mapOf("measure_id" to d.scales.firstOrNull { it.name == t.measure }?.id.orEmpty(), "measure_name" to t.measure,
                        "status" to t.status, "status_text" to listOf("未完成", "已完成")[t.status],
                        "finish_time" to if (t.status == 1) stamp(t.created) else "", "score" to t.score, "result" to t.result,
                        "report_url" to HomeServicePart.h5(s, "report", "id=${t.id}"))
                })
            }, req.int("page", 1)))
        }

        doctorRoute("user/doctor/callPatient") { req, _ ->
            val p = patientOf(req, "chatid") ?: return@doctorRoute fail("患者不存在")
            m.calls.add(p.chatId)
            val remind = "正在通过隐私号呼叫${p.name}，请留意来电"
            ok(mapOf("mobile" to "95013" + p.phone.takeLast(4), "is_initiative" to 1, "remind" to remind), remind)
        }
    }

    /** The drug lines of a prescription as the app sends them (JsonMed), checked against the catalogue. */
    private inline fun prescribe(m: MedicineState, req: Req, refuse: (Int, String, Map<String, Any>) -> Nothing): MedicineState.Rx {
        val diagnosis = req.str("diagnosis")
        if (diagnosis.isEmpty()) refuse(0, "诊断内容不能为空", emptyMap())
        val array: JsonArray = try {
            JsonParser.parseString(req.str("prescription")).asJsonObject.getAsJsonArray("data")
        } catch (e: Exception) {
            refuse(0, "药品不能为空", emptyMap())
        }
        if (array.size() == 0) refuse(0, "药品不能为空", emptyMap())
        if (array.size() > freight()["drug_max"] as Int) refuse(3, "单次处方最多选择${freight()["drug_max"]}种药品", emptyMap())
        val lines = array.map { e ->
            val o: JsonObject = e.asJsonObject
            val drug = m.drug(o.str("id")) ?: refuse(0, "药品不存在", emptyMap())
            if (!drug.active) refuse(3, "${drug.name}已下架，请删除后重新提交", emptyMap())
            val num = o.str("num").toIntOrNull() ?: 0
            if (num <= 0) refuse(0, "请填写${drug.name}的数量", emptyMap())
            MedicineState.Line(drug, num, o.str("type").toIntOrNull() ?: 0, o.str("drug_usage"), o.str("eat_way"), o.str("usage_new"),
                o.str("remarks"), o.str("is_hazard").toIntOrNull() ?: 0, o.get("fixed_dose"), o.get("dynamic_dose"))
        }
        if (req.int("cf_total", lines.size) != lines.size) refuse(0, "药品数量有误", emptyMap())
        val fee = req.str("zj").toDoubleOrNull()?.toInt() ?: 0
        if (fee < 0 || fee > freight()["service_fee_max"] as Int) refuse(0, "挂号费不能大于${freight()["service_fee_max"]}", emptyMap())
        if (req.int("verify_usage") == 0) {
            val over = lines.filter { it.num > it.drug.numMax / 10 }
            if (over.isNotEmpty()) refuse(6, "用药数量超过常规用量", mapOf("usageData" to over.map {
                mapOf("id" to it.drug.id, "usage" to it.drugUsage, "name" to it.drug.name, "norms" to it.drug.norms,
                    "verify_msg" to "${it.drug.name}开具${it.num}盒，超过常规用量${it.drug.numMax / 10}盒", "num" to it.num)
            }))
        }
        return MedicineState.Rx(m.nextId("rx"), diagnosis, lines, req.int("prescription_type", 1), fee, req.int("consult"), req.int("modular"))
            .also { it.serviceMoney = m.serviceFees[req.int("agency")] ?: 0.0 }
    }

    /** Adds [rx] to the patient's prescriptions (unpaid), where every list of the app reads it. */
    private fun issue(m: MedicineState, d: PatientsState, rx: MedicineState.Rx, p: Patient) {
        val rec = d.addPrescription(p, rx.money + rx.fee + rx.serviceMoney)
        rec.diagnosis = rx.diagnosis
        rec.drugs = rx.drugNames()
        rx.record = rec
        rx.order = rec.ordernumber
        m.rx[rec.prescriptionId] = rx
    }

    /** Voids the unpaid prescription [prescriptionId]: it counts as expired from now on. */
    private fun void(m: MedicineState, d: PatientsState, prescriptionId: String): Boolean {
        val rec = d.prescriptions.firstOrNull { it.prescriptionId == prescriptionId && it.status == 0 } ?: return false
        rec.status = 3
        rec.expiresAt = System.currentTimeMillis()
        return true
    }

    /** The content of a prescription row of PatientsState, also for one this part did not write. */
    private fun rxOf(m: MedicineState, rec: Prescription): MedicineState.Rx = m.rx[rec.prescriptionId] ?: MedicineState.Rx(
        rec.prescriptionId, rec.diagnosis,
        rec.drugs.mapNotNull { text ->
            val name = text.substringBeforeLast(" x")
            m.drugs.firstOrNull { it.name == name }?.let {
                MedicineState.Line(it, text.substringAfterLast(" x").toIntOrNull() ?: 1, 0, it.drugUsage, "饭后", "", "", 0, null, null)
            }
        }, 1, 0, 3, 2,
    ).also { it.record = rec; it.created = rec.created; m.rx[rec.prescriptionId] = it }

    /** DetailPrescriptionDataEntity.DataBean of [rx]. */
    private fun detail(rx: MedicineState.Rx, p: Patient?): Map<String, Any> = mapOf(
        "id" to rx.id, "diagnosis" to rx.diagnosis, "prescription_type" to rx.type, "unionid" to p?.unionid.orEmpty(),
        "chat_home" to p?.chatId.orEmpty(), "patient_desc" to "", "prescription_desc" to "", "imagesData" to emptyList<Any>(),
        "prescription" to lines(rx),
    )

    private fun lines(rx: MedicineState.Rx) = rx.lines.map { l ->
        mapOf(
            "id" to l.drug.id, "name" to l.drug.name, "picture" to "", "norms" to l.drug.norms, "remarks" to l.remarks, "firm" to l.drug.firm,
            "usage" to l.drugUsage, "usage_new" to l.usageNew, "drug_usage" to l.drugUsage, "drug_dose" to l.drug.drugDose, "eat_way" to l.eatWay,
            "price" to l.drug.price, "norms_shape" to l.drug.normsShape, "check_status" to if (l.drug.active) 1 else 0, "num" to l.num,
            "type" to l.type, "is_hazard" to l.isHazard, "numMax" to l.drug.numMax, "diagnosis_syz" to "",
            "fixed_dose" to (l.fixedDose ?: mapOf("drug_usage_interval" to "每天", "drug_medication_day" to 7, "drug_usage_morning" to 0,
                "drug_usage_noon" to 0, "drug_usage_night" to 0, "drug_usage_bedtime" to 1)),
            "dynamic_dose" to (l.dynamicDose ?: emptyList<Any>()),
        )
    }

    /** The prescription card of a chat (CustomDrug). */
    private fun card(rx: MedicineState.Rx, p: Patient): Map<String, Any?> = mapOf(
        "title" to "处方笺", "type" to 0, "drug" to rx.drugNames(), "diagnosis" to rx.diagnosis, "name" to p.name,
        "patient_name" to p.name, "patient_id" to p.id, "patient_unionid" to p.unionid, "prescription" to rx.record?.prescriptionId,
        "payid" to rx.record?.id, "ordernumber" to rx.order, "isQuick" to "1",
    )

    /** QuickImEntity's data, which the app reads as a JSON string (QuickImEntity.DataBean). */
    private fun codeData(s: State, rx: MedicineState.Rx): String = com.google.gson.Gson().toJson(mapOf(
        "quickid" to rx.quickid, "prescription" to (rx.id.filter { it.isDigit() }.toIntOrNull() ?: 0), "order" to rx.order,
        "drug" to rx.drugNames(), "img" to codeImage(rx.order.ifEmpty { rx.id }),
        "Sendwechat" to miniProgram(s, "pages/prescription/index?id=${rx.id}", "医生为您开具了处方"),
    ) + (rx.record?.let { card(rx, it.patient) } ?: emptyMap()))

    private fun drugRow(m: MedicineState, dr: MedicineState.Drug) = mapOf(
        "class_id" to dr.classId, "firm" to dr.firm, "id" to dr.id, "is_active" to if (dr.active) 1 else 0, "name" to dr.name,
        "norms" to dr.norms, "norms_shape" to dr.normsShape, "picture" to "", "price" to dr.price, "status" to if (dr.id in m.oftens) 1 else 0,
        "check_status" to if (dr.active) 1 else 0, "numMax" to dr.numMax, "is_medical" to 0, "vip_show" to false, "vip_title" to "",
        "diagnosis_syz" to "", "operation_content" to "", "medical_name" to "", "drug_dose" to dr.drugDose, "drug_usage" to dr.drugUsage,
    )

    private fun caseRow(c: MedicineState.Case): Map<String, Any?> = c.fields + mapOf(
        "id" to c.id, "classify" to c.classify, "create_time" to stamp(c.created), "doctor_name" to "", "doctor_img" to "", "is_modify" to 1,
        "img_url" to (c.fields["img_url"] ?: emptyList<String>()), "patient_img_url" to emptyList<String>(),
        "doctor_img_url" to c.doctorImages.map { mapOf("id" to it.first, "img_url" to it.second) }, "order_list" to c.orders,
    )

    /** FreightModel: the limits and options of a new prescription. */
    private fun freight(): Map<String, Any> = mapOf(
        "userName" to "", "is_show" to 1, "freight" to 0.0, "free_num" to 3, "free_num_min" to 0, "free_num_max" to 10,
        "service_fee" to 0, "service_fee_max" to 100, "serviceFee" to 0, "msg_ordinary" to "普通处方用药天数不能超过7天",
        "days_ordinary" to 7, "msg_special" to "慢病处方用药天数不能超过30天", "days_special" to 30, "is_modify" to true,
        "drug_max" to 5, "gou_yao_free_str" to "患者购药包邮", "is_show_drug" to 0, "prescription_type_Default" to 1,
        "prescription_type" to listOf(mapOf("title" to "普通处方", "type" to 1), mapOf("title" to "慢病处方", "type" to 2)),
    )

    private fun miniProgram(s: State, path: String, title: String) = mapOf(
        "withShareTicket" to false, "desc" to title, "title" to title, "path" to path, "hdImageData" to "",
        "webpageUrl" to s.baseUrl, "miniprogramType" to 0, "userName" to "gh_miniprogram",
    )

    /**
     * The mini-program code image WeChat would make for [key], as a data: URI the app's Glide loads:
     * a 29x29 module pattern drawn from the key, with the three corner markers of a scan code.
     */
    fun codeImage(key: String): String {
        val n = 29
        val scale = 8
        val img = BufferedImage(n * scale, n * scale, BufferedImage.TYPE_BYTE_BINARY)
        val g = img.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, n * scale, n * scale)
        g.color = java.awt.Color.BLACK
        // The modules come only from this seed, which is the key's hash, so one key always draws
        // the same image. The pattern holds no readable data and a scan gets nothing from it,
        // unlike a mini-program code that WeChat makes, which a scan opens as its page.
        var bits = key.hashCode().toLong() or (1L shl 40)
        fun finder(x: Int, y: Int) {
            g.fillRect(x * scale, y * scale, 7 * scale, 7 * scale)
            g.color = java.awt.Color.WHITE; g.fillRect((x + 1) * scale, (y + 1) * scale, 5 * scale, 5 * scale)
            g.color = java.awt.Color.BLACK; g.fillRect((x + 2) * scale, (y + 2) * scale, 3 * scale, 3 * scale)
        }
        for (y in 0 until n) for (x in 0 until n) {
            if ((x < 8 && y < 8) || (x > n - 9 && y < 8) || (x < 8 && y > n - 9)) continue
            bits = bits * 6364136223846793005L + 1442695040888963407L
            if ((bits ushr 33) and 1L == 1L) g.fillRect(x * scale, y * scale, scale, scale)
        }
        finder(0, 0); finder(n - 7, 0); finder(0, n - 7)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return "data:image/png;base64," + Base64.getEncoder().encodeToString(out.toByteArray())
    }

    private fun reply(code: Int, msg: String, extra: Map<String, Any>): Any = mapOf("code" to code, "msg" to msg, "data" to "") + extra

    /** Ids sent as "1,2", as a JSON array, or as a list's text "[1, 2]". */
    private fun ids(text: String): List<String> = text.trim().removePrefix("[").removeSuffix("]").split(",")
        .map { it.trim().trim('"') }.filter { it.isNotEmpty() }

    /** [text] holds [query] as written, or as the pinyin initials of its characters ("ww" for 王五). */
    private fun matches(text: String, query: String) = text.contains(query) ||
        text.map { c -> PinyinHelper.toHanyuPinyinStringArray(c)?.firstOrNull()?.first() ?: c }.joinToString("").contains(query, ignoreCase = true)

    private fun <T> page(rows: List<T>, page: Int, size: Int = PAGE): List<T> = rows.drop((page.coerceAtLeast(1) - 1) * size).take(size)
    private fun money(v: Double) = String.format(Locale.ROOT, "%.2f", v)
    private fun JsonObject.str(name: String): String = get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
}

private fun stamp(ms: Long): String = if (ms <= 0) "" else SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(ms))
