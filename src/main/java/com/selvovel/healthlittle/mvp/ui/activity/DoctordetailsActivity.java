/*
 * Shows a doctor profile page. initData fills the avatar, name, title line and specialty from the
 * cached user, then loadPrice posts the user's unionid and unitid to the get_price endpoint with
 * OkHttp. The response is parsed off the main thread into priceEntity, and a message with what ==
 * 2 sent to the handler applies the prices on the main thread. The handler's what == 1 branch
 * replaces the profile from typeEntity when that is set.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.local.UserCache;
import com.selvovel.healthlittle.di.component.DaggerDoctordetailsComponent;
import com.selvovel.healthlittle.utils.StringUtils;
import com.selvovel.healthlittle.mvp.contract.DoctordetailsContract;
import com.selvovel.healthlittle.mvp.model.entity.SingPrice;
import com.selvovel.healthlittle.mvp.model.entity.TypeEn;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.DoctordetailsPresenter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DoctordetailsActivity extends BaseActivity<DoctordetailsPresenter> implements View.OnClickListener, DoctordetailsContract.View {
    private ImageView finishButton;
    private UserEntity userEntity;
    private ImageView doctorImage;
    private TextView nameText;
    private TextView occupationText;
    private TextView goodAtText;
    /**
     * Read only by the handler's what == 1 branch.
     */
    private TypeEn typeEntity;
    /**
     * Written on the OkHttp callback thread and read by the handler, which runs on the main
     * thread.
     */
    private SingPrice priceEntity;
    private TextView imagePriceText;
    private TextView monthOneText;
    private TextView monthTwoText;
    private TextView monthThreeText;
    private TextView voicePriceText;
    // what == 1 shows the doctor profile, what == 2 shows the prices
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // A Handler built with no arguments binds to the thread that creates it, here the main
        // thread during field initialisation, so this method may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Each missing level of typeEntity just leaves the profile views as they are.
                if (typeEntity == null) {
                    return;
                }
                if (typeEntity.data == null) {
                    return;
                }
                // The profile is applied only when aptitude_name is non-empty and type is "0".
                // Otherwise the cached values set in initData() stay on screen.
                if (StringUtils.isEmpty(typeEntity.data.aptitude_name) || !typeEntity.data.type.equals("0")) {
                    return;
                }
                // circleCrop makes Glide draw the avatar as a circle.
                RequestOptions requestOptions = new RequestOptions().circleCrop();
                Glide.with(DoctordetailsActivity.this).load(typeEntity.data.image).apply(requestOptions).into(doctorImage);
                nameText.setText(typeEntity.data.aptitude_name);
                // Title codes "1" to "5" append a rank to the work unit, e.g. work_unit "X" with
                // title "2" gives "X-主治医生"; any other code leaves the occupation text unchanged.
                if (typeEntity.data.title.equals("1")) {
                    occupationText.setText(typeEntity.data.work_unit + "-住院医生");
                } else if (typeEntity.data.title.equals("2")) {
                    occupationText.setText(typeEntity.data.work_unit + "-主治医生");
                } else if (typeEntity.data.title.equals("3")) {
                    occupationText.setText(typeEntity.data.work_unit + "-副主任医生");
                } else if (typeEntity.data.title.equals("4")) {
                    occupationText.setText(typeEntity.data.work_unit + "-主任医生");
                } else if (typeEntity.data.title.equals("5")) {
                    occupationText.setText(typeEntity.data.work_unit + "-其他(心理咨询师)");
                }
                Log.e("----", typeEntity.data.goodat);
                goodAtText.setText(typeEntity.data.goodat);
            } else if (msg.what == 2) {
                // An empty image_price skips every price field, not only the image price.
                if (priceEntity == null || priceEntity.data == null || StringUtils.isEmpty(priceEntity.data.image_price)) {
                    return;
                }
                String image = priceEntity.data.image_price;
                String month_one = priceEntity.data.month_one;
                String month_two = priceEntity.data.month_two;
                String month_three = priceEntity.data.month_three;
                String voice_price = priceEntity.data.voice_price;

                monthOneText.setText(month_one);
                monthTwoText.setText(month_two);
                monthThreeText.setText(month_three);
                voicePriceText.setText(voice_price);
                // For example image_price "30" is shown as "￥30/24小时 ".
                imagePriceText.setText("￥" + image + "/24小时 ");
            }
        }
    };

    /**
     * Builds the Dagger component with this view and injects mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDoctordetailsComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_doctordetails;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

        doctorImage = findViewById(R.id.dc_image);
        nameText = findViewById(R.id.dc_name);
        goodAtText = findViewById(R.id.dc_begood);
        finishButton = findViewById(R.id.doctor_finish);
        imagePriceText = findViewById(R.id.dc_dan_money);
        monthOneText = findViewById(R.id.dc_one);
        monthTwoText = findViewById(R.id.dc_two);
        monthThreeText = findViewById(R.id.dc_there);
        voicePriceText = findViewById(R.id.dc_four);
        occupationText = findViewById(R.id.dc_occupation);
        finishButton.setOnClickListener(this);
        // The cached user fills the profile at once, before any network data arrives.
        userEntity = UserCache.getInstance(this).getUser();
        // The avatar is loaded only when the cached image URL is non-empty, so an empty URL keeps
        // the layout's placeholder.
        if (!StringUtils.isEmpty(userEntity.image)) {
            ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl
                    .builder()
                    .url(userEntity.image)
                    .imageView(doctorImage)
                    .R(true)
                    .build());
        }
        if (!StringUtils.isEmpty(userEntity.aptitude_name)) {
            nameText.setText(userEntity.aptitude_name);
        }
        // The occupation line uses the same code-to-rank mapping as the handler and is set only
        // when a work unit is cached.
        if (!StringUtils.isEmpty(userEntity.work_unit)) {
            String str = userEntity.title;
            if (str.equals("1")) {
                occupationText.setText(userEntity.work_unit + "-住院医生");
            } else if (str.equals("2")) {
                occupationText.setText(userEntity.work_unit + "-主治医生");
            } else if (str.equals("3")) {
                occupationText.setText(userEntity.work_unit + "-副主任医生");
            } else if (str.equals("4")) {
                occupationText.setText(userEntity.work_unit + "-主任医生");
            } else if (str.equals("5")) {
                occupationText.setText(userEntity.work_unit + "-其他(心理咨询师)");
            }
        }
        if (!StringUtils.isEmpty(userEntity.goodat)) {
            goodAtText.setText(userEntity.goodat);
        }
        // The price request starts last, after every view the handler writes to has been found.
        loadPrice();
    }

    /**
     * A new OkHttpClient is created for each call.
     */
    private void loadPrice() {
        // The user is read from the cache through the application context, independent of this
        // activity's field.
        final UserEntity userEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("unionid", userEntity.unionid)
                .add("unitid", userEntity.unitid)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.baseUrl +"xiaodongai/kongtian/wechat.php?s=/Inquisition/get_price")
                .post(requestBody)
                .build();
        // enqueue runs the request on an OkHttp worker thread, so results must hop back to the
        // main thread through the handler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // If the body cannot be parsed as SingPrice, the method returns without a message
                // and priceEntity keeps its previous value.
                String respon = response.body().string();
                try {
                    priceEntity = new Gson().fromJson(respon, SingPrice.class);
                } catch (JsonParseException e) {
                    return;
                }
                // The message hands the parsed prices to handleMessage on the main thread.
                handler.sendEmptyMessage(2);
            }

            // On a network failure nothing is updated and the price views keep their layout text.
            @Override
            public void onFailure(Call call, IOException e) {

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

    @Override
    public void onClick(View v) {
        // Only the doctor_finish button has this listener; other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.doctor_finish:
                finish();
                break;
            default:

        }
    }
}
