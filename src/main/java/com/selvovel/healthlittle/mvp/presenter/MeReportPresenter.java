/*
 * Requests report data for a token and orgUid and passes the nested list it receives to the view.
 * The chain runs the model call on the io scheduler, retries up to three times 2 seconds apart,
 * delivers on the main thread, binds to mRootView, and sends errors to rxErrorHandler.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.MeReportContract;
import com.selvovel.healthlittle.mvp.model.entity.MeportEntity;
import com.selvovel.healthlittle.tuikit.common.util.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MeReportPresenter extends BasePresenter<MeReportContract.Model, MeReportContract.MeReportView> {
    /**
     * Passed to the subscriber at subscribe time, so it must be set before getMeReport.
     */
    RxErrorHandler rxErrorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;//用于加载图片的管理类
    Application mApplication;//整个应用程序的上下文,使用此上下文的生命周期等同于整个应用程序的生命周期


    public MeReportPresenter(MeReportContract.Model model, MeReportContract.MeReportView rootView) {
        super(model, rootView);
    }

    /**
     * The subscriber is typed as List<List<MeportEntity>>, so no cast is needed; the list goes to
     * showMeReport as received, with no null or empty check, so an empty outer list still reaches
     * the view.
     */
    public void getMeReport(String token, String orgUid) {
        mModel.getMeReport(token, orgUid).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<List<List<MeportEntity>>>(rxErrorHandler) {
            @Override
            public void onNext(@NonNull List<List<MeportEntity>> reportEntities) {
                mRootView.showMeReport(reportEntities);
            }
        });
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
