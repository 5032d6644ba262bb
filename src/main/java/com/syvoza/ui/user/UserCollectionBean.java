/*
 * Turns a saved collection item into a FeedBean for the shared feed list, choosing the item kind
 * and the rcat deep-link target from the content type and, for moments, from whether videos are
 * attached. Only moment and article types are converted; anything else yields null.
 */
package com.syvoza.ui.user;

import android.text.TextUtils;

import com.syvoza.bean.FeedBean;
import com.syvoza.bean.MomentBean;
import com.ym.base.tools.CheckUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 我的收藏
 */

public class UserCollectionBean extends MomentBean {
    private static final String TYPE_MOMENT = "moment";
    private static final String TYPE_ARTICLE = "article";

    private static Set<String> ENABLE = new HashSet<>();

    static {
        ENABLE.add(TYPE_MOMENT);
        ENABLE.add(TYPE_ARTICLE);
    }

    public static FeedBean parseFeedBean(UserCollectionBean bean) {
        if (bean == null) {
            return null;
        }
        String type = bean.getContent_type();
        // HashSet.contains accepts null, so a missing content type also returns null here rather
        // than throwing.
        if (!ENABLE.contains(type)) {
            return null;
        }
        FeedBean feedBean = new FeedBean();
        if (TextUtils.equals(type, TYPE_MOMENT)) {
            feedBean.setMoment(bean);
            if (bean.getContent() == null || CheckUtils.isEmpty(bean.getContent().getVideos())) {

                feedBean.setTarget(String.format("rcat://DynamicDetail?content_id=%s", bean.getContent_id()));
                    feedBean.setContentType("moment");

            }else{
                // Only the first video is used.
                feedBean.setTarget(String.format("rcat://VideoList?vid=%s",bean.getContent().getVideos().get(0).getVid()));
                    feedBean.setContentType("video");
            }


        } else if (TextUtils.equals(type, TYPE_ARTICLE)) {
            feedBean.setContentType("article");
            feedBean.setMoment(bean);
            feedBean.setTarget(String.format("rcat://ArticleDetail?content_id=%s",
                    feedBean.getMoment().getContent_id()));
        }
        return feedBean;
    }
}
