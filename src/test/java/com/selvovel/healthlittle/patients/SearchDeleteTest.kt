/*
 * Opens the removable patient list from the tab's search bar and narrows it to one name. It
 * deletes that patient through the confirm dialog and checks the result both in the backend's
 * records and on screen.
 */
package com.selvovel.healthlittle.patients

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.patientlist.PatientListCanRemoveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class SearchDeleteTest {
    /** A patient found by name is deleted ("no further contact") and leaves the doctor's list. */
    @Test
    fun searchAndDeleteAPatient() {
        val (_, f) = MyDrive.toPatients()
        Drive.click(f.requireView().findViewById(R.id.rl_search))
        val list = Drive.started(PatientListCanRemoveActivity::class.java)
        val rc = list.findViewById<RecyclerView>(R.id.rc)
        MyDrive.row(rc, "赵六")
        MyDrive.search(list.window.decorView, "王五")
        Drive.until("the search result") { rc.adapter?.itemCount == 1 }
        MyDrive.tapRow(rc, "王五", R.id.btn2)
        MyDrive.tapDialog("确定")
        MyDrive.tip("删除成功")
        assertTrue(MyDrive.patients.patients.first { it.name == "王五" }.deleted)
        // The empty view shows because the search for 王五 still filters the list and its only row
        // is gone.
        Drive.until("the empty list") { list.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        // current() counts 3 while 王五 is still in patients with deleted set, so deleted patients
        // are left out of it.
        assertEquals(3, MyDrive.patients.current().size)
    }
}
