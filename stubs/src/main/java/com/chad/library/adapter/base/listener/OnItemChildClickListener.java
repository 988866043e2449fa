// Stand-in for BaseRecyclerViewAdapterHelper (not served in the 2.x API the code uses): the 3.x-style
// child-view click listener (views registered with BaseViewHolder.addOnClickListener).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
