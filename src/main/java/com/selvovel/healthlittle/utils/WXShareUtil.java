/*
 * Sends content from the app to WeChat through the Tencent open SDK: web pages, images, plain text
 * and mini-program cards. One static IWXAPI handle is shared by every method. registerWX creates
 * and registers it and listens for a broadcast to register again, while getWxApi creates it
 * lazily, without registering, when registerWX has not run. Each share method hands a lambda to
 * checkWxApi, which runs it only when the handle exists and the WeChat client is installed. The
 * lambda builds a WXMediaMessage, wraps it in a SendMessageToWX.Req tagged by buildTransaction,
 * picks a scene and calls sendReq.
 */
package com.selvovel.healthlittle.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.dialog.utils.ToastUtil;
import com.selvovel.healthlittle.interfaces.TipCallBack;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareUtil {

    /**
     * Passed both to createWXAPI and to registerApp, so the handle and its registration always use
     * the same id.
     */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Written by registerWX or lazily by getWxApi; the share lambdas read it only through the
     * parameter that checkWxApi passes in.
     */
    private static IWXAPI api;

    /**
     * Needs BaseApplication.instance to be set already. Each call replaces the shared handle and
     * registers one more receiver on the application context.
     */
    public static void registerWX() {
        api = WXAPIFactory.createWXAPI(BaseApplication.instance, APP_ID,
                false);
        // 将应用的appId注册到微信
        api.registerApp(APP_ID);
        // 监听微信启动广播，重新注册到微信
        BaseApplication.instance.registerReceiver(new BroadcastReceiver() {
            // Reads the static field when the broadcast arrives, so it registers whichever handle
            // is current at that moment, not necessarily the one created in this call.
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将应用的appId注册到微信
                api.registerApp(APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * The callback runs only in one of three cases: handle present and WeChat installed. In the
     * other two a long toast is shown and nothing else happens, so any follow-up code inside the
     * lambda is skipped too.
     */
    public static void checkWxApi(WXShareResult wxShareResult) {
        IWXAPI wxApi = getWxApi();
        if (wxApi != null) {
            if (wxApi.isWXAppInstalled()) {
                wxShareResult.onInstalled(wxApi);
            } else {
                ToastUtil.toastLongMessage("\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            }
        } else {
            ToastUtil.toastLongMessage("\u5fae\u4fe1\u5206\u4eab\u5931\u8d25");
        }
    }

    /**
     * Unlike registerWX, this lazy path never calls registerApp and adds no broadcast receiver.
     */
    public static IWXAPI getWxApi() {
        if (null == api) {
            api = WXAPIFactory.createWXAPI(BaseApplication.instance, APP_ID,
                    false);
        }
        return api;
    }

    /**
     * 微信分享网页
     *
     * @param scene：分享的场景，0：微信会话，1：微信朋友圈
     */
    public static void sendWebPage(final int scene,String title, String description, String url) {
        // Inside the lambda, api is the handle supplied by checkWxApi and shadows the static
        // field.
        checkWxApi((api -> {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            // The thumbnail is always the launcher drawable, whatever page is shared.
            Bitmap thumb = BitmapFactory.decodeResource(BaseApplication.instance.getResources(), R.drawable.icc_launcher);
            byte[] bmpToByteArray = ImageUtil.bmpToByteArray(thumb, true);
            msg.thumbData = bmpToByteArray;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            // For a scene other than 0 or 1, title and description stay unset and req.scene is
            // never assigned here.
            if (scene == 0) {
                msg.title = title;
                msg.description = description;
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else if (scene == 1) {
                msg.title = title;
                msg.description = description;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            req.message = msg;
            // 判断是否支持分享到朋友圈
            if (scene == 1 && api.getWXAppSupportAPI() < 0x21020001) {
                // api 小于 553779201 不支持分享到朋友圈
                ToastUtil.toastLongMessage("\u5fae\u4fe1\u4e0d\u652f\u6301\u5206\u4eab\u5230\u670b\u53cb\u5708\u529f\u80fd");
                // Returning skips sendReq, so the user sees only the toast and no request reaches
                // WeChat.
                return;
            }
            api.sendReq(req);
        }));
    }

    /**
     * The ternary binds as (type == null) ? millis : type + millis, so "webpage" at millis 1000
     * yields "webpage1000" and null yields "1000"; two calls with the same type in the same
     * millisecond get the same id.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * 分享图片
     *
     * @param scene 朋友圈或者微信好友,SendMessageToWX.Req.WXSceneTimeline
     *              SendMessageToWX.Req.WXSceneSession
     */
    public static void shareImage(final int scene, Bitmap bmp) {

        checkWxApi(api -> {
            try {
                // 初始化 WXImageObject
                WXImageObject imgObj = new WXImageObject(bmp);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // Scaled to a fixed 80 by 120 ignoring the source aspect ratio, so a square 400 by
                // 400 image becomes a stretched thumbnail.
                Bitmap decodeResource = Bitmap.createScaledBitmap(bmp,80, 120, true);
                bmp.recycle();

                msg.thumbData = ImageUtil.bmpToByteArray(decodeResource, true); // 设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                // Same scene mapping as sendWebPage: 0 goes to a chat session, 1 to the timeline,
                // any other value leaves req.scene unassigned.
                if (scene == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (scene == 1) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                // 判断是否支持分享到朋友圈
                if (scene == 1 && api.getWXAppSupportAPI() < 0x21020001) {
                    // api 小于 553779201 不支持分享到朋友圈
                    ToastUtil.toastLongMessage("\u5fae\u4fe1\u4e0d\u652f\u6301\u5206\u4eab\u5230\u670b\u53cb\u5708\u529f\u80fd");
                    return;
                }
                api.sendReq(req);
            } catch (Exception e) {
                // Any exception thrown while building or sending lands here, and the toast shows
                // the fixed text followed by the exception's toString.
                ToastUtil.toastLongMessage("\u5206\u4eab\u5931\u8d25" + e);
            }

        });
    }

    /**
     * 微信文本分享（只分享到好友）
     */
    public static void shareTxt(String text) {
        // The scene is fixed to a chat session, and the text is copied into both the text object
        // and the message description.
        checkWxApi(api -> {
            try {
                WXTextObject textObj = new WXTextObject();
                textObj.text = text;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = text;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("text");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            } catch (Exception e) {
                ToastUtil.toastLongMessage("\u5206\u4eab\u5931\u8d25" + e);
            }

        });
    }

    /**
     * 微信图片分享
     *
     * @param bitmap：要分享的图片
     */
    public static void shareBitmap(Bitmap bitmap) {
        // Works like shareImage with scene 0, except that the caller's bitmap is not recycled
        // here.
        checkWxApi(api -> {
            try {
                WXImageObject imgObj = new WXImageObject(bitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap,80, 120, true);
                msg.thumbData = ImageUtil.bmpToByteArray(thumbBmp, true); // 设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            } catch (Exception e) {
                ToastUtil.toastLongMessage("\u5206\u4eab\u5931\u8d25" + e);
            }

        });
    }

    /**
     * 微信分享小程序
     *
     * @param webpageUrl 小程序低版本网页链接
     * @param minType    MiniProgramType 小程序版本 0->正式，1->开发，2->体验
     * @param userName   小程序原始ID
     * @param path       小程序页面路径
     * @param title      小程序title
     * @param desc       小程序描述
     */
    public static void shareWxApp(String webpageUrl, int minType, String userName,
                                  String path, String title, String desc, boolean isparentType,
                                  Drawable thumb, TipCallBack loadendCb) {
        // withShareTicket takes its value from isparentType; unlike the image and text methods,
        // this lambda has no try/catch, so exceptions propagate to the caller.
        checkWxApi(api -> {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = minType;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = userName;     // 小程序原始id
            miniProgramObj.path = path;            //小程序页面路径；
            miniProgramObj.withShareTicket = isparentType;
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title;                    // 小程序消息title
            msg.description = desc;               // 小程序消息desc
            // The Drawable is turned into a Bitmap by ImageUtil before being encoded as the cover
            // thumbnail bytes.
            msg.thumbData = ImageUtil.bmpToByteArray(ImageUtil.drawableToBitmap(thumb), true);  // 小程序消息封面图片
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("miniProgram");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            // Runs right after sendReq returns and only on the installed path; when checkWxApi
            // shows a toast instead, loadendCb is never called.
            loadendCb.onEnd();
        });
    }

    /**
     * Passed to checkWxApi, which calls it with the handle once the client is known to be
     * installed; every share method supplies it as a lambda.
     */
    public interface WXShareResult {
        void onInstalled(IWXAPI wxApi);
    }
}
