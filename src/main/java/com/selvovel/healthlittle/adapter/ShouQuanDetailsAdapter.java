/*
 * A plain RecyclerView adapter that pairs names with optional prices by position. Row i shows
 * mNmae.get(i) and, when the price list is non-empty, a yen-prefixed mPrice.get(i). The row count
 * comes only from the name list, so a non-empty price list needs at least as many entries as there
 * are names.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvovel.healthlittle.R;

import java.util.List;

public class ShouQuanDetailsAdapter extends RecyclerView.Adapter {
    private List<String> mNmae;
    private List<String> mPrice;
    private Context mContext;

    /**
     * Prices come first in the parameter list and names second, the reverse of the field order.
     */
    public ShouQuanDetailsAdapter(List<String> mPrice, List<String> mNmae, Context mContext) {
        this.mNmae = mNmae;
        this.mPrice = mPrice;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.auto_item, null);
        return new ViewHold(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ViewHold hoder= (ViewHold) viewHolder;
        hoder.auto_name.setText(mNmae.get(i));
        // A null or empty price list hides the money view instead of showing a price.
        if(mPrice!=null&&mPrice.size()!=0){
            hoder.auto_money.setText("￥"+mPrice.get(i));
        }else{
            hoder.auto_money.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null name list yields an empty list instead of failing.
        if(mNmae==null){
            return 0;
        }
        return mNmae.size();
    }

    /**
     * Looks up the two text views once per holder so that binding only sets their text.
     */
    class ViewHold extends RecyclerView.ViewHolder{

        private final TextView auto_name;
        private final TextView auto_money;

        public ViewHold(View itemView) {
            super(itemView);
            auto_name=itemView.findViewById(R.id.auto_name);
            auto_money=itemView.findViewById(R.id.auto_money);
        }
    }
}
