/*
 * Connects the presentation model and view through BasePresenter and holds framework references
 * that onDestroy clears; it defines no requests of its own.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.PresentationContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PresentationPresenter extends BasePresenter<PresentationContract.PresentationModel, PresentationContract.PresentationView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Stores model and view in the base class as mModel and mRootView.
     */
    public PresentationPresenter(PresentationContract.PresentationModel model, PresentationContract.PresentationView rootView) {
        super(model,rootView);
    }








    @Override
    public void onDestroy() {
        // Clears the held references once the base teardown has run, so none outlive the
        // presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
