/*
 * Reports device facts. getAndroidId reads ANDROID_ID and keeps it in a process-wide cache.
 * getAppInfo fills a BuildInfo with a brand label, the model, an Android release name derived from
 * the SDK level, and fixed app version values.
 */
package com.selvovel.healthlittle.utils

import android.content.Context
import android.provider.Settings

import com.selvovel.healthlittle.entity.BuildInfo
import com.selvovel.healthlittle.im.push.BrandUtil

object AppUtil {

    /** 进程内缓存 */
    private var cachedAndroidId: String? = null

    /**
     * 获取 ANDROID_ID。
     *
     * @param context 应用上下文
     * @return ANDROID_ID 字符串；读取失败时返回空字符串
     */
    fun getAndroidId(context: Context): String {
        cachedAndroidId?.let { if (it.isNotBlank()) return it }
        val appContext = context.applicationContext
        val id = try {
            Settings.Secure.getString(
                appContext.contentResolver,
                Settings.Secure.ANDROID_ID
            )?.trim().orEmpty()
        } catch (_: Exception) {
            ""
        }
        cachedAndroidId = id
        return id
    }

    fun getAppInfo(): BuildInfo {
        val mBuildInfo: BuildInfo = BuildInfo()
        // Any exception stops filling at that point, and the partly filled BuildInfo is still
        // returned.
        try {
            // Checks run in order and the first match wins; a device for which both isBrandHonor
            // and isBrandHuawei are true is labelled "honor".
            if (BrandUtil.isBrandXiaoMi()) {//小米
                mBuildInfo.pinPai = "xiaomi";
            } else if (BrandUtil.isBrandHonor()) {//荣耀
                mBuildInfo.pinPai = "honor";
            } else if (BrandUtil.isBrandHuawei()) {//华为
                mBuildInfo.pinPai = "huawei";
            } else if (BrandUtil.isBrandMeizu()) {//魅族
                mBuildInfo.pinPai = "meizu";
            } else if (BrandUtil.isBrandVivo()) {//vivo
                mBuildInfo.pinPai = "vivo";
            } else if (BrandUtil.isBrandOppo()) {//oppo
                mBuildInfo.pinPai = "oppo";
            } else if (BrandUtil.isBrandSamsung()) {//三星
                mBuildInfo.pinPai = "samsung";
            } else {
                // Brands not matched above keep the raw build brand, passed through StrUtil.toStr.
                mBuildInfo.pinPai = StrUtil.toStr(BrandUtil.getBuildBrand());
            }
            mBuildInfo.jiXingBianMa = BrandUtil.getBuildModel();
            // Each listed SDK level maps to one release name, e.g. 33 gives "Android 13.0"; any
            // level not listed takes the else label.
            when (BrandUtil.getBuildVersionSDKInt()) {
                23 -> {
                    mBuildInfo.jiTongBanBen = "Android 6.0";
                }

                24 -> {
                    mBuildInfo.jiTongBanBen = "Android 7.0";
                }

                25 -> {
                    mBuildInfo.jiTongBanBen = "Android 7.1";
                }

                26 -> {
                    mBuildInfo.jiTongBanBen = "Android 8.0";
                }

                27 -> {
                    mBuildInfo.jiTongBanBen = "Android 8.1";
                }

                28 -> {
                    mBuildInfo.jiTongBanBen = "Android 9.0";
                }

                29 -> {
                    mBuildInfo.jiTongBanBen = "Android 10.0";
                }

                30 -> {
                    mBuildInfo.jiTongBanBen = "Android 11.0";
                }

                31 -> {
                    mBuildInfo.jiTongBanBen = "Android 12.0";
                }

                32 -> {
                    mBuildInfo.jiTongBanBen = "Android 12l";
                }

                33 -> {
                    mBuildInfo.jiTongBanBen = "Android 13.0";
                }

                34 -> {
                    mBuildInfo.jiTongBanBen = "Android 14.0";
                }

                35 -> {
                    mBuildInfo.jiTongBanBen = "Android 15.0";
                }

                36 -> {
                    mBuildInfo.jiTongBanBen = "Android 16.0";
                }

                else -> {
                    mBuildInfo.jiTongBanBen = "Android 17+";
                }
            }
            // Both version values are fixed here rather than read from the installed package.
            mBuildInfo.AppBanBen = 218;
            mBuildInfo.APPBianHao = "8.6.5";
        } catch (_: Exception) {
        }
        return mBuildInfo
    }
}
