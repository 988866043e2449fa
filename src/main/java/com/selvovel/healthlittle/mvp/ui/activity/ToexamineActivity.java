/*
 * Shows the review status of the user's certification submission and lets the user refresh it or
 * resubmit. initData loads the cached user and asks the presenter for the status by unit id and
 * union id. The presenter answers through showExamineResult, which does one of three things: fills
 * in the pending times, closes the screen on approval, or shows the rejection reason and relabels
 * the bottom button. onClick reads that button's current label to choose between reopening the
 * authentication screen and repeating the query, so the label set in showExamineResult also acts
 * as the screen's state.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.AppManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.DaggerToexamineComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.ToexamineContract;
import com.selvovel.healthlittle.mvp.model.entity.ToexectType;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.event.Event;
import com.selvovel.healthlittle.mvp.presenter.ToexaminePresenter;
import com.selvovel.healthlittle.util.DataFormatter;
import com.selvovel.healthlittle.util.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * 待开通
 */
public class ToexamineActivity extends BaseActivity<ToexaminePresenter> implements View.OnClickListener, ToexamineContract.ToexamineView {
    private AutoRelativeLayout backLayout;
    private TextView tjcgTv;
    private TextView ddshTv;
    private TextView wcgTv;
    private TextView noShTv;
    private TextView refreshButton;
    private AutoRelativeLayout overLayout;
    private UserEntity userEntity;
    /**
     * Submission time from the last pending result, kept as returned, before formatting.
     */
    private String create_time;
    /**
     * Set to 1 for a pending result and 2 for a rejected one.
     */
    private int page;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerToexamineComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_toexamine;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        backLayout = findViewById(R.id.back);
        backLayout.setOnClickListener(this);
        tjcgTv = findViewById(R.id.tjcg_tv);
        ddshTv = findViewById(R.id.ddsh_tv);
        noShTv = findViewById(R.id.no_sh_tv);
        wcgTv = findViewById(R.id.wcg_tv);
        refreshButton = findViewById(R.id.bt_shuaxin);
        overLayout = findViewById(R.id.Toexamine_over);
        refreshButton.setOnClickListener(this);
        // userEntity must be loaded before the query below, and the refresh click reuses it for
        // the same ids.
        userEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
        mPresenter.queryExamineStatus(userEntity.unitid, userEntity.unionid);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.finish();
                break;

            case R.id.bt_shuaxin:
                // The label is the only thing that tells the two actions apart: showExamineResult
                // switches it to 重新认证 after a rejection, and any label other than the two compared
                // here makes the click do nothing.
                String s = refreshButton.getText().toString();
                if (s.equals("重新认证")) {
                    ArmsUtils.startActivity(AuthenticationActivity.class);
                    this.finish();
                } else if (s.equals("刷新")) {
                    // Refreshing closes any AuthenticationActivity still held by the app manager
                    // and posts Event(2), then repeats the same status query as initData.
                    AppManager.getAppManager().killActivity(AuthenticationActivity.class);
                    EventBus.getDefault().post(new Event(2));
                    mPresenter.queryExamineStatus(userEntity.unitid, userEntity.unionid);
                }

                break;
        }
    }

    @Override
    public void showExamineResult(ToexectType Type) {
        // A null result or null data leaves the screen unchanged, and so does a type other than 0,
        // 1 or 2.
        if (null != Type && null != Type.data) {
            switch (Type.data.type) {
                case 0://待审核
                    page = 1;
                    create_time = Type.data.create_time;
                    // The same formatted submission time fills both the submitted row and the
                    // waiting row.
                    String time=DataFormatter.formatTime(create_time);
                    tjcgTv.setText(time);
                    ddshTv.setText(time);
                    break;
                case 1://认证成功
                    // On approval the same Event(2) as a refresh is posted and the screen closes
                    // without updating any views.
                    EventBus.getDefault().post(new Event(2));
                    this.finish();
                    break;
                case 2://失败
                    page = 2;
                    // With no rejection reason the method returns after setting page, so the
                    // failure panel stays hidden and the button keeps its earlier label.
                    if (StringUtils.isEmpty(Type.data.idea)) {
                        return;
                    }
                    noShTv.setText(Type.data.idea);
                    overLayout.setVisibility(View.VISIBLE);
                    String time2=DataFormatter.formatTime(Type.data.update_time);
                    wcgTv.setText(time2);//失败时间
                    // This label change is what makes the next button click open
                    // AuthenticationActivity instead of querying again.
                    refreshButton.setText("重新认证");//重新认证 按钮
                    break;
            }
        }
    }
}
