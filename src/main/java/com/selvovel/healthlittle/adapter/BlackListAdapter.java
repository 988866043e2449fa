/*
 * Lists blacklist entries with a name, a creation time, an avatar and a switch whose checked state
 * mirrors isBlack. The adapter never changes isBlack itself. Taps on the off view are passed to
 * the adapter's child-click callback, so updating an entry falls to whoever handles that callback,
 * followed by a rebind.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.entity.BlackListEntity;
import com.selvovel.healthlittle.utils.GlideUtils;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackListEntity.DataBean, BaseViewHolder> {

    public BlackListAdapter(int layoutResId, @Nullable List<BlackListEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BlackListEntity.DataBean item) {
        helper.setText(R.id.tv_name, item.inquiry_name + "")
                .setText(R.id.tv_time, item.create_time + "");
        final ImageView iv = helper.getView(R.id.ivAvatar);
        // Loads the avatar with BaseApplication.instance as the context rather than the adapter's
        // mContext.
        GlideUtils.ImageLoader(BaseApplication.instance, item.headimgurl, iv, true);
        Switch aSwitch = helper.getView(R.id.sw);
        if (item.isBlack) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
        // The off view, not the switch, is registered for the child-click callback.
        helper.addOnClickListener(R.id.off);
    }
}
