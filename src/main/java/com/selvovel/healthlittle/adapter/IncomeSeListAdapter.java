/*
 * Binds visit schedule entries: hospital, time and force-time text, an icon and tag label chosen
 * by visit frequency, and a switch that follows the entry's state. Clicks on the delete, update
 * and state-row views go to the host through the base adapter's child click listener.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.IncomeSetEntity;

import java.util.List;

public class IncomeSeListAdapter extends BaseQuickAdapter<IncomeSetEntity.DataBean, BaseViewHolder> {
    /**
     * A public reference to the same list the base adapter shows.
     */
    public List<IncomeSetEntity.DataBean> data;
    public IncomeSeListAdapter(int layoutResId, @Nullable List<IncomeSetEntity.DataBean> data1) {
        super(layoutResId, data1);
        data = data1;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeSetEntity.DataBean item) {
        helper.setText(R.id.visit_hospital , item.visit_hospital)
                .setText(R.id.visit_time , item.visit_time)
                .setText(R.id.visit_force_time , item.visit_force_time);
        ImageView iv = helper.getView(R.id.iv);
        LinearLayout ll_show = helper.getView(R.id.ll_show);
        Switch sw = helper.getView(R.id.sw);
        // Frequency 0 shows the ll_show block with the first icon, and frequency 1 hides it with
        // the second. Any other value changes neither, so the view keeps whatever it was last
        // given.
        if (item.visit_frequency == 0){
            ll_show.setVisibility(View.VISIBLE);
            iv.setBackgroundResource(R.mipmap.income_set1);
            helper.setText(R.id.visit_time , item.visit_time).setText(R.id.tag, "固定出诊");
        }else if (item.visit_frequency == 1){
            ll_show.setVisibility(View.GONE);
            iv.setBackgroundResource(R.mipmap.income_set2);
            helper.setText(R.id.tag, "临时出诊");
        }
        // State 0 checks the switch and state 1 unchecks it. Only the rl_state row is registered
        // for clicks, not the switch itself.
        if (item.state == 0){
            sw.setChecked(true);
        }else if (item.state == 1){
            sw.setChecked(false);
        }
        // Registered on every bind; the host's item child click listener tells these clicks apart
        // by view id.
        helper.addOnClickListener(R.id.del).addOnClickListener(R.id.update).addOnClickListener(R.id.rl_state);
    }
}
