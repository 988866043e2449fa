/*
 * Model for the verification screen, bundling four requests made through the repository manager's
 * ApiService proxy: sending an SMS code, logging in with it, reading the user profile and fetching
 * a user signature. Only getUserInfo builds its body locally, as a map of request parts.
 */
package com.selvovel.healthlittle.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.selvovel.healthlittle.mvp.contract.VerifyContract;
import com.selvovel.healthlittle.mvp.model.api.service.ApiService;
import com.selvovel.healthlittle.mvp.model.entity.CodeEntity;
import com.selvovel.healthlittle.mvp.model.entity.LoginEntity;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserSigEntity;
import com.selvovel.healthlittle.utils.RequestBodyFactory;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class VerifyModel extends BaseModel implements VerifyContract.VerifyModel {
    Gson gson;
    Application mApplication;

    public VerifyModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<LoginEntity> login(String phone, String code, String pcode, String uid) {
        // All four strings go to loginByCode by position as phone, code, pcode, uid. Swapping
        // pcode and uid still compiles but sends the wrong values.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).loginByCode(phone, code, pcode, uid);

    }

    @Override
    public Observable<User> getUserInfo(String token, String openid) {
        // RequestBodyFactory turns token and openid into named RequestBody parts, which is the
        // form queryUserInfo takes instead of plain string arguments.
        Map<String, RequestBody> map = RequestBodyFactory.getInstance().createUserParams(token, openid);
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryUserInfo(map);
    }

    @Override
    public Observable<UserSigEntity> getUserSig(String userid, String token) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).queryUserSig(userid, token);
    }

    @Override
    public Observable<CodeEntity> sendPhoneCode(String phone) {
        // Same call as UpdataPhoneModel.sendPhoneCode, with "86" fixed as the second argument.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).sendSmsCode(phone, "86");
    }
}
