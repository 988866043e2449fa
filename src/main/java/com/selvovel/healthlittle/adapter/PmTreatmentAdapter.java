/*
 * Renders treatment time slots, each with its time range and status text. Background and colors
 * depend on schedulesStatus 1, 2 or 3, and a selected slot (isSelect) shows blue text plus a check
 * image. Selection is read from the entities, so callers flip isSelect and refresh, and clearList
 * empties the list.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.TreatmentItemEntity;

import java.util.List;

public class PmTreatmentAdapter extends BaseQuickAdapter<TreatmentItemEntity.DataBean, BaseViewHolder> {
    /**
     * A reference to the list passed in; clearList empties this list and redraws.
     */
    private List<TreatmentItemEntity.DataBean> data;

    public PmTreatmentAdapter(int layoutResId, @Nullable List<TreatmentItemEntity.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public void clearList() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TreatmentItemEntity.DataBean item) {
        RelativeLayout bjColor = helper.getView(R.id.rl_bg);
        TextView time = helper.getView(R.id.time_quantum);
        TextView status = helper.getView(R.id.schedulesStatusStr);
        ImageView iv_se = helper.getView(R.id.iv_selected);
        // Appending "" shows null fields as "null".
        time.setText(item.time_quantum + "");
        status.setText(item.schedulesStatusStr + "");
        // Statuses 1 and 3 fix the background regardless of selection, and selection changes only
        // the text color and check mark. Status 2 also swaps the background between dp_item_tr2
        // when selected and dp_item_tr22 otherwise. Any other status sets none of these.
        if (item.schedulesStatus == 1) {
            bjColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr1));
            if (item.isSelect) {//选中
                time.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                status.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                iv_se.setVisibility(View.VISIBLE);
            } else {
                // Unselected status-1 slots use the treatment_1 color for both texts.
                time.setTextColor(ContextCompat.getColor(mContext, R.color.treatment_1));
                status.setTextColor(ContextCompat.getColor(mContext, R.color.treatment_1));
                iv_se.setVisibility(View.GONE);
            }
        } else if (item.schedulesStatus == 2) {
            if (item.isSelect) {//选中
                bjColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr2));
                time.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                status.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                iv_se.setVisibility(View.VISIBLE);
            } else {
                bjColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr22));
                // Unselected status-2 slots use dark grey text.
                time.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                status.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                iv_se.setVisibility(View.GONE);
            }
        } else if (item.schedulesStatus == 3) {
            bjColor.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr3));
            if (item.isSelect) {//选中
                time.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                status.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                iv_se.setVisibility(View.VISIBLE);
            } else {
                // Unselected status-3 slots use light grey text.
                time.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                status.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                iv_se.setVisibility(View.GONE);
            }
        }
    }


}
