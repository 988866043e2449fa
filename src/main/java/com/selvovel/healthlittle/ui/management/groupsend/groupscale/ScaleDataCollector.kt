/*
 * Completes the loading chain for the parsed scale response and stops unless the code check
 * returns 1. Empty data shows a tip and stops. Otherwise each measure is stamped with its category
 * name and repriced from the user's measure_json. The categories are then appended to the
 * activity's mScaleList, and the current one is shown.
 */
package com.selvovel.healthlittle.ui.management.groupsend.groupscale

import utils.ResponseUtils
import utils.StringUtils
import com.google.gson.Gson
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.Defaultscale
import com.selvovel.healthlittle.entity.UserEntity
import kotlinx.coroutines.flow.FlowCollector

class ScaleDataCollector(
  private val entity: UserEntity,
  private val activity: GroupSendScaleActivity
) : FlowCollector<Defaultscale> {
  override suspend fun emit(value: Defaultscale) {
    applyScaleData(value)
  }

  suspend fun applyScaleData(defaultscale: Defaultscale) {
    if (ResponseUtils.checkCode(defaultscale) != 1) return

    val data = defaultscale.data
    if (data == null || data.size == 0) {
      MsgTips.showTips("获取数据失败")
      return
    }
    // measure_json maps measure_id to a price string; for example {"12":"30"} sets price 30 on
    // every measure with id 12, in any category.
    if (!StringUtils.isEmpty(entity.data.measure_json)) {
      val jsonMap = Gson().fromJson(
        entity.data.measure_json,
        Map::class.java
      ) as Map<String, String>
      for (i in defaultscale.data.indices) {
        if (defaultscale.data[i].measure == null) continue
        for (j in defaultscale.data[i].measure.indices) {
          defaultscale.data[i].measure[j].category_name =
            defaultscale.data[i].category_name
          // A value that fails toInt leaves that measure's server price in place, and the loop
          // moves on.
          try {
            if (!StringUtils.isEmpty(defaultscale.data[i].measure[j].measure_id) &&
              jsonMap.containsKey(defaultscale.data[i].measure[j].measure_id)
            ) {
              defaultscale.data[i].measure[j].price =
                jsonMap.getValue(defaultscale.data[i].measure[j].measure_id).toInt()
            }
          } catch (e: Exception) {
          }
        }
      }
    } else {
      for (i in defaultscale.data.indices) {
        if (defaultscale.data[i].measure == null) continue
        for (j in defaultscale.data[i].measure.indices) {
          defaultscale.data[i].measure[j].category_name =
            defaultscale.data[i].category_name
        }
      }
    }
    // The categories are appended rather than replacing the list, and they are shown only after
    // every price has been set.
    activity.mScaleList.addAll(data)
    activity.setGaugeData(activity.mScaleList[activity.currentIndex].measure)
  }
}
