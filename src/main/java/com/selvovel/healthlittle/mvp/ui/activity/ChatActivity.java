/*
 * Hosts a one-to-one chat screen built on C2CChatPanel. Callers open it through start(), which
 * packs the peer id, nickname and face URL into extras that initData reads back. initData copies
 * those values into static AppConfig fields, asks for storage, camera and audio permissions, binds
 * the panel, then has the presenter fetch the consultation period, whose result arrives in
 * showChatTime and sets the panel's status texts. Video-close events from EventBus are forwarded
 * to the panel's input group, and finish() tears down the C2C chat before the screen closes.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.integration.AppManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.di.component.DaggerChatComponent;
import com.selvovel.healthlittle.data.local.UserCache;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.mvp.contract.ChatContract;
import com.selvovel.healthlittle.mvp.model.entity.ChatTimeEntity;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.model.event.CloseVideoEntity;
import com.selvovel.healthlittle.mvp.presenter.ChatPresenter;
import com.selvovel.healthlittle.tuikit.business.chat.c2c.model.C2CChatManager;
import com.selvovel.healthlittle.tuikit.business.chat.c2c.view.C2CChatPanel;
import com.selvovel.healthlittle.tuikit.common.component.titlebar.PageTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatContract.View {
    private C2CChatPanel chatPanel;
    private PageTitleBar titleBar;
    /**
     * Peer identifier from the INTENT_DATA extra; it is bound to the panel and also copied to
     * AppConfig.chatId for the chat-time request.
     */
    private String chatIdentifier;
    private String title;

    /**
     * Builds the Dagger component with this view and injects mPresenter, which initChatPanel uses
     * for getChatTime.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerChatComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_chat;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // keyboardEnable(true) lets ImmersionBar adjust the layout when the soft keyboard opens
        // over the chat input.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).keyboardEnable(true).init();
        AppManager.getAppManager().m(this);
        // Registration is what lets onEventMainThread receive CloseVideoEntity posts.
        EventBus.getDefault().register(this);

        // The extra keys read here must match the ones written in start(); the static AppConfig
        // fields keep the current chat's id, face URL and nickname outside this instance, and
        // initChatPanel reads chatId back from there.
        Bundle bundle = this.getIntent().getExtras();
        chatIdentifier = bundle.getString("INTENT_DATA");
        title = bundle.getString("NickName");
        AppConfig.chatId = chatIdentifier;
        AppConfig.chatFaceUrl = bundle.getString("facurl");
        AppConfig.chatNickName = title;

        // The permission request is asynchronous, so the panel is initialised right away whatever
        // the user answers; denials are reported in onRequestPermissionsResult.
        checkAndRequestPermissions();
        initChatPanel();
    }

    private void initChatPanel() {
        chatPanel = findViewById(R.id.chat_panel);
        chatPanel.initDefault();
        chatPanel.bindChat(chatIdentifier, title);
        chatPanel.inputGroup.setFragment(getSupportFragmentManager());
        titleBar = chatPanel.getTitleBar();
        // Back in the title bar goes through the overridden finish(), so the C2C chat is destroyed
        // as well.
        titleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cached user's unionid together with the chat id asks the presenter for the
        // consultation period; the answer comes back through showChatTime.
        UserEntity userEntity = UserCache.getInstance(HealApplication.getInstance()).getUser();
        mPresenter.getChatTime(AppConfig.chatId, userEntity.unionid);
    }

    /**
     * type 1 and 2 both report a closed video, type 2 also passing its context text to the input
     * group; any other type counts as cancelled.
     */
    @Subscriber
    public void onEventMainThread(CloseVideoEntity content) {
        if (content.type == 1) {
            chatPanel.inputGroup.onVideoClosed();
        } else if (content.type == 2) {
            chatPanel.inputGroup.onVideoClosedWithContent(content.context);
        } else {
            chatPanel.inputGroup.onVideoCancelled();
        }
    }

    /**
     * Check and request the permissions to be used.
     */
    private boolean checkAndRequestPermissions() {
        // Below Android 6.0 permissions are granted at install time, so there is nothing to
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Only permissions not yet granted are collected, so a second visit with everything
        // allowed makes no request.
        List<String> needPermissions = new ArrayList<String>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.CAMERA);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.RECORD_AUDIO);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Request code 4096 must match the check in onRequestPermissionsResult; false means a
        // request is now pending.
        if (needPermissions.size() != 0) {
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[0]), 4096);
            return false;
        }
        return true;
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
     * IS_GROUP is set to false but is not read in this class; the other three keys feed initData.
     */
    public static void start(Context context, String chatId, String nickName, String faceUrl) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("IS_GROUP", false);
        intent.putExtra("INTENT_DATA", chatId);
        intent.putExtra("NickName", nickName);
        intent.putExtra("facurl", faceUrl);
        context.startActivity(intent);
    }

    /**
     * Destroying the chat before super.finish() releases the C2C chat state on every path that
     * closes the screen through finish().
     */
    @Override
    public void finish() {
        C2CChatManager.getInstance().destroyChat();
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4096) {
            // A toast is shown once per denied entry, so denying camera and audio gives two
            // toasts.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "用户没有允许需要的权限，使用可能会受到限制！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * A null entity or an empty data list shows the service-ended status; otherwise only the first
     * entry counts, e.g. end_time "18:00" becomes "18:00后结束", and type 2 selects the
     * single-consultation text while any other type selects the monthly one.
     */
    @Override
    public void showChatTime(ChatTimeEntity entity) {
        if (entity != null) {
            if (entity.data == null || entity.data.size() == 0) {
                chatPanel.serviceStatusText.setText("问诊服务已结束");
            } else {
                chatPanel.serviceEndTimeText.setText(entity.data.get(0).end_time + "后结束");
                if (entity.data.get(0).type == 2) {
                    chatPanel.serviceStatusText.setText("单次问诊服务中");
                } else {
                    chatPanel.serviceStatusText.setText("包月问诊服务中");
                }
            }
        } else {
            chatPanel.serviceStatusText.setText("问诊服务已结束");
        }
    }
}
