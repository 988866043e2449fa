// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview:x-recyclerview, AndroidX flavour, not served by any registry here): drag to reorder through androidx ItemTouchHelper.
package com.yanzhenjie.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

/**
 * Rows are dragged by a long press (setLongPressDragEnabled) or by startDrag(holder); each step of
 * the drag is handed to the OnItemMoveListener, which moves the data. No swipe menus.
 */
public class SwipeRecyclerView extends RecyclerView {
    private final ItemTouchHelper itemTouchHelper;
    private boolean longPressDragEnabled;
    private OnItemMoveListener onItemMoveListener;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                LayoutManager lm = recyclerView.getLayoutManager();
                int drag;
                if (lm instanceof GridLayoutManager) {
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    drag = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                return makeMovementFlags(onItemMoveListener == null ? 0 : drag, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
                return onItemMoveListener != null && onItemMoveListener.onItemMove(source, target);
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return longPressDragEnabled;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                // Item swipe is always off in this stub and onSwiped does nothing, so
                // onItemDismiss is never called; the library lets swipe be turned on with
                // setItemViewSwipeEnabled and reports a swiped row through onItemDismiss.
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        onItemMoveListener = listener;
    }

    public void startDrag(ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
