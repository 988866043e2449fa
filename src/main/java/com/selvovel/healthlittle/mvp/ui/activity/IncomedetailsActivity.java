/*
 * Runs a three-tab screen whose tabs share R.id.content_layout, with one fragment per tab swapped
 * by hide and show. initData binds the header views, picks up any fragments already held under
 * their class-name tags, puts the first tab's fragment in view and seeds currentFragment. onClick
 * restyles all three labels and indicators for the tapped tab, creates that tab's fragment on
 * first use and hands it to switchFragment, which keeps currentFragment in step with what the
 * container shows.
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
import com.selvovel.healthlittle.di.component.IncomedetailsComponent;
import com.selvovel.healthlittle.mvp.contract.IncomedetailsContract;
import com.selvovel.healthlittle.mvp.presenter.IncomedetailsPresenter;
import com.selvovel.healthlittle.mvp.ui.fragment.GaugeFragment;
import com.selvovel.healthlittle.mvp.ui.fragment.PrvivateDocrFragment;
import com.selvovel.healthlittle.mvp.ui.fragment.SingleitgFragment;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 收入明细
 */
public class IncomedetailsActivity extends BaseActivity<IncomedetailsPresenter> implements View.OnClickListener, IncomedetailsContract.IncomedetailsView {

    private AutoRelativeLayout finishLayout;
    private SingleitgFragment singleFragment;
    /**
     * Reference to the fragment in view; only initData and switchFragment change it.
     */
    private Fragment currentFragment;
    private PrvivateDocrFragment privateDoctorFragment;
    private GaugeFragment gaugeFragment;
    private AutoRelativeLayout leftLayout;
    private AutoRelativeLayout centerLayout;
    private AutoRelativeLayout rightLayout;
    private TextView leftText;
    private TextView centerText;
    private TextView rightText;
    private TextView leftIndicator;
    private TextView centerIndicator;
    private TextView rightIndicator;

    // 依赖注入
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        IncomedetailsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    // 布局资源
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_incomedetails;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);
        leftLayout = (AutoRelativeLayout) findViewById(R.id.rl_left);
        centerLayout = (AutoRelativeLayout) findViewById(R.id.rl_center);
        rightLayout = (AutoRelativeLayout) findViewById(R.id.rl_rgiht);

        leftLayout.setOnClickListener(this);
        centerLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        leftText = (TextView) findViewById(R.id.tv_single);
        centerText = (TextView) findViewById(R.id.tv_single01);
        rightText = (TextView) findViewById(R.id.tv_single02);

        leftIndicator = (TextView) findViewById(R.id.tab);
        centerIndicator = (TextView) findViewById(R.id.tab01);
        rightIndicator = (TextView) findViewById(R.id.tab02);


        // On a first start each lookup finds nothing. After recreation each one returns the
        // fragment the FragmentManager restored under that tag, so no second copy is added to the
        // container.
        singleFragment = (SingleitgFragment) getSupportFragmentManager().findFragmentByTag(SingleitgFragment.class.getName());
        privateDoctorFragment = (PrvivateDocrFragment) getSupportFragmentManager().findFragmentByTag(PrvivateDocrFragment.class.getName());
        gaugeFragment = (GaugeFragment) getSupportFragmentManager().findFragmentByTag(GaugeFragment.class.getName());
        if (singleFragment == null) {
            singleFragment = new SingleitgFragment();
        }
        // A restored fragment is already added and skips this branch; a new one is added with its
        // class name as tag to match the lookups above.
        if (!singleFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, singleFragment, SingleitgFragment.class.getName()).commit();
        } else {
            // Showing the first tab and hiding whichever of the other two were restored leaves
            // only the first tab visible, which matches the currentFragment set below.
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction().show(singleFragment);
            if (privateDoctorFragment != null) {
                restoreTransaction.hide(privateDoctorFragment);
            }
            if (gaugeFragment != null) {
                restoreTransaction.hide(gaugeFragment);
            }
            restoreTransaction.commit();
        }
        // switchFragment hides currentFragment, so it needs a value before any tab is tapped.
        currentFragment = singleFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Every branch sets all three labels and indicators, so one label ends up black with a
            // VISIBLE indicator and the other two medblackgray with GONE indicators, whichever tab
            // was selected before.
            case R.id.rl_center:
                leftText.setTextColor(getResources().getColor(R.color.medblackgray));
                centerText.setTextColor(getResources().getColor(R.color.black));
                rightText.setTextColor(getResources().getColor(R.color.medblackgray));

                leftIndicator.setVisibility(View.GONE);
                centerIndicator.setVisibility(View.VISIBLE);
                rightIndicator.setVisibility(View.GONE);
                // Created on the first tap unless initData found a restored one; later taps reuse
                // the same instance, which hide and show keep alive between switches.
                if (privateDoctorFragment == null) {
                    privateDoctorFragment = new PrvivateDocrFragment();
                }
                switchFragment(getSupportFragmentManager().beginTransaction(), privateDoctorFragment);
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rl_left:
                leftText.setTextColor(getResources().getColor(R.color.black));
                centerText.setTextColor(getResources().getColor(R.color.medblackgray));
                rightText.setTextColor(getResources().getColor(R.color.medblackgray));
                leftIndicator.setVisibility(View.VISIBLE);
                centerIndicator.setVisibility(View.GONE);
                rightIndicator.setVisibility(View.GONE);
                if (singleFragment == null) {
                    singleFragment = new SingleitgFragment();
                }
                switchFragment(getSupportFragmentManager().beginTransaction(), singleFragment);
                break;

            case R.id.rl_rgiht:
                leftText.setTextColor(getResources().getColor(R.color.medblackgray));
                centerText.setTextColor(getResources().getColor(R.color.medblackgray));
                rightText.setTextColor(getResources().getColor(R.color.black));
                leftIndicator.setVisibility(View.GONE);
                centerIndicator.setVisibility(View.GONE);
                rightIndicator.setVisibility(View.VISIBLE);
                if (gaugeFragment == null) {
                    gaugeFragment = new GaugeFragment();
                }
                switchFragment(getSupportFragmentManager().beginTransaction(), gaugeFragment);
                break;
        }


    }

    /**
     * Example: with the first tab in view, a first tap on rl_center finds privateDoctorFragment
     * not added, so the transaction hides singleFragment, adds privateDoctorFragment and sets
     * currentFragment to it. A second tap on rl_center returns early. A tap on rl_left then hides
     * privateDoctorFragment and shows the already added singleFragment.
     */
    private void switchFragment(FragmentTransaction beginTransaction, Fragment targetFragment) {
        if (currentFragment == targetFragment) {
            return;
        }
        if (!targetFragment.isAdded()) {
            // The runtime class name used as tag is what initData's findFragmentByTag calls search
            // for after recreation.
            beginTransaction.hide(currentFragment).add(R.id.content_layout, targetFragment, targetFragment.getClass().getName()).commit();
        } else {
            beginTransaction.hide(currentFragment).show(targetFragment).commit();
        }
        currentFragment = targetFragment;

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Preconditions.checkNotNull rejects a null message before ArmsUtils.snackbarText displays
        // it.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }
}
