/*
 * Checks that each informational page reachable from My and Settings opens where expected. The
 * promise note's link opens a web screen at a backend-relative address, and five Settings tabs
 * each open a fixed address. The About screen copies the account name, opens the ICP registry page
 * while copying the record number, and sends the rating to an app store. The package manager is
 * then changed so that no store exists, which makes the same rating tap fall back to a browser
 * page.
 */
package com.selvovel.healthlittle.my.services

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.my.set.AboutusActivity
import com.selvovel.healthlittle.ui.web.CommonWebActivity
import com.selvovel.healthlittle.ui.web.WePromiseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The promise page, the five legal pages of Settings, and About (copy the account, the ICP page, rate the app). */
@RunWith(AppTestRunner::class)
class LegalPagesTest {
    @Test
    fun legalPagesAndAboutOpen() {
        val store = ComponentName("com.tencent.android.qqdownloader", "com.tencent.android.qqdownloader.Store")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            installPackage(PackageInfo().apply { packageName = store.packageName })
            addActivityIfNotPresent(store)
            addIntentFilterForActivity(store, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("market")
            })
        }
        val main = MyDrive.toMy()
        val base = Drive.backend.baseUrl()
        val note = main.findViewById<TextView>(R.id.tv_onchick)
        val text = note.text as Spanned
        // The note must carry exactly one clickable span (single fails on none or several).
        // Calling its onClick stands for tapping the linked words.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(note)
        // The promise page is built on the fake backend's base URL, unlike the Settings pages
        // below, which are fixed addresses.
        assertEquals(base + "order/wechat/promise", MyDrive.loaded(Drive.started(WePromiseActivity::class.java)))

        val settings = MyDrive.toSettings(main)
        // Pairs each Settings tab with the address its web screen must load; the tabs are tapped
        // in list order.
        val pages = listOf(R.id.tab1 to "https://al.company.example/user/help/platform",
            R.id.tab2 to "https://online-app-page.company.example/#/pages/privacy/privacy",
            R.id.tab3 to "https://online-app-page.company.example/#/pages/sharinglist/list",
            R.id.tab4 to "https://online-app-page.company.example/#/pages/Informationlist/list",
            R.id.tab5 to "https://online-app-page.company.example/#/pages/Application/usage")
        for ((tab, page) in pages) {
            Drive.click(settings.findViewById(tab))
            assertEquals(page, MyDrive.loaded(Drive.started(CommonWebActivity::class.java)))
        }

        val about = MyDrive.open(settings, R.id.tab9, AboutusActivity::class.java)
        val clipboard = about.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        Drive.click(about.findViewById(R.id.rl_publicnumber))
        // Tapping the public-account row must both show the copy tip and put the account name on
        // the clipboard.
        Drive.tipShows("复制成功")
        assertEquals("示例应用", clipboard.primaryClip!!.getItemAt(0).text.toString())
        Drive.click(about.findViewById(R.id.html))
        // The ICP row opens the registry page and also overwrites the clipboard with the record
        // number, checked next.
        assertEquals("https://beian.miit.gov.cn/", MyDrive.asked("the ICP page") { it.action == Intent.ACTION_VIEW }.data.toString())
        assertEquals("示例ICP备00000000号-1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        Drive.click(about.findViewById(R.id.rl_market))
        val rate = MyDrive.asked("the app store") { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=com.selvovel.healthlittle", rate.data.toString())
        // The rating intent names the store package explicitly rather than leaving the choice to
        // the system.
        assertEquals(store.packageName, rate.`package`)
        // Without an app store the rating page opens in the browser.
        val browser = ComponentName("com.android.browser", "com.android.browser.Browser")
        // Removes the store and installs a browser that handles https pages, so no activity
        // handles the market scheme any longer.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            clearIntentFilterForActivity(store)
            removePackage(store.packageName)
            installPackage(PackageInfo().apply { packageName = browser.packageName })
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addCategory(Intent.CATEGORY_BROWSABLE)
                addDataScheme("https")
                addDataType("text/html")
            })
        }
        Drive.click(about.findViewById(R.id.rl_market))
        val page = MyDrive.asked("the rating page") { it.action == Intent.ACTION_VIEW }
        // With no store present, the same row opens a plain https rating page instead.
        assertEquals("https://www.healthapp.example/web/index.html", page.data.toString())
    }
}
