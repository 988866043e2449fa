/*
 * Draws tab entries, each with its name, an indicator visible only when selected, and blue text
 * when selected or black otherwise. Selection lives in each entity's isSelect flag, so callers
 * change the flags and then refresh the adapter.
 */
package com.selvovel.healthlittle.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.HealthRecordTabEntity;

import java.util.List;

public class MyLiveTabAdapter extends BaseQuickAdapter<HealthRecordTabEntity, BaseViewHolder> {
    public MyLiveTabAdapter(int layoutResId, @Nullable List<HealthRecordTabEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthRecordTabEntity item) {
        // Appending "" shows a null name as "null".
        helper.setText(R.id.tv_single , item.name+"");
        helper.setVisible(R.id.tab , item.isSelect);
        if (item.isSelect){
            helper.setTextColor(R.id.tv_single , mContext.getResources().getColor(R.color.blue));
        }else{
            helper.setTextColor(R.id.tv_single , mContext.getResources().getColor(R.color.black));
        }
    }
}
