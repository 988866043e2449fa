/*
 * Fills each list row from a ReplayTelEntity.DataBean, with recordStartTime in time1 and
 * sound_time in time2.
 */
package com.selvovel.healthlittle.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ReplayTelEntity;

import java.util.List;

public class ReplayTelAdapter extends BaseQuickAdapter<ReplayTelEntity.DataBean, BaseViewHolder> {
    public ReplayTelAdapter(int layoutResId, @Nullable List<ReplayTelEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplayTelEntity.DataBean item) {
        // Appending an empty string turns each value into text whatever its type, so a null field
        // shows as the word null.
        helper.setText(R.id.time1,item.recordStartTime+"");
        helper.setText(R.id.time2,item.sound_time+"");
    }
}
