/*
 * Common base for dialog fragments. It reapplies DisplayUtil's default display on creation and on
 * configuration changes, and sets the dialog_style1 theme. Its show and dismiss commit while
 * allowing state loss and swallow any exception, so calling them after the host's state is saved
 * does not crash.
 */
package com.selvovel.healthlittle.base

import android.content.res.Configuration
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.DisplayUtil
import com.selvovel.healthlittle.utils.NetworkUtil

/**
 * Base of the app's dialogs: style dialog_style1; show and dismiss tolerate state loss.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        DisplayUtil.setDefaultDisplay(BaseApplication.getInstance())
        DisplayUtil.setDefaultDisplay(activity)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisplayUtil.setDefaultDisplay(BaseApplication.getInstance())
        DisplayUtil.setDefaultDisplay(activity)
        try {
            setStyle(STYLE_NORMAL, R.style.dialog_style1)
        } catch (e: Exception) {
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // The add is committed even after onSaveInstanceState, so the dialog may be lost on
            // restore rather than throwing.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun dismiss() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    open fun showThrowableHttpDialog(exception: Throwable) {
        NetworkUtil.showMessage(exception)
    }
}
