/*
 * Joins ApsychologyContract's model and view through BasePresenter and defines no data requests.
 * Four package-private helper fields sit alongside. onDestroy calls the base teardown before
 * clearing them to null, which releases the presenter's hold on the Application, AppManager,
 * ImageLoader and RxErrorHandler.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.ApsychologyContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ApsychologyPresenter extends BasePresenter<ApsychologyContract.ApsychologyModel, ApsychologyContract.ApsychologyView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public ApsychologyPresenter(ApsychologyContract.ApsychologyModel model, ApsychologyContract.ApsychologyView rootView) {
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
