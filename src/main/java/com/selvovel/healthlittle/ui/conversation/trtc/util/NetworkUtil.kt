/*
 * Turns TRTC network-quality reports into rate-limited toast warnings. networkState checks the
 * local quality first and, only if that is not low, the first remote entry. Each side keeps its
 * own last-warning time in this singleton, so a warning for one side never delays a warning for
 * the other.
 */
package com.selvovel.healthlittle.ui.conversation.trtc.util

import com.selvovel.healthlittle.dialog.utils.ToastUtil
import com.tencent.trtc.TRTCCloudDef

object NetworkUtil {
    /**
     * 上次紧张网络提醒的时间
     */
    private var mSelfLowQualityTime: Long = 0 //自己网络太差提醒的时刻
    private var mOtherPartyLowQualityTime: Long = 0 //对方网络太差提醒的时刻

    /**
     * 网络状态
     */
    fun networkState(
        quality: TRTCCloudDef.TRTCQuality?,
        arrayList: ArrayList<TRTCCloudDef.TRTCQuality>
    ) {
        // A low local reading returns early, so remote quality is not checked on that call.
        if (isLowQuality(quality)) {
            updateLowQualityTip(true)
            return
        }
        // Only the first remote entry is examined; an empty list skips the remote check.
        if (arrayList.isNotEmpty()) {
            val value = arrayList[0]
            if (isLowQuality(value)) {
                updateLowQualityTip(false)
            }
        }
    }

    /**
     * 为了不频繁提示 5秒内只提示一次
     */
    private fun updateLowQualityTip(isSelf: Boolean) {
        val curTime = System.currentTimeMillis()
        if (isSelf) {
            // Example: after a toast at t=0, calls at t=4000 and t=5000 are suppressed because the
            // gap must exceed 5000 ms, and t=5001 shows it again. Because the timestamps start at
            // 0, the first warning for each side always shows.
            if (curTime - mSelfLowQualityTime > 5 * 1000) {
                mSelfLowQualityTime = curTime
                //展示自己的网络状况不好
                ToastUtil.toastShortMessage("当前网络较差")
            }
        } else {
            if (curTime - mOtherPartyLowQualityTime > 5 * 1000) {
                mOtherPartyLowQualityTime = curTime
                //展示对方网络不好
                ToastUtil.toastShortMessage("对方网络不佳")
            }

        }
    }

    private fun isLowQuality(qualityInfo: TRTCCloudDef.TRTCQuality?): Boolean {
        if (qualityInfo == null) {
            return false
        }
        // A null report counts as not low; only quality values 5 and 6 trigger a warning.
        return qualityInfo.quality == 5
                || qualityInfo.quality == 6
    }
}
