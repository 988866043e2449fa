/*
 * Model for the single income screen. Its one request fetches an IncomeEntity for a unit from a
 * start date, and teardown clears the Gson and Application fields.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.SingleIncomeContract;
import com.selvovel.healthlittle.mvp.model.api.service.ApiService;
import com.selvovel.healthlittle.mvp.model.entity.IncomeEntity;

import io.reactivex.Observable;

public class SingleitgModel extends BaseModel implements SingleIncomeContract.SingleItgModel {
    Gson gson;
    Application mApplication;

    public SingleitgModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<IncomeEntity> getIncome(String unitid, String startDate) {
        // Both strings go to queryIncome unchanged and in the same order. The returned Observable
        // sends nothing until it is subscribed.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryIncome(unitid, startDate);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
