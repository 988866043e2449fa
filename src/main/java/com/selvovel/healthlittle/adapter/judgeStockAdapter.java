/*
 * Binds each DrugStock to a row that shows its picture loaded through GlideUtils, its name, and
 * its msg in the stock view.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.QuickImEntity;
import com.selvovel.healthlittle.utils.GlideUtils;

import java.util.List;

public class judgeStockAdapter  extends BaseQuickAdapter<QuickImEntity.DrugStock,BaseViewHolder> {
    public judgeStockAdapter(int layoutResId, @Nullable List<QuickImEntity.DrugStock> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickImEntity.DrugStock item) {
         ImageView view = helper.getView(R.id.img);
        GlideUtils.ImageLoader(mContext,item.picture,view,false);
        // Prefixing with an empty string lets name and msg be of any type and prints null for a
        // null value.
        helper.setText(R.id.tv_title,""+item.name);
        helper.setText(R.id.stock,""+item.msg);
    }
}
