/*
 * Runs the app's main screen: a four-tab bottom bar that swaps fragments in content_layout, plus
 * the start of the user's session. initData binds the views into static fields and attaches the
 * home fragment. It then opens LoginActivity when no user is cached, or asks the presenter for
 * user info. The presenter answers through onUserLoaded or onUserSigLoaded, which save the data
 * and call loginIM. loginIM logs into Tencent IM and, on success, pushes nickname and avatar to
 * the IM profile. EventBus events with codes 0, 2 and 4 switch to the contact tab or reload user
 * info.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.data.cache.UserCache;
import com.selvovel.healthlittle.di.component.MainActivityComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.utils.PreferenceHelper;
import com.selvovel.healthlittle.utils.StringUtils;
import com.selvovel.healthlittle.mvp.contract.MainContract;
import com.selvovel.healthlittle.mvp.model.entity.User;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserSigEntity;
import com.selvovel.healthlittle.mvp.model.event.Event;
import com.selvovel.healthlittle.mvp.presenter.MainPresenter;
import com.selvovel.healthlittle.mvp.ui.fragment.ContactFragment;
import com.selvovel.healthlittle.mvp.ui.fragment.HomeFragment;
import com.selvovel.healthlittle.mvp.ui.fragment.MyFragment;
import com.selvovel.healthlittle.mvp.ui.fragment.SessionFragment;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import timber.log.Timber;

public class MainActivity extends BaseActivity<MainPresenter>  implements View.OnClickListener,MainContract.MainView {
    /**
     * Shared by every switchFragment call, which hides this fragment before showing the next. It
     * must be non-null before the first switch; initData sets it to homeFragment when it adds that
     * fragment.
     */
    public static Fragment currentFragment;
    public static HomeFragment homeFragment;
    public static ContactFragment contactFragment;
    public static SessionFragment sessionFragment;
    public static MyFragment myFragment;

    /**
     * Tabs, labels and icons are static and rebound by every initData call. They always refer to
     * the views of the most recently initialised instance, which onClick and onEventMainThread
     * restyle.
     */
    public static RelativeLayout homeTab;
    public static RelativeLayout contactTab;
    public static RelativeLayout sessionTab;
    public static RelativeLayout myTab;

    public static TextView homeLabel;
    public static TextView contactLabel;
    public static TextView sessionLabel;
    public static TextView myLabel;

    public static ImageView homeIcon;
    public static ImageView contactIcon;
    public static ImageView sessionIcon;
    public static ImageView myIcon;

    public static TextView titleView;
    private TextView rightButton;

    /**
     * Set only by event code 2. onUserLoaded posts Event(3) once and clears it, so only a load
     * started by that event is reported on the bus.
     */
    private boolean loginPending = false;
    /**
     * Set in initData and read by the static startLoginActivity, which does nothing while it is
     * null.
     */
    private static MainActivity instance;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MainActivityComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Registration lets the @Subscriber method onEventMainThread receive Event objects posted
        // anywhere in the app.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
        titleView=findViewById(R.id.tv_title);
        rightButton=findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);
        homeTab=findViewById(R.id.rl_home);
        contactTab=findViewById(R.id.rl_contact);
        sessionTab=findViewById(R.id.rl_session);
        myTab=findViewById(R.id.rl_my);
        homeLabel=findViewById(R.id.tv_home);
        contactLabel=findViewById(R.id.tv_contact);
        sessionLabel=findViewById(R.id.tv_session);
        myLabel=findViewById(R.id.tv_my);
        homeIcon=findViewById(R.id.iv_home);
        contactIcon=findViewById(R.id.iv_contact);
        sessionIcon=findViewById(R.id.iv_session);
        myIcon=findViewById(R.id.iv_my);

        homeTab.setOnClickListener(this);
        contactTab.setOnClickListener(this);
        sessionTab.setOnClickListener(this);
        myTab.setOnClickListener(this);
        instance=this;
        // The fragment is kept in a static field and added only if it is not already attached.
        // After a recreation the restored fragments are removed first, so re-running initData
        // never puts a second home fragment into content_layout.
        if (savedInstanceState!=null){
            FragmentTransaction restored=getSupportFragmentManager().beginTransaction();
            for (Fragment f:getSupportFragmentManager().getFragments()){
                if (f!=null){
                    restored.remove(f);
                }
            }
            restored.commitNow();
            homeFragment=null;
            contactFragment=null;
            sessionFragment=null;
            myFragment=null;
        }
        if (homeFragment==null){
            homeFragment=new HomeFragment();
        }
        if (!homeFragment.isAdded()){
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout,homeFragment).commit();
            // currentFragment changes only when the add runs. If homeFragment was already
            // attached, the previous current fragment stays as it was.
            currentFragment=homeFragment;
        }
        // With no cached user the login screen opens and no request is made. Otherwise the result
        // of getUserInfo comes back in onUserLoaded, which continues with the IM login.
        UserEntity userEntity= UserCache.getInstance(HealApplication.getInstance()).getUser();
        if (userEntity==null){
            ArmsUtils.startActivity(LoginActivity.class);
        }else {
            mPresenter.getUserInfo("",userEntity.unionid);
        }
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


    /**
     * Returns at once when the target is already shown. Otherwise it hides the current fragment,
     * adds the target on first use or shows it if it was added before, commits, and records the
     * target as current. For example, going home to contact the first time adds ContactFragment;
     * the next time it only shows it. Each call commits the transaction it is given, so callers
     * pass a fresh one.
     */
    public static void switchFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {

        if (currentFragment == fragment) {
            return;
        }
        if (!fragment.isAdded()) {
            fragmentTransaction.hide(currentFragment).
                    add(R.id.content_layout, fragment).commit();
        } else {
            fragmentTransaction.hide(currentFragment).show(fragment).commit();
        }
        currentFragment = fragment;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Persistent state is intentionally not saved.
    }

    /**
     * Static entry point that opens LoginActivity from the last initialised instance. The
     * autoLogin value is passed as the "auto_login" extra.
     */
    public static void startLoginActivity(boolean autoLogin) {
        if(instance != null) {
            Intent intent = new Intent(instance, LoginActivity.class);
            intent.putExtra("auto_login", autoLogin);
            instance.startActivity(intent);
        }
    }

    @Subscriber
    public void onEventMainThread(Event event) {
        if (event.getCode() == 0) {
            homeLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
            contactLabel.setTextColor(getResources().getColor(R.color.font_menu_hide));
            sessionLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
            myLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
            titleView.setText("随访");
            homeIcon.setImageResource(R.mipmap.home_hide);
            contactIcon.setImageResource(R.mipmap.txl);
            sessionIcon.setImageResource(R.mipmap.xx_hide);
            myIcon.setImageResource(R.mipmap.wd_hide);
            if (contactFragment==null){
                contactFragment=new ContactFragment();
            }
            switchFragment((getSupportFragmentManager().beginTransaction()),contactFragment);
        } else  if(event.getCode() == 2) {
            // The flag is set before the request, so the matching onUserLoaded posts Event(3). If
            // no user is cached, the flag stays set until some later onUserLoaded.
            loginPending = true;
            UserEntity userEntity= UserCache.getInstance(HealApplication.getInstance()).getUser();
            if (userEntity==null){
                ArmsUtils.startActivity(LoginActivity.class);
            }else {
                mPresenter.getUserInfo("",userEntity.unionid);
            }
        } else if(event.getCode() == 4) {
            UserEntity userEntity= UserCache.getInstance(HealApplication.getInstance()).getUser();
            if (userEntity==null){
                ArmsUtils.startActivity(LoginActivity.class);
            }else {
                mPresenter.getUserInfo("",userEntity.unionid);
            }
        }
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_home:
                rightButton.setVisibility(View.GONE);
                homeLabel.setTextColor(getResources().getColor(R.color.font_menu_hide));
                contactLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                sessionLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                myLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                titleView.setText("安心医护");
                homeIcon.setImageResource(R.mipmap.home);
                contactIcon.setImageResource(R.mipmap.txl_hide);
                sessionIcon.setImageResource(R.mipmap.xx_hide);
                myIcon.setImageResource(R.mipmap.wd_hide);
                if (homeFragment==null){
                    homeFragment=new HomeFragment();
                }
                switchFragment((getSupportFragmentManager().beginTransaction()),homeFragment);
                break;
            case R.id.rl_contact:
                rightButton.setVisibility(View.VISIBLE);
                homeLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                contactLabel.setTextColor(getResources().getColor(R.color.font_menu_hide));
                sessionLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                myLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                titleView.setText("随访");
                homeIcon.setImageResource(R.mipmap.home_hide);
                contactIcon.setImageResource(R.mipmap.txl);
                sessionIcon.setImageResource(R.mipmap.xx_hide);
                myIcon.setImageResource(R.mipmap.wd_hide);
                if (contactFragment==null){
                    contactFragment=new ContactFragment();
                }
                switchFragment((getSupportFragmentManager().beginTransaction()),contactFragment);
                break;
            case R.id.rl_session:
                rightButton.setVisibility(View.GONE);
                homeLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                contactLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                sessionLabel.setTextColor(getResources().getColor(R.color.font_menu_hide));
                myLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                titleView.setText("消息");
                homeIcon.setImageResource(R.mipmap.home_hide);
                contactIcon.setImageResource(R.mipmap.txl_hide);
                sessionIcon.setImageResource(R.mipmap.xx);
                myIcon.setImageResource(R.mipmap.wd_hide);
                if (sessionFragment==null){
                    sessionFragment=new SessionFragment();
                }
                switchFragment((getSupportFragmentManager().beginTransaction()),sessionFragment);
                break;
            case R.id.rl_my:
                rightButton.setVisibility(View.GONE);
                homeLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                contactLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                sessionLabel.setTextColor(getResources().getColor(R.color.font_menu_un));
                myLabel.setTextColor(getResources().getColor(R.color.font_menu_hide));
                titleView.setText("我的");
                homeIcon.setImageResource(R.mipmap.home_hide);
                contactIcon.setImageResource(R.mipmap.txl_hide);
                sessionIcon.setImageResource(R.mipmap.xx_hide);
                myIcon.setImageResource(R.mipmap.wd);
                if (myFragment==null){
                    myFragment=new MyFragment();
                }
                switchFragment((getSupportFragmentManager().beginTransaction()),myFragment);
                break;
            case R.id.tv_right:
                ArmsUtils.startActivity(ContactActivity.class);
                break;
                default:
                    break;
        }
    }

    @Override
    public void onUserLoaded(User user) {
        // The user is saved to the cache before the IM login, so later UserCache reads see the
        // fresh data.
        UserCache.getInstance(HealApplication.getInstance()).saveUser(user.data);
        if (loginPending){
            EventBus.getDefault().post(new Event(3));
            loginPending=false;
        }
        // Uses the signature that onUserSigLoaded last stored under "usersing". If IM rejects it
        // with code 70001, loginIM requests a new one.
        String usersig= PreferenceHelper.getInstance(HealApplication.getInstance()).getString("usersing");
        loginIM(usersig,user.data);
    }

    @Override
    public void onUserSigLoaded(UserSigEntity usersig,UserEntity userEntity) {
        // A null result is ignored without a message. Empty signature data shows a toast.
        // Otherwise the signature is stored for later launches and used to log in at once.
        if (usersig!=null){
            if (!StringUtils.isEmpty(usersig.data)){
                PreferenceHelper.getInstance(HealApplication.getInstance()).putString("usersing",usersig.data);
                loginIM(usersig.data,userEntity);
            }else {
                ArmsUtils.makeText(this, "获取签名失败，请稍后重试");
            }
        }
    }

    /**
     * Logs into Tencent IM with the user's unionid as the identifier. On success the IM profile is
     * updated. On error code 70001 a new signature is requested from the presenter with "1"; that
     * result comes back through onUserSigLoaded, which calls this method again.
     */
    private void loginIM(String signature,UserEntity userEntity){
        Timber.tag(TAG).d("userEntity.unionid:"+userEntity.unionid);
        TIMManager.getInstance().login(userEntity.unionid, signature, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Timber.tag(TAG).d("TIMManager_login"+i+" errmsg: " + s);
                if (i==6012){

                }else if (i==70001){
                    // Request a new signature; the result logs in again
                    mPresenter.getUserSig(userEntity.unionid,"1",userEntity);
                }
            }

            @Override
            public void onSuccess() {
                //登录成功
                Timber.tag(TAG).d("TIMManager_loginsuccess");
                updateIMProfile(userEntity);
            }
        });
    }

    /**
     * Each profile field prefers one value and falls back to another. The nickname uses
     * aptitude_name unless it is empty, otherwise nickname; the image uses image unless it is
     * empty, otherwise headimgurl. For example, an empty aptitude_name and nickname "A" give the
     * nick "A". Failure is only logged.
     */
    public void updateIMProfile(UserEntity userEntity){
        HashMap<String, Object> param = new HashMap<>();
        if (StringUtils.isEmpty(userEntity.aptitude_name)){
            param.put("Tag_Profile_IM_Nick",userEntity.nickname);
        }else {
            param.put("Tag_Profile_IM_Nick",userEntity.aptitude_name);
        }
        if (StringUtils.isEmpty(userEntity.image)){
            param.put("Tag_Profile_IM_Image",userEntity.headimgurl);
        }else {
            param.put("Tag_Profile_IM_Image",userEntity.image);
        }
        TIMFriendshipManager.getInstance().modifySelfProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Timber.tag(TAG).d("modifySelfProfile failed: " + i + " desc" + s);
            }

            @Override
            @SuppressLint("TimberArgCount")
            public void onSuccess() {
                Timber.tag(TAG).d("LoginActivity","modifySelfProfile success");
            }
        });
    }
}
