/*
 * Shows a list of measure entries, each with a check image, and flips an entry's flag when its row
 * is tapped. Selection state lives in the flag field of the MeasureBean objects in the caller's
 * list, so the caller sees changes directly. isNext collects the flagged entries for the following
 * step. A tap goes through onClick, which flips the flag and the image, then Scalelists, which
 * gathers the flagged entries, then Selelist, which restyles the bottom button. NeedSetPrice only
 * chooses that button's label.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ImScaleEntity;

import java.util.ArrayList;
import java.util.List;

public class PhysicalNextAdapter extends RecyclerView.Adapter {
    /**
     * Caller-owned list; flags are changed in place on these objects, not on copies.
     */
    private final List<ImScaleEntity.bean.DataBean.MeasureBean> mData;
    private final Context context;
    /**
     * A button owned by the hosting screen; this adapter restyles it after every tap.
     */
    private TextView tv_next_step_two;
    /**
     * Picks the bottom label: "next step" when true, "send" when false.
     */
    private boolean NeedSetPrice;

    public PhysicalNextAdapter(List<ImScaleEntity.bean.DataBean.MeasureBean> mData, Context context, TextView tv_next_step_two, boolean NeedSetPrice) {
        this.mData = mData;
        this.context = context;
        this.tv_next_step_two = tv_next_step_two;
        this.NeedSetPrice = NeedSetPrice;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_physical, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder hold = (ViewHolder) holder;
        hold.tv_title.setText(mData.get(position).measure_name);
        hold.tv_category_name.setText(mData.get(position).category_name);
        // Set on every bind from the flag, so a recycled row always shows the current entry's
        // selection.
        hold.im_off.setBackgroundResource(mData.get(position).flag ? R.mipmap.xuan : R.mipmap.off);

        // A new listener replaces the old one on each bind; it reads and writes the entry at the
        // position captured here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData.get(position).flag) {
                    hold.im_off.setBackgroundResource(R.mipmap.off);
                    mData.get(position).flag = false;
                } else {
                    hold.im_off.setBackgroundResource(R.mipmap.xuan);
                    mData.get(position).flag = true;
                }
                // Recomputed after each toggle so the button reflects the full selection, not just
                // this row.
                Scalelists();

            }
        });

    }


    /**
     * Returns a new list of the flagged entries in list order, or an empty list when none is
     * flagged; for example, flags [true,false,true] yield entries 0 and 2.
     */
    public List<ImScaleEntity.bean.DataBean.MeasureBean> isNext() {
        List<ImScaleEntity.bean.DataBean.MeasureBean> list = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).flag) {
                list.add(mData.get(i));
            }
        }

        return list;
    }

    //集合
    private void Scalelists() {
        // Same filter as isNext, fed straight into the button update.
        List<ImScaleEntity.bean.DataBean.MeasureBean> selectData_AA = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).flag) {
                selectData_AA.add(mData.get(i));
            }
        }
        Selelist(selectData_AA);
    }

    //更新底部按钮
    public void Selelist(List<ImScaleEntity.bean.DataBean.MeasureBean> selectData_AA) {
        // Grey background for an empty selection, blue otherwise; the label depends only on
        // NeedSetPrice, not on the count. Being public, the host can call it to set the initial
        // look.
        if (selectData_AA.size() == 0) {
            tv_next_step_two.setBackgroundColor(0xFF999999);
            if (NeedSetPrice) {
                tv_next_step_two.setText("下一步");
            } else {
                tv_next_step_two.setText("发 送");
            }

        } else {
            tv_next_step_two.setBackgroundColor(0xFF2683FE);
            if (NeedSetPrice) {
                tv_next_step_two.setText("下一步");
            } else {
                tv_next_step_two.setText("发 送");
            }

        }

    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the three child views once per row view so binding avoids repeated lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_title;
        private final TextView tv_category_name;
        private final ImageView im_off;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_category_name = itemView.findViewById(R.id.tv_category_name);
            im_off = itemView.findViewById(R.id.im_off);
        }
    }
}
