/*
 * Loads one page of records filtered by status and shows the list on the record view. loadRecords
 * runs the model's request on the io scheduler with retries. The list arrives on the main thread
 * and goes directly to showRecords, while errors go to errorHandler. onDestroy clears the held
 * references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.RecordContract;
import com.selvovel.healthlittle.mvp.model.entity.RecordEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class RecordPresenter extends BasePresenter<RecordContract.RecordModel, RecordContract.RecordView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Model and view are stored by the base class as mModel and mRootView.
     */
    public RecordPresenter(RecordContract.RecordModel model, RecordContract.RecordView rootView) {
        super(model,rootView);
    }






    public void loadRecords(int page,String status){
        // page and status go to the model unchanged. A failing page load is retried up to three
        // times with two seconds between attempts before errorHandler receives the error.
        mModel.getRecords(page,status)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<RecordEntity>>(errorHandler){
                    @Override
                    public void onNext(@NonNull List<RecordEntity> recordEntities) {
                        // The list is passed through as received, so an empty page still reaches
                        // showRecords.
                        mRootView.showRecords(recordEntities);
                    }
                });
    }



    @Override
    public void onDestroy() {
        // Clears the held references after the base teardown so none outlive the presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
