/*
 * Model behind the report side of SessionContract. It adds no requests of its own, passes the
 * repository manager to BaseModel and drops its Gson and Application references when destroyed.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.SessionContract;

public class ReportModel extends BaseModel implements SessionContract.ReportModel {
    Gson gson;
    Application mApplication;

    public ReportModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
