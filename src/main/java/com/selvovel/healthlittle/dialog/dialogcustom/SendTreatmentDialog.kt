/*
 * Builds a modal dialog in which the user picks a treatment service, a duration option and a start
 * and end time for a given day, and then publishes schedule slots. `builder` inflates the layout,
 * wires the cancel and send buttons and immediately calls `getData`. `getData` fills the defaults
 * from the first service, stores its id and duration in `type` and `timeLength`, and attaches the
 * picker listeners. Every picker change calls `create` with send "0" to refresh the slot count.
 * The send button calls `create` with send "1" to publish. The context passed in must be an
 * Activity that is also a LifecycleOwner, because both casts are made on it.
 */
package com.selvovel.healthlittle.dialog.dialogcustom

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Display
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import com.selvovel.healthlittle.R
import com.selvovel.healthlittle.app.Api
import com.selvovel.healthlittle.databinding.DialogSendTreatmentBinding
import com.selvovel.healthlittle.dialog.apploading.Loading
import com.selvovel.healthlittle.dialog.msg.MsgTips
import com.selvovel.healthlittle.dialog.utils.DialogUtils
import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.selvovel.healthlittle.entity.CoServiceListEntity
import com.selvovel.healthlittle.entity.SendTreatmentStateEntity
import com.selvovel.healthlittle.interfaces.TipCallBack
import com.selvovel.healthlittle.utils.ArmsUtils
import com.selvovel.healthlittle.utils.ClickUtil
import com.selvovel.healthlittle.utils.ColorUtil
import com.selvovel.healthlittle.utils.DateTimeUtil
import com.selvovel.healthlittle.utils.NetworkUtil
import com.selvovel.healthlittle.utils.StrUtil
import com.selvovel.library.picker.picker.AddressPicker
import com.rxjava.rxlife.RxLife
import rxhttp.RxHttp

/**
 * Holds the dialog, its view binding and the current selection; `builder` must run before `show`,
 * `dismiss` or `create`, since `binding` is lateinit.
 */
class SendTreatmentDialog {

    /**
     * Set in `builder` and later cast to LifecycleOwner for RxLife and to Activity for the child
     * pickers.
     */
    private var mContext: Context? = null
    private var dialog: Dialog? = null
    private lateinit var mDisplay: Display
    /**
     * Public so callers can read views, but it is only assigned inside `builder`.
     */
    lateinit var binding: DialogSendTreatmentBinding
    /**
     * `onEnd` is invoked only after a successful publish (send "1") and the user closing the
     * result tip.
     */
    var callBack: TipCallBack? = null

    /**
     * Service id of the selected service, copied from `service_list[i].id`. It stays empty until
     * `getData` succeeds, so `create` does nothing before then.
     */
    private var type: String = ""
    /**
     * Duration of the selected option, as `time_num` turned into a string. It must be non-empty
     * for `create` to send a request.
     */
    private var timeLength: String = ""

    /**
     * Returns `this` so a caller can chain `.show()`. The network load starts here, before the
     * dialog is shown. `currentYearMmDd` is used both as the day for the list request and as the
     * date prefix for the start and end timestamps.
     */
    @SuppressLint("InflateParams")
    fun builder(
        mContext: Context,
        currentYearMmDd: String,
        fsjg: String,
        callBack: TipCallBack
    ): SendTreatmentDialog {
        // 获取Dialog布局
        this.mContext = mContext
        // Kept in a field because the success path of `create` calls it after a publish.
        this.callBack = callBack
        //获取窗口管理器
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        //获取屏幕的宽高
        mDisplay = windowManager.defaultDisplay

        //获取布局
        binding = DialogSendTreatmentBinding.bind(
            LayoutInflater.from(mContext).inflate(R.layout.dialog_send_treatment, null)
        )

        //定义Dialog布局和参数
        dialog = Dialog(mContext, R.style.Common_AlertDialogStyle)
        // Uses `!!` because the dialog was assigned on the line above.
        dialog!!.setContentView(binding.root)
        // The dialog cannot be closed by back or outside taps, so the cancel button and a
        // successful publish are the only ways it is dismissed here.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        //调整dialog背景大小
        DialogUtils.setWinWidth(dialog, 17)


        binding.cancle.setOnClickListener {
            // `ClickUtil.fast()` returning false means the click is ignored, which guards against
            // repeated taps.
            if (!ClickUtil.fast()) return@setOnClickListener
            dismiss()
        }

        // The send button passes send "1", which means a real publish rather than the count
        // preview used by the pickers.
        binding.send.setOnClickListener {
            create(currentYearMmDd, fsjg, "1")
        }

        // Fills the view and the `type` and `timeLength` state. Until this request returns, the
        // time fields are empty and `create` silently does nothing.
        getData(currentYearMmDd, fsjg)

        return this
    }


