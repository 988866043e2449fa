/*
 * Connects AddremarksContract's model and view via BasePresenter without issuing any requests
 * itself. The four helper fields are package-private. On destroy the base teardown runs first,
 * after which those fields are set to null so no Application or helper reference outlives the
 * presenter.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.AddremarksContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AddremarksPresenter extends BasePresenter<AddremarksContract.AddremarksModel, AddremarksContract.AddremarksView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public AddremarksPresenter(AddremarksContract.AddremarksModel model, AddremarksContract.AddremarksView rootView) {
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
