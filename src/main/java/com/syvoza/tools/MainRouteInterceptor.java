package com.syvoza.tools;

import android.net.Uri;
import android.text.TextUtils;

import com.ym.base.route.RCRouter;

import java.util.HashMap;
import java.util.Map;

/***************************************************************************************************
 * 主页路由信息拦截器
 **************************************************************************************************/
public class MainRouteInterceptor implements RCRouter.RouteInterceptor {

    private static final Map<String, String> mPath = new HashMap<>();

    static {
        mPath.put("TabHome", "0");
        mPath.put("TabBuy", "1");
        mPath.put("TabWrite", "2");
        mPath.put("SchemeList", "3");
        // TabMessage and TabMine share index 4, so both open the same tab.
        mPath.put("TabMessage", "4");
        mPath.put("TabMine", "4");
    }

    @Override
    public boolean onInterceptor(Uri uri) {
        final boolean isMainTab = constants(uri);
        if (isMainTab) {
            RCRouter.start("rcat://MainActivity?index=" + mPath.get(uri.getHost()));
        }
        return isMainTab;
    }

    public static boolean constants(Uri uri){
        // A host missing from the map, including a null host, looks up null and so gives false.
        return !TextUtils.isEmpty(mPath.get(uri.getHost()));
    }

}
