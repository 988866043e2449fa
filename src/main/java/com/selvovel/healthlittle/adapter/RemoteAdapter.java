/*
 * Lists remote consultation time slots with booking counts. Each slot gets a nested three-column
 * grid of RemoteChatAdpter cards for its service list, or an empty-state view when there are none.
 * The divider is hidden under the last row, and rows that can be deleted show a close button.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.RemoteListEntity;

import java.util.List;

public class RemoteAdapter extends BaseQuickAdapter<RemoteListEntity.DataBean.ListBean, BaseViewHolder> {
    /**
     * Holds only the nested adapter created for the most recently bound row; each bind overwrites
     * it.
     */
    private RemoteChatAdpter chatAdpter;
    /**
     * The list passed in; pushData appends to it and redraws all rows, so the last-row divider
     * check against list.size() is evaluated again.
     */
    private List<RemoteListEntity.DataBean.ListBean> list;
    public RemoteAdapter(int layoutResId, @Nullable List<RemoteListEntity.DataBean.ListBean> data) {
        super(layoutResId, data);
        list = data;
    }

    public void pushData(List<RemoteListEntity.DataBean.ListBean> data){
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteListEntity.DataBean.ListBean item) {
        helper.setText(R.id.tmie , item.room_time)
                .setText(R.id.time1 , "共" + item.all_num +"个号 | "+item.yiyue_num + "个已预约");
        TextView empy = helper.getView(R.id.isempy);
        RecyclerView rv = helper.getView(R.id.rv);
        View line = helper.getView(R.id.line);
        RelativeLayout close = helper.getView(R.id.close);
        if (item.service_list!=null && item.service_list.size()!= 0){
            empy.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // A new layout manager and nested adapter are made on every bind, because a recycled
            // row may have shown another slot's services.
            rv.setLayoutManager(new GridLayoutManager(mContext , 3 , RecyclerView.VERTICAL,false));
            rv.setAdapter(chatAdpter = new RemoteChatAdpter(R.layout.item_item_remote , item.service_list , mContext));
        }else{
            empy.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }
        // Example: with 5 slots, only layout position 4 hides the line.
        if (helper.getLayoutPosition() == list.size() - 1){//最后一项隐藏分隔线
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }

        if (item.can_del){//可删除时显示删除按钮
            close.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.close);
        }else{
            close.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.close);
    }


}
