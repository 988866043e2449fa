/*
 * Requests a verify code for a phone number through the model and reports the returned CodeEntity,
 * together with that number, to the view. Each request's Disposable is collected in
 * verifyCodeDisposables as it subscribes. onDestroy disposes that collection before the base
 * teardown, so requests still in flight are dropped rather than delivered.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.BindPhoneContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneModel, BindPhoneContract.BindPhoneView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;
    /**
     * Shared by every request this presenter makes; each requestVerifyCode call adds its own entry
     * until destroy, and clear() disposes the held streams while leaving the container usable.
     */
    private final CompositeDisposable verifyCodeDisposables = new CompositeDisposable();

    public BindPhonePresenter(BindPhoneContract.BindPhoneModel model, BindPhoneContract.BindPhoneView rootView) {
        super(model, rootView);
    }

    /**
     * 获取验证码
     * @param phone
     * */
    public void requestVerifyCode(String phone) {

        // The request runs on io and is retried 3 times, 2 seconds apart. The subscriber captures
        // phone so the view receives it with the result. The stream is disposed when the
        // presenter is destroyed.
        mModel.getVerifyCode(phone).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<CodeEntity>(errorHandler) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the Disposable here, after super.onSubscribe, is what lets
                        // onDestroy cancel this request; without it the clear() would not reach
                        // this stream.
                        verifyCodeDisposables.add(d);
                    }

                    @Override
                    public void onNext(CodeEntity o) {
                        handleCode(o);
                    }

                    public void handleCode(CodeEntity codeEntity) {
                        // A null result skips the view call, so onVerifyCodeSent only sees a
                        // non-null entity.
                        if (codeEntity != null)
                            ((BindPhoneContract.BindPhoneView) mRootView).onVerifyCodeSent(codeEntity,phone);
                    }
                });
    }
    /**
     * Disposes pending verify-code requests, then clears the error handler and other helpers
     * after the base teardown.
     */
    @Override
    public void onDestroy() {
        verifyCodeDisposables.clear();
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
