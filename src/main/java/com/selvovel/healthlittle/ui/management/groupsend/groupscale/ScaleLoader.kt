/*
 * Handles the user-info response. If the code check passes, it stores the user data in User and
 * loads the scale categories, giving the same UserEntity to ScaleDataCollector so its measure_json
 * can set prices. It runs inside the caller's collect, which keeps the loading dialog up until
 * this finishes.
 */
package com.selvovel.healthlittle.ui.management.groupsend.groupscale

import utils.ResponseUtils
import com.selvovel.healthlittle.entity.User
import com.selvovel.healthlittle.entity.UserEntity
import api.ApiUrlConfig
import loading.LoadingDialogHelper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import rxhttp.toFlow
import rxhttp.wrapper.param.n_2
import rxhttp.wrapper.parse.Parser
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import com.selvovel.healthlittle.entity.Defaultscale

class ScaleLoader(private val activity: GroupSendScaleActivity) : FlowCollector<UserEntity> {

  override suspend fun emit(value: UserEntity) {
    loadScales(value)
  }

  @OptIn(ExperimentalStdlibApi::class)
  suspend fun loadScales(entity: UserEntity) {
    if (ResponseUtils.checkCode(entity) != 1) return

    User.getInstance().setUser(entity.data)
    val request = n_2.j.c(ApiUrlConfig.defaultScaleUrl()).u("type", "2")
    val parser: Parser<Defaultscale> = rxhttp.wrapper.parse.SmartParser.wrap(typeOf<Defaultscale>().javaType)
    // Errors from this request go to the activity's error dialog, and then nothing is collected.
    request.toFlow(parser)
      .onStart { LoadingDialogHelper.show() }
      .catch { activity.showThrowableHttpDialog(it) }
      .collect(ScaleDataCollector(entity, activity))
  }
}
