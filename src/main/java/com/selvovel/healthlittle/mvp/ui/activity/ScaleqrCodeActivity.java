/*
 * Takes the order values passed in as intent extras and posts them as a form to the server. It
 * reads the first element of the JSON array reply as the QR image path and shows that image. The
 * network callback runs off the main thread, stores the path in qrcode and signals the handler,
 * which loads the image on the main thread. The finish button checks storage permissions, either
 * directly or through onRequestPermissionsResult. It then saves the displayed bitmap as a JPEG,
 * adds it to the gallery and closes the screen.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.ScaleqrCodeComponent;
import com.selvovel.healthlittle.mvp.contract.ScaleqrCodeContract;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.ScaleqrCodePresenter;
import com.selvovel.healthlittle.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

public class ScaleqrCodeActivity extends BaseActivity<ScaleqrCodePresenter> implements ScaleqrCodeContract.ScaleQrCodeView {

    private ImageView qrImageView;
    /**
     * Extras are read once in initData; qrcode is written by the network callback and read by the
     * handler.
     */
    private String qrcode, paySelfIds, payHeIds, payAllIds, payPriceList, startStatus, isType, payNames;
    private String payMoney;
    private FormBody requestBody;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 (a path arrived) is acted on; message 0 from onFailure reaches here
            // and has no effect.
            if (msg.what == 1) {
                if (!StringUtils.isEmpty(qrcode)) {
                    // Rewrites a leading "./Uploads/" to "/Uploads/", e.g. "./Uploads/q.png"
                    // becomes "/Uploads/q.png", before passing it as the load url.
                    if (qrcode.contains("./Uploads/")) {
                        qrcode = qrcode.replace("./Uploads/","/Uploads/").trim();
                    }
                }
                ArmsUtils.obtainAppComponentFromContext(ScaleqrCodeActivity.this).imageLoader().loadImage(
                        ScaleqrCodeActivity.this,
                        ImageConfigImpl.builder()
                                .url(qrcode)
                                .imageView(qrImageView)
                                .build()
                );
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ScaleqrCodeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_scaleqr_code;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        qrImageView = (ImageView) findViewById(R.id.iv_zxingcoe);
        // Keys carry a "1" suffix; a missing extra leaves the field null.
        paySelfIds = getIntent().getStringExtra("payselfs1");
        payHeIds = getIntent().getStringExtra("payhes1");
        payAllIds = getIntent().getStringExtra("payallids1");
        payPriceList = getIntent().getStringExtra("paypricelists1");
        startStatus = getIntent().getStringExtra("start1");
        payMoney = getIntent().getStringExtra("pricess1");
        isType = getIntent().getStringExtra("istype1");
        payNames = getIntent().getStringExtra("paynames1");
        // Shows a wait message, since the QR code appears only after the request completes.
        ArmsUtils.makeText(this, "正在生成二维码请稍候");
        findViewById(R.id.bt_code_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndSave();
            }
        });
        // Runs last, after the view and button are set up.
        requestQrCode();
    }

    public void requestQrCode() {
        UserEntity user = UserCache.getInstance(HealApplication.getInstance()).getUser();

        OkHttpClient client = new OkHttpClient();
        Log.e("qq111111", payMoney + "");
        // The `+ ""` turns a null money, status or is_type into the text "null"; the other values
        // are added as they are.
        requestBody = new FormBody.Builder().add("openid", user.openid)
                .add("measure_id_z", paySelfIds)
                .add("measure_id_t", payHeIds)
                .add("measure_id", payAllIds)
                .add("price", payPriceList)
                .add("money", payMoney + "")
                .add("status", startStatus + "")
                .add("is_type", isType + "")
                .add("unitid", user.unitid)
                .add("measure_name", payNames)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.BASE_URL + "xiaodongai/kongtian/wechat.php?s=Measure/gauge")
                .post(requestBody)
                .build();
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread, so UI work is
        // posted through the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();

                JSONArray array = null;
                try {
                    array = new JSONArray(str);
                    // A reply that is not a JSON array, or is empty, throws JSONException. It is
                    // only printed, no message is sent and the image stays blank.
                    qrcode = (String) array.get(0);
                    Log.e("sfsdfsdfs", qrcode);
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    private void checkPermissionAndSave() {
        // Below Android M permissions are granted at install, so it saves at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            // If camera is missing, it asks for camera, for write storage when that is also
            // missing, and for read storage. If camera is granted, it asks for write and read
            // together only when write is missing, and otherwise saves.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (permissionList.size() != 0) {
                    // Request code 1 is the one onRequestPermissionsResult handles.
                    ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 1);
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionList.size() != 0) {
                        ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), 1);
                    }
                } else {
                    save();
                }
            }

        } else {
            save();
        }
    }

    public void save() {
        // Saves whatever the view currently shows; if no image has loaded yet the drawable is null
        // and nothing happens.
        Drawable imgDrawable = qrImageView.getDrawable();
        if (imgDrawable != null) {
            Bitmap bitmap = ((BitmapDrawable) imgDrawable).getBitmap();
            if (bitmap != null) {
                saveBitmap(this, bitmap);
            } else {
                ArmsUtils.makeText(this, "保存失败");
            }
        }

    }

    public void saveBitmap(Context context, Bitmap bmp) {
        // A folder named "scalzxing" at the external storage root; mkdir creates just this one
        // level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "scalzxing");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Millisecond timestamp names mean each save writes a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100; any write error shows the failure message and returns before
            // the gallery steps.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ArmsUtils.makeText(context, "保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ArmsUtils.makeText(context, "保存失败");
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // Failure to insert into the gallery is only printed; the success message is still
            // shown.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        ArmsUtils.makeText(context, "保存成功");
        // finish only schedules teardown, so the scan broadcast below still goes out through this
        // context.
        finish();
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array, as when the request is cancelled, is ignored.
            if (grantResults.length == 0) {
                return;
            }
            if (grantResults.length == 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    save();
                } else {
                    ArmsUtils.makeText(this, "没有允许需要的权限，二维码无法保存");
                }
            } else {
                // Saves only if every requested permission is granted, e.g. write granted and read
                // denied shows the denial message.
                boolean allGranted = true;
                for (int result : grantResults) {
                    allGranted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (allGranted) {
                    save();
                } else {
                    ArmsUtils.makeText(this, "没有允许需要的权限，二维码无法保存");
                }
            }
        }
    }
}
