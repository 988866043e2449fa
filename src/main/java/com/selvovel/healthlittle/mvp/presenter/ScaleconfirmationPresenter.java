/*
 * Connects the scale confirmation model and view through BasePresenter and holds framework
 * references that onDestroy releases; no requests are defined here.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.ScaleconfirmationContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ScaleconfirmationPresenter extends BasePresenter<ScaleconfirmationContract.ScaleConfirmationModel, ScaleconfirmationContract.ScaleConfirmationView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Passes model and view to the base class, which keeps them as mModel and mRootView.
     */
    public ScaleconfirmationPresenter(ScaleconfirmationContract.ScaleConfirmationModel model, ScaleconfirmationContract.ScaleConfirmationView rootView) {
        super(model,rootView);
    }









    @Override
    public void onDestroy() {
        // Base teardown first, then the held references are cleared so none outlive the presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
