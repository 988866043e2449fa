/*
 * Shows an invite screen with a close control and a share button. The share button opens a
 * WXShareDialog. When a share target arrives through onShareTargetSelected, the screen shares an
 * invitation web page through ShareUtils.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.data.local.UserCache;
import com.selvovel.healthlittle.di.component.InvitefriendsComponent;
import com.selvovel.healthlittle.dialog.WXShareDialog;
import com.selvovel.healthlittle.util.ShareUtils;
import com.selvovel.healthlittle.mvp.contract.InvitefriendsContract;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.presenter.InvitefriendsPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 邀请好友
 */
public class InvitefriendsActivity extends BaseActivity<InvitefriendsPresenter> implements View.OnClickListener, WXShareDialog.ShareTargetListener, InvitefriendsContract.InvitefriendsView {

    private TextView shareWxFriendText;
    private AutoRelativeLayout finishLayout;

    // 依赖注入
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        InvitefriendsComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    // 布局资源
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invitefriends;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //设置状态栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        shareWxFriendText = (TextView) findViewById(R.id.tv_share_wx_friend);
        shareWxFriendText.setOnClickListener(this);
        finishLayout = (AutoRelativeLayout) findViewById(R.id.rl_finish);
        finishLayout.setOnClickListener(this);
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
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            // A new dialog instance is created and shown through the support FragmentManager on
            // every tap of the share text.
            case R.id.tv_share_wx_friend:
                // 微信分享到朋友
                WXShareDialog wxShareDialog = new WXShareDialog();
                wxShareDialog.show(getSupportFragmentManager(), "");
                break;
        }

    }

    @Override
    public void onShareTargetSelected(int wechatDialog) {

        UserEntity loginUser = UserCache.getInstance(this).getUser();
        ShareUtils.shareWebPage(wechatDialog, "示例平台诚邀您的加入", "心身医学工作者，心理咨询师，心理健康工作者您就是我们最想邀请的人", AppConfig.BASE_URL+"exampleapp/fenxiang/index.php?sale_id=" + loginUser.saleuid);

    }
}
