// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    void write(JSONObject out) throws JSONException {
        out.put("msg", message);
    }
}
