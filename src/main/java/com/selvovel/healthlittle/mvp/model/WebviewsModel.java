/*
 * Model for the web view contract, with no requests. The repository manager goes to BaseModel at
 * construction, and the Gson and Application references are cleared after the base teardown.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.WebviewsContract;

public class WebviewsModel extends BaseModel implements WebviewsContract.WebviewsModel {
    Gson gson;
    Application mApplication;

    public WebviewsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