    // 创建档期
    fun create(currentYearMmDd: String, fsjg: String, send: String) {
        // Reads the times shown in the view, so `create` always uses whatever the pickers or
        // `getData` last wrote, not values passed in.
        val startTime1 = binding.startTime1.text.toString()
        val endTime1 = binding.endTime1.text.toString()
        // If any of the four values is empty, no request is made and no message is shown. This is
        // what happens before `getData` has loaded.
        if (!StrUtil.isEmpty(startTime1) && !StrUtil.isEmpty(endTime1) && !StrUtil.isEmpty(type) && !StrUtil.isEmpty(
                timeLength
            )
        ) {
            // Each time is sent as a timestamp built from the day and the "HH:mm" text, for
            // example "$currentYearMmDd 09:30". `fsjg` and `send` are passed through as given.
            RxHttp.postEncryptForm(Api.createCoSchedule)
                .add(
                    "start_time", DateTimeUtil.get10TimeStamp2(
                        "$currentYearMmDd $startTime1"
                    )
                )
                .add(
                    "end_time", DateTimeUtil.get10TimeStamp2(
                        "$currentYearMmDd $endTime1"
                    )
                )
                .add("type", type)
                .add("timeLength", timeLength)
                .add("fsjg", fsjg)
                .add("send", send)
                .toObservable(SendTreatmentStateEntity::class.java)
                .doOnSubscribe { Loading.showLoad() }
                .doFinally { Loading.hideLoad() }
                .to(RxLife.toMain(mContext as LifecycleOwner))
                .subscribe({ t ->
                    if (t == null || t.code != 1) {
                        // A null response or any code other than 1 only shows the server message,
                        // which may be null, and leaves the view unchanged.
                        ToastUtil.toastCenterMessage(t?.msg)
                        return@subscribe
                    }
                    // For send "1", success shows the server message and, once that tip is closed,
                    // notifies the caller and closes this dialog.
                    if (send == "1") {
                        MsgTips.showNormalTip(t.msg) {
                            callBack?.onEnd()
                            dismiss()
                        }
                    } else {
                        // For a preview, the returned `data` is the slot count. Empty data is
                        // normalised to "0" so the label reads "0个" and the no-slot hint appears.
                        if (StrUtil.isEmpty(t.data)) t.data = "0"
                        binding.sendNum.text = "发布档期： ${t.data}个"
                        // Compares the string, so only an exact "0" shows the hint; any other
                        // value clears it.
                        if (t.data == "0") {
                            binding.tvNoNum.text = "当前没有可用档期"
                        } else {
                            binding.tvNoNum.text = ""
                        }
                    }
                }, { throwable: Throwable -> NetworkUtil.showMessage(throwable) })
        }
    }

    /**
     * Returns true only when time1 is strictly earlier than time2. The method strips the colons
     * and compares the results as integers, for example "09:30" becomes 930 and "10:00" becomes
     * 1000, so the result is true. Equal times give false, and text that is not numeric after
     * stripping throws NumberFormatException.
     */
    fun timeEquals(time1: String, time2: String): Boolean {
        return time1.replace(":", "").trim { it <= ' ' }.toInt() < time2.replace(
            ":",
            ""
        ).trim { it <= ' ' }.toInt()
    }

    // 展示
    fun show() {
        // Does nothing if `builder` has not created the dialog.
        dialog?.show()
    }

    // 退出
    fun dismiss() {
        // Safe to call more than once. It is used by cancel and after a publish.
        dialog?.dismiss()
    }

