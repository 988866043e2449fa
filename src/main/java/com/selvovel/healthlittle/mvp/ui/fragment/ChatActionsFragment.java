/*
 * Shows the bottom panel of chat actions that the host supplies. When request 1011 returns
 * successfully, the URI it carries is passed to the host's callback.
 */
package com.selvovel.healthlittle.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.tuikit.business.chat.view.widget.ChatAction;
import com.selvovel.healthlittle.tuikit.business.chat.view.widget.ChatActionsHelper;
import com.selvovel.healthlittle.tuikit.common.BaseFragment;
import com.selvovel.healthlittle.tuikit.common.ResultCallback;

import java.util.List;

public class ChatActionsFragment extends BaseFragment {

    private View actionsView;
    private ChatActionsHelper actionsHelper = new ChatActionsHelper();
    private ResultCallback resultCallback;
    private List<ChatAction> actionList;

    /**
     * The list is bound only in onCreateView, so it must be set before the view is created to show
     * up.
     */
    public void setActions(List<ChatAction> actions) {
        this.actionList = actions;
    }

    /**
     * With no callback set, a returned URI is dropped.
     */
    public void setCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        actionsView = inflater.inflate(R.layout.chat_bottom_actions_layout, container, false);
        actionsHelper.bindActions(actionsView, actionList);
        return actionsView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1011 with RESULT_OK is handled, and the URI is read from the result
        // intent's data. Cancelled results and other request codes are ignored.
        switch (requestCode) {
            case 1011: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (resultCallback != null) {
                        resultCallback.onSuccess(uri);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
