// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here; the served 3.x/4.x
// have another API): a RecyclerView adapter over a list. Each row inflates layoutResId (or the layout
// of its item type, see BaseMultiItemQuickAdapter) and is bound through convert(helper, item); item,
// item long, item-child and item-child long clicks go to the listeners set here. The set* methods
// take the 3.x listener interfaces, and the 2.x nested ones extend them, so both forms (and Kotlin
// lambdas) are accepted.
// Java, so that Kotlin subclasses may override convert with nullable or non-null parameters.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    /** 2.x name of the item click listener. */
    public interface OnItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
    }

    /** 2.x name of the item-child click listener. */
    public interface OnItemChildClickListener extends com.chad.library.adapter.base.listener.OnItemChildClickListener {
    }

    /** 2.x item-child long-click listener; returns whether the long press was consumed. */
    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    protected Context mContext;
    protected List<T> mData;

    private com.chad.library.adapter.base.listener.OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private com.chad.library.adapter.base.listener.OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(VH helper, T item);

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        notifyItemInserted(mData.size() - 1);
    }

    public void addData(int position, @NonNull T data) {
        mData.add(position, data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** The row layout for a view type; BaseMultiItemQuickAdapter maps types to layouts. */
    int rowLayout(int viewType) {
        return layoutResId;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(rowLayout(viewType), parent, false);
        VH holder = (VH) new BaseViewHolder(view);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.setAdapter(this);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                if (p != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, v, p);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                return p != RecyclerView.NO_POSITION && onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClick(this, v, p);
            });
        }
        convert(holder, mData.get(position));
    }

    public void setOnItemClickListener(@Nullable com.chad.library.adapter.base.listener.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable com.chad.library.adapter.base.listener.OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    void dispatchItemChildClick(View view, int position) {
        if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, view, position);
    }

    boolean dispatchItemChildLongClick(View view, int position) {
        return onItemChildLongClickListener != null
                && onItemChildLongClickListener.onItemChildLongClick(this, view, position);
    }
}
