/*
 * Shows the signed-in user's profile page: an avatar, a name, a work unit and five figures fetched
 * through the presenter. Taps open other screens, show a tips popup, place a phone call or start a
 * withdrawal. initData registers with the default EventBus and calls initViews, which binds the
 * views, sends their clicks to onClick and calls push to fill the page and request the figures
 * with type 1. The presenter answers through showSelfInfo, which caches each formatted figure in
 * preferences and shows it or a mask, depending on the shared boolean key "is". A type 0 answer
 * can lead on to applyWithdraw, whose outcome reaches showWithdrawResult.
 */
package com.selvovel.healthlittle.mvp.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.ComponentBuilder;
import com.selvovel.healthlittle.dialog.OutMoneyDialog;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.MyContract;
import com.selvovel.healthlittle.mvp.model.entity.BaseEntity;
import com.selvovel.healthlittle.mvp.model.entity.SelfEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.event.Event;
import com.selvovel.healthlittle.mvp.presenter.MyPresenter;
import com.selvovel.healthlittle.mvp.ui.activity.CommonproblemActivity;
import com.selvovel.healthlittle.mvp.ui.activity.IncomedetailsActivity;
import com.selvovel.healthlittle.mvp.ui.activity.InvitefriendsActivity;
import com.selvovel.healthlittle.mvp.ui.activity.QRcodeActivity;
import com.selvovel.healthlittle.mvp.ui.activity.SetupActivity;
import com.selvovel.healthlittle.util.DataFormatter;
import com.selvovel.healthlittle.util.PreferenceHelper;
import com.selvovel.healthlittle.util.StringUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我
 */
public class MyFragment extends BaseFragment<MyPresenter> implements View.OnClickListener, MyContract.MyView {

    /**
     * Set by initView; initViews finds every other view through it, so initView must run before
     * initData.
     */
    private View rootView;
    private ImageView headImage;
    private TextView nameText;
    private AutoRelativeLayout inviteLayout;//邀请好友
    private AutoRelativeLayout problemLayout;//常见问题
    private AutoRelativeLayout incomeLayout;//收益明细
    private AutoRelativeLayout setupLayout;
    private AutoRelativeLayout qrLayout;
    private TextView inquiryText;
    private TextView gaugeText;
    private TextView waitText;
    private TextView moneyText;
    private TextView withdrawText;
    private ImageView eyeImage;
    private RelativeLayout showToggleLayout;
    private LinearLayout outMoneyLayout;
    private RelativeLayout telLayout;
    private TextView workUnitText;
    private TextView outMoneyText;
    private AutoRelativeLayout incomeCardLayout;
    private AutoRelativeLayout scaleLayout;
    private AutoRelativeLayout unmoneyLayout;
    private AutoRelativeLayout tipsLayout;
    private FragmentActivity activity;
    /**
     * Created in initViews, handed to the presenter through getRxPermissions and set to null in
     * onDestroy.
     */
    RxPermissions rxPermissions;

