/*
 * Binds AboutusContract's model and view through BasePresenter and adds no requests of its own.
 * Its four helper fields are package-private. onDestroy runs the base teardown first and then
 * nulls them, so the destroyed presenter no longer holds the Application or its helpers.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.AboutusContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AboutusPresenter extends BasePresenter<AboutusContract.AboutusModel, AboutusContract.AboutusView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public AboutusPresenter(AboutusContract.AboutusModel model, AboutusContract.AboutusView rootView) {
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
