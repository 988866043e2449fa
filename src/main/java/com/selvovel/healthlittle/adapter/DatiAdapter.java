/*
 * Renders a list of answer strings and highlights at most one row; the highlighted index is given
 * at construction and replaced through setEndData, which redraws every row so the old highlight is
 * cleared.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;

import java.util.List;

public class DatiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {//答题界面适配器
    /**
     * Index of the highlighted row, compared with each row's adapter position; -1 means no row is
     * highlighted.
     */
    private int mPosition;

    public DatiAdapter(int layoutResId, @Nullable List<String> data, int position) {
        super(layoutResId, data);
        mPosition = position;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_answer = helper.getView(R.id.tv_answer);
        LinearLayout item_root = helper.getView(R.id.item_root);
        tv_answer.setText(item);
        // With -1, every row gets the plain white background and grey text.
        if (mPosition == -1){
            item_root.setBackgroundResource(R.color.white);
            tv_answer.setTextColor(mContext.getResources().getColor(R.color.c_666666));
        }else {
            // Example: with mPosition 2, only the row at adapter position 2 gets the dati
            // background and white text. Every other row is reset to white, because recycled views
            // keep their previous styling.
            if (mPosition == helper.getAdapterPosition()) {
                item_root.setBackgroundResource(R.color.dati);
                tv_answer.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                item_root.setBackgroundResource(R.color.white);
                tv_answer.setTextColor(mContext.getResources().getColor(R.color.c_666666));
            }
        }

    }

    /**
     * A full refresh is needed because both the old and the new highlighted rows must be rebound.
     */
    public void setEndData(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }


}
