/*
 * Shows a fixed layout whose only wired control, the rl_finish view, closes the screen. Everything
 * else is the presenter wiring and message display required by the view contract.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.DaggerCommonproblemComponent;
import com.selvovel.healthlittle.mvp.contract.CommonproblemContract;
import com.selvovel.healthlittle.mvp.presenter.CommonproblemPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * This screen only has a back control. showLoading() and hideLoading() are empty here, unlike ChatActivity, where
 * they show and dismiss the loading dialog.
 */
public class CommonproblemActivity extends BaseActivity<CommonproblemPresenter> implements View.OnClickListener, CommonproblemContract.View {
    private AutoRelativeLayout finishLayout;

    /**
     * Builds the Dagger component with this view and injects mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCommonproblemComponent.builder().appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_commonproblem;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Dark status-bar icons keep the bar readable over a light page.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The cast assumes rl_finish is an AutoRelativeLayout in activity_commonproblem.
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails fast before the snackbar is built.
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
        // Any other view id routed here is ignored; only rl_finish has this listener.
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
