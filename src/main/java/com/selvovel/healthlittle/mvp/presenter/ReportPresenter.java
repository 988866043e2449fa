/*
 * Connects the report model and view from SessionContract through BasePresenter and keeps
 * references that onDestroy clears; it issues no requests.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.SessionContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReportPresenter extends BasePresenter<SessionContract.ReportModel, SessionContract.ReportView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Model and view are handed to the base class as mModel and mRootView.
     */
    public ReportPresenter(SessionContract.ReportModel model, SessionContract.ReportView rootView) {
        super(model,rootView);
    }








    @Override
    public void onDestroy() {
        // Clears the held references after the base teardown.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
