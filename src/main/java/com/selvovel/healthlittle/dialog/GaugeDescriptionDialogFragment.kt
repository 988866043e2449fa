/*
 * Shows an informational gauge dialog with two buttons: one only closes it, and the other first
 * stores a true flag for the logged-in account in OldOneDataStore and then closes it.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.config.LoginManager
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.datastore.OldOneDataStore

class GaugeDescriptionDialogFragment :
    BaseDialogFragment() {

    /**
     * Skips showing when the dialog already exists and is showing.
     */
    fun build(manager: FragmentManager?): GaugeDescriptionDialogFragment {
        manager?.let { mgr ->
            if (dialog != null) {
                if (dialog?.isShowing != false)
                    return this@GaugeDescriptionDialogFragment
            }
            this.show(mgr, "GaugeDescriptionDialogFragment")
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_dgauges, container).apply {
            findViewById<TextView>(R.id.ok).setOnClickListener {
                dismiss()
            }
            findViewById<TextView>(R.id.ok1).setOnClickListener {
                // The key is the account number with "1" appended, so account 1001 gets the key
                // "10011" and the flag is kept per account.
                OldOneDataStore.putData(LoginManager.sManager.info.account_number + "1",true)
                dismiss()
            }
        }
    }
}
