/*
 * Sends the network requests for the moment detail screen and returns results through
 * MutableLiveData supplied by the caller. Each method builds a Retrofit service with
 * HttpClient.create and enqueues the call. Results are published with postValue, so they may come
 * from a background thread, and only the latest value before observers run is delivered. Follow,
 * star and collection toggles use HttpCallback.NO_RESULT_DEF and report nothing back.
 * Recommendations are fetched as moments and re-parsed into feed items for the waterfall list.
 */
package com.syvoza.ui.dynamic;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper;
import com.ym.base.http.ApiService;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.HttpMetaBean;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DynamicModelManager {
    public DynamicModelManager() {
    }

    /**
     * The LiveData is written only in onSuccess, so a failed request leaves it unchanged; the
     * posted value is whatever getData returns.
     */
    public void getDetail(MutableLiveData<MomentBean> success, String id) {
        DynamicApiService apiService = HttpClient.create(DynamicApiService.class);
        Call<BaseBean<MomentBean>> call = apiService.getDetail(id);
        call.enqueue(new HttpCallback<MomentBean>() {

            @Override
            public void onSuccess(BaseBean<MomentBean> bean, RCResponse response) {
                success.postValue(bean.getData());
            }
        });
    }

    /**
     * focus is the current state, so true unfollows through cancelFocus and false follows through
     * createFocus. For example, ("42", true) sends focus_user_id=42 and focus_type=user to
     * cancelFocus.
     */
    public void changeFocusState(String userId, boolean focus) {
        Map<String, String> params = new HashMap<>();
        params.put("focus_user_id", userId);
        params.put("focus_type", "user");
        if (focus) {
            HttpClient.create(ApiService.class).cancelFocus(params).enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class).createFocus(params).enqueue(HttpCallback.NO_RESULT_DEF);
        }
    }

    /**
     * Same inversion as above: star true calls unstar and false calls star, both with the type
     * "moment".
     */
    public void changeStarState(String id, boolean star) {
        if (star)
            HttpClient.create(ApiService.class).unstar(id, "moment").enqueue(HttpCallback.NO_RESULT_DEF);
        else
            HttpClient.create(ApiService.class).star(id, "moment").enqueue(HttpCallback.NO_RESULT_DEF);
    }

    /**
     * collection true calls unCollection and false calls collection, both with the type "moment".
     */
    public void changeCollectionState(String id, boolean collection) {
        if (collection)
            HttpClient.create(ApiService.class).unCollection(id, "moment").enqueue(HttpCallback.NO_RESULT_DEF);
        else
            HttpClient.create(ApiService.class).collection(id, "moment").enqueue(HttpCallback.NO_RESULT_DEF);
    }

    public void getComments(MutableLiveData<Pair<Integer, List<CommentBean>>> success, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("relation_id", id);
        params.put("relation_type", "moment");
        DynamicApiService apiService = HttpClient.create(DynamicApiService.class);
        Call<BaseBean<List<CommentBean>>> call = apiService.getComments(params);
        call.enqueue(new HttpCallback<List<CommentBean>>() {

            @Override
            public void onSuccess(BaseBean<List<CommentBean>> bean, RCResponse response) {
                // The first element is the total count from the response meta, or 0 when there is
                // no meta. For example, a meta total of 37 with 20 comments on this page gives
                // Pair(37, those 20).
                Pair<Integer, List<CommentBean>> pair = new Pair<>(RCOptional.ofNullable(bean.getMeta()).map(HttpMetaBean::getTotal).orElse(0), bean.getData());
                success.postValue(pair);
            }
        });
    }

    /**
     * page and per_page are sent as decimal strings, so page 2 with size 10 sends page=2 and
     * per_page=10. content_id and deadline are sent as given.
     */
    public void getRecommendMoments(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success, int currentPageNumber, int pageSize, String currentMomentId, String deadline) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "moment");
        params.put("sort", "score");
        params.put("content_id", currentMomentId);
        params.put("per_page", String.valueOf(pageSize));
        params.put("page", String.valueOf(currentPageNumber));
        params.put("deadline", deadline);
        DynamicApiService apiService = HttpClient.create(DynamicApiService.class);
        Call<BaseBean<List<MomentBean>>> call = apiService.getRecommendMoment(params);
        // The same page number and size are passed to the callback, which builds the paging data
        // copied into the feed page below.
        call.enqueue(new ArrayHttpRequestCallback<MomentBean>(currentPageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<MomentBean> requestSuccessCall) {
                // Re-wrap the moment page as a feed page for the waterfall list
                ArrayHttpRequestSuccessCall<FeedBean> feedBeanCall = new ArrayHttpRequestSuccessCall<>();
                // Message, meta, links and code are copied so the feed page carries the same
                // server metadata as the moment page.
                BaseBean<List<FeedBean>> base = new BaseBean<>();
                base.setMessage(requestSuccessCall.getBase().getMessage());
                base.setMeta(requestSuccessCall.getBase().getMeta());
                base.setLinks(requestSuccessCall.getBase().getLinks());
                base.setCode(requestSuccessCall.getBase().getCode());
                List<FeedBean> feedBeans = new ArrayList<>();
                base.setData(feedBeans);
                feedBeanCall.setBase(base);
                // Page count and number are copied so the list's paging logic sees the same
                // position as the moment response.
                feedBeanCall.setPageCount(requestSuccessCall.getPageCount());
                feedBeanCall.setPageNumber(requestSuccessCall.getPageNumber());


                List<MomentBean> data = requestSuccessCall.getBase().getData();
                // When data is null or empty, the feed list stays empty but the page is still
                // posted, so paging can still react to it.
                if (!CheckUtils.isEmpty(data)) {
                    for (MomentBean m : data) {
                        // Each moment is serialized to JSON and re-parsed by
                        // HomeWaterfallFlowItemDataHelper, so the feed list keeps the response
                        // order and length.
                        feedBeans.add(HomeWaterfallFlowItemDataHelper.get().parseFeedBean(JsonUtil.toJsonString(m)));
                    }
                }
                success.postValue(feedBeanCall);
            }
        });
    }

    /**
     * 删除动态
     *
     * @param success liveData
     * @param id      动态ID
     */
    public void delete(MutableLiveData<String> success, String id) {
        HttpClient.create(DynamicApiService.class).delete(id).enqueue(
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean, RCResponse response) {
                        // A null LiveData skips both the post and the success toast.
                        if (success != null) {
                            success.postValue(bean.getData());
                            ToastUtil.showToast("删除成功");
                        }
                    }

                    @Override
                    public void onServiceError(BaseBean<String> bean, RCResponse response) {
                        // The base handling runs first, then the failure toast is shown.
                        super.onServiceError(bean, response);
                        ToastUtil.showToast("删除失败,请稍后重试");
                    }
                }
        );
    }
}
