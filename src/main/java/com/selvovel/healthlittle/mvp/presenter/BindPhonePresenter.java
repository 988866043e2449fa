package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.BindPhoneContract;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneModel, BindPhoneContract.BindPhoneView> {
    RxErrorHandler errorHandler;
    com.jess.arms.b.d appManager;
    com.jess.arms.http.imageloader.c imageLoader;
    Application mApplication;

    public BindPhonePresenter(BindPhoneContract.BindPhoneModel model, BindPhoneContract.BindPhoneView rootView) {
        super(model, rootView);
    }

    /**
     * 获取验证码
     * @param phone
     * */
    public void requestVerifyCode(String phone) {

        // The request runs on io and is retried 3 times, 2 seconds apart. The subscriber captures
        // phone so the view receives it with the result. No lifecycle binding is applied to this
        // stream.
        mModel.getVerifyCode(phone).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<CodeEntity>(errorHandler) {

                    @Override
                    public void onNext(CodeEntity o) {
                        handleCode(o);
                    }

                    public void handleCode(CodeEntity codeEntity) {
                        // A null entity is dropped silently, so the view gets no callback in that
                        // case.
                        if (codeEntity != null)
                            ((BindPhoneContract.BindPhoneView) mRootView).onVerifyCodeSent(codeEntity,phone);
                    }
                });
    }
    /**
     * Clears the error handler and other helpers after the base teardown. A request still in
     * flight would then hold a null handler reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
