/*
 * Holds one product's fields as flat strings for a chat message. encode builds a JSON object with
 * seven fixed snake_case keys, and decode reads the same keys back, so the key names in both
 * methods must stay in step. The conversation preview is just the product name. contentEquals
 * treats two bodies as the same product when their ids match and ignores every other field.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ym.base.tools.json.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RCIMMessageProductBody extends RCIMMessageBody {
    @Override
    public String encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json's put drops a key whose value is null instead of writing it, so a null
            // field is simply absent from the text and decode later reads it as an empty string.
            jsonObject.put("product_id", this.product_id);
            jsonObject.put("product_name", this.product_name);
            jsonObject.put("product_group_id", this.product_group_id);
            jsonObject.put("product_activity_id", this.product_activity_id);
            jsonObject.put("price", this.price);
            jsonObject.put("product_image_thumb", this.product_image_thumb);
            jsonObject.put("product_image", this.product_image);
        } catch (JSONException e) {
            // On an exception, the partly filled object built so far is still returned by the line
            // below.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void decode(String json) {
        // optString falls back to "" when a key is absent and renders other values as text, so a
        // numeric price 12.5 in the JSON becomes "12.5".
        JSONObject obj = JsonUtil.toJsonObject(json);
        this.product_id = obj.optString("product_id", "");
        this.product_name = obj.optString("product_name", "");
        this.product_group_id = obj.optString("product_group_id", "");
        this.product_activity_id = obj.optString("product_activity_id", "");
        this.price = obj.optString("price", "");
        this.product_image_thumb = obj.optString("product_image_thumb", "");
        this.product_image = obj.optString("product_image", "");
    }

    @Override
    public CharSequence getConversationListContent(Context context) {
        // Null before decode; after decode it is "" if the name key was missing.
        return this.product_name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    private String product_id;
    private String product_name;
    private String product_group_id;
    private String product_activity_id;
    private String price;
    private String product_image_thumb;
    private String product_image;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_group_id() {
        return product_group_id;
    }

    public String getProduct_activity_id() {
        return product_activity_id;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_image_thumb() {
        return product_image_thumb;
    }

    public String getProduct_image() {
        return product_image;
    }

    @Override
    public boolean contentEquals(RCIMMessageBody other) {
        // Bodies with product_id "7" compare equal even when their prices differ, and
        // TextUtils.equals also counts two null ids as equal, as with two bodies that were never
        // decoded.
        return other instanceof RCIMMessageProductBody &&
                TextUtils.equals(((RCIMMessageProductBody) other).product_id, product_id);
    }

    public RCIMMessageProductBody() {
    }

    protected RCIMMessageProductBody(Parcel in) {
    }

    public static final Parcelable.Creator<RCIMMessageProductBody> CREATOR = new Parcelable.Creator<RCIMMessageProductBody>() {
        @Override
        public RCIMMessageProductBody createFromParcel(Parcel source) {
            return new RCIMMessageProductBody(source);
        }

        @Override
        public RCIMMessageProductBody[] newArray(int size) {
            return new RCIMMessageProductBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
