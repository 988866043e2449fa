/*
 * Serves the single interrogation view with two independent requests. fetchSinglePrice sends an
 * order id and a price and shows the returned SingPrice. fetchInterrogation sends a room id and
 * shows the returned BaseEntity. Both use the same pipeline: the model's request runs on the io
 * scheduler with up to three retries two seconds apart, results arrive on the main thread, and
 * failures go to the injected errorHandler. Neither method reads anything the other sets, so the
 * order of the two calls does not matter here.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.SingleinterrogationContract;
import com.selvovel.healthlittle.mvp.model.entity.BaseEntity;
import com.selvovel.healthlittle.mvp.model.entity.SingPrice;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SingleinterrogationPresenter extends BasePresenter<SingleinterrogationContract.SingleInterrogationModel, SingleinterrogationContract.SingleInterrogationView> {
    /**
     * Injected by Dagger and shared by both request subscribers for error reporting.
     */
    @Inject
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Dagger builds the presenter through this constructor, and the base class keeps model and
     * view as the mModel and mRootView both requests use.
     */
    @Inject
    public SingleinterrogationPresenter(SingleinterrogationContract.SingleInterrogationModel model, SingleinterrogationContract.SingleInterrogationView rootView) {
        super(model,rootView);
    }

    public void fetchSinglePrice(String orderId,String price){
        // price travels as a string and is not parsed here. A failing request is tried four times
        // in all, with two seconds between attempts, before the error reaches errorHandler.
        mModel.getSinglePrice(orderId,price)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SingPrice>(errorHandler){
                    @Override
                    public void onNext(@NonNull SingPrice singPrice) {
                        onPriceReceived(singPrice);
                    }

                    public void onPriceReceived(@NonNull SingPrice singPrice){
                        // Each SingPrice goes to the view as received, without a null check.
                        mRootView.showSinglePrice(singPrice);
                    }
                });
    }

    public void fetchInterrogation(String roomId){
        // roomId is forwarded unchanged and gets the same retry schedule: three retries two
        // seconds apart, then the error goes to errorHandler.
        mModel.getInterrogation(roomId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(errorHandler){
                    @Override
                    public void onNext(@NonNull BaseEntity baseEntity) {
                        handleInterrogation(baseEntity);
                    }
                    public void handleInterrogation(@NonNull BaseEntity baseEntity){
                        // The entity goes to showInterrogation as received.
                        mRootView.showInterrogation(baseEntity);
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
