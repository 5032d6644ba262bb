/*
 * Plain holder for a chat user's id, name and avatar, with one getter and one setter per field.
 * Nothing is checked, so any field may be null until it is set.
 */
package com.ym.chat;

/**
 * 聊天用户信息：id、昵称、头像
 */
public class RCIMUserInfo {
    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
