/*
 * Shows the signed-in user's inquiry orders whose type is "2" and lets the user act on each one by
 * its status. loadInquiryList posts the user's unitid with OkHttp and fills the adapter on the UI
 * thread. A tap on a pending order shows a confirm dialog; confirming posts the order id to
 * begin_inquiry, and the reply code goes through the handler to open the chat. A tap on any other
 * handled status opens the record screen. The fields id, patient_unionid, nickname and headimgurl
 * are set on each tap and read later by the request and the handler.
 */
package com.selvovel.healthlittle.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.InquisitionAdapter;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.DaggerMyInquisitionComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.MyInquisitionContract;
import com.selvovel.healthlittle.mvp.model.entity.Singklist;
import com.selvovel.healthlittle.mvp.model.entity.Startwenzhen;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.MyInquisitionPresenter;
import com.selvovel.healthlittle.mvp.ui.activity.ChatActivity;
import com.selvovel.healthlittle.mvp.ui.activity.JiluActivity;
import com.selvovel.healthlittle.util.StringUtils;
import com.mylhyl.circledialog.CircleDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class InquisitionFragment extends BaseFragment<MyInquisitionPresenter> implements MyInquisitionContract.MyInquisitionView {

    private RecyclerView recyclerView;
    private View rootView;
    private InquisitionAdapter adapter;
    private List<Singklist.DataBean> list=  new ArrayList<>();
    private CircleDialog.Builder inquiryDialog;
    private ImageView emptyView;
    private int  code;
    private String id;
    private String patient_unionid;
    private String nickname;
    private String headimgurl;

    // 开始问诊成功后进入聊天
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A reply code other than 1 does nothing: a code of 0, for example, leaves the
                    // user on the list. The unionid, nickname and avatar used here are those of
                    // the most recent tap when the message is handled.
                    if(code==1){
                        // The global current-chat unionid is set before ChatActivity starts, so it
                        // already holds the patient being opened.
                        AppConfig.currentChatUnionid=patient_unionid;
                        ChatActivity.start(getContext(),patient_unionid,nickname,headimgurl);
                    }
                    break;
            }
        }
    };

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with this fragment as the view and injects the presenter.
        DaggerMyInquisitionComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }



    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container. It is kept in rootView because initData
        // looks up every child view from it.
        rootView = inflater.inflate(R.layout.fragment_my_inquisition, container, false);
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();

        emptyView = rootView.findViewById(R.id.isempty);


        // 设置RecyclerView
        recyclerView = rootView.findViewById(R.id.inquisiton_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // 添加列表分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));


        // 初始化问诊弹窗

        inquiryDialog = new CircleDialog.Builder()
                .ec("提示")
                .ed("是否开始问诊")
                .a("开始问诊", (view) -> onStartClick(view))
                .b("稍后", null)
                .aH(false);

        // 设置RecylerView适配器
        adapter = new InquisitionAdapter(list, getContext());
        // The adapter starts on the empty list field. loadInquiryList later swaps in the filtered
        // items, so click positions index that filtered list through adapter.items.
        recyclerView.setAdapter(adapter);

        // 绑定item点击事件
        adapter.setOnItemClickListener(new InquisitionAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Routing by status: "0" shows the start dialog, but only if the order id is
                // non-empty, because that id is the form field begin_inquiry sends. Both "1" and
                // "2" open the record screen. An empty status or any other value does nothing.
                // Unionid, nickname and avatar are saved for every tap, whatever the status.
                String status=adapter.items.get(position).status;
                patient_unionid=adapter.items.get(position).patient_unionid;
                nickname=adapter.items.get(position).nickname;
                headimgurl=adapter.items.get(position).headimgurl;
                if(!StringUtils.isEmpty(status)){
                    if(status.equals("0")){
                        id = adapter.items.get(position).id;
                        if(!StringUtils.isEmpty(id)){
                            inquiryDialog.show(getChildFragmentManager());
                        }
                    }else if(status.equals("1")){
                        openRecord(position);
                    }else if(status.equals("2")){
                        openRecord(position);
                    }
                }

            }
        });

        // Called last in initData because its callback uses recyclerView, emptyView and adapter,
        // which must already be set.
        loadInquiryList();
    }

    private void onStartClick(View view) {
        startInquiry();
    }

    /**
     * 开始问诊事件
     */
    private void startInquiry() {
        requestBeginInquiry();
    }

    /**
     * 开始问诊请求
     */
    private void requestBeginInquiry() {
        // Each call builds a new client and posts the form field id from the last status "0" tap.
        // A failed call is ignored, so no chat opens and no message appears.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("id", id)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.baseUrl+"xiaodongai/kongtian/wechat.php?s=/Inquisition/begin_inquiry")
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read and parsed on the OkHttp thread. The reply code is stored in
                // the code field before message 1 is sent, so the handler reads it.
                String responseJson = response.body().string();
                Gson gson = new Gson();
                Startwenzhen startwenzhen = gson.fromJson(responseJson,Startwenzhen.class);
                code=startwenzhen.code;
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 打开问诊记录
     */
    private void openRecord(int position) {
        // Only the create time, money, begin and end time of the tapped item are passed. They go
        // under fixed keys ending in "_d", which the receiving side must match.
        Intent intent = new Intent(getContext(), JiluActivity.class);
        // 传递问诊信息
        String create_time = adapter.items.get(position).create_time;
        String money = adapter.items.get(position).money;
        String begin_time = adapter.items.get(position).begin_time;
        String end_time = adapter.items.get(position).end_time;
        intent.putExtra("create_time_d", create_time);
        intent.putExtra("money_d", money);
        intent.putExtra("begin_time_d", begin_time);
        intent.putExtra("end_time_d", end_time);
        startActivity(intent);
    }

    /**
     * 加载问诊列表
     */
    private void loadInquiryList() {
        // 请求问诊单列表
        UserEntity userEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
        // The unitid comes from the cached user in UserCache, taken through the application
        // instance rather than the fragment's context.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("unitid", userEntity.unitid)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.baseUrl+"xiaodongai/kongtian/wechat.php?s=/Inquisition/inquiry_list")
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string on the callback thread, before switching threads,
                // and the final string is captured by the Runnable.
                final String responseJson = response.body().string();
                // 子线程无法更新UI，更换到UI线程
                final Activity activity = getActivity();
                // If the fragment has no activity by the time the reply arrives, the result is
                // dropped and the list is not updated.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 装配数据
                        Gson gson = new Gson();
                        Singklist singklist = gson.fromJson(responseJson, Singklist.class);
                        if (singklist.data != null) {
                            List<Singklist.DataBean> dbArrays = new ArrayList<Singklist.DataBean>();//筛选后的

                            // Keeps only items whose type is "2", in server order. For example,
                            // types "1", "2", "2" give a list of two rows.
                            for (int i = 0 ;i < singklist.data.size() ; i++) {
                                if(singklist.data.get(i).type.equals("2")){
                                    dbArrays.add(singklist.data.get(i));//把每次循环符合条件的咨询存放
                                }
                            }
                            // If nothing passes the filter, the empty image is shown instead of
                            // the list. The adapter keeps the items it already held, and they stay
                            // hidden.
                            if(dbArrays.size()!=0){
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                adapter.setItems(dbArrays);
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }


                        } else {
                            // A reply with no data array is treated the same as an empty filtered
                            // list.
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showLoading() {
        // LoadingDialog is shown against the host activity and dismissed with a static call that
        // takes no reference to it.
        LoadingDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
