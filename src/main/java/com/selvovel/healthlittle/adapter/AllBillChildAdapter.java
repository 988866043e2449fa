/*
 * Binds child bill entries shown inside an expanded AllBillAdapter row: a description, a creation
 * time and a signed amount. The sign follows the parent row's rule: minus for type 5 and plus for
 * any other type.
 */
package com.selvovel.healthlittle.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.IncomeDtEntity;

import java.util.List;

public class AllBillChildAdapter extends BaseQuickAdapter<IncomeDtEntity.DataBean.Item.Bean, BaseViewHolder>{

    public AllBillChildAdapter(int layoutResId, @Nullable List<IncomeDtEntity.DataBean.Item.Bean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeDtEntity.DataBean.Item.Bean item) {
        String money;
        // For example, type 5 with money 3.5 shows "-3.5", while type 1 with the same money shows
        // "+3.5".
        if (item.type==5){
            money="-"+item.money;
        }else{
            money="+"+item.money;
        }
        helper.setText(R.id.descrilbe, item.descrilbe);
        helper.setText(R.id.money, money);
        helper.setText(R.id.createtime, item.createtime);
    }
}
