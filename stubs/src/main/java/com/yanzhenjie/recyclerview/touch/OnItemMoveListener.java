// Stand-in for SwipeRecyclerView's OnItemMoveListener (com.yanzhenjie.recyclerview:x-recyclerview, not served by any registry here).
package com.yanzhenjie.recyclerview.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemMoveListener {
    /** A dragged row passes over another; true when the move was applied. */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /** Never called here: swipe-to-dismiss is off in the stand-in. */
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
