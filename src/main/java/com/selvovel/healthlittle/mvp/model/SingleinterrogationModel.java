/*
 * Model for the single-consultation screen with two requests: a consult status lookup by id and a
 * price lookup by unit and measure. Both go through the repository manager's ApiService proxy.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.SingleinterrogationContract;
import com.selvovel.healthlittle.mvp.model.api.service.ApiService;
import com.selvovel.healthlittle.mvp.model.entity.BaseEntity;
import com.selvovel.healthlittle.mvp.model.entity.SingPrice;

import io.reactivex.Observable;

public class SingleinterrogationModel extends BaseModel implements SingleinterrogationContract.SingleInterrogationModel {
    Gson gson;
    Application mApplication;

    public SingleinterrogationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseEntity> getConsultStatus(String id) {
        // Passes the id straight to queryConsultStatus. The response is typed as the shared
        // BaseEntity rather than a dedicated class.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryConsultStatus(id);

    }

    @Override
    public Observable<SingPrice> getSingPrice(String unitid, String measureid) {
        // Argument order matters: unitid goes first and measureid second, matching
        // querySingPrice's parameter order.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).querySingPrice(unitid,measureid);
    }
}
