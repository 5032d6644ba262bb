// Stand-in for the support library (android.support.v4.app, not on the classpath): only the members that the served
// com.alibaba:arouter-api 1.5.2 calls at runtime (_ARouter.startActivity / navigation, Postcard.withOptionsCompat).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    protected ActivityCompat() {
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }
}
