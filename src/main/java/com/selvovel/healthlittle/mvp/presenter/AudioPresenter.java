/*
 * Passes AudioContract's model and view to BasePresenter and adds no request logic. It has four
 * package-private helper fields. onDestroy lets the base teardown run first and then nulls all
 * four, so nothing the presenter held stays reachable through it.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.AudioContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AudioPresenter extends BasePresenter<AudioContract.AudioModel, AudioContract.AudioView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public AudioPresenter(AudioContract.AudioModel model, AudioContract.AudioView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
