// Stand-in for BaseRecyclerViewAdapterHelper (not served in the 2.x API the code uses): the 3.x-style
// item long-click listener; returns whether the long press was consumed.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
