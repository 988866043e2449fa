package com.selvovel.healthlittle.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.selvovel.healthlittle.dialog.utils.ToastUtil;
import com.selvovel.healthlittle.entity.BuildInfo;
import com.selvovel.healthlittle.push.BrandUtil;

public class AppUtils {
    public static String getID(Context context) {
        String mechineID = "";
        try {
            // Returns "" if the lookup throws.
            mechineID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {

        }
        return mechineID;
    }

    public static BuildInfo getAppInfo(Context context) {
        BuildInfo obj = new BuildInfo();
        // Brand checks run in order and the first match wins, so a device that passes several
        // checks gets the earliest name. Unmatched devices fall back to the raw build brand, with
        // blank values turned into "".
        try {
            /*手机品牌*/
            if (BrandUtil.isBrandXiaoMi())
                obj.pinPai = "xiaomi";
            else if (BrandUtil.isBrandHonor())
                obj.pinPai = "honor";
            else if (BrandUtil.isBrandHuawei())
                obj.pinPai = "huawei";
            else if (BrandUtil.isBrandMeizu())
                obj.pinPai = "meizu";
            else if (BrandUtil.isBrandVivo())
                obj.pinPai = "vivo";
            else if (BrandUtil.isBrandOppo())
                obj.pinPai = "oppo";
            else if (BrandUtil.isBrandSamsung())
                obj.pinPai = "samsung";
            else obj.pinPai = AbStrUtil.checkEmptyStr(BrandUtil.getBuildBrand());
            /*手机品类*/
            obj.jiXingBianMa = BrandUtil.getBuildModel();
            /*手机系统版本*/
            int systemVersion = BrandUtil.getBuildVersionSDKInt();
            // SDK levels 23 to 34 map to release labels, so 28 gives "Android 9.0". Any other
            // level leaves jiTongBanBen untouched by this method.
            if (systemVersion == 23)
                obj.jiTongBanBen = "Android 6.0";
            else if (systemVersion == 24)
                obj.jiTongBanBen = "Android 7.0";
            else if (systemVersion == 25)
                obj.jiTongBanBen = "Android 7.1";
            else if (systemVersion == 26)
                obj.jiTongBanBen = "Android 8.0";
            else if (systemVersion == 27)
                obj.jiTongBanBen = "Android 8.1";
            else if (systemVersion == 28)
                obj.jiTongBanBen = "Android 9.0";
            else if (systemVersion == 29)
                obj.jiTongBanBen = "Android 10.0";
            else if (systemVersion == 30)
                obj.jiTongBanBen = "Android 11.0";
            else if (systemVersion == 31)
                obj.jiTongBanBen = "Android 12.0";
            else if (systemVersion == 32)
                obj.jiTongBanBen = "Android 12l";
            else if (systemVersion == 33)
                obj.jiTongBanBen = "Android 13.0";
            else if (systemVersion == 34)
                obj.jiTongBanBen = "Android 14.0";
            /*APP版本*/
            obj.AppBanBen = 201;
            /*APP版本名称*/
            obj.APPBianHao = "8.4.5";
            /*屏幕分辨率*/
            obj.bingMuSanShu = DisplayUtil.getDisplayMetrics(context);
        } catch (Exception e) {
        }
        return obj;
    }

    /**
     * 应用内跳转到应用市场
     *
     * @param context 上下文
     */
    public static void goToMarket(Context context) {
        if (!isMarketInstalled(context)) {
            ToastUtil.toastLongMessage("您的手机没有安装应用市场");
            return;
        }
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.selvovel.healthlittle");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the store activity start from a non-Activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking resolveActivity first avoids launching when no app handles this specific
            // link. Failures inside startActivity still reach the catch and its toast.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            ToastUtil.toastLongMessage("手机没有安装应用市场");
        }
    }

    /**
     * 判断是否安装了市场软件
     *
     * @param context 上下文
     * @return true为安装
     */
    public static boolean isMarketInstalled(Context context) {
        Intent localIntent = new Intent();
        localIntent.setData(Uri.parse("market://details?id=android.browser"));
        ResolveInfo resolveInfo = localIntent.resolveActivity(context.getPackageManager()) != null ? null : null;
        return localIntent.resolveActivity(context.getPackageManager()) != null;
    }

}
