// Stand-in for the UMeng share SDK (not served by the registry): only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, given either as a drawable resource or as an image URL.
 */
public class UMImage extends BaseMediaObject {

    private final int resId;

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
        this.resId = 0;
    }
}
