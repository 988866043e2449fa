/*
 * Runs the phone verification step: the user types the code sent to the phone, the typed code is
 * checked against the expected code, and then the presenter is asked to bind the phone. initData
 * reads the intent extras and starts a resend countdown; each resend restarts the countdown and
 * asks the presenter for a new code, which replaces the expected one. After a login result
 * arrives, the presenter callbacks run in a chain: onLoginResult asks for the user, onUserLoaded
 * caches the user and asks for a signature, and onUserSigLoaded stores the signature and opens the
 * main screen. The countdown field is shared by the timer runnable and onCodeReceived.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.AppManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.DaggerVerifyComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.VerifyContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.mvp.model.entity.LoginEntity;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserSigEntity;
import com.selvovel.healthlittle.mvp.presenter.VerifyPresenter;
import com.selvovel.healthlittle.utils.PreferenceHelper;
import com.selvovel.healthlittle.utils.StringUtils;
import com.selvovel.healthlittle.widget.edittext.VerifyEditText;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VerifyActivity extends BaseActivity<VerifyPresenter> implements View.OnClickListener, VerifyContract.VerifyView, VerifyEditText.InputCompleteListener {

    private TextView phoneText;
    private AutoRelativeLayout finishLayout;
    private TextView timeText;
    private TextView sendCodeText;
    private TextView submitText;
    private VerifyEditText codeInput;

    /**
     * countryCode stays "86" and is passed unchanged to bindPhone. code holds the expected code,
     * first from the intent and later from onCodeReceived. getStringExtra returns null for a
     * missing extra, so these empty defaults can be replaced with null.
     */
    String unitid="",unionid="",phone="",countryCode="86",code="";
    /**
     * Seconds left before resend is allowed. 60 is the reset value, and setting it to 1 ends the
     * countdown on the next tick.
     */
    private int countdown = 60;
    private boolean inputComplete=false;
    /**
     * Trimmed text from the code boxes, set only once every box is filled. While it is empty,
     * submit does nothing.
     */
    private String inputCode="";

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerVerifyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        unitid =getIntent().getStringExtra("unitid");
        unionid =getIntent().getStringExtra("unionid");
        phone =getIntent().getStringExtra("phone");
        code =getIntent().getStringExtra("code");

        finishLayout = findViewById(R.id.rl_finish);
        codeInput = findViewById(R.id.et_code);
        phoneText =findViewById(R.id.tv_phone);
        timeText = findViewById(R.id.tv_time);
        sendCodeText =findViewById(R.id.tv_sendcode);
        submitText =findViewById(R.id.tv_submit);
        codeInput.setInputCompleteListener(this);

        finishLayout.setOnClickListener(this);
        timeText.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        phoneText.setText(StringUtils.format(phone,2));

        // The countdown starts as soon as the screen opens, so the send button stays disabled for
        // the first minute even without a tap.
        startCountdown();
    }


    @Override
    public void showLoading() {
        LoadingDialog.show(this);

    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    public void onLoginResult(LoginEntity loginResp) {
        // The user is looked up by unionid when one is present. Otherwise the numeric phone is
        // converted to a string and used. If both are missing, or the result is null, the chain
        // stops here.
        if (loginResp != null) {
            if (!StringUtils.isEmpty(loginResp.unionid)) {
                mPresenter.fetchUser("", loginResp.unionid);
            } else {
                if (loginResp.phone != 0) {
                    mPresenter.fetchUser(loginResp.phone+"", "");
                }
            }
        }
    }

    @Override
    public void onUserLoaded(User loginResp) {
        // saveUser returns the cached entity, and its unionid decides whether a signature is
        // requested. The "1" argument is passed through as given.
        UserEntity userEntity = UserCache.getInstance(HealApplication.getInstance()).saveUser(loginResp.data);
        // The device token is posted before the unionid check, so it is sent even when no
        // signature is requested.
        reportDeviceToken(loginResp.data);
        if (!StringUtils.isEmpty(userEntity.unionid)) {
            mPresenter.fetchUserSig(loginResp.data.unionid,"1",loginResp.data);

        }

    }

    @Override
    public void onUserSigLoaded(UserSigEntity userSigEntity, UserEntity userEntity) {
        // A null result does nothing. An empty signature shows a toast and leaves the user on this
        // screen.
        if(userSigEntity!=null){
            if(!StringUtils.isEmpty(userSigEntity.data)){
                // The signature is stored under the key "usersing" before the user is saved again
                // and the main screen opens.
                PreferenceHelper.getInstance(HealApplication.getInstance()).putString("usersing", userSigEntity.data);
                UserCache.getInstance(HealApplication.getInstance()).saveUser(userEntity);
                // The login and bind-phone screens are closed, so pressing back from the main
                // screen cannot return to the sign-in flow.
                AppManager.getAppManager().killActivity(LoginActivity.class);
                AppManager.getAppManager().killActivity(BindPhoneActivity.class);
                ArmsUtils.startActivity(MainActivity.class);
                finish();
            }else {
                ArmsUtils.makeText(this,"获取签名失败，请稍后重试");

            }
        }
    }

    @Override
    public void onCodeReceived(CodeEntity codeEntity) {
        // A null result sets countdown to 1. The next tick then sees the value is not above 1,
        // resets it to 60 and enables resend, so if this happens at 45 the user can retry about a
        // second later.
        if (codeEntity == null) {
            countdown = 1;
            return;
        }
        // The code is turned into a string so that submit can compare it to the typed text with
        // equals.
        code=""+codeEntity.code;
    }

    /**
     * Sends the user's unionid and AppConfig.deviceToken as a form POST on a new OkHttpClient.
     * enqueue runs the request asynchronously, so onUserLoaded carries on without waiting for it.
     */
    private void reportDeviceToken(UserEntity userEntity) {
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("unionid", userEntity.unionid)
                .add("device_token", AppConfig.deviceToken)
                .build();
        //创建一个请求对象
        Request request = new Request.Builder()
                .url("https://www.clinicapp.example/clinicapp/kongtian/wechat.php?s=/Inquisition/shit_message")
                .post(formBody)
                .build();
        //发送请求获取响应
        Call call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response)throws IOException {


            }
        });
    }

    @Override
    public void onCodeInputComplete(VerifyEditText inputView, String content) {
        // The view is checked again, and its own trimmed content is used rather than the content
        // argument.
        if(inputView.isInputComplete()){
            inputCode=inputView.getContent().trim();
            inputComplete=true;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_finish) {
            finish();
        } else if (id == R.id.tv_sendcode) {
            // This local formatted copy shadows the phone field and is only used for sendCode. An
            // empty result skips both the countdown and the request.
            String phone = StringUtils.format(this.phone, 4);
            if (!StringUtils.isEmpty(phone)) {
                // The countdown starts before the request is made, so the button is disabled even
                // if the request later fails.
                startCountdown();
                mPresenter.sendCode(phone);

            }
        } else if (id == R.id.tv_submit) {
            // An empty input is ignored without a message. A non-empty input must equal code
            // exactly, and bindPhone receives the raw phone field rather than the formatted one.
            if(!StringUtils.isEmpty(inputCode)){
                if(inputCode.equals(code)){
                    mPresenter.bindPhone(unitid,unionid,phone,countryCode,inputCode);
                }else {
                    ArmsUtils.makeText(this,"验证码输入错误");
                }
            }


        }
    }

    /**
     * Posts a runnable to the main-thread handler that ticks once per second. Starting from 60,
     * the first tick after one second shows 59, and the ticks continue until countdown reaches 1
     * about 59 seconds later. The next tick then resets it to 60 and re-enables the send button.
     */
    public void startCountdown() {

        HealApplication.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countdown > 1) {
                    countdown = countdown - 1;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeText.setText(countdown + "后 ");
                            sendCodeText.setText("重发验证码");
                            sendCodeText.setTextColor(getResources().getColor(R.color.font_seach));
                            sendCodeText.setEnabled(false);
                        }
                    });


                    // The outer runnable reposts itself, which keeps the one-second ticks going
                    // while countdown is above 1.
                    HealApplication.getMainThreadHandler().postDelayed(this,1000);
                } else {
                    // The value is reset to 60 here, so the next startCountdown call begins from a
                    // full minute.
                    countdown = 60;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeText.setText("");
                            sendCodeText.setText("重发验证码");
                            sendCodeText.setTextColor(getResources().getColor(R.color.tab_line));
                            sendCodeText.setEnabled(true);
                            HealApplication.getMainThreadHandler().removeCallbacks(this);

                        }
                    });

                }
                }



        }, 1000);

    }
}
