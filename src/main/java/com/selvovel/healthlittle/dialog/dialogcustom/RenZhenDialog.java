/*
 * Builds and shows a centered, modal certification dialog from the dialog_home_renzheng layout
 * with a close image and a confirm text. builder must be called first, since it creates the dialog
 * and finds both views that every other method uses; the setters then return this so calls can be
 * chained before show.
 */
package com.selvovel.healthlittle.dialog.dialogcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.utils.DisplayUtil;

//认证弹框
public class RenZhenDialog {

    protected Dialog dialog;
    private Context mContext;

    private ImageView mCancelImg;
    private TextView mConfirmTv;

    public RenZhenDialog(Context mContext) {
        this.mContext = mContext;
    }

    public RenZhenDialog builder() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_home_renzheng, null);
        mCancelImg = (ImageView) contentView.findViewById(R.id.im_cancel);
        mConfirmTv = (TextView) contentView.findViewById(R.id.tv_confirm);

        dialog = new Dialog(mContext, R.style.Common_AlertDialogStyle);
        dialog.setContentView(contentView);

        DisplayUtil.setWinWidth(dialog, Gravity.CENTER);
        // Both cancel paths start off, so the dialog closes only through the two buttons or
        // dismiss unless setCancelable or setCancelOutside turn them back on.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    public RenZhenDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public RenZhenDialog setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public RenZhenDialog setColseButton(final View.OnClickListener listener) {
        mCancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's listener runs before the dialog is dismissed; a null listener
                // throws here on click rather than when it is set.
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public RenZhenDialog setGoRenZhenButton(final View.OnClickListener listener) {
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        try{
            dialog.show();
        }catch (Exception e){

        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
