/*
 * Shows the About Us screen with two tappable rows: one opens the service agreement screen and the
 * other closes this screen. Dagger injection runs in setupActivityComponent, and the base class
 * inflates the layout returned by initView. initData then looks up both rows and registers this
 * activity as their click listener.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.AboutusComponentFactory;
import com.selvovel.healthlittle.mvp.contract.AboutusContract;
import com.selvovel.healthlittle.mvp.presenter.AboutusPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 关于我们
 */
public class AboutusActivity extends BaseActivity<AboutusPresenter> implements View.OnClickListener,AboutusContract.View2 {
    private AutoRelativeLayout serviceAgreementLayout;
    private AutoRelativeLayout finishLayout;
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the screen's component from the app-wide one, with this activity as the view, and
        // injects the presenter into it.
        AboutusComponentFactory
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The layout must contain intent_fuwu and rl_finish. Otherwise findViewById in initData() returns
        // null and setOnClickListener throws.
        return R.layout.activity_aboutus;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets dark status-bar text before the views are wired.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        serviceAgreementLayout = (AutoRelativeLayout) findViewById(R.id.intent_fuwu);
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);
        serviceAgreementLayout.setOnClickListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before reaching the snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view id; a click from any other view does nothing.
        int i = v.getId();
        if (i == R.id.intent_fuwu) {
            com.jess.arms.utils.ArmsUtils.startActivity(ServiceagreementActivity.class);
        } else if (i == R.id.rl_finish) {
            finish();
        }
    }
}
