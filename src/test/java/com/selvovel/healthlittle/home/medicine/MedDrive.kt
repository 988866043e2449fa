package com.selvovel.healthlittle.home.medicine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.ui.MainActivity
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.shadows.ShadowDialog

/** Steps of the prescribing and patient-file screens, as a user takes them. */
object MedDrive {
    /** Logs in from the start as a certified doctor (title code up to 4) or a counsellor (5-7). */
    fun home(doctor: Boolean = true): MainActivity {
        Drive.backend.state.doctor.profile.title = if (doctor) "1" else "5"
        return try { Drive.toMain() } catch (e: Throwable) { println("DEBUG " + Drive.backend.requests.joinToString("\n")); throw e }
    }

    /** Waits for the tip [text]; on a timeout says which tip shows and what the backend got last. */
    fun tip(text: String) {
        try {
            Drive.until("the tip $text") { Drive.tip() == text }
        } catch (e: AssertionError) {
            throw AssertionError("tip '${Drive.tip()}' instead of '$text'; last requests: " +
                Drive.backend.requests.filter { "consultingRoomInfo" !in it.path }.takeLast(4).joinToString("; "), e)
        }
    }

    /**
     * The host's part when screens finish: they pause, stop and go, and [to], below them, comes to
     * the front again (the app shows its tips and loading on the activity in front).
     */
    fun back(to: Activity, vararg gone: Activity) {
        Drive.until("${gone.joinToString { it.javaClass.simpleName }} to finish") { gone.all { it.isFinishing } }
        val host = InstrumentationRegistry.getInstrumentation()
        gone.forEach { host.callActivityOnPause(it) }
        host.callActivityOnResume(to)
        gone.forEach { host.callActivityOnStop(it); host.callActivityOnDestroy(it) }
        Drive.idle(100)
    }

    /** Taps a view of the Home tab (its ids repeat in other tabs). */
    fun tapHome(main: MainActivity, id: Int) = Drive.click(
        main.supportFragmentManager.fragments.first { it is com.selvovel.healthlittle.ui.home.HomeFragment }.requireView().findViewById(id))

    fun tap(a: Activity, id: Int) = Drive.click(a.findViewById(id))

    /** Row [i] of [rv], once the list shows it. */
    fun row(rv: RecyclerView, i: Int = 0): View {
        Drive.until("row $i of the list") { rv.layoutManager?.findViewByPosition(i) != null }
        return rv.layoutManager!!.findViewByPosition(i)!!
    }

    /** The texts of all the rows of [rv], scrolling through them as a person would. */
    fun rows(rv: RecyclerView): List<String> = (0 until (rv.adapter?.itemCount ?: 0)).map { texts(at(rv, it)) }

    /** The row at [i] of [rv], scrolled into view. */
    fun at(rv: RecyclerView, i: Int): View? {
        rv.layoutManager?.findViewByPosition(i)?.let { return it }
        rv.scrollToPosition(i)
        Drive.idle(50)
        rv.layoutManager?.findViewByPosition(i)?.let { return it }
        // A list its screen gives no height yet: laid out as on a phone screen, as the host would.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 2200)
        return rv.layoutManager?.findViewByPosition(i)
    }

    /** The row of [rv] that shows [text], once it does; on a timeout says what the list and the backend had. */
    fun rowWith(rv: RecyclerView, text: String): View {
        var found: View? = null
        try {
            Drive.until("a row with $text") {
                found = (0 until (rv.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i -> at(rv, i)?.takeIf { text in texts(it) } }
                found != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("no row with '$text' in ${rows(rv)}; last requests: " +
                Drive.backend.requests.filter { "consultingRoomInfo" !in it.path }.takeLast(4).joinToString("; "), e)
        }
        return found!!
    }

    /** Opens [name]'s file from the Patients tab, as a doctor (the file's tab 2 is a doctor's). */
    fun patientFile(name: String): com.selvovel.healthlittle.ui.patient.PatientDetailsActivity {
        Drive.click(rowWith(patientsTab(home()).findViewById(com.selvovel.healthlittle.R.id.recyclerview), name))
        return Drive.started(com.selvovel.healthlittle.ui.patient.PatientDetailsActivity::class.java)
    }

    /** Opens the Patients tab of [main]; returns its view. */
    fun patientsTab(main: MainActivity): View {
        Drive.click(main.findViewById(com.selvovel.healthlittle.R.id.mContactRl))
        var f: com.selvovel.healthlittle.ui.manage.PatientManageFragment? = null
        Drive.until("the Patients tab") {
            f = main.supportFragmentManager.fragments.filterIsInstance<com.selvovel.healthlittle.ui.manage.PatientManageFragment>().firstOrNull()
            f?.view != null
        }
        return f!!.requireView()
    }

    /** Types into a field as a person does: taps it first (the app acts on changes of a focused field). */
    fun type(e: android.widget.EditText, text: String) {
        e.requestFocus()
        Drive.type(e, text)
    }

    /** Every text shown under [v], joined. */
    fun texts(v: View?): String = when (v) {
        is TextView -> if (v.isShown) v.text.toString() else ""
        is ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }.trim()
        else -> ""
    }

    /** Taps the button labelled [label] of the showing dialog that holds it (CommonDialog, ...). */
    fun answer(label: String) {
        var found: View? = null
        Drive.until("a dialog with $label") {
            found = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView?.let { v -> find(v, label) } }.lastOrNull()
            found != null
        }
        Drive.click(found!!)
    }

    /** The first shown view with [id] under [v]. */
    fun find(v: View, id: Int): View? = when {
        v.id == id && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), id) }
        else -> null
    }

    fun find(v: View, label: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == label -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), label) }
        else -> null
    }
}

/** On the create screen: picks [diagnosis] in the diagnosis dialog, adds the first drug ([onDose] steps on its dose screen first) with [days] days. */
fun MedDrive.writeDiagnosisAndDrug(create: com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity, diagnosis: String, days: String,
                                   onDose: (com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity) -> Unit = {}) {
    val labs = create.findViewById<com.selvovel.healthlittle.widget.LabelsView>(com.selvovel.healthlittle.R.id.labs)
    Drive.until("the diagnosis labels") { labs.childCount > 0 }
    Drive.click(labs.getChildAt(labs.childCount - 1))
    val dialog = Drive.dialog(create, com.selvovel.healthlittle.dialog.DiagnosisDialogFragment::class.java)
    Drive.type(dialog.requireView().findViewById(com.selvovel.healthlittle.R.id.et_search), diagnosis)
    Drive.click(row(dialog.requireView().findViewById(com.selvovel.healthlittle.R.id.rl_list)))
    tap(create, com.selvovel.healthlittle.R.id.add_drug)
    val drugs = Drive.started(com.selvovel.healthlittle.ui.home.medicine.drug.MedicineListActivity::class.java)
    Drive.click(row(drugs.findViewById(com.selvovel.healthlittle.R.id.rc)).findViewById(com.selvovel.healthlittle.R.id.isadd))
    val dose = Drive.started(com.selvovel.healthlittle.ui.home.medicine.create.HowMuchActivity::class.java)
    Drive.until("the usage defaults") { Drive.backend.last("user/doctor/newUsage") != null }
    Drive.idle(300)
    onDose(dose)
    type(dose.findViewById(com.selvovel.healthlittle.R.id.days), days)
    tap(dose, com.selvovel.healthlittle.R.id.submit)
    back(create, dose, drugs)
    Drive.until("the drug on the prescription") { create.findViewById<androidx.recyclerview.widget.RecyclerView>(com.selvovel.healthlittle.R.id.rc_list).adapter?.itemCount == 1 }
}
