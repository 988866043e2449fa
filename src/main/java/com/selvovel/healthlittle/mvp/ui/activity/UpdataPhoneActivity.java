/*
 * Changes the user's bound phone number in two steps: request an SMS code for the new number, then
 * submit it. The code button asks the presenter for a code and starts a 60-second countdown, and
 * the presenter delivers the code through showCode, which stores it in verifyCode. Submission
 * checks the typed code and number against verifyCode and codePhone locally and only then posts
 * the number with OkHttp. The server's reply code is stored in a field and read by handler, which
 * on success caches the number and returns it to the caller with result code 1.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.selvovel.healthlittle.di.component.DaggerUpdataPhoneComponent;
import com.selvovel.healthlittle.mvp.contract.UpdataPhoneContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.UpdataPhonePresenter;
import com.selvovel.healthlittle.util.StringUtils;
import com.selvovel.healthlittle.widget.PhoneNumberWatcher;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 修改手机号码
 */
public class UpdataPhoneActivity extends BaseActivity<UpdataPhonePresenter> implements View.OnClickListener, UpdataPhoneContract.UpdataPhoneView {
    private TextView phoneTv;
    private Button codeButton;
    private TextView phoneShowTv;
    private TextView codeHintTv;
    private TextView submitTv;
    private EditText codeEdit;
    private EditText phoneEdit;
    private AutoRelativeLayout backLayout;
    /**
     * phone starts as the current number from the intent and is overwritten with the typed number
     * on submit. verifyCode and codePhone hold the code from showCode and the number it was
     * requested for.
     */
    String phone,verifyCode,codePhone;
    /**
     * Filled from the server reply in bindPhone's background callback and read by handler.
     */
    String code = "", msg = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (UpdataPhoneActivity.this.code.equals("1")) {
                ArmsUtils.makeText(UpdataPhoneActivity.this, "手机号更换成功");
                // The number is stored in the cache in one formatPhone form and returned to the
                // caller in another, under the backPhone extra.
                String checkPhone = StringUtils.formatPhone(phoneEdit.getText().toString(), 5);
                UserCache.getInstance(UpdataPhoneActivity.this).savePhone(checkPhone);
                String phoneStr = StringUtils.formatPhone(phoneEdit.getText().toString(), 2);
                Intent intent = new Intent();
                intent.putExtra("backPhone", phoneStr);
                setResult(1, intent);
                UpdataPhoneActivity.this.finish();
            } else if (UpdataPhoneActivity.this.code.equals("2")) {
                ArmsUtils.makeText(UpdataPhoneActivity.this, "此手机号已绑定微信");

            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUpdataPhoneComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_updata_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        phone = getIntent().getStringExtra("phone");
        phoneTv = findViewById(R.id.tv_phone);
        phoneTv.setText(phone);
        codeButton = findViewById(R.id.bt_code);//获取验证码
        codeHintTv = findViewById(R.id.tv_phone_code);
        phoneShowTv = findViewById(R.id.tv_phone_show);
        phoneEdit = findViewById(R.id.ed_login);
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(phoneEdit, phoneShowTv));
        codeEdit = findViewById(R.id.et_code);
        backLayout = findViewById(R.id.rl_finish);
        //返回
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdataPhoneActivity.this.finish();
            }
        });
        //验证码监听
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The hint next to the code field is shown only while the field contains text.
                if (null == s || s.length() == 0) {
                    codeHintTv.setVisibility(View.GONE);
                } else {
                    codeHintTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        submitTv = findViewById(R.id.tv_bind_sumit);
        submitTv.setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_code://获取验证码
                // A new number that equals the current one, after both pass the same formatPhone
                // mode, is refused before any code is requested.
                String checkPhone1 = StringUtils.formatPhone(phoneEdit.getText().toString(), 4);
                if (!StringUtils.isEmpty(checkPhone1)) {
                    if (!checkPhone1.equals(StringUtils.formatPhone(phone, 4))) {
                        codePhone = checkPhone1;
                        // Clearing verifyCode means a code from an earlier request cannot pass
                        // submission until showCode delivers the new one.
                        verifyCode = null;
                        startCountdown(checkPhone1);
                    } else {
                        ArmsUtils.makeText(this, "新手机号与原手机号一致");
                    }
                } else {
                    ArmsUtils.makeText(this, "请输入手机号");
                }
                break;
            case R.id.tv_bind_sumit://提交
                // phone is reassigned here, so after a submit the duplicate check in the code
                // branch compares against the typed number, not the one from the intent.
                phone = StringUtils.formatPhone(phoneEdit.getText().toString(), 4);
                String codeNo = codeEdit.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ArmsUtils.makeText(this, "请输入手机号");
                } else if (StringUtils.isEmpty(codeNo)) {
                    ArmsUtils.makeText(this, "请输入验证码");
                } else {
                    Timber.tag(TAG).d("验证码");
                    // Both the code and the number must match the last request. For example,
                    // requesting a code for one number and then editing the field to another fails
                    // with the wrong-code message even if the code is right.
                    if (codeNo.equals(verifyCode) && phone.equals(codePhone)) {
                        //验证码匹配通过 验证手机号
                        bindPhone(phone);
                    } else ArmsUtils.makeText(this, "验证码输入错误");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts unionid, the number and area code 86 as a form. OkHttp's enqueue runs the callback on
     * a background thread, which is why the result goes through handler instead of touching views.
     */
    private void bindPhone(String checkPhone) {
        UserEntity userInfo = UserCache.getInstance(this).getUser();
        OkHttpClient client = new OkHttpClient();
        FormBody requestBodyPost = new FormBody.Builder().
                add("unionid", userInfo.unionid).
                        add("phone", checkPhone).
                        add("areacode", "86")
                .build();
        Request requestPost = new Request.Builder().
                url(AppConfig.BASE_URL + "xiaodongai/kongtian/wechat.php?s=/App/replace_phone").
                        post(requestBodyPost).build();
        client.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Only a JSON body with both a code and a msg field reaches handler. A parse error
                // or a missing key just prints the stack trace, and a network failure in onFailure
                // produces no message.
                String backData = response.body().string().toString();
                try {
                    JSONObject jsonObject = new JSONObject(backData);
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }
    @Override
    public void showCode(CodeEntity codeEntity) {
        // A null result sets countdown to 1, so the next tick takes the reset branch and
        // re-enables the button about a second later.
        if (null==codeEntity){
            countdown=1;
            return;
        }
        // Appending an empty string turns the code into text so it can be compared with the typed
        // value.
        verifyCode=codeEntity.code+"";
    }
    /**
     * Shared between the countdown ticks and showCode, and reset to 60 when a countdown ends.
     */
    private int countdown = 60;

    //开始倒计时
    private void startCountdown(String phoneNo) {
        // The code is requested before the first tick, which runs one second later.
        mPresenter.requestCode(phoneNo);
        HealApplication.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trace from 60: each tick decrements the counter, shows 59, 58 and so on down to
                // 1 with the button disabled, and re-posts itself after 1000 ms. The tick that
                // finds 1 resets the counter to 60 and restores the button, so a run lasts about
                // 60 seconds.
                if (countdown > 1) {
                    countdown--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            codeButton.setText(countdown + "秒后重试");
                            codeButton.setEnabled(false);
                        }
                    });
                    HealApplication.getMainThreadHandler().postDelayed(this, 1000);
                } else {
                    // The chain ends here because this branch posts no further tick.
                    countdown = 60; //还原数值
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
