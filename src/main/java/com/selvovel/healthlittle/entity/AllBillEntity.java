package com.selvovel.healthlittle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the bill list: a month header (type 1) or one record of that month (type 2, in item).
 */
public class AllBillEntity implements MultiItemEntity {
    public int type;
    public String time;
    public IncomeDtEntity.DataBean.Item item;

    public AllBillEntity(int type, String time) {
        this.type = type;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
