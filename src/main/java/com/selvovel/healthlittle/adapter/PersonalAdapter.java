/*
 * Lists a profile's priced service entries, one row per CountelListBean showing name, price and
 * duration.
 */
package com.selvovel.healthlittle.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.PersonalEntity;

import java.util.List;

public class PersonalAdapter extends BaseQuickAdapter<PersonalEntity.DataBean.CountelListBean, BaseViewHolder> {

    public PersonalAdapter(int layoutResId, @Nullable List<PersonalEntity.DataBean.CountelListBean> data) {

        super(layoutResId, data);

    }



    @Override
    public void convert(BaseViewHolder holder, PersonalEntity.DataBean.CountelListBean countelListBean) {
                // The "" prefix makes a null value show as "null". Duration gets a leading slash
                // so it reads after the price; for example, "30min" shows as /30min.
                holder.setText(R.id.tv_content,""+countelListBean.name)
                        .setText(R.id.time_money,""+countelListBean.price)
                        .setText(R.id.tv_end,"/"+countelListBean.duration);

    }



}
