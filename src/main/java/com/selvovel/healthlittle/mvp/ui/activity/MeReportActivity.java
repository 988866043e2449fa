/*
 * Shows the cached user's reports in a vertical list with dividers, or an empty-state image
 * instead. initData wires the back button and the RecyclerView, then asks the presenter for the
 * list with the user's openid and "0". The presenter answers through showReports with a nested
 * list, and only the inner list at index 1 is displayed.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.MeReportAdapter;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.MeReportComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.MeReportContract;
import com.selvovel.healthlittle.mvp.model.entity.MeportEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.MeReportPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class MeReportActivity extends BaseActivity<MeReportPresenter> implements MeReportContract.MeReportView {

    private AutoRelativeLayout backLayout;
    private RecyclerView reportRecycler;
    private ImageView emptyView;
    private MeReportAdapter reportAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MeReportComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        UserEntity userEntity= UserCache.getInstance(this).getUser();
        backLayout=(AutoRelativeLayout)findViewById(R.id.rl_finish);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        reportRecycler=(RecyclerView)findViewById(R.id.recyclerview);
        emptyView=(ImageView)findViewById(R.id.isempty);
        reportRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        reportRecycler.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // The result arrives in showReports; showLoading and hideLoading wrap the request with the
        // shared loading dialog.
        mPresenter.getReportList(userEntity.openid,"0");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_me_report;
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
    public void showReports(List<List<MeportEntity>> reportlist) {
        if (reportlist!=null){
            if (reportlist.size()<2){
                reportRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }else {
                if (reportlist.get(1)==null||reportlist.get(1).size()==0){
                    reportRecycler.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }else {
                    reportRecycler.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    List<MeportEntity> reportEntitys=reportlist.get(1);
                    reportAdapter=new MeReportAdapter(reportEntitys,this);
                    reportRecycler.setAdapter(reportAdapter);
                }
            }
        }else {
            reportRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