    /**
     * Loads the service list for `day` and sets up all selection behaviour. Every listener below
     * captures this response `t`, so later picks index into the same list without refetching.
     */
    private fun getData(day: String, fsjg: String) {
        // Loading is shown on subscribe and hidden in `doFinally`. RxLife delivers results on the
        // main thread and tied to the lifecycle of `mContext`.
        RxHttp.postEncryptForm(Api.coServiceList)
            .add("fsjg", fsjg)
            .add("dayTimeNum", day)
            .toObservable(CoServiceListEntity::class.java)
            .doOnSubscribe { Loading.showLoad() }
            .doFinally { Loading.hideLoad() }
            .to(RxLife.toMain(mContext as LifecycleOwner))
            .subscribe({ t ->
                if (t == null || t.code != 1 || t.data == null || t.data.service_list == null || t.data.service_list.size == 0 || t.data.service_list[0].list == null || t.data.service_list[0].list.size == 0) {
                    // The request is rejected unless there is at least one service and the first
                    // service has at least one duration option. On rejection the method only shows
                    // a toast, so no click listeners are attached and the view stays empty.
                    ToastUtil.toastCenterMessage(t?.msg)
                    return@subscribe
                }
                // The server provides the initial start and end times, both as time text and as
                // day text. `create` later reads `startTime1` and `endTime1`.
                binding.startTime1.text = t.data.start_time_str
                binding.startTime2.text = t.data.start_day_str
                binding.endTime1.text = t.data.end_time_str
                binding.endTime2.text = t.data.end_day_str
                binding.tv1.text = t.data.service_list[0].name
                binding.tv2.text = t.data.service_list[0].list[0].time_str
                binding.sendNum.text = "发布档期： ${t.data.send_num}个"
                // The default selection is the first service and its first option. This makes
                // `type` and `timeLength` non-empty, so `create` can run from now on.
                type = t.data.service_list[0].id
                timeLength = t.data.service_list[0].list[0].time_num.toString()
                // Here `send_num` is a number, unlike the string `data` handled in `create`.
                if (t.data.send_num == 0) {
                    binding.tvNoNum.text = "当前没有可用档期"
                } else {
                    binding.tvNoNum.text = ""
                }

                // Opens a four-tab chooser of services. Tabs with no service get an empty name.
                binding.rl1.setOnClickListener {
                    if (!ClickUtil.fast()) return@setOnClickListener
                    val name1 = t.data.service_list[0].name
                    // Tabs 2 to 4 get a name only when the list is long enough. For a list of 2
                    // services, `name3` and `name4` are both empty.
                    val name2 = if (t.data.service_list.size > 1) {
                        t.data.service_list[1].name
                    } else {
                        ""
                    }

                    val name3 = if (t.data.service_list.size > 2) {
                        t.data.service_list[2].name
                    } else {
                        ""
                    }

                    val name4 = if (t.data.service_list.size > 3) {
                        t.data.service_list[3].name
                    } else {
                        ""
                    }
                    // Each tab selects its service and that service's first option, stores the id
                    // and duration, then previews the slot count with send "0".
                    GroupTreatmentDialog()
                        .builder(mContext as Activity, name1, name2, name3, name4)
                        .setTab1 {
                            if (!ClickUtil.fast()) return@setTab1
                            binding.tv1.text = name1
                            binding.tv2.text = t.data.service_list[0].list[0].time_str
                            timeLength = t.data.service_list[0].list[0].time_num.toString()
                            type = t.data.service_list[0].id
                            create(day, fsjg, "0")
                        }
                        .setTab2 {
                            if (!ClickUtil.fast()) return@setTab2
                            // A service without options is ignored, leaving the previous selection
                            // in place.
                            if (t.data.service_list[1].list == null || t.data.service_list[1].list.size == 0) return@setTab2
                            binding.tv1.text = name2
                            binding.tv2.text = t.data.service_list[1].list[0].time_str
                            timeLength = t.data.service_list[1].list[0].time_num.toString()
                            type = t.data.service_list[1].id
                            create(day, fsjg, "0")
                        }
                        .setTab3 {
                            if (!ClickUtil.fast()) return@setTab3
                            if (t.data.service_list[2].list == null || t.data.service_list[2].list.size == 0) return@setTab3
                            binding.tv1.text = name3
                            binding.tv2.text = t.data.service_list[2].list[0].time_str
                            timeLength = t.data.service_list[2].list[0].time_num.toString()
                            type = t.data.service_list[2].id
                            create(day, fsjg, "0")
                        }
                        .setTab4 {
                            if (!ClickUtil.fast()) return@setTab4
                            if (t.data.service_list[3].list == null || t.data.service_list[3].list.size == 0) return@setTab4
                            binding.tv1.text = name4
                            binding.tv2.text = t.data.service_list[3].list[0].time_str
                            timeLength = t.data.service_list[3].list[0].time_num.toString()
                            type = t.data.service_list[3].id
                            create(day, fsjg, "0")
                        }
                        .show()
                }

                // Opens a chooser of duration options for the service currently named in `tv1`.
                binding.rl3.setOnClickListener {
                    if (!ClickUtil.fast()) return@setOnClickListener
                    // The service is found by its displayed name, so the text of `tv1` must match
                    // a `name` in the response.
                    val selectText = binding.tv1.text.toString()
                    if (StrUtil.isEmpty(selectText)) {
                        ToastUtil.toastCenterMessage("请选择治疗项目")
                        return@setOnClickListener
                    }

                    var name1 = ""
                    var name2 = ""
                    var name3 = ""
                    var name4 = ""
                    var position = -1

                    // Scans every service. If two services share the name, the last match wins,
                    // because `position` and the names are overwritten.
                    t.data.service_list.indices.forEach {
                        if (selectText == t.data.service_list[it].name) {
                            position = it
                            // Up to four options are shown. A service with 2 options fills `name1`
                            // and `name2` and leaves the others empty.
                            name1 = t.data.service_list[it].list[0].time_str

                            if (t.data.service_list[it].list.size > 1) {
                                name2 = t.data.service_list[it].list[1].time_str
                            }

                            if (t.data.service_list[it].list.size > 2) {
                                name3 = t.data.service_list[it].list[2].time_str
                            }

                            if (t.data.service_list[it].list.size > 3) {
                                name4 = t.data.service_list[it].list[3].time_str
                            }
                        }
                    }

                    // No service has that name, so nothing opens.
                    if (position == -1) {
                        return@setOnClickListener
                    }

                    // Each tab changes only `timeLength` and `tv2`; `type` stays the service at
                    // `position`. It then previews the count again.
                    GroupTreatmentDialog()
                        .builder(mContext as Activity, name1, name2, name3, name4)
                        .setTab1 {
                            if (!ClickUtil.fast()) return@setTab1
                            binding.tv2.text = name1
                            timeLength =
                                t.data.service_list[position].list[0].time_num.toString()
                            create(day, fsjg, "0")
                        }
                        .setTab2 {
                            if (!ClickUtil.fast()) return@setTab2
                            binding.tv2.text = name2
                            timeLength =
                                t.data.service_list[position].list[1].time_num.toString()
                            create(day, fsjg, "0")
                        }
                        .setTab3 {
                            if (!ClickUtil.fast()) return@setTab3
                            binding.tv2.text = name3
                            timeLength =
                                t.data.service_list[position].list[2].time_num.toString()
                            create(day, fsjg, "0")
                        }
                        .setTab4 {
                            if (!ClickUtil.fast()) return@setTab4
                            binding.tv2.text = name4
                            timeLength =
                                t.data.service_list[position].list[3].time_num.toString()
                            create(day, fsjg, "0")
                        }
                        .show()
                }

                // Picks the start time with an AddressPicker whose columns are built by
                // `ArmsUtils.getTreatmentStartTime` from the server's min and max hour and minute.
                binding.rlTime1.setOnClickListener {
                    try {
                        // Construction and setup are wrapped in try, so any exception is shown as
                        // a long toast instead of crashing.
                        val aap = AddressPicker(
                            mContext as Activity,
                            ArmsUtils.getTreatmentStartTime(
                                t.data.min_hour, t.data.min_minute,
                                t.data.max_hour, t.data.max_minute
                            )
                        )
                        aap.hideCounty = false
                        aap.setLineSpaceMultiplier(3f)
                        aap.setOffset(3)
                        val attributes = aap.window.attributes
                        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                        aap.window.attributes = attributes
                        aap.titleText = "选择开始时间"
                        aap.setTitleTextColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.black
                            )
                        )
                        aap.dividerColor = ColorUtil.getColor(
                            mContext as Activity,
                            R.color.c_cecece
                        )
                        aap.setSubmitTextColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.blue
                            )
                        )
                        aap.submitTextSize = 15
                        aap.cancelTextSize = 15
                        aap.titleTextSize = 15
                        aap.setCancelTextColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.c_cecece
                            )
                        )
                        aap.setTopLineColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.c_cecece
                            )
                        )
                        aap.setTextColor(-0x1000000)
                        aap.setShadowColor(-0x1, 60)
                        // The weight of the third column is 0.0f, so only the first two columns
                        // take space.
                        aap.setColumnWeight(0.5f, 0.5f, 0.0f)
                        // The picked value is formed as the first column's `areaId`, a colon and
                        // the second column's `areaId`, giving the "HH:mm"-style text that
                        // `timeEquals` and `create` read.
                        aap.setOnAddressPickListener { province, city, county ->
                            val timeStr = "${province.areaId}:${city.areaId}"
                            val end = binding.endTime1.text.toString()
                            // The pick is dropped silently if there is no end time to compare
                            // against.
                            if (StrUtil.isEmpty(end)) {
                                return@setOnAddressPickListener
                            }
                            // The new start must be strictly earlier than the current end. For
                            // example, 10:00 against an end of 10:00 is rejected.
                            if (!timeEquals(timeStr, end)) {
                                ToastUtil.toastCenterMessage("开始时间不能小于结束时间")
                                return@setOnAddressPickListener
                            }
                            binding.startTime1.text = timeStr
                            // The start is written before `create` because `create` reads the time
                            // from the view.
                            create(day, fsjg, "0")
                        }
                        aap.show()
                    } catch (e: Exception) {
                        ToastUtil.toastLongMessage(e.toString())
                    }
                }

                // Mirrors the start picker, but writes `endTime1` and is titled for the end time.
                binding.rlTime2.setOnClickListener {
                    try {
                        val aap = AddressPicker(
                            mContext as Activity,
                            ArmsUtils.getTreatmentStartTime(
                                t.data.min_hour, t.data.min_minute,
                                t.data.max_hour, t.data.max_minute
                            )
                        )
                        aap.hideCounty = false
                        aap.setLineSpaceMultiplier(3f)
                        aap.setOffset(3)
                        val attributes = aap.window.attributes
                        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                        aap.window.attributes = attributes
                        aap.titleText = "选择结束时间"
                        aap.setTitleTextColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.black
                            )
                        )
                        aap.dividerColor = ColorUtil.getColor(
                            mContext as Activity,
                            R.color.c_cecece
                        )
                        aap.setSubmitTextColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.blue
                            )
                        )
                        aap.submitTextSize = 15
                        aap.cancelTextSize = 15
                        aap.titleTextSize = 15
                        aap.setCancelTextColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.c_cecece
                            )
                        )
                        aap.setTopLineColor(
                            ColorUtil.getColor(
                                mContext as Activity,
                                R.color.c_cecece
                            )
                        )
                        aap.setTextColor(-0x1000000)
                        aap.setShadowColor(-0x1, 60)
                        aap.setColumnWeight(0.5f, 0.5f, 0.0f)
                        aap.setOnAddressPickListener { province, city, county ->
                            val timeStr = "${province.areaId}:${city.areaId}"
                            val start = binding.startTime1.text.toString()
                            if (StrUtil.isEmpty(start)) {
                                return@setOnAddressPickListener
                            }
                            // Here the existing start is the first argument, so the new end must
                            // be strictly later. For example, a start of 09:00 and an end of 08:30
                            // gives 900 < 830, which is false, so the end is rejected.
                            if (!timeEquals(start, timeStr)) {
                                ToastUtil.toastCenterMessage("开始时间不能大小结束时间")
                                return@setOnAddressPickListener
                            }
                            // The view is updated first so that the following preview uses the new
                            // end time.
                            binding.endTime1.text = timeStr
                            create(day, fsjg, "0")
                        }
                        aap.show()
                    } catch (e: Exception) {
                        // Errors from building or showing the end picker are surfaced as a long
                        // toast with the exception text.
                        ToastUtil.toastLongMessage(e.toString())
                    }
                }
            }, { throwable: Throwable ->
                NetworkUtil.showMessage(
                    throwable
                )
            })
    }
}
