/*
 * Pairs an extra type tag, taken from the message type, with a JSON payload and writes the pair
 * into a message under the item_data key. The constructor is private and the fields final, so
 * instances come only from the two create methods and cannot change afterwards.
 */
package com.ym.chat.bean;

import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.message.RCIMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 扩展消息数据：{"type": 扩展类型, "data": 内容}，作为消息的 item_data 保存，
 * 读取时由 ExtraTypeControl 按 type 找回消息类型，再用 data 还原消息体。
 */
public class ExtraTypeBean {
    private final String type;
    private final Object data;

    private ExtraTypeBean(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    /**
     * The list is kept as a JSON array of its elements.
     */
    public static ExtraTypeBean create(RCIMMessage.Type type, List<?> list) {
        JSONArray array;
        try {
            // A null list becomes an empty array. If the serialised text does not parse as a JSON
            // array, the error is printed and an empty array is stored instead.
            array = new JSONArray(list == null ? "[]" : JsonUtil.toJsonString(list));
        } catch (JSONException e) {
            e.printStackTrace();
            array = new JSONArray();
        }
        return new ExtraTypeBean(type.getExtraType(), array);
    }

    public static ExtraTypeBean create(RCIMMessage.Type type, JSONObject data) {
        return new ExtraTypeBean(type.getExtraType(), data);
    }

    /**
     * 写入消息的 item_data
     */
    public void putExtra(RCIMMessage message) {
        JSONObject itemData = new JSONObject();
        try {
            itemData.put("type", type);
            itemData.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.putExtra("item_data", itemData);
    }
}
