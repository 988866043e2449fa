/*
 * Wires AuthenticationContract's model and view into BasePresenter and adds no request methods of
 * its own. It keeps four package-private helper fields. In onDestroy the base teardown runs before
 * those fields are nulled, so the destroyed presenter stops referencing the Application and the
 * other helpers.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.AuthenticationContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.AuthenticationModel, AuthenticationContract.AuthenticationView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public AuthenticationPresenter(AuthenticationContract.AuthenticationModel model, AuthenticationContract.AuthenticationView rootView) {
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
