/*
 * Loads two kinds of data for the award view: a paged patient list and month data, each keyed by a
 * member id. Both methods share one pipeline. The model call runs on the io scheduler with up to
 * three retries two seconds apart, and the result is observed on the main thread. onNext hands the
 * entity to the matching view method, while errors go to errorHandler through
 * ErrorHandleSubscriber. onDestroy runs the base teardown and then clears the helper references.
 */
package com.selvovel.healthlittle.mvp.presenter;

import android.app.Application;

import com.jess.arms.mvp.BasePresenter;
import com.selvovel.healthlittle.mvp.contract.AwardContract;
import com.selvovel.healthlittle.mvp.model.entity.MonthEntity;
import com.selvovel.healthlittle.mvp.model.entity.PatientEntity;
import com.selvovel.healthlittle.tuikit.common.utils.RxLifecycleTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AwardPresenter extends BasePresenter<AwardContract.AwardModel, AwardContract.AwardView> {
    RxErrorHandler errorHandler;
    com.jess.arms.integration.AppManager appManager;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    Application mApplication;

    public AwardPresenter(AwardContract.AwardModel model, AwardContract.AwardView rootView) {
        super(model, rootView);
    }

    /**
     * 获取患者列表
     *
     * @param memberid
     * @param page
     * @param pagesize
     */
    public void fetchPatient(String memberid, String page, String pagesize) {
        // page and pagesize pass through unchanged as strings; the subscribeOn(io) nearest the
        // source decides where the request runs, so the later subscribeOn(mainThread) does not
        // move it off io.
        mModel.getPatients(memberid, page, pagesize)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())

                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PatientEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull PatientEntity patientEntity) {
                        handlePatient(patientEntity);
                    }
                    public void handlePatient(@io.reactivex.annotations.NonNull PatientEntity patientEntity) {
                        ((AwardContract.AwardView) mRootView).showPatients(patientEntity);
                    }
                });
    }
    public void fetchMonthData(String memberid) {
        // Same pipeline as fetchPatient; the month entity is forwarded to showMonthData with no
        // null check.
        mModel.getMonthData(memberid)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())

                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MonthEntity>(errorHandler) {
                    @Override
                    public void onNext(@NonNull MonthEntity dataBeanList) {
                        handleMonth(dataBeanList);
                    }
                    public void handleMonth(@io.reactivex.annotations.NonNull MonthEntity dataBean) {
                        ((AwardContract.AwardView) mRootView).showMonthData(dataBean);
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
