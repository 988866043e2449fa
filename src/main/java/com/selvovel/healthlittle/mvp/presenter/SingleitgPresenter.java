/*
 * Loads income for a start and end time and shows it on the single income view. fetchIncome runs
 * the model's request on the io scheduler with retries and observes the result on the main thread.
 * A non-null IncomeEntity goes to showIncome, and errors go to the injected errorHandler.
 * onDestroy clears the held references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.SingleIncomeContract;
import com.selvovel.healthlittle.mvp.model.entity.IncomeEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SingleitgPresenter extends BasePresenter<SingleIncomeContract.SingleItgModel, SingleIncomeContract.SingleIncomeView> {
    /**
     * Injected by Dagger; the income request subscriber reports its failures here.
     */
    @Inject
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Dagger calls this constructor, and the base class keeps model and view as mModel and
     * mRootView.
     */
    @Inject
    public SingleitgPresenter(SingleIncomeContract.SingleItgModel model, SingleIncomeContract.SingleIncomeView rootView) {
        super(model,rootView);
    }


    public void fetchIncome(String start_time,String end_time){
        // The start and end strings reach the model unchanged. If the request keeps failing it is
        // retried three times, two seconds apart, so errorHandler sees the error after the fourth
        // attempt.
        mModel.getIncome(start_time,end_time)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<IncomeEntity>(errorHandler){
                    @Override
                    public void onNext(@NonNull IncomeEntity incomeEntity) {
                        handleIncome(incomeEntity);
                    }


                    public void handleIncome(@NonNull IncomeEntity incomeEntity){
                        // Only a non-null income result updates the view.
                        if (incomeEntity != null){
                            mRootView.showIncome(incomeEntity);
                        }
                    }
                });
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
