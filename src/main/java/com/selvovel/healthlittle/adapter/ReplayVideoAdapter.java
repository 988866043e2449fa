/*
 * Fills each list row from the same ReplayTelEntity.DataBean type that ReplayTelAdapter uses, but
 * shows created_at in time1 and video_duration in time2.
 */
package com.selvovel.healthlittle.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ReplayTelEntity;

import java.util.List;

public class ReplayVideoAdapter extends BaseQuickAdapter<ReplayTelEntity.DataBean, BaseViewHolder> {

    public ReplayVideoAdapter(int layoutResId, @Nullable List<ReplayTelEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplayTelEntity.DataBean item) {
        // Concatenating with an empty string converts both fields to text, so a null field appears
        // as null.
        helper.setText(R.id.time1,item.created_at+"");
        helper.setText(R.id.time2,item.video_duration+"");
    }
}
