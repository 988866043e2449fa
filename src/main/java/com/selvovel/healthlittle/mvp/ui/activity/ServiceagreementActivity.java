/*
 * Displays the service agreement layout with a dark status bar font. Tapping the back layout
 * closes the screen. The presenter is injected but not used here.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.ServiceagreementComponent;
import com.selvovel.healthlittle.mvp.contract.ServiceagreementContract;
import com.selvovel.healthlittle.mvp.presenter.ServiceagreementPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

public class ServiceagreementActivity extends BaseActivity<ServiceagreementPresenter> implements ServiceagreementContract.ServiceAgreementView {
    private AutoRelativeLayout finishLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injects the presenter through the builder, with this activity as the view.
        ServiceagreementComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_serviceagreement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The agreement content comes entirely from the layout; this back layout is the only view
        // that gets a listener.
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
