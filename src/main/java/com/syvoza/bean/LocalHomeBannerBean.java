/*
 * Splits a flat list of home banners into separate lists, one for each requested position key.
 */
package com.syvoza.bean;

import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalHomeBannerBean {

    /**
     * Creates one empty list per key, then appends each banner whose position key matches, keeping
     * input order. Banners with unlisted keys are dropped. Example: keys {"a","b"} and banners at
     * a, c, a give a -> [first, third] and b -> [].
     */
    public HashMap<String, List<HomeBannerBean>> parseClassifyBannerData(List<HomeBannerBean> originList, String[] keyArr) {
        HashMap<String, List<HomeBannerBean>> fragmentCache = new HashMap<>();
        if (CheckUtils.isEmpty(originList) || CheckUtils.isEmpty(keyArr)) {
            return fragmentCache;
        }
        for (String positionKey : keyArr) {
            fragmentCache.put(positionKey, new ArrayList<>());
        }
        for (HomeBannerBean item : originList) {
            if (fragmentCache.containsKey(item.getPosition_key())) {
                fragmentCache.get(item.getPosition_key()).add(item);
            }
        }

        return fragmentCache;
    }


}
