/*
 * Loads the default scale list from the model and passes it straight to showDefaultScales on the
 * DGauge view. The call runs on io, retries up to three times with 2 s delays, and delivers on the
 * main thread. Errors reach errorHandler through ErrorHandleSubscriber. onDestroy clears the
 * helper references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.DGaugeContract;
import com.selvovel.healthlittle.mvp.model.entity.Defaultscale;
import com.selvovel.healthlittle.tuikit.common.utils.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class DGaugePresenter extends BasePresenter<DGaugeContract.DGaugeModel, DGaugeContract.DGaugeView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public DGaugePresenter(DGaugeContract.DGaugeModel model, DGaugeContract.DGaugeView rootView) {
        super(model, rootView);
    }

    public void loadDefaultScales() {
        // Takes no arguments; the whole list arrives in one onNext and goes to the view as is,
        // with no null or empty check, so an empty list is forwarded unchanged.
        mModel.getDefaultScales()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())

                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<Defaultscale>>(errorHandler) {
                    @Override
                    public void onNext(List<Defaultscale> dataBeanList) {
                        ((DGaugeContract.DGaugeView) mRootView).showDefaultScales(dataBeanList);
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
