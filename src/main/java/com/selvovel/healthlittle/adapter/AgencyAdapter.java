/*
 * Binds one contact record per list row: name, creation time, avatar loaded through GlideUtils, a
 * service label and the user-source line. It also registers child click and long-click ids so the
 * host's item-child listeners receive taps on the row and avatar.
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

public class AgencyAdapter extends BaseQuickAdapter<ContactEntity.DataBean, BaseViewHolder> {


    public AgencyAdapter(int layoutResId, @Nullable List<ContactEntity.DataBean> data) {

        super( layoutResId, data );
    }


    @Override
    public void convert(BaseViewHolder holder, ContactEntity.DataBean dataBean) {
        // Concatenating with "" renders a null name or time as the text "null" instead of passing
        // null to setText.
        holder.setText( R.id.tv_name, dataBean.inquiry_name + "" )
                .setText( R.id.tv_time, dataBean.create_time + "" );
        ImageView imageView = holder.getView( R.id.ivAvatar );
        GlideUtils.ImageLoader( BaseApplication.getInstance(), dataBean.headimgurl, imageView, true );
        // Only inquiry_yes == 1 shows the purchased-service label. Any other value sets empty
        // text, which also clears a label left on a recycled row.
        if (dataBean.inquiry_yes == 1) {
            holder.setText( R.id.tv_service, "购买过服务" );
        } else {
            holder.setText( R.id.tv_service, "" );
        }
        holder.addOnClickListener( R.id.content );
        holder.addOnLongClickListener( R.id.content );
        holder.addOnClickListener( R.id.ivAvatar );
        holder.setText( R.id.agency, "用户来源: " + dataBean.agency_name );


    }


}
