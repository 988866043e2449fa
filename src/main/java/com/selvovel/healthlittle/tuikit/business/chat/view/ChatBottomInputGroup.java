/*
 * Implements the bottom input bar of a chat screen: a text box that switches with a hold-to-record
 * voice button, plus a panel of extra actions (voice or video call, photo, report, calendar).
 * Outgoing chat messages all leave through the MessageSender set by the host. Recording, keyboard
 * and scrolling events go out through the VoiceRecorder. Network calls run on OkHttp callback
 * threads. Upload results are stored in the shared fields imageUrl or voiceJson and then handed to
 * mediaHandler, and report lookups go to handler, so dialogs and toasts run on the view's looper.
 * The host should call setMsgHandler, setInputHandler and setFragment before the user can tap, or
 * those actions do nothing or fail.
 */
package com.selvovel.healthlittle.tuikit.business.chat.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.healthlittle.R;
import com.selvovel.healthlittle.app.AppConfig;
import com.selvovel.healthlittle.data.local.UserCache;
import com.selvovel.healthlittle.base.HealApplication;
import com.selvovel.healthlittle.dialog.SendReprotDialog;
import com.selvovel.healthlittle.mvp.model.entity.ReportEntity;
import com.selvovel.healthlittle.mvp.model.entity.SrcVoideBean;
import com.selvovel.healthlittle.mvp.model.entity.UserEntity;
import com.selvovel.healthlittle.mvp.ui.activity.CalendarActivity;
import com.selvovel.healthlittle.trtc.TRTCVideoCallActivity;
import com.selvovel.healthlittle.trtc.TRTCVoiceCallActivity;
import com.selvovel.healthlittle.tuikit.TUIKit;
import com.selvovel.healthlittle.tuikit.business.chat.model.ChatMessage;
import com.selvovel.healthlittle.tuikit.business.chat.model.ChatMessageUtil;
import com.selvovel.healthlittle.tuikit.business.chat.view.widget.ChatAction;
import com.selvovel.healthlittle.tuikit.common.ResultCallback;
import com.selvovel.healthlittle.tuikit.common.utils.PathUtils;
import com.selvovel.healthlittle.tuikit.common.utils.ToastUtil;
import com.selvovel.healthlittle.tuikit.common.component.audio.VoiceRecordManager;
import com.selvovel.healthlittle.tuikit.common.component.picture.PictureChooser;
import com.selvovel.healthlittle.util.KeyboardUtils;
import com.selvovel.healthlittle.util.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own text box (TextWatcher), to its buttons (OnClickListener) and to the recorder
 * (VoiceRecordListener), so all input events pass through this one object.
 */
public class ChatBottomInputGroup extends AutoLinearLayout implements TextWatcher, View.OnClickListener ,VoiceRecordManager.VoiceRecordListener{
  //TRTC 应用的 SDKAppID
  private static final int TRTC_SDK_APP_ID = 0;

  //context
  private Activity activity;
  //异步接口，用于message发送提示
  private MessageSender msgHandler;
  /**
   * Host callbacks for recording start, cancel and stop, for keyboard hiding and for scrolling the
   * list; every call is null-checked, so the bar works without it but never uploads voice.
   */
  private VoiceRecorder inputHandler;//异步接口，

  private String mUserId = "";
  private String pendingUserId = "";
  private String pendingRoomId = "";

  //普通信息输入布局
  public ImageView moreButton;//更多功能按钮布局
  public EditText messageInput;
  public TextView sendButton;//发送按钮
  public Button voiceInputButton;

  private boolean recording = false;//录音按下状态
  /**
   * Which bottom mode is shown: 0 text with keyboard, 1 voice button, 3 extra-action panel, -1
   * keyboard and panel both hidden.
   */
  private int currentState;
  /**
   * True while the text box is not empty; kept in step by afterTextChanged and checked before
   * sending.
   */
  private boolean hasInput;//判断是否输入了
  public ImageView voiceSwitch;//布局切换按钮
  /**
   * Last line count seen in the text box, so the list is scrolled only when the input grows or
   * shrinks by a line.
   */
  private int lineCount;
  private float touchStartY;
  private List<ChatAction> actions = new ArrayList<>();

