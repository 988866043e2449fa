/*
 * Binds medicine records into list rows, filling the picture, name, norms, firm and price, then
 * choosing which tags and which of two buttons each row shows. The constructor's stauts value
 * picks one of two button modes. In mode 1 a row shows its "already added" label when its id
 * matches an entry of mIDlist, and it registers clicks on the two buttons only when it does not
 * match. In any other mode the record's own status field picks the button, and clicks are
 * registered for every row. The isHide field is scratch state that is reset at the start of each
 * mode-1 match.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.DetailPrescriptionEntity;
import com.selvovel.healthlittle.entity.MedicineEntity;
import com.selvovel.healthlittle.utils.AbStrUtil;
import com.selvovel.healthlittle.utils.GlideUtils;

import java.util.List;

public class DrugListtAdapter extends BaseQuickAdapter<MedicineEntity.DataBean, BaseViewHolder> {

    /**
     * The same list object handed to the base adapter, kept here as a second reference.
     */
    private List <MedicineEntity.DataBean>mData;
    private int stauts = 0;

    /**
     * Entries whose id marks a medicine as already added; read only when stauts is 1, and a null
     * or empty list means nothing matches.
     */
    private List <DetailPrescriptionEntity> mIDlist;

    public DrugListtAdapter(int layoutResId, List <MedicineEntity.DataBean>
            data, int stauts, List <DetailPrescriptionEntity> mIDlist) {
        super(layoutResId, data);
        mData = data;
        this.stauts = stauts;
        this.mIDlist = mIDlist;
    }


    @Override
    protected void convert(BaseViewHolder helper, MedicineEntity.DataBean item) {

        GlideUtils.ImageLoader(mContext, item.picture, (ImageView) helper.getView(R.id.img), false);
        // Appending "" turns each field into text, so a null field shows as the word "null"; the
        // price gets a yuan sign in front.
        helper.setText(R.id.tv_title, item.name + "")
                .setText(R.id.tv_type, item.norms + "")
                .setText(R.id.tv_org, item.firm + "")

                .setText(R.id.tv_price, "￥" + item.price);

        TextView noadd = helper.getView(R.id.noadd);
        TextView isadd = helper.getView(R.id.isadd);
        TextView tv_operation = helper.getView(R.id.operation);
        LinearLayout ll_tag = helper.getView(R.id.ll_tag);
        TextView tv_tag0 = helper.getView(R.id.iv_tag0);
        ImageView iv_tag = helper.getView(R.id.iv_tag);
        TextView is_gone = helper.getView(R.id.is_gone);
        // Both tag views are hidden first because rows are recycled, so a tag set for an earlier
        // item cannot stay visible on this one.
        tv_tag0.setVisibility(View.GONE);
        iv_tag.setVisibility(View.GONE);
        // The tag strip appears when the item is active or flagged for VIP display; is_gone stays
        // hidden whenever the strip is shown.
        if (item.is_active == 1 || item.vip_show) {
            ll_tag.setVisibility(View.VISIBLE);
            is_gone.setVisibility(View.GONE);

            if (item.is_active == 1) {
                iv_tag.setVisibility(View.VISIBLE);
            }

            // The VIP label needs both the flag and a non-empty title, so vip_show alone can leave
            // the strip visible but empty of that label.
            if (item.vip_show && !AbStrUtil.isEmpty(item.vip_title)) {
                tv_tag0.setVisibility(View.VISIBLE);
                tv_tag0.setText(item.vip_title);
            }
        } else {
            ll_tag.setVisibility(View.GONE);
            is_gone.setVisibility(View.GONE);
            // is_gone appears only for rows without tags that do have operation text.
            if (!AbStrUtil.isEmpty(item.operation_content)) {
                is_gone.setVisibility(View.VISIBLE);
            }
        }


        // The text is cleared in the empty case so a recycled row does not keep the previous
        // item's operation text.
        if (!AbStrUtil.isEmpty(item.operation_content)) {
            tv_operation.setVisibility(View.VISIBLE);
            tv_operation.setText(item.operation_content);
        } else {
            tv_operation.setText("");
            tv_operation.setVisibility(View.GONE);
        }


        // Mode 1 labels the buttons "already added" and "add to prescription".
        if (stauts == 1) {

            noadd.setText("已加入");
            isadd.setText("加入处方");
            // With no ids to compare against, every row offers the add button and registers both
            // child clicks.
            if (mIDlist == null || mIDlist.size() == 0) {
                noadd.setVisibility(View.GONE);
                isadd.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.isadd).addOnClickListener(R.id.noadd);
            } else {
                // Reset before scanning, then a linear search; for example, item id "7" against
                // ids ["3","7"] matches at index 1, so the row shows "already added". Duplicates
                // in the list change nothing.
                isHide = false;
                for (int i = 0; i < mIDlist.size(); i++) {
                    if (item.id.equals(mIDlist.get(i).id)) {
                        isHide = true;
                    }
                }
                // A matched row gets no click registration in this pass, so taps on its buttons
                // produce no child-click events.
                if (isHide) {
                    noadd.setVisibility(View.VISIBLE);
                    isadd.setVisibility(View.GONE);
                } else {
                    noadd.setVisibility(View.GONE);
                    isadd.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.isadd).addOnClickListener(R.id.noadd);
                }
            }
        } else {
            // Any other stauts labels the buttons "cancel" and "add to favourites".
            noadd.setText("取消加入");
            isadd.setText("加入常用");
            // A status of 1 shows the cancel button; any other value shows the add button.
            if (item.status == 1) {
                helper.setVisible(R.id.noadd, true);
                helper.setVisible(R.id.isadd, false);
            } else {
                helper.setVisible(R.id.noadd, false);
                helper.setVisible(R.id.isadd, true);
            }
            // Registered for both buttons regardless of status, so the listener sees the tap and
            // can flip status.
            helper.addOnClickListener(R.id.isadd).addOnClickListener(R.id.noadd);
        }
    }

    /**
     * Only meaningful inside a single convert call; its value left over from the previous row is
     * overwritten before use.
     */
    boolean isHide = false;

}
