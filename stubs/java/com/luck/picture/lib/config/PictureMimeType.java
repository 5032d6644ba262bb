// Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by the registry): only the members this app calls.
package com.luck.picture.lib.config;

/** Which media a picker shows. */
public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
