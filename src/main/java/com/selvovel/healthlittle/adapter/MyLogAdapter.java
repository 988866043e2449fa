/*
 * Lists entries by date and forwards clicks on each row's delete area and see button to the host's
 * child click listener, which tells them apart by view id.
 */
package com.selvovel.healthlittle.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.TaxList;

import java.util.List;

public class MyLogAdapter extends BaseQuickAdapter<TaxList.ResBean, BaseViewHolder> {
    public MyLogAdapter(int layoutResId, @Nullable List<TaxList.ResBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaxList.ResBean item) {
        helper.setText(R.id.title , item.date);
        helper.addOnClickListener(R.id.rl_del).addOnClickListener(R.id.see);
    }
}
