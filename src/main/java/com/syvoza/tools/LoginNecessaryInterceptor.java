/*
 * Route interceptor that requires app login for a fixed set of route hosts. When the URI's host is
 * listed and no user is logged in, it opens the login screen and returns true to consume the
 * route; otherwise it returns false and routing continues.
 */
package com.syvoza.tools;

import android.net.Uri;

import com.ym.base.route.RCRouter;
import com.ym.base.user.RCUserClient;

import java.util.HashSet;
import java.util.Set;

/***************************************************************************************************
 * 检测登录功能
 **************************************************************************************************/
public class LoginNecessaryInterceptor implements RCRouter.RouteInterceptor {

    private final Set<String> mPath = new HashSet<String>() {{
        add("ImLanch");
        add("AISkinCamera");
        add("AISkinReport");
    }};

    @Override
    public boolean onInterceptor(Uri uri) {
        final String host = uri.getHost();
        if (mPath.contains(host) && !RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return true;
        }
        return false;
    }

}
