/*
 * A plain RecyclerView adapter for consultation orders. It inflates sing_item rows and fills
 * nickname, time, avatar and a coloured status label. Row taps go to an optional ClickListener.
 * The list passed in is kept by reference, and setData either replaces or appends to it before a
 * full refresh.
 */
package com.selvovel.healthlittle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import utils.ImageLoader;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.Singklist;

import java.util.List;

public class SingMyAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the caller's list; setData changes it in place.
     */
    public  List<Singklist.DataBean> mData;
    private final Context context;
    /**
     * Null until setOnClickLisener is called.
     */
    private ClickListener lisener;

    public SingMyAdapter(List<Singklist.DataBean> data, Context context) {

        mData = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHold viewHold= (ViewHold) holder;
        viewHold.sing_name.setText(mData.get(position).nickname);
        viewHold.sing_time.setText(mData.get(position).create_time);
        ImageLoader.loadImage(context,mData.get(position).headimgurl,viewHold.sing_image,true);
        // Codes "0" to "4" map to waiting for consultation, in service, ended, cancelled and
        // refunded, each with its own ARGB colour literal. Any other code sets neither text nor
        // colour.
        String status = mData.get(position).status;
        if (status.equals("0")){
            viewHold.sing_state.setText("等待接诊");
            viewHold.sing_state.setTextColor(0xfffbb040);
        }else if (status.equals("1")){
            viewHold.sing_state.setText("服务中");
            viewHold.sing_state.setTextColor(0xff4cda64);
        }else if (status.equals("2")){
            viewHold.sing_state.setText("已结束");
            viewHold.sing_state.setTextColor(0xff333333);
        }else if (status.equals("3")){
            viewHold.sing_state.setText("已取消");
            viewHold.sing_state.setTextColor(0xff333333);
        }else if (status.equals("4")){
            viewHold.sing_state.setText("已退款");
            viewHold.sing_state.setTextColor(0xff333333);
        }
        // A new listener is attached on every bind and captures the position passed to this call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until a listener is set with setOnClickLisener.
                if (lisener != null) {
                    lisener.onItemClick(view, position);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.sing_item,null);
        return new ViewHold(view);
    }
    /**
     * num 1 clears the current items first, so the new data replaces the list; any other num
     * appends. notifyDataSetChanged then rebinds every row.
     */
    public void setData(List<Singklist.DataBean> data,int num){
        if (num==1){
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }
   /**
    * Caches the four child views once per inflated row, so binding skips repeated findViewById
    * calls.
    */
   public class ViewHold extends RecyclerView.ViewHolder {

       private final ImageView sing_image;
       private final TextView sing_name;
       private final TextView sing_time;
       private final  TextView sing_state;

       public ViewHold(@NonNull View view) {
            super(view);
           sing_image=view.findViewById(R.id.sing_image);
           sing_name=view.findViewById(R.id.sing_name);
           sing_time=view.findViewById(R.id.sing_time);
           sing_state=view.findViewById(R.id.sing_state);
       }
   }

    /**
     * Replaces any earlier listener; passing null stops tap forwarding.
     */
    public void setOnClickLisener(ClickListener lisener){
        this.lisener = lisener;
    }
    /**
     * Receives the tapped item view and the position captured when the row was bound.
     */
    public interface  ClickListener{
        void onItemClick(View view, int position);
    }
}
