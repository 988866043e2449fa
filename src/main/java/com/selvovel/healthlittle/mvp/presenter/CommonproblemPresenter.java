package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.CommonproblemContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommonproblemPresenter extends BasePresenter<CommonproblemContract.CommonproblemModel, CommonproblemContract.CommonproblemView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public CommonproblemPresenter(CommonproblemContract.CommonproblemModel model, CommonproblemContract.CommonproblemView rootView) {
        super(model, rootView);
    }

    /**
     * Base teardown first, then the four injected references are released so this presenter keeps
     * none of them alive.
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
