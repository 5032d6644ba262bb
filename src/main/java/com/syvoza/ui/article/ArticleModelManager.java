/*
 * Issues the article screens' network requests through HttpClient and reports results by posting
 * into caller-supplied MutableLiveData. Detail and list loads post the decoded payload unchanged,
 * while the recommendation request reshapes a MomentBean page into a FeedBean page. The focus,
 * star and collection methods take the current state flag and send the opposite action. They
 * discard the response through HttpCallback.NO_RESULT_DEF.
 */
package com.syvoza.ui.article;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.ArticleBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.ui.dynamic.DynamicApiService;
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper;
import com.ym.base.BaseModuelManager;
import com.ym.base.http.ApiService;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleModelManager extends BaseModuelManager {


    /**
     * 获取详情
     */
    public void getDetail(MutableLiveData<ArticleBean> success, String id) {
        HttpClient.create(ArticleApiServer.class)
                .getDetail(id)
                .enqueue(new HttpCallback<ArticleBean>() {
                    @Override
                    public void onSuccess(BaseBean<ArticleBean> base, RCResponse response) {
                        // postValue may be called from any thread and delivers the value to
                        // observers on the main thread.
                        success.postValue(base.getData());
                    }
                });
    }

    /**
     * 关注
     */
    public void changeFocusState(String id, boolean fans) {

        // Follow and unfollow send the same body: the target user id with focus_type "user".
        Map<String, String> params = new HashMap<>();
        params.put("focus_user_id", id);
        params.put("focus_type", "user");


        // fans is the current relation: true sends cancelFocus and false sends createFocus, so
        // each call toggles the state.
        if (fans) {
            HttpClient.create(ApiService.class)
                    .cancelFocus(params)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class)
                    .createFocus(params)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }

    }

    /**
     * 点赞
     */
    public void changeStarState(String id, boolean isStar) {
        // isStar is the current state, so true unstars and false stars. Both requests pass the id
        // with "article".
        if (isStar) {
            /*取消点赞*/
            HttpClient.create(ApiService.class)
                    .unstar(id, "article")
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {

            /*设置点赞*/
            HttpClient.create(ApiService.class)
                    .star(id, "article")
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }
    }

    /**
     * 收藏
     */
    public void changeCollectionState(String id, boolean isCollection) {
        // isCollection is the current state: true removes the collection and false adds it, both
        // with "article".
        if (isCollection) {
            /*取消收藏*/
            HttpClient.create(ApiService.class)
                    .unCollection(id, "article")
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            /*收藏*/
            HttpClient.create(ApiService.class)
                    .collection(id, "article")
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }
    }

    /**
     * 获取推荐
     */
    public void getRecommend(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success
            , String contentId
            , int page
            , int pageSize
            , long deadline) {


        // All paging values are sent as strings. The content id and deadline go to the recommend
        // endpoint alongside page and per_page.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("per_page", String.valueOf(pageSize));
        map.put("content_id", contentId);
        map.put("deadline", String.valueOf(deadline));

        HttpClient.create(DynamicApiService.class)
                .getRecommendMoment(map)
                .enqueue(new ArrayHttpRequestCallback<MomentBean>(page, pageSize) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<MomentBean> call) {
                        // The FeedBean page mirrors the MomentBean page's message, meta, links,
                        // code, page count and page number, so observers can treat it like any
                        // other array result.
                        ArrayHttpRequestSuccessCall<FeedBean> result = new ArrayHttpRequestSuccessCall<>();
                        BaseBean<List<FeedBean>> base = new BaseBean<>();
                        BaseBean<List<MomentBean>> momentBase = call.getBase();

                        base.setMessage(momentBase.getMessage());
                        base.setMeta(momentBase.getMeta());
                        base.setLinks(momentBase.getLinks());
                        base.setCode(momentBase.getCode());

                        List<FeedBean> feedList = new ArrayList<>();

                        // feedList is attached before it is filled. Because base holds this same
                        // list object, the items added below appear in the posted result.
                        base.setData(feedList);
                        result.setBase(base);
                        result.setPageCount(call.getPageCount());
                        result.setPageNumber(call.getPageNumber());

                        List<MomentBean> momentList = call.getBase().getData();
                        // When CheckUtils reports the list empty, feedList stays empty and the
                        // result is still posted. Otherwise each moment is serialized to JSON and
                        // re-parsed by HomeWaterfallFlowItemDataHelper into a FeedBean, in the
                        // same order.
                        if (!CheckUtils.isEmpty(momentList)) {
                            for (MomentBean moment : momentList) {
                                String momentJson = JsonUtil.toJsonString(moment);
                                feedList.add(HomeWaterfallFlowItemDataHelper.get().parseFeedBean(momentJson));
                            }
                        }

                        success.postValue(result);
                    }
                });
    }

    void loadArticleList(MutableLiveData<ArrayHttpRequestSuccessCall<MomentBean>> success, int page, int pageSize) {


        Map<String, String> map = new HashMap<>();
        map.put("type", "article");
        // The page fields are filled in by the BaseModuelManager helper. The request always sends
        // type "article".
        setPageNumberAndPageCount(map, page, pageSize);

        HttpClient.create(ArticleApiServer.class)
                .getArticlies(map)
                .enqueue(new ArrayHttpRequestCallback<MomentBean>(page, pageSize) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<MomentBean> call) {
                        // The paged call is posted as-is. Its page number is what
                        // TestArticleListActivity uses to choose between replacing and appending.
                        success.postValue(call);
                    }
                });
    }

}
