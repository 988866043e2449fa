/*
 * Presenter for the QR-code screen that only links the model to the view; it starts no requests,
 * and onDestroy clears the error handler, app manager, image loader and application references
 * after the base class has released its own.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.TwoqrcodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TwoqrcodePresenter extends BasePresenter<TwoqrcodeContract.TwoqrcodeModel, TwoqrcodeContract.TwoqrcodeView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public TwoqrcodePresenter(TwoqrcodeContract.TwoqrcodeModel model, TwoqrcodeContract.TwoqrcodeView rootView) {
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
