/*
 * Holds a layout id, a list of banners and an optional event string for each banner, paired by
 * position when built through Factory.
 */
package com.syvoza.ui.good_product;

import com.syvoza.bean.HomeBannerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodAdChildBean {

    private int layoutId;
    private List<HomeBannerBean> list;
    /**
     * Keyed by the banner object itself, so lookups depend on HomeBannerBean's equals and
     * hashCode.
     */
    private Map<HomeBannerBean,String > mEvent = new HashMap<>();

    public static class Factory {

        public static GoodAdChildBean create(int type, List<HomeBannerBean> list, List<String > events) {
            return new GoodAdChildBean(type, list, events);
        }

    }

    private GoodAdChildBean(int layoutId, List<HomeBannerBean> list) {
        this.layoutId = layoutId;
        this.list = list;
    }
    private GoodAdChildBean(int layoutId, List<HomeBannerBean> list, List<String> events) {
        this.layoutId = layoutId;
        this.list = list;
        if (list != null && events != null) {
            // Only the first min(list, events) entries are paired: with three banners and two
            // events, the first two banners get events and getEvent returns null for the third.
            int min = Math.min(list.size(), events.size());
            for (int i = 0; i < min; i++) {
                mEvent.put(list.get(i),events.get(i));
            }
        }

    }

    public int getLayoutId() {
        return layoutId;
    }


    public List<HomeBannerBean> getList() {
        return list;
    }

    public String getEvent(HomeBannerBean bean){
        return mEvent.get(bean);
    }
}
