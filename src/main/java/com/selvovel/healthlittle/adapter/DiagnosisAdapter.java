/*
 * Shows the name of each symptom entry and lets callers replace, append to or empty that list in
 * place, redrawing all rows after each change.
 */
package com.selvovel.healthlittle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.event.SelabelDateEntity;

import java.util.List;

public class DiagnosisAdapter extends BaseQuickAdapter<SelabelDateEntity.DataBean, BaseViewHolder> {//确认症状界面适配器
    /**
     * The same list object handed to the base adapter, so changing it here changes what is
     * displayed.
     */
    private List<SelabelDateEntity.DataBean> data;

    public DiagnosisAdapter(int layoutResId, List<SelabelDateEntity.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelabelDateEntity.DataBean item) {
        // Concatenating with "" turns a null name into the text "null".
        helper.setText(R.id.tv_title, item.name + "");
    }

    /**
     * Clears, then copies the given entries in, so the argument list itself is not kept.
     */
    public void setData(List<SelabelDateEntity.DataBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<SelabelDateEntity.DataBean> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

}
