/*
 * Gives HomeInquisitionContract's HomeMyinquisitionModel and HomeMyinquisitionView to
 * BasePresenter and adds no request methods. It keeps four package-private helper fields.
 * onDestroy runs the base teardown first and then nulls them, so the presenter no longer holds the
 * Application or the other helpers.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.HomeInquisitionContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HomeMyinquisitionPresenter extends BasePresenter<HomeInquisitionContract.HomeMyinquisitionModel, HomeInquisitionContract.HomeMyinquisitionView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public HomeMyinquisitionPresenter(HomeInquisitionContract.HomeMyinquisitionModel model, HomeInquisitionContract.HomeMyinquisitionView rootView) {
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
