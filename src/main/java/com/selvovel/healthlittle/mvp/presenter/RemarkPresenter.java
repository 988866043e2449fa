/*
 * Connects the remark model and view through BasePresenter and keeps framework references that
 * onDestroy clears; it defines no requests.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.RemarkContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class RemarkPresenter extends BasePresenter<RemarkContract.RemarkModel, RemarkContract.RemarkView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Base class stores model and view as mModel and mRootView.
     */
    public RemarkPresenter(RemarkContract.RemarkModel model, RemarkContract.RemarkView rootView) {
        super(model,rootView);
    }










    @Override
    public void onDestroy() {
        // Base teardown runs first, then the held references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
