/*
 * Collects a phone number, asks the presenter to send a verification code, and on success opens
 * VerifyActivity. VerifyActivity receives the code, the number, and the unitid and unionid read
 * from the launching Intent. The presenter reports back through onCodeSent and drives the loading
 * dialog through showLoading and hideLoading.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.BindPhoneComponentBuilder;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.BindPhoneContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.mvp.presenter.BindPhonePresenter;
import com.selvovel.healthlittle.util.StringUtils;
import com.selvovel.healthlittle.widget.PhoneNumberWatcher;

public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements View.OnClickListener, BindPhoneContract.BindPhoneView {
    private TextView contentText, sendCodeButton;
    private EditText phoneInput;
    private TextView phoneShowText;
    /**
     * These "" defaults are overwritten in initData(); getStringExtra returns null when an extra is
     * missing.
     */
    String unitid = "";
    String unionid="";
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        BindPhoneComponentBuilder.builder()
                .component(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        Intent intent = getIntent();
        // Both values are forwarded unchanged to VerifyActivity in onCodeSent, so a missing extra
        // travels on as null.
        unitid = intent.getStringExtra("unitid");
        unionid = intent.getStringExtra("unionid");
        sendCodeButton = findViewById(R.id.btn_sendcode);
        phoneInput = findViewById(R.id.ed_login);
        // The phone input type brings up a numeric keypad. The watcher is given both the input and
        // phoneShowText.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneShowText = findViewById(R.id.tv_phone_show);
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(phoneInput, phoneShowText));
        sendCodeButton.setOnClickListener(this);
        contentText = findViewById(R.id.tv_content);
        contentText.setOnClickListener(this);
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
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendcode:
                // The trimmed text goes through StringUtils.normalize with 4 before the empty
                // check. So the check applies to the normalized value, and that value is what the
                // presenter receives.
                String phone = StringUtils.normalize(phoneInput.getText().toString().trim(), 4);
                if (!StringUtils.isEmpty(phone)) {
                    mPresenter.sendCode(phone);
                } else {
                    com.jess.arms.utils.ArmsUtils.makeText(this, "手机号不能为空");
                }
                break;
            case R.id.tv_content:
                com.jess.arms.utils.ArmsUtils.startActivity(ServiceagreementActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCodeSent(CodeEntity obj, String phone) {
        // A null entity does nothing, so the user stays on this screen and can tap send again.
        if (obj != null) {
            Intent intent = new Intent();
            intent.setClass(BindPhoneActivity.this, VerifyActivity.class);
            intent.putExtra("unitid", unitid);
            intent.putExtra("unionid",unionid);
            // Concatenating with an empty string turns code into text, whatever type the field
            // has.
            intent.putExtra("code", obj.code + "");
            intent.putExtra("phone", phone);
            com.jess.arms.utils.ArmsUtils.startActivity(intent);
        }
    }
}
