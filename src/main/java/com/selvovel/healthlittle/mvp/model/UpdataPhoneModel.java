/*
 * Model for the phone update screen. Its single request asks for an SMS code for a phone number
 * through the repository manager's ApiService proxy.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.UpdataPhoneContract;
import com.selvovel.healthlittle.mvp.model.api.service.ApiService;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;

import io.reactivex.Observable;

public class UpdataPhoneModel extends BaseModel implements UpdataPhoneContract.UpdataPhoneModel {
    Gson gson;
    Application mApplication;

    public UpdataPhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<CodeEntity> sendPhoneCode(String phone) {
        // The second argument to sendSmsCode is fixed at "86", so callers pass only the number
        // itself.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendSmsCode(phone, "86");

    }
}
