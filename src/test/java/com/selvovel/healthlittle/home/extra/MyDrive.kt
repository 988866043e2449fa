package com.selvovel.healthlittle.home.extra

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.ui.MainActivity
import com.selvovel.healthlittle.ui.center.CenterFragment
import com.selvovel.healthlittle.ui.home.HomeFragment
import org.robolectric.shadows.ShadowDialog

/** Helpers of the Home extras' and the center's tests. */
object MyDrive {
    /** Logs in from the start and returns the Home tab once it shows. */
    fun home(): Pair<MainActivity, HomeFragment> {
        val main = Drive.toMain()
        var f: HomeFragment? = null
        Drive.until("the Home tab") {
            f = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
            f?.view != null
        }
        return main to f!!
    }

    /** Logs in from the start, taps the Academic Center tab and returns it once it shows. */
    fun center(): Pair<MainActivity, CenterFragment> {
        val main = Drive.toMain()
        Drive.click(main.findViewById(R.id.mStudyRl))
        var f: CenterFragment? = null
        Drive.until("the Center tab") {
            f = main.supportFragmentManager.fragments.filterIsInstance<CenterFragment>().firstOrNull()
            f?.view != null
        }
        return main to f!!
    }

    /** The row at [i] of [rv], laid out as on screen. */
    fun row(rv: RecyclerView, i: Int): View {
        var row: View? = null
        Drive.until("row $i") {
            rv.scrollToPosition(i)
            rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
            row = rv.findViewHolderForAdapterPosition(i)?.itemView
            row != null
        }
        return row!!
    }

    /** A tap on [id] (0: the row) in the row at [i] of [rv], taken as it shows at the moment of the tap (lists rebind while time passes). */
    fun tapRow(rv: RecyclerView, i: Int, id: Int = 0) {
        Thread.sleep(850)
        Drive.idle(850)
        row(rv, i).let { if (id == 0) it else it.findViewById<View>(id) }.performClick()
        Drive.idle(100)
    }

    /** A tap into a text field (it takes the focus), then [text] typed. */
    fun typeInto(e: EditText, text: String) {
        e.requestFocus()
        Drive.type(e, text)
    }

    /** Every view under [v]. */
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The view under [root] showing [text]. */
    fun text(root: View, text: String): TextView = all(root).filterIsInstance<TextView>().first { it.text.toString() == text }

    /** The root of the showing dialog (newest first) that holds a view passing [has]. */
    fun shown(what: String, has: (View) -> Boolean): View {
        var d: View? = null
        Drive.until(what) { d = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.lastOrNull { all(it).any(has) }; d != null }
        return d!!
    }

    /** Taps [label] in the showing dialog that holds it. */
    fun tapInDialog(label: String) = Drive.click(text(shown("a dialog with $label") { it is TextView && it.text.toString() == label }, label))

    /** Sets the wheels of the picker showing now to [values] (indices), and confirms. */
    fun pick(vararg values: Int) {
        val root = shown("a picker") { it is NumberPicker }
        val wheels = all(root).filterIsInstance<NumberPicker>()
        values.forEachIndexed { i, v ->
            wheels[i].value = v
            wheels[i].javaClass.getDeclaredMethod("notifyChange", Int::class.java, Int::class.java).runCatching {
                isAccessible = true; invoke(wheels[i], 0, v)
            }
        }
        Drive.click(text(root, "确定"))
    }
}
