package com.selvovel.healthlittle.ui.conversation.group.model;

import com.selvovel.healthlittle.im.common.MessageType;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.UUID;

/**
 * A fresh random UUID is given to id for every instance, so ids differ until one is assigned.
 * isGroup defaults to true while groupID and userID are "", so an unfilled message counts as a
 * group message with no group. text, sound, image, custom, tips, revoke and notSupport start
 * non-null. fromUser, groupNameCard, avatar and timMessage start as null. msgTime is in seconds:
 * 1700000000 becomes 1700000000000 for millisecond APIs.
 */
public class MessageInfo {

    /**
     * 消息id，唯一，作为全局唯一key，用于消息操作，处理，增删等。
     * 普通消息为V2TIMMessage的msgID字段。
     * 伪造消息为随机生成的uuid。
     */
    public String id = UUID.randomUUID().toString();

    /**
     * V2TIMMessage的seq字段。
     * 存在于普通消息，唯一标识消息，同一会话内作为增量拉取的key。
     */
    public Long seq = 0L;

    /**
     * 普通消息为V2TIMMessage的groupID字段。
     * 若存在groupID，则该消息为群组消息，否则为单聊消息。
     */
    public String groupID = "";

    /**
     * 普通消息为V2TIMMessage的userID字段。
     * 若存在userID，则该消息为单聊消息，否则为群组消息。
     */
    public String userID = "";

    /**
     * 普通消息为V2TIMMessage的userID字段，撤回消息除外。
     * 若userID是登录用户，则该消息为自己发的消息，否则是别人发的消息。
     */
    public boolean isSelf = false;

    /**
     * 普通消息为V2TIMMessage的groupID字段。
     * 若存在groupID，则该消息为群组消息，否则为单聊消息。
     */
    public boolean isGroup = true;

    /**
     * 普通消息为V2TIMMessage的status字段。
     * @see V2TIMMessage.V2TIM_MSG_STATUS_UNDEFINED
     * @see V2TIMMessage.V2TIM_MSG_STATUS_SENDING   消息正在发送中。
     * @see V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC 消息发送成功。
     * @see V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL 消息发送失败。
     * @see V2TIMMessage.V2TIM_MSG_STATUS_DELETED   消息已被删除。
     * @see V2TIMMessage.V2TIM_MSG_STATUS_REVOKED   消息已被撤回。
     */
    public int status = MessageType.MSG_STATUS_NORMAL;

    /**
     * 普通消息为V2TIMMessage的type字段。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_NONE 定义消息类型，目前以V2TIMElem对象类型为准
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_TEXT 文本消息，主体赋值于V2TIMTextElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM 自定义消息，主体赋值于V2TIMCustomElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE 图片消息，主体赋值于V2TIMImageElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_SOUND 语音消息，主体赋值于V2TIMSoundElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO 视频消息，主体赋值于V2TIMVideoElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_FILE 文件消息，主体赋值于V2TIMFileElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION 地理位置消息，主体赋值于V2TIMLocationElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_FACE 表情消息，主体赋值于V2TIMFaceElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS 群 Tips 消息，主体赋值于V2TIMGroupTipsElem对象。
     * @see V2TIMMessage.V2TIM_ELEM_TYPE_MERGER 合并消息，主体赋值于V2TIMMergerElem对象。
     */
    public int msgType;

    /**
     * 普通消息为V2TIMMessage的nick字段。
     */
    public String nick = "";

    /**
     * 普通消息为V2TIMMessage的timestamp字段。
     * 消息时间，为10位的秒级unix时间戳，自1970年1月1日以来的秒数。
     */
    public long msgTime = 0;

    /**
     * 消息发送者。
     */
    public String fromUser;

    /**
     * 普通消息为V2TIMMessage的nameCard字段。
     */
    public String groupNameCard;

    /**
     * 普通消息为V2TIMMessage的faceUrl字段。
     */
    public String avatar;

    /**
     * 普通消息为V2TIMMessage的timTextElem字段。
     * 文本消息。
     */
    public TextMessage text = new TextMessage();

    /**
     * 普通消息为V2TIMMessage的timSoundElem字段。
     * 语音消息。
     */
    public SoundMessage sound = new SoundMessage();

    /**
     * 普通消息为V2TIMMessage的timImageElem字段。
     * 图片消息。
     */
    public ImageMessage image = new ImageMessage();

    /**
     * 普通消息为V2TIMMessage的timCustomElem字段。
     * 自定义消息。
     */
    public CustomMessage custom = new CustomMessage();

    /**
     * 普通消息为V2TIMMessage的timGroupTipsElem字段。
     * 群 Tips 消息。
     */
    public TipsMessage tips = new TipsMessage();
    /**
     * 普通消息为V2TIMMessage的revokerUserID字段。
     * 撤回消息。
     */
    public RevokeMessage revoke = new RevokeMessage();

    /**
     * 该消息类型暂不支持。
     * 不支持的消息类型。
     */
    public NotSupportMessage notSupport = new NotSupportMessage();

    /**
     * 通知存储在本地的消息数据。
     */
    public V2TIMMessage timMessage;

    /**
     * 自定义扩展预留字段。
     */
    public String extra = "";

    /**
     * 标记C2C消息是否已读。
     */
    public boolean isPeerRead = false;

    /**
     * 标记消息是否显示时间。
     */
    public boolean isShowTime = false;

    /**
     * Defaults to false; only an explicit assignment marks a message as group history.
     */
    public boolean isGroupHistoryMessage = false;
}
