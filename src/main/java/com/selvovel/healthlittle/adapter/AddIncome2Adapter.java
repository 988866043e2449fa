/*
 * Binds a schedule list of AddIncome items. Type-0 rows use the tag layout and bind nothing, and
 * type-1 rows show a date, a weekday and three period markers (tv1, tv2, tv3 for the am, pm and lm
 * cells). Tapping a cell toggles the matching isAM, isPM or isLM flag and its marker. If the
 * matching isAMSelect, isPMSelect or isLmSelect flag is set, it only shows a centered toast.
 * Unlike AddIncome1Adapter, it binds and shows the item's time field. Choices are stored on the
 * items, so the caller reads them from the list it passed in.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.dialog.utils.ToastUtil;
import com.selvovel.healthlittle.entity.AddIncome;

import java.util.List;

public class AddIncome2Adapter extends BaseMultiItemQuickAdapter<AddIncome, BaseViewHolder> {
    /**
     * Same list object passed to super; clearData relies on this to empty the displayed rows.
     */
    private List<AddIncome> mData;

    public AddIncome2Adapter(List<AddIncome> data) {
        super(data);
        mData = data;
        addItemType(0, R.layout.item_add_income_tag);
        addItemType(1, R.layout.item_add_income_week);
    }

    /**
     * Clears the shared list in place, which also empties the caller's list, then redraws.
     */
    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddIncome item) {
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                final TextView time = helper.getView(R.id.time);
                final TextView week = helper.getView(R.id.week);
                final TextView tv1 = helper.getView(R.id.tv1);
                final TextView tv2 = helper.getView(R.id.tv2);
                final TextView tv3 = helper.getView(R.id.tv3);
                // Markers start hidden so a recycled view does not carry markers from another day;
                // only set flags re-show them below.
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);

                // Forced visible on every bind so this adapter always shows the date under the
                // weekday.
                time.setVisibility(View.VISIBLE);
                time.setText(item.time);
                week.setText(item.week);

                if (item.isAM) {
                    tv1.setVisibility(View.VISIBLE);
                }
                if (item.isPM) {
                    tv2.setVisibility(View.VISIBLE);
                }
                if (item.isLM) {
                    tv3.setVisibility(View.VISIBLE);
                }
                // Each listener closes over this item and these views and is replaced on rebind. A
                // tap flips the flag, for example isAM true becomes false and tv1 is hidden, then
                // notifyDataSetChanged redraws every row from the stored flags.
                helper.getView(R.id.am).setOnClickListener(v -> {
                    // Locked periods toast and return early, skipping the flag change and the
                    // redraw.
                    if (item.isAMSelect) {
                        ToastUtil.INSTANCE.toastCenterMessage("该时段已存在问诊");
                        return;
                    } else if (item.isAM) {
                        tv1.setVisibility(View.GONE);
                        item.isAM = false;
                    } else {
                        tv1.setVisibility(View.VISIBLE);
                        item.isAM = true;
                    }
                    notifyDataSetChanged();
                });
                helper.getView(R.id.pm).setOnClickListener(v -> {
                    if (item.isPMSelect) {
                        ToastUtil.INSTANCE.toastCenterMessage("该时段已存在问诊");
                        return;
                    } else if (item.isPM) {
                        tv2.setVisibility(View.GONE);
                        item.isPM = false;

                    } else {
                        tv2.setVisibility(View.VISIBLE);
                        item.isPM = true;
                    }
                    notifyDataSetChanged();
                });
                // The lock flag is isLmSelect, but the toggled marker flag is isLM.
                helper.getView(R.id.lm).setOnClickListener(v -> {
                    if (item.isLmSelect) {
                        ToastUtil.INSTANCE.toastCenterMessage("该时段已存在问诊");
                        return;
                    } else if (item.isLM) {
                        tv3.setVisibility(View.GONE);
                        item.isLM = false;
                    } else {
                        tv3.setVisibility(View.VISIBLE);
                        item.isLM = true;
                    }
                    notifyDataSetChanged();
                });
                break;
        }
    }
}
