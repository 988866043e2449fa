/*
 * Checks the current app version with the model and shows the returned version data on the setup
 * view. checkVersion runs the request on the io scheduler with retries and observes it on the main
 * thread. A non-null VersionEntity goes to showVersion, and failures go to the injected
 * errorHandler. onDestroy clears the held references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.SetupContract;
import com.selvovel.healthlittle.mvp.model.entity.VersionEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SetupPresenter extends BasePresenter<SetupContract.SetupModel, SetupContract.SetupView> {
    /**
     * Injected by Dagger; the version request subscriber sends its failures here.
     */
    @Inject
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Dagger creates the presenter through this constructor, and the base class keeps model and
     * view as mModel and mRootView.
     */
    @Inject
    public SetupPresenter(SetupContract.SetupModel model, SetupContract.SetupView rootView) {
        super(model,rootView);
    }


    public void checkVersion(String currentVersion){
        // The version string goes to the model as given. A request that keeps failing is attempted
        // four times, the first try plus three retries two seconds apart, before errorHandler
        // receives the error.
        mModel.checkVersion(currentVersion)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VersionEntity>(errorHandler){
                    @Override
                    public void onNext(@NonNull VersionEntity versionEntity) {
                        handleVersion(versionEntity);
                    }
                    public void handleVersion(@NonNull VersionEntity versionEntity){
                        // The view is updated only when a non-null VersionEntity arrives.
                        if (versionEntity != null){
                            mRootView.showVersion(versionEntity);
                        }
                    }
                });
    }




    @Override
    public void onDestroy() {
        // Base teardown first, then the held references are dropped.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
