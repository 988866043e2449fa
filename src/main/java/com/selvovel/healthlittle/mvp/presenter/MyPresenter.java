/*
 * Fetches a SelfEntity and a BaseEntity from the model and opens the phone dialer after a
 * permission check. getSelfInfo and getBase share one Rx chain: the model call on the io
 * scheduler, up to three retries 2 seconds apart, delivery on the main thread, binding to
 * mRootView, and errors handled through rxErrorHandler. callPhone does not use the model; it asks
 * PermissionUtil for permission and reacts in one of three callbacks.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.selvovel.healthlittle.mvp.contract.MyContract;
import com.selvovel.healthlittle.mvp.model.entity.BaseEntity;
import com.selvovel.healthlittle.mvp.model.entity.SelfEntity;
import com.selvovel.healthlittle.tuikit.common.util.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MyPresenter extends BasePresenter<MyContract.Model, MyContract.MyView> {
    /**
     * Used both by the subscribers and by the permission request in callPhone, so it must be set
     * before either kind of call.
     */
    RxErrorHandler rxErrorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    Application mApplication;//整个应用程序的上下文,使用此上下文的生命周期等同于整个应用程序的生命周期


    public MyPresenter(MyContract.Model model, MyContract.MyView rootView) {
        super(model, rootView);
    }

    /**
     * lod is not sent to the model; the subscriber keeps it and passes it back with the result, so
     * the view knows which call a SelfEntity answers.
     */
    public void getSelfInfo(String token, int lod) {
        mModel.getSelfInfo(token).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(@NonNull Object entity) {
                        SelfEntity selfEntity = (SelfEntity) entity;
                        handleSelf(selfEntity);
                    }

                    public void handleSelf(@NonNull SelfEntity entity) {
                        if (entity != null) {
                            mRootView.showSelfInfo(entity, lod);
                        }
                    }
                });
    }

    /**
     * Keyed by orgUid and memberUid rather than a token; a non-null BaseEntity goes to showBase,
     * and any other emitted type throws ClassCastException in the cast.
     */
    public void getBase(String orgUid, String memberUid) {
        mModel.getBase(orgUid, memberUid).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(@NonNull Object entity) {
                        BaseEntity baseEntity = (BaseEntity) entity;
                        handleBase(baseEntity);
                    }

                    public void handleBase(@NonNull BaseEntity entity) {
                        if(entity != null){
                            mRootView.showBase(entity);
                        }
                    }
                });
    }


    /**
     * The dial intent starts only from the success callback; a denial shows a message instead, and
     * a permanent denial points the user to settings, since the system will not show the prompt
     * again.
     */
    public void callPhone(Context context){
        PermissionUtil.a(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call; the intent has no FLAG_ACTIVITY_NEW_TASK, so context should be an
                // Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:4000000000");
                intent.setData(data);
                context.startActivity(intent);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permission) {
                mRootView.showMessage("权限申请失败");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permission) {
                mRootView.showMessage("请到设置中打开对应权限");
            }
        }, mRootView.nR(), rxErrorHandler);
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
