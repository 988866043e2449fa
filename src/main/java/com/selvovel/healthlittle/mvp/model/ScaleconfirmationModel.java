/*
 * Model for the scale confirmation contract, with no request methods. The constructor hands the
 * repository manager to BaseModel, and onDestroy clears the Gson and Application fields after the
 * base cleanup runs.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.ScaleconfirmationContract;

public class ScaleconfirmationModel extends BaseModel implements ScaleconfirmationContract.ScaleConfirmationModel {
    Gson gson;
    Application mApplication;

    public ScaleconfirmationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }
}