    /**
     * Builds the dependency component with this fragment as the view and injects it, which is how
     * mPresenter is set before initData uses it.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ComponentBuilder.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        return rootView;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // Registration lets onEventMainThread receive Event posts from elsewhere in the app.
        EventBus.getDefault().register(this);
        // Must run after registration and after injection, because push inside it reads the cached
        // user and calls mPresenter.
        initViews();
    }

    private void initViews() {
        headImage = (ImageView) rootView.findViewById(R.id.iv_user_head);
        nameText = (TextView) rootView.findViewById(R.id.tv_name);
        inviteLayout = (AutoRelativeLayout) rootView.findViewById(R.id.my_yq_friends);
        problemLayout = (AutoRelativeLayout) rootView.findViewById(R.id.my_cjwenti);
        incomeLayout = (AutoRelativeLayout) rootView.findViewById(R.id.my_shouyi);
        setupLayout = (AutoRelativeLayout) rootView.findViewById(R.id.my_setup);
        inquiryText = (TextView) rootView.findViewById(R.id.my_tv_interrogation);
        gaugeText = (TextView) rootView.findViewById(R.id.my_tv_gauge);
        waitText = (TextView) rootView.findViewById(R.id.my_tv_stay);
        moneyText = (TextView) rootView.findViewById(R.id.my_tv_yes);
        withdrawText = (TextView) rootView.findViewById(R.id.my_tv_no);
        eyeImage = (ImageView) rootView.findViewById(R.id.my_im_see);
        showToggleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_show_is);
        outMoneyLayout = (LinearLayout) rootView.findViewById(R.id.ll_out_money);
        telLayout = (RelativeLayout) rootView.findViewById(R.id.rl_tel);
        workUnitText = (TextView) rootView.findViewById(R.id.tv_work_unit);
        outMoneyText = (TextView) rootView.findViewById(R.id.tv_out_money);
        qrLayout = (AutoRelativeLayout) rootView.findViewById(R.id.my_zxing);
        incomeCardLayout = (AutoRelativeLayout) rootView.findViewById(R.id.ll_income);
        scaleLayout = (AutoRelativeLayout) rootView.findViewById(R.id.ll_scale);
        unmoneyLayout = (AutoRelativeLayout) rootView.findViewById(R.id.ll_unmoney);
        tipsLayout = (AutoRelativeLayout) rootView.findViewById(R.id.rl_tips);

        //事件监听
        incomeCardLayout.setOnClickListener(this);
        scaleLayout.setOnClickListener(this);
        unmoneyLayout.setOnClickListener(this);
        tipsLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        setupLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        problemLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        showToggleLayout.setOnClickListener(this);
        outMoneyLayout.setOnClickListener(this);
        waitText.setOnClickListener(this);
        qrLayout.setOnClickListener(this);

        // Built before push runs, so any presenter work that asks for getRxPermissions finds an
        // instance.
        rxPermissions = new RxPermissions(getActivity());
        // Fills the page from the cached user and requests the figures with type 1, so the answer
        // only updates the display and never starts a withdrawal.
        push();
    }

    @Override
    public void showLoading() {
        // Shown and hidden by the presenter around its requests.
        LoadingDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before a snackbar is attempted.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View v) {
        // Every listener set in initViews routes here by view id. Four ids (ll_income, ll_scale,
        // my_shouyi, my_tv_stay) open the same income details screen. An id with no case falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.my_zxing:
                //二维码
                ArmsUtils.startActivity(QRcodeActivity.class);
                break;
            case R.id.ll_income:
                //收益卡
                ArmsUtils.startActivity(IncomedetailsActivity.class);
                break;
            case R.id.ll_scale:
                ArmsUtils.startActivity(IncomedetailsActivity.class);
                break;
            case R.id.my_shouyi:
                //收益明细
                ArmsUtils.startActivity(IncomedetailsActivity.class);
                break;
            case R.id.rl_tips:
                //提示
                showTipsPopup();
                break;
            case R.id.my_setup:
                //设置
                ArmsUtils.startActivity(SetupActivity.class);
                break;
            case R.id.my_yq_friends:
                //邀请好友
                ArmsUtils.startActivity(InvitefriendsActivity.class);
                break;
            case R.id.my_cjwenti:
                //常见问题
                ArmsUtils.startActivity(CommonproblemActivity.class);
                break;
            case R.id.rl_tel:
                //打电话
                callPhone();
                break;
            case R.id.rl_show_is:
                //显示或隐藏金额
                if (PreferenceHelper.getInstance(HealApplication.getInstance()).getBoolean("is", true)) {
                    eyeImage.setImageResource(R.mipmap.my_nosee);
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putBoolean("is", false);
                    inquiryText.setText("******");
                    gaugeText.setText("******");
                    waitText.setText("******");
                    moneyText.setText("******");
                    withdrawText.setText("******");
                } else {
                    eyeImage.setImageResource(R.mipmap.my_see);
                    // When hidden, this branch stores true and restores the five strings last
                    // cached by showSelfInfo, so no network request is needed to reveal them.
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putBoolean("is", true);
                    String inquiry = PreferenceHelper.getInstance(HealApplication.getInstance()).getString("inquiry");
                    String gauge = PreferenceHelper.getInstance(HealApplication.getInstance()).getString("gauge");
                    String wait = PreferenceHelper.getInstance(HealApplication.getInstance()).getString("wait");
                    String money = PreferenceHelper.getInstance(HealApplication.getInstance()).getString("money");
                    String withdraw = PreferenceHelper.getInstance(HealApplication.getInstance()).getString("withdraw");
                    inquiryText.setText(inquiry);
                    gaugeText.setText(gauge);
                    waitText.setText(wait);
                    moneyText.setText(money);
                    withdrawText.setText(withdraw);
                }
                break;
            case R.id.my_tv_stay:
                //收益明细
                ArmsUtils.startActivity(IncomedetailsActivity.class);
                break;
            case R.id.ll_out_money:
                //申请提现
                UserEntity userEntity = UserCache.get(HealApplication.getInstance()).getUser();
                if (userEntity != null) {
                    mPresenter.requestSelfInfo(userEntity.unionid, 0);
                }
                break;
            default:
                break;
        }
    }

    private void callPhone() {
        List<String> permissions = new ArrayList<>();
        // Without CALL_PHONE, the permission is requested with request code 2 and the answer
        // arrives in onRequestPermissionsResult. If the permission is already granted, the
        // presenter places the call at once.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//拨打电话
            permissions.add(Manifest.permission.CALL_PHONE);
            if (permissions.size() != 0) {
                requestPermissions(
                        permissions.toArray(new String[0]),
                        2);
            }
        } else {
            mPresenter.callPhone(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled. An empty grantResults array, as when the request is
        // cancelled, produces no call and no message. With one result the call is placed only if
        // it was granted; otherwise a toast says the call cannot be made. With two results, both
        // must be granted.
        if (requestCode == 2) {
            if (grantResults.length != 0) {
                if (grantResults.length == 1) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        mPresenter.callPhone(getActivity());
                    } else {
                        ArmsUtils.makeText(getActivity(), "没有允许需要的权限，无法拔打电话");
                    }
                } else if (grantResults.length == 2) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        mPresenter.callPhone(getActivity());
                    } else {
                        ArmsUtils.makeText(getActivity(), "没有允许需要的权限，无法拔打电话");
                    }
                }
            }
        }
    }

    /**
     * 显示提示内容
     */
    private void showTipsPopup() {
        // Inflated with no parent, so the popup's size comes from the explicit setHeight and
        // setWidth calls below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tanhao_popwindow, null);
        // This constructor gives the popup a width and height of zero, which is why both sizes are
        // set to MATCH_PARENT before it is shown.
        final PopupWindow popupWindow = new PopupWindow(view);

        // Tapping the tanhao_linear view closes the popup; popupWindow is final so that the
        // anonymous listener can reach it.
        view.findViewById(R.id.tanhao_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Also lets a touch outside the popup's content close it.
        popupWindow.setOutsideTouchable(true);

        // incomeCardLayout only supplies a window to attach to; CENTER with zero offsets places
        // the full-screen popup in the middle of that window.
        popupWindow.showAtLocation(incomeCardLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Only an event with code 3 reloads the page through push; every other code is ignored.
     */
    @Subscriber()
    public void onEventMainThread(Event event) {
        if (event.getCode() == 3) {
            push();
        }
    }

    public void push() {
        // When figures are hidden, the five fields are masked at once. When visible, only the
        // open-eye icon is set here, and the numbers appear when showSelfInfo answers the request
        // below.
        if (!PreferenceHelper.getInstance(HealApplication.getInstance()).getBoolean("is", true)) {
            inquiryText.setText("******");
            gaugeText.setText("******");
            waitText.setText("******");
            moneyText.setText("******");
            withdrawText.setText("******");
            eyeImage.setImageResource(R.mipmap.my_nosee);
        } else {
            eyeImage.setImageResource(R.mipmap.my_see);
        }
        UserEntity userEntity = UserCache.get(HealApplication.getInstance()).getUser();
        if (userEntity != null) {
            // The image field is preferred for the avatar, with headimgurl as the fallback. If
            // both are empty, headImage keeps whatever it already shows.
            if (StringUtils.isEmpty(userEntity.image)) {
                if (!StringUtils.isEmpty(userEntity.headimgurl)) {
                    ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader().loadImage(getActivity(), ImageConfigImpl.builder().url(userEntity.headimgurl).imageView(headImage).R(true).build());
                }
            } else {
                ArmsUtils.obtainAppComponentFromContext(getActivity()).imageLoader().loadImage(getActivity(), ImageConfigImpl.builder().url(userEntity.image).imageView(headImage).R(true).build());
            }
            // aptitude_name is preferred over nickname for the displayed name.
            if (StringUtils.isEmpty(userEntity.aptitude_name)) {
                nameText.setText(userEntity.nickname);
            } else {
                nameText.setText(userEntity.aptitude_name);
            }
            // The work unit is written only when non-empty, so an empty value leaves the previous
            // text in place.
            if (!StringUtils.isEmpty(userEntity.work_unit)) {
                workUnitText.setText(userEntity.work_unit);
            }
            // Type 1 marks this as a display-only refresh; showSelfInfo skips its withdrawal
            // branch for it.
            mPresenter.requestSelfInfo(userEntity.unionid, 1);
        }
    }


    @Override
    public void showSelfInfo(SelfEntity t, int type) {
        // A null answer is ignored. Each of the five figures is formatted by DataFormatter. A
        // non-empty result is cached under its own preference key and shown; an empty one shows a
        // data error toast instead, so up to five toasts can appear for one answer.
        if (t != null) {
            if (PreferenceHelper.getInstance(HealApplication.getInstance()).getBoolean("is", true)) {
                String inquiryString = DataFormatter.format(t.data.inquiry);
                if (!StringUtils.isEmpty(inquiryString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("inquiry", inquiryString);
                    inquiryText.setText(inquiryString);
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String gaugeString = DataFormatter.format(t.data.gauge);
                if (!StringUtils.isEmpty(gaugeString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("gauge", gaugeString);
                    gaugeText.setText(gaugeString);
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String waitString = DataFormatter.format(t.data.wait);
                if (!StringUtils.isEmpty(waitString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("wait", waitString);
                    waitText.setText(waitString);
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String moneyString = DataFormatter.format(t.data.money);
                if (!StringUtils.isEmpty(moneyString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("money", moneyString);
                    moneyText.setText(moneyString);
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String withdrawString = DataFormatter.format(t.data.withdraw);
                if (!StringUtils.isEmpty(withdrawString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("withdraw", withdrawString);
                    withdrawText.setText(withdrawString);
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
            } else {
                String inquiryString = DataFormatter.format(t.data.inquiry);
                if (!StringUtils.isEmpty(inquiryString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("inquiry", inquiryString);
                    inquiryText.setText("******");
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String gaugeString = DataFormatter.format(t.data.gauge);
                if (!StringUtils.isEmpty(gaugeString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("gauge", gaugeString);
                    gaugeText.setText("******");
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String waitString = DataFormatter.format(t.data.wait);
                if (!StringUtils.isEmpty(waitString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("wait", waitString);
                    waitText.setText("******");
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String moneyString = DataFormatter.format(t.data.money);
                if (!StringUtils.isEmpty(moneyString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("money", moneyString);
                    moneyText.setText("******");
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
                String withdrawString = DataFormatter.format(t.data.withdraw);
                if (!StringUtils.isEmpty(withdrawString)) {
                    PreferenceHelper.getInstance(HealApplication.getInstance()).putString("withdraw", withdrawString);
                    withdrawText.setText("******");
                } else {
                    ArmsUtils.makeText(getActivity(), "数据错误");
                }
            }
            // Only a type 0 answer, from the withdrawal tap, reaches this check. money must be
            // strictly greater than 1: a value of exactly 1 gets the dialog saying withdrawal
            // needs more than 1, while 1.5 passes. num equal to 0 gets the dialog saying today's
            // withdrawal limit is reached. Otherwise the full money value is submitted.
            if (type == 0) {
                if (t.data.money > 1){
                    if (t.data.num == 0) {
                        new CircleDialog.Builder()
                                .ec("提示")
                                .ed("今天提现次数已达上限")
                                .a("确定", (View.OnClickListener) null)
                                .aH(false)
                                .b(getFragmentManager());
                    }else {
                        // The user is read from the cache again, and its unitid is sent with the
                        // amount turned into text by string concatenation.
                        UserEntity userEntity = UserCache.get(getActivity()).getUser();
                        mPresenter.applyWithdraw(userEntity.unitid, ""+t.data.money);
                    }
                } else {
                    new CircleDialog.Builder()
                            .ec("提示")
                            .ed("提现金额大于1时才可以进行提现")
                            .a("确定", (View.OnClickListener) null)
                            .aH(false)
                            .b(getFragmentManager());
                }
            }
        }
    }

    @Override
    public void showWithdrawResult(BaseEntity t) {
        // Outcome codes map to messages. Code 0 asks the user to resubmit because no payer was
        // found, 1 reports an insufficient wallet balance, and 4 reports a failure pending backend
        // review. Codes 2 and 3 both show OutMoneyDialog under the tag "out" and refetch with type
        // 1, so the figures update without triggering another withdrawal. Any other code does
        // nothing.
        if (t.code == 0) {
            ArmsUtils.makeText(getActivity(), "未找到付款人,请从新提交");
        } else if (t.code == 1) {
            ArmsUtils.makeText(getActivity(), "钱包余额不足");
        } else if (t.code == 2) {
            new OutMoneyDialog().show(getFragmentManager(), "out");
            UserEntity userEntity = UserCache.get(getActivity()).getUser();
            mPresenter.requestSelfInfo(userEntity.unionid, 1);
        } else if (t.code == 3) {
            new OutMoneyDialog().show(getFragmentManager(), "out");
            UserEntity userEntity = UserCache.get(getActivity()).getUser();
            mPresenter.requestSelfInfo(userEntity.unionid, 1);
        } else if (t.code == 4) {
            ArmsUtils.makeText(getActivity(), "提现失败,等待后台审核原因");
        }
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when the application's main-thread handler exists and is bound to the main
        // looper. The null argument clears every pending callback and message on that shared
        // handler, not just those this fragment posted.
        if (HealApplication.getMainThreadHandler() != null && HealApplication.getMainThreadHandler()
                .getLooper() == Looper.getMainLooper()) {
            HealApplication.getMainThreadHandler().removeCallbacksAndMessages(null);
        }
        // Releases the RxPermissions instance tied to the hosting activity.
        this.rxPermissions = null;
    }
}
