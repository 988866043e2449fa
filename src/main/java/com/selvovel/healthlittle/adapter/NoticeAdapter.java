/*
 * Formats notices into three text views: a severity label, the name in full-width brackets, and
 * the content.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.QuickImEntity;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<QuickImEntity.DataNotice.txt , BaseViewHolder> {
    public NoticeAdapter(int layoutResId, @Nullable List<QuickImEntity.DataNotice.txt> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuickImEntity.DataNotice.txt item) {
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        // Level 1 gets the "严重" label in rd1. Every other level, including unknown values, falls
        // back to the "警示" label in ws1.
        if (item.level == 1){
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.rd1));
            tv1.setText("【严重】");
        }else{
            tv1.setTextColor(ContextCompat.getColor(mContext, R.color.ws1));
            tv1.setText("【警示】");
        }
        // A null name shows as 【null】.
        tv2.setText("【"+item.name+"】");
        // Prefixing "" turns a null content into "null".
        tv3.setText(""+item.content);
    }
}
