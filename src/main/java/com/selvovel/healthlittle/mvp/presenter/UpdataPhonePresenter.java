/*
 * Requests a verification code for a new phone number and shows it on the view. sendPhoneCode
 * calls the model on the io scheduler and retries a failed request up to three times, two seconds
 * apart. It delivers on the main thread and stops when the view's lifecycle ends. Failures go to
 * errorHandler instead of onNext, and onDestroy clears the held references.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.UpdataPhoneContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 修改手机号
 */
public class UpdataPhonePresenter extends BasePresenter<UpdataPhoneContract.UpdataPhoneModel, UpdataPhoneContract.UpdataPhoneView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public UpdataPhonePresenter(UpdataPhoneContract.UpdataPhoneModel model, UpdataPhoneContract.UpdataPhoneView rootView) {
        super(model, rootView);
    }
    public void sendPhoneCode(String phone)
    {
        mModel.sendCode(phone).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The model's emission is cast to CodeEntity, so the model must emit that
                        // type; any other type would throw here.
                        handleCode((CodeEntity) o);
                    }

                    public void handleCode(CodeEntity entity) {
                        // A null entity is dropped silently, so the view sees neither a code nor
                        // an error.
                        if (entity!= null)
                            mRootView.showCode(entity);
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
