/*
 * Base dialog fragment whose dialog stays open until code closes it, even after the host has saved
 * its state. Creation and configuration changes apply DisplayUtil.setDefaultDisplay to both the
 * application and the activity. Show and dismiss commit while allowing state loss, and a dialog
 * that is recreated or loses its view is dismissed.
 */
package com.selvovel.healthlittle.base

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.utils.DisplayUtil
import com.selvovel.healthlittle.utils.NetworkUtil

open class BaseNewDialogFragment : DialogFragment() {

    /**
     * Runs before super, so the display settings are reapplied before the framework handles the
     * new configuration.
     */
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
            // setStyle must run before the dialog is created, so it is called here; if it fails,
            // the default style stays.
            setStyle(STYLE_NORMAL, R.style.dialog_style1)
        } catch (e: Exception) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the fragment was recreated, so the restored dialog is closed
        // rather than shown again.
        if (savedInstanceState != null) {
            dismiss()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        dismiss()
    }
    override fun onStart() {
        super.onStart()
        if (activity != null) {
            getDialog()?.setCancelable(false)
            getDialog()?.setCanceledOnTouchOutside(false)
            // Returning true consumes every back-key event, so with the two calls above the user
            // cannot close the dialog.
            getDialog()?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK })
        }
    }
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }
    override fun dismiss() {
        try {
            // Every dismiss goes through this path, including the ones in onViewCreated and
            // onDestroyView.
            dismissAllowingStateLoss()
        } catch (e: Exception) {

        }
    }

    open fun showThrowableHttpDialog(exception: Throwable) {
        NetworkUtil.showMessage(exception);
    }
}