  //底部更多功能布局
  //整个更多功能布局
  private View moreGroups;
  //语音布局
  private AutoLinearLayout voiceLayout;
  //写视频布局
  private AutoLinearLayout videoLayout;
  //调取拍照布局
  private AutoLinearLayout photoLayout;
  //拔打电话
  private TextView sendTelText;
  //视频通话
  private TextView sendVoiceText;
  //问卷报告布局
  private AutoLinearLayout reportLayout;
  //日历的布局
  private AutoLinearLayout seeLayout;
  private AutoLinearLayout extraLayout;

  private TextView seeText;

  //上传图片的url
  private String imageUrl;
  /**
   * Gson JSON of the last uploaded voice clip, written on the OkHttp thread and read by
   * mediaHandler for message 2.
   */
  private String voiceJson;

  private FragmentManager fragmentManager;//用于显示报告对话框

  /**
   * Cached after the first successful get_openid reply, so later report taps skip that request.
   */
  private String openid;

  public ChatBottomInputGroup(Context context) {
    super(context);
    init();
  }

  public ChatBottomInputGroup(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ChatBottomInputGroup(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Casts the context to Activity, so the view must be inflated with an Activity context; any
   * other context throws ClassCastException here.
   */
  @SuppressLint("ClickableViewAccessibility")
  private void init() {
    //获取activity
    activity= (Activity) getContext();
    inflate(getContext(), R.layout.chat_bottom_group, this);
    //初始化组件
    voiceInputButton = findViewById(R.id.chat_voice_input);
    voiceSwitch = findViewById(R.id.voice_input_switch);
    voiceSwitch.setOnClickListener(this);
    //初始化更多功能布局
    moreGroups= findViewById(R.id.more_groups);
    voiceLayout=findViewById(R.id.ll_voice);
    videoLayout=findViewById(R.id.ll_vidce);
    reportLayout=findViewById(R.id.ll_report);
    seeLayout=findViewById(R.id.ll_see);
    extraLayout=findViewById(R.id.ll_c);
    photoLayout=findViewById(R.id.ll_photo);
    photoLayout.setOnClickListener(this);
    voiceLayout.setOnClickListener(this);
    videoLayout.setOnClickListener(this);
    reportLayout.setOnClickListener(this);
    seeLayout.setOnClickListener(this);
     //设置点击事件
    seeText=findViewById(R.id.tv_see);
    seeText.setOnClickListener(this);
    moreButton = findViewById(R.id.more_btn);
    moreButton.setOnClickListener(this);
    sendButton = findViewById(R.id.send_btn);
    sendButton.setOnClickListener(this);
    //拨打电话按钮
    sendTelText=findViewById(R.id.tv_send_tel);
    sendTelText.setOnClickListener(this);
    sendVoiceText=findViewById(R.id.tv_send_void);
    sendVoiceText.setOnClickListener(this);
    messageInput = findViewById(R.id.chat_message_input);
    messageInput.addTextChangedListener(this);
    // Returning false lets the EditText still handle the touch itself (focus, cursor), while
    // showKeyboard switches the bar to text mode.
    messageInput.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        showKeyboard();
        return false;
      }
    });
    // Both listeners return false, so keys and the IME action keep their default handling.
    messageInput.setOnKeyListener(new OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
      }
    });
    messageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return false;
      }
    });
    // Each touch first requires write, read and record-audio permission; if one is missing a toast
    // is shown and the event is not consumed, so no recording starts.
    voiceInputButton.setClickable(true);
    //监听器，长按按钮
    voiceInputButton.setOnTouchListener(new OnTouchListener() {
      private long start;

      //监听，判断sd卡写入的权限是否打开，
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        //写的权限
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
          com.jess.arms.utils.ArmsUtils.makeText(activity, "没有打开读写的权限");
          return false;
        }
       //可以读的权限
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
          com.jess.arms.utils.ArmsUtils.makeText(activity, "没有打开读写的权限");
          return false;
        }
        //录音的权限
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
          com.jess.arms.utils.ArmsUtils.makeText(activity, "没有打开录音的权限");
          return false;
        }
        //判断按下的状态
        if (event.getAction() == MotionEvent.ACTION_DOWN){
          // Press starts recording and sets recording=true; onRecordFinished uses this flag to
          // tell a finger still held from a release.
          Log.d("TouchListener_yy", "ACTION_DOWN");
          recording = true;
          touchStartY = event.getY();
          if (inputHandler != null){
            inputHandler.startRecording();
          }
          start = System.currentTimeMillis();
          //开始录音
          VoiceRecordManager.getInstance().startRecord(ChatBottomInputGroup.this);
        }else if (event.getAction() == MotionEvent.ACTION_UP) {
          Log.d("TouchListener_yy", "ACTION_UP");
          recording = false;
          // Release and cancel both stop the recorder, which later reports back through
          // onRecordFinished.
          VoiceRecordManager.getInstance().stopRecord();
        }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
          Log.d("TouchListener_yy", "ACTION_CANCEL");
          recording = false;
          VoiceRecordManager.getInstance().stopRecord();
        }
        // Consuming every event is needed to keep receiving the ACTION_UP or ACTION_CANCEL for
        // this press.
        return true;
      }
    });
  }

