/*
 * Model for the splash screen. Its only request is the same version check SetupModel performs,
 * built from the repository manager's ApiService proxy.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.SplashContract;
import com.selvovel.healthlittle.mvp.model.api.service.ApiService;
import com.selvovel.healthlittle.mvp.model.entity.VersionEntity;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements SplashContract.SplashModel {
    Gson gson;
    Application mApplication;

    public SplashModel(IRepositoryManager repositoryManager) {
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
        // Identical to SetupModel.checkVersion: is_type goes untouched to queryVersion, and the
        // request runs only once something subscribes.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryVersion(is_type);

    }
}
