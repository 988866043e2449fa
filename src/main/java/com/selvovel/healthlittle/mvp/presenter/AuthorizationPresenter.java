/*
 * Hands AuthorizationContract's model and view to BasePresenter and has no request methods. Four
 * package-private helper fields are kept beside them. onDestroy first runs the base teardown, then
 * sets each helper to null so that the presenter releases the Application, AppManager, ImageLoader
 * and RxErrorHandler.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.AuthorizationContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AuthorizationPresenter extends BasePresenter<AuthorizationContract.AuthorizationModel, AuthorizationContract.AuthorizationView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public AuthorizationPresenter(AuthorizationContract.AuthorizationModel model, AuthorizationContract.AuthorizationView rootView) {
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
