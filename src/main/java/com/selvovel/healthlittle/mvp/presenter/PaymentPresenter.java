/*
 * Submits a payment for an order and shows the returned User on the payment view. submitPayment
 * gets the request from the model and runs it on the io scheduler with retries. The result is
 * delivered on the main thread to an ErrorHandleSubscriber, which sends failures to errorHandler
 * and a non-null User to the view. onDestroy lets the base presenter tear down first and then
 * drops the references this class holds.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.PaymentContract;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class PaymentPresenter extends BasePresenter<PaymentContract.PaymentModel, PaymentContract.PaymentView> {
    /**
     * Error sink passed to the request subscriber, so failures are routed here rather than to the
     * view.
     */
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;

    /**
     * Hands model and view to BasePresenter, which keeps them as the mModel and mRootView that
     * submitPayment uses.
     */
    public PaymentPresenter(PaymentContract.PaymentModel model, PaymentContract.PaymentView rootView) {
        super(model,rootView);
    }


    public void submitPayment(String orderId, String pay_password){
        // RetryWithDelay(3,2) resubscribes a failed request up to three times, waiting two seconds
        // before each retry, so a request that always fails makes four attempts, about six seconds
        // apart in total, before the error reaches errorHandler.
        mModel.submitPayment(orderId,pay_password)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<User>(errorHandler){
                    @Override
                    public void onNext(@NonNull User user) {
                        handleUser(user);
                    }

                    public void handleUser(@NonNull User user){
                        // Only a non-null User reaches showUser; otherwise the view is left
                        // unchanged.
                        if (user != null){
                            mRootView.showUser(user);
                        }
                    }
                });
    }







    @Override
    public void onDestroy() {
        // Base teardown runs first, then the fields are cleared so none of these references
        // outlive the presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
