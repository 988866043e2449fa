/*
 * Binds contact rows, loading avatars through ImageLoader. When the type passed at construction
 * exceeds 1, it shows a per-row selector. Tapping the avatar opens RemarkActivity with the
 * contact's identifiers as extras.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import utils.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.ContactEntity;
import com.selvovel.healthlittle.ui.conversation.remark.RemarkActivity;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<ContactEntity.DataBean, BaseViewHolder> {

    /**
     * Fixed at construction; values above 1 enable the selector column in convert.
     */
    private int mType;

    public ContactAdapter(int layoutResId, @Nullable List<ContactEntity.DataBean> data, int type) {

        super(layoutResId, data);
        mType = type;
    }


    @Override
    public void convert(BaseViewHolder holder, ContactEntity.DataBean dataBean) {
        holder.setText(R.id.tv_name, dataBean.inquiry_name + "")
                .setText(R.id.tv_time, dataBean.create_time + "");

        ImageView imageView = holder.getView(R.id.ivAvatar);
        ImageLoader.loadImage(mContext, dataBean.headimgurl, imageView, true);
        // For mType 2 or more, the selector is made visible and its icon follows isShow. For 0 or
        // 1, nothing here touches the setor view, so it keeps the visibility the layout gives it.
        if (mType > 1) {
            holder.getView(R.id.setor).setVisibility(View.VISIBLE);
            ImageView imgSetor = holder.getView(R.id.img_setor);
            if (dataBean.isShow) {
                imgSetor.setImageResource(R.mipmap.setlor_pre);
            } else {
                imgSetor.setImageResource(R.mipmap.setlor_nor);
            }
            holder.addOnClickListener(R.id.setor);
        }
        holder.setText(R.id.agency, "用户来源: " + dataBean.agency_name);
        holder.addOnClickListener(R.id.content);
        holder.addOnLongClickListener(R.id.content);
        // The avatar gets a direct listener rather than a child-click id. Each bind replaces the
        // previous one, so a recycled row opens the screen for the record it now shows. The extras
        // are keyed peer, name, image and agency.
        imageView.setOnClickListener((View view) -> {
            Intent intent = new Intent(mContext, RemarkActivity.class);
            intent.putExtra("peer", dataBean.unionid);
            intent.putExtra("name", dataBean.inquiry_name);
            intent.putExtra("image", dataBean.headimgurl);
            intent.putExtra("agency", dataBean.agency);
            mContext.startActivity(intent);
        });


    }


}
