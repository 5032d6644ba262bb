// Stand-in for the JPush Android SDK: only the members this app calls. The registry serves io.github.jpush:jiguang-sdk,
// which is JPush's server-side REST client (cn.jiguang.sdk.*) and holds none of the Android classes (cn.jpush.android.*);
// the Android SDK itself is not served.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the SDK runs its connection in; there is no push connection here, so it offers
 * no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
