/*
 * Displays a QR code image loaded from a server path passed in the intent, and on the finish
 * button tries to save that image to storage before closing. initData rewrites the path and hands
 * the full URL to the app component's image loader, which draws into qrcodeImage. save later reads
 * the bitmap back out of that same ImageView. checkPermissions either saves at once or requests
 * permissions with request code 1, and onRequestPermissionsResult calls save when the grant
 * results it checks are granted.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.Manifest.permission;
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
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.di.component.DaggerTwoqrcodeComponent;
import com.selvovel.healthlittle.mvp.contract.TwoqrcodeContract;
import com.selvovel.healthlittle.mvp.presenter.TwoqrcodePresenter;
import com.selvovel.healthlittle.util.ImageUtils;
import com.selvovel.healthlittle.util.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 二维码页面
 */
public class TwoqrcodeActivity extends BaseActivity<TwoqrcodePresenter> implements View.OnClickListener, TwoqrcodeContract.TwoqrcodeView {
    private ImageView qrcodeImage;
    private AutoRelativeLayout  backLayout;
    private TextView finishButton;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerTwoqrcodeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_twoqrcode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        qrcodeImage=findViewById(R.id.iv_twocord);
        backLayout=findViewById(R.id.rl_finish);
        backLayout.setOnClickListener(this);

        finishButton=findViewById(R.id.bt_twocode_finish);
        finishButton.setOnClickListener(this);

        // The path comes from the codeurls extra. A value such as ./Uploads/a.png drops its
        // leading dot to become /Uploads/a.png and is appended to BASE_URL plus
        // xiaodongai/kongtian, giving BASE_URL + xiaodongai/kongtian/Uploads/a.png. A path without
        // that prefix is used unchanged, and a null extra is concatenated as the text null.
        String codeurl=getIntent().getStringExtra("codeurls");
        String urlvalue="";
        if (!StringUtils.isEmpty(codeurl)&&codeurl.contains("./Uploads/")){
            urlvalue=codeurl.replace("./Uploads/","/Uploads/").trim();
        }else  urlvalue=codeurl;
        ArmsUtils.obtainAppComponentFromContext(this)
                .imageLoader()
                .loadImage(this,ImageConfigImpl.builder()
                        .url(AppConfig.BASE_URL+"xiaodongai/kongtian"+ urlvalue)
                        .imageView(qrcodeImage)
                        .build());
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_finish) {
            this.finish();
        } else if (i == R.id.bt_twocode_finish) {
            // checkPermissions returns before any permission dialog is answered, and the activity
            // is finished straight after it.
            checkPermissions();
            this.finish();

        }
    }

    /**
     * On API 23 and above, builds the list of permissions to request and saves immediately only
     * when camera and write-storage are both already granted. Below 23 it requests nothing, does
     * not save, and returns true.
     */
    private boolean checkPermissions() {
        //获取权限（如果没有开启权限，会弹出对话框，询问是否开启权限）
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionList = new ArrayList<>();
            //校验是否已具有相机权限
            if (ActivityCompat.checkSelfPermission(this, permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission.CAMERA);
                // Write-storage is checked in both branches, so when camera and write-storage are
                // both missing the list holds camera first and write-storage second.
                if (ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission.WRITE_EXTERNAL_STORAGE);
                }
            } else if (ActivityCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission.WRITE_EXTERNAL_STORAGE);
            } else {
                save();
            }
            // READ_EXTERNAL_STORAGE is appended in every case, so the list is never empty here. A
            // request is therefore made on each call at API 23 and above, including after save has
            // already run in the else branch.
            permissionList.add(permission.READ_EXTERNAL_STORAGE);
            if (permissionList.size() != 0) {
                //请求权限
                ActivityCompat.requestPermissions(this,
                        permissionList.toArray(new String[0]), 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the bitmap currently shown in qrcodeImage, so there is something to save only after
     * the image loader has set a drawable. The bitmap goes to ImageUtils.saveBitmap under the name
     * Pqzxing, and a missing drawable or bitmap shows a save-failed toast.
     */
    public void save() {
        Drawable drawable = qrcodeImage.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                ImageUtils.saveBitmap(TwoqrcodeActivity.this, bitmap, "Pqzxing");
            } else {
                ArmsUtils.makeText(this, "保存失败");
            }
        } else {
            ArmsUtils.makeText(this, "保存失败");
        }

    }

    //回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, which Android delivers when the request is interrupted, does
            // nothing.
            if (grantResults.length == 0) {
            } else {
                // Only the first one or two results are checked. With a list of [READ] the single
                // result decides; with [CAMERA, READ] or [WRITE, READ] both must be granted; with
                // [CAMERA, WRITE, READ] the third result, read, is never looked at.
                if (grantResults.length == 1) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        save();
                    } else {
                        ArmsUtils.makeText(this, "没有允许需要的权限，使用可能会受到限制！");
                    }
                } else {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        save();
                    } else {
                        ArmsUtils.makeText(this, "没有允许需要的权限，使用可能会受到限制！");

                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
