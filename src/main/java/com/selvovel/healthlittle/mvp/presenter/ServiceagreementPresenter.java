/*
 * Connects the service agreement model and view through BasePresenter and holds framework
 * references that onDestroy releases; no requests are defined here.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.ServiceagreementContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ServiceagreementPresenter extends BasePresenter<ServiceagreementContract.ServiceAgreementModel, ServiceagreementContract.ServiceAgreementView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Base class keeps model and view as mModel and mRootView.
     */
    public ServiceagreementPresenter(ServiceagreementContract.ServiceAgreementModel model, ServiceagreementContract.ServiceAgreementView rootView) {
        super(model,rootView);
    }







    @Override
    public void onDestroy() {
        // Base teardown runs first, then the held references are cleared so none outlive the
        // presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
