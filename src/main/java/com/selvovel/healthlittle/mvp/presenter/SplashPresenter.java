/*
 * Checks the given version code with the model and shows the returned version data on the splash
 * view. checkVersion runs the request on the io scheduler with retries and observes the result on
 * the main thread. A non-null VersionEntity goes to showVersion, and failures go to the injected
 * errorHandler. onDestroy clears the held references after the base teardown.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.SplashContract;
import com.selvovel.healthlittle.mvp.model.entity.VersionEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class SplashPresenter extends BasePresenter<SplashContract.SplashModel, SplashContract.SplashView> {
    /**
     * Injected by Dagger; the version request subscriber sends its errors here.
     */
    @Inject
    RxErrorHandler errorHandler;
    Application mApplication;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;


    /**
     * Dagger builds the presenter through this constructor, and the base class stores model and
     * view as mModel and mRootView.
     */
    @Inject
    public SplashPresenter(SplashContract.SplashModel model, SplashContract.SplashView rootView) {
        super(model,rootView);
    }

    public void checkVersion(String version_code){
        // version_code is passed to the model as given. A failing check is attempted up to four
        // times, with two-second waits between attempts, before the error goes to errorHandler.
        mModel.checkVersion(version_code)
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
                        // The view is updated only for a non-null VersionEntity.
                        if (versionEntity != null){
                            mRootView.showVersion(versionEntity);
                        }
                    }
                });
    }



    @Override
    public void onDestroy() {
        // Clears the held references after the base teardown so none outlive the presenter.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.mApplication = null;
    }
}
