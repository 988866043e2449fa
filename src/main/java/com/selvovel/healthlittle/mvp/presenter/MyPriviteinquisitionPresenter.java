/*
 * Holds a MyPriviteinquisitionContract model and view via BasePresenter without any request
 * methods; onDestroy runs the base teardown and then clears the four shared references.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.MyPriviteinquisitionContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MyPriviteinquisitionPresenter extends BasePresenter<MyPriviteinquisitionContract.Model, MyPriviteinquisitionContract.MyPriviteinquisitionView> {
    RxErrorHandler rxErrorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    Application mApplication;//整个应用程序的上下文,使用此上下文的生命周期等同于整个应用程序的生命周期


    public MyPriviteinquisitionPresenter(MyPriviteinquisitionContract.Model model, MyPriviteinquisitionContract.MyPriviteinquisitionView rootView) {
        super(model, rootView);
    }

    /**
     * The base teardown runs while these fields are still set; afterwards the presenter keeps no
     * handler, manager, loader or Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
