/*
 * Shows each pending-bill category with its name and num, and routes a tap on the row's rl view to
 * one of five bill screens. The separator line is hidden only on the first row. Navigation happens
 * only when jump is 1; page then selects the activity, and type is forwarded as the "type" extra.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.WaitBillEntity;
import com.selvovel.healthlittle.ui.my.bill.waitbill.DrugBillActivity;
import com.selvovel.healthlittle.ui.my.bill.waitbill.HealthBillActivity;
import com.selvovel.healthlittle.ui.my.bill.waitbill.RewardBillActivity;
import com.selvovel.healthlittle.ui.my.bill.waitbill.ScaleBillActivity;
import com.selvovel.healthlittle.ui.my.bill.waitbill.ServiceBillActivity;

import java.util.List;

public class WaitBillAdapter extends BaseQuickAdapter<WaitBillEntity.DataBean, BaseViewHolder> {
    public WaitBillAdapter(int layoutResId, @Nullable List<WaitBillEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WaitBillEntity.DataBean item) {
        helper.setText(R.id.name, item.name)
                .setText(R.id.num, item.num);
        // The click target is the rl container, not the separator view.
        RelativeLayout line = helper.getView(R.id.rl);

        // Position 0 hides line and every other position shows it. Setting it both ways keeps
        // recycled rows correct.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.line, false);
        } else {
            helper.setVisible(R.id.line, true);
        }

        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless jump equals 1, and a page outside 1 to 5 also does
                // nothing. For example, jump 1 with page 3 opens ServiceBillActivity with the
                // item's type. Pages 1, 2, 4 and 5 open the reward, drug, scale and health bill
                // screens.
                if (item.jump == 1) {
                    if (item.page == 1) {
                        Intent intent = new Intent(mContext, RewardBillActivity.class);
                        intent.putExtra("type", item.type);
                        mContext.startActivity(intent);
                    } else if (item.page == 2) {
                        Intent intent = new Intent(mContext, DrugBillActivity.class);
                        intent.putExtra("type", item.type);
                        mContext.startActivity(intent);
                    } else if (item.page == 3) {
                        Intent intent = new Intent(mContext, ServiceBillActivity.class);
                        intent.putExtra("type", item.type);
                        mContext.startActivity(intent);
                    } else if (item.page == 4) {
                        Intent intent = new Intent(mContext, ScaleBillActivity.class);
                        intent.putExtra("type", item.type);
                        mContext.startActivity(intent);
                    } else if (item.page == 5) {
                        Intent intent = new Intent(mContext, HealthBillActivity.class);
                        intent.putExtra("type", item.type);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

    }

}
