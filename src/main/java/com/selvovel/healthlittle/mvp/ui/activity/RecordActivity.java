/*
 * Lists the current user's records and opens a detail screen for a tapped one. initData sets up
 * the RecyclerView with a RecordAdapter and an item-click handler. onResume asks RecordPresenter
 * for the records each time the screen resumes. The presenter answers through showRecords, which
 * hands the list to the adapter or shows the empty image instead. The click handler reads the
 * tapped record, plus the adapter's list and prices fields, back out of the adapter and forwards
 * them as extras to AuthorizationActivity.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.RecordAdapter;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.RecordComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.RecordContract;
import com.selvovel.healthlittle.mvp.model.entity.RecordEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.RecordPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends BaseActivity<RecordPresenter> implements View.OnClickListener,RecordContract.RecordView {

    private RecyclerView recordList;
    private RecordAdapter recordAdapter;
    private AutoRelativeLayout finishLayout;
    private ImageView emptyView;

    /**
     * Starting list given to the adapter so it can be built before any data arrives. Later data
     * reaches the adapter through setRecords, never through this field.
     */
    private List<RecordEntity> records = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        RecordComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        recordList = findViewById(R.id.recode_recyclerview);
        emptyView = findViewById(R.id.isempty);
        finishLayout = findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);

        recordList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

        recordAdapter = new RecordAdapter(records,this);
        recordList.setAdapter(recordAdapter);

        recordAdapter.setOnItemClickListener(new RecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(RecordActivity.this, AuthorizationActivity.class);
                // Reads from the adapter's records field rather than this activity's records
                // field, which showRecords never updates.
                String time = recordAdapter.records.get(position).time;
                String money = recordAdapter.records.get(position).money;
                String status = recordAdapter.records.get(position).status;
                String is_type = recordAdapter.records.get(position).is_type;
                String homeurl = recordAdapter.records.get(position).homeurl;
                String measure_name = recordAdapter.records.get(position).measure_name;
                String price = recordAdapter.records.get(position).price;
                // list and prices are the adapter's own fields; the casts below need them to be
                // ArrayList instances at runtime, because putStringArrayListExtra takes an
                // ArrayList.
                List<String> list = recordAdapter.list;
                List<String> prices = recordAdapter.prices;

                intent.putExtra("id", recordAdapter.records.get(position).id);
                intent.putExtra("measure_name", measure_name);
                intent.putExtra("priceA", price);
                intent.putExtra("time", time);
                intent.putExtra("money", money);
                intent.putExtra("status",status);
                intent.putExtra("is_type",is_type);
                intent.putExtra("homeurl",homeurl);
                intent.putStringArrayListExtra("listname", (ArrayList<String>) list);
                intent.putStringArrayListExtra("pricelist",(ArrayList<String>) prices);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData means each return to this screen reloads the
        // records, for example after coming back from AuthorizationActivity. The cached user must
        // be non-null, since openid is read from it directly.
        UserEntity userEntity = UserCache.from(HealApplication.getInstance()).getUser();

        mPresenter.loadRecords(0,userEntity.openid);

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showRecords(List<RecordEntity> records) {
        // Only null switches to the empty image; a non-null empty list keeps the RecyclerView
        // visible with no rows.
        if(records != null){
            recordList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recordAdapter.setRecords(records);
        }else {
            recordList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // rl_finish is the only view registered with this listener, so every other id falls
        // through to default.
        switch (v.getId()){
            case R.id.rl_finish:
                finish();
                break;
            default:
                break;
        }
    }
}
