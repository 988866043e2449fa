/*
 * Builds a dashboard screen. initData binds the views and click handlers, starts a rotating tip
 * banner, fills the avatar and name from UserCache and asks the presenter for home data, which
 * returns through showHomeData. Taps on the single-interrogation and private-doctor entries ask
 * the presenter for the account status with a request type of 1 or 2. handleTypeResult then shows
 * the authentication dialog, opens a review screen, or opens the matching activity for a result,
 * and that result triggers a status refresh with type 0. An event with code 3 repeats the header
 * and home-data refresh, and the tip Handler reschedules itself until onDestroyView clears it.
 */
package com.selvovel.healthlittle.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.HomeComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.HomeContract;
import com.selvovel.healthlittle.mvp.model.entity.HomeEntity;
import com.selvovel.healthlittle.mvp.model.entity.TypeEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.event.Event;
import com.selvovel.healthlittle.mvp.presenter.HomePresenter;
import com.selvovel.healthlittle.mvp.ui.activity.AuthenticationActivity;
import com.selvovel.healthlittle.mvp.ui.activity.ChatActivity;
import com.selvovel.healthlittle.mvp.ui.activity.ContactActivity;
import com.selvovel.healthlittle.mvp.ui.activity.DGaugeActivity;
import com.selvovel.healthlittle.mvp.ui.activity.DoctordetailsActivity;
import com.selvovel.healthlittle.mvp.ui.activity.HomeInquisitionActivity;
import com.selvovel.healthlittle.mvp.ui.activity.MeReportActivity;
import com.selvovel.healthlittle.mvp.ui.activity.PrvivatedoctorActivity;
import com.selvovel.healthlittle.mvp.ui.activity.QRcodeActivity;
import com.selvovel.healthlittle.mvp.ui.activity.RecordActivity;
import com.selvovel.healthlittle.mvp.ui.activity.SingleinterrogationActivity;
import com.selvovel.healthlittle.mvp.ui.activity.ToexamineActivity;
import com.selvovel.healthlittle.tuikit.business.session.model.SessionInfo;
import com.selvovel.healthlittle.tuikit.business.session.view.SessionPanel;
import com.selvovel.healthlittle.tuikit.business.session.view.listener.SessionClickListener;
import com.selvovel.healthlittle.utils.StringUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.zhy.autolayout.AutoRelativeLayout;

import org.simple.eventbus.Subscriber;

public class HomeFragment extends BaseFragment<HomePresenter> implements View.OnClickListener, HomeContract.HomeView, SessionClickListener {


    private View rootView;
    private FragmentActivity activity;
    private ImageView headPortrait;
    private TextView tvName;
    private TextView tvDays;
    private TextView tvInquiry;
    private TextView tvGauge;
    private ImageView privateOpen;
    private ImageView singOpen;
    private ImageView privateKtOpen;
    private ImageView singKtOpen;
    private AutoRelativeLayout recordLayout;
    private TextSwitcher notifySwitcher;
    /**
     * The banner shows tips[tipIndex % tips.length]. This index only ever increases and is never
     * reset, so a recreated view continues the rotation where it stopped.
     */
    private int tipIndex = 0;
    private TextView tvDetailedData;
    private AutoRelativeLayout inquisitionLayout;
    private AutoRelativeLayout scaleCheckingLayout;
    private AutoRelativeLayout reportLayout;
    private AutoRelativeLayout patientLayout;
    private AutoRelativeLayout privateDoctorLayout;
    private AutoRelativeLayout singleInterrogationLayout;
    private RelativeLayout qrCodeLayout;
    /**
     * Assigned in initTipSwitcher before the first message is sent, so the Handler never reads it
     * while it is null.
     */
    private String[] tips;
    /**
     * Set from homeEntity.data.type in showHomeData. handleTypeResult has a parameter of the same
     * name that shadows this field, so that method reads the request type, not this value.
     */
    private int type;
    private SessionPanel sessionPanel;
    /**
     * Built once in initData and shown only from handleTypeResult, when the response code is 2.
     */
    private CircleDialog.Builder authDialog;