//录音结束后的回调，时长足够时上传录音文件
  @Override
  public void onRecordFinished(final long duration) {
    // Nothing is done without an inputHandler, not even the upload.
    if (inputHandler != null) {
      // If the recorder finishes while the finger is still down, recording just stops and nothing
      // is sent.
      if (recording) {
        inputHandler.stopRecording();
      } else {
        // Clips under one second are cancelled, e.g. 800 ms is dropped while 2500 ms is uploaded.
        if (duration < 1000) {
          inputHandler.cancelRecording();
        } else {
          Log.d("TouchListener_yy", duration + "");
          inputHandler.stopRecording();
          // Upload is delayed 500 ms on the main handler before reading the recorder's file path.
          HealApplication.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
              uploadVoice(VoiceRecordManager.getInstance().getRecordPath(), (int) duration);
            }
          }, 500);
        }
      }
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Detaches the watcher so the text box no longer calls back into this view once it leaves the
    // window.
    messageInput.removeTextChangedListener(this);
  }

  //异步
  public void setInputHandler(VoiceRecorder inputHandler) {
    this.inputHandler = inputHandler;
  }

  public void setMsgHandler(MessageSender msgHandler) {
    this.msgHandler = msgHandler;
  }

  @Override
  public void onClick(View view) {
    // Toggles between voice (1) and text (0); any state other than 0, such as -1 or 3, goes to 0,
    // so from the open panel a tap shows text mode.
    if (view.getId() == R.id.voice_input_switch) {
      if (currentState == 0) {
        currentState = 1;
      } else {
        currentState = 0;
      }
      //进行判断类型，然后进行样式的转换
      if (currentState == 1) {
        voiceSwitch.setImageResource(R.drawable.bottom_action_input_pressed);
        voiceInputButton.setVisibility(VISIBLE);
        messageInput.setVisibility(GONE);
        hideKeyboard();
      } else {
        voiceSwitch.setImageResource(R.drawable.action_audio);
        voiceInputButton.setVisibility(GONE);
        messageInput.setVisibility(VISIBLE);
      }
    }
    else if(view.getId()==R.id.tv_send_tel){
      //拔打电话的点击事件
      startRoomCall(false);
    }
    else if(view.getId()==R.id.tv_send_void){
      startRoomCall(true);
    }

    else if (view.getId() == R.id.more_btn) {
      // A second tap closes the panel; state is set to 3 only after showMoreGroups, because its
      // hideKeyboard call resets the state to -1.
      if (currentState == 3) {
        currentState = -1;
        moreGroups.setVisibility(GONE);
      } else {
        showMoreGroups();
        currentState = 3;
      }
      //更多按钮，切换底部功能区的显示
    }else if(view.getId()==R.id.send_btn){
      //进行信息的传递，判断类型，并且进行调用
      if (hasInput){
        // Only plain text is sent from here, and only when hasInput is true.
        if (msgHandler != null){
          //只可以发送text
          msgHandler.sendMessage(ChatMessageUtil.buildTextMessage(messageInput.getText().toString()));
        }
        // Clearing the box fires afterTextChanged, which hides the send button and shows the more
        // button again.
        messageInput.setText("");
      }
    }

    //调用打电话的函数
    else if(view.getId()==R.id.ll_voice){
      //如果是语音
       startRoomCall(false);
    }
    else if(view.getId()==R.id.ll_vidce){
      //如果是视频
       startRoomCall(true);
    }
    else if(view.getId()==R.id.ll_report){
      // Report flow: without a cached openid it is fetched first (getOpenid, then checkIsBound);
      // otherwise the bound check runs at once.
      KeyboardUtils.hideKeyboard(messageInput);
      //检查是否绑定了
      if (StringUtils.isEmpty(openid)) {
        getOpenid();
      } else {
        checkIsBound(openid);
      }

    }
    else if(view.getId()==R.id.ll_see){
      openCalendar();

    }
    else if (view.getId()==R.id.ll_photo){
      // Picking a photo needs both camera and write permission; without them only a toast is
      // shown.
      if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
              ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
        PictureChooser.choosePicture(activity,new ResultCallback ()
        {
          @Override
          public void onSuccess(Object data) {
            // The chooser returns a list of Uris; only the first is used, converted to a file path
            // by PathUtils.
            if (data instanceof List) {
              List<Uri> uris = (List<Uri>) data;
              final String url = PathUtils.getPath(uris.get(0));
              // The upload starts 300 ms later on the main handler.
              HealApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  uploadImage(url);
                }
              }, 300);
            }
          }
          @Override
          public void onError(String errorCode, int requestCode, String description) {
          }
        });
      }else {
        com.jess.arms.utils.ArmsUtils.makeText(activity, "没有允许需要的权限，相机功能无法使用");
      }
    }
    else if(view.getId()==R.id.tv_see){
      openCalendar();
    }
  }

  public void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
    messageInput.clearFocus();
    if (inputHandler != null){
      inputHandler.onInputHidden();
    }
    // Hidden state; callers that open another mode set their own state after this call.
    currentState = -1;
  }
  private void openCalendar(){
      Intent intent = new Intent(activity, CalendarActivity.class);
       activity.startActivity(intent);
  }
  private void showMoreGroups() {
    // Hides the keyboard before showing the panel so the two are not shown together.
    hideKeyboard();
    moreGroups.setVisibility(VISIBLE);
    if (inputHandler != null) {
      // Scrolls 100 ms later, after the panel is made visible.
      postDelayed(new Runnable() {
        @Override
        public void run() {
          inputHandler.scrollToBottom();
        }
      }, 100);
    }
  }

  private void showKeyboard() {
    // Text mode: the panel is hidden and the keyboard requested; the list scrolls 200 ms later,
    // after the keyboard has appeared.
    currentState = 0;
    messageInput.requestFocus();
    moreGroups.setVisibility(GONE);
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(messageInput, 0);

    if (inputHandler != null){
      postDelayed(new Runnable() {
        @Override
        public void run() {
          inputHandler.scrollToBottom();
        }
      }, 200);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Text over the configured limit is cut back; e.g. with a limit of 200, pasting to 210 chars
    // deletes 200..210. The delete fires this method again with the shorter text, which then
    // updates the buttons.
    if (editable.length() > TUIKit.getConfig().getMaxInputLength()){
      editable.delete(TUIKit.getConfig().getMaxInputLength(), editable.length());
      ToastUtil.show("已达最大消息长度");
      return;
    }
    if (!TextUtils.isEmpty(editable.toString())){
      hasInput = true;
      sendButton.setVisibility(VISIBLE);
      moreButton.setVisibility(GONE);
      // Scrolls only on a change of line count, not on every keystroke.
      if (messageInput.getLineCount() != lineCount){
        lineCount = messageInput.getLineCount();
        if (inputHandler != null){
          inputHandler.scrollToBottom();
        }
      }
    }else {
      hasInput = false;
      sendButton.setVisibility(GONE);
      moreButton.setVisibility(VISIBLE);
    }
  }

  //图片上传方法
  public void uploadImage(final String file) {
    // Write, camera and read permissions are checked again here, so this method can also be called
    // directly.
    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
      com.jess.arms.utils.ArmsUtils.makeText(activity, "没有打开读写的权限");
      return;
    }

    //相机的权限
    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
      com.jess.arms.utils.ArmsUtils.makeText(activity, "没有打开相机的权限");
      return;
    }
    //读的权限
    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
      com.jess.arms.utils.ArmsUtils.makeText(activity, "没有打开写入的权限");
      return;
    }
    final File imageFile = new File(file);
    UserCache userCache= UserCache.getInstance(HealApplication.getAppContext());
    UserEntity userEntity=userCache.getUserEntity();
    OkHttpClient client = new OkHttpClient();
    // Multipart form with the file, the cached user's openid, terminal "1" and type "png"; the
    // same endpoint is used for voice with type "mp3".
    MultipartBody body = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "file", RequestBody.create(null, imageFile))
            .addFormDataPart("openid",userEntity.openid)
            .addFormDataPart("terminal", "1")
            .addFormDataPart("type", "png")
            .build();
    Request request = new Request.Builder()
            .url(AppConfig.baseUrl+"appserver/api/wechat.php?s=/Inquisition/img_add")
            .post(body)
            .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // The whole response body is taken as the image URL, with no parsing.
        imageUrl= response.body().string();
        // Hands off to mediaHandler so the message is sent on the handler's looper.
        mediaHandler.sendEmptyMessage(1);
       }
    });
  }

  //上传录音的材料资源
  public void uploadVoice(final String file, final int duration) {
    UserCache userCache= UserCache.getInstance(HealApplication.getAppContext());
    UserEntity userEntity=userCache.getUserEntity();
    // The path comes from VoiceRecordManager.getRecordPath(), read after the 500 ms delay in
    // onRecordFinished.
    final File videoFile = new File(file);
    OkHttpClient client = new OkHttpClient();
    MultipartBody body = new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", "file", RequestBody.create(null, videoFile))
             .addFormDataPart("openid",userEntity.openid)
             .addFormDataPart("terminal", "1")
            .addFormDataPart("type", "mp3")
            .build();
          Request request = new Request.Builder()
            .url(AppConfig.baseUrl+"appserver/api/wechat.php?s=/Inquisition/img_add")
            .post(body)
            .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        //上传录音失败
        Log.d("TouchListener_yy", e + "");
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        //通过控制台输出返回值
        String str = response.body().string();
        Log.d("TouchListener_yy", str + "");
        // Duration is passed in milliseconds and stored in whole seconds by integer division, e.g.
        // 2500 ms becomes 2.
        SrcVoideBean srcVoiceBean = new SrcVoideBean(str, duration/1000, "ext", false);
        Gson gson = new Gson();
        voiceJson = gson.toJson(srcVoiceBean);
        mediaHandler.sendEmptyMessage(2);

      }
    });
  }
  //上传完成后发送图片或语音消息

  @SuppressLint("HandlerLeak")
  Handler mediaHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // what 1 sends an image message built from imageUrl, and what 2 sends a voice message built
      // from voiceJson; both need msgHandler to be set.
      if (msg.what==1) {
        if (msgHandler!=null){
          msgHandler.sendMessage(ChatMessageUtil.buildImageMessage(imageUrl));
        }
      } else if (msg.what==2){
        if (msgHandler!=null){
          msgHandler.sendMessage(ChatMessageUtil.buildVoiceMessage(voiceJson));
        }
      }
    }
  };

  //获取房间信息并发起通话
  private void startRoomCall(boolean isVideo) {
    UserCache userCache = UserCache.getInstance(HealApplication.getAppContext());
    final UserEntity userEntity = userCache.getUserEntity();
    // No call is started without a cached user.
    if (userEntity == null) {
      return;
    }
    OkHttpClient client = new OkHttpClient();
    // The room is requested by the user's unionid; the reply must carry a top-level "homeid" and
    // "data.usersig".
    FormBody body = new FormBody.Builder()
            .add("unionid", userEntity.unionid)
            .build();
    Request request = new Request.Builder()
            .url(AppConfig.baseUrl + "appserver/api/wechat.php?s=/Inquisition/get_room")
            .post(body)
            .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String resultStr = response.body().string();
        // An empty reply is ignored without any message to the user.
        if (!StringUtils.isEmpty(resultStr)) {
          int groupId;
          // If JSON parsing fails, homeid stays "", so the number parse below fails and a toast is
          // shown instead of a call.
          String homeid = "";
          String usersig = "";
          try {
            JSONObject dataJosn = new JSONObject(resultStr);
            homeid = dataJosn.getString("homeid");
            JSONObject json1 = new JSONObject(resultStr);
            JSONObject json2 = json1.getJSONObject("data");
            usersig = json2.getString("usersig");
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // homeid must parse as an int, e.g. "1024" gives room 1024; anything else ends the call
          // attempt with a toast posted to the UI thread.
          try {
            //如果不是数字抛出异常
            groupId = Integer.valueOf(homeid);
          } catch (Exception exception) {
            //回调不在主线程，Toast 需切回主线程显示
            post(new Runnable() {
              @Override
              public void run() {
                Toast.makeText(getContext(), "请输入有效的房间号", Toast.LENGTH_SHORT).show();
              }
            });
            return;
          }
          // Calls startTrtcCall from the OkHttp callback thread with the room, the user's unionid
          // as user id, and the signature.
          startTrtcCall(groupId, userEntity.unionid, usersig, isVideo);
        }
      }
    });
  }
  //设置fragment
  public void setFragment(FragmentManager fragment) {
    // Required before a report dialog can be shown, since handler passes it to
    // SendReprotDialog.show.
    fragmentManager = fragment;
  }
  //检查是否绑定过了
  private void checkIsBound(String openid) {
    //检查是否绑定过了
    OkHttpClient client = new OkHttpClient();
    // Posts the openid to the bound-check endpoint; the reply is read as a list of two report
    // lists.
    FormBody body = new FormBody.Builder()
            .add("openid", openid)
            .build();
    Request request = new Request.Builder()
            .url(AppConfig.baseUrl + "appserver/api/wechat.php?s=/Home/isBingRen")
            .post(body)
            .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
      }

       @Override
      public void onResponse(Call call, Response response) throws IOException {
        String resultStr = response.body().string();
        if (StringUtils.isEmpty(resultStr) && resultStr.equals("[[],[]]")) {
           handler.sendEmptyMessage(2);
         } else {
          // The reply is parsed into AppConfig.reportList as a list of lists of ReportEntity and
          // shared through AppConfig.
          AppConfig.reportList = new Gson().fromJson(resultStr, new TypeToken<List<List<ReportEntity>>>() {
          }.getType());
          if (AppConfig.reportList == null) {
            handler.sendEmptyMessage(2);
          } else {
            // The dialog opens only when the second list has entries, e.g. "[[],[{...}]]" gives
            // what=1, while "[[],[]]" gives what=2 and a toast.
            if (AppConfig.reportList.get(1) != null && AppConfig.reportList.get(1).size() != 0) {
               handler.sendEmptyMessage(1);
            } else {
              handler.sendEmptyMessage(2);
            }
          }
        }
      }
    });
  }
  //发送调用的
  public void sendCallEnded(){
    if (msgHandler!=null){
      // Sends a call-ended message through the host sender.
      msgHandler.sendMessage(ChatMessageUtil.buildCallEndedMessage("通话结束"));
    }
  }
  public void sendCallRejected(){
     if (msgHandler!=null){
      msgHandler.sendMessage(ChatMessageUtil.buildCallRejectedMessage("拒接"));
    }
  }

  //发送医生复诊提醒
  public void sendDoctorReminder(String message){
     // Wraps the given time text into a fixed follow-up reminder sentence and sends it as plain
     // text.
     String mes="医生提醒：建议您于"+message+"进行在线复诊/咨询，请提前安排好时间。";
    if (msgHandler!=null){
      msgHandler.sendMessage(ChatMessageUtil.buildTextMessage(mes));
    }
   }
  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // what 1 opens the report dialog with the same MessageSender; every other value shows the
      // empty-list toast.
      if (msg.what == 1) {
        SendReprotDialog sendReprotDialog = new SendReprotDialog(msgHandler);
        sendReprotDialog.show(fragmentManager, "");
      }
      else {
        com.jess.arms.utils.ArmsUtils.makeText(activity, "报告列表为空");

      }
    }
  };
  //获取openid后检查绑定
  private void getOpenid() {
    // Looks up the openid by AppConfig.unionId, not by the cached user entity.
    OkHttpClient client = new OkHttpClient();
    FormBody body = new FormBody.Builder()
            .add("unionid", AppConfig.unionId)
            .build();
    Request request = new Request.Builder()
            .url(AppConfig.baseUrl + "appserver/api/wechat.php?s=/Inquisition/get_openid")
            .post(body)
            .build();
    client.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {

      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String resultStr = response.body().string();
        try {
          JSONObject jsonObject = new JSONObject(resultStr);
          JSONObject dataJson = jsonObject.getJSONObject("data");
          // Stores the openid in the field, so the next report tap goes straight to checkIsBound.
          openid = dataJson.getString("openid");
          checkIsBound(openid);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }
  //告诉聊天类开启房间，并且传递房间信息
  private void startTrtcCall(int roomid, String userid, String usersig, boolean isVideo) {
    final Intent intent = new Intent();
    // The activity class is chosen by isVideo; both receive the same extras.
    if (isVideo) {
      intent.setClass(getContext(), TRTCVideoCallActivity.class);
    } else {
      intent.setClass(getContext(), TRTCVoiceCallActivity.class);
    }

    // Room id, user id and signature come from the get_room reply; custom capture is off and no
    // video file is given.
    intent.putExtra("roomId", roomid);
    intent.putExtra("userId", userid);
    intent.putExtra("customAudioCapture", false);
    intent.putExtra("customVideoCapture", false);
    intent.putExtra("videoFile", "");

    intent.putExtra("sdkAppId", TRTC_SDK_APP_ID);
    intent.putExtra("userSig", usersig);
    intent.putExtra("isVideo", isVideo);

    // After the call screen starts, a voice or video call message with the room id as text is
    // sent, so the other side can join the same room.
    getContext().startActivity(intent);
    if (isVideo) {
      if (msgHandler != null) {
        msgHandler.sendMessage(ChatMessageUtil.buildVideoCallMessage(roomid + ""));
      }
    } else {
      if (msgHandler != null) {
        msgHandler.sendMessage(ChatMessageUtil.buildVoiceCallMessage(roomid + ""));
      }

    }
  }

  //告诉当前界面接受2个函数输入和发信息的接口，类似异步
  public interface MessageSender {
    /**
     * Single exit for all messages this bar produces: text, image, voice, call and reminder
     * messages.
     */
    void sendMessage(ChatMessage message);
  }

  /**
   * Callbacks the host implements so the bar can drive the recording UI and the chat list.
   */
  public interface VoiceRecorder {
    //开始录音函数
    void startRecording();

    //删除录音函数
    void cancelRecording();

    //停止录音函数
    void stopRecording();

    //关闭输入键盘函数
    void onInputHidden();

    /**
     * Called after the panel opens, the keyboard shows or the input's line count changes.
     */
    void scrollToBottom();
  }
}
