/*
 * Lists the IM friend list from TIMFriendshipManager in a RecyclerView with an index bar and
 * section decoration, optionally filtered by a search key. Every load goes through loadFriends,
 * which fetches the full list asynchronously and passes it with the key to updateContacts. That
 * method builds a fresh ContactEntity list and hands the same list to the adapter, the index bar
 * and the item decoration so all three agree. Loads are triggered on each resume, on each text
 * change in the search box and on the Enter key.
 */
package com.selvovel.healthlittle.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ArmsUtils;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.adapter.ContactAdapter;
import com.selvovel.healthlittle.di.component.DaggerContactComponent;
import com.selvovel.healthlittle.dialog.loading.LoadingDialog;
import com.selvovel.healthlittle.utils.KeyboardUtils;
import com.selvovel.healthlittle.utils.StringUtils;
import com.selvovel.healthlittle.mvp.contract.ContactContract;
import com.selvovel.healthlittle.mvp.model.entity.ContactEntity;
import com.selvovel.healthlittle.mvp.presenter.ContactPresenter;
import com.selvovel.healthlittle.widget.IndexBar;
import com.selvovel.healthlittle.widget.decoration.ContactItemDecoration;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.log.QLog;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends BaseActivity<ContactPresenter> implements ContactContract.View {
    private ContactAdapter contactAdapter;
    private RecyclerView recyclerView;
    private IndexBar indexBar;
    private TextView sideBarHint;
    private LinearLayoutManager layoutManager;
    private EditText searchEdit;
    private ContactItemDecoration itemDecoration;

    /**
     * updateContacts replaces this reference rather than clearing it, which is why each consumer
     * gets the new list through setData.
     */
    private List<ContactEntity> contactList = new ArrayList<>();
    /**
     * Holds the last raw list returned by getFriendList.
     */
    private List<TIMFriend> friendList = null;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerContactComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contact;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        searchEdit = (EditText) findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.rv);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The same layout manager is later given to the index bar so it can scroll the list.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        contactAdapter = new ContactAdapter(this, contactList);
        recyclerView.setAdapter(contactAdapter);
        // The decoration starts on the initial empty list and is re-fed in updateContacts.
        recyclerView.addItemDecoration(itemDecoration = new ContactItemDecoration(this, contactList));
        sideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
        indexBar = (IndexBar) findViewById(R.id.indexBar);
        indexBar.setHintTextView(sideBarHint).setNeedRealIndex(false).setLayoutManager(layoutManager);

        // Only ACTION_DOWN of Enter triggers a load, so the key's up event does not search a
        // second time; returning true consumes the key.
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideKeyboard(searchEdit);
                    String key = searchEdit.getText().toString().trim();
                    loadFriends(key);
                    return true;
                } else {
                    return false;
                }
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box hides the keyboard and reloads the whole list; any other text
                // is trimmed and used as the filter key.
                if (s == null || s.length() == 0) {
                    KeyboardUtils.hideKeyboard(searchEdit);
                    loadFriends(null);
                } else {
                    String key = searchEdit.getText().toString().trim();
                    loadFriends(key);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Reloads the unfiltered list each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFriends(null);
    }

    /**
     * On error the code is only logged and the current list stays on screen; on success the
     * filtering and display happen in updateContacts.
     */
    public void loadFriends(final String key){
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {

            @Override
            public void onError(int code, String desc) {
                QLog.e(TAG, "getFriendList err code = " + code);

            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                friendList = timFriends;
                updateContacts(timFriends, key);
            }
        });
    }

    private void updateContacts(List<TIMFriend> timFriends, String key) {
        contactList = new ArrayList<>();

        // Without a key every friend is copied with nickname, face URL, identifier and remark.
        if (StringUtils.isEmpty(key)) {
            for (int i = 0; i < timFriends.size(); i++) {
                ContactEntity entity = new ContactEntity();
                entity.setName(timFriends.get(i).getTimUserProfile().getNickName());
                entity.setFaceUrl(timFriends.get(i).getTimUserProfile().getFaceUrl());
                entity.setIdentifier(timFriends.get(i).getTimUserProfile().getIdentifier());
                entity.setRemake(timFriends.get(i).getRemark());
                contactList.add(entity);
            }
        } else {
            // Match the key against the nickname first, then against the remark
            for (int i = 0; i < timFriends.size(); i++) {
                // String concatenation turns a null nickname or remark into the text "null", so
                // the contains checks below do not throw.
                String name = "" + timFriends.get(i).getTimUserProfile().getNickName();
                String reMake = "" + timFriends.get(i).getRemark();
                // The match works both ways: key "ab" matches nickname "abc", and key "abcd" also
                // matches "abc"; an empty nickname is contained in any key, so such a friend
                // always matches.
                if (name.equals(key) || name.contains(key) || key.contains(name)) {
                    ContactEntity entity = new ContactEntity();
                    entity.setName(name);
                    entity.setFaceUrl(timFriends.get(i).getTimUserProfile().getFaceUrl());
                    entity.setIdentifier(timFriends.get(i).getTimUserProfile().getIdentifier());
                    entity.setRemake(timFriends.get(i).getRemark());
                    contactList.add(entity);
                    // continue keeps a friend matched by nickname from being added again when the
                    // remark also matches.
                    continue;
                }
                // Remarks are tested only when non-empty, since an empty string is contained in
                // every key.
                if (!StringUtils.isEmpty(reMake)) {
                    if (reMake.equals(key) || reMake.contains(key) || key.contains(reMake)) {
                        ContactEntity entity = new ContactEntity();
                        // Here the name is the concatenated string, unlike the unfiltered branch,
                        // which stores getNickName() directly.
                        entity.setName(name);
                        entity.setFaceUrl(timFriends.get(i).getTimUserProfile().getFaceUrl());
                        entity.setIdentifier(timFriends.get(i).getTimUserProfile().getIdentifier());
                        entity.setRemake(timFriends.get(i).getRemark());
                        contactList.add(entity);
                    }
                }
            }
        }

        // Adapter, index bar and decoration all receive the same new list so the section headers
        // and index letters line up with the rows.
        contactAdapter.setData(contactList);
        contactAdapter.notifyDataSetChanged();
        indexBar.setSourceData(contactList).invalidate();
        itemDecoration.setData(contactList);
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
}
