/*
 * Renders selectable text chips for a popup, switching background drawable and text colour on each
 * entity's select flag.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.DanPopEntity;

import java.util.List;

public class AllBillPopAdapter extends BaseQuickAdapter<DanPopEntity, BaseViewHolder> {
    public AllBillPopAdapter(int layoutResId, @Nullable List<DanPopEntity> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(BaseViewHolder holder, DanPopEntity entity) {

        TextView view = holder.getView(R.id.item);
        view.setText(entity.title);

        // Both branches set background and colour, so a recycled view never keeps the previous
        // row's look. A change to select shows only after the row is rebound.
        if (!entity.select) {
            view.setBackgroundResource(R.drawable.icome);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.blackgray));
        } else {
            view.setTextColor(ContextCompat.getColor(mContext, R.color.white));

            view.setBackgroundResource(R.drawable.liangbiao_blue);
        }

    }
}
