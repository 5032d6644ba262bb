package com.syvoza.ui.message.bean;

/**
 * Message to send when a chat opens: its type ("hospital", "product", "diary", …) and the data
 * of that type.
 */
public class RCSendMessageParseBean<T> {
    private String type;
    private T data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
