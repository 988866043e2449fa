// Stand-in for BaseRecyclerViewAdapterHelper (not served in the 2.x API the code uses): the 3.x-style
// item click listener; BaseQuickAdapter.setOnItemClickListener takes it (lambdas included).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
