// Stand-in for BaseRecyclerViewAdapterHelper (not served in the 2.x API the code uses): an item of a
// BaseMultiItemQuickAdapter; its type picks the row layout registered with addItemType.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
