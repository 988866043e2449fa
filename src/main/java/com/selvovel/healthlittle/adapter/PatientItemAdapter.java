/*
 * Shows a list of image sources loaded with Glide. Tapping an image opens ImagePreview over the
 * whole list, starting at the tapped image. The class is package-private, so only this package can
 * build it.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selvovel.healthlittle.R;
import com.selvovel.library.image.ImagePreview;

import java.util.List;

class PatientItemAdapter extends RecyclerView.Adapter {
    /**
     * The image sources, which are also handed to ImagePreview as the full gallery.
     */
    private final List<String> mData;
    private final Context mContext;

    public PatientItemAdapter(Context context ,List<String> data) {
        mData = data;
        mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.patient_adapter_item, null);
        return new ViewHold(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHold viewHold = (ViewHold) holder;
        // Glide loads asynchronously into the row's ImageView.
        Glide.with(mContext).load(mData.get(position)).into(viewHold.whole_img);
        // A new listener is set on each bind and captures the position of that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seePrice(mData , position);
            }
        });
    }
    /**
     * Opens the preview at the given index over the whole list, so the viewer can move between all
     * the images.
     */
    public void seePrice(List<String> mData , int position){//查看图片
        // Example: with 3 images, position 3 returns without opening anything.
        if(position > mData.size() - 1)return;//防止下标越界
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageList(mData)
                .start();
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    class ViewHold extends RecyclerView.ViewHolder{
        private final ImageView whole_img;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            whole_img = itemView.findViewById(R.id.img);
        }
    }
}
