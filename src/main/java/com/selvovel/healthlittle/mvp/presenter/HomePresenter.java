/*
 * Fetches home data and per-type data through the model and hands each result to the view on the
 * main thread. Both load methods build the same Rx chain: the request runs on the io scheduler, is
 * retried on failure, is delivered on the main thread, is bound to mRootView through
 * RxLifecycleTransformers, and ends in an ErrorHandleSubscriber that passes errors to
 * rxErrorHandler. The view is called only when the emitted entity is non-null, and onDestroy drops
 * the shared references after the base cleanup.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.HomeContract;
import com.selvovel.healthlittle.mvp.model.entity.HomeEntity;
import com.selvovel.healthlittle.mvp.model.entity.TypeEntity;
import com.selvovel.healthlittle.tuikit.common.util.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomePresenter extends BasePresenter<HomeContract.Model, HomeContract.HomeView> {
    /**
     * Each load call reads this when it builds its ErrorHandleSubscriber, so it has to be set
     * before loadHome or loadType runs.
     */
    RxErrorHandler rxErrorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    Application mApplication;//整个应用程序的上下文,使用此上下文的生命周期等同于整个应用程序的生命周期


    public HomePresenter(HomeContract.Model model, HomeContract.HomeView rootView) {
        super(model, rootView);
    }


    public void loadHome(String token) {
        // With 3 retries 2 seconds apart, a failing request is tried up to four times and waits
        // about 6 seconds in all before the error reaches rxErrorHandler.
        mModel.getHome(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {

                    @Override
                    public void onNext(@NonNull Object entity) {
                        // The subscriber is raw, so this cast assumes getHome emits a HomeEntity;
                        // any other type throws ClassCastException here.
                        HomeEntity homeEntity = (HomeEntity) entity;
                        handleHome(homeEntity);
                    }

                    public void handleHome(@NonNull HomeEntity entity){
                        if(entity != null){
                            mRootView.showHome(entity);
                        }
                    }
                });
    }


    /**
     * code never reaches the model; each subscriber captures its own value and returns it with the
     * result, so two overlapping loadType calls each report their own code.
     */
    public void loadType(String token, String type, int code) {
        mModel.getType(token, type).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {

                    @Override
                    public void onNext(@NonNull Object entity) {
                        TypeEntity typeEntity = (TypeEntity) entity;
                        handleType(typeEntity);
                    }

                    public void handleType(@NonNull TypeEntity entity){
                        if(entity != null){
                            mRootView.showType(entity,code);
                        }
                    }
                });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
