/*
 * Model for the scale QR code contract that makes no requests. BaseModel receives the repository
 * manager at construction, and teardown runs the base cleanup before nulling the Gson and
 * Application fields.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.ScaleqrCodeContract;

public class ScaleqrCodeModel extends BaseModel implements ScaleqrCodeContract.ScaleQrCodeModel {
    Gson gson;
    Application mApplication;

    public ScaleqrCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
