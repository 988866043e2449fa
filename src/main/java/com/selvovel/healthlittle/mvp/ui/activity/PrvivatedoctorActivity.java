/*
 * Lets the user view and edit four prices (month_one, month_two, month_three and voice_price) and
 * toggle the private service. initData wires the fields, sets the switch from the privateX extra
 * and fetches the current prices with OkHttp. The fetch callback parses them into singPrice and
 * sends message 2 to handler, which fills the fields on the main thread. Each field's text watcher
 * stores its text and restarts an 800 ms wait before saveRunnable, which posts all four values in
 * one request. A pressed switch posts a separate toggle request.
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
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.local.UserCache;
import com.selvovel.healthlittle.di.component.PrvivateComponent;
import com.selvovel.healthlittle.util.KeyboardUtils;
import com.selvovel.healthlittle.mvp.contract.PrvivateContract;
import com.selvovel.healthlittle.mvp.model.entity.Privatetype;
import com.selvovel.healthlittle.mvp.model.entity.SingPrice;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.PrvivatedoctorPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PrvivatedoctorActivity extends BaseActivity<PrvivatedoctorPresenter> implements View.OnClickListener ,PrvivateContract.PrivateDoctorView{

    private AutoRelativeLayout finishLayout;
    /**
     * The latest text of each price field. The watchers write these and submitPrices reads them;
     * each stays empty until its field's first text change.
     */
    private String voicePrice = "",monthOne = "",monthTwo = "",monthThree = "";
    /**
     * Holds the price-load response. It is written on the OkHttp thread and read on the main
     * thread through handler, and submitPrices takes image_price from it.
     */
    private  SingPrice singPrice;
    /**
     * 0 turns the switch on, and it defaults to 0 when the Intent has no extra. setPrivateOpen
     * overwrites it with the value from the server response.
     */
    private int privateX;
    private Switch privateSwitch;
    private EditText onePriceEdit,twoPriceEdit,threePriceEdit,voicePriceEdit;
    // Submits the edited prices; posted with a delay after each edit
    private Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            submitPrices();
        }
    };

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        PrvivateComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 2, prices loaded, is acted on; any other what value does nothing here.
            if (msg.what == 2){
                if (singPrice.code == 1){
                    SingPrice.DataBean dataBean = singPrice.data;
                    String pic1 = dataBean.voice_price;
                    String pic2 = dataBean.month_one;
                    String pic3 = dataBean.month_two;
                    String pic4 = dataBean.month_three;
                    // Each setText fires that field's watcher. Filling the four fields therefore
                    // also sets the four price strings and schedules a single save 800 ms later
                    // with the loaded values.
                    onePriceEdit.setText(pic2);
                    // Focuses the first field with the cursor after its last character and opens
                    // the keyboard.
                    onePriceEdit.requestFocus();
                    onePriceEdit.setSelection(pic2.length());
                    KeyboardUtils.showKeyboard(onePriceEdit);
                    twoPriceEdit.setText(pic3);
                    threePriceEdit.setText(pic4);
                    voicePriceEdit.setText(pic1);
                }
            }
        }
    };

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        privateSwitch = (Switch)findViewById(R.id.switch_private);
        onePriceEdit = (EditText)findViewById(R.id.tv_one);
        twoPriceEdit = (EditText)findViewById(R.id.tv_two);
        threePriceEdit = (EditText)findViewById(R.id.tv_there);
        voicePriceEdit = (EditText)findViewById(R.id.tv_volley);
        finishLayout = (AutoRelativeLayout)findViewById(R.id.rl_finish);
        Intent intent = getIntent();
        privateX = intent.getIntExtra("privateX",0);
        // The switch is set before its listener is attached, so this never sends a toggle request.
        if (privateX == 0){
            privateSwitch.setChecked(true);
        }else {
            privateSwitch.setChecked(false);
        }
        finishLayout.setOnClickListener(this);
        onePriceEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        twoPriceEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        threePriceEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        voicePriceEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The watchers must be attached before loadPrice, so that the loaded values reach the
        // price strings through setText.
        addVoicePriceWatcher();
        addMonthThreeWatcher();
        addMonthOneWatcher();
        addMonthTwoWatcher();
        privateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {// 非手动触发，直接返回
                    return;
                }
                // Both states call setPrivateOpen, and that request carries only unionid, not the
                // new switch state.
                if (isChecked){
                    setPrivateOpen();
                }else {
                    setPrivateOpen();
                }
            }
        });
        loadPrice();

    }

    /**
     * Posts unionid and unitid to fetch the current prices on an OkHttp thread. onFailure is
     * empty, so a failed fetch leaves singPrice null and submitPrices then sends nothing.
     */
    private void loadPrice(){
        UserCache userCache = UserCache.getInstance(HealApplication.getInstance());
        UserEntity user = userCache.getUser();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("unionid",user.unionid)
                .add("unitid",user.unitid)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + "xiaodongai/kongtian/wechat.php?s=/Inquisition/get_price")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body string can be read only once. The parsed result is handed to the main
                // thread by message 2, because views cannot be touched from this thread.
                String result = response.body().string();
                Gson gson = new Gson();
                singPrice = gson.fromJson(result,SingPrice.class);
                handler.sendEmptyMessage(2);

            }
        });




    }




    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_prvivate_doctor;
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result code 2 before finishing, so the caller receives it. Leaving through
        // rl_finish sets no result.
        if (keyCode  == KeyEvent.KEYCODE_BACK ){
            setResult(2);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.rl_finish:
                finish();
                break;
        }
    }
    private void addVoicePriceWatcher(){
        voicePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels any pending save so that quick edits collapse into one. Typing "1", "2",
                // "0" with less than 800 ms between keys sends a single request 800 ms after the
                // last key.
                if (saveRunnable != null) {
                    handler.removeCallbacks(saveRunnable);
                }
                voicePrice = s.toString();
                 handler.postDelayed(saveRunnable,800);
            }
        });
    }

    /**
     * Sends the four edited values together with image_price from the last loaded singPrice.
     * No save is sent while singPrice has not been loaded.
     */
    private  void   submitPrices(){
        if (singPrice == null || singPrice.data == null) {
            return;
        }
        UserCache userCache = UserCache.getInstance(HealApplication.getInstance());
        UserEntity user = userCache.getUser();
        OkHttpClient okHttpClient = new OkHttpClient();
        // Every save carries all four strings, so editing one field also resends the other three
        // as last stored.
        RequestBody requestBody = new FormBody.Builder()
                .add("unitid",user.unitid)
                .add("unionid",user.unionid)
                .add("image_price",singPrice.data.image_price)
                .add("voice_price",voicePrice)
                .add("month_one",monthOne)
                .add("month_two",monthTwo)
                .add("month_three",monthThree)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + "xiaodongai/kongtian/wechat.php?s=/Inquisition/etid_price")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // The save response is not read, and a failed save is neither shown nor retried.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }

    private void addMonthThreeWatcher(){
        threePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same debounce as the voice field; the one pending save sends all
                // current values.
                if (saveRunnable != null) {
                    handler.removeCallbacks(saveRunnable);
                }
                monthThree = s.toString();
                handler.postDelayed(saveRunnable,800);
            }
        });
    }

    private void addMonthTwoWatcher(){
        twoPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restarts the shared 800 ms wait, so saves triggered from different fields also
                // merge into one.
                if (saveRunnable != null) {
                    handler.removeCallbacks(saveRunnable);
                }
                monthTwo = s.toString();
                handler.postDelayed(saveRunnable,800);
            }
        });
    }

    private void addMonthOneWatcher(){
        onePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restarts the shared wait as well; this watcher also fires when the loaded prices
                // are filled in.
                if (saveRunnable != null) {
                    handler.removeCallbacks(saveRunnable);
                }
                monthOne = s.toString();
                handler.postDelayed(saveRunnable,800);

            }
        });
    }




    /**
     * Posts unionid to the toggle endpoint. The privateX in the response replaces the field, and
     * message 1 is then sent to handler.
     */
    private  void setPrivateOpen(){
        UserCache userCache = UserCache.getInstance(HealApplication.getInstance());
        UserEntity user = userCache.getUser();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("unionid",user.unionid)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + "xiaodongai/kongtian/wechat.php?s=/App/private_open")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                Privatetype privatetype = gson.fromJson(result,Privatetype.class);
                // Written on the OkHttp thread, not the main thread.
                privateX = privatetype.getPrivateX();
                handler.sendEmptyMessage(1);
            }
        });
    }

}
