// Stand-in for the support library (android.support.v4.app, not on the classpath): only the members that the served
// com.alibaba:arouter-api 1.5.2 calls at runtime (_ARouter.startActivity / navigation, Postcard.withOptionsCompat).
package android.support.v4.app;

import android.os.Bundle;

/** Options for starting an activity; this app never builds any, so the bundle is empty (null). */
public class ActivityOptionsCompat {
    protected ActivityOptionsCompat() {
    }

    public Bundle toBundle() {
        return null;
    }
}
