// Stand-in for the app's backend: the files and pages the other parts name in their answers (the Home
// banners, the tax photo, the doctor's card, invitation image, the zone's banner, the QR codes, the patient panels, the
// invitation activity, the drug leaflets), each a small plain image or page.
package com.selvovel.backend

object FilesPart : Part {
    override fun register(b: Backend) {
        val s = b.state
        for (n in 1..3) b.route("files/banner_$n.jpg") { _ -> plainImage(750, 300, listOf(0x4A90E2, 0x50C878, 0xF5A623)[n - 1], jpeg = true) }
        b.route("files/tax_t1.jpg") { _ -> plainImage(600, 400, 0xEEEEEE, jpeg = true) }
        // The card of the doctor's account in force (a new registration has a new account).
        b.route("img/*") { req -> if (req.path == "img/card_${s.doctor.accountNumber}.png") plainImage(600, 900, 0x4A90E2) else fail("文件不存在") }
        b.route("img/invite.png") { _ -> plainImage(600, 900, 0xF5A623) }
        b.route("files/zone_banner.jpg") { _ -> plainImage(750, 300, 0x50C878, jpeg = true) }
        // The QR codes of the doctor, the service codes and the scale orders.
        b.route("qr/*") { _ -> plainImage(240, 240, 0x000000) }
        b.route("h5/patient-panel") { req -> webPage("患者看板", "看板${req.str("panel")}") }
        b.route("h5/invite-activity") { _ -> webPage("邀请患者", "邀请患者扫码报到。") }
        // The drug's leaflet (药品说明书).
        b.route("order/doctor/drugExplains") { req ->
            HomeMedicinePart.of(b).drug(req.str("id"))?.let { webPage(it.name, "规格：${it.norms}　生产企业：${it.firm}　用法用量：${it.drugUsage}") }
                ?: webPage("药品说明书", "药品不存在")
        }
    }
}
