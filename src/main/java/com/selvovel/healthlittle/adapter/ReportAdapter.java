/*
 * Binds each ReportEntity.DataBean to a row, with measure_name in the title, createtime in the
 * time view, and headimgurl loaded into the user image through GlideUtils.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ReportEntity;
import com.selvovel.healthlittle.utils.GlideUtils;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportEntity.DataBean, BaseViewHolder> {
    public ReportAdapter(int layoutResId, @Nullable List<ReportEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportEntity.DataBean item) {
        helper.setText(R.id.tv_title,item.measure_name).setText(R.id.tv_time,item.createtime+"");
        ImageView view=helper.getView(R.id.iv_user);
        // Passes true as the final flag, while SelectHealthAdapter and judgeStockAdapter pass
        // false for their pictures.
        GlideUtils.ImageLoader(mContext,item.headimgurl,view,true);
    }
}
