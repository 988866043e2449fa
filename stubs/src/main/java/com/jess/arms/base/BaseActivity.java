// Stand-in for MVPArms' BaseActivity (me.jessyan:arms, not served by any registry here), on androidx AppCompatActivity, without Dagger.
package com.jess.arms.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.d;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

/**
 * onCreate: the activity joins the AppManager, setupActivityComponent (or a) gets the app
 * component and sets mPresenter, initView (or h) gives the layout, then initData (or i) runs.
 * Subclasses override one name of each pair: the app has both the library's names and its shipped
 * short names. onDestroy destroys the presenter.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d.lb().m(this);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layout = initView(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
        }
        initData(savedInstanceState);
    }

    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        a((a_2) appComponent);
    }

    public void a(@NonNull a_2 appComponent) {
    }

    public int initView(@Nullable Bundle savedInstanceState) {
        return h(savedInstanceState);
    }

    public int h(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    public void initData(@Nullable Bundle savedInstanceState) {
        i(savedInstanceState);
    }

    public void i(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
