/*
 * Covers group rules in three stages that share one backend state. A seeded group with one member
 * loses that member, the emptied group is deleted from the group list, and the fixed medicare
 * group gains a patient through the add screen. The group and the membership are seeded before
 * toPatients so that the screens load them. Each stage ends by checking the backend state, not
 * only the screen.
 */
package com.selvovel.healthlittle.patients

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsState
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.group.CanModifiedGroupInfoActivity
import com.selvovel.healthlittle.ui.manage.group.GroupActivity
import com.selvovel.healthlittle.ui.manage.group.NotModifiedGroupInfoActivity
import com.selvovel.healthlittle.ui.manage.patientlist.AddPatientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupRulesTest {
    /** A member leaves a group, the group is deleted; the fixed medicare group takes a patient. */
    @Test
    fun removeAMemberDeleteTheGroupAndFillAFixedGroup() {
        MyDrive.patients.groups.add(PatientsState.PatientGroup("group0", "复诊组"))
        MyDrive.patient("张三").groupId = "group0"
        val (_, f) = MyDrive.toPatients()
        Drive.click(f.requireView().findViewById(R.id.tab3))
        val groups = Drive.started(GroupActivity::class.java)
        val row = MyDrive.row(groups.findViewById(R.id.rc2), "复诊组")
        // The row's count shows the single seeded member.
        assertEquals("(1)", row.findViewById<TextView>(R.id.num).text.toString())
        MyDrive.tapRow(groups.findViewById(R.id.rc2), "复诊组", R.id.root)
        val group = Drive.started(CanModifiedGroupInfoActivity::class.java)
        MyDrive.tapRow(group.findViewById(R.id.rc), "张三", R.id.btn2)
        MyDrive.tapDialog("确定")
        MyDrive.tip("移出成功")
        Drive.until("the empty group") { group.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        assertNull(MyDrive.patient("张三").groupId)

        // Closes the group screen and resumes the group list so that it reloads.
        group.finish()
        MyDrive.back(groups)
        // With its member gone, the group's row shows a count of zero, and that text is used to
        // find the row.
        MyDrive.tapRow(groups.findViewById(R.id.rc2), "(0)", R.id.btn2)
        MyDrive.tapDialog("确定")
        MyDrive.tip("删除成功")
        assertTrue(MyDrive.patients.groups.isEmpty())

        MyDrive.tapRow(groups.findViewById(R.id.rc1), "医保患者", R.id.rv)
        val medicare = Drive.started(NotModifiedGroupInfoActivity::class.java)
        MyDrive.row(medicare.findViewById(R.id.rc), "赵六")
        Drive.click(medicare.findViewById(R.id.add))
        val add = Drive.started(AddPatientActivity::class.java)
        val rc = add.findViewById<RecyclerView>(R.id.rc)
        // Waits until the add screen lists three candidate patients.
        Drive.until("the patients outside the group") { rc.adapter?.itemCount == 3 }
        MyDrive.tapRow(rc, "王五")
        Drive.click(add.findViewById(R.id.submit))
        MyDrive.tip("添加成功")
        MyDrive.back(medicare)
        // Starts a refresh of the medicare list so that the added patient is fetched and shown.
        medicare.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        MyDrive.row(medicare.findViewById(R.id.rc), "王五")
        // Both the added member and the existing one must be marked medicare, in the order of the
        // backend's current list.
        assertEquals(listOf("王五", "赵六"), MyDrive.patients.current().filter { it.medicare }.map { it.name })
    }
}
