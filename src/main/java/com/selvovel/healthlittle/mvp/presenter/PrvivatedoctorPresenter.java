/*
 * Connects the private doctor model and view through BasePresenter and keeps framework references
 * that onDestroy clears; it issues no requests of its own.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.PrvivateContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class PrvivatedoctorPresenter extends BasePresenter<PrvivateContract.PrivateDoctorModel, PrvivateContract.PrivateDoctorView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Passes model and view to the base class, which stores them as mModel and mRootView.
     */
    public PrvivatedoctorPresenter(PrvivateContract.PrivateDoctorModel model, PrvivateContract.PrivateDoctorView rootView) {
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
