/*
 * Provides an empty screen shell: it injects its presenter through Dagger, supplies its layout id,
 * and forwards messages to a snackbar. No views are bound and no data is loaded.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.DaggerAudioComponent;
import com.selvovel.healthlittle.mvp.contract.AudioContract;
import com.selvovel.healthlittle.mvp.presenter.AudioPresenter;

import static com.jess.arms.utils.Preconditions.checkNotNull;

public class AudioActivity extends BaseActivity<AudioPresenter> implements AudioContract.View {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Links this view to the presenter graph; the base class calls it before initView and
        // initData.
        DaggerAudioComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returning the layout id lets the base activity set the content view itself.
        return R.layout.activity_audio;
    }

    /**
     * Nothing is bound or loaded after the layout is set, and the loading callbacks below are also
     * no-ops.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
