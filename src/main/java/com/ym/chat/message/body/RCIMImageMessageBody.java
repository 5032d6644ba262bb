/*
 * Image body holding the pixel size and the local and remote file paths. encode and decode use the
 * JSON keys height, width, local and remote. The parcel carries width, height, local and remote in
 * that fixed order, and CREATOR reads them back in the same order.
 */
package com.ym.chat.message.body;

import android.content.Context;
import android.os.Parcel;

import com.ym.base.tools.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RCIMImageMessageBody extends RCIMFileMessageBody{
    private int width,height;

    @Override
    public String encode() {
       Map map=new HashMap();
       map.put("height",height);
       map.put("width",width);
       map.put("local",getLocalFilePath());
       map.put("remote",getRemoteFilePath());
      return JsonUtil.toJsonString(map);
    }

    @Override
    public void decode(String json) {
        JSONObject object=JsonUtil.toJsonObject(json);
        // A missing or non-numeric width or height decodes as 0.
        width=object.optInt("width",0);
        height=object.optInt("height",0);
        // Missing paths decode as "", not null.
        setLocalFilePath(object.optString("local",""));
        setRemoteFilePath(object.optString("remote",""));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Overwrites both dimensions together, for example once the real image size is known.
     */
    public void resetSize(int width,int height){
        this.width=width;
        this.height=height;
    }
    /**
     * Starts from JSON; any key absent from it takes the defaults that decode applies.
     */
    public RCIMImageMessageBody(String json){
        decode(json);
    }
    public RCIMImageMessageBody(int width,int height,String localPath,String remotePath){
        this.width=width;
        this.height=height;
        setLocalFilePath(localPath);
        setRemoteFilePath(remotePath);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(getLocalFilePath());
        dest.writeString(getRemoteFilePath());
    }
    public static final Creator<RCIMImageMessageBody> CREATOR = new Creator<RCIMImageMessageBody>() {
        @Override
        public RCIMImageMessageBody createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads happen in the write order:
            // width, height, local, remote.
            return new RCIMImageMessageBody(source.readInt(),source.readInt(),source.readString(),source.readString());
        }
        @Override
        public RCIMImageMessageBody[] newArray(int size) {
            return new RCIMImageMessageBody[size];
        }
    };
    @Override
    public CharSequence getConversationListContent(Context context) {
        // Fixed preview text for the conversation list, regardless of size or paths.
        return "[图片]";
    }
}
