/*
 * Connects the scale QR code model and view through BasePresenter and keeps framework references
 * that onDestroy clears; it issues no requests.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.ScaleqrCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ScaleqrCodePresenter extends BasePresenter<ScaleqrCodeContract.ScaleQrCodeModel, ScaleqrCodeContract.ScaleQrCodeView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Model and view are stored by the base class as mModel and mRootView.
     */
    public ScaleqrCodePresenter(ScaleqrCodeContract.ScaleQrCodeModel model, ScaleqrCodeContract.ScaleQrCodeView rootView) {
        super(model,rootView);
    }








    @Override
    public void onDestroy() {
        // Drops the held references after the base teardown so none outlive the presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
