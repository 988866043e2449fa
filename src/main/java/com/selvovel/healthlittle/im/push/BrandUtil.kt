package com.selvovel.healthlittle.im.push

import android.os.Build

/**
 * Device maker and model, from android.os.Build.
 */
object BrandUtil {

    private fun brandOrMaker(vararg names: String): Boolean =
        names.any { Build.BRAND.equals(it, true) || Build.MANUFACTURER.equals(it, true) }

    @JvmStatic
    fun isBrandXiaoMi(): Boolean = brandOrMaker("xiaomi", "redmi")

    @JvmStatic
    fun isBrandHuawei(): Boolean = brandOrMaker("huawei", "honor")

    @JvmStatic
    fun isBrandHonor(): Boolean = brandOrMaker("honor")

    @JvmStatic
    fun isBrandMeizu(): Boolean = brandOrMaker("meizu")

    @JvmStatic
    fun isBrandOppo(): Boolean = brandOrMaker("oppo", "realme", "oneplus")

    @JvmStatic
    fun isBrandVivo(): Boolean = brandOrMaker("vivo")

    @JvmStatic
    fun isBrandSamsung(): Boolean = brandOrMaker("samsung")

    @JvmStatic
    fun getBuildBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getBuildModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getBuildVersionSDKInt(): Int = Build.VERSION.SDK_INT
}
