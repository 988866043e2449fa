/*
 * Model for the two-QR-code contract, which declares no requests. It only hands the repository
 * manager to BaseModel and clears its Gson and Application fields after the base teardown.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.TwoqrcodeContract;

public class TwoqrcodeModel extends BaseModel implements TwoqrcodeContract.TwoqrcodeModel {
    Gson gson;
    Application mApplication;

    public TwoqrcodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
