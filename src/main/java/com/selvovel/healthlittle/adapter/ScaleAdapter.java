/*
 * Shows each measure bean as a row with an image chosen by its flag, its measure_name, and its
 * price in the scale_ed view. It registers scale_ed and rl_info as child-click targets, so the
 * owning screen's item-child-click listener receives taps on them along with the row position.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.Defaultscale;

import java.util.List;

public class ScaleAdapter extends BaseQuickAdapter<Defaultscale.DataBean.MeasureBean, BaseViewHolder> {
    public ScaleAdapter(int layoutResId, @Nullable List<Defaultscale.DataBean.MeasureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Defaultscale.DataBean.MeasureBean item) {
        ImageView view = helper.getView(R.id.scale_im_show);
        // A true flag shows xuan and a false one shows off. Setting the image on both paths keeps
        // recycled rows from showing a stale state.
        if (item.flag){
            view.setImageResource(R.mipmap.xuan);
        }else{
            view.setImageResource(R.mipmap.off);
        }
        helper.setText(R.id.measure_name,item.measure_name+"")
                .setText(R.id.scale_ed,item.price+"");
        helper.addOnClickListener(R.id.scale_ed)
                .addOnClickListener(R.id.rl_info);
    }

}
