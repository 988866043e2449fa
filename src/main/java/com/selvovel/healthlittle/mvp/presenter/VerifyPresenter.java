/*
 * Drives the verification-code login screen: sending an SMS code, logging in, then loading user
 * information and a signature for the logged-in user. Each of the four request methods builds the
 * same chain: a model call on the io scheduler, up to three retries two seconds apart, delivery on
 * the main thread, binding to the view lifecycle, and errors sent to errorHandler. Each success
 * handler casts the emitted object to its entity type and forwards it to a matching view callback,
 * skipping null. The presenter keeps no state between calls and does not chain them itself.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.VerifyContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.mvp.model.entity.LoginEntity;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserSigEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 验证码
 */
public class VerifyPresenter extends BasePresenter<VerifyContract.VerifyModel, VerifyContract.VerifyView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public VerifyPresenter(VerifyContract.VerifyModel model, VerifyContract.VerifyView rootView) {
        super(model, rootView);
    }

    /**
     * 登录
     */
    public void login(String unionid, String openCode, String openid, String mobile) {
        // Login parameters pass straight to the model; nothing here checks them for null or empty
        // values, so any validation must happen before this call.
        mModel.login(unionid, openCode, openid, mobile).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleLogin((LoginEntity) o);
                    }

                    public void handleLogin(LoginEntity entity) {
                        if (entity!= null)
                            mRootView.showLogin(entity);
                    }
                });
    }
    //获取用户信息
    public void getUserInfo(String unionid, String unionid2) {

        // The model receives two unionid arguments; this method forwards both as given and expects
        // a User in return, which reaches showUserInfo only when it is not null.
        mModel.getUserInfo(unionid, unionid2).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleUserInfo((User) o);
                    }

                    public void handleUserInfo(@NonNull User entity) {
                        if (entity!= null)
                            mRootView.showUserInfo(entity);
                    }

                });

    }
    /**
     * userEntity is not sent with the request. It is captured by the subscriber and passed to
     * mRootView.showUserSig together with the signature response.
     */
    public void getUserSig(String identifier, String usersig, UserEntity userEntity) {
        mModel.getUserSig(identifier, usersig).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        handleUserSig((UserSigEntity) o);
                    }

                    public void handleUserSig(@NonNull UserSigEntity entity) {
                        // Only the response entity is checked for null; userEntity is passed on as
                        // captured, even if it was null when getUserSig was called.
                        if (entity!= null)
                            mRootView.showUserSig(entity, userEntity);
                    }

                });
    }
    public void sendPhoneCode(String phone)
    {
        // Same handling as the other requests: on error, retryWhen resubscribes to the model's
        // observable up to three more times, and a non-null CodeEntity result reaches showCode.
        mModel.sendCode(phone).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleCode((CodeEntity) o);
                    }

                    public void handleCode(CodeEntity entity) {
                        if (entity != null)
                            mRootView.showCode(entity);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields are cleared only after super.onDestroy has run, releasing the error handler, app
        // manager, image loader and application references held by this presenter.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
