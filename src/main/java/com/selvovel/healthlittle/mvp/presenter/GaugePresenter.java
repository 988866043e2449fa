/*
 * Requests income data for a doctor id and a type and shows it on the Gauge view. The call runs on
 * io and is observed on the main thread. Only onNext is overridden, so errors flow to errorHandler
 * via ErrorHandleSubscriber. onDestroy nulls the helper references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.GaugeContract;
import com.selvovel.healthlittle.mvp.model.entity.IncomeEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class GaugePresenter extends BasePresenter<GaugeContract.GaugeModel, GaugeContract.GaugeView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public GaugePresenter(GaugeContract.GaugeModel model, GaugeContract.GaugeView rootView) {
        super(model, rootView);
    }

    /**
     * 获取收入
     * @param doctorid
     * @param type
     * */
    public void loadIncome(String doctorid,String type) {
        // doctorid and type go to the model as given; with RetryWithDelay(3, 2) a failing call is
        // attempted four times with 2 s between attempts, roughly 6 s of waiting, before
        // errorHandler receives the error.
        mModel.getIncome(doctorid,type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<IncomeEntity>(errorHandler) {

                    @Override
                    public void onNext(IncomeEntity incomeEntity) {
                        handleIncome(incomeEntity);
                    }

                    public void handleIncome(@io.reactivex.annotations.NonNull IncomeEntity incomeEntity) {
                        // Only a non-null entity reaches showIncome; a null one is dropped without
                        // any view call.
                        if (incomeEntity != null)
                            ((GaugeContract.GaugeView) mRootView).showIncome(incomeEntity);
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
