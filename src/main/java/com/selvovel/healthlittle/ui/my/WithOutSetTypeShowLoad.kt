/*
 * Counterpart of withOutSetTypeHideLoad; shows the global Loading indicator.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.dialog.apploading.Loading

suspend fun MyFragment.withOutSetTypeShowLoad() {
    Loading.showLoad()
}
