package com.selvovel.healthlittle.home.medicine

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvovel.healthlittle.Drive
import com.selvovel.healthlittle.ui.MainActivity
import org.robolectric.shadows.ShadowDialog

/** Steps of the prescribing and patient-file screens, as a user takes them. */
object MedDrive {
    /** Logs in from the start as a certified doctor (title code up to 4) or a counsellor (5-7). */
    fun home(doctor: Boolean = true): MainActivity {
        Drive.backend.state.doctor.profile.title = if (doctor) "1" else "5"
        return Drive.toMain()
    }

    fun tap(a: Activity, id: Int) = Drive.click(a.findViewById(id))

    /** Row [i] of [rv], once the list shows it. */
    fun row(rv: RecyclerView, i: Int = 0): View {
        Drive.until("row $i of the list") { rv.layoutManager?.findViewByPosition(i) != null }
        return rv.layoutManager!!.findViewByPosition(i)!!
    }

    /** Every text shown under [v], joined. */
    fun texts(v: View?): String = when (v) {
        is TextView -> if (v.isShown) v.text.toString() else ""
        is ViewGroup -> (0 until v.childCount).joinToString(" ") { texts(v.getChildAt(it)) }.trim()
        else -> ""
    }

    /** Taps the button labelled [label] of the dialog that shows last (CommonDialog, ...). */
    fun answer(label: String) {
        var found: View? = null
        Drive.until("a dialog with $label") {
            val d = ShadowDialog.getLatestDialog() as Dialog?
            found = d?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, label) }
            found != null
        }
        Drive.click(found!!)
    }

    fun find(v: View, label: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == label -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), label) }
        else -> null
    }
}

/** On the create screen: picks [diagnosis] in the diagnosis dialog, adds the first drug with [days] days. */
fun MedDrive.writeDiagnosisAndDrug(create: com.selvovel.healthlittle.ui.home.medicine.create.CreatePrescriptionActivity, diagnosis: String, days: String) {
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
    Drive.type(dose.findViewById(com.selvovel.healthlittle.R.id.days), days)
    tap(dose, com.selvovel.healthlittle.R.id.submit)
    Drive.until("the drug on the prescription") { create.findViewById<androidx.recyclerview.widget.RecyclerView>(com.selvovel.healthlittle.R.id.rc_list).adapter?.itemCount == 1 }
}
