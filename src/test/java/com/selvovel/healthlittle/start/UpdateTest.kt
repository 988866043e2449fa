/*
 * Publishes an optional update and then a forced one in the backend, and launches the app for
 * each. The optional dialog has a cancel button that leads on to login, while the forced one hides
 * it. Pressing the forced dialog's main button registers the device, downloads the package into
 * the cache and offers to install it. The test ends by opening the downloaded file as a zip and
 * reading the version in its manifest.
 */
package com.selvovel.healthlittle.start

import android.view.View
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.InstallApkDialogFragment
import com.selvovel.healthlittle.dialog.ServiceAgreeDialogFragment
import com.selvovel.healthlittle.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipFile

@RunWith(AppTestRunner::class)
class UpdateTest {
    /** An optional update can be put off; a forced one can't, and upgrading registers the device. */
    @Test
    fun optionalAndForcedUpdates() {
        Drive.backend.state.publishUpdate(false)
        val splash = Drive.launch()
        // Only the first launch answers the agreement; the second launch skips it because
        // accepting here is kept.
        Drive.click(Drive.dialog(splash, ServiceAgreeDialogFragment::class.java).requireView().findViewById(R.id.bt_btn2))
        val optional = Drive.dialog(splash, InstallApkDialogFragment::class.java).requireView()
        assertEquals(View.VISIBLE, optional.findViewById<View>(R.id.btn_cancel).visibility)
        Drive.click(optional.findViewById(R.id.btn_cancel))
        Drive.started(LoginActivity::class.java)

        Drive.backend.state.publishUpdate(true)
        val again = Drive.launch()
        val forced = Drive.dialog(again, InstallApkDialogFragment::class.java).requireView()
        // GONE rather than INVISIBLE: the forced dialog leaves no cancel button at all.
        assertEquals(View.GONE, forced.findViewById<View>(R.id.btn_cancel).visibility)
        // The doctor let the app install updates once before.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        Drive.click(forced.findViewById(R.id.btn_pos))
        Drive.until("the device to be registered") { Drive.backend.last("user/doctor/addDevice") != null }
        // The package downloads: the installer is offered, and the file is the advertised version's.
        Drive.until("the download") { forced.findViewById<TextView>(R.id.btn_pos).text.toString() == "点击安装" }
        val app = RuntimeEnvironment.getApplication()
        // externalCacheDir can be null, and then the file is looked for in cacheDir instead.
        ZipFile(File(app.externalCacheDir ?: app.cacheDir, "update_8.6.5.apk")).use { zip ->
            assertTrue(zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).reader().readText().contains("Version-Name: 8.6.6"))
        }
    }
}
