/*
 * Model for the service agreement contract that issues no requests. Beyond holding the repository
 * manager through BaseModel, its one duty is clearing its Gson and Application references once
 * destroyed.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.ServiceagreementContract;

public class ServiceagreementModel extends BaseModel implements ServiceagreementContract.ServiceAgreementModel {
    Gson gson;
    Application mApplication;

    public ServiceagreementModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
