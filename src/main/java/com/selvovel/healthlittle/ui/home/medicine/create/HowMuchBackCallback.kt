/*
 * Back-press callback, enabled from creation, that swallows the back key while registered.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import androidx.activity.OnBackPressedCallback

class HowMuchBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        //拦截返回键，不做任何处理
    }
}
