/*
 * Binds measure entries into rows, showing a selected or unselected image from the flag field and
 * the measure name, and showing a formatted price area only when display is 1. Selection is read
 * here but never changed.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ImScaleEntity;
import com.selvovel.healthlittle.utils.DoubleUtils;

import java.util.List;

public class PhysicalTestAdapter extends BaseQuickAdapter<ImScaleEntity.bean.DataBean.MeasureBean,
        BaseViewHolder> {

    public PhysicalTestAdapter(int layoutResId, List<ImScaleEntity.bean.DataBean.MeasureBean>
            data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, ImScaleEntity.bean.DataBean.MeasureBean item) {
        ImageView iv_scale_show = helper.getView(R.id.scale_im_show);
        LinearLayout ll_right = helper.getView(R.id.right);
        TextView tv_price = helper.getView(R.id.price);
        // Set on every bind so a recycled row cannot keep the previous item's image.
        if (item.flag) {
            iv_scale_show.setImageResource(R.mipmap.xuan);
        } else {
            iv_scale_show.setImageResource(R.mipmap.off);
        }
        if (item.display == 1) {
            ll_right.setVisibility(View.VISIBLE);

            // Any exception from parsing or formatting, such as a null or non-numeric price, is
            // swallowed and the price text is left unchanged.
            try {
                tv_price.setText(DoubleUtils.decimalString(Double.valueOf(item.price)));
            } catch (Exception e) {

            }
        } else {
            ll_right.setVisibility(View.GONE);
        }

        // Appending "" makes a null name show as the word "null".
        helper.setText(R.id.scale_tv, item.measure_name + "");

    }


}
