/*
 * Bottom input bar of a chat screen: it switches between typing and hold-to-talk voice, toggles an
 * extra menu, and turns typed text or recorded audio into MessageInfo objects for a
 * MessageHandler. Text sends also post to the SEND_MESSAGE endpoint, using ids from the ChatInfo
 * given through setChatInfo. Keyboard, voice-state and line-count changes are reported to a
 * ChatInputHandler. cancelRecord and touchStartY are shared by the voice touch listener, the
 * recorder callback and onRecordComplete, so a press runs as down, optional moves, then up or
 * cancel.
 */
package com.selvovel.healthlittle.ui.conversation.chat.modules.chat.layout.input;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.entity.User;
import com.selvovel.healthlittle.ui.conversation.chat.modules.chat.base.ChatInfo;

import widget.LoadingDialog;
import widget.ToastUtils;
import util.LogUtil;
import util.StringUtils;
import audio.AudioRecorder;
import permission.PermissionHelper;
import permission.PermissionListener;
import api.ApiPaths;
import http.HttpClient;
import message.MessageFactory;
import message.MessageInfo;

import java.util.List;

/**
 * 聊天界面底部输入区域 Layout
 */
public class InputLayout extends LinearLayout implements TextWatcher, View.OnClickListener {
    public static final String TAG = InputLayout.class.getSimpleName();
    public Activity activity;
    public ChatInputHandler chatInputHandler;
    public ChatInfo chatInfo;
    public EditText inputEditText;
    /**
     * True when the trimmed input is non-empty; it is set in afterTextChanged and checked before a
     * text message is composed.
     */
    public boolean hasText;
    /**
     * Text as it was before the latest edit, captured in beforeTextChanged.
     */
    public String lastText;
    public Button voiceButton;
    public ImageView voiceToggle;
    /**
     * Whether the current recording should be discarded; the swipe-up checks and the recorder
     * callback set it, and onRecordComplete reads it.
     */
    public boolean cancelRecord;
    /**
     * Y position of the ACTION_DOWN that began the voice gesture, used as the reference for the
     * swipe-up threshold.
     */
    public float touchStartY;
    public MessageHandler messageHandler;
    /**
     * Last seen line count of the edit text, used to notice when the text wraps onto more or fewer
     * lines.
     */
    public int lineCount;
    public ImageView moreButton;
    public View moreMenu;
    /**
     * When true, the send text stays visible and the more button keeps its current visibility.
     */
    public boolean inputDisabled;
    public TextView sendText;

