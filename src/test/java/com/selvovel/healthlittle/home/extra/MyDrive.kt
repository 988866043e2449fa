package com.selvovel.healthlittle.home.extra

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import com.selvovel.healthlittle.Drive
import androidx.recyclerview.widget.RecyclerView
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

    /** What the app did so far (requests, last tip), printed when a wait fails. */
    fun <T> explain(block: () -> T): T = try { block() } catch (e: AssertionError) {
        println("[explain] requests: " + synchronized(Drive.backend.requests) { Drive.backend.requests.map { it.path }.filter { "consultingRoom" !in it } })
        println("[explain] tip: " + Drive.tip() + " toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        throw e
    }

    /** A tap into a text field, which gives it the focus, then [text] typed. */
    fun typeInto(e: android.widget.EditText, text: String) {
        val t = android.os.SystemClock.uptimeMillis()
        e.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        e.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5f, 5f, 0))
        if (!e.hasFocus()) e.requestFocus()
        check(e.hasFocus()) {
            var p = e.parent; val chain = StringBuilder()
            while (p is ViewGroup) { chain.append(p.javaClass.simpleName + ":" + p.descendantFocusability + " "); p = p.parent }
            "no focus: enabled=${e.isEnabled} rf=${e.requestFocus()} focused=${e.rootView.findFocus()} chain=$chain"
        }
        Drive.type(e, text)
    }

    /** Every view under [v]. */
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The view under [root] showing [text]. */
    fun text(root: View, text: String): TextView = all(root).filterIsInstance<TextView>().first { it.text.toString() == text }

    /** The dialog showing now (last shown). */
    fun shown(): Dialog {
        var d: Dialog? = null
        Drive.until("a dialog") { d = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }; d != null }
        return d!!
    }

    /** Taps [label] in the dialog showing now. */
    fun tapInDialog(label: String) = Drive.click(text(shown().window!!.decorView, label))

    /** Sets the wheels of the picker showing now to [values] (indices), and confirms. */
    fun pick(vararg values: Int) {
        val root = shown().window!!.decorView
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
