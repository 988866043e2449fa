/*
 * Fetches a ChatTimeEntity for an inquisition id and doctor id pair and shows it on the chat view.
 * The request runs on the io scheduler with up to three retries two seconds apart, and the result
 * is observed on the main thread. Only onNext is overridden, so errors are routed to errorHandler
 * by ErrorHandleSubscriber. onDestroy runs the base teardown and then clears the helper
 * references.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.ChatContract;
import com.selvovel.healthlittle.mvp.model.entity.ChatTimeEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ChatPresenter extends BasePresenter<ChatContract.ChatModel, ChatContract.ChatView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public ChatPresenter(ChatContract.ChatModel model, ChatContract.ChatView rootView) {
        super(model, rootView);
    }

    /**
     * 获取咨询剩余时间
     * @param inquisition_id
     * @param doctor_id
     * */
    public void fetchChatTime(String inquisition_id,String doctor_id) {
        // Both ids reach the model unchanged; a failure is attempted four times in all (one try
        // plus 3 retries), with about 6 s of waiting, before errorHandler sees it.
        mModel.getChatTime(inquisition_id,doctor_id)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ChatTimeEntity>(errorHandler) {

                    @Override
                    public void onNext(@NonNull ChatTimeEntity chatTimeEntity) {

                        handleChatTime(chatTimeEntity);
                    }

                    // Forwards the entity with no null check, unlike handleIncome in
                    // GaugePresenter.
                    public void handleChatTime(@io.reactivex.annotations.NonNull ChatTimeEntity chatTimeEntity) {
                            ((ChatContract.ChatView) mRootView).showChatTime(chatTimeEntity);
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
