/*
 * Drives the blacklist flow through the screens. From the Patients tab it opens the blacklist,
 * adds a searched patient from the add screen and confirms the block. It then returns to the
 * blacklist, opens that patient's cases dialog and removes them with a long press. Each step waits
 * for a visible effect (a tip, a new adapter or a dialog) before the backend's patient flag is
 * checked, so the steps must run in this order.
 */
package com.selvovel.healthlittle.patients

import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.AppTestRunner
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.manage.blacklist.AddBlacklistActivity
import com.selvovel.healthlittle.ui.manage.blacklist.BlackUserActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class BlacklistTest {
    /** A patient found by name is blocked and shows in the blacklist with their cases, then is unblocked. */
    @Test
    fun blockAndUnblockAPatient() {
        val (_, f) = MyDrive.toPatients()
        Drive.click(f.requireView().findViewById(R.id.tab4))
        val blocked = Drive.started(BlackUserActivity::class.java)
        MyDrive.tap(blocked, "添加")
        val add = Drive.started(AddBlacklistActivity::class.java)
        MyDrive.search(add.window.decorView, "王五")
        val rc = add.findViewById<RecyclerView>(R.id.rc)
        // Waits for exactly one search hit, because a tap made before the results arrive finds no
        // row.
        Drive.until("the search result") { rc.adapter?.itemCount == 1 }
        MyDrive.tapRow(rc, "王五", R.id.off)
        MyDrive.tapDialog("确认屏蔽")
        MyDrive.tip("已加入黑名单")
        assertTrue(MyDrive.patient("王五").blocked)

        // Keeps the adapter shown before returning, so the wait below can tell when the blacklist
        // has reloaded with a new adapter.
        val before = blocked.mAdapter
        MyDrive.back(blocked)
        val list = blocked.findViewById<RecyclerView>(R.id.rc)
        Drive.until("the blacklist reloaded") { blocked.mAdapter !== before }
        MyDrive.tapRow(list, "王五")
        // The cases dialog is found by its list view; the row check below waits until the blocked
        // patient shows in it.
        val cases = MyDrive.dialog(R.id.rl_list)
        MyDrive.row(cases.findViewById(R.id.rl_list), "王五")
        Drive.click(cases.findViewById(R.id.close))
        // Removal is offered on a long press of the row, not on a tap.
        MyDrive.pressRow(list, "王五")
        MyDrive.tapDialog("移出")
        MyDrive.tip("已移出黑名单")
        assertFalse(MyDrive.patient("王五").blocked)
    }
}
