/*
 * Runs the phone-number and WeChat sign-in screen and acts as the view for the login presenter.
 * For a phone login, tapping the code button asks the presenter for an SMS code and starts a
 * 60-second countdown. onCodeSent stores the returned code, and tapping login compares the typed
 * code against it before calling loginByPhone. For a WeChat login, the authorization code arrives
 * as a WXLoginEvent and is exchanged over OkHttp for a token and then for user info, which goes to
 * loginByWeixin or bindWeixin. Both paths then follow one chain of presenter callbacks: a unit
 * check, then user info, then a user signature, ending in MainActivity.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.ActivityComponentBuilder;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.LoginContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.mvp.model.entity.LoginEntity;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserSigEntity;
import com.selvovel.healthlittle.mvp.model.event.WXLoginEvent;
import com.selvovel.healthlittle.mvp.presenter.LoginPresenter;
import com.selvovel.healthlittle.util.PreferenceHelper;
import com.selvovel.healthlittle.util.StringUtils;
import com.selvovel.healthlittle.widget.PhoneNumberWatcher;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import timber.log.Timber;

/**
 * Presenter results come back through the LoginContract.LoginView callbacks below, and each
 * callback usually triggers the next presenter request in the chain.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, LoginContract.LoginView {
    RxErrorHandler errorHandler;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView phoneCodeView;
    private TextView phoneShowView;
    private TextView loginButton;
    private TextView codeButton;
    private ImageView weixinButton;
    private TextView agreementView;
    /**
     * Filled only by onCodeSent. An empty code is rejected before any comparison, so while this is
     * still "" no typed code can pass the check in onClick.
     */
    private String verifyCode = "";
    /**
     * Set from the normalized input when login is tapped, or from the server's phone when
     * handleLoginResult gets code 1; requestWxUserInfo later sends it to bindWeixin.
     */
    private String phone;

    /**
     * Built from the access_token and openid returned by the token exchange in onEventMainThread.
     */
    private String userInfoUrl;
    /**
     * True only after the user taps the WeChat button, and false when the server asks for WeChat
     * binding (code 1). requestWxUserInfo uses it to choose between loginByWeixin and bindWeixin.
     */
    private boolean isWeixinLogin = false;

    /**
     * Set by handleLoginResult code 1 or by a unit check. It is passed to bindWeixin and to
     * BindPhoneActivity.
     */
    private String unitid = "";//单位号
    /**
     * Filled from the WeChat user-info response or from the unit-check result. An empty value in a
     * later response keeps the earlier one.
     */
    private String unionid = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the DI component with this activity as the view and injects mPresenter, which
        // onClick and every callback rely on.
        ActivityComponentBuilder.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Seconds left before another code may be requested; it is reset to 60 when a countdown ends.
     * onCodeSent sets it to 1 so the next tick ends the countdown early.
     */
    private int countdown = 60;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .init();
        // Registration lets onEventMainThread receive the WXLoginEvent that carries the WeChat
        // authorization code.
        EventBus.getDefault().register(this);
        phoneEdit = findViewById(R.id.ed_login);
        codeEdit = findViewById(R.id.et_code);
        // Both fields get the phone keypad because the verification code is numeric too.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        phoneCodeView = findViewById(R.id.tv_phone_code);
        phoneShowView = findViewById(R.id.tv_phone_show);
        loginButton = findViewById(R.id.bt_login);
        codeButton = findViewById(R.id.bt_code);
        weixinButton = findViewById(R.id.weixin);
        agreementView = findViewById(R.id.tv_secer);

        agreementView.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        // Formatting of the typed number is delegated to PhoneNumberWatcher, which also receives
        // phoneShowView.
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(phoneEdit, phoneShowView));
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label beside the code field is shown only while the field holds at least one
                // character.
                if (s == null || s.length() == 0) {
                    phoneCodeView.setVisibility(View.GONE);
                } else {
                    phoneCodeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_phone_login;
    }

    /**
     * 此方法是让外部调用使相应的 View 开始显示加载进度
     */
    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    /**
     * 隐藏加载进度
     */
    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * 显示信息
     *
     * @param message
     */
    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_code: //验证码
                String phoneStr = phoneEdit.getText().toString().trim();
                // The code request and the login both normalize the number the same way, so the
                // number that received the code is the same one sent with loginByPhone.
                phoneStr = StringUtils.normalizePhone(phoneStr, 4);
                if (!StringUtils.isEmpty(phoneStr)) {
                    // Requests the code and starts the button countdown together; an empty number
                    // does neither.
                    startCountdown(phoneStr);
                } else {
                    ArmsUtils.makeText(this, "请输入手机号");
                }
                break;
            case R.id.tv_secer:
                ArmsUtils.startActivity(ServiceagreementActivity.class);
                break;
            case R.id.bt_login://登录
                phone = phoneEdit.getText().toString().trim();
                phone = StringUtils.normalizePhone(phone, 4);
                String code = codeEdit.getText().toString().trim();
                if (!StringUtils.isEmpty(phone)) {
                    if (!StringUtils.isEmpty(code)) {
                        Timber.tag(TAG).d("验证码");
                        // A typed code that does not match the stored code never reaches the
                        // presenter; the user only sees a toast.
                        if (code.equals(verifyCode)) {
                            mPresenter.loginByPhone(phone, code);
                        } else {
                            ArmsUtils.makeText(this, "验证码输入错误");
                        }
                    } else {
                        ArmsUtils.makeText(this, "请输入验证码");
                    }
                } else {
                    ArmsUtils.makeText(this, "请输入手机号");
                }

                break;
            case R.id.weixin:
                // Marks this as a direct WeChat login, so the fetched user info goes to
                // loginByWeixin rather than bindWeixin.
                isWeixinLogin = true;
                sendWeixinAuthRequest();
                break;
        }
    }


    @Subscriber
    public void onEventMainThread(WXLoginEvent event) {
        // An empty authorization code just closes the loading dialog, ending the WeChat flow.
        if (!StringUtils.isEmpty(event.getWXCode())) {
            LoadingDialog.show(this);
            String code = event.getWXCode();

            // Standard WeChat OAuth step: the one-time code plus the app secret from AppConfig are
            // exchanged for an access_token and openid.
            String access_token_url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=" + AppConfig.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
            OkHttpClient okHttpClient = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .build();
            //创建一个Request
            final Request request = new Request.Builder()
                    .url(access_token_url)
                    .post(body)
                    .build();
            //new call
            Call call = okHttpClient.newCall(request);
            //请求加入调度
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure only closes the dialog; no message is shown.
                    LoadingDialog.dismiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String accessToken;
                    String openId;
                    // OkHttp runs this callback off the main thread, and the body can be read only
                    // once, so it is kept in info.
                    String info = response.body().string();
                    if (!StringUtils.isEmpty(info)) {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            accessToken = jsonObject.getString("access_token");
                            openId = jsonObject.getString("openid");
                            // The second request is chained only after both fields parse; a
                            // missing field lands in the catch and stops the flow there.
                            userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
                            requestWxUserInfo(userInfoUrl);
                        } catch (JSONException e) {
                            LoadingDialog.dismiss();
                            e.printStackTrace();
                        }

                    }
                }
            });
        } else {
            LoadingDialog.dismiss();
        }

    }

    /**
     * 微信登录
     */
    private void sendWeixinAuthRequest() {
        // Without the WeChat app installed there is no way to authorize, so the method returns
        // before building a request.
        if (!HealApplication.getInstance().getWxApi().isWXAppInstalled()) {
            ArmsUtils.makeText(this, "您还未安装微信客户端");
            LoadingDialog.dismiss();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what lets the later token fetch the WeChat user profile;
        // state is a fixed marker sent with the request.
        req.scope = "snsapi_userinfo";
        req.state = "HEALTHLITTLE";
        // The WeChat app handles the request, and this class resumes only when a WXLoginEvent
        // reaches onEventMainThread.
        HealApplication.getInstance().getWxApi().sendReq(req);
    }

    @Override
    public void handleLoginResult(LoginEntity loginEntity) {
        // On success a bound unionid is preferred for the unit check, and the phone is used only
        // when it is non-zero; if both are absent, nothing further happens.
        if (loginEntity.code == 0) {//登录成功
            //走单位号接口
            if (!StringUtils.isEmpty(loginEntity.unionid)) {//账号和微信都绑定了
                mPresenter.checkUnit("", loginEntity.unionid);
            } else if (loginEntity.phone != 0) {//仅绑定手机号
                mPresenter.checkUnit(loginEntity.phone + "", "");
            }
        } else if (loginEntity.code == 1) {
            //生成一个wxcode
            isWeixinLogin = false;
            // Code 1 means the phone account still needs WeChat binding. The server's unitid and
            // phone are kept, and isWeixinLogin is false, so the user info fetched next is sent to
            // bindWeixin.
            unitid = loginEntity.unitid;
            phone = loginEntity.phone + "";
            sendWeixinAuthRequest();
        } else if (loginEntity.code == -1) {
        }
    }


    @Override
    public void onCodeSent(CodeEntity codeEntity) {
        // A null result sets countdown to 1. At the next tick 1 is not greater than 1, so the
        // timer resets to 60 and re-enables the button.
        if (codeEntity == null) {
            countdown = 1;
            return;
        }
        // Stored as a String so that onClick can compare it with equals against the trimmed text
        // of the code field.
        verifyCode = codeEntity.code + "";

    }


    @Override
    public void handleRegisterResult(LoginEntity loginEntity) {
        // Same routing as handleLoginResult, except that code -1 shows the server message.
        if (loginEntity.code == 0) {//注册成功
            //走单位号接口
            if (!StringUtils.isEmpty(loginEntity.unionid)) {//账号和微信都绑定了
                mPresenter.checkUnit("", loginEntity.unionid);
            } else if (loginEntity.phone != 0) {//仅绑定手机号
                mPresenter.checkUnit(loginEntity.phone + "", "");
            }
        } else if (loginEntity.code == -1) {
            ArmsUtils.makeText(this, loginEntity.msg + "");
        }
    }

    @Override
    public void handleUnitCheckResult(LoginEntity loginEntity) {
        if (loginEntity != null) {

            switch (loginEntity.code) {
                case 0: //成功
                    // An empty unitid in the response leaves the value set earlier in place.
                    if (!StringUtils.isEmpty(loginEntity.unitid)) {
                        unitid = (loginEntity.unitid);
                    }
                    if (!StringUtils.isEmpty(loginEntity.unionid)) {//账号和微信都绑定了
                        // As in handleLoginResult, unionid takes priority over the phone when
                        // requesting the user profile.
                        mPresenter.requestUserInfo("", loginEntity.unionid);
                    } else if (loginEntity.phone != 0) {//仅绑定手机号
                        mPresenter.requestUserInfo(loginEntity.phone + "", "");
                    }
                    break;
                case 2://需要过渡页
                    // Code 2 sends the user to BindPhoneActivity with the unit and WeChat ids
                    // gathered so far.
                    unitid = (loginEntity.unitid);
                    if (loginEntity.res != null) {

                        if (!StringUtils.isEmpty(loginEntity.res.unionid)) {
                            unionid = (loginEntity.res.unionid);
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, BindPhoneActivity.class);
                    intent.putExtra("unitid", unitid);
                    intent.putExtra("unionid", unionid);
                    ArmsUtils.startActivity(intent);
                    break;
                case -1://error
                    ArmsUtils.makeText(this, loginEntity.msg + "");
                    break;
            }

        }
    }


    @Override
    public void onUserInfo(User user) {
        // A missing user or a missing data block shows the same failure toast.
        if (user == null) {
            ArmsUtils.makeText(this, "获取用户失败");
        } else {
            if (user.data == null) {
                ArmsUtils.makeText(this, "获取用户失败");
                return;
            }
            // The signature request goes out only when the profile carries a unionid; otherwise
            // the chain stops silently.
            if (!StringUtils.isEmpty(user.data.unionid)) {
                mPresenter.requestUserSig(user.data.unionid, "1", user.data);
            }
        }
    }


    @Override
    public void onUserSigned(UserSigEntity userInfo, UserEntity userEntity) {
        // A null signature result does nothing, and an empty signature shows a retry message.
        if (userInfo != null) {
            if (!StringUtils.isEmpty(userInfo.data)) {
                // The signature and the user are saved before MainActivity starts. finish removes
                // this screen so Back does not return to login.
                PreferenceHelper.getInstance(HealApplication.getInstance()).putString("usersing", userInfo.data);
                UserCache.getInstance(HealApplication.getInstance()).saveUser(userEntity);
                ArmsUtils.startActivity(MainActivity.class);
                finish();
            } else {
                ArmsUtils.makeText(this, "获取签名失败，请稍后重试");
            }
        }
    }

    /**
     * Second WeChat request: fetches the profile with the token and openid embedded in the URL.
     */
    private void requestWxUserInfo(String userInfoUrl) {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url(userInfoUrl)
                .post(body)
                .build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String info = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // The presenter receives the raw JSON string info, not the parsed fields; only
                    // unionid is extracted here.
                    unionid = jsonObject.getString("unionid");
                } catch (JSONException e) {
                    LoadingDialog.dismiss();
                    e.printStackTrace();
                }
                Timber.tag(TAG).d("获取到微信用户信息" + info);
                // isWeixinLogin decides whether this profile logs the user in or is bound to the
                // phone account and unitid stored earlier.
                if (!isWeixinLogin) {
                    mPresenter.bindWeixin(unitid, phone, info);
                } else {
                    mPresenter.loginByWeixin(info);
                }

            }
        });
    }


    /**
     * Sends the code request immediately and schedules the first tick one second later, so the
     * button stays enabled for that first second.
     */
    private void startCountdown(final String phone_) {
        mPresenter.sendCode(phone_);
        HealApplication.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trace from 60: each tick decrements and shows the new value, from 59 down to 1.
                // On the 60th tick countdown is 1, so the else branch runs.
                if (countdown > 1) {
                    countdown--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            codeButton.setText(countdown + "秒后重试");
                            codeButton.setEnabled(false);
                        }
                    });
                    // Reposts this same tick one second later. The else branch does not repost it,
                    // which is what stops the countdown.
                    HealApplication.getMainThreadHandler().postDelayed(this, 1000);

                } else {
                    // Resetting here makes the next code request start again from a full 60
                    // seconds.
                    countdown = 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            codeButton.setEnabled(true);
                            codeButton.setText("获取验证码");
                            HealApplication.getMainThreadHandler().removeCallbacks(this);
                        }
                    });
                }
            }
        }, 1000);
    }


}
