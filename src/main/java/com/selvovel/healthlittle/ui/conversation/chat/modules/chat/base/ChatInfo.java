/*
 * Serializable data holder for one chat session, covering sender, patient, doctor and relation
 * details, which the input layout reads when it posts messages. Most fields are public and can
 * also be read and written through plain getters and setters. chatType starts at 2 and
 * messageStatus at 0 unless the setters change them.
 */
package com.selvovel.healthlittle.ui.conversation.chat.modules.chat.base;

import util.StringUtils;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    public int agency;
    public String senderId;
    /**
     * 头像url
     */
    public String avatarUrl;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 患者unionId
     */
    public String patientUnionId;
    /**
     * 患者昵称
     */
    public String patientName;
    /**
     * 关联id
     */
    public String relationId;
    public String extra;
    public int chatType = 2;

    public String doctorName;
    public int messageStatus = 0;

    public String remark;

    /**
     * Returns the int agency field, not senderId. The string sender id is read through
     * getSenderId2, and setSenderId writes that string.
     */
    public int getSenderId() {
        return agency;
    }

    public String getNickname() {
        return nickname;
    }

    public String getExtra() {
        return extra;
    }

    public String getSenderId2() {
        return senderId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPatientUnionId() {
        return patientUnionId;
    }

    public String getPatientName() {
        return patientName;
    }


    /**
     * When StringUtils.isEmpty reports relationId empty, it stores "" back into the field and
     * returns it. A null relation id is therefore sent as "", and later calls take the else
     * branch.
     */
    public String getRelationId() {
        if (StringUtils.isEmpty(relationId)) {

            return relationId = "";
        } else {
            return relationId;
        }
    }


    public String getDoctorName() {
        return doctorName;
    }


    public int getMessageStatus() {
        return messageStatus;
    }

    public int getChatType() {
        return chatType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setPatientUnionId(String patientUnionId) {
        this.patientUnionId = patientUnionId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }
}
