/*
 * Fills a dialog with a reminder's title and SMS text and waits for confirmation. build shows it
 * once per manager. onCreateView copies data into the views and wires the buttons. The confirm tap
 * calls back with no arguments and then closes, so the caller must already hold whatever it needs
 * to send.
 */
package com.selvovel.healthlittle.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selvovel.healthlittle.base.BaseDialogFragment
import com.selvovel.healthlittle.databinding.DialogManagementTipBinding
import com.selvovel.healthlittle.entity.RemindTextDataEntity
import com.selvovel.healthlittle.utils.ClickUtil

/**
 * Preview of a reminder SMS. The text is the server's (only its smsCode is sent back), so it is
 * shown read-only; btn_pos runs back, del closes.
 */
class ManagementTipDialogFragment(
    private var data: RemindTextDataEntity.DataBean = RemindTextDataEntity.DataBean(),
    private var back: () -> Unit = {},
) : BaseDialogFragment() {
    // Skips show when no manager is given or the dialog is already visible, and returns this so
    // calls can chain.
    fun build(manager: FragmentManager?): ManagementTipDialogFragment {
        if (manager != null) {
            if (dialog == null || !dialog!!.isShowing) {
                this.show(manager, "ManagementTipDialogFragment")
            }
        }
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogManagementTipBinding.inflate(inflater, container, false)
        binding.title.text = data.title
        binding.content.setText(data.smsContent)
        // Focus is turned off so the text can't be edited in place.
        binding.content.isFocusable = false
        binding.del.setOnClickListener { dismiss() }
        binding.btnPos.setOnClickListener {
            // A tap rejected by ClickUtil.fast() leaves the dialog open and does not call back.
            if (!ClickUtil.fast()) return@setOnClickListener
            back.invoke()
            dismiss()
        }
        return binding.root
    }
}
