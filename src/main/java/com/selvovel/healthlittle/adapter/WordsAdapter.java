/*
 * Shows each entry's content in txt and reveals the top view only on the row at position index -
 * 1.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.WordsEntity;

import java.util.List;

public class WordsAdapter extends BaseQuickAdapter<WordsEntity.DataBean.ListBean, BaseViewHolder> {
    /**
     * This is the list size captured once at construction, or 0 for null data. Later changes to
     * the list do not update it, so the top view stays on the original last position.
     */
    private int index = 0;

    public WordsAdapter(int layoutResId, @Nullable List<WordsEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
        if (data != null)
            index = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsEntity.DataBean.ListBean item) {
        View view = helper.getView(R.id.top);
        if (helper.getLayoutPosition() == index - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        helper.setText(R.id.txt, item.content);
    }

}
