/*
 * Renders each record class as a text cell showing its name. The cell is styled with blue text and
 * the blue_2 background when the class is selected, and with c_999999 text and gray_2 otherwise.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ServiceQRCodeRecordClassEntity;

import java.util.List;

public class ServiceQRCodeRecordClassAdapter extends BaseQuickAdapter<ServiceQRCodeRecordClassEntity.DataBean, BaseViewHolder> {
    public ServiceQRCodeRecordClassAdapter(int layoutResId, @Nullable List<ServiceQRCodeRecordClassEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceQRCodeRecordClassEntity.DataBean item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.name);

        // Selection lives in the bean's selected flag, which this adapter only reads. Both
        // branches set the colour and the background so a reused row never carries over the other
        // state.
        if (item.selected) {
            // ContextCompat.getColor resolves the colour through the context on any API level.
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.blue));
            textView.setBackgroundResource(R.drawable.blue_2);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.c_999999));
            textView.setBackgroundResource(R.drawable.gray_2);
        }
    }
}
