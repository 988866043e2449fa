/*
 * Dialog base class whose style setup, show and dismiss swallow any exception. show adds the
 * fragment through commitAllowingStateLoss, so it can be called after the host has saved its
 * state. dismiss goes through dismissAllowingStateLoss for the same reason.
 */
package com.selvovel.library.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selvovel.library.R

/**
 * Base of the module's dialogs: transparent full-screen style; show and dismiss tolerate state loss.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
        } catch (e: Exception) {
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
}
