package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.ContactContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ContactPresenter extends BasePresenter<ContactContract.ContactModel, ContactContract.ContactView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public ContactPresenter(ContactContract.ContactModel model, ContactContract.ContactView rootView) {
        super(model, rootView);
    }

    /**
     * Lets the base presenter clean up, then nulls the error handler, app manager, image loader
     * and application.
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
