/*
 * Binds activity rows from ActionEntity.DataBean: a title, a reward-limit description, a "活动时间"
 * line joining s_time and e_time with "至", and the reward_money amount with a "元" suffix. It then
 * styles the state button from the receive_btn code. Only code 1 registers that button for the
 * adapter's child-click callback, so a hosting screen learns of taps only through that callback
 * and only for claimable rows.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ActionEntity;

import java.util.List;

public class ActionAdapter extends BaseQuickAdapter<ActionEntity.DataBean, BaseViewHolder> {

    public ActionAdapter(int layoutResId, @Nullable List<ActionEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActionEntity.DataBean item) {
        // Each field is concatenated with "", so a null field shows as the text "null" instead of
        // making setText fail.
        helper.setText(R.id.name, item.title + "")
                .setText(R.id.mony, item.reward_limits_money_desc + "")
                .setText(R.id.time, "活动时间:" + item.s_time + "至" + item.e_time)
                .setText(R.id.num, item.reward_money + "元");
        // Drops any click listener this recycled view still holds from an earlier bind, so a row
        // that is no longer code 1 cannot fire the child-click callback.
        TextView state = helper.getView(R.id.state);
        state.setOnClickListener(null);
        helper.setVisible(R.id.num, true);
        // Codes 0 and 1 show the same claim text: 0 gets the dimmed blue_aa_25dp background and no
        // click, while 1 gets the active background. A code outside 0 to 5 leaves the text and
        // background from this view's previous bind.
        if (item.receive_btn == 0) {
            state.setText("立即领取");
            state.setBackgroundResource(R.drawable.blue_aa_25dp);
        } else if (item.receive_btn == 1) {
            state.setText("立即领取");
            state.setBackgroundResource(R.drawable.blue_25dp);
            // This is the only branch that registers the state view for the adapter's child-click
            // callback.
            helper.addOnClickListener(R.id.state);
        } else if (item.receive_btn == 2) {
            state.setText("已完成");
            state.setBackgroundResource(R.drawable.action_nor);
        } else if (item.receive_btn == 3) {
            state.setText("已结束");
            state.setBackgroundResource(R.drawable.action_nor);
        } else if (item.receive_btn == 4) {
            state.setText("未开始");
            state.setBackgroundResource(R.drawable.action_nor);
        } else if (item.receive_btn == 5) {
            state.setText("查看详情");
            state.setBackgroundResource(R.drawable.blue_25dp);
            // Code 5 hides the reward amount; it is made visible again above for every other row.
            helper.setVisible(R.id.num,false);
        }
    }
}
