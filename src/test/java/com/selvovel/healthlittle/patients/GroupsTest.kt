/*
 * Creates a group, adds a patient to it and renames it. The backend is seeded with one existing
 * group, whose name the rename tries first. The screens are driven in order: group list, create
 * screen, group detail, add-patient screen and rename screen. Each back call resumes the screen
 * beneath so that it reloads.
 */
package com.selvovel.healthlittle.patients

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.PatientsState
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.group.CanModifiedGroupInfoActivity
import com.selvovel.healthlittle.ui.manage.group.CreateGroupActivity
import com.selvovel.healthlittle.ui.manage.group.GroupActivity
import com.selvovel.healthlittle.ui.manage.group.ModifiedGroupNameActivity
import com.selvovel.healthlittle.ui.manage.patientlist.AddPatientActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class GroupsTest {
    /** A new group gets a patient, who is listed in it; a taken name is refused; the group is renamed. */
    @Test
    fun createAGroupAddAPatientAndRename() {
        // The seeded group's name is the one the rename later tries and has refused.
        MyDrive.patients.groups.add(PatientsState.PatientGroup("group0", "复诊组"))
        val (_, f) = MyDrive.toPatients()
        Drive.click(f.requireView().findViewById(R.id.tab3))
        val groups = Drive.started(GroupActivity::class.java)
        // Waits for the fixed groups to load before creating a new one.
        MyDrive.row(groups.findViewById(R.id.rc1), "医保患者")
        Drive.click(groups.findViewById(R.id.create))
        val create = Drive.started(CreateGroupActivity::class.java)
        Drive.type(create.findViewById(R.id.et), "失眠组")
        MyDrive.tap(create, "完成")
        MyDrive.tip("创建成功")
        // The create screen closes only after the success tip.
        Drive.until("the screen to close") { create.isFinishing }
        // Resumes the group list so the new group shows in it.
        MyDrive.back(groups)
        MyDrive.tapRow(groups.findViewById(R.id.rc2), "失眠组", R.id.root)

        val group = Drive.started(CanModifiedGroupInfoActivity::class.java)
        Drive.click(group.findViewById(R.id.add))
        val add = Drive.started(AddPatientActivity::class.java)
        MyDrive.tapRow(add.findViewById(R.id.rc), "张三")
        Drive.click(add.findViewById(R.id.submit))
        MyDrive.tip("添加成功")
        MyDrive.back(group)
        MyDrive.row(group.findViewById(R.id.rc), "张三")
        // The new group holds only the one added patient.
        assertEquals(1, group.findViewById<RecyclerView>(R.id.rc).adapter!!.itemCount)

        Drive.click(group.findViewById(R.id.modify))
        val rename = Drive.started(ModifiedGroupNameActivity::class.java)
        Drive.type(rename.findViewById(R.id.et), "复诊组")
        MyDrive.tap(rename, "完成")
        MyDrive.tip("分组名称已存在")
        Drive.type(rename.findViewById<EditText>(R.id.et), "睡眠组")
        MyDrive.tap(rename, "完成")
        MyDrive.tip("修改成功")
        // The backend keeps the seeded group first and the renamed one second, and no group under
        // the new group's first name is left.
        assertEquals(listOf("复诊组", "睡眠组"), MyDrive.patients.groups.map { it.name })
    }
}
