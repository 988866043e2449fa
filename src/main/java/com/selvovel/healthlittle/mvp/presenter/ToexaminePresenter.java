/*
 * Loads one page of the pending-examination list for a user and passes the result to the view.
 * loadToexamine asks the model for the data and runs the request on the io scheduler. It retries a
 * failed request up to three times, two seconds apart, and delivers the result on the main thread
 * only while the view's lifecycle lasts. Errors go to errorHandler through ErrorHandleSubscriber,
 * and onDestroy drops the framework references after the base class has cleaned up.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.ToexamineContract;
import com.selvovel.healthlittle.mvp.model.entity.ToexectType;
import com.selvovel.healthlittle.tuikit.common.utils.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ToexaminePresenter extends BasePresenter<ToexamineContract.ToexamineModel, ToexamineContract.ToexamineView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public ToexaminePresenter(ToexamineContract.ToexamineModel model, ToexamineContract.ToexamineView rootView) {
        super(model, rootView);
    }

    /**
     * 待检查列表
     */
    public void loadToexamine(String unionid,String pager) {
        // The io subscribeOn sits nearest the source, so it decides where the request runs; the
        // later main-thread subscribeOn does not move it.
        mModel.getToexamine(unionid,pager).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleToexamine((ToexectType) o);
                    }

                    public void handleToexamine(ToexectType entity) {
                        mRootView.showToexamine(entity);
                    }

                });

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
