/*
 * Lists strings by name and shows a marker image only on the row whose layout position equals the
 * chosen index.
 */
package com.selvovel.healthlittle.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;

import java.util.List;

public class FundOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The chosen index; -1 matches no row, so no marker shows until setIndex is called.
     */
    private int type = -1;

    public FundOrderAdapter(int layoutResId, @Nullable List<String> datas) {
        super(layoutResId, datas);
    }

    public void setIndex(int i) {
        type = i;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Both branches set the visibility, so a recycled row never keeps a stale marker.
        if (helper.getLayoutPosition() == type) {
            helper.setVisible(R.id.img, true);
        } else {
            helper.setVisible(R.id.img, false);
        }
        helper.setText(R.id.name , item);
    }
}
