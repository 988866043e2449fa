/*
 * Binds measure entries: a check icon that follows each entry's flag, the measure name, and a
 * price block shown only when the entry's display field is 1.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ImScaleEntity;
import com.selvovel.healthlittle.utils.DoubleUtils;

import java.util.List;

public class ImSaleAdapter extends BaseQuickAdapter<ImScaleEntity.bean.DataBean.MeasureBean, BaseViewHolder> {
    public ImSaleAdapter(int layoutResId, @Nullable List<ImScaleEntity.bean.DataBean.MeasureBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImScaleEntity.bean.DataBean.MeasureBean item) {
        ImageView scale_im_show = helper.getView(R.id.scale_im_show);
        LinearLayout right = helper.getView(R.id.right);
        TextView price = helper.getView(R.id.price);
        // The icon is chosen from the flag on every bind, so recycled rows follow the current
        // state.
        if (item.flag){
            scale_im_show.setImageResource(R.mipmap.xuan);
        }else{
            scale_im_show.setImageResource(R.mipmap.off);
        }
        // Any display value other than 1 hides the price block with GONE, so it takes no space.
        if (item.display == 1){
            right.setVisibility(View.VISIBLE);
            // The price is converted to a Double and formatted by DoubleUtils.decimalString before
            // display.
            price.setText(DoubleUtils.decimalString(Double.valueOf(item.price)));
        }else{
            right.setVisibility(View.GONE);
        }
        // Appending "" shows a null name as "null".
        helper.setText(R.id.scale_tv , item.measure_name + "");
    }


}
