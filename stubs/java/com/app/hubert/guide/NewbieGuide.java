// Stand-in for NewbieGuide (com.app.hubert.guide, not served by the registry): only the members this app calls.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