    //每隔3秒轮流显示一条提示
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Each message shows one tip and queues the next one 3000 ms later, so a single initial
        // message keeps the rotation running. With two tips, tipIndex 0 shows tips[0], 1 shows
        // tips[1], and 2 wraps back to tips[0]. The what value carries the index but is not read
        // here.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifySwitcher.setText(tips[tipIndex % tips.length]);
            ++tipIndex;
            Message message = mHandler.obtainMessage(1);
            message.what = tipIndex;
            mHandler.sendMessageDelayed(message, 3000);
        }
    };


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its view and injects into it, as the other
        // screens do.
        HomeComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        activity = getActivity();
        patientLayout = rootView.findViewById(R.id.home_patient);
        notifySwitcher = rootView.findViewById(R.id.my_tongzhi);
        qrCodeLayout = rootView.findViewById(R.id.rl_zxingcode);
        // The QR-code, patient, report, details, record, single, private, inquisition and scale
        // layouts all share this fragment as their listener, and onClick tells them apart by view
        // id.
        qrCodeLayout.setOnClickListener(this);
        singleInterrogationLayout = rootView.findViewById(R.id.my_single_interrogation);
        privateDoctorLayout = rootView.findViewById(R.id.my_prvivate_doctor);
        inquisitionLayout = rootView.findViewById(R.id.my_inquisition);
        scaleCheckingLayout = rootView.findViewById(R.id.my_scale_checking);
        headPortrait = rootView.findViewById(R.id.home_head_portrait);
        tvName = rootView.findViewById(R.id.tv_name);
        tvDays = rootView.findViewById(R.id.tv_days);
        tvInquiry = rootView.findViewById(R.id.tv_inquiry);
        tvGauge = rootView.findViewById(R.id.tv_gauge);
        privateOpen = rootView.findViewById(R.id.private_open);
        singOpen = rootView.findViewById(R.id.sing_open);
        recordLayout = rootView.findViewById(R.id.linner_home_record);
        tvDetailedData = rootView.findViewById(R.id.home_detailed_data);
        patientLayout.setOnClickListener(this);
        privateKtOpen = rootView.findViewById(R.id.privatekt_open);
        singKtOpen = rootView.findViewById(R.id.singkt_open);
        reportLayout = rootView.findViewById(R.id.ll_baogao);
        reportLayout.setOnClickListener(this);
        tvDetailedData.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        singleInterrogationLayout.setOnClickListener(this);
        privateDoctorLayout.setOnClickListener(this);
        inquisitionLayout.setOnClickListener(this);
        scaleCheckingLayout.setOnClickListener(this);
        // initTipSwitcher configures notifySwitcher and queues the first tip, so it has to come
        // after that view is looked up.
        initTipSwitcher();
        UserCache cache = UserCache.getInstance(getActivity());
        UserEntity userEntity = cache.getUser();
        // With no cached user, the header keeps its layout defaults and no home data is requested.
        if (userEntity != null) {
            String image = userEntity.image;
            //优先使用image,为空时使用headimgurl
            if (StringUtils.isEmpty(image)) {
                if (!StringUtils.isEmpty(userEntity.headimgurl)) {
                    ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader()
                            .loadImage(getActivity(), ImageConfigImpl.builder().url(userEntity.headimgurl).imageView(headPortrait).aZ(R.drawable.hander).R(true).build());


                }
            } else {
                ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader()
                        .loadImage(getActivity(), ImageConfigImpl.builder().url(image).imageView(headPortrait).aZ(R.drawable.hander).R(true).build());

            }

            // The display name is aptitude_name, falling back to nickname when that is empty.
            if (StringUtils.isEmpty(userEntity.aptitude_name)) {
                tvName.setText(userEntity.nickname);
            } else {
                tvName.setText(userEntity.aptitude_name);
            }

            mPresenter.getHomeData(userEntity.unitid);
        }


        // The lambda routes to onAuthClick, which opens AuthenticationActivity. The dialog is only
        // shown later, from handleTypeResult.
        authDialog = new CircleDialog.Builder()
                .ec("提示")
                .ed("您还没有通过认证，认证后可使用此功能")
                .a("去认证", view -> onAuthClick(view))
                .b("暂不认证", null)
                .aH(false);

        sessionPanel = rootView.findViewById(R.id.session_panel);
        sessionPanel.init(null);

        // Registering this fragment means taps in the session panel arrive in onSessionClick.
        sessionPanel.setSessionClick(this);


    }

    private void onAuthClick(View view) {
        jumpToAuthentication();
    }

    private void jumpToAuthentication() {
        ArmsUtils.startActivity(AuthenticationActivity.class);
    }

    private void initTipSwitcher() {
        // The factory creates the views that the switcher alternates between: small single-line
        // text in the chat-time color.
        notifySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setTextSize(11);
                tv.setSingleLine();
                tv.setTextColor(getResources().getColor(R.color.bg_chat_time));
                return tv;
            }
        });
        notifySwitcher.setInAnimation(getContext(), R.anim.slide_in_bottom);
        notifySwitcher.setOutAnimation(getContext(), R.anim.slide_out_top);
        // The rotation cycles over exactly these two entries, and the modulo in the Handler keeps
        // the index inside them.
        tips = new String[]{"添加患者有两种方式:1.患者扫码做量表自动加入", "2.患者扫医生二维码加入"};
        // obtainMessage(1) sets what to 1, which is then overwritten with tipIndex. sendMessage
        // has no delay, so the first tip appears as soon as the queue handles it.
        Message message = mHandler.obtainMessage(1);
        message.what = tipIndex;
        mHandler.sendMessage(message);
    }

    @Override
    public void onDestroyView() {
        // Removing every pending message (the null token matches all of them) stops the
        // self-rescheduling chain. Without this, the Handler would keep writing to the switcher of
        // a destroyed view.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(getActivity());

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

    @Subscriber
    public void onEventMainThread(Event event) {
        // Only event code 3 is acted on. It re-reads the cached user and repeats the header
        // refresh and home-data request from initData, so later cache changes reach this screen.
        // Other codes are ignored.
        if (event.getCode() == 3) {
            UserCache cache = UserCache.getInstance(getActivity());
            UserEntity userEntity = cache.getUser();
            if (userEntity == null) {
                return;
            }
            String image = userEntity.image;
            //优先使用image,为空时使用headimgurl
            if (StringUtils.isEmpty(image)) {
                if (!StringUtils.isEmpty(userEntity.headimgurl)) {
                    ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader()
                            .loadImage(getActivity(), ImageConfigImpl.builder().url(userEntity.headimgurl).imageView(headPortrait).R(true).build());
                }
            } else {
                ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader()
                        .loadImage(getActivity(), ImageConfigImpl.builder().url(image).imageView(headPortrait).R(true).build());
            }

            if (StringUtils.isEmpty(userEntity.aptitude_name)) {
                tvName.setText(userEntity.nickname);
            } else {
                tvName.setText(userEntity.aptitude_name);
            }

            // Reloading the home data also re-runs the status handling in showHomeData.
            mPresenter.getHomeData(userEntity.unitid);
        }

    }

    @Override
    public void onClick(View v) {
        // Most entries open an activity directly. The single and private entries go through a
        // status check instead, and the reply in handleTypeResult decides whether the target
        // screen opens.
        switch (v.getId()) {
            case R.id.rl_zxingcode:
                ArmsUtils.startActivity(QRcodeActivity.class);
                break;
            case R.id.my_inquisition:
                ArmsUtils.startActivity(HomeInquisitionActivity.class);
                break;
            case R.id.linner_home_record:
                ArmsUtils.startActivity(RecordActivity.class);
                break;
            case R.id.home_patient:
                ArmsUtils.startActivity(ContactActivity.class);
                break;
            case R.id.my_single_interrogation:
                UserEntity singleEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
                // With no cached user, the tap is ignored.
                if (singleEntity == null) {
                    break;
                }
                // The trailing 1 here (and 2 below) comes back as handleTypeResult's type
                // parameter and selects which activity opens after a successful check.
                mPresenter.getType(singleEntity.unitid, singleEntity.unionid, 1);
                break;
            case R.id.my_prvivate_doctor:
                UserEntity privateEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
                if (privateEntity == null) {
                    break;
                }
                mPresenter.getType(privateEntity.unitid, privateEntity.unionid, 2);
                break;
            case R.id.home_detailed_data:
                // This text is the label that showHomeData and handleTypeResult set for status 1,
                // so only that status opens the details screen. Any other label triggers a status
                // check with type 0, which can open the review screen but neither interrogation
                // activity.
                if (tvDetailedData.getText().toString().equals("给患者看到的信息")) {
                    ArmsUtils.startActivity(DoctordetailsActivity.class);
                } else {
                    UserEntity userEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
                    mPresenter.getType(userEntity.unitid, userEntity.unionid, 0);
                }
                break;
            case R.id.ll_baogao:
                ArmsUtils.startActivity(getActivity(), MeReportActivity.class);
                break;
            case R.id.my_scale_checking:
                ArmsUtils.startActivity(DGaugeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showHomeData(HomeEntity homeEntity) {
        if (homeEntity == null) {
            return;
        }
        if (homeEntity.data == null) return;

        // Concatenating with "" turns the counts into text before setText.
        tvDays.setText(homeEntity.data.days + "");
        tvInquiry.setText(homeEntity.data.inquiry + "");
        tvGauge.setText(homeEntity.data.gauge + "");
        type = homeEntity.data.type;

        // Status 1 hides both pending badges and refreshes the name and avatar. Statuses 0 and 2
        // set different labels and badge drawables on both entries. Any other value leaves those
        // views unchanged.
        if (homeEntity.data.type == 1) {
            singOpen.setVisibility(View.GONE);
            privateOpen.setVisibility(View.GONE);
            tvDetailedData.setText("给患者看到的信息");
            UserEntity userEntity = UserCache.getInstance(getActivity()).getUser();
            // The name follows the same aptitude_name-then-nickname rule as initData.
            if (!StringUtils.isEmpty(userEntity.aptitude_name)) {
                tvName.setText(userEntity.aptitude_name);
            } else {
                tvName.setText(userEntity.nickname);
            }

            if (!StringUtils.isEmpty(userEntity.image)) {
                ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader()
                        .loadImage(getActivity(), ImageConfigImpl.builder().url(userEntity.image).imageView(headPortrait).R(true).build());
            } else {
                ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader()
                        .loadImage(getActivity(), ImageConfigImpl.builder().url(userEntity.headimgurl).imageView(headPortrait).R(true).build());

            }
        } else if (homeEntity.data.type == 0) {
            tvDetailedData.setText("审核中");
            singOpen.setImageResource(R.drawable.shenhe);
            privateOpen.setImageResource(R.drawable.shenhe);
        } else if (homeEntity.data.type == 2) {
            tvDetailedData.setText("待认证");
            singOpen.setImageResource(R.drawable.dairenz);
            privateOpen.setImageResource(R.drawable.dairenz);
        }
    }

    @Override
    public void handleTypeResult(TypeEntity response, int type) {
        // Code 1 carries a status in data.type and returns early when data is null. Code 2 shows
        // authDialog, and any other code does nothing.
        if (response.code == 1) {
            if (response.data == null) return;
            // Statuses 0 and 2 both open ToexamineActivity and badge both entries. They differ
            // only in which drawable is used.
            if (response.data.type == 0) {
                singOpen.setImageResource(R.drawable.shenhe);
                privateOpen.setImageResource(R.drawable.shenhe);
                tvDetailedData.setText("待认证");
                ArmsUtils.startActivity(ToexamineActivity.class);
            } else if (response.data.type == 1) {
                // For status 1 the pending badges are hidden, and each opened badge is shown only
                // when its value is non-zero. For example, single 0 hides singKtOpen, while single
                // 1 shows it with opened1.
                singOpen.setVisibility(View.GONE);
                privateOpen.setVisibility(View.GONE);
                if (response.data.single == 0) {
                    singKtOpen.setVisibility(View.GONE);
                } else {
                    singKtOpen.setVisibility(View.VISIBLE);
                    singKtOpen.setImageResource(R.mipmap.opened1);
                }

                if (response.data.privateX == 0) {
                    privateKtOpen.setVisibility(View.GONE);
                } else {
                    privateKtOpen.setVisibility(View.VISIBLE);
                    privateKtOpen.setImageResource(R.mipmap.opened1);
                }

                UserEntity userEntity1 = UserCache.getInstance(HealApplication.getInstance()).getUser();
                // Setting this label makes the next tap on tvDetailedData open
                // DoctordetailsActivity instead of checking status.
                tvDetailedData.setText("给患者看到的信息");
                tvName.setText(userEntity1.aptitude_name + "");
                if (!StringUtils.isEmpty(userEntity1.image)) {
                    ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader()
                            .loadImage(getActivity(), ImageConfigImpl.builder().url(userEntity1.image).imageView(headPortrait).R(true).build());
                }
                // type is the request parameter: 1 comes from the single-interrogation tap, 2 from
                // the private-doctor tap, and 0 opens nothing. Both launches use request code 2,
                // which is what onActivityResult matches.
                if (type == 1) {
                    Intent intent = new Intent(getActivity(), SingleinterrogationActivity.class);
                    intent.putExtra("single", response.data.single);
                    startActivityForResult(intent, 2);
                } else if (type == 2) {
                    Intent intent = new Intent(getActivity(), PrvivatedoctorActivity.class);
                    intent.putExtra("privateX", response.data.privateX);
                    startActivityForResult(intent, 2);
                }
            } else if (response.data.type == 2) {
                tvDetailedData.setText("待认证");
                ArmsUtils.startActivity(ToexamineActivity.class);
                singOpen.setImageResource(R.drawable.dairenz);
                privateOpen.setImageResource(R.drawable.dairenz);
            }
        } else if (response.code == 2) {
            //未认证
            authDialog.show(getFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 2 with result 2 triggers a refresh. getType with type 0 updates the badges
        // and label without reopening either interrogation activity. super is still called for
        // every result.
        if (resultCode == 2 && requestCode == 2) {
            UserEntity userEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
            mPresenter.getType(userEntity.unitid, userEntity.unionid, 0);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSessionClick(SessionInfo info) {

        // The peer is stored in the static AppConfig.currentPeer before ChatActivity.start, so any
        // code reading that field sees the conversation being opened.
        AppConfig.currentPeer = info.getPeer();
        ChatActivity.start(getActivity(), info.getPeer(), info.getTitle(), info.isGroup());

    }
}
