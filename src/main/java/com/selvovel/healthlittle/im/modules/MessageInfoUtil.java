/*
 * Converts between the app's MessageInfo model and the IM SDK's V2TIMMessage in both directions.
 * The build methods create an outgoing SDK message for the logged-in user and wrap it in a
 * MessageInfo with the current time in seconds, a numeric type code and preview text in extra.
 * Incoming or stored messages enter through TIMMessage2GroupMessageInfo, which filters out
 * unusable messages. createMessageInfo then dispatches on element type to the custom, group-tips
 * or normal builder and overlays the recall and send-status codes. For media messages, checks for
 * local files in the IMConfig download directories decide which data path and size are recorded.
 */
package com.selvovel.healthlittle.im.modules;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvovel.healthlittle.entity.CustomSendElem;
import com.selvovel.healthlittle.im.IMConfig;
import com.selvovel.healthlittle.utils.FileUtil;
import com.selvovel.healthlittle.utils.ImageUtil;
import com.selvovel.library.utils.RxLogUtil;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.imsdk.v2.V2TIMVideoElem;

import java.io.File;
import java.util.List;

/**
 * Holds no state; every method is static and reads the login user from the SDK singleton at call
 * time, so build methods give a null or stale sender if called before login completes.
 */
public class MessageInfoUtil {
    /**
     * Sends the text in the SDK message and also keeps it as extra for display; type 0 is the same
     * code TIMElemType2MessageInfoType returns for incoming text elements.
     */
    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        info.setExtra(text);
        info.setSelf(true);
        info.setTimMessage(message);
        // Integer division turns milliseconds into whole seconds, for example 12345678 ms becomes
        // 12345, so outgoing items carry second-based times like the SDK timestamps used for
        // incoming ones.
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgType(0);

