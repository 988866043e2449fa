/*
 * Turns the version check's verdict into UI on MyFragment. When an update is available, it reveals
 * the tvIsneedShow view and opens the install dialog; otherwise it shows a plain tip.
 */
package com.selvovel.healthlittle.ui.my

import android.view.View
import com.selvovel.healthlittle.dialog.InstallApkDialogFragment
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.Version
import com.selvovel.healthlittle.utils.InstallApkUtils

class VersionResultListener(val fragment: MyFragment) : InstallApkUtils.VersionResult {
    override fun onUpdate(version: Version) {
        fragment.binding.tvIsneedShow.setVisibility(View.VISIBLE)
        // The dialog is built on the child fragment manager. Its first lambda does nothing, and
        // its second calls fragment.addDevice().
        InstallApkDialogFragment(version,{},{fragment.addDevice()}).build(fragment.childFragmentManager)
    }

    override fun onTips(tip: String) {
        MsgTips.showNormalTip(tip)
    }
}
