/*
 * Shows the signed-in user's profile card with a QR code fetched through the presenter, and lets
 * the user save that QR image to storage. initData binds the views, fills avatar, name and rank
 * from the cached UserEntity, then asks QRcodePresenter for the code. The presenter answers
 * through showQrCode, which loads the returned image URL into qrcodeView. Saving starts at the
 * save label and goes through checkStoragePermission. When a runtime request is needed, it resumes
 * in onRequestPermissionsResult with request code 1. save works from whatever drawable qrcodeView
 * holds at that moment.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.QrcodeComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.utils.ImageUtils;
import com.selvovel.healthlittle.utils.StringUtils;
import com.selvovel.healthlittle.mvp.contract.QrcodeContract;
import com.selvovel.healthlittle.mvp.model.entity.QrcodeEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.QRcodePresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class QRcodeActivity extends BaseActivity<QRcodePresenter> implements View.OnClickListener,QrcodeContract.QrCodeView {

    private ImageView avatarView;
    private TextView nameView;
    private TextView positionView;
    private TextView saveQrcodeView;
    private AutoRelativeLayout finishLayout;
    private ImageView qrcodeView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the DI component with this activity as the contract view and injects it, which is
        // what fills the mPresenter used in initData.
        QrcodeComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource; every id looked up in initData must exist in it.
        return R.layout.activity_qrcode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        qrcodeView = findViewById(R.id.iv_zxing);
        avatarView = findViewById(R.id.iv_img);
        nameView = findViewById(R.id.tv_name);
        positionView = findViewById(R.id.tv_position);
        saveQrcodeView = findViewById(R.id.tv_save_zxing);
        saveQrcodeView.setOnClickListener(this);
        finishLayout = findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);

        // The cached user must be non-null, because its fields are dereferenced directly below
        // without a check.
        UserEntity userEntity = UserCache.from(this).getUser();

        String image = userEntity.image;
        String avatar;
        // The avatar falls back to headimgurl when image is empty; for example, image "" with
        // headimgurl set loads the headimgurl URL.
        if(StringUtils.isEmpty(image)){
            avatar = userEntity.headimgurl;
        }else {
            avatar = image;
        }
        ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl.builder().url(avatar).imageView(avatarView).build());

        String aptitude_name = userEntity.aptitude_name;
        String name;
        // The display name prefers aptitude_name and falls back to nickname when that is empty.
        if(StringUtils.isEmpty(aptitude_name)){
            name = userEntity.nickname;
        }else {
            name = aptitude_name;
        }
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        nameView.setText(""+name);
        String title = userEntity.title;
        // title is a code from "1" to "5" mapped to a fixed doctor rank label; any other value, or
        // an empty one, leaves positionView with whatever text it already has.
        if(!StringUtils.isEmpty(title)){
            if(title.equals("1")){
                positionView.setText("住院医生");
            }else if(title.equals("2")){
                positionView.setText("主治医生");
            }else if(title.equals("3")){
                positionView.setText("副主任医生");
            }else if(title.equals("4")){
                positionView.setText("主任医生");
            }else if(title.equals("5")){
                positionView.setText("其他(心理咨询师)");
            }
        }

        // Requests the QR code for this user's unitid and unionid with the constant "1"; the
        // result comes back later through showQrCode.
        mPresenter.loadQrCode(userEntity.unitid,userEntity.unionid,"1");

    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View v) {
        // Only the back area and the save label are registered with this listener in initData, so
        // these two cases are the only ones reached.
        switch (v.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_save_zxing:
                checkStoragePermission();
                break;
            default:
                break;
        }
    }
    /**
     * Saves the image currently shown in qrcodeView through ImageUtils; the cast needs the loader
     * to have left a BitmapDrawable there. With no drawable yet, nothing happens and no message is
     * shown, while a drawable without a bitmap gives the failure toast.
     */
    public void save(){
        Drawable drawable = qrcodeView.getDrawable();
        if(drawable != null){
            Bitmap bitmap =((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                ImageUtils.saveImage(this, bitmap);
            } else {
                ArmsUtils.makeText(this, "保存失败");
            }
        }
    }

    private void checkStoragePermission() {
        // Before API 23 permissions are granted at install time, so saving proceeds directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            save();
        } else {
            // Collects the permissions still missing so they can go into one request with code 1,
            // the code onRequestPermissionsResult checks for.
            List<String> needRequestPermissionList = new ArrayList<String>();

            //检查相机权限和存储权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED ) {

                // In this branch the image is never saved at once; it waits for the callback. For
                // example, with camera missing and storage granted, the request holds only CAMERA,
                // grantResults has length 1, and the callback saves because storage is granted. A
                // camera denial alone does not block saving.
                needRequestPermissionList.add(Manifest.permission.CAMERA);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (needRequestPermissionList.size() != 0) {
                    ActivityCompat.requestPermissions(this,needRequestPermissionList.toArray(new String[0]), 1);
                }

            }else {

                // Camera is already granted here, so only storage can be missing; if storage is
                // granted too, save runs at once.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (needRequestPermissionList.size() != 0) {
                        ActivityCompat.requestPermissions(this,needRequestPermissionList.toArray(new String[0]), 1);
                    }
                }else {

                    save();

                }

            }


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, or an empty results array such as one from an
        // interrupted request, are ignored.
        if (requestCode == 1) {
            if (grantResults.length != 0) {
                // Storage is re-checked with checkSelfPermission instead of reading grantResults,
                // so the outcome does not depend on the order of entries in the results.
                if (grantResults.length == 1) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        save();
                    } else {
                        ArmsUtils.makeText(this,"没有允许需要的权限，二维码无法保存");
                    }
                } else if (grantResults.length == 2) {
                    // When two permissions were requested, only storage must be granted before the
                    // image is saved.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        save();
                    } else {
                        ArmsUtils.makeText(this,"没有允许需要的权限，二维码无法保存");
                    }
                }
            }
        }
    }

    @Override
    public void showQrCode(QrcodeEntity qrcodeEntity) {
        // A null entity and empty data both give the same failure toast; otherwise data is used as
        // the image URL for qrcodeView.
        if(qrcodeEntity != null){
            if(!StringUtils.isEmpty(qrcodeEntity.data)){
                ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl.builder().url(qrcodeEntity.data).imageView(qrcodeView).build());
            }else {
                ArmsUtils.makeText(this,"获取二维码失败");
            }
        }else {
            ArmsUtils.makeText(this,"获取二维码失败");
        }
    }
}
