/*
 * Lists short phrase entries in two modes switched by pushItem. In normal mode each row shows ll1
 * and an editor view that opens EditorWordsActivity with the entry's id and content. In finish
 * mode it shows ll2 and a drag handle whose touch starts a drag on the SwipeRecyclerView passed
 * in. Only the row at position index - 1 shows its top view.
 */
package com.selvovel.healthlittle.adapter;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.WordsEntity;
import com.selvovel.healthlittle.ui.conversation.shortwords.EditorWordsActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class ShortWordsAdapter extends BaseQuickAdapter<WordsEntity.DataBean.ListBean, BaseViewHolder> {
    /**
     * This holds the list size at construction, or 0 for null data. It is never updated here, so
     * the top view stays on that original last position.
     */
    private int index = 0;
    private boolean isFinish = false;
    private List<WordsEntity.DataBean.ListBean> mData;
    private SwipeRecyclerView rc;

    public ShortWordsAdapter(int layoutResId, @Nullable List<WordsEntity.DataBean.ListBean> data, SwipeRecyclerView rc) {
        super(layoutResId, data);
        this.mData = data;
        this.rc = rc;
        if (data != null)
            index = data.size();
    }

    /**
     * Stores the mode and rebinds every visible row, so convert reapplies the visibility and the
     * listeners for the new mode.
     */
    public void pushItem(boolean isFinish) {
        this.isFinish = isFinish;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsEntity.DataBean.ListBean item) {
        View view = helper.getView(R.id.top);
        LinearLayout ll1 = helper.getView(R.id.ll1);
        LinearLayout ll2 = helper.getView(R.id.ll2);
        RelativeLayout editor = helper.getView(R.id.editor);
        LinearLayout drag = helper.getView(R.id.drag);
        if (!isFinish) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            editor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditorWordsActivity.class);
                    intent.putExtra("id", item.id);
                    intent.putExtra("content", item.content);
                    mContext.startActivity(intent);
                }
            });

        } else {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);

            // Any touch on the handle asks the SwipeRecyclerView to start dragging this holder.
            // Returning false leaves the event to other handlers.
            drag.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    rc.startDrag(helper);
                    return false;
                }
            });
        }
        // With five items at construction, only position 4 shows top.
        if (helper.getLayoutPosition() == index - 1) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        // Both text views get the same content, so either mode's layout shows the text.
        helper.setText(R.id.txt, item.content);
        helper.setText(R.id.txt1, item.content);
    }
}
