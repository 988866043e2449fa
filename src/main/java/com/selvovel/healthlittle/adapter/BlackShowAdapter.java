/*
 * Read-only list of blocked entries showing a name, a creation time and an avatar. A divider view
 * (lines) is shown only on the row whose layout position is the last index of the stored list.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.BlackEntity;
import com.selvovel.healthlittle.utils.GlideUtils;

import java.util.List;

public class BlackShowAdapter extends BaseQuickAdapter<BlackEntity.DataBean, BaseViewHolder> {
    private List<BlackEntity.DataBean> data;

    public BlackShowAdapter(int layoutResId, @Nullable List<BlackEntity.DataBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BlackEntity.DataBean item) {
        final View view3 = helper.getView(R.id.lines);
        helper.setText(R.id.tv_name, item.name + "")
                .setText(R.id.tv_time, item.create_time);
        final ImageView iv = helper.getView(R.id.ivAvatar);
        GlideUtils.ImageLoader(mContext, item.headimgurl, iv, true);

        try {
            // For a list of 3 items, only layout position 2 shows the line. Any exception here is
            // swallowed, leaving the divider as the recycled view last had it.
            if ((data.size() - 1) == helper.getLayoutPosition()) {
                view3.setVisibility(View.VISIBLE);
            } else {
                view3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
