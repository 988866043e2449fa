/*
 * Renders a bill history: type-1 rows are date headers, and type-2 rows are entries with a signed
 * amount and an optional expandable list of child entries. The expanded state is stored on
 * item.item.isShow, so it survives view recycling. Each bind reads that flag to decide whether the
 * nested list is shown and which arrow image to use (mmm when expanded, bbb when collapsed), and a
 * tap on the row area flips it.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.AllBillEntity;
import com.selvovel.healthlittle.utils.ClickUtil;
import com.selvovel.healthlittle.widget.NoTouchRecyclerView;

import java.util.List;

public class AllBillAdapter extends BaseMultiItemQuickAdapter<AllBillEntity, BaseViewHolder> {
    public AllBillAdapter(List<AllBillEntity> data) {
        super(data);
        addItemType(1, R.layout.details_head_item);
        addItemType(2, R.layout.details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AllBillEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.time, item.time);
                break;
            case 2:
                String money;
                // Type 5 is shown as money going out with a minus sign, and every other type gets
                // a plus; for example, type 5 with money 20 displays "-20".
                if (item.item.type == 5) {
                    money = "-" + item.item.money;
                } else {
                    money = "+" + item.item.money;
                }
                helper.setText(R.id.descrilbe, item.item.descrilbe);
                helper.setText(R.id.money, money);
                helper.setText(R.id.createtime, item.item.createtime);

                final LinearLayout layoutR = helper.getView(R.id.details_item_r);
                final LinearLayout show = helper.getView(R.id.show);
                final ImageView iv = helper.getView(R.id.iv);
                final NoTouchRecyclerView rc = helper.getView(R.id.rc);
                // With a null or empty child list, the nested list, toggle area and arrow are
                // hidden and the row listener is removed, so a recycled row cannot be expanded.
                if (item.item.child == null || item.item.child.size() == 0) {
                    rc.setVisibility(View.GONE);
                    layoutR.setOnClickListener(null);
                    show.setVisibility(View.GONE);
                    iv.setVisibility(View.GONE);
                } else {
                    rc.setVisibility(View.VISIBLE);
                    // The nested RecyclerView is reused across binds, so it gets a fresh vertical
                    // layout manager each time it is shown.
                    rc.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    iv.setVisibility(View.VISIBLE);
                    if (item.item.isShow) {
                        show.setVisibility(View.VISIBLE);
                        // The child adapter is built only when the row is expanded, both here on
                        // bind and in the tap handler.
                        rc.setAdapter(new AllBillChildAdapter(R.layout.child_bill, item.item.child));
                        iv.setBackgroundResource(R.drawable.mmm);
                    } else {
                        show.setVisibility(View.GONE);
                        iv.setBackgroundResource(R.drawable.bbb);
                    }
                    layoutR.setOnClickListener(v -> {
                        // A tap is ignored whenever ClickUtil.fast() returns false, so the toggle
                        // runs only on taps that check accepts.
                        if (!ClickUtil.fast()) {
                            return;
                        }
                        // The toggle updates these views directly instead of notifying the
                        // adapter. Collapsing only hides the area and leaves the last child
                        // adapter attached.
                        if (item.item.isShow) {
                            show.setVisibility(View.GONE);
                            item.item.isShow = false;
                            iv.setBackgroundResource(R.drawable.bbb);
                        } else {
                            show.setVisibility(View.VISIBLE);
                            rc.setAdapter(new AllBillChildAdapter(R.layout.child_bill, item.item.child));
                            item.item.isShow = true;
                            iv.setBackgroundResource(R.drawable.mmm);
                        }
                    });
                }
                break;
        }
    }
}
