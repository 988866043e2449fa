/*
 * Binds unregistered-user rows with a reminder button whose text, background and clickability
 * follow push_status. It keeps its own reference to the constructor's list, so callers can read it
 * through ListData and extend it through setData.
 */
package com.selvovel.healthlittle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.entity.ContactEntity;

import java.util.List;

public class UnverifiedAdapter extends BaseQuickAdapter<ContactEntity.DataBean, BaseViewHolder> {

    /**
     * Holds the list given to the constructor; ListData and setData both work on this reference.
     */
    public List<ContactEntity.DataBean> mData;

    public UnverifiedAdapter(int layoutResId, @Nullable List<ContactEntity.DataBean> data) {

        super( layoutResId, data );

        mData = data;
    }

    public List<ContactEntity.DataBean> ListData() {
        return mData;
    }

    public void setData(List<ContactEntity.DataBean> data) {
        // Appends only to a list that already has items. When mData is null or empty, the new data
        // is ignored and no refresh happens.
        if (mData == null || mData.size() == 0) {
            return;
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, ContactEntity.DataBean dataBean) {
        holder.setText( R.id.tv_name, dataBean.inquiry_name + "" )
                .setText( R.id.tv_time, dataBean.create_time + "" );
        holder.setText( R.id.agency, "用户来源: " + dataBean.agency_name );
        TextView view = holder.getView( R.id.tv_stata );
        // push_status 0 shows the remind button and registers it as a child-click target. Status 1
        // shows the reminded state without registering a click. Other values set neither text nor
        // background.
        if (dataBean.push_status == 0) {
            view.setText( "提醒登记" );
            view.setBackground( AppCompatResources.getDrawable( mContext, R.drawable.blue_25dp ) );
            holder.addOnClickListener( R.id.tv_stata );
        } else if (dataBean.push_status == 1) {
            view.setText( "已提醒" );
            view.setBackground( AppCompatResources.getDrawable( mContext, R.drawable.gry_50pt ) );

        }
        ImageView imageView = holder.getView( R.id.ivAvatar );
        ImageLoader.loadImage( BaseApplication.sApplication, dataBean.headimgurl, imageView, true );

    }


}
