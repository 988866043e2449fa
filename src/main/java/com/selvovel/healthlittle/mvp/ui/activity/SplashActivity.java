/*
 * Launch screen that picks where to go after a version check. The cached user is read in initView,
 * and initData asks the presenter to check the installed version code. onVersionChecked maps the
 * response to an action type for handleVersionAction, which acts after a 2-second delay. Type 0
 * opens MainActivity when a cached user exists and LoginActivity otherwise, type 1 shows an
 * optional update dialog whose cancel continues the same way, and type 2 shows a forced update
 * dialog.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.SplashComponent;
import com.selvovel.healthlittle.mvp.contract.SplashContract;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.VersionEntity;
import com.selvovel.healthlittle.mvp.presenter.SplashPresenter;
import com.selvovel.healthlittle.util.AppVersionUtils;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {
    private UserEntity currentUser;
    /**
     * Installed version code; onVersionChecked compares it with the server version.
     */
    private int versionCode = 0;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        SplashComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Read in initView, before initData runs; a null user later sends the app to
        // LoginActivity.
        currentUser = UserCache.getInstance(this).getUser();

        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        versionCode = AppVersionUtils.getVersionCode(HealApplication.getInstance());
        // A version code of 0 skips the server check and goes straight to the no-update route.
        if (versionCode != 0) {
            mPresenter.checkVersion(versionCode + "");
        } else {
            handleVersionAction(null, 0);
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
        ArmsUtils.snackbarText(message);
    }

    /**
     * Posts to the application's main-thread handler with a 2000 ms delay, so the splash stays
     * visible at least that long. Types 1 and 2 read versionEntity.data, and onVersionChecked
     * passes a non-null entity with data only for those types; any type other than 0, 1 and 2 does
     * nothing.
     */
    public void handleVersionAction(final VersionEntity versionEntity, final int type) {
        HealApplication.getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0://不更新的情况
                        if (currentUser != null) {
                            ArmsUtils.startActivity(MainActivity.class);
                            finish();
                        } else {
                            ArmsUtils.startActivity(LoginActivity.class);
                            finish();
                        }
                        break;
                    case 1://不是强制更新
                        // Optional update: cancelling the dialog falls back to the same routing as
                        // type 0.
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create()
                                                .setDownloadUrl(versionEntity.data.app_link)
                                                .setTitle("更新内容:")
                                                .setContent(versionEntity.data.update_note)
                                )
                                .setOnCancelListener(new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        if (currentUser != null) {
                                            ArmsUtils.startActivity(MainActivity.class);
                                            finish();
                                        } else {
                                            ArmsUtils.startActivity(LoginActivity.class);
                                            finish();
                                        }
                                    }
                                })
                                .executeMission(SplashActivity.this);
                        break;
                    case 2://强制更新
                        // Forced update: the title comes from the response msg, and the
                        // force-update listener has an empty body, so this screen does not route
                        // onward on its own.
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create()
                                                .setDownloadUrl(versionEntity.data.app_link)
                                                .setTitle(versionEntity.msg)
                                                .setContent(versionEntity.data.update_note)
                                )
                                .setForceUpdateListener(() -> {

                                })
                                .executeMission(SplashActivity.this);
                        break;
                }
            }
        }, 2000);
    }

    /**
     * A null entity does nothing. Code 1 with data and a newer server_version maps app_type 0 to
     * type 1 and app_type 1 to type 2, and any other app_type makes no call, so the splash stays.
     * Every other case routes with type 0, and a code of 1 without data also shows a toast. For
     * example, local 5, server 6 and app_type 1 show the forced dialog after 2 s.
     */
    @Override
    public void onVersionChecked(VersionEntity entity) {
        if (entity != null) {
            if (entity.code == 1) {
                if (entity.data != null) {
                    if (entity.data.server_version > versionCode) {
                        if (entity.data.app_type == 0) {//不是强制更新
                            handleVersionAction(entity, 1);
                        } else if (entity.data.app_type == 1) {//强制更新
                            handleVersionAction(entity, 2);
                        }
                    } else {
                        handleVersionAction(null, 0);
                    }
                } else {
                    ArmsUtils.makeText(this, "当前为最新版本");
                    handleVersionAction(null, 0);
                }
            } else if (entity.code == -1) {
                handleVersionAction(null, 0);
            } else {
                handleVersionAction(null, 0);
            }
        }

    }

}
