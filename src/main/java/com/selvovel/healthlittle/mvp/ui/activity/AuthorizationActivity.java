/*
 * Shows the details of one measurement order passed in through the launching Intent, and lets the
 * user switch an automatic-measurement option and then confirm it with the server or withdraw it.
 * initData reads the extras, splits the comma-joined price and item strings into two lists for the
 * RecyclerView adapter, and sets the check image and flag from is_type. The toggle clicks flip
 * flag and authorizeType together and relabel the action text to 确定. That label then decides
 * whether a tap submits the choice or opens the withdrawal popup. Both server calls are
 * asynchronous OkHttp form posts keyed by the order id read in initData.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.SelectedItemAdapter;
import com.selvovel.healthlittle.di.component.AuthorizationComponentBuilder;
import com.selvovel.healthlittle.mvp.contract.AuthorizationContract;
import com.selvovel.healthlittle.mvp.presenter.AuthorizationPresenter;
import com.selvovel.healthlittle.util.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AuthorizationActivity extends BaseActivity<AuthorizationPresenter> implements View.OnClickListener,AuthorizationContract.AuthorizationView {
    private TextView timeText;//时间
    private TextView moneyText;//价格
    private TextView sourceText;//价格来源
    private RecyclerView recyclerView;
    private ArrayList<String> priceList=new ArrayList<String>();
    private ArrayList<String> measureList=new ArrayList<String>();
    private AutoRelativeLayout finishLayout;
    /**
     * Tracks which image checkImage shows, because every branch that sets the image also sets this
     * field. The toggle cases read it to pick the next state.
     */
    private boolean flag;//判断是否开启自动测量
    private ImageView checkImage;//判断是否开启自动测量的勾
    /**
     * Order id taken from the intent. Both server posts send it as the id form field, so initData
     * must have run before either call.
     */
    private String id;
    /**
     * Passed unchanged to TwoqrcodeActivity as the codeurls extra when the QR-code row is tapped.
     */
    private String homeurl;
    private TextView cancelText,bindText;
    private PopupWindow popupWindow;
    private AutoRelativeLayout qrCodeLayout,authorizeLayout;
    private TextView authorizeText;//授权
    /**
     * The value posted as is_type, either 0 or 1. It starts at 0 and changes only when a toggle
     * runs. Unlike flag, it is not seeded from the intent's is_type.
     */
    private int authorizeType;//是否选中
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        AuthorizationComponentBuilder.builder()
                .component(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_authorization;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        timeText = this.findViewById(R.id.tv_auto_time);
        moneyText = this.findViewById(R.id.tv_auto_money);
        sourceText = this.findViewById(R.id.tv_auto_source);
        recyclerView = this.findViewById(R.id.auto_recyclerview);
        finishLayout = this.findViewById(R.id.rl_finish);
        checkImage = this.findViewById(R.id.tv_auto_xuan);
        qrCodeLayout = this.findViewById(R.id.rel_qrcode);
        authorizeText = this.findViewById(R.id.tv_noauto);
        authorizeLayout = this.findViewById(R.id.rl_isb);

        authorizeLayout.setOnClickListener(this);
        authorizeText.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        finishLayout.setOnClickListener(this);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String time = intent.getStringExtra("time");
        String money = intent.getStringExtra("money");
        String status = intent.getStringExtra("status");
        String is_type = intent.getStringExtra("is_type");
        homeurl = intent.getStringExtra("homeurl");
        String measure_name=intent.getStringExtra("measure_name");
        String priceA=intent.getStringExtra("priceA");
        // priceA and is_type must both be present. contains on a missing string and
        // Integer.parseInt on it both throw before the screen is filled.
        addPriceNames(priceA);
        int isStatus = Integer.parseInt(is_type);
        // Only 0 and 1 are handled. Any other number leaves the image the layout set and leaves
        // flag at its default of false.
        switch (isStatus){
            case 0:
                checkImage.setImageResource(R.mipmap.off);
                flag=false;
                break;
            case 1:
                checkImage.setImageResource(R.mipmap.xuan);
                flag=true;
                break;
        }
        addMeasureNames(measure_name);//将数据添加到数组中
        String times = formatTime(time);
        timeText.setText(times);
        moneyText.setText(money);
        // status must be present. 0 shows normal payment and 2 shows voucher payment. Any other
        // value leaves the source text as the layout sets it.
        if (status.equals("0")){
            sourceText.setText("正常支付");
        }else if (status.equals("2")){
            sourceText.setText("代金券支付");
        }
        // A vertical, non-reversed list. The adapter receives both lists, already filled above,
        // together with this activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        SelectedItemAdapter adapter = new SelectedItemAdapter(priceList,measureList,this);
        recyclerView.setAdapter(adapter);
    }
    //把获取到的上一级页面传过来的小项目添加数组
    private void addMeasureNames(String  messure_names){
        // Splits on commas and drops empty pieces, so "a,,b" adds a and b. A string with no comma
        // is added whole, even when it is empty, so the list always gains at least one entry.
        if (messure_names.contains(",")){
            String[] s = messure_names.split(",");
            for (int i=0;i<s.length;i++){
                String txt = s[i];
                if (!StringUtils.isEmpty(txt)){
                    measureList.add(txt);
                }
            }
        }else {
            measureList.add(messure_names);
        }
    }
    /**
     * Uses the same splitting as addMeasureNames but fills priceList. For "10,20," the trailing
     * empty piece is dropped and 10 and 20 are added.
     */
    private void addPriceNames(String priceStr){
        if (priceStr.contains(",")){
            String[] s = priceStr.split(",");
            for (int i=0;i<s.length;i++){
                String txt = s[i];
                if (!StringUtils.isEmpty(txt)){
                    priceList.add(txt);
                }
            }
        }else {
            priceList.add(priceStr);
        }
    }
    /*
     * 对时间进行处理*/
    public static String formatTime(String oldTime){
        // Reads oldTime as whole seconds since the epoch and formats it in the device's default
        // time zone. Integer.parseInt limits the input to the int range and throws
        // NumberFormatException for anything else, including text that is not a number.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long fileDate = Long.valueOf(oldTime);
        int i = Integer.parseInt(oldTime);
        // The 1000L literal makes the product a long. That matters because, for example,
        // 2000000000 seconds times 1000 would overflow int arithmetic.
        String  times = formatter.format(new Date(i*1000L));
        return  times;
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
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. The row and the check-image cases hold identical
        // toggle code, so both behave alike.
        switch (v.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rel_qrcode://打开码上接入二维码
                Intent intent = new Intent(this,TwoqrcodeActivity.class);
                intent.putExtra("codeurls",homeurl);
                startActivity(intent);
                break;
            case R.id.rl_isb:
                // Flips the image, flag and authorizeType together. In either direction the action
                // label becomes 确定, so the next tap on it submits instead of opening the popup.
                if (flag) {//选中变成未选中
                    checkImage.setImageResource(R.mipmap.off);
                    flag=false;
                    authorizeType=0;
                    Log.e("baogao",authorizeType+"----");
                } else if (!flag){
                    checkImage.setImageResource(R.mipmap.xuan);
                    flag=true;
                    authorizeType=1;
                    Log.e("baogao",authorizeType+"1111");
                    }
                    authorizeText.setText("确定");
                break;
            case R.id.tv_auto_xuan:
                 if (flag) {//选中变成未选中
                     checkImage.setImageResource(R.mipmap.off);
                     flag=false;
                     authorizeType=0;
                     Log.e("baogao",authorizeType+"----");
                } else if (!flag){
                    checkImage.setImageResource(R.mipmap.xuan);
                     flag=true;
                     authorizeType=1;
                     Log.e("baogao",authorizeType+"1111");
                    }
                    authorizeText.setText("确定");
                break;
            case R.id.tv_noauto:
                // The label text acts as the state. 确定 posts the current authorizeType, 取消授权 asks
                // for confirmation first, and any other label does nothing.
                String charAuto = authorizeText.getText().toString();
                 if (charAuto.equals("确定")){
                     submitAuthorization();
                }else if (charAuto.equals("取消授权")){
                     showAuthorizePopup();
                  }
                break;
        }
    }
    /**
     * Builds a new full-screen, focusable popup on each call and stores it in popupWindow. The
     * popup's click handlers read that field to dismiss it.
     */
    private void showAuthorizePopup(){
        View popup = LayoutInflater.from(this).inflate(R.layout.qxsqdolog, null, false);
        popupWindow = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        cancelText=popup.findViewById(R.id.tv_qx);
        bindText=popup.findViewById(R.id.tv_bind);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        bindText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求接口数据
                cancelAuthorization();
                // cancelAuthorization only enqueues the request, so finish runs without waiting
                // for the server's reply.
                finish();
                popupWindow.dismiss();
            }
        });
        // Tapping the popup's outer layout dismisses it, the same as the cancel text.
        popup.findViewById(R.id.linear_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // recyclerView is used only as the parent view that showAtLocation needs. The popup itself
        // is centered on the screen.
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
    }
    /*
     * 确定按钮
     * */
    private void submitAuthorization(){
        Log.e("baogao",""+authorizeType);
        // Posts id and is_type as a form. The call runs on OkHttp's own threads, so this method
        // returns at once.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder()
                .add("id", id)
                .add("is_type",authorizeType+"");
        FormBody build = formBody.build();
        Request builder = new Request.Builder().url("https://www.healthapp.example/healthapp/kongtian/wechat.php?s=Measure/gauge_up").post(build).build();
        Call call = okHttpClient.newCall(builder);
        call.enqueue(new okhttp3.Callback() {
            // A failed request is ignored. The screen stays open and shows no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onResponse runs for any HTTP status. The body is read and logged, and the
                // activity finishes whatever the body contains.
                String s = response.body().string();
                Log.e("-----22222",s);
                AuthorizationActivity.this.finish();

            }
        });
    }
    /*
     * 取消勾
     * */
    private void cancelAuthorization(){
        // Posts only the id. Both callbacks are empty, so the result never reaches the UI, which
        // the popup has already closed by calling finish.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder formBody = new FormBody.Builder().add("id", id);
        FormBody build = formBody.build();
        Request builder = new Request.Builder().url("https://www.healthapp.example/healthapp/kongtian/wechat.php?s=Measure/gauge_del").post(build).build();
        Call call = okHttpClient.newCall(builder);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }
}
