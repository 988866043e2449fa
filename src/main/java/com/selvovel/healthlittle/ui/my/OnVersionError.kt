/*
 * Reports a failed VersionEntity request by passing the throwable to MyFragment's HTTP error
 * dialog.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.entity.VersionEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun MyFragment.onVersionError(versionEntityFlowCollector: FlowCollector<VersionEntity>, e: Throwable) {
    this.showThrowableHttpDialog(e)
}