    /**
     * Each constructor runs initViews, which casts the context to Activity, so the view must be
     * created with an Activity context.
     */
    public InputLayout(Context context) {
        super(context);
        initViews();
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trims before testing, so whitespace-only input counts as empty and keeps the more button
        // showing instead of send.
        String text = s.toString().trim();
        if(TextUtils.isEmpty(text)) {
            // 没有输入内容，显示更多按钮，隐藏发送按钮
            hasText = false;
            setSendTextVisibility(GONE);
            setMoreVisibility(VISIBLE);
        }else {
            hasText = true;
            setSendTextVisibility(VISIBLE);
            setMoreVisibility(GONE);
            // Calls onInputShown only when the line count differs from the stored one, for example
            // going from 1 to 2 lines as text wraps.
            if(inputEditText.getLineCount() != lineCount) {
                lineCount = inputEditText.getLineCount();
                if(chatInputHandler != null) {
                    //行数有变化
                    chatInputHandler.onInputShown();
                }
            }
            if(TextUtils.equals(lastText,inputEditText.getText().toString())){

            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s.toString();
    }

    public final void initViews() {
        // The cast throws ClassCastException for a non-Activity context; the activity is also used
        // for the permission request and the loading dialog.
        activity = (Activity) getContext();
        User.getInstance();
        // Inflation must come before the findViewById calls, and setListeners runs last because it
        // attaches listeners to those views.
        LinearLayout.inflate(activity,R.layout.chat_input_layout,this);
        moreMenu = findViewById(R.id.more_groups);

        voiceButton = findViewById(R.id.voice_input);
        voiceToggle = findViewById(R.id.voice_input_toggle);
        moreButton = findViewById(R.id.more_input);
        sendText = findViewById(R.id.send_text);
        inputEditText = findViewById(R.id.input_edit_text);
        TextView tv = findViewById(R.id.threeStageSearch);
        setListeners();
    }

    public MessageHandler getMessageHandler() {
        return messageHandler;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.voice_input_toggle:
                // Entering voice mode hides the edit text and keyboard and shows the talk button;
                // leaving it restores the edit text and opens the keyboard.
                if(voiceButton.getVisibility() != VISIBLE) {
                    voiceToggle.setImageResource(R.drawable.ic_keyboard);
                    voiceButton.setVisibility(VISIBLE);
                    inputEditText.setVisibility(GONE);
                    hideKeyboard();
                }else {
                    voiceToggle.setImageResource(R.drawable.ic_voice);
                    voiceButton.setVisibility(GONE);
                    inputEditText.setVisibility(VISIBLE);
                    showKeyboard();
                }
                break;
            case R.id.send_text: {
                try {
                    // The text is read before setText("") clears the field, so both the local
                    // message and the server post carry what was typed.
                    String text = inputEditText.getText().toString();
                    if (hasText) {
                        if (messageHandler != null) {
                            messageHandler.onMessageComposed(MessageFactory.createText(text));
                        }
                        inputEditText.setText("");
                    }
                    // Posts type "2" with the text; sendMessage returns without a request when no
                    // ChatInfo or patient union id is set.
                    sendMessage("2", text);
                } catch (Exception ignored) {
                }
                break;
            }
            case R.id.more_input:
                if(moreMenu.getVisibility() == VISIBLE) {
                    moreMenu.setVisibility(GONE);
                }else {
                    // hideKeyboard also hides moreMenu, so it has to run before the menu is made
                    // visible.
                    hideKeyboard();
                    moreMenu.setVisibility(VISIBLE);
                }
                break;
        }

    }

    /**
     * Handles a failed post from sendMessage by logging the throwable and showing a toast.
     */
    public static void onSendError(Throwable throwable) throws Throwable {
        LogUtil.d(TAG, "sendMessage failed: " + throwable);
        ToastUtils.show("消息发送失败，请重试");
    }

    public static void onSendSuccess(String response) throws Throwable {

    }

    /**
     * Builds a POST with the patient union id, the message type, the text, the relation id (an
     * empty string when unset) and the agency value from getSenderId as a string. Results go to
     * onSendSuccess or onSendError.
     */
    public void sendMessage(String type, String text) {
        if(chatInfo == null || StringUtils.isEmpty(chatInfo.getPatientUnionId())){
            return;
        }
        HttpClient.post(ApiPaths.SEND_MESSAGE)
                .param("patient_unionid",chatInfo.getPatientUnionId())
                .param("type",type)
                .param("text",text)
                .param("relation_id",chatInfo.getRelationId())
                .param("agency",""+chatInfo.getSenderId())
                .execute().subscribe(response -> {
                    InputLayout.onSendSuccess(response);
                },throwable -> {
                    InputLayout.onSendError(throwable);
                });
    }
    public void hideKeyboard() {
        LogUtil.d(TAG, "hideSoftInput" );
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
        inputEditText.clearFocus();
        moreMenu.setVisibility(GONE);
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the text watcher that setListeners added.
        inputEditText.removeTextChangedListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setListeners() {
        voiceToggle.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        sendText.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        // Touching the edit text opens the keyboard; returning false lets the edit text still
        // handle the touch itself.
        inputEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyboard();
                return false;
            }
        });


        inputEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
        // Each touch event asks for RECORD_AUDIO and handles the captured event's action inside
        // the permission result. Returning false leaves the event to the button.
        voiceButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PermissionHelper.with(activity).permission(Manifest.permission.RECORD_AUDIO).request(new PermissionListener() {
                    @Override
                    public void onResult(List<String> deniedList, boolean success) {
                        if (success) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // cancelRecord starts true on down, so the first move that
                                    // stays within the threshold sends -1 and clears it. State 1
                                    // tells the handler that recording began.
                                    cancelRecord = true;
                                    touchStartY = event.getY();
                                    if (chatInputHandler != null) {
                                        chatInputHandler.onVoiceStateChanged(1);
                                    }
                                    voiceButton.setText("松开结束");
                                    AudioRecorder.getInstance().start(new AudioRecorder.RecordCallback() {
                                        @Override
                                        public void onResult(Boolean result, boolean isTooShort) {
                                            try {
                                                if (result != null) {
                                                    //true  是录制成功
                                                    if(isTooShort && cancelRecord) {
                                                        cancelRecord = false;
                                                    }
                                                    onRecordComplete(result);
                                                }
                                            }catch (Exception ignored){

                                            }
                                        }
                                    });
                                    break;
                                case MotionEvent.ACTION_MOVE:
                                    LoadingDialog.show(activity);
                                    // Swipe-up test: when y falls more than 100 below the start,
                                    // the recording is marked cancelled and state 3 is sent. For
                                    // example, a start of 500 and a current y of 380 give -120.
                                    if (event.getY() - touchStartY < -100) {
                                        cancelRecord = true;
                                        if (chatInputHandler != null) {
                                            chatInputHandler.onVoiceStateChanged(3);
                                        }
                                    } else {
                                        if (cancelRecord && chatInputHandler != null) {
                                            chatInputHandler.onVoiceStateChanged(-1);
                                        }
                                        cancelRecord = false;
                                    }
                                    voiceButton.setText("松开结束");
                                    LoadingDialog.dismiss();
                                    break;
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL:
                                    LoadingDialog.show(activity);
                                    // The same threshold decides at release whether the recording
                                    // is cancelled, before state 2 is sent and the recorder is
                                    // stopped; the recorder callback then reaches
                                    // onRecordComplete.
                                    if (event.getY() - touchStartY < -100) {
                                        cancelRecord = true;
                                    } else {
                                        cancelRecord = false;
                                    }
                                    if (chatInputHandler != null) {
                                        chatInputHandler.onVoiceStateChanged(2);
                                    }
                                    AudioRecorder.getInstance().stop();
                                    voiceButton.setText("按住说话");
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    LoadingDialog.dismiss();
                                    break;
                            }

                        } else {
                            ToastUtils.show("您未允许示例应用获取录音权限,视频功能暂时无法使用");
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean foreverDenied) {
                        ToastUtils.show("您未允许示例应用获取录音权限，您可在系统设置中开启");
                    }
                });
                return false;
            }
        });
    }

    /**
     * While inputDisabled is set, the send text stays visible whatever visibility is requested.
     */
    public void setSendTextVisibility(int visibility) {
        if(inputDisabled) {
            sendText.setVisibility(VISIBLE);
        }else {
            sendText.setVisibility(visibility);
        }
    }


    /**
     * Maps the recording outcome to a voice state. Success with a nonzero duration gives 3 if
     * cancelled, 4 if the duration is under 1000, and otherwise 2; failure or zero duration gives
     * 5. Only the 2 path goes on to compose a voice message, except that with no ChatInputHandler
     * set, any successful result does.
     */
    public final void onRecordComplete(boolean result) {
        int duration = AudioRecorder.getInstance().getDuration();
        LogUtil.d(TAG,"recordComplete duration:"+ duration);
        if(chatInputHandler != null) {
            if(result && duration != 0) {
                if(cancelRecord) {
                    chatInputHandler.onVoiceStateChanged(3);
                    return;
                }else if(duration < 1000) {
                    //录音时间太短
                    chatInputHandler.onVoiceStateChanged(4);
                    return;
                }else {
                    chatInputHandler.onVoiceStateChanged(2);
                }
            }else {
                chatInputHandler.onVoiceStateChanged(5);
                return;
            }
        }
        if(messageHandler != null && result) {
           messageHandler.onMessageComposed(MessageFactory.createVoice(AudioRecorder.getInstance().getFilePath(), duration));
        }
    }

    /**
     * Leaves the more button unchanged while inputDisabled is set.
     */
    public void setMoreVisibility(int visibility) {
        if(inputDisabled) {
            return;
        }
        moreButton.setVisibility(visibility);
    }


    /**
     * Closes the more menu, resets the toggle to the voice icon, focuses the edit text and
     * requests the soft keyboard. onInputShown runs 200 ms later through postDelayed.
     */
    public final void showKeyboard() {
        moreMenu.setVisibility(GONE);
        voiceToggle.setImageResource(R.drawable.ic_voice);
        inputEditText.requestFocus();
        InputMethodManager lmm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        lmm.showSoftInput(inputEditText, 0);
        if(chatInputHandler != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatInputHandler.onInputShown();
                }
            },200);
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public void setChatInputHandler(ChatInputHandler chatInputHandler) {
        this.chatInputHandler = chatInputHandler;
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /**
     * Receives each composed text or voice MessageInfo.
     */
    public interface MessageHandler {
        void onMessageComposed(MessageInfo msg);
    }

    /**
     * onVoiceStateChanged receives the codes sent in this class: 1 recording started, -1 swipe-up
     * cancel withdrawn, 2 released or recorded normally, 3 cancelled, 4 too short, and 5 failed or
     * zero duration.
     */
    public interface ChatInputHandler {
        void onInputShown();
        void onVoiceStateChanged(int stateChange);
    }
}
