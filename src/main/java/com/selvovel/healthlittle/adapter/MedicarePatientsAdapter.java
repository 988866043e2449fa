/*
 * Binds rows of patients who paid through medical insurance, showing the last such payment time
 * and the payment count beside the user source. Tapping the avatar opens RemarkActivity with the
 * same extra keys the contact list uses.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selvovel.healthlittle.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ContactEntity;
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity;

import java.util.List;

public class MedicarePatientsAdapter extends BaseQuickAdapter<ContactEntity.DataBean, BaseViewHolder> {
    public MedicarePatientsAdapter(int layoutResId, @Nullable List<ContactEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactEntity.DataBean medicarePatientsListBean) {
        holder.setText(R.id.tv_name, medicarePatientsListBean.inquiry_name + "")
                .setText(R.id.tv_time, "最后一次医保支付：" + medicarePatientsListBean.last_medical_time);
        ImageView medicare = holder.getView(R.id.iv);
        GlideUtils.ImageLoader(mContext, medicarePatientsListBean.headimgurl, medicare, true);
        // Builds one line. For example, agency_name A and medical_num 3 give the user-source
        // prefix, A, then "(paid by insurance 3 times)".
        holder.setText(R.id.agency, "用户来源: " + medicarePatientsListBean.agency_name + "  (使用医保支付" +
                medicarePatientsListBean.medical_num+
                "次)");
        // Set on every bind, so the listener always captures the record this recycled row
        // currently shows.
        medicare.setOnClickListener((View view) -> {
            Intent intent = new Intent(mContext, RemarkActivity.class);
            intent.putExtra("peer", medicarePatientsListBean.unionid);
            intent.putExtra("name", medicarePatientsListBean.inquiry_name);
            intent.putExtra("image", medicarePatientsListBean.headimgurl);
            intent.putExtra("agency", medicarePatientsListBean.agency);
            mContext.startActivity(intent);
        });
        // Only the content row is a child-click target; avatar taps go to the listener above.
        holder.addOnClickListener( R.id.content );
    }
}
