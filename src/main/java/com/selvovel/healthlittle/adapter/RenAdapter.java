/*
 * Binds each DoorBean to one list row by putting its name in the content TextView and styling that
 * view from the bean's isSelected flag. The adapter keeps no selection state of its own and only
 * reads isSelected on each bind.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.event.DoorBean;

import java.util.List;

public class RenAdapter extends BaseQuickAdapter<DoorBean, BaseViewHolder> {

    public RenAdapter(int layoutResId, @Nullable List<DoorBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, DoorBean item) {
        TextView view=helper.getView(R.id.content);
        view.setText(item.name);
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // styling of the other state.
        if (!item.isSelected){
            view.setTextColor(mContext.getResources().getColor(R.color.c_666666));
            view.setBackground(mContext.getResources().getDrawable(R.drawable.dp_rzn_nor));
        }else{
            view.setTextColor(mContext.getResources().getColor(R.color.white));
            view.setBackground(mContext.getResources().getDrawable(R.drawable.dp_rzn_pr));
        }
    }
}
