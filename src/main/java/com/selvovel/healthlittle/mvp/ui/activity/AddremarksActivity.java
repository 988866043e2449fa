/*
 * Lets the user write a remark, attach images shown in a three-column grid, and post both to the
 * server as one multipart form. Tapping the add button picks several images and replaces the
 * grid's data, while tapping a grid cell picks one image that replaces that cell. The page field
 * records which of these happened last, and so which list onClick hands to uploadRemarks. The
 * upload runs on OkHttp's own thread, and the response is parsed and acted on back on the UI
 * thread, finishing the screen on success.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.ImageGridAdapter;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.AddremarksComponentFactory;
import com.selvovel.healthlittle.mvp.contract.AddremarksContract;
import com.selvovel.healthlittle.mvp.model.entity.AddbzEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.AddremarksPresenter;
import com.selvovel.healthlittle.tuikit.common.ResultCallback;
import com.selvovel.healthlittle.tuikit.common.component.picture.PictureChooser;
import com.selvovel.healthlittle.tuikit.common.utils.PathUtils;
import com.selvovel.healthlittle.util.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 添加备注
 */
public class AddremarksActivity extends BaseActivity<AddremarksPresenter> implements View.OnClickListener, AddremarksContract.View2 {
    private TextView addImageButton;
    private AutoRelativeLayout finishLayout;
    private ImageView addImageView;
    private EditText remarksEdit;
    /**
     * Set only by selectImage, where it becomes the adapter's own images list, so later
     * replacements in the adapter show up here as well.
     */
    private List<String> selectedImages;
    private ImageGridAdapter imageAdapter;
    private RecyclerView imageGrid;
    /**
     * It starts empty; pickImages hands the adapter a new list through setData rather than filling
     * this one.
     */
    private List<String> list = new ArrayList<>();
    private int index;
    /**
     * Rebuilt from scratch on each multi-pick, so a second pick replaces the first instead of
     * adding to it.
     */
    private ArrayList<String> pickedImages ;
    private String remarksText;
    private int page = 0;//1: 上传多选的图片, 2: 上传替换后的图片列表
    /**
     * Reused for each path in uploadRemarks; after the loop it holds the last file.
     */
    private File file;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        AddremarksComponentFactory
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_addremarks;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        addImageView = (ImageView) findViewById(R.id.add_image);
        remarksEdit = (EditText) findViewById(R.id.ed_add);
        addImageButton = (TextView) findViewById(R.id.bt_add_img);
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        imageGrid = (RecyclerView) findViewById(R.id.add_grid_recy);
        addImageView.setOnClickListener(this);
        // Three columns per row, so nine images fill three rows.
        imageGrid.setLayoutManager(new GridLayoutManager(this,3));
        imageAdapter = new ImageGridAdapter(this, list);
        imageGrid.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
        // Tapping a cell sets page to 2 so the next upload sends the edited list, then opens a
        // single-image picker for that position.
        imageAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                page = 2;
                index = position;
                selectImage(position);
            }
        });
        // Asks for storage and camera access at start; the pickers check again and refuse with a
        // toast if either is still denied.
        checkPermissions();
    }
    /**
     * Replaces one image in the grid. Both permissions must be granted, otherwise a toast is shown
     * and no picker opens. The picker's first URI is turned into a file path and written over the
     * cell at position; for example, with images [a, b, c] and position 1, choosing d gives [a, d,
     * c]. selectedImages then points at that same list.
     */
    private void selectImage(final int position) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            com.jess.arms.utils.ArmsUtils.makeText(this, "没有允许需要的权限，无法使用相册");
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            com.jess.arms.utils.ArmsUtils.makeText(this, "没有允许需要的权限，无法使用相册");
            return;
        }
        PictureChooser.pickSingle(this, new ResultCallback() {//跳转单个图片
            @Override
            public void onSuccess(Object result) {
                // Results that are not a List are ignored, leaving the grid unchanged.
                if (result instanceof List) {
                    List<Uri> uris = (List<Uri>) result;
                    String path = PathUtils.getPath(uris.get(0));
                    imageAdapter.images.set(position, path); //将已经在列表中的图片换掉
                    selectedImages = imageAdapter.images; //将改动后的列表给全局的selectedImages
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorCode, int pickType, String errorMsg) {

            }
        });
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Picks several images at once and makes them the grid's whole content. The same two
     * permission checks as in selectImage apply. Each returned URI becomes a file path in a fresh
     * pickedImages list, which replaces the adapter data.
     */
    private void pickImages() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            com.jess.arms.utils.ArmsUtils.makeText(this, "没有允许需要的权限，无法使用相册");
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            com.jess.arms.utils.ArmsUtils.makeText(this, "没有允许需要的权限，无法使用相册");
            return;
        }
        PictureChooser.pickMultiple(this, new ResultCallback() {//跳转多个图片
            @Override
            public void onSuccess(Object result) {
                if (result instanceof List) {
                    pickedImages = new ArrayList<>();
                    List<Uri> uris = (List<Uri>) result;
                    for (int i = 0; i < uris.size(); i++) {
                        String path = PathUtils.getPath(uris.get(i));
                        pickedImages.add(path);
                    }
                    // The add button is hidden only when exactly nine paths come back; any other
                    // count leaves it visible.
                    if (pickedImages.size() == 9) {
                        addImageView.setVisibility(View.GONE);
                    }
                    imageAdapter.setData(pickedImages);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errorCode, int pickType, String errorMsg) {

            }

        });
    }
    /**
     * On Android 6.0 and later, collects whichever of storage and camera permission is missing and
     * requests them together with request code 2, returning false when a request was made. Below
     * that level it returns true, as those permissions are granted at install.
     */
    private boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        2);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.add_image) {
            // Marks the multi-pick path so the upload sends pickedImages.
            page = 1;
            pickImages();
        } else if (i == R.id.bt_add_img) {
            remarksText = remarksEdit.getText().toString();
            // When StringUtils.isEmpty reports the text empty, nothing is uploaded, whatever
            // images are chosen.
            if (StringUtils.isEmpty(remarksText)) {
                com.jess.arms.utils.ArmsUtils.makeText(AddremarksActivity.this, "请填写备注内容");
            } else {
                // page 1 uploads the multi-picked list. page 0 or 2 uploads selectedImages, which
                // stays null until an image has been replaced; a missing list is sent as empty.
                if (page == 1) {
                    uploadRemarks(pickedImages != null ? pickedImages : new ArrayList<String>());

                } else {
                    uploadRemarks(selectedImages != null ? selectedImages : new ArrayList<String>());
                }
            }
        } else if (i == R.id.rl_finish) {
            finish();
        }
    }
    /**
     * Posts the remark and images as one multipart form and reports the outcome with a toast. The
     * sender ids come from the cached user and the patient id from AppConfig. Each path adds one
     * file[] part named after the file and typed image/jpeg; with two paths, two file parts follow
     * the five text fields. An empty list sends the text fields only.
     */
    private void uploadRemarks(final List<String> list) {
        if (list != null) {
            Log.e("remarks", remarksText);
            UserEntity userEntity = UserCache.get(HealApplication.getInstance()).getUser();
            OkHttpClient okHttpClient = new OkHttpClient();
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("unitid", userEntity.unitid)
                    .addFormDataPart("consultant_unionid", userEntity.unionid)
                    .addFormDataPart("patient_unionid", AppConfig.PATIENT_UNIONID)
                    .addFormDataPart("remarks", remarksText)
                    .addFormDataPart("type ", "png");
            //MediaType.parse() 里面是上传的文件类型。
            for (int i = 0; i < list.size(); i++) {
                file = new File(list.get(i));
                String filename = file.getName();
                requestBody.addFormDataPart("file[]", filename, RequestBody.create(MediaType.parse("image/jpeg"), file));
            }
            MultipartBody body = requestBody.build();
            Request request1 = new Request.Builder()
                    .url(AppConfig.BASE_URL + "example-app/service/wechat.php?s=/Inquisition/inquiry_case")
                    .post(body)
                    .build();
            // enqueue returns at once; both callbacks run on an OkHttp worker thread, so every
            // toast and finish is posted through runOnUiThread.
            okHttpClient.newCall(request1).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TAG", "onFailure: " + e);
                    AddremarksActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AddremarksActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read to a string here, on the worker thread, because reading it
                    // may block; only the finished text crosses to the UI thread.
                    final String responseText = response.body().string();
                    AddremarksActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            AddbzEntity addbzEntity = null;
                            try {
                                // Malformed JSON is logged and leaves addbzEntity null; Gson also
                                // returns null for an empty body, and both cases fall to the
                                // failure toast below.
                                addbzEntity = gson.fromJson(responseText, AddbzEntity.class);
                            } catch (JsonSyntaxException e) {
                                Log.e("TAG", "onResponse: " + e);
                            }
                            if (addbzEntity == null) {
                                Toast.makeText(AddremarksActivity.this, "添加备注失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Code 1 means the remark and images were saved and closes the screen;
                            // code 2 means the image upload failed and keeps the screen open; any
                            // other code shows a general failure.
                            int code = addbzEntity.code;
                            if (code == 1) { // 1:成功
                                Toast.makeText(AddremarksActivity.this, "添加备注跟图片成功", Toast.LENGTH_SHORT).show();
                                AddremarksActivity.this.finish();
                            } else if (code == 2) {//2:图片上传失败
                                Toast.makeText(AddremarksActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(AddremarksActivity.this, "添加备注失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }
}
