/*
 * Binds each HealthEntity.DataBean to a product row: the picture is loaded through GlideUtils,
 * then name, norms, firm, price and buyNum are set as text by string concatenation. Taps on
 * rl_del, rl_add and rl_imag are registered as child clicks for the owning screen's listener.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.HealthEntity;
import com.selvovel.healthlittle.utils.GlideUtils;

import java.util.List;

public class SelectHealthAdapter extends BaseQuickAdapter<HealthEntity.DataBean, BaseViewHolder> {


    public SelectHealthAdapter(int layoutResId, @Nullable List<HealthEntity.DataBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HealthEntity.DataBean item) {
        ImageView imageView=helper.getView(R.id.img);
        GlideUtils.ImageLoader(mContext,item.picture,imageView,false);
        helper.setText(R.id.tv_title,item.name+"").setText(R.id.tv_type,item.norms+"")
                .setText(R.id.tv_org,item.firm+"").setText(R.id.tv_price,item.price+"").setText(R.id.tv_chat_num,item.buyNum+"");
        // The adapter never changes buyNum itself, so the count shown updates only when the bean
        // changes and the row is rebound.
        helper.addOnClickListener(R.id.rl_del).addOnClickListener(R.id.rl_add).addOnClickListener(R.id.rl_imag);
    }
}
