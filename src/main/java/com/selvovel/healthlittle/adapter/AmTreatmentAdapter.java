/*
 * Shows treatment time slots, each with a time range and a status string, and styles the row by
 * schedulesStatus (1, 2 or 3) together with isSelect. This adapter never changes isSelect; it only
 * draws the flag, so selection is changed outside and then redrawn. A status other than 1, 2 or 3
 * leaves the background, colors and tick as the recycled view last had them.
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

public class AmTreatmentAdapter extends BaseQuickAdapter<TreatmentItemEntity.DataBean, BaseViewHolder> {
    /**
     * Same list passed to super, so clearList empties the displayed rows by clearing it in place.
     */
    private List<TreatmentItemEntity.DataBean> data;

    public AmTreatmentAdapter(int layoutResId, @Nullable List<TreatmentItemEntity.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    public void clearList() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TreatmentItemEntity.DataBean item) {
        final RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
        final TextView time_quantum = helper.getView(R.id.time_quantum);
        final TextView schedulesStatusStr = helper.getView(R.id.schedulesStatusStr);
        final ImageView iv_selected = helper.getView(R.id.iv_selected);


        // The "" prefix turns a null field into the text "null" instead of passing null to
        // setText.
        time_quantum.setText("" + item.time_quantum);
        schedulesStatusStr.setText("" + item.schedulesStatusStr);

        // Selected slots show blue text and the tick; only status 2 also changes its background
        if (item.schedulesStatus == 1) {
            // Status 1 keeps the dp_item_tr1 background whether selected or not; unselected text
            // uses the treatment_1 color.
            rl_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr1));
            if (item.isSelect) {
                time_quantum.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                schedulesStatusStr.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                iv_selected.setVisibility(View.VISIBLE);
            } else {
                time_quantum.setTextColor(ContextCompat.getColor(mContext, R.color.treatment_1));
                schedulesStatusStr.setTextColor(ContextCompat.getColor(mContext, R.color.treatment_1));
                iv_selected.setVisibility(View.GONE);
            }
        } else if (item.schedulesStatus == 2) {
            if (item.isSelect) {
                rl_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr2));
                time_quantum.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                schedulesStatusStr.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                iv_selected.setVisibility(View.VISIBLE);
            } else {
                // An unselected status-2 slot uses the dp_item_tr22 background with dark c_333333
                // text.
                rl_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr22));
                time_quantum.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                schedulesStatusStr.setTextColor(ContextCompat.getColor(mContext, R.color.c_333333));
                iv_selected.setVisibility(View.GONE);
            }
        } else if (item.schedulesStatus == 3) {
            // Status 3 keeps the dp_item_tr3 background in both states; unselected text is grey
            // c_999999.
            rl_bg.setBackground(ContextCompat.getDrawable(mContext, R.drawable.dp_item_tr3));
            if (item.isSelect) {
                time_quantum.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                schedulesStatusStr.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                iv_selected.setVisibility(View.VISIBLE);
            } else {
                time_quantum.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                schedulesStatusStr.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
                iv_selected.setVisibility(View.GONE);
            }
        }

    }
}
