/*
 * Shows the case records between the logged-in consultant and the patient whose unionid arrives in
 * the "peer" intent extra. On every onResume, loadCase posts both unionids to the get_case
 * endpoint with OkHttp off the main thread. The Gson-parsed Bzlist is stored in caseResponse and
 * handed to the main thread through the Handler with message 1. That handler either pushes the
 * data into the adapter or shows a toast. The add-remark button opens AddremarksActivity and the
 * back area finishes the activity.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.PatientAdapter2;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.PatientComponent;
import com.selvovel.healthlittle.mvp.contract.PatientContract;
import com.selvovel.healthlittle.mvp.model.entity.Bzlist;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.PatientPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PatientActivity extends BaseActivity<PatientPresenter> implements View.OnClickListener,PatientContract.PatientView {
    private AutoRelativeLayout backLayout;
    private RecyclerView patientRecycler;
    private TextView addRemarkButton;
    /**
     * Passed to the adapter when it is created; later rows reach the adapter through setData in
     * the handler, not through this field.
     */
    private List<Bzlist.DataBean> patientList;
    /**
     * Written on the OkHttp callback thread just before sendEmptyMessage(1), and read in
     * handleMessage on the main thread after that message arrives.
     */
    private Bzlist caseResponse;
    private String peerUnionid;
    private PatientAdapter2 patientAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                // Only code 1 with non-null data updates the list. Code 1 with null data leaves
                // the list unchanged, and any other code shows a toast.
                if (caseResponse.code == 1){
                    if(caseResponse.data != null){
                        patientAdapter.setData(caseResponse.data);
                    }
                }else {
                    ArmsUtils.makeText(PatientActivity.this,"查找失败");
                }
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        PatientComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        // Used as patient_unionid in each loadCase request.
        peerUnionid = getIntent().getStringExtra("peer");
        addRemarkButton=(TextView)findViewById(R.id.patient_bt);
        addRemarkButton.setOnClickListener(this);
        backLayout=(AutoRelativeLayout)findViewById(R.id.rl_finish);
        backLayout.setOnClickListener(this);
        patientRecycler=(RecyclerView)findViewById(R.id.patient_recy);
        patientRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        patientAdapter = new PatientAdapter2(this,patientList);
        patientRecycler.setAdapter(patientAdapter);
        patientAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cases are fetched again each time the activity returns to the foreground, including
        // after AddremarksActivity closes.
        loadCase();
    }

    private void loadCase(){
        UserEntity userEntity= UserCache.getInstance(HealApplication.getInstance()).getUser();
        // With no cached user no request is sent, and the list keeps whatever it last showed.
        if (userEntity==null){
            return;
        }
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("consultant_unionid", userEntity.unionid)
                .add("patient_unionid", peerUnionid)
                .build();

        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL+"/clinic/service/wechat.php?s=/Inquisition/get_case")
                .post(body)
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue runs the callback on an OkHttp worker thread, which is why the result goes
        // through the Handler instead of touching the adapter here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked. A parse error, a non-2xx response
                // or a null parse result returns without a message, as does a network failure in
                // onFailure, leaving the list unchanged.
                String ss = response.body().string();
                Bzlist parsed;
                try {
                    parsed = new Gson().fromJson(ss,Bzlist.class);
                } catch (JsonParseException e) {
                    return;
                }
                if (!response.isSuccessful() || parsed == null){
                    return;
                }
                caseResponse = parsed;
                handler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_patient;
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.patient_bt:
                ArmsUtils.startActivity(AddremarksActivity.class);
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }
}
