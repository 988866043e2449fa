/*
 * Model for the remark screen's contract. It declares no requests, so its only work is passing the
 * repository manager into BaseModel and releasing its two references on teardown.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.RemarkContract;

public class RemarkModel extends BaseModel implements RemarkContract.RemarkModel {
    Gson gson;
    Application mApplication;

    public RemarkModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
