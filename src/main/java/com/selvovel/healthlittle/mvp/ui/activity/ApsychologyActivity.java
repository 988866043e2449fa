/*
 * Shows a screen built from a layout that holds eleven RecyclerViews and a close button, wired
 * into the presenter through Dagger. The base activity asks for the layout id from initView and
 * runs initData after that layout is set, so the view lookups in initData find their targets. No
 * adapters or data are bound to the lists here; the only interaction is the close button, which
 * ends the activity.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.di.component.DaggerApsychologyComponent;
import com.selvovel.healthlittle.mvp.contract.ApsychologyContract;
import com.selvovel.healthlittle.mvp.presenter.ApsychologyPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import static com.jess.arms.utils.Preconditions.checkNotNull;

public class ApsychologyActivity extends BaseActivity<ApsychologyPresenter> implements ApsychologyContract.View {

    /**
     * Each list is looked up once in initData and kept only as a reference; nothing else here
     * reads these fields.
     */
    private RecyclerView recyclerViewCr;
    private RecyclerView recyclerViewLn;
    private RecyclerView recyclerViewSr;
    private RecyclerView recyclerViewJsk;
    private RecyclerView recyclerViewGxrg;
    private RecyclerView recyclerViewZlrz;
    private RecyclerView recyclerViewShgn;
    private RecyclerView recyclerViewRjjt;
    private RecyclerView recyclerViewYjyd;
    private RecyclerView recyclerViewTaping;
    private RecyclerView recyclerViewQita;
    private AutoRelativeLayout finishLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the generated component from the app-wide component plus this view and injects
        // the presenter into the base class; this runs before initData.
        DaggerApsychologyComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // 设置状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        // These lookups only succeed because the layout from initView is already set; an id
        // missing from that layout would leave the matching field null.
        recyclerViewCr = this.findViewById(R.id.recylerview_cr);
        recyclerViewSr = this.findViewById(R.id.recylerview_sr);
        recyclerViewLn = this.findViewById(R.id.recylerview_ln);
        recyclerViewJsk = this.findViewById(R.id.recylerview_jsk);
        recyclerViewGxrg = this.findViewById(R.id.recylerview_gxrg);
        recyclerViewZlrz = this.findViewById(R.id.recylerview_zlrz);
        recyclerViewShgn = this.findViewById(R.id.recylerview_shgn);
        recyclerViewRjjt = this.findViewById(R.id.recylerview_rjjt);
        recyclerViewYjyd = this.findViewById(R.id.recylerview_yjyd);
        recyclerViewTaping = this.findViewById(R.id.recylerview_taping);
        recyclerViewQita = this.findViewById(R.id.recylerview_qita);
        finishLayout = this.findViewById(R.id.rl_finish);
        // Any tap on the close area simply finishes the activity and returns to the previous
        // screen.
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast with a NullPointerException on a null message before the snackbar is shown.
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base class inflates this layout; returning 0 would leave the screen without content
        // and break the lookups in initData.
        return R.layout.activity_apsychology;
    }

    /**
     * Loading state is not shown on this screen, so both callbacks are left as no-ops.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
