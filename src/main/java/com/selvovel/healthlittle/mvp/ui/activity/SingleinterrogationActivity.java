/*
 * Screen for the single-consultation price, with a switch and a price field. On start, the switch
 * state comes from the "single" intent extra and the presenter fetches the current prices, which
 * showSingPrice stores and uses to fill the field. Each edit restarts an 800 ms timer on the main
 * Handler, and when it fires priceRunnable submits the new image price with the other stored
 * prices copied through unchanged. Back sets result 2 for the caller.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.SingleinterrogationComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.SingleinterrogationContract;
import com.selvovel.healthlittle.mvp.model.entity.BaseEntity;
import com.selvovel.healthlittle.mvp.model.entity.SingPrice;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.SingleinterrogationPresenter;
import com.selvovel.healthlittle.util.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SingleinterrogationActivity extends BaseActivity<SingleinterrogationPresenter> implements View.OnClickListener, SingleinterrogationContract.SingleInterrogationView {
    /**
     * Cached user read once in initData; the switch listener uses its unionid.
     */
    private UserEntity currentUser;
    private Switch singleSwitch;
    private EditText priceEdit;
    private AutoRelativeLayout finishLayout;
    /**
     * Last price response from the presenter; submitSinglePrice needs its data to fill the price
     * fields it does not change.
     */
    private SingPrice singPrice;
    /**
     * Latest text captured by the TextWatcher and read by priceRunnable when the timer fires.
     */
    private String priceInput;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        SingleinterrogationComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_singleinterrogation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        singleSwitch = (Switch) findViewById(R.id.dc_switch);
        priceEdit = (EditText) findViewById(R.id.ed_singprice);
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        currentUser = UserCache.getInstance(HealApplication.getInstance()).getUser();
        // A missing extra defaults to 0, so the switch starts checked.
        if (getIntent().getIntExtra("single", 0) == 0) {
            singleSwitch.setChecked(true);
        } else {
            singleSwitch.setChecked(false);
        }
        finishLayout.setOnClickListener(this);
        // The phone input type gives a numeric keypad.
        priceEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        priceEdit.setOnClickListener(this);
        priceEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = SingleinterrogationActivity.this.priceEdit.getText().toString();
                // On gaining focus, the cursor is moved to the end of the current text.
                if (hasFocus) {
                    priceEdit.setSelection(str.length());
                }
            }
        });

        singleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is false for programmatic setChecked calls such as the ones in
                // initData, so only user taps reach the presenter.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    mPresenter.fetchInterrogation(currentUser.unionid);
                } else {
                    mPresenter.fetchInterrogation(currentUser.unionid);
                }
            }
        });

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text or exactly "0" schedules nothing; a submission already posted for
                // earlier text is left in place.
                if (editable == null || editable.length() == 0) {

                } else {
                    String value = priceEdit.getText().toString();
                    if (StringUtils.isEmpty(value) || value.equals("0")) {

                    } else {
                        // debounce: submit the price 800 ms after the last edit
                        if (priceRunnable != null) {
                            // Removing the pending post makes only the last edit count. For
                            // example, typing "1", "12" and "120" 200 ms apart submits only "120",
                            // 800 ms after the last keystroke.
                            handler.removeCallbacks(priceRunnable);
                        }
                        priceInput = editable.toString();
                        handler.postDelayed(priceRunnable, 800);
                    }
                }
            }
        });

        // Loads the prices for this user and unit; the result arrives in showSingPrice.
        mPresenter.fetchSinglePrice(currentUser.unionid, currentUser.unitid);
    }


    /**
     * Main-looper Handler used only to post priceRunnable with a delay.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the main thread. Edits made before a price response with data has arrived are
     * dropped, because submitSinglePrice needs singPrice.data for the other fields.
     */
    private Runnable priceRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("---edtext", priceInput);
            if (!StringUtils.isEmpty(priceInput) && singPrice != null && singPrice.data != null) {
                submitSinglePrice(priceInput);
            }
        }
    };

    /**
     * Posts unitid and unionid from the cached user, the typed text as image_price, and
     * voice_price plus the three month prices copied from the last response. Both callbacks are
     * empty, so the outcome is not reported.
     */
    private void submitSinglePrice(String userInput) {//上传最新的问诊费用上传
        UserEntity currentUser = UserCache.getInstance(HealApplication.getInstance()).getUser();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("unitid", currentUser.unitid)
                .add("unionid", currentUser.unionid)
                .add("image_price", userInput)
                .add("voice_price", singPrice.data.voice_price)
                .add("month_one", singPrice.data.month_one)
                .add("month_two", singPrice.data.month_two)
                .add("month_three", singPrice.data.month_three)
                .build();
        //创建一个请求
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + "appserver/api/wechat.php?s=/Inquisition/etid_price")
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
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets result 2 before finishing so the caller can tell this screen was left with back;
        // the key still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
            finish();
        }
        return super.onKeyDown(keyCode, event);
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
    public void onClick(View view) {
        if (view.getId() == R.id.rl_finish) {
            finish();
        }
    }

    /**
     * Only code 1 has a case, and it does nothing; other codes are ignored too.
     */
    @Override
    public void handleBaseResult(BaseEntity baseEntity) {
        if (baseEntity != null) {
            int code = baseEntity.code;
            switch (code) {
                case 1:
                    break;
            }
        }
    }

    /**
     * Stores the response even when it is null, which blocks later submissions. Only code 1 with
     * data fills the field; setText also fires the TextWatcher, so a loaded price that is
     * non-empty and not "0" is scheduled for submission 800 ms later.
     */
    @Override
    public void showSingPrice(SingPrice singPrice) {
        this.singPrice = singPrice;
        if (singPrice != null) {
            int code = this.singPrice.code;
            switch (code) {
                case 1:
                    if (singPrice.data != null) {
                        priceEdit.setText("" + singPrice.data.image_price);
                    }
                    break;
            }
        }
    }
}
