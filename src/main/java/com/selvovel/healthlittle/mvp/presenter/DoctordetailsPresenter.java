package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.DoctordetailsContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class DoctordetailsPresenter extends BasePresenter<DoctordetailsContract.DoctordetailsModel, DoctordetailsContract.DoctordetailsView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public DoctordetailsPresenter(DoctordetailsContract.DoctordetailsModel model, DoctordetailsContract.DoctordetailsView rootView) {
        super(model, rootView);
    }

    /**
     * super.onDestroy() runs first. The four helper fields are then nulled so the presenter holds
     * no references after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
