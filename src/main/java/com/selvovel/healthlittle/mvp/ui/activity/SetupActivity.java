/*
 * Settings screen that shows the cached user's formatted phone and nickname, the installed version
 * name and the cache size, and reacts to taps on its rows. Its tasks are clearing the cache,
 * checking for updates, changing the phone, logging out and binding a WeChat account. An update
 * check goes through the presenter and comes back in showVersionResult, which compares the server
 * version against the versionCode field that showVersionName filled. A phone change starts a child
 * screen for a result that onActivityResult applies. WeChat binding is a chain: popup, auth
 * request, a WXLoginEvent delivered to the subscriber, token exchange, user-info fetch, server
 * bind, and finally a Handler message that updates the nickname on the main thread.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.SetupComponent;
import com.selvovel.healthlittle.mvp.contract.SetupContract;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.VersionEntity;
import com.selvovel.healthlittle.mvp.model.event.WXLoginEvent;
import com.selvovel.healthlittle.mvp.presenter.SetupPresenter;
import com.selvovel.healthlittle.util.CacheUtils;
import com.selvovel.healthlittle.util.PreferenceHelper;
import com.selvovel.healthlittle.util.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import timber.log.Timber;

/**
 * Acts as both the click listener for every settings row and the view the presenter reports
 * version results to.
 */
public class SetupActivity extends BaseActivity<SetupPresenter> implements View.OnClickListener, SetupContract.SetupView {
    private AutoRelativeLayout finishLayout;
    private TextView phoneText;
    private TextView nicknameText;
    private TextView versionText;
    private TextView finishButton;
    private PopupWindow wxBindPopup;
    private TextView cancelText;
    private TextView bindText;
    private AutoRelativeLayout wxBindLayout;
    private TextView cacheText;
    private AutoLinearLayout settingsLayout;
    /**
     * Stays 0 until showVersionName reads the package info, and stays 0 if that lookup fails;
     * onClick treats 0 as "no version to check".
     */
    int versionCode = 0;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component for this screen with the app component and this view, then
        // injects the presenter used in onClick.
        SetupComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_setup;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // settingsLayout is only used later as the anchor view for the WeChat popup.
        settingsLayout = (AutoLinearLayout) findViewById(R.id.linner_sz);
        phoneLayout = (AutoRelativeLayout) findViewById(R.id.set_up_phone);
        finishButton = (TextView) findViewById(R.id.bt_finish);
        wxBindLayout = (AutoRelativeLayout) findViewById(R.id.rlayout_WX);
        aboutUsLayout = (AutoRelativeLayout) findViewById(R.id.set_upaboutusq);
        versionLayout = (RelativeLayout) findViewById(R.id.rl_version);
        clearCacheLayout = (AutoRelativeLayout) findViewById(R.id.rl_clear);
        cacheText = (TextView) findViewById(R.id.tv_cache);
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishButton.setOnClickListener(this);
        wxBindLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        versionText = (TextView) findViewById(R.id.tv_version_code);
        // The header rows are filled from the cached user; the raw mobile number goes through
        // formatPhone with the argument 2 before display.
        UserEntity currentUser = UserCache.getInstance(this).getUser();
        phoneText.setText(StringUtils.formatPhone(currentUser.mobilephone, 2));
        // A non-empty replace_nickname wins over nickname; bindWechatAccount stores that value
        // after a successful bind.
        if (!StringUtils.isEmpty(currentUser.replace_nickname)) {
            nicknameText.setText(currentUser.replace_nickname);
        } else {
            nicknameText.setText(currentUser.nickname);
        }

        // Must run in initData so versionCode is set before the user can tap the version row.
        showVersionName(HealApplication.getInstance());

