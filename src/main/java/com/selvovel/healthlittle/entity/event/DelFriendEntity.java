/*
 * Pairs an int type with a content string, which the constructor stores in id and getContext
 * returns.
 */
package com.selvovel.healthlittle.entity.event;

public class DelFriendEntity {

    public String id;
    public int type;

    public DelFriendEntity(int type,String content) {
        this.type = type;
        this.id = content;
    }


    public String getContext() {
        return id;
    }

    public int getType() {
        return type;
    }
}
