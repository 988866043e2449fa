/*
 * Row model for a multi-type list adapter. getItemType reports TYPE_WEEKS until setItemType
 * switches the row to TYPE_TAG. Three flags (isAM, isPM, isLM) mark which slots exist, and three
 * matching flags mark which are selected.
 */
package com.selvovel.healthlittle.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddIncome implements MultiItemEntity {

    public static final int TYPE_TAG = 0;
    public static final int TYPE_WEEKS = 1;
    /**
     * New rows are week rows by default, so only tag rows need a setItemType call.
     */
    private int itemType = TYPE_WEEKS;

    public String timeYear;
    public String week;
    public String time;
    public boolean isAM = false, isPM = false, isLM = false;

    public boolean isAMSelect = false, isPMSelect = false, isLmSelect = false;

    public void setItemType(int type) {
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
