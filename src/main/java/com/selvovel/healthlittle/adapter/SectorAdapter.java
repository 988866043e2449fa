/*
 * Binds sector users with name, time, avatar, user source and an always-visible selector whose
 * icon reflects each record's isShow flag.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.entity.SctorUserEntitiy;

import java.util.List;

public class SectorAdapter extends BaseQuickAdapter<SctorUserEntitiy.DataBean.Bean, BaseViewHolder> {

    public SectorAdapter(int layoutResId, @Nullable List<SctorUserEntitiy.DataBean.Bean> data) {

        super( layoutResId, data);

    }


    @Override
    public void convert(BaseViewHolder holder, SctorUserEntitiy.DataBean.Bean dataBean) {
        holder.setText( R.id.tv_name, dataBean.inquiry_name + "" )
                .setText( R.id.tv_time, dataBean.create_time + "" );

        ImageView imageView = holder.getView( R.id.ivAvatar );
        ImageLoader.loadImage(BaseApplication.sApplication, dataBean.headimgurl, imageView, true);
        // Made visible on every bind, unlike ContactAdapter, where this depends on the list type.
        holder.getView(R.id.setor).setVisibility(View.VISIBLE);
        ImageView imgSetor = holder.getView(R.id.img_setor);
        // The icon is redrawn from isShow on each bind, so a change to isShow appears once the row
        // is rebound. Taps on setor arrive through the child-click listener.
        if (dataBean.isShow) {

            imgSetor.setImageResource(R.mipmap.setlor_pre);
        } else {
            imgSetor.setImageResource(R.mipmap.setlor_nor);
        }
        holder.addOnClickListener(R.id.setor);


        holder.setText( R.id.agency, "用户来源: " + dataBean.agency_name );


    }



}
