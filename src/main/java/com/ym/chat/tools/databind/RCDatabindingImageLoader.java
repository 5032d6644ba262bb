/*
 * Forwards a data-binding image request to the shared round-corner loader, converting the corner
 * radius from dp to pixels first.
 */
package com.ym.chat.tools.databind;

import android.widget.ImageView;

import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.imageloader.RCImageLoader;

public class RCDatabindingImageLoader {

    public static void loadRound(ImageView imageView, String url, int round) {
        RCImageLoader.loadNormalRound(imageView, url, DensityUtil.dp2Px(round));
    }

}
