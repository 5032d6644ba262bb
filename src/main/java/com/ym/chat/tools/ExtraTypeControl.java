/*
 * Helpers for messages whose JSON carries an "item_data" entry describing an extra message type.
 * Public overloads turn a Map or a raw string into a JSONObject and delegate to private checks.
 * The extra type's enabled state and its mapping from a flag come from CovertManager, and
 * createBody builds and decodes a message body from stored database fields.
 */
package com.ym.chat.tools;

import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.CovertManager;
import com.ym.chat.message.RCIMMessage;
import com.ym.chat.message.body.RCIMMessageBody;

import java.util.Map;

import org.json.JSONObject;

public class ExtraTypeControl {

    public static boolean enableType(Map<String, Object> map) {
        return enableType(new JSONObject(map));
    }

    public static boolean enableType(String message) {
        return enableType(JsonUtil.toJsonObject(message));
    }

    private static boolean enableType(JSONObject object) {
        // item_data is read as a string holding JSON and re-parsed; when the key is absent the
        // "{}" default gives an object with no "type", so optString returns "" and CovertManager
        // decides on that.
        JSONObject item_data = JsonUtil.toJsonObject(object.optString("item_data", "{}"));
        String type = item_data.optString("type");
        return CovertManager.getInstance().isEnableExtraType(type);
    }

    public static boolean isExtraType(Map<String, Object> map) {
        return isExtraType(new JSONObject(map));
    }

    public static boolean isExtraType(String message) {
        return isExtraType(JsonUtil.toJsonObject(message));
    }

    private static boolean isExtraType(JSONObject object) {
        // Checks only that the key exists, not its content, so isExtraType can be true while
        // enableType is false.
        return object != null && object.has("item_data");
    }

    public static RCIMMessage.Type getExtraType(String extraFlag) {
        return CovertManager.getInstance().getExtraTypeByExtraFlag(extraFlag);
    }

    /**
     * Re-serialises item_data through JsonUtil, so the stored string takes JsonUtil's formatting.
     */
    public static String getDbEncode(Map<String, Object> map) {
        Object item_data = map.get("item_data");
        JSONObject dataObject = JsonUtil.toJsonObject(String.valueOf(item_data));
        return JsonUtil.toJsonString(dataObject);
    }

    /**
     * For PRODUCT the dbData argument is ignored: the decoded text is the "data" field of the
     * item_data string inside dbExtra. Example: dbExtra {"item_data":"{\"data\":\"X\"}"} decodes
     * "X". Other types decode dbData directly.
     */
    public static RCIMMessageBody createBody(RCIMMessage.Type type, String dbData, String dbExtra) {
        //创建标准类型
        RCIMMessageBody body = CovertManager.getInstance().createBody(type, dbExtra);
        if (type == RCIMMessage.Type.PRODUCT) {
            dbData = JsonUtil.toJsonObject(dbExtra).optString("item_data");
            body.decode(JsonUtil.toJsonObject(dbData).optString("data"));
        } else {
            body.decode(dbData);
        }
        return body;
    }
}
