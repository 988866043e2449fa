/*
 * Presenter for the web-view screen that connects its model and view without issuing requests;
 * onDestroy lets the base class clean up first and then clears the error handler, app manager,
 * image loader and application fields.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.WebviewsContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WebviewsPresenter extends BasePresenter<WebviewsContract.WebviewsModel, WebviewsContract.WebviewsView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public WebviewsPresenter(WebviewsContract.WebviewsModel model, WebviewsContract.WebviewsView rootView) {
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
