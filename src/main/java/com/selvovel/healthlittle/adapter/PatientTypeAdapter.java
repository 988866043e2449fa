/*
 * Binds contact rows whose service line depends on a type fixed at construction. Type 9 shows how
 * many times the patient bought medicine. Other types show the purchased-service label from
 * inquiry_yes.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selvovel.healthlittle.utils.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.entity.ContactEntity;

import java.util.List;

public class PatientTypeAdapter extends BaseQuickAdapter<ContactEntity.DataBean, BaseViewHolder> {


    private int mType;

    public PatientTypeAdapter(int layoutResId, @Nullable List<ContactEntity.DataBean> data, int type) {

        super(layoutResId, data);

        mType = type;
    }


    @Override
    public void convert(BaseViewHolder holder, ContactEntity.DataBean dataBean) {
        holder.setText(R.id.tv_name, dataBean.inquiry_name + "")
                .setText(R.id.tv_time, dataBean.create_time + "");
        ImageView imageView = holder.getView( R.id.ivAvatar );
        GlideUtils.ImageLoader( BaseApplication.getInstance(), dataBean.headimgurl, imageView, true );
        // With mType 9, num 4 gives 已购药4次 ("bought medicine 4 times"), and the inquiry_yes check
        // is skipped entirely.
        if (mType==9){
            holder.setText( R.id.tv_service, "已购药" + dataBean.num+ "次" );
        }else {

        if (dataBean.inquiry_yes == 1) {
            holder.setText( R.id.tv_service, "购买过服务" );
        } else {
            holder.setText( R.id.tv_service, "" );
        }
        }
        // Content taps, long presses and avatar taps reach the host through the quick adapter's
        // child listeners.
        holder.addOnClickListener(R.id.content);
        holder.addOnLongClickListener(R.id.content);
        holder.addOnClickListener( R.id.ivAvatar );
        holder.setText( R.id.agency, "用户来源: " + dataBean.agency_name );


    }


}
