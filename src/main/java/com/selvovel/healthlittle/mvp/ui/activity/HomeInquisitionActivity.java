/*
 * Runs a two-tab screen that keeps one fragment per tab inside R.id.content_layout and swaps them
 * by hiding and showing instead of replacing. initData binds the header views, reuses any
 * fragments the FragmentManager already holds under their class-name tags, and makes sure the
 * first tab's fragment is added or shown. onClick restyles the two tab labels and indicators,
 * creates the target fragment if needed and passes it to switchFragment. currentFragment is the
 * state these steps share: initData sets it, and switchFragment reads it and moves it to the
 * target.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.HomeInquisitionComponent;
import com.selvovel.healthlittle.mvp.contract.HomeInquisitionContract;
import com.selvovel.healthlittle.mvp.presenter.HomeMyinquisitionPresenter;
import com.selvovel.healthlittle.mvp.ui.fragment.InquisitionFragment;
import com.selvovel.healthlittle.mvp.ui.fragment.PriviteinquisitionFragment;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 我的询诊
 */
public class HomeInquisitionActivity extends BaseActivity<HomeMyinquisitionPresenter> implements View.OnClickListener, HomeInquisitionContract.HomeInquisitionView {


    /**
     * The fragment now visible in the container; switchFragment compares the target against it by
     * reference and hides it.
     */
    private Fragment currentFragment;
    private InquisitionFragment inquisitionFragment;
    private PriviteinquisitionFragment privateInquisitionFragment;
    private AutoRelativeLayout leftLayout;
    private AutoRelativeLayout rightLayout;
    private TextView leftText;
    private TextView rightText;
    private TextView leftIndicator;
    private TextView rightIndicator;
    private AutoRelativeLayout finishLayout;

    // 依赖注入
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        HomeInquisitionComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    // 布局资源
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // initData looks up rl_finish, rl_left, rl_rgiht, tv_single, tv_single02, tab, tab02 and
        // content_layout, so this layout has to contain each of those ids.
        return R.layout.activity_home__myinquisition;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);
        leftLayout = (AutoRelativeLayout) findViewById(R.id.rl_left);
        rightLayout = (AutoRelativeLayout) findViewById(R.id.rl_rgiht);
        leftLayout.setOnClickListener(this);

        rightLayout.setOnClickListener(this);

        leftText = (TextView) findViewById(R.id.tv_single);
        rightText = (TextView) findViewById(R.id.tv_single02);

        leftIndicator = (TextView) findViewById(R.id.tab);
        rightIndicator = (TextView) findViewById(R.id.tab02);


        // After the activity is recreated, the FragmentManager can already hold fragments under
        // these class-name tags, and reusing them keeps a second copy out of the same container.
        if (inquisitionFragment == null) {
            inquisitionFragment = (InquisitionFragment) getSupportFragmentManager().findFragmentByTag(InquisitionFragment.class.getName());
        }
        if (privateInquisitionFragment == null) {
            privateInquisitionFragment = (PriviteinquisitionFragment) getSupportFragmentManager().findFragmentByTag(PriviteinquisitionFragment.class.getName());
        }
        if (inquisitionFragment == null) {
            inquisitionFragment = new InquisitionFragment();
        }
        // A new fragment is added with its class name as tag, which is the tag the lookups above
        // search for.
        if (!inquisitionFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, inquisitionFragment, InquisitionFragment.class.getName()).commit();
            // currentFragment starts as the first tab's fragment, whether newly added or restored.
            currentFragment = inquisitionFragment;
        } else {
            // A restored first tab is shown and a restored second tab, if there is one, is hidden,
            // so only the first tab is visible after recreation.
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction().show(inquisitionFragment);
            if (privateInquisitionFragment != null) {
                restoreTransaction.hide(privateInquisitionFragment);
            }
            restoreTransaction.commit();
            currentFragment = inquisitionFragment;
        }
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
    public void onClick(View view) {
        // Each tab branch gives the chosen label black text and a VISIBLE indicator, gives the
        // other label medblackgray and a GONE indicator, then switches the container to that tab's
        // fragment.
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_left:
                leftText.setTextColor(getResources().getColor(R.color.black));
                rightText.setTextColor(getResources().getColor(R.color.medblackgray));
                leftIndicator.setVisibility(View.VISIBLE);
                rightIndicator.setVisibility(View.GONE);
                if (inquisitionFragment == null) {
                    inquisitionFragment = new InquisitionFragment();
                }
                switchFragment(getSupportFragmentManager().beginTransaction(), inquisitionFragment);
                break;

            case R.id.rl_rgiht:
                leftText.setTextColor(getResources().getColor(R.color.medblackgray));
                rightText.setTextColor(getResources().getColor(R.color.black));
                leftIndicator.setVisibility(View.GONE);
                rightIndicator.setVisibility(View.VISIBLE);
                // The second tab's fragment is created on its first tap unless initData found a
                // restored one, and later taps reuse that instance.
                if (privateInquisitionFragment == null) {
                    privateInquisitionFragment = new PriviteinquisitionFragment();
                }
                switchFragment(getSupportFragmentManager().beginTransaction(), privateInquisitionFragment);
                break;
        }

    }

    /**
     * Hides currentFragment and either adds the target or shows it if it is already added, all in
     * one committed transaction. Tapping the tab already in view returns early, so no transaction
     * is committed for it.
     */
    private void switchFragment(FragmentTransaction beginTransaction, Fragment targetFragment) {
        if (currentFragment == targetFragment) {
            return;
        }
        if (!targetFragment.isAdded()) {
            beginTransaction.hide(currentFragment).add(R.id.content_layout, targetFragment, targetFragment.getClass().getName()).commit();
        } else {
            beginTransaction.hide(currentFragment).show(targetFragment).commit();
        }
        currentFragment = targetFragment;

    }
}
