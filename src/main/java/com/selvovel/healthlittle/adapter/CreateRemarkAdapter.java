/*
 * Shows images, handing each String item to GlideUtils.ImageLoader with the img view and false as
 * the last argument.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.utils.GlideUtils;

import java.util.List;

public class CreateRemarkAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CreateRemarkAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        final ImageView v = helper.getView(R.id.img);
        GlideUtils.ImageLoader(mContext,item,v,false);
    }
}
