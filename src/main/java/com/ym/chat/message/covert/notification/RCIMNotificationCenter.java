/*
 * Maps a notification's inform_type to the handler that renders it, falling back to a generic
 * handler for anything unrecognised. Both handlers are created once in the static block and shared
 * by all callers.
 */
package com.ym.chat.message.covert.notification;

import com.ym.base.tools.optional.RCOptional;
import com.ym.chat.bean.RCNotificationBean;

import java.util.HashMap;
import java.util.Map;

public class RCIMNotificationCenter {

    private static final String KEY_UN_KNOW = "un_know";

    /**
     * Keys are inform_type values; the only entries are "get_coupon" and the fallback key.
     */
    private static Map<String, INotification> pCache = new HashMap<>();

    static {
        pCache.put("get_coupon", new RCIMCouponNotification());
        pCache.put(KEY_UN_KNOW, new RCIMUnKnowNotification());
    }

    public static INotification get(RCNotificationBean bean) {
        if (bean == null) {
            return pCache.get(KEY_UN_KNOW);
        }

        // Example: inform_type "get_coupon" passes the filter and returns the coupon handler,
        // while a null type or an unregistered one such as "abc" leaves the optional empty and
        // selects the fallback.
        RCOptional optional = RCOptional.ofNullable(bean)
                .map(RCNotificationBean::getInform_type)
                .filter(s -> pCache.containsKey(s));

        if(optional.isPresent()){
            return pCache.get((String)optional.get());
        } else {
            return pCache.get(KEY_UN_KNOW);
        }
    }

}
