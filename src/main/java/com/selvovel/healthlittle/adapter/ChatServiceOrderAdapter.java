/*
 * Shows a list of strings, each with an icon, and gives the on icon only to the row whose layout
 * position equals index; all other rows get the off icon.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;

import java.util.List;

public class ChatServiceOrderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * The starting value of -1 matches no layout position, so no row is highlighted until setIndex
     * is called.
     */
    private int index = -1;

    public ChatServiceOrderAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the highlighted position and rebinds every row, so the previously highlighted row
     * switches back to the off icon.
     */
    public void setIndex(int position) {
        this.index = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final ImageView v = helper.getView(R.id.iv);
        if (helper.getLayoutPosition() == index) {
            v.setBackgroundResource(R.mipmap.chat_service_on);
        } else {
            v.setBackgroundResource(R.mipmap.chat_service_off);
        }
        helper.setText(R.id.tv, item);
    }
}
