/*
 * Lists service entries with a name and an optional icon. The is_open value decides whether the
 * row shows "暂不接诊" in grey with the goright arrow, or "生成" in blue with the create_go arrow.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.CreateServiceQRCodeEntity;

import java.util.List;

public class CreateServiceQRCodeAdapter extends BaseQuickAdapter<CreateServiceQRCodeEntity.DataBean, BaseViewHolder> {

    public CreateServiceQRCodeAdapter(int layoutResId, @Nullable List<CreateServiceQRCodeEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CreateServiceQRCodeEntity.DataBean item) {
        helper.setText(R.id.name, item.name);
        final TextView state = helper.getView(R.id.state);
        // icon holds a drawable resource id, and -1 means no icon; in that case the iv view keeps
        // whatever background its recycled view last had.
        if (-1 != item.icon) {
            helper.getView(R.id.iv).setBackgroundResource(item.icon);
        }

        // Only is_open 0 counts as closed; any other value, such as 1 or 2, shows the open "生成"
        // state.
        if (item.is_open == 0) {
            helper.getView(R.id.go).setBackgroundResource(R.mipmap.goright);
            state.setText("暂不接诊");
            state.setTextColor(ContextCompat.getColor(mContext, R.color.c_999999));
        } else {
            helper.getView(R.id.go).setBackgroundResource(R.mipmap.create_go);
            state.setText("生成");
            state.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        }
    }
}
