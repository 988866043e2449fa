/*
 * Model for the examine screen that loads one expert's details as a ToexectType, through the
 * ApiService proxy supplied by the repository manager.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.ToexamineContract;
import com.selvovel.healthlittle.mvp.model.api.service.ApiService;
import com.selvovel.healthlittle.mvp.model.entity.ToexectType;

import io.reactivex.Observable;

public class ToexamineModel extends BaseModel implements ToexamineContract.ToexamineModel {
    Gson gson;
    Application mApplication;

    public ToexamineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ToexectType> getExpertDetail(String expertid, String openid) {
        // Forwards expertid and openid in that order to queryExpertDetail. No defaults or checks
        // are applied here, so the caller must supply both ids.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryExpertDetail(expertid, openid);
    }
}
