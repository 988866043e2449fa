/*
 * Shows an income summary for the cached user's unit. initView inflates the layout and finds the
 * two header text views, initData sets up the list and asks the presenter for income, and the
 * result comes back through showIncome. showIncome uses views looked up in both initView and
 * initData, so it relies on both having run. For every response it handles, it shows either the
 * list or the empty image, never both.
 */
package com.selvovel.healthlittle.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.SingleItemAdapter;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.GaugeComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.GaugeContract;
import com.selvovel.healthlittle.mvp.model.entity.IncomeEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.GaugePresenter;

public class GaugeFragment extends BaseFragment<GaugePresenter> implements GaugeContract.GaugeView {

    private View rootView;
    private RecyclerView recyclerView;
    private TextView tvTotalMoney, tvUnmoney;
    private ImageView emptyView;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its view, then injects into this fragment
        // before any data is loaded.
        GaugeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_gauge, container, false);
        tvTotalMoney = rootView.findViewById(R.id.tv_total_moey);
        tvUnmoney = rootView.findViewById(R.id.tv_unmoney);
        return rootView;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // These lookups read rootView, so initData depends on initView having run first.
        recyclerView = rootView.findViewById(R.id.group_recyclerview);
        emptyView = rootView.findViewById(R.id.isempty);
        LinearLayoutManager manage = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manage);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        UserCache cache = UserCache.getInstance(getActivity());
        UserEntity userEntity = cache.getUser();
        // The request is keyed on the cached user's unitid, and the second argument is always the
        // fixed string "0".
        mPresenter.getIncome(userEntity.unitid, "0");
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getActivity());

    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showIncome(IncomeEntity incomeEntity) {
        // The empty image replaces the list in four cases: no response, code 1 without data, code
        // 1 with a null or empty list, and code -1. Any other code leaves the views as they were.
        if (incomeEntity == null) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (incomeEntity.code == 1) {
                if (incomeEntity.data == null) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // The totals are written before the list check, so a response with data but an
                    // empty list still shows them. Concatenating with "" turns each value into
                    // text before setText.
                    tvTotalMoney.setText(incomeEntity.data.lb_income + "");
                    tvUnmoney.setText(incomeEntity.data.lb_people + "");

                    if (incomeEntity.data.list == null || incomeEntity.data.list.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each successful response builds a new adapter, which replaces any
                        // earlier one rather than updating it.
                        SingleItemAdapter adapter = new SingleItemAdapter(R.layout.singleitem, incomeEntity.data.list);
                        recyclerView.setAdapter(adapter);
                    }
                }
            } else if (incomeEntity.code == -1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }

    }
}