        refreshCacheSize();
    }

    /**
     * Reads the package info for the fixed package name twice, once for the code and once for the
     * name. If the package is not found, the name stays empty, so the label shows only its prefix,
     * and versionCode keeps its previous value.
     */
    private void showVersionName(Context context) {
        String currentVersionName = "";
        try {
            versionCode = context.getPackageManager().getPackageInfo("com.selvovel.healthlittle", 0).versionCode;
            currentVersionName = context.getPackageManager().getPackageInfo("com.selvovel.healthlittle", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("当前版本V" + currentVersionName);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }


    /**
     * Assigned in initData; these are only used as click targets.
     */
    private AutoRelativeLayout phoneLayout;
    private AutoRelativeLayout clearCacheLayout;
    private AutoRelativeLayout aboutUsLayout;
    private RelativeLayout versionLayout;


    @Override
    public void onClick(View v) {
        // Every view registered in initData shares this listener, so the view id selects the
        // action.
        switch (v.getId()) {
            case R.id.rl_clear:
                // Deletes the app component's cache directory content, then recomputes the size so
                // the label reflects the deletion.
                CacheUtils.deleteFolder(ArmsUtils.obtainAppComponentFromContext(this).cacheFile(), true);
                refreshCacheSize();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_version:
                // A versionCode of 0 means the package lookup failed, so no request is sent.
                if (versionCode == 0) {
                    return;
                }
                // The version is sent as a decimal string; for example, 12 becomes "12". The
                // answer arrives in showVersionResult.
                mPresenter.checkVersion(versionCode + "");
                break;
            case R.id.set_up_phone://绑定手机
                // Request code 1 must match the check in onActivityResult; the extra carries the
                // phone as currently displayed, which is the formatted text, not the raw number.
                Intent intent = new Intent(this, UpdataPhoneActivity.class);
                intent.putExtra("phone", phoneText.getText().toString());
                startActivityForResult(intent, 1);
                break;
            case R.id.set_upaboutusq://关于我们
                ArmsUtils.startActivity(AboutusActivity.class);
                break;
            case R.id.bt_finish:
                // Logout clears the cached user and all preferences, removes MainActivity through
                // the app manager, opens LoginActivity and closes this screen, so no screen
                // holding the old user stays open.
                MainActivity.startLoginActivity(false);
                UserCache.getInstance(this).clear();
                PreferenceHelper.getInstance(HealApplication.getInstance()).clear();
                AppManager.getAppManager().killActivity(MainActivity.class);
                ArmsUtils.startActivity(LoginActivity.class);
                finish();
                break;
            case R.id.rlayout_WX://绑定微信
                showWxBindPopup();
                break;
        }

    }

    /**
     * Recomputes the cache-directory size as display text; if the size computation throws, the
     * trace is printed and the label keeps its previous text.
     */
    private void refreshCacheSize() {
        File file = ArmsUtils.obtainAppComponentFromContext(this).cacheFile();
        try {
            String size = CacheUtils.getCacheSize(file);
            cacheText.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a new full-screen, focusable popup on every call. Tapping cancel or the backdrop
     * only dismisses it, while tapping bind dismisses it and then starts the WeChat auth request.
     */
    private void showWxBindPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.wx_popwindow, null, false);
        wxBindPopup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        cancelText = (TextView) contentView.findViewById(R.id.tv_qx);
        bindText = (TextView) contentView.findViewById(R.id.tv_bind);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxBindPopup.dismiss();
            }
        });
        bindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxBindPopup.dismiss();
                sendWxAuthRequest();
            }
        });

        contentView.findViewById(R.id.linear_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetupActivity.this.wxBindPopup.dismiss();
            }
        });
        wxBindPopup.setTouchable(true);//设置可触摸
        wxBindPopup.setOutsideTouchable(true);//设置外部可触摸
        // Shown centred over the settings layout; the offsets of 0, 0 keep it exactly centred.
        wxBindPopup.showAtLocation(settingsLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Nothing happens for a null entity. An update dialog appears only when code is 1, data is
     * present, and server_version is greater than versionCode: is_required 0 gives a plain
     * download dialog, while 1 also registers a force-update listener with an empty body. Any
     * other is_required value shows nothing, and every other path shows the same up-to-date toast.
     * For example, with local 12 and server 13 and is_required 0, the optional dialog appears;
     * with server 12, the toast appears.
     */
    @Override
    public void showVersionResult(VersionEntity entity) {
        if (entity != null) {
            if (entity.code == 1) {
                if (entity.data != null) {
                    if (entity.data.server_version > versionCode) {
                        if (entity.data.is_required == 0) {//不是强制更新
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(
                                            UIData.create()
                                                    .setDownloadUrl(entity.data.app_link)
                                                    .setTitle("更新内容:")
                                                    .setContent(entity.data.update_note)
                                    ).executeMission(this);

                        } else if (entity.data.is_required == 1) {
                            AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(
                                            UIData.create()
                                                    .setDownloadUrl(entity.data.app_link)
                                                    .setTitle("更新内容:")
                                                    .setContent(entity.data.update_note)
                                    )
                                    .setForceUpdateListener(() -> {

                                    })
                                    .executeMission(this);
                        }
                    } else {
                        ArmsUtils.makeText(this, "当前为最新版本");
                    }
                } else {
                    ArmsUtils.makeText(this, "当前为最新版本");
                }
            } else if (entity.code == -1) {
                ArmsUtils.makeText(this, "当前为最新版本");
            } else {
                ArmsUtils.makeText(this, "当前为最新版本");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone-edit request (code 1) that returned result 1 with data updates the label
        // from the backPhone extra; cancelled or other results leave the label unchanged.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            phoneText.setText(data.getStringExtra("backPhone"));
        }
    }

    /**
     * 微信登录
     */
    private void sendWxAuthRequest() {
        // Without the WeChat client installed, a toast is shown and no request is sent.
        if (!HealApplication.getInstance().getWxApi().isWXAppInstalled()) {
            ArmsUtils.makeText(this, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what lets the later call to the userinfo endpoint return a
        // nickname; sendReq returns right away, and the result is handled asynchronously.
        req.scope = "snsapi_userinfo";
        req.state = "HEALTHLITTLE";
        HealApplication.getInstance().getWxApi().sendReq(req);
    }


    /**
     * Created in a field initializer on the main thread, so handleMessage runs on the main looper.
     * bindWechatAccount uses it to touch nicknameText from the OkHttp callback thread. It rereads
     * the cached user, so it depends on saveReplaceNickname having run before the message was
     * sent.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserEntity currentUser = UserCache.getInstance(SetupActivity.this).getUser();
            nicknameText.setText(currentUser.replace_nickname);
        }
    };

    /**
     * EventBus delivers the WeChat login result here; an empty code ends the chain. Otherwise the
     * code is exchanged for an access token and an openid through an enqueued POST.
     */
    @Subscriber
    public void onEventMainThread(WXLoginEvent wxLoginEvent) {
        if (!StringUtils.isEmpty(wxLoginEvent.getWXCode())) {
            String wxCode = wxLoginEvent.getWXCode();
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret="
                    + AppConfig.WX_SECRET + "&code=" + wxCode + "&grant_type=authorization_code";
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder().build();
            //创建一个请求
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            //创建一个Call
            final Call call = client.newCall(request);
            //执异步行请求
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Runs on an OkHttp worker thread. The body can be read only once, and
                    // getString throws JSONException if access_token or openid is missing; that
                    // exception is printed and ends the chain.
                    String result = response.body().string();
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String openIdUrl = "https://api.weixin.qq.com/sns/userinfo?access_token="
                                    + jsonObject.getString("access_token") + "&openid=" + jsonObject.getString("openid");
                            fetchWxUserInfo(openIdUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        }
    }

    /**
     * POSTs an empty form to the userinfo URL and passes the returned nickname and openid to
     * bindWechatAccount. A missing field ends the chain at the JSONException catch, and the raw
     * result is logged either way.
     */
    private void fetchWxUserInfo(String url) {

        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().build();
        //创建一个请求
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        //创建一个Call
        Call call = client.newCall(request);
        //执异步行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String nickname = jsonObject.getString("nickname");
                    String openid = jsonObject.getString("openid");
                    bindWechatAccount(nickname, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Timber.tag(TAG).d("获取到微信用户信息" + result);

            }
        });

    }

    /**
     * Runs on an OkHttp worker thread and reads the current user's unionid from the cache. It
     * posts unionid, openid and nickname to the bind endpoint, and nickname is final so the
     * callback can capture it.
     */
    private void bindWechatAccount(final String nickname, String wechat_openId) {
        UserEntity currentUser = UserCache.getInstance(SetupActivity.this).getUser();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("unionid", currentUser.unionid)
                .add("openid", wechat_openId)
                .add("nickname", nickname)
                .build();
        //创建一个请求
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + "appserver/api/wechat.php?s=/App/replace_wechat")
                .post(body)
                .build();
        //创建一个Call
        Call call = client.newCall(request);
        //执异步行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The code is compared as a string, so a "1" in the response means success.
                    // The cache is saved before the handler message is sent so that handleMessage
                    // reads the new nickname.
                    if (jsonObject.getString("code").equals("1")) {
                        UserCache.getInstance(SetupActivity.this).saveReplaceNickname(nickname);
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
