/*
 * Function object that dismisses the shared LoadingDialog when invoked.
 */
package com.selvovel.healthlittle.ui.home.personalcenter

import widget.LoadingDialog

object HideLoadingAction : () -> Unit {
    override fun invoke() {
        LoadingDialog.dismiss()
    }
}
