// Stand-in for the Hyphenate (Easemob) IM SDK, which needs a native library and its own server: only the members
// this app calls.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class EMImageMessageBody extends EMFileMessageBody {
    private final boolean original;
    private int width;
    private int height;

    /**
     * The size is read from the image file's bounds; an unreadable file gives 0 x 0.
     */
    public EMImageMessageBody(String localUrl, boolean original) {
        super(localUrl);
        this.original = original;
        if (localUrl != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localUrl, options);
            setSize(options.outWidth, options.outHeight);
        }
    }

    void setSize(int width, int height) {
        this.width = Math.max(width, 0);
        this.height = Math.max(height, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    void write(JSONObject out) throws JSONException {
        super.write(out);
        out.put("original", original);
        out.put("width", width);
        out.put("height", height);
    }
}
