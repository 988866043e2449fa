/*
 * A plain RecyclerView adapter that inflates item_p_details for every row and shows the string at
 * that position in its auto_name text view.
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

public class MedDetailsAdapter extends RecyclerView.Adapter {
    /**
     * The names shown in order; a null list yields no rows.
     */
    private List<String> mNmae;
    private Context mContext;

    public MedDetailsAdapter(List<String> mNmae, Context mContext) {
        this.mNmae = mNmae;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_p_details, null);
        return new MedDetailsAdapter.ViewHold(mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ViewHold instances.
        MedDetailsAdapter.ViewHold viewHold = (MedDetailsAdapter.ViewHold) holder;
        viewHold.auto_name.setText(mNmae.get(position));
    }



    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return mNmae == null ? 0 : mNmae.size();
    }

    /**
     * Looks up auto_name once per row view, so binding does not repeat findViewById.
     */
    class ViewHold extends RecyclerView.ViewHolder{
        private final TextView auto_name;

        public ViewHold(@NonNull View itemView) {
            super(itemView);
            auto_name = itemView.findViewById(R.id.auto_name);
        }
    }
}
