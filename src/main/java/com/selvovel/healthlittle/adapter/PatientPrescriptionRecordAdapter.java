/*
 * Binds prescription-record rows in two modes chosen by ishealthcare. With 0, the row shows a
 * prescription number, the diagnosis block and the layout's own labels. With any other value, it
 * hides the diagnosis block and relabels the price, status and detail views. The price text folds
 * in refund state, and the status colour follows its value. setLabel keeps each label view's
 * layout text in a view tag, so a row recycled between modes can restore it.
 */
package com.selvovel.healthlittle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.BaseApplication;
import com.selvovel.healthlittle.entity.PatientPrescriptionRecordEntity;

import java.util.List;

public class PatientPrescriptionRecordAdapter extends BaseQuickAdapter<PatientPrescriptionRecordEntity.DataBean, BaseViewHolder> {
    public PatientPrescriptionRecordAdapter(int layoutResId, @Nullable List<PatientPrescriptionRecordEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PatientPrescriptionRecordEntity.DataBean dataBean) {
        LinearLayout ll = holder.getView( R.id.ll_diagnosis );
        // Because rows are recycled, each branch sets every mode-dependent view. Passing null to
        // setLabel restores the layout text that an earlier non-zero row may have replaced.
        if (dataBean.ishealthcare == 0) {
            holder.setText( R.id.ordernumber, "处方编号：" + dataBean.ordernumber );
            holder.setText( R.id.diagnosis, "" + dataBean.diagnosis );
            setLabel( holder, R.id.ll_price, null );
            setLabel( holder, R.id.ll_statas, null );
            setLabel( holder, R.id.see, null );
            ll.setVisibility( View.VISIBLE );
        }else {
            holder.setText( R.id.ordernumber, "编号：" + dataBean.ordernumber );
            setLabel( holder, R.id.ll_price, "价格：" );
            setLabel( holder, R.id.ll_statas, "状态：" );
            setLabel( holder, R.id.see, "推荐详情" );
            ll.setVisibility( View.GONE );

        }
        holder.setText( R.id.name, "" + dataBean.remarks );

        // express_status 1 shows the wulin button; any other value hides it.
        if (dataBean.express_status==1){
            holder.setVisible( R.id.wulin,true );
        }else {
            holder.setVisible(  R.id.wulin,false );
        }
        String price=null;
        // refund_status 1 appends the refunded amount: money 50 and refund_money 20 give
        // ￥50(已退款20元). Status 2 and every other value show only ￥ plus money.
        if (dataBean.refund_status==2){
             price="￥"+dataBean.money;
        }else if (dataBean.refund_status==1){
            price="￥"+dataBean.money+"(已退款"+dataBean.refund_money+"元)";
        }else {
            price="￥"+dataBean.money;
        }

        // Colour changes only when status is non-empty. 已购买 (purchased) uses R.color.bule, 已过期
        // (expired) uses medblackgray, and any other text uses blackgray.
        if (!StringUtils.isEmpty(dataBean.status)) {
            TextView statas = holder.getView(R.id.statas);
            if (dataBean.status.equals("已购买")) {
                statas.setTextColor(BaseApplication.sApplication.getResources().getColor(R.color.bule));

            } else if (dataBean.status.equals("已过期")) {
                statas.setTextColor(BaseApplication.sApplication.getResources().getColor(R.color.medblackgray));
            } else {
                statas.setTextColor(BaseApplication.sApplication.getResources().getColor(R.color.blackgray));

            }


        }
        holder.setText( R.id.role, "" + dataBean.agency_name );
        // diagnosis is set again here for both modes, after the branch above. The child-click ids
        // see, wulin and xufang let the host react to each button.
        holder.setText( R.id.diagnosis, "" + dataBean.diagnosis )
                .setText( R.id.time, "" + dataBean.create_time )
                .setText( R.id.price, price )
                .setText( R.id.statas, "" + dataBean.status )
                .addOnClickListener( R.id.see )
                .addOnClickListener(R.id.wulin)
                .addOnClickListener(R.id.xufang);

    }

    // Sets a label, keeping the layout's original text so that null restores it.
    private static void setLabel(BaseViewHolder holder, int viewId, @Nullable String text) {
        // The view id doubles as the tag key, which setTag(int, Object) accepts because it is an
        // app resource id. The first call on a view saves its current text, so that text must
        // still be the layout's when setLabel first runs.
        TextView view = holder.getView( viewId );
        if (view.getTag( viewId ) == null) {
            view.setTag( viewId, view.getText() );
        }
        view.setText( text != null ? text : (CharSequence) view.getTag( viewId ) );
    }
}
