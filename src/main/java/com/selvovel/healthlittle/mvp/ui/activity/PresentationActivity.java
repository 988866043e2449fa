/*
 * Shows the activity_presentation layout without loading any data. The presenter is injected
 * through its Dagger component, the loading callbacks do nothing, and messages appear as a
 * snackbar.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ArmsUtils;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.PresentationComponent;
import com.selvovel.healthlittle.mvp.contract.PresentationContract;
import com.selvovel.healthlittle.mvp.presenter.PresentationPresenter;

public class PresentationActivity extends BaseActivity<PresentationPresenter> implements PresentationContract.PresentationView{

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injects mPresenter with this activity as its view.
        PresentationComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_presentation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }


}
