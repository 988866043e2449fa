/*
 * Runs a clinician-rated scale task. The first task opens the subject form, and starting without a
 * birthday gives a tip. Sex, birthday, education and profession are then filled in. While the task
 * is withdrawn, the server refuses the details and the items screen is not opened. After the task
 * is restored, the first of three scales is answered item by item. The saved subject fields, the
 * answers and the resource id sent afterwards are checked.
 */
package com.selvovel.healthlittle.my.services

import android.widget.EditText
import android.widget.TextView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.my.comment.CommentActivity
import com.selvovel.healthlittle.ui.my.comment.CommentInfoActivity
import com.selvovel.healthlittle.ui.my.comment.CommentSelectActivity
import com.selvovel.healthlittle.ui.my.comment.CommentTopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** A clinician-rated scale task: the subject's details, then the items, then the result is recorded. */
@RunWith(AppTestRunner::class)
class ScaleTaskTest {
    @Test
    fun subjectDetailsAndAnswersAreSubmitted() {
        val main = MyDrive.toMy()
        val tasks = MyDrive.open(main, R.id.my_ta, CommentActivity::class.java)
        MyDrive.tapRow(tasks.binding.recyclerview)
        val info = Drive.started(CommentInfoActivity::class.java)
        // Waits until the saved subject's name is in the form before anything is changed.
        Drive.until("the subject's name") { info.binding.etName.text.toString() == "张三" }
        Drive.click(info.binding.tvStart)
        // The birthday check runs before any request, so the form stays open.
        Drive.tipShows("生日为空")
        // This row selects the sex that the server must later record as female.
        Drive.click(info.binding.rlWo)
        Drive.click(info.binding.rlBirthday)
        Drive.click(MyDrive.inDialog("确定"))
        Drive.click(info.binding.rlL)
        Drive.click(MyDrive.inDialog("确定"))
        Drive.type(info.findViewById<EditText>(R.id.et_l), "教师")
        // The task withdrawn meanwhile: the server refuses the details, its message shows and the items do not open.
        val withdrawn = MyDrive.my.scaleTasks.single()
        // Taking the task out of server state makes the details request fail with the server's
        // message.
        MyDrive.my.scaleTasks.remove(withdrawn)
        Drive.click(info.binding.tvStart)
        Drive.tipShows("受评人不存在")
        assertFalse(Drive.asked(CommentTopicActivity::class.java))
        // Puts the same task back so the unchanged form can be submitted again.
        MyDrive.my.scaleTasks.add(withdrawn)
        Drive.click(info.binding.tvStart)
        val topic = Drive.started(CommentTopicActivity::class.java)
        Drive.until("the pending scale") { topic.binding.name.text.toString() == "抑郁自评量表" }
        // The pending scale is the first of three.
        assertEquals("第1/3个量表", topic.binding.tip.text.toString())
        Drive.click(topic.binding.next)
        val select = Drive.started(CommentSelectActivity::class.java)
        // Tapping the second option answers the first item and moves on, so the counter reads 2/2.
        MyDrive.tapRow(select.findViewById(R.id.rl), 1)
        Drive.until("the last item") { select.findViewById<TextView>(R.id.rv_tag).text.toString() == "2/2" }
        MyDrive.tapRow(select.findViewById(R.id.rl), 3)
        Drive.click(select.findViewById(R.id.rght))
        MyDrive.tip("答题成功")
        val task = MyDrive.my.scaleTasks.single()
        assertEquals("女", task.subject["sex"])
        assertEquals("3", task.subject["edu"])
        assertEquals("教师", task.subject["profession"])
        // The options chosen for the two items are recorded for scale m1; spaces are stripped
        // before comparing with 1,3.
        assertEquals("1,3", task.answered["m1"]?.replace(" ", ""))
        // The resource id sent to delVip combines the task and scale ids.
        assertEquals("res_task1_m1", Drive.backend.last("user/doctor/delVip")!!.str("res_id"))
    }
}
