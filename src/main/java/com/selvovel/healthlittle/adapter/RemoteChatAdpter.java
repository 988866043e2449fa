/*
 * Renders service cards in two layouts. For inquiry_status 1 it fills the ll_y views and makes the
 * card tappable, asking through CommonDialog whether to start the consultation. Confirming posts a
 * NewRemoteBack carrying the item to the default EventBus for any subscriber to handle. Other
 * statuses fill the ll_n views and remove the click.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.dialog.dialogcustom.CommonDialog;
import com.selvovel.healthlittle.entity.RemoteListEntity;
import com.selvovel.healthlittle.entity.event.NewRemoteBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RemoteChatAdpter extends BaseQuickAdapter<RemoteListEntity.DataBean.ListBean.Bean, BaseViewHolder> {
    /**
     * Context used to build the confirmation dialog.
     */
    private Context context;
    public RemoteChatAdpter(int layoutResId, @Nullable List<RemoteListEntity.DataBean.ListBean.Bean> data , Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteListEntity.DataBean.ListBean.Bean item) {
        LinearLayout ll_y = helper.getView(R.id.ll_y);
        LinearLayout ll_n = helper.getView(R.id.ll_n);
        RelativeLayout rlt = helper.getView(R.id.root);
        // Each layout has its own view ids (day and day2, type and type3), so only the visible set
        // is filled.
        if (item.inquiry_status ==1){
            ll_y.setVisibility(View.VISIBLE);
            ll_n.setVisibility(View.GONE);
            helper.setText(R.id.day , item.time_day_str)
                    .setText(R.id.time , item.time_str)
                    .setText(R.id.name , item.name)
                    .setText(R.id.type , item.counsel_type);
            rlt.setOnClickListener(new View.OnClickListener() {//确认后开始问诊
                @Override
                public void onClick(View v) {
                    // The negative button's listener has an empty body, so nothing is posted for
                    // it.
                    new CommonDialog(context).builder().setTitle("确认现在开始问诊？").setNegativeButton("稍后再说", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setPositiveButton("现在开始 ", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The event carries the bound item, and it is posted only when the
                            // positive button is pressed.
                            NewRemoteBack restart = new NewRemoteBack(item);
                            EventBus.getDefault().post(restart);
                        }
                    }).show();
                }
            });
        }else{
            ll_y.setVisibility(View.GONE);
            ll_n.setVisibility(View.VISIBLE);
            // The listener must be cleared because row views are recycled. Without this, a card
            // that once showed status 1 would still open the dialog for its old item.
            rlt.setOnClickListener(null);
            helper.setText(R.id.day2 , item.time_day_str)
                    .setText(R.id.time2 , item.time_str)
                    .setText(R.id.name2 , item.name)
                    .setText(R.id.type3 , item.counsel_type);
        }
    }


}
