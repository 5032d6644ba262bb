/*
 * Turns a stored JSON string of extras into a chat message and lets callers fill in its type, id,
 * body, direction and state. The constructor parses the string once. It copies each top-level key
 * into a map for getExtras and keeps the parsed object for typed lookups that fall back to a
 * default. getMessage returns this same instance, so the setters change the returned message
 * directly.
 */
package com.ym.chat.message;

import com.ym.base.tools.json.JsonUtil;
import com.ym.chat.message.body.RCIMMessageBody;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RCIMMessageDbWrapper extends RCIMMessage implements RCIMMessageWrapper {
    private Map<String,Object> extra;
    private JSONObject object;
    public RCIMMessageDbWrapper(String ext){
        JSONObject object=JsonUtil.toJsonObject(ext);
        extra=new HashMap<>();
        Iterator<String> iterator=object.keys();
        try {
            while (iterator.hasNext()){
                String key=iterator.next();
                // If get throws, the catch ends the loop, so the map keeps only the keys copied
                // before the failure; the parsed object is still stored below.
                extra.put(key,object.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.object=object;
    }

    @Override
    public String getStringExtra(String key, String defValue) {
        // Returns defValue only when the key is absent; a present non-string value comes back as
        // its text form.
        return object.optString(key,defValue);
    }

    @Override
    public int getIntExtra(String key, int defValue) {
        return object.optInt(key,defValue);
    }
    @Override
    public boolean getBooleanExtra(String key, boolean defValue) {
        return object.optBoolean(key,defValue);
    }

    @Override
    public Map<String, Object> getExtras() {
        // Hands out the live map built in the constructor, so changes made by a caller are seen by
        // later callers.
        return extra;
    }

    @Override
    public void setType(Type type) {
        this.type=type;
    }

    @Override
    public void setMessageId(String id) {
        this.messageId=id;
    }

    @Override
    public void setBody(RCIMMessageBody body) {
        this.body=body;
    }
    @Override
    public RCIMMessage getMessage() {
        return this;
    }

    @Override
    public void putExtra(String key, String value) {

    }

    @Override
    public void putExtra(String key, Object value) {

    }

    @Override
    public void setDirect(Direct direct) {
    this.direct=direct;
    }

    @Override
    public void setState(State state) {
        this.state=state;
    }
}
