/*
 * Collects a doctor's credentials, uploads an avatar, and submits the form over HTTP. The user
 * picks a title, fills three text fields and chooses a picture; choosing uploads the file at once
 * and stores the server's raw reply in image. Pressing finish validates every field and that
 * reply, then posts a form built from the cached user's ids. OkHttp callbacks run off the main
 * thread, so they hand results to two main-thread Handlers: one dismisses the loading dialog, the
 * other opens the review screen after a successful submit. Storage and camera permissions are
 * requested on start and checked again before picking.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.local.UserCache;
import com.selvovel.healthlittle.di.component.DaggerAuthenticationComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.AuthenticationContract;
import com.selvovel.healthlittle.mvp.model.entity.Authenticationcode;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.AuthenticationPresenter;
import com.selvovel.healthlittle.tuikit.common.ResultCallback;
import com.selvovel.healthlittle.tuikit.common.component.picture.PictureChooser;
import com.selvovel.healthlittle.tuikit.common.utils.PathUtils;
import com.selvovel.healthlittle.utils.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.OptionPicker;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * 身份认证 Activity
 *
 */
public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements View.OnClickListener, AuthenticationContract.View {
    /**
     * Holds the submitted title code, not the picker position; -1 means nothing has been picked
     * yet and blocks submission.
     */
    private int titleIndex = -1;
    private TextView doctorTitleView;
    private EditText nameEdit;
    private EditText  workUnitEdit;
    private EditText goodAtEdit;
    private ImageView avatarView;
    private TextView finishButton;
    /**
     * Local file path of the last chosen picture, assigned on each successful pick.
     */
    private String imagePath;
    private AutoRelativeLayout finishLayout; // 关闭页面按钮
    /**
     * Raw response body from the avatar upload; it stays null until an upload succeeds, and
     * submission refuses to proceed while it is empty.
     */
    private String image;
    /**
     * Derived from the cached phone number on submit; it keeps its earlier value when the cached
     * number is empty or shorter than 4 characters.
     */
    private String mobile;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArmsUtils.startActivity(AuthenticationActivity.this, ToexamineActivity.class);
        }
    };

    /**
     * what 1 comes from a failed upload and 2 from a finished one; both close the loading dialog
     * that uploadImage opened.
     */
    @SuppressLint("HandlerLeak")
    Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                LoadingDialog.dismiss();
            } else if (msg.what == 2) {
                LoadingDialog.dismiss();
            }
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies the presenter for the base class; the framework calls this before the layout
        // and data setup.
        DaggerAuthenticationComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_authentication;
    }

    /**
     * Runs after the layout is set, attaches this activity as the single click listener for all
     * four clickable views, then asks for missing permissions.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // 设置状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        doctorTitleView = this.findViewById(R.id.tv_doctor_zy);
        nameEdit = this.findViewById(R.id.authori_edname);
        workUnitEdit = this.findViewById(R.id.authori_edwork);
        goodAtEdit = this.findViewById(R.id.authori_edshanchang);
        avatarView = this.findViewById(R.id.authori_image);
        finishButton = this.findViewById(R.id.auth_finish);
        finishButton.setOnClickListener(this);
        doctorTitleView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        finishLayout =  this.findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);
        checkAndRequestPermissions();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // onClick routes by view id, so any new clickable view must be added both here and in
        // initData's listener wiring.
        if (id == R.id.tv_doctor_zy) {
            // 选择职称
            OptionPicker picker = new OptionPicker(this, new String[]{"主任医师", "副主任医师", "主治医师", "住院医师", "其他(心理咨询师)"});
            picker.setCanceledOnTouchOutside(false);
            picker.g(-1, 60);
            // Preselects the third entry; if the user confirms without moving, titleIndex becomes
            // 2.
            picker.setSelectedIndex(2);
            picker.setCycleDisable(true);
            picker.R(15);
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                   // 选项位置对应提交的职称值
                   switch (index)  {
                       // Picker position maps to a different submitted code, for example position
                       // 0 sends 4 and position 4 sends 5; changing the option order means
                       // changing this table too.
                       case 0:  titleIndex = 4 ; break;
                       case 1:  titleIndex = 3; break;
                       case 2: titleIndex = 2; break;
                       case 3: titleIndex = 1; break;
                       case 4:titleIndex = 5; break;
                   }
                    doctorTitleView.setText(item);
                }

            });
            picker.show();

        } else if (id == R.id.authori_image) {
            // 选择头像
            choosePicture();

        } else if (id == R.id.auth_finish) {
            submitAuthentication();
        } else  if (id == R.id.rl_finish) {
            this.finish();
        }
    }

    // 选择图片
    private void choosePicture() {
        // Both permissions must already be granted; if either is missing the user gets a toast and
        // no picker opens, and nothing is requested again here.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
             ArmsUtils.makeText(this, "没有允许需要的权限，无法打开相册");
             return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ArmsUtils.makeText(this, "没有允许需要的权限，无法打开相册");
             return;
        }

        // The chooser reports through a callback; a non-list result or a failure leaves the avatar
        // and image unchanged.
        PictureChooser.pick(this, new ResultCallback() {

            @Override
            public void onSuccess(Object obj) {
                if (obj instanceof List) {
                    List<Uri> images = (List<Uri>) obj;
                    // Only the first selected image is used; it is previewed with Glide and
                    // uploaded straight away.
                    String pathName = PathUtils.getPath(images.get(0));
                    imagePath = pathName;
                    Glide.with(AuthenticationActivity.this).load(pathName).into(avatarView);
                    uploadImage(pathName);
                }
            }

            @Override
            public void onFailure(String error, int code, String msg) {

            }
        });

    }


    /**
     * Collects whichever of the two permissions is still missing and asks for them in one request
     * with code 2; it returns false when a request was made and true when nothing was missing or
     * the device is below Android M.
     */
    private boolean checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }


            if (list.size() != 0) {
                ActivityCompat.requestPermissions(this, list.toArray(new String[]{}), 2);
                return false;
            }
        }
        return true;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 matches the request made in checkAndRequestPermissions; a grant value other than
        // 0 (PERMISSION_GRANTED) means denied, and one toast is shown for each denied permission.
        if (requestCode == 2) {
            for (int grants : grantResults) {
                if (grants != 0) {
                    Toast.makeText(this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // 上传图片
    private void uploadImage(String path) {
        // The dialog opened here is closed only through dismissHandler, on both the success and
        // the failure path.
        LoadingDialog.show(this);
        UserEntity user = UserCache.getInstance(HealApplication.getInstance()).getUser();
        File uploadFile = new File(path);

        OkHttpClient okHttpClient = new OkHttpClient();

        // Sends the file as a form part next to the user's openid and a fixed terminal value of
        // "1"; no media type is set on the file part.
        RequestBody multibody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("openid", user.openid)
                .addFormDataPart("terminal", "1")
                .addFormDataPart("file", "file",
                        RequestBody.create(null, uploadFile))
                .build();

        Request request = new Request.Builder()
                .url("https://www.healthapp.example/api/wechat.php?s=/Home/upload_logo")
                .post(multibody)
                .build();

        // The call runs asynchronously, so submit can be pressed before it finishes; until
        // onResponse stores the body, image is still empty and submission asks for an avatar.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissHandler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body string is kept as the image value without parsing, and it is
                // later sent back unchanged in the submit form.
                String result = response.body().string();
                 image = result;
                dismissHandler.sendEmptyMessage(2);
            }
        });
    }


    // 进行认证 提交用户信息
    private void submitAuthentication() {

        // Checks run in a fixed order and stop at the first failure, so the user sees one prompt
        // at a time: title, name, work unit, specialty, then avatar.
        if (titleIndex == -1) {
            ArmsUtils.makeText(this, "请选择职业");
            return;
        }

        if (StringUtils.isEmpty(nameEdit.getText().toString())) {
            ArmsUtils.makeText(this, "请填写姓名");
            return;
        }

        if (StringUtils.isEmpty(workUnitEdit.getText().toString())) {
            ArmsUtils.makeText(this, "请填写工作单位");
            return;
        }

        if (StringUtils.isEmpty(goodAtEdit.getText().toString())) {
            ArmsUtils.makeText(this, "请填写您的擅长");
            return;
        }

        if (StringUtils.isEmpty(image)) {
            ArmsUtils.makeText(this, "请上传个人头像");
            return;
        }

        UserEntity user = UserCache.getInstance(HealApplication.getInstance()).getUser();

        OkHttpClient okHttpClient = new OkHttpClient();

        String mb = user.mobilephone;
        // Keeps the characters at indexes 4 through 14; a 15-character value, for example, yields
        // its last eleven characters.
        if (!StringUtils.isEmpty(mb) && mb.length() >= 4) {
            mobile = mb.substring(4, 15);
        }

        // Ids come from the cached user, the title is the mapped code from the picker, and image
        // is the raw upload reply.
        FormBody formBody = new FormBody.Builder()
                .add("unitid", user.unitid)
                .add("openid", user.openid)
                .add("unionid", user.unionid)
                .add("mobile", mobile != null ? mobile : "")
                .add("name", nameEdit.getText().toString())
                .add("work_unit", workUnitEdit.getText().toString())
                .add("title", titleIndex+"")
                .add("goodat", goodAtEdit.getText().toString())
                .add("image", image)
                .build();
        Request request = new Request.Builder()
                .url("https://www.healthapp.example/api/wechat.php?s=/home/add_aptitude")
                .post(formBody)
                .build();
        // A network failure on submit produces no message and leaves the user on this screen.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Gson gson = new Gson();
                Authenticationcode authenticationcode;
                // A reply that is not valid JSON is ignored, so no navigation happens.
                try {
                    authenticationcode =  gson.fromJson(result, Authenticationcode.class);
                } catch (JsonParseException e) {
                    return;
                }
                // Only code 1 counts as success; the Handler moves the navigation back onto the
                // main thread.
                if (authenticationcode != null && authenticationcode.code == 1) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }




}
