/*
 * Renders string options as text chips and marks as selected each chip whose text equals a tag,
 * swapping its text color and background.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;

import java.util.List;

public class HowMuchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The selected value, compared by content with each item. setData replaces it and redraws
     * every row. It must be non-null, since equals is called on it.
     */
    private String Mtag;
    public HowMuchAdapter(int layoutResId, @Nullable List<String> data, String str) {
        super(layoutResId, data);
        Mtag = str;
    }

    public void setData(String str){
        Mtag = str;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.content);
        // Example: with tag "3" and items "1", "2" and "3", only "3" gets white text on the
        // how_pre drawable; equal duplicate items would all be marked.
        if(Mtag.equals(item)){
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.how_pre));
        }else{
            tv.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.how_nor));
        }
        tv.setText(item);
    }
}
