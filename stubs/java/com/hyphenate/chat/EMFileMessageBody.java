// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body with an attached file. On sending, the stand-in copies the file into its own store and that copy's path
 * becomes the remote url; the receiving side gets the copy as its local file.
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private String remoteUrl;

    EMFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    void write(JSONObject out) throws JSONException {
        out.put("local", localUrl);
        out.put("remote", remoteUrl);
    }

    void readFile(JSONObject in) {
        localUrl = in.optString("local", null);
        remoteUrl = in.optString("remote", null);
    }
}