        return info;
    }

    /**
     * Reads the URI and pixel size from the local file before sending so the bubble can be sized
     * at once; type 16 matches the code used for incoming image elements.
     */
    public static MessageInfo buildImageMessage(String path) {
        MessageInfo info = new MessageInfo();
        Uri uri = FileUtil.getUriFromPath(path);
        V2TIMMessage message = V2TIMManager.getMessageManager().createImageMessage(path);
        info.setDataUri(uri);
        int[] size = ImageUtil.getImageSize(uri);
        info.setDataPath(path);
        // The size array is read as width at index 0 and height at index 1.
        info.setImgWidth(size[0]);
        info.setImgHeight(size[1]);
        info.setSelf(true);
        info.setTimMessage(message);
        info.setExtra("[图片]");
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgType(16);
        return info;
    }

    /**
     * duraion arrives in milliseconds and integer division passes whole seconds to the SDK, so
     * 2500 becomes 2 and anything under 1000 becomes 0; type 32 matches the incoming sound code.
     */
    public static MessageInfo buildAudioMessage(String path, int duraion) {
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createSoundMessage(path, duraion / 1000);
        info.setDataPath(path);
        info.setSelf(true);
        info.setTimMessage(message);
        info.setExtra("[语音]");
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgType(32);
        return info;
    }

    // 通话结束
    public static MessageInfo buildCustomColseMessage(CustomSendElem elem) {
        // The custom builders below share one pattern: the CustomSendElem is serialized to JSON by
        // Gson, and its bytes in the platform default charset become the custom payload, held here
        // in the variable named duration.
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        // Every custom builder uses type 48, the same code createCustomMessageInfo assigns to
        // received custom payloads; only the preview text in extra differs between them.
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("[通话结束]");
        return info;
    }

    // 发送用药建议
    public static MessageInfo buildCustomDrugAdviceMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("[用药建议]");
        return info;
    }

    // 对方忙
    public static MessageInfo buildCustomBusyMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        // The busy, refused and hang-up builders also mark the item read at creation; the other
        // custom builders leave the read flag at its default.
        info.setRead(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("对方忙线中，请稍后再试");

        return info;
    }


    // 通话未接通
    public static MessageInfo buildCustomColseVideoMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setRead(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("已拒绝");
        return info;
    }

    // 通话挂断
    public static MessageInfo buildCustomHangVideoMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setRead(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("通话已结束");
        return info;
    }

    public static MessageInfo buildCustomVdeoMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("[视频邀请]");
        return info;
    }

    public static MessageInfo buildCustomDrugMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("[处方笺]");
        return info;
    }

    public static MessageInfo buildCustomPsychologicalMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("[心理体检]");
        return info;
    }

    public static MessageInfo buildCustomDrMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("[处方笺]");
        return info;
    }

    public static MessageInfo buildCustomPrMessage(CustomSendElem elem) {
        String duration = new Gson().toJson(elem, CustomSendElem.class);
        MessageInfo info = new MessageInfo();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(duration.getBytes());
        info.setSelf(true);
        info.setTimMessage(message);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        info.setMsgType(48);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setExtra("[推荐产品]");
        return info;
    }

    /**
     * Returns the original file path of an image the current user sent, and only while that file
     * still exists on disk; messages from others, non-image elements, a missing element or a
     * deleted file all yield null.
     */
    public static String getLocalImagePath(MessageInfo info){
        if (null == info || !info.isSelf()){
            return null;
        }
        V2TIMMessage timMessage = info.getTimMessage();
        if (timMessage == null) return null;
        if ( timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem v2TIMImageElem = timMessage.getImageElem();
            if (null == v2TIMImageElem){
                return null;
            }
            String path = v2TIMImageElem.getPath();
            if (new File(path).exists()) {
                return path;
            }
        }
        return null;
    }

    /**
     * Entry point for converting SDK messages. Null, deleted or element-less messages yield null
     * so callers can skip them. Despite the name it handles one-to-one messages too, since each
     * builder detects a group from a non-empty group ID.
     */
    public static MessageInfo TIMMessage2GroupMessageInfo(final V2TIMMessage timMessage) {
        if (timMessage == null) {
            return null;
        }
        // 已删除的消息
        if (timMessage.getStatus() == 4) {
            return null;
        }
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_NONE) {
            return null;
        }

        return createMessageInfo(timMessage);
    }


    /**
     * Picks the builder from the element type. Any exception thrown while building, such as a
     * NullPointerException from a null sender, is caught and treated like a null result, so a
     * malformed message is dropped instead of failing the caller.
     */
    private static MessageInfo createMessageInfo(final V2TIMMessage timMessage) {
        //根据消息Elem 创建消息
        MessageInfo info = null;
        try {
            if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                info = createCustomMessageInfo(timMessage);
            }  else if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS) {
                info = createGroupTipsMessageInfo(timMessage);
            } else {
                info = createNormalMessageInfo(timMessage, timMessage.getElemType());
            }

        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }

        // A recalled message replaces both status and msgType with 275, whatever type the builder
        // chose, and its extra with a notice chosen in order: own message, group message naming
        // the sender through IMConfig.covert2HTMLString, or one-to-one peer.
        if (timMessage.getStatus() == 6) {
            //消息已撤回到本地
            info.setStatus(275);
            info.setMsgType(275);
            if (info.isSelf()){
                info.setExtra("您撤回了一条消息");
            }else if (info.isGroup()){
                info.setExtra(IMConfig.covert2HTMLString(info.getFromUser()) + "撤回了一条消息");
            }else {
                info.setExtra("对方撤回了一条消息");
            }
        }else {
            // SDK statuses 1 to 3 are copied only onto the user's own messages. Any other status,
            // or any message from others, keeps what the builder set; for example a received
            // downloaded file keeps status 6 from createNormalMessageInfo.
            if (info.isSelf()) {
                if (timMessage.getStatus() == 3) {
                    //消息发送失败
                    info.setStatus(3);
                }else if (timMessage.getStatus() == 2) {
                    //消息发送成功
                    info.setStatus(2);
                }else if (timMessage.getStatus() == 1) {
                    //消息发送中
                    info.setStatus(1);
                }
            }
        }
        return info;
    }

    /**
     * Copies the header fields shared by all builders, then decodes the custom payload into extra.
     */
    public static MessageInfo createCustomMessageInfo(final V2TIMMessage timMessage) {
        MessageInfo info = new MessageInfo();
        boolean isGroup = !TextUtils.isEmpty(timMessage.getGroupID());
        String sender = timMessage.getSender();
        info.setTimMessage(timMessage);
        info.setGroup(isGroup);
        info.setId(timMessage.getMsgID());
        info.setPeerRead(timMessage.isPeerRead());
        info.setFromUser(sender);
        if (isGroup && !TextUtils.isEmpty(timMessage.getNameCard())) {
            info.setGroupNameCard(timMessage.getNameCard());
        }
        info.setMsgTime(timMessage.getTimestamp());
        // A message counts as the user's own when its sender equals the current login user; a null
        // sender throws here, and createMessageInfo turns that into a dropped message.
        info.setSelf(sender.equals(V2TIMManager.getInstance().getLoginUser()));

        V2TIMCustomElem v2TIMCustomElem = timMessage.getCustomElem();

        // Decodes the payload bytes with the platform default charset, the counterpart of the
        // getBytes call in the build methods.
        String extra = new String(v2TIMCustomElem.getData());

        String group_create = "group_create";
        if (extra.equals(group_create)) {
            // 不处理
        } else {
            // A "group_create" payload leaves msgType and extra at MessageInfo defaults. Any other
            // payload gets type 48 and the raw string, such as the JSON from a build method, not
            // the sender's preview text.
            info.setMsgType(48);
            info.setExtra(extra);
        }

        return info;
    }

    /**
     * Maps a group tip to a type code. Types 1 and 2 give 259, 3 gives 260, 4 gives 261, and 5, 6
     * and 8 give 263, while 7 depends on its change list. Every recognised type gets the same sync
     * notice text.
     */
    public static MessageInfo createGroupTipsMessageInfo(final V2TIMMessage timMessage) {
        MessageInfo info = new MessageInfo();
        boolean isGroup = !TextUtils.isEmpty(timMessage.getGroupID());
        String sender = timMessage.getSender();
        info.setTimMessage(timMessage);
        info.setGroup(isGroup);
        info.setId(timMessage.getMsgID());
        info.setPeerRead(timMessage.isPeerRead());
        info.setFromUser(sender);
        if (isGroup && !TextUtils.isEmpty(timMessage.getNameCard())) {
            info.setGroupNameCard(timMessage.getNameCard());
        }
        info.setMsgTime(timMessage.getTimestamp());
        info.setSelf(sender.equals(V2TIMManager.getInstance().getLoginUser()));

        V2TIMGroupTipsElem tipsElem = timMessage.getGroupTipsElem();
        int type = tipsElem.getType();
        String text = "";
        if (type == 1) {
            // 新成员入群
            info.setMsgType(259);
            text = "诊室信息已为您同步至最新";
        }

        if (type == 2) {
            info.setMsgType(259);
            text = "诊室信息已为您同步至最新";
        }

        if (type == 3) {
            info.setMsgType(260);
            text = "诊室信息已为您同步至最新";
        }
        if (type == 4) {
            info.setMsgType(261);
            text = "诊室信息已为您同步至最新";
        }
        if (type == 5) {
            info.setMsgType(263);
            text = "诊室信息已为您同步至最新";
        }
        if (type == 6) {
            info.setMsgType(263);
            text = "诊室信息已为您同步至最新";
        }

        // Each change entry overwrites msgType, so the last entry wins: a list of types [1, 3]
        // ends as 263, while [3, 1] ends as 262. An empty list sets no text, so the tip is dropped
        // below.
        if (type == 7) {
            List<V2TIMGroupChangeInfo> changeInfoList = tipsElem.getGroupChangeInfoList();
            for (V2TIMGroupChangeInfo changeInfo : changeInfoList) {
                int changeType = changeInfo.getType();
                if (changeType == 1) {
                    info.setMsgType(262);
                } else if (changeType == 3) {
                    info.setMsgType(263);
                } else if (changeType == 5) {
                    info.setMsgType(263);
                } else if (changeType == 4) {
                    info.setMsgType(263);
                } else if (changeType == 2) {
                    info.setMsgType(263);
                } else if (changeType == 8) {
                    info.setMsgType(263);
                } else if (changeType == 6) {
                    info.setMsgType(263);
                } else {
                    info.setMsgType(263);
                }
                text = "诊室信息已为您同步至最新";
            }
        }

        if (type == 8) {
            // 修改群成员信息
            info.setMsgType(263);
            text = "诊室信息已为您同步至最新";
        }

        // An unrecognised tip type, or type 7 with no changes, leaves text empty and returns null,
        // so createMessageInfo drops the tip.
        if (TextUtils.isEmpty(text)) {
            return null;
        } else {
            info.setExtra(text);
        }

        return info;
    }

    /**
     * Copies the header fields, then fills the preview text and media paths for the element type.
     * msgType is assigned last from TIMElemType2MessageInfoType, so face, video and file elements
     * end with -1.
     */
    public static MessageInfo createNormalMessageInfo(final V2TIMMessage timMessage, int elemType) {
        MessageInfo msgInfo = new MessageInfo();

        boolean isGroup = !TextUtils.isEmpty(timMessage.getGroupID());
        String sender = timMessage.getSender();
        msgInfo.setTimMessage(timMessage);
        msgInfo.setGroup(isGroup);
        msgInfo.setId(timMessage.getMsgID());
        msgInfo.setPeerRead(timMessage.isPeerRead());
        msgInfo.setFromUser(sender);
        if (isGroup && !TextUtils.isEmpty(timMessage.getNameCard())) {
            msgInfo.setGroupNameCard(timMessage.getNameCard());
        }
        msgInfo.setMsgTime(timMessage.getTimestamp());
        msgInfo.setSelf(sender.equals(V2TIMManager.getInstance().getLoginUser()));

        if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            msgInfo.setExtra(timMessage.getTextElem().getText());
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
            // 表情消息只需把 data 映射到表情库
            V2TIMFaceElem faceElem = timMessage.getFaceElem();
            // A face element with an index below 1 or null data is logged and dropped by returning
            // null.
            if (faceElem.getIndex() < 1 || null == faceElem.getData()) {
                RxLogUtil.e("MessageInfoUtil", "faceElem data is null or index<1");
                return null;
            }
            msgInfo.setExtra("[自定义表情]");
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            V2TIMSoundElem soundElem = timMessage.getSoundElem();
            if (msgInfo.isSelf()) {
                // For the user's own sound the element's local path is used as is, without
                // checking that the file exists.
                msgInfo.setDataPath(soundElem.getPath());
            } else {
                //此时文件未必已经下载好，需要通过下方的downloadSound接口下载语音。
                String path = IMConfig.getRecordDownloadDir() + soundElem.getUUID();
                if (!new File(path).exists()) {
                    soundElem.downloadSound(path, new V2TIMDownloadCallback() {
                        @Override
                        public void onProgress(V2TIMElem.V2ProgressInfo v2ProgressInfo) {
                            long total = v2ProgressInfo.getTotalSize();
                            long cur = v2ProgressInfo.getCurrentSize();
                            int p = 0;
                            if (total > 0) {
                                // The percentage is only logged: 512 of 2048 bytes gives 25, a
                                // total of 0 gives 0, and values above 100 are capped when
                                // printed.
                                p = (int) (cur * 100 / total);
                            }
                            RxLogUtil.i("MessageInfoUtil getSoundToFile", "progress:" + (p > 100 ? 100 : p));
                        }

                        @Override
                        public void onError(int i, String s) {
                            RxLogUtil.e("MessageInfoUtil getSoundToFile", i + ":" + s);
                        }

                        @Override
                        public void onSuccess() {
                            msgInfo.setDataPath(path);
                        }
                    });
                } else {
                    msgInfo.setDataPath(path);
                }
            }
            msgInfo.setExtra("[语音]");
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            V2TIMImageElem imageElem = timMessage.getImageElem();
            String path = imageElem.getPath();
            // The user's own image with an existing local original uses that file and measures it.
            // Otherwise width and height come from the SDK's type-1 image entry. Data path is set
            // only if that image is already cached by UUID; if several type-1 entries exist, the
            // last one wins.
            if (msgInfo.isSelf() && !TextUtils.isEmpty(path) && new File(path).exists()) {
                msgInfo.setDataPath(path);
                int[] size = ImageUtil.getImageSize(path);
                msgInfo.setImgWidth(size[0]);
                msgInfo.setImgHeight(size[1]);
            } else {
                List<V2TIMImageElem.V2TIMImage> imgList = imageElem.getImageList();
                for (int i = 0; i < imgList.size(); i++) {
                    V2TIMImageElem.V2TIMImage imgInfo = imgList.get(i);
                    // 取缩略图的尺寸，已下载则使用本地路径
                    if (imgInfo.getType() == 1) {
                        String imagePath = IMConfig.getImageDownloadDir() + imgInfo.getUUID();
                        msgInfo.setImgWidth(imgInfo.getWidth());
                        msgInfo.setImgHeight(imgInfo.getHeight());
                        if (new File(imagePath).exists()) {
                            msgInfo.setDataPath(imagePath);
                        }
                    }
                }
            }
            msgInfo.setExtra("[图片]");
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            V2TIMVideoElem videoElem = timMessage.getVideoElem();
            // The user's own video with a snapshot path uses the snapshot file for path and size
            // and the original video path for the URI. Otherwise the URI is parsed from the
            // download directory plus video UUID, a plain path with no scheme; sizes come from SDK
            // snapshot metadata; and data path is set only if the snapshot is cached.
            if (msgInfo.isSelf() && !TextUtils.isEmpty(videoElem.getSnapshotPath())) {
                int[] size = ImageUtil.getImageSize(videoElem.getSnapshotPath());
                msgInfo.setImgWidth(size[0]);
                msgInfo.setImgHeight(size[1]);
                msgInfo.setDataPath(videoElem.getSnapshotPath());
                msgInfo.setDataUri(FileUtil.getUriFromPath(videoElem.getVideoPath()));
            } else {
                msgInfo.setDataUri(Uri.parse(IMConfig.getVideoDownloadDir() + videoElem.getVideoUUID()));
                msgInfo.setImgWidth(videoElem.getSnapshotWidth());
                msgInfo.setImgHeight(videoElem.getSnapshotHeight());
                String path = IMConfig.getImageDownloadDir() + videoElem.getSnapshotUUID();
                if (new File(path).exists()) {
                    msgInfo.setDataPath(path);
                }
            }
            msgInfo.setExtra("[视频]");
        } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            V2TIMFileElem fileElem = timMessage.getFileElem();
            String uuid = fileElem.getUUID();
            // Without a UUID the name falls back to current milliseconds plus the file name, for
            // example 12345 and "a.pdf" give "12345a.pdf", so the path differs on every call and
            // never matches an earlier download.
            if (TextUtils.isEmpty(uuid)) {
                uuid = System.currentTimeMillis() + fileElem.getFileName();
            }
            String fileName = IMConfig.getFileDownloadDir() + uuid;
            File file = new File(fileName);
            // A file already in the download directory gets status 2 if the user sent it and 6
            // otherwise. If it is missing, the user's own message whose original path still exists
            // gets status 2 and that path. Every other case gets status 5 and the download
            // location as its path. For own messages, createMessageInfo may still overwrite the
            // status with SDK status 1 to 3.
            if (file.exists()) {
                if (msgInfo.isSelf()) {
                    msgInfo.setStatus(2); // 文件已下载，自己发出的设为已发送
                } else {
                    msgInfo.setStatus(6); // 文件已下载
                }
                msgInfo.setDataPath(fileName);
            } else {
                if (msgInfo.isSelf()) {
                    // 判断本地文件存不存在
                    if (TextUtils.isEmpty(fileElem.getPath())) {
                        msgInfo.setStatus(5);
                        msgInfo.setDataPath(fileName);
                    } else {
                        // 判断原路径文件存不存在
                        if (new File(fileElem.getPath()).exists()) {
                            msgInfo.setStatus(2); // 文件存在
                            msgInfo.setDataPath(fileElem.getPath());
                        } else {
                            msgInfo.setStatus(5); // 文件未下载
                            msgInfo.setDataPath(fileName);
                        }
                    }
                } else {
                    msgInfo.setStatus(5); // 文件未下载
                    msgInfo.setDataPath(fileName);
                }
            }
            msgInfo.setExtra("[文件]");
        }
        msgInfo.setMsgType(TIMElemType2MessageInfoType(elemType));
        return msgInfo;
    }

    /**
     * 把TIMElemType转化成messageInfo的消息类型,这些类型是自定义的
     */
    private static int TIMElemType2MessageInfoType(int elemType) {
        // Text, sound and image map to 0, 32 and 16, the same codes the build methods set. Group
        // tips map to 256, and any other element type maps to -1.
        switch (elemType) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return 0;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return 32;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return 16;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                return 256;
            default:
                return -1;
        }
    }
}
