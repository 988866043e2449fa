/*
 * Describes a friend with name, identifier, nickname, remake and face URL strings behind getters
 * and setters. Only the name can be set through a constructor, and the other fields stay null
 * until their setters run.
 */
package com.selvovel.healthlittle.entity;

/**
 * @Description 好友实体类
 */
public class FriendEntity extends BaseEntity {

    private String name;
    private String identifier;
    private String nickname;
    private String remake;
    private String faceUrl;

    public FriendEntity(String name) {
        this.name = name;
    }
    public FriendEntity() {
    }

    public String getFaceUrl() {
        return this.faceUrl;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getName() {
        return this.name;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getRemake() {
        return this.remake;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns this so it can be chained, e.g. new FriendEntity().setName(n); the other setters
     * return void.
     */
    public FriendEntity setName(String name) {
        this.name = name;
        return this;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

}
