/*
 * Builds a fixed four-option chooser dialog from the dialog_group_send layout. Call builder first,
 * because it creates the binding and the Dialog that every other method uses. Then attach handlers
 * with the setTab methods and call show. Each tab handler runs its listener and then closes the
 * dialog. The third option is removed from the layout unless the current user is a doctor.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.databinding.DialogGroupSendBinding
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.utils.UserUtil

class GroupSendDialog {
    /**
     * Assigned only in builder, so reading it or calling any setTab method before builder throws
     * an uninitialized-property exception.
     */
    lateinit var binding: DialogGroupSendBinding

    private lateinit var mDisplay: Display
    private var dialog: Dialog? = null

    fun builder(mContext: Context): GroupSendDialog {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
        binding =
            DialogGroupSendBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.dialog_group_send, null))
        binding.cancel.setOnClickListener { dismiss() }
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        // The tab is hidden with GONE, so it takes no space, and any listener later set through
        // setTab3 is never reachable.
        if (!UserUtil.isDoctor()) {
            binding.tab3.visibility = View.GONE
        }
        dialog?.setContentView(binding.root)
        // With cancelling and outside touches both disabled, the dialog closes only through the
        // cancel view, a tab click or an explicit dismiss call.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Applied after setContentView, so the width is set on the window that now holds the
        // inflated layout.
        DialogUtils.setWinWidth(dialog, 80)
        return this
    }

    /**
     * Calling this again replaces the earlier handler. The listener receives the tab view itself
     * and runs before the dialog is dismissed.
     */
    fun setTab1(listener: View.OnClickListener): GroupSendDialog {
        binding.tab1.setOnClickListener {
            listener.onClick(binding.tab1)
            dismiss()
        }
        return this
    }

    fun setTab2(listener: View.OnClickListener): GroupSendDialog {
        binding.tab2.setOnClickListener {
            listener.onClick(binding.tab2)
            dismiss()
        }
        return this
    }

    fun setTab3(listener: View.OnClickListener): GroupSendDialog {
        binding.tab3.setOnClickListener {
            listener.onClick(binding.tab3)
            dismiss()
        }
        return this
    }

    fun setTab4(listener: View.OnClickListener): GroupSendDialog {
        binding.tab4.setOnClickListener {
            listener.onClick(binding.tab4)
            dismiss()
        }
        return this
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
