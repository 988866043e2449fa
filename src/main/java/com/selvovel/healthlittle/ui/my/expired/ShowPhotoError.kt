/*
 * Shows an image request error in the activity's throwable dialog; the collector argument goes
 * unused.
 */
package com.selvovel.healthlittle.ui.my.expired

import com.selvovel.healthlittle.entity.ImageEntity
import kotlinx.coroutines.flow.FlowCollector

fun showPhotoError(activity: IdentityCardExpiredActivity, collector: FlowCollector<ImageEntity>, e: Throwable) {
    activity.showThrowableHttpDialog(e)
}
