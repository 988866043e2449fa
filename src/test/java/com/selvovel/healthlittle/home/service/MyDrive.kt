package com.selvovel.healthlittle.home.service

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.backend.HomeServicePart
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.dialog.EtServiceNumDialogFragment
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.home.HomeFragment
import org.robolectric.shadows.ShadowDialog

/** Helpers of the Home part 2 tests: the Home buttons, list rows, the app's CommonDialog. */
object MyDrive {
    val state get() = HomeServicePart.of(Drive.backend)

    /** Taps the Home view [id] and returns the screen of [cls] it opens. */
    fun <T : Activity> fromHome(main: MainActivity, id: Int, cls: Class<T>): T {
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
        Drive.click(home.findViewById(id))
        return Drive.started(cls)
    }

    /** The row of [rv] that shows [text], once loaded; scrolls the list to it. */
    fun row(rv: RecyclerView, text: String): View {
        var found: View? = null
        var next = 0
        Drive.until("a row with $text") {
            found = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { shows(it, text) }
            val n = rv.adapter?.itemCount ?: 0
            if (found == null && n > 0) rv.scrollToPosition(next++ % n)
            found != null
        }
        return found!!
    }

    /** Taps the title bar's right label (its group holds the listener). */
    /** Taps the row [name] of [list] and returns the screen of [cls] that it opens. */
    fun open(list: RecyclerView, name: String, cls: Class<out Activity>): FragmentActivity {
        Drive.click(row(list, name))
        return Drive.started(cls) as FragmentActivity
    }

    fun titleRight(a: Activity) = Drive.click(a.findViewById(R.id.page_title_right_group))

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** The first row of [rv], once loaded. */
    fun first(rv: RecyclerView): View {
        Drive.until("a first row") { rv.childCount > 0 }
        return rv.getChildAt(0)
    }

    /** Taps [v], which asks for a number (dialog/EtServiceNumDialogFragment), and enters [value]. */
    fun enter(a: FragmentActivity, v: View, value: String) {
        Drive.click(v)
        val d = Drive.dialog(a, EtServiceNumDialogFragment::class.java).requireView()
        Drive.type(d.findViewById(R.id.et_content), value)
        Drive.click(d.findViewById(R.id.tv_ok))
    }

    private fun shows(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { shows(v.getChildAt(it), text) }
        else -> false
    }

    /** The view showing exactly [text] in a dialog that shows (the app's pickers are plain dialogs). */
    fun inDialog(text: String): View {
        var found: View? = null
        Drive.until("a dialog with $text") {
            found = ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }
                .firstNotNullOfOrNull { find(it.window!!.decorView, text) }
            found != null
        }
        return found!!
    }

    /** Waits for the tip [text] (dialog/msg/MsgTips). */
    fun tip(text: String) {
        try { Drive.until("the tip $text") { Drive.tip() == text } }
        catch (e: AssertionError) { throw AssertionError("expected the tip $text, shown: ${Drive.tip()}") }
    }

    /** Taps the button [id] of the showing dialog that holds it (CommonDialog: R.id.btn_pos confirms). */
    fun confirm(id: Int = R.id.btn_pos) {
        var b: View? = null
        Drive.until("a dialog") { b = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(id) }.lastOrNull(); b != null }
        Drive.click(b!!)
    }
}
