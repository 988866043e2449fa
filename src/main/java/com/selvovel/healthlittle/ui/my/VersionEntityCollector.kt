/*
 * Passes each emitted VersionEntity to InstallApkUtils.checkApkResults, creating a new
 * VersionResultListener bound to the same fragment for each value.
 */
package com.selvovel.healthlittle.ui.my

import com.selvovel.healthlittle.entity.VersionEntity
import com.selvovel.healthlittle.utils.InstallApkUtils
import kotlinx.coroutines.flow.FlowCollector

class VersionEntityCollector(val fragment: MyFragment) : FlowCollector<VersionEntity> {
    override suspend fun emit(value: VersionEntity) {
        InstallApkUtils.checkApkResults(value,VersionResultListener(fragment))
    }
}
