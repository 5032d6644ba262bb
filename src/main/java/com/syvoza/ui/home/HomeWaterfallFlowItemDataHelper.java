/*
 * Turns one page of raw JSON strings from the server into typed feed items for a waterfall list.
 * Each public create method parses every string with parseFeedBean and drops the items that come
 * back null. It then wraps the survivors in a new BaseBean that copies code, links, meta and
 * message from the input, and takes the page number and page size from meta. parseFeedBean reads
 * content_type, rejects types outside the enabled list, and parses the body into the bean class
 * for that type with a route target string. Moments and articles that carry videos are retyped as
 * "video". One shared instance is reached through get().
 */
package com.syvoza.ui.home;

import android.text.TextUtils;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.FeedBannerBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.FeedComment;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.StarUserBean;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.bean.video.VideoRelationBean;
import com.syvoza.ui.questions_answer.QuestionAnswerBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpMetaBean;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class HomeWaterfallFlowItemDataHelper {

    /**
     * Content types parseFeedBean accepts. Any other value yields null and the item is dropped,
     * including one that already arrives as "video".
     */
    private List<String> mEnableTypes;

    private HomeWaterfallFlowItemDataHelper() {
        mEnableTypes = Arrays.asList("banner", "moment", "article", "diary-group", "question", "product");
    }

    /**
     * The nested Holder class is initialized on the first call, so the JVM's class-initialization
     * rules create the instance exactly once.
     */
    public static HomeWaterfallFlowItemDataHelper get() {
        return Holder.INSTANCE;
    }

    /**
     * Example: three strings whose content types are "moment", "poll" and "product" give two
     * FeedBeans, because "poll" is not enabled. The order of the input is kept.
     */
    public ArrayHttpRequestSuccessCall<FeedBean> createItemData(BaseBean<List<String>> data) {
        ArrayHttpRequestSuccessCall<FeedBean> success = new ArrayHttpRequestSuccessCall<>();
        List<FeedBean> feedBeans = new ArrayList<>();
        List<String> list = data.getData();
        if (!CheckUtils.isEmpty(list)) {
            for (String item : list) {
                FeedBean feedBean = parseFeedBean(item);
                if (feedBean != null) {
                    feedBeans.add(feedBean);
                }
            }
        }

        BaseBean<List<FeedBean>> base = createFeedBaseBean(data);
        base.setData(feedBeans);
        success.setBase(base);

        // The meta object is the one copied from the input by createFeedBaseBean. Without it, page
        // number and page size stay at whatever ArrayHttpRequestSuccessCall defaults to.
        HttpMetaBean meta = base.getMeta();
        if (meta != null) {
            success.setPageNumber(meta.getCurrent_page());
            // The page-count setter receives the per-page size from meta, converted with
            // Integer.valueOf.
            success.setPageCount(Integer.valueOf(meta.getPer_page()));
        }
        return success;
    }

    /**
     * Same flow as createItemData. The result list starts empty, and every item goes through
     * parseFeedBean.
     */
    public ArrayHttpRequestSuccessCall<FeedBean> createCircleItemData(BaseBean<List<String>> data) {
        ArrayHttpRequestSuccessCall<FeedBean> success = new ArrayHttpRequestSuccessCall<>();
        List<FeedBean> feedBeans = new ArrayList<>();
        List<String> list = data.getData();
        feedBeans.clear();
        if (!CheckUtils.isEmpty(list)) {
            for (String item : list) {
                FeedBean feedBean = parseFeedBean(item);
                if (feedBean != null) {
                    feedBeans.add(feedBean);
                }
            }
        }

        BaseBean<List<FeedBean>> base = createFeedBaseBean(data);
        base.setData(feedBeans);
        success.setBase(base);

        HttpMetaBean meta = base.getMeta();
        if (meta != null) {
            success.setPageNumber(meta.getCurrent_page());
            success.setPageCount(Integer.valueOf(meta.getPer_page()));
        }
        return success;
    }

    /**
     * Same flow as createItemData, used for a different request's response.
     */
    public ArrayHttpRequestSuccessCall<FeedBean> createExpertTestItemData(BaseBean<List<String>> data) {
        ArrayHttpRequestSuccessCall<FeedBean> success = new ArrayHttpRequestSuccessCall<>();
        List<FeedBean> feedBeans = new ArrayList<>();
        List<String> list = data.getData();
        feedBeans.clear();
        if (!CheckUtils.isEmpty(list)) {
            for (String item : list) {
                FeedBean feedBean = parseFeedBean(item);
                if (feedBean != null) {
                    feedBeans.add(feedBean);
                }
            }
        }

        BaseBean<List<FeedBean>> base = createFeedBaseBean(data);
        base.setData(feedBeans);
        success.setBase(base);

        HttpMetaBean meta = base.getMeta();
        if (meta != null) {
            success.setPageNumber(meta.getCurrent_page());
            success.setPageCount(Integer.valueOf(meta.getPer_page()));
        }
        return success;
    }

    /**
     * Each item here is a wrapper: relation_type names the key that holds the real feed object.
     * For {"relation_type":"product","product":{...}} the inner product object is parsed. If that
     * key is missing or is not an object, the item is skipped.
     */
    public ArrayHttpRequestSuccessCall<FeedBean> createItemDataOnCollect(BaseBean<List<String>> data) {
        ArrayHttpRequestSuccessCall<FeedBean> success = new ArrayHttpRequestSuccessCall<>();
        List<FeedBean> feedBeans = new ArrayList<>();
        List<String> list = data.getData();
        if (!CheckUtils.isEmpty(list)) {
            for (String item : list) {
                JSONObject jsonObject = JsonUtil.toJsonObject(item);
                JSONObject itemObj = jsonObject.optJSONObject(jsonObject.optString("relation_type"));
                FeedBean feedBean = null;
                if (itemObj != null) {
                    feedBean = parseFeedBean(itemObj.toString());
                }
                if (feedBean != null) {
                    feedBeans.add(feedBean);
                }
            }
        }

        BaseBean<List<FeedBean>> base = createFeedBaseBean(data);
        base.setData(feedBeans);
        success.setBase(base);

        HttpMetaBean meta = base.getMeta();
        if (meta != null) {
            success.setPageNumber(meta.getCurrent_page());
            success.setPageCount(Integer.valueOf(meta.getPer_page()));
        }
        return success;
    }

    /**
     * Copies only the response envelope. The data field is left for the caller, which sets the
     * parsed list right after.
     */
    private BaseBean<List<FeedBean>> createFeedBaseBean(BaseBean<List<String>> data) {
        BaseBean<List<FeedBean>> bean = new BaseBean<>();
        bean.setCode(data.getCode());
        bean.setLinks(data.getLinks());
        bean.setMeta(data.getMeta());
        bean.setMessage(data.getMessage());

        return bean;
    }

    /**
     * Returns null when content_type is absent, empty or not enabled. Otherwise it returns a
     * FeedBean whose content type, typed body and target are filled per type, followed by shared
     * comment, star and browse fields.
     */
    public FeedBean parseFeedBean(String origin) {
        JSONObject jsonObject = JsonUtil.toJsonObject(origin);
        String contentType = jsonObject.optString("content_type");
        if (TextUtils.isEmpty(contentType)) {
            return null;
        }

        if (!mEnableTypes.contains(contentType)) {
            return null;
        }

        FeedBean bean = new FeedBean();
        bean.setContentType(contentType);

        // A diary-group item routes to the diary book detail page, keyed by diary_group_id. No
        // target is set if parsing gives null.
        if (TextUtils.equals(contentType, "diary-group")) {
            DiaryBean diaryBean = JsonUtil.parse(origin, DiaryBean.class);
            bean.setDiary(diaryBean);
            if (diaryBean != null) {
                String target = String.format("rcat://DiaryBookDetail?diaryGroupId=%s", diaryBean.getDiary_group_id());
                bean.setTarget(target);
            }
        } else if (TextUtils.equals(contentType, "banner")) {
            FeedBannerBean feedBannerBean = JsonUtil.parse(origin, FeedBannerBean.class);
            bean.setBanner(feedBannerBean);

            // The banner's route is read from its content detail, which must be a
            // FeedBannerBean.Content for the cast to succeed.
            FeedBannerBean.Content content = (FeedBannerBean.Content) feedBannerBean.getContent().getDetail();
            bean.setTarget(content.getTarget());
        } else if (TextUtils.equals(contentType, "question")) {
            // Question items get a typed body but no target.
            QuestionAnswerBean qa = JsonUtil.parse(origin, QuestionAnswerBean.class);
            bean.setQuestion_answer(qa);
        } else if (TextUtils.equals(contentType, "product")) {
            // A product item routes to the goods detail page, keyed by product_id.
            ProductBean productBean = JsonUtil.parse(origin, ProductBean.class);
            bean.setProduct(productBean);
            if (productBean != null) {
                String target = String.format("rcat://GoodsDetail?goods_id=%s", productBean.getProduct_id());
                bean.setTarget(target);
            }
        } else if (TextUtils.equals(contentType, "moment") || TextUtils.equals(contentType, "article")) {
            // A moment or article that has content but an empty video list keeps its type and gets
            // the article or moment target below. If it has videos, it becomes "video", targets
            // the first video's vid, and its first video receives a relation. Without a parsed
            // body or content, the bean returns early without the counters below.
            MomentBean momentBean = JsonUtil.parse(origin, MomentBean.class);
            bean.setMoment(momentBean);
            // 视频单独对待
            MomentBean entity = bean.getMoment();
            if (entity != null && entity.getContent() != null) {
                if (!CheckUtils.isEmpty(entity.getContent().getVideos())) {
                    // Changing the local variable as well as the bean makes the article and moment
                    // checks below fail, so they cannot overwrite the video target.
                    contentType = "video";
                    bean.setContentType("video");

                    // 处理 Realtion
                    handleRelation(entity);

                    String vid = entity.getContent().getVideos().get(0).getVid();
                    String target = String.format("rcat://VideoList?vid=%s", vid);
                    bean.setTarget(target);
                }
            } else {
                // 没有content不可以处理，返回Bean
                return bean;
            }

            // entity is non-null with content here, because the case without content has already
            // returned.
            if (TextUtils.equals(contentType, "article")) {
                String target = String.format("rcat://ArticleDetail?content_id=%s", entity.getContent_id());
                bean.setTarget(target);
            }

            if (TextUtils.equals(contentType, "moment")) {
                String target = String.format("rcat://DynamicDetail?content_id=%s", entity.getContent_id());
                bean.setTarget(target);
            }
        }

        // optString gives an empty string when "comment" is absent, so the comment list is left
        // unset rather than parsed.
        String comment = jsonObject.optString("comment");
        if (!TextUtils.isEmpty(comment)) {
            bean.setComment(JsonUtil.toList(comment, FeedComment.class));
        }
        // optInt gives 0 for a missing key, so the counters default to zero.
        bean.setIs_star(jsonObject.optInt("is_star"));
        bean.setStar_count(jsonObject.optInt("star_count"));
        bean.setComment_count(jsonObject.optInt("comment_count"));
        bean.setBrowse_count(jsonObject.optInt("browse_count"));

        String starUsers = jsonObject.optString("star_users");
        if (!TextUtils.isEmpty(starUsers)) {
            bean.setStar_users(JsonUtil.toList(starUsers, StarUserBean.class));
        }

        return bean;
    }

    /**
     * Fills a relation on the first video from the moment's own fields, only when the video has
     * none; a relation sent by the server is kept as is. Callers must ensure the video list is
     * non-empty.
     */
    private void handleRelation(MomentBean entity) {
        VideoBean bean = entity.getContent().getVideos().get(0);
        if (bean.getRelation() == null) {
            VideoRelationBean relation = new VideoRelationBean();
            bean.setRelation(relation);
            relation.setId(entity.getContent_id());
            relation.setTopic(entity.getTopic());
            relation.setUser(entity.getUser());
            relation.setComment_count(entity.getComment_count());
            relation.setIs_star(entity.getIs_star());
            relation.setStar_count(entity.getStar_count());
            relation.setCollect_count(entity.getCollect_count());
            relation.setIs_collect(entity.getIs_collect());
            relation.setBrowse_count(entity.getBrowse_count());
            relation.setContent(entity.getContent().getMoment_content());
            relation.setCreated_at(entity.getContent().getCreated_at());
        }
    }

    /**
     * Holds the shared instance, so it is built on the first get() rather than when the outer
     * class loads.
     */
    private static class Holder {
        public static HomeWaterfallFlowItemDataHelper INSTANCE = new HomeWaterfallFlowItemDataHelper();
    }
}
