/*
 * Shows a chat peer's profile with the user's remark for them, lets the user edit that remark, and
 * leads on to the patient record or to chat. initData reads the peer id, name, avatar URL and
 * current remark from the launching Intent. It then picks one of two header layouts depending on
 * whether a remark exists. Editing goes through an input dialog whose confirm handler calls
 * modifyRemark. modifyRemark writes the remark to the Tencent IM friend profile and, on success,
 * redraws the header and updates the remark field. Both navigation actions first copy the peer's
 * details into static AppConfig fields.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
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
import com.selvovel.healthlittle.di.component.RemarkComponent;
import com.selvovel.healthlittle.utils.StringUtils;
import com.selvovel.healthlittle.mvp.contract.RemarkContract;
import com.selvovel.healthlittle.mvp.presenter.RemarkPresenter;
import com.mylhyl.circledialog.view.a.n;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.mm.opensdk.utils.Log;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;

public class RemarkActivity extends BaseActivity<RemarkPresenter> implements View.OnClickListener,RemarkContract.RemarkView {

    private ImageView sessionIcon;//头像
    private TextView sessionTitle;//备注
    private TextView sessionLastMsg;//姓名
    private TextView sessionCenter;//大姓名
    private AutoRelativeLayout remarkLayout;
    private AutoRelativeLayout remarkDocLayout;
    private DialogFragment remarkDialog;
    
    private String peerId;
    private String peerName;
    private String faceUrl;
    /**
     * The current remark starts from the Intent and is replaced by modifyRemark on success, so
     * later navigation uses the edited value.
     */
    private String remark;
    private TextView sendMsgView;
    private TextView remarkView;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        RemarkComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_remark;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        findViewById(R.id.back).setOnClickListener(this);
        sessionIcon = findViewById(R.id.session_icon);
        sessionTitle = findViewById(R.id.session_title);
        sessionLastMsg = findViewById(R.id.session_last_msg);
        sessionCenter = findViewById(R.id.session_center);
        remarkView = findViewById(R.id.tv_remake);

        remarkLayout = findViewById(R.id.rl_remake);
        remarkLayout.setOnClickListener(this);
        remarkDocLayout = findViewById(R.id.rl_remake_doc);
        remarkDocLayout.setOnClickListener(this);
        sendMsgView = findViewById(R.id.send_msg);
        sendMsgView.setOnClickListener(this);
        // The remark arrives under the extra key "remake"; the four keys here must match what the
        // launching screen puts into the Intent.
        peerId = getIntent().getStringExtra("peer");
        peerName = getIntent().getStringExtra("name");
        faceUrl = getIntent().getStringExtra("faceurl");
        remark = getIntent().getStringExtra("remake");

        ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(this, ImageConfigImpl.builder().url(faceUrl).imageView(sessionIcon).R(true).build());

        // With a remark, the remark becomes the title and the nickname moves to a second line.
        // Without one, only the centered name shows and the remark row reads a fixed not-remarked
        // label.
        if(!StringUtils.isEmpty(remark)){
            sessionTitle.setVisibility(View.VISIBLE);
            sessionLastMsg.setVisibility(View.VISIBLE);
            sessionTitle.setText(remark);
            sessionLastMsg.setText("昵称:"+peerName);
            sessionCenter.setVisibility(View.GONE);
            remarkView.setText(remark);

        }else {
            sessionTitle.setVisibility(View.GONE);
            sessionLastMsg.setVisibility(View.GONE);
            sessionCenter.setVisibility(View.VISIBLE);
            sessionCenter.setText(peerName);
            remarkView.setText("未备注");
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Both loading hooks are empty, so no loading indicator appears on this screen; the remark
     * update reports only through toasts.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void onClick(View v) {
        // back closes the screen and rl_remake opens the edit dialog; rl_remake_doc and send_msg
        // both leave for another screen.
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.rl_remake:
            // The confirm handler defined below receives the typed text and is the only path from
            // this dialog into modifyRemark.
            remarkDialog = new com.mylhyl.circledialog.b_2.a_2()
                        .aH(false)
                        .aI(true)
                        .ec("修改备注")
                        .ef("")
                        .ee("")
                        .cH(50)
                        .aJ(true)
                        .aK(true)
                        .cI(15)
                        .b("取消", null)
                    .a("确定", new n() {
                        @Override
                        public boolean a(String text, View v) {
                            // Empty input shows a toast and returns false. Otherwise modifyRemark
                            // starts the update and true is returned before its result is known.
                            if(TextUtils.isEmpty(text)){
                                ArmsUtils.makeText(RemarkActivity.this,"请输入内容");
                                return false;
                            }else{
                                modifyRemark(text);
                            }
                            return true;
                        }
                    })
                        .b(getSupportFragmentManager());
                break;
            case R.id.rl_remake_doc:
                // The peer details go into static AppConfig fields before PatientActivity starts;
                // only the peer id also travels in the Intent.
                AppConfig.peerId = peerId;
                AppConfig.faceUrl = faceUrl;
                AppConfig.peerName = peerName;
                AppConfig.remark = remark;

                Intent intent = new Intent(this, PatientActivity.class);
                intent.putExtra("peer",peerId);
                startActivity(intent);
                break;
            case R.id.send_msg:
                AppConfig.peerId = peerId;
                AppConfig.faceUrl = faceUrl;
                AppConfig.peerName = peerName;
                AppConfig.remark = remark;
                // Chat opens titled with the remark when one is set, otherwise with the peer name;
                // for example, an empty remark passes peerName.
                if(StringUtils.isEmpty(remark)){
                    ChatActivity.start(this,peerId,peerName,faceUrl);
                }else {
                    ChatActivity.start(this,peerId,remark,faceUrl);
                }
                break;
            default:
                break;
        }
    }
    /**
     * The parameter shadows the field remark. On success the views and the field, which later goes
     * into AppConfig and the chat title, both take the new remark.
     */
    private void modifyRemark(final String remark) {

        // The map holds one entry, so the remark tag is the only profile field this call changes.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("Tag_SNS_IM_Remark", remark);
        TIMFriendshipManager.getInstance().modifyFriend(peerId, param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                // On error the code and description are logged and a failure toast is shown; the
                // views and the remark field keep the old value.
                Log.e(TAG, "modifyFriend err code = " + i + ", desc = " + s);
                ArmsUtils.makeText(RemarkActivity.this,"修改失败");
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "modifyFriend success");
                RemarkActivity.this.remark = remark;

                // This matches the view state of the remark branch in initData, so a peer shown
                // with a centered name switches to remark plus nickname.
                sessionTitle.setVisibility(View.VISIBLE);
                sessionLastMsg.setVisibility(View.VISIBLE);
                sessionTitle.setText(remark);
                sessionLastMsg.setText("昵称:"+peerName);
                sessionCenter.setVisibility(View.GONE);
                remarkView.setText(remark);

            }
        });
    }

}
