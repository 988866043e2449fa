/*
 * Takes the server's settings response and, when the success check gives 1 and the data has
 * exactly three psy_set entries plus price and popup info, fills the activity's binding and sets
 * up its click listeners. Each listener works on the same value object it was built from. After a
 * save made through activity.setServicePriceOrCount, its callback writes the new duration or popup
 * flag back into value, so later clicks read the current state instead of the first response. The
 * three setView calls put psy_set indexes 0 to 2 into the three price rows; the third row has no
 * count field. Changing the message type sends its own request and updates the label from that
 * response.
 */
package com.selvovel.healthlittle.ui.home.service.set

import androidx.lifecycle.lifecycleScope
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.dialog.BottomSelectDialog
import com.selvovel.healthlittle.dialog.dialogcustom.ServiceTimeLimitDialog
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.entity.ServerNewEntity
import com.selvovel.healthlittle.utils.GlideUtils
import com.selvovel.healthlittle.utils.isSuccess
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.library.image.ImagePreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rxhttp.RxHttp
import rxhttp.toFlow
import com.selvovel.healthlittle.entity.BaseEntity

class ImgTextOnCreateCollector(private val activity: ImgTextActivity) :
    FlowCollector<ServerNewEntity> {
    override suspend fun emit(value: ServerNewEntity) {
        // If the check gives anything other than 1, nothing is shown or bound and no tip appears.
        if (value.isSuccess() == 1) {
            // All later !! uses on psy_set, psy_price and popup_info depend on this guard. Index 0
            // is read later, and the setView calls reach index 2.
            if (value.data?.psy_set != null && value.data!!.psy_set?.size == 3
                && value.data!!.psy_price != null && value.data!!.popup_info != null
            ) {
                //服务时效显示
                activity.binding.serviceDuration.text =
                    "服务时效:" + value.data!!.psy_price!!.service_duration + "小时"
                /**
                 * 服务时效
                 */
                activity.binding.rlLong.setOnClickListener {
                    // A null or empty list of durations shows a tip and returns, so the dialog
                    // never opens with nothing to pick.
                    if (value.data!!.psy_price!!.service_duration_all == null || value.data!!
                            .psy_price!!.service_duration_all!!.size <= 0
                    ) {
                        MsgTips.showNormalTip("时效数据为空")
                        return@setOnClickListener
                    }
                    val serverTime = ServiceTimeLimitDialog()
                    // Saving a duration sends entry 0 of psy_set with its current values, the
                    // picked time and the current popup flag. Only the duration changes.
                    serverTime.builder(
                        activity, value.data!!.psy_price!!.service_duration_all!!
                    ) { time ->
                        //设置
                        activity.setServicePriceOrCount(
                            value.data!!.psy_set!![0].is_open,
                            value.data!!.psy_set!![0].psy_num_id,
                            value.data!!.psy_set!![0].price,
                            value.data!!.psy_set!![0].num,
                            0,
                            time,
                            value.data!!.popup_info!!.is_photo_popup,
                        ) {
                            // This writes back into value because the sws listener reads
                            // service_duration when it is clicked. Without it, the next popup save
                            // would send the old duration again.
                            value.data!!.psy_price!!.service_duration = time
                            activity.binding.serviceDuration.text = "服务时效:$time" + "小时"
                        }
                    }.show()
                }
                // 1
                activity.setView(
                    activity.binding.etPrice1,
                    activity.binding.etUnm1,
                    activity.binding.sw1,
                    value,
                    0
                )
                // 2
                activity.setView(
                    activity.binding.etPrice2,
                    activity.binding.etUnm2,
                    activity.binding.sw2,
                    value,
                    1
                )
                // 3
                activity.setView(
                    activity.binding.etPrice3,
                    null,
                    activity.binding.sw3,
                    value,
                    2
                )
                // Any nonzero is_photo_popup counts as on. For example, a value of 2 still shows
                // the switch checked.
                activity.binding.sws.isChecked = value.data!!.popup_info!!.is_photo_popup != 0
                activity.binding.sws.setOnClickListener {
                    val popupInfo = value.data!!.popup_info!!
                    val psySet = value.data!!.psy_set!![0]
                    val serviceDuration: String = value.data!!.psy_price!!.service_duration
                    // The switch sends the opposite of the stored flag: 0 sends 1 and any other
                    // value sends 0. Only the callback changes the local flag and the switch, so
                    // its checked state follows the stored flag.
                    if (popupInfo.is_photo_popup == 0) {
                        activity.setServicePriceOrCount(
                            psySet.is_open, psySet.psy_num_id, psySet.price, psySet.num, 0,
                            serviceDuration, 1
                        ) {

                            popupInfo.is_photo_popup = 1
                            activity.binding.sws.isChecked = popupInfo.is_photo_popup != 0
                        }
                    } else {
                        activity.setServicePriceOrCount(
                            psySet.is_open, psySet.psy_num_id, psySet.price, psySet.num, 0,
                            serviceDuration, 0
                        ) {
                            popupInfo.is_photo_popup = 0
                            activity.binding.sws.isChecked = popupInfo.is_photo_popup != 0
                        }
                    }
                }
                /**
                 * 提示图片
                 */
                val photo = value.data!!.popup_info!!.popup_exam_url
                // The preview image loads at once from popup_exam_url. Clicking it opens a full
                // preview only when the URL is not empty.
                GlideUtils.ImageLoader(activity, photo, activity.binding.iv, false)
                activity.binding.iv.setOnClickListener {
                    if (StrUtil.isEmpty(photo)) {
                        return@setOnClickListener
                    }
                    ImagePreview.getInstance().setContext(activity)
                        .setImage(photo).start()
                }

                // 设置服务内容显示
                val array = arrayListOf<String>().also {
                    it.add("仅图文")
                    it.add("语音及图文")
                }
                // message_type 1 shows the second label, and any other value, including 0, shows
                // the first.
                if (value.data!!.message_type == 1) {
                    activity.binding.type.text = array[1]
                } else {
                    activity.binding.type.text = array[0]
                }
                activity.binding.rlType.setOnClickListener {
                    BottomSelectDialog()
                        .builder(activity, array) { index ->
                            activity.lifecycleScope.launch {
                                // The chosen index is sent as the reverse code: index 0 sends type
                                // 2 and index 1 sends type 1. This matches how message_type 1 maps
                                // to label index 1 above.
                                RxHttp.postEncryptForm(Api.setMessageType)
                                    .add("type", if (index == 0) 2 else 1)
                                    .toFlow<BaseEntity>()
                                    .onStart { showBaseLoadOnStart() }
                                    .onCompletion { hideBaseLoadOnCompletion(it) }
                                    .catch {
                                        // Request errors go to the activity's error dialog, and
                                        // the label stays as it was.
                                        activity.showThrowableHttpDialog(it)
                                    }.collect {
                                        // The label changes only when the response passes the
                                        // success check, and only inside the tip's callback. A
                                        // failed response leaves it unchanged and shows no tip.
                                        if (it.isSuccess() == 1) {
                                            MsgTips.showNormalTip(it.msg) {
                                                activity.binding.type.text = array[index]
                                            }
                                        }
                                    }
                            }
                        }
                        .show()
                }
            } else {
                // Data that is present but fails the size or null guard leaves the screen unbound
                // and shows this tip.
                MsgTips.showNormalTip("返回数组大小错误")
            }
        }
    }
}
