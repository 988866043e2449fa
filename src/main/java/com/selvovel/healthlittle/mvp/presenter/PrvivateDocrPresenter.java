/*
 * Loads income for a start and end time and shows it on the income view. fetchIncome gets the
 * request from the model and runs it on the io scheduler with retries. The result is observed on
 * the main thread, where a non-null IncomeEntity goes to showIncome and errors go to the injected
 * errorHandler. onDestroy clears the held references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.IncomeContract;
import com.selvovel.healthlittle.mvp.model.entity.IncomeEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PrvivateDocrPresenter extends BasePresenter<IncomeContract.PrivateDoctorIncomeModel, IncomeContract.IncomeView> {
    /**
     * Injected by Dagger; the request subscriber reports every failure here.
     */
    @Inject
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Dagger builds the presenter through this constructor, and the base class keeps model and
     * view as mModel and mRootView.
     */
    @Inject
    public PrvivateDocrPresenter(IncomeContract.PrivateDoctorIncomeModel model, IncomeContract.IncomeView rootView) {
        super(model,rootView);
    }


    public void fetchIncome(String start_time,String end_time){
        // The time strings are passed to the model unchanged. A range that keeps failing is tried
        // four times in all, three retries two seconds apart, before the error reaches
        // errorHandler.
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
                        // The view is updated only when the income result is non-null.
                        if (incomeEntity != null){
                            mRootView.showIncome(incomeEntity);
                        }
                    }

                });
    }






    @Override
    public void onDestroy() {
        // Base teardown first, then the held references are dropped so none outlive the presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
