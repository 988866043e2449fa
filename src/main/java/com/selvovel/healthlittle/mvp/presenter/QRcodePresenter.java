/*
 * Fetches a QR code for an order, product and type and shows it on the QR code view. loadQrCode
 * runs the model's request on the io scheduler with retries and observes it on the main thread.
 * Each QrcodeEntity it emits is handed straight to showQrcode, and failures go to errorHandler.
 * onDestroy clears the held references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.QrcodeContract;
import com.selvovel.healthlittle.mvp.model.entity.QrcodeEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class QRcodePresenter extends BasePresenter<QrcodeContract.QRcodeContract, QrcodeContract.QrCodeView> {
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Base class keeps model and view as the mModel and mRootView used by loadQrCode.
     */
    public QRcodePresenter(QrcodeContract.QRcodeContract model, QrcodeContract.QrCodeView rootView) {
        super(model,rootView);
    }


    public void loadQrCode(String orderId,String productId,String type){
        // All three identifiers are forwarded as given. After a failure the request is retried up
        // to three times, two seconds apart, so it makes four attempts at most before the error
        // reaches errorHandler.
        mModel.getQrcode(orderId,productId,type)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<QrcodeEntity>(errorHandler){
                    @Override
                    public void onNext(QrcodeEntity qrcodeEntity) {
                        handleQrCode(qrcodeEntity);
                    }

                    public void handleQrCode(QrcodeEntity qrcodeEntity){
                        // The entity goes to the view as received, without a null check.
                        mRootView.showQrcode(qrcodeEntity);
                    }
                });
    }







    @Override
    public void onDestroy() {
        // Base teardown first, then the held references are cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
