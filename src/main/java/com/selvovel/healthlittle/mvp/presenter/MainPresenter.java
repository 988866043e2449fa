/*
 * Loads a user record and a user signature through the same chain as the login presenter: the
 * model call on the io scheduler, up to three retries 2 seconds apart, delivery on the main
 * thread, binding to mRootView, and errors routed to rxErrorHandler by ErrorHandleSubscriber. Each
 * result reaches the view only when it is non-null.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.MainContract;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserSigEntity;
import com.selvovel.healthlittle.tuikit.common.util.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 主页面
 */
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.MainView> {

    /**
     * Each subscriber captures this when a request starts, so it must be assigned before getUser
     * or getUserSig is called.
     */
    RxErrorHandler rxErrorHandler;

    com.jess.arms.integration.AppManager appManager;

    com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类

    Application mApplication;//整个应用程序的上下文,使用此上下文的生命周期等同于整个应用程序的生命周期

    public MainPresenter(MainContract.Model m, MainContract.MainView rootView) {
        super(m, rootView);
    }


    /**
     * phone and token are passed through unchanged; the emitted object is cast to User, so any
     * other type throws ClassCastException in onNext.
     */
    public void getUser(String phone, String token) {
        mModel.getUser(phone, token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
            @Override
            public void onNext(@NonNull Object entity) {
                User user = (User) entity;
                handleUser(user);
            }

            public void handleUser(@NonNull User user) {
                if (user != null) {
                    mRootView.showUser(user);
                }
            }
        });
    }

    /**
     * The subscriber captures the caller's userEntity and hands it back with the fetched
     * signature, so showUserSig can combine both without the presenter storing any state.
     */
    public void getUserSig(String token, String orgUid, UserEntity userEntity) {
        mModel.getUserSig(token, orgUid).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
            @Override
            public void onNext(@NonNull Object entity) {
                UserSigEntity userSigEntity = (UserSigEntity) entity;
                handleUserSig(userSigEntity);
            }

            public void handleUserSig(@NonNull UserSigEntity entity) {
                if(entity != null){
                    mRootView.showUserSig(entity, userEntity);
                }
            }
        });
    }


    /**
     * The base cleanup runs first; only then are the four references dropped.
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
