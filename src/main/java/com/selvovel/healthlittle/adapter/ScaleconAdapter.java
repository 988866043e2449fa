/*
 * Renders the same measure beans as ScaleAdapter, with the flag picking the xuan or off image and
 * the row showing measure_name, the yen-prefixed price and category_name. It registers no
 * child-click targets.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.Defaultscale;

import java.util.List;

public class ScaleconAdapter extends BaseQuickAdapter<Defaultscale.DataBean.MeasureBean, BaseViewHolder> {
    public ScaleconAdapter(int layoutResId, @Nullable List<Defaultscale.DataBean.MeasureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Defaultscale.DataBean.MeasureBean item) {
        ImageView view =helper.getView(R.id.im_scaleconfir_off);
        if(item.flag){
            view.setImageResource(R.mipmap.xuan);
        }else{
            view.setImageResource(R.mipmap.off);
        }
        // For a price of 25 the money view reads ￥25, and a null price would print ￥null.
        helper.setText(R.id.tv_scaleconfir,item.measure_name)
                .setText(R.id.tv_scaleconfir_money,"￥"+item.price)
                .setText(R.id.tv_scaleconfir_name,item.category_name+"");
    }
}
