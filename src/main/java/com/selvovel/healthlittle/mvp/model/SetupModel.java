/*
 * Model for the setup screen. Its single request is a version check sent through the ApiService
 * Retrofit proxy obtained from the repository manager.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.SetupContract;
import com.selvovel.healthlittle.mvp.model.api.service.ApiService;
import com.selvovel.healthlittle.mvp.model.entity.VersionEntity;

import io.reactivex.Observable;

public class SetupModel extends BaseModel implements SetupContract.SetupModel {
    Gson gson;
    Application mApplication;

    public SetupModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<VersionEntity> checkVersion(String is_type) {
        // Forwards is_type unchanged to queryVersion. Retrofit's Observable is cold, so no call
        // goes out until the presenter subscribes.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryVersion(is_type);
    }
}
