// Stand-in for the old EaseUI 3.x kit of the Hyphenate IM SDK (not served): only the members this app calls.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    /**
     * Message text ready for a TextView. The stand-in input menu has no expression panel, so texts carry only
     * Unicode emoji, which need no image spans: the text comes back as a Spannable unchanged. Null gives "".
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
