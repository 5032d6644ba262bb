/*
 * Fetches the search screen's data and keeps the local search history. Each request method builds
 * a query map, sends it through a SearchApiService made by HttpClient, and reports back
 * asynchronously by posting to LiveData objects the caller passes in. The paged list methods copy
 * the caller's map, add the page number and size with setPageNumberAndPageCount, and let
 * ArrayHttpRequestCallback split success from failure. Search history is a single JSON array
 * string under KEY_SP_SEARCH_RECORD in the "base" preferences. getSearchRecord reads it,
 * insertSearchRecord rewrites it and clearSearchRecord blanks it. Apart from constants, the class
 * declares no fields.
 */
package com.syvoza.ui.search;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SearchRecordBean;
import com.syvoza.bean.SearchUserBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.tools.AdRequestUtil;
import com.syvoza.ui.BannerModelManager;
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper;
import com.ym.base.BaseControlCenter;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.stastics.EventUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchModelManager extends BannerModelManager {

    /**
     * Preference key for the search history, which is stored as one serialized JSON array rather
     * than one entry per record.
     */
    private static final String KEY_SP_SEARCH_RECORD = "search_record";
    /**
     * Banner position key that getClassify passes to getBannerParam to fetch the classify icon
     * entries.
     */
    private static final String CLASSIFY = "search_top_icon_3.2.8";
    /**
     * Posted to getHot's fail LiveData on both a network failure and a service error, so observers
     * cannot tell the two apart.
     */
    public static final int FAIL_TYPE_HOT = 1;

    /**
     * Requests hot search words with the banner parameters for "hot_search", flags the leading
     * entries as hot, then posts the whole list.
     */
    public void getHot(MutableLiveData<List<HomeHotSearchBean>> success, MutableLiveData<Integer> fail){
        HttpClient.create(SearchApiService.class).getHot(getBannerParam("hot_search")).enqueue(new HttpCallback<List<HomeHotSearchBean>>() {
            @Override
            public void onSuccess(BaseBean<List<HomeHotSearchBean>> bean, RCResponse response) {
                List<HomeHotSearchBean> list = bean.getData();
                // Only indices 0 to hotCount - 1 get the hot flag, so the server's ordering
                // decides which words are highlighted.
                int hotCount = CheckUtils.maxLimit(list, 2);
                for (int i = 0; i < hotCount; i++) {
                    list.get(i).setHotEnable(true);
                }
                // postValue hands the list to the main thread, because the HTTP callback may run
                // on another thread.
                success.postValue(list);
            }

            @Override
            public void onFail(RCResponseErrorInfo info) {
                // The base handling runs first, then the failure code is posted.
                super.onFail(info);
                fail.postValue(FAIL_TYPE_HOT);
            }

            @Override
            public void onServiceError(BaseBean<List<HomeHotSearchBean>> bean, RCResponse response) {
                super.onServiceError(bean, response);
                fail.postValue(FAIL_TYPE_HOT);
            }
        });
    }

    /**
     * The read is synchronous. A missing or empty string gives a new empty list, so observers
     * always receive a list object and never a null.
     */
    public void getSearchRecord(MutableLiveData<ArrayList<SearchRecordBean>> data) {
        String records = SPManager.Companion.get("base").getString(KEY_SP_SEARCH_RECORD, "");
        ArrayList<SearchRecordBean> searchRecordList;
        if (TextUtils.isEmpty(records)) {
            searchRecordList = new ArrayList<>();
        } else {
            searchRecordList = JsonUtil.toArrayList(records, SearchRecordBean.class);
        }
        data.postValue(searchRecordList);
    }

    /**
     * Only success is handled here, so a failed request leaves the LiveData untouched and posts
     * nothing.
     */
    public void getHotTopic(MutableLiveData<List<TopicBean>> success) {
        HttpClient.create(SearchApiService.class).getHotTopic().enqueue(new HttpCallback<List<TopicBean>>() {
            @Override
            public void onSuccess(BaseBean<List<TopicBean>> bean, RCResponse response) {
                success.postValue(bean.getData());
            }
        });
    }

    public void getClassify(MutableLiveData<List<HomeBannerBean>> success){
        Map<String, String> map = getBannerParam(CLASSIFY);
        // The area parameter is added on top of the banner parameters, so classify icons can
        // differ by location.
        putArea(map);
        HttpClient.create(SearchApiService.class).getClassify(map).enqueue(new HttpCallback<List<HomeBannerBean>>() {
            @Override
            public void onSuccess(BaseBean<List<HomeBannerBean>> bean, RCResponse response) {
                success.postValue(bean.getData());
            }
        });
    }

    /**
     * Keeps the caller's list most-recent-first and mutates it in place, then persists the whole
     * list. For example, with [a, b, c] the tag c gives [c, a, b], a leaves the list as it is, and
     * d gives [d, a, b, c].
     */
    public void insertSearchRecord(ArrayList<SearchRecordBean> list, String tag) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(tag, list.get(i).getSearchTag())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            if(index != 0){
                // remove returns the record it took out, and that same record is reinserted at the
                // head.
                list.add(0, list.remove(index));
            }
        }else{
            SearchRecordBean record = new SearchRecordBean();
            record.setTag(tag);
            list.add(0, record);
        }
        // commit writes synchronously, and the entire list is reserialized on every insert.
        SPManager.Companion.get("base").editor().putString(KEY_SP_SEARCH_RECORD, JsonUtil.toJsonString(list)).commit();
    }

    public void clearSearchRecord(MutableLiveData<ArrayList<SearchRecordBean>> data) {
        // An empty string is what getSearchRecord treats as no history. A fresh list is posted so
        // observers clear at once.
        SPManager.Companion.get("base").editor().putString(KEY_SP_SEARCH_RECORD, "").commit();
        data.postValue(new ArrayList<>());
    }

    void getProduct(MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        // The copy keeps the paging keys out of the caller's map, so the same filter map can be
        // reused for the next page.
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        HttpClient.create(SearchApiService.class).getProduct(param).enqueue(new ArrayHttpRequestCallback<ProductBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<ProductBean> bean) {
                // The product page is handed to AdRequestUtil before it is posted to the observer.
                AdRequestUtil.Companion.getInstance().requestAdProductList(bean.getBase().getData());
                // Unlike most sibling methods, getProduct checks both LiveData arguments for null,
                // so callers may pass null here.
                if (success != null) {
                    success.postValue(bean);
                }
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                if (fail != null) {
                    fail.postValue(e);
                }
            }
        });
    }

    void getDiary(MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        HttpClient.create(SearchApiService.class).getDiaries(param).enqueue(new ArrayHttpRequestCallback<DiaryBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<DiaryBean> bean) {
                success.postValue(bean);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                fail.postValue(e);
            }
        });
    }

    void getDoctor(MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        HttpClient.create(SearchApiService.class).getDoctor(param).enqueue(new ArrayHttpRequestCallback<DoctorBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<DoctorBean> bean) {
                List<DoctorBean> list = bean.getBase().getData();
                // Every doctor gets item type 2 before posting, and an empty page is posted
                // unchanged.
                if (!CheckUtils.isEmpty(list)) {
                    for (DoctorBean b : list) {
                        b.setItemType(2);
                    }
                }
                success.postValue(bean);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                fail.postValue(e);
            }
        });
    }

    public void getHospital(MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        HttpClient.create(SearchApiService.class).getHospital(param).enqueue(new ArrayHttpRequestCallback<HospitalBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<HospitalBean> bean) {
                // Same handling as getDoctor: every hospital is set to item type 2.
                List<HospitalBean> list = bean.getBase().getData();
                if (!CheckUtils.isEmpty(list)) {
                    for (HospitalBean b : list) {
                        b.setItemType(2);
                    }
                }
                success.postValue(bean);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                fail.postValue(e);
            }
        });
    }

    public void getFeed(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        // The callback is typed String because the raw items are converted to FeedBean items by
        // HomeWaterfallFlowItemDataHelper before posting.
        HttpClient.create(SearchApiService.class).getFeed(param).enqueue(new ArrayHttpRequestCallback<String>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<String> bean) {
                success.postValue(HomeWaterfallFlowItemDataHelper.get().createItemData(bean.getBase()));
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                fail.postValue(e);
            }
        });
    }

    /**
     * An unpaged overload. It wraps a plain HttpCallback result into ArrayHttpRequestSuccessCall
     * and ArrayHttpRequestFailCall, so observers use the same LiveData types as the paged
     * overload.
     */
    public void getTopicList_all_official(MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> mutableLiveDataSuc
            , MutableLiveData<ArrayHttpRequestFailCall> mutableLiveDataFail, int topicType) {
        HttpClient.create(SearchApiService.class).getTopicList_all_official(topicType).enqueue(new HttpCallback<List<TopicBean>>() {
            @Override
            public void onFail(RCResponseErrorInfo info) {
                super.onFail(info);
                ArrayHttpRequestFailCall error = new ArrayHttpRequestFailCall();
                error.setErrorInfo(info);
                mutableLiveDataFail.postValue(error);
            }

            @Override
            public void onSuccess(BaseBean<List<TopicBean>> bean, RCResponse response) {
                ArrayHttpRequestSuccessCall<TopicBean> success = new ArrayHttpRequestSuccessCall<>();
                success.setBase(bean);
                mutableLiveDataSuc.postValue(success);
            }
        });
    }

    public void getTopicList_all_official(MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        // Logs the final query, paging keys included, as JSON.
        LogUtil.e("参数", JsonUtil.toJsonString(param));
        HttpClient.create(SearchApiService.class).getTopicList_all_official(param).enqueue(new ArrayHttpRequestCallback<TopicBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<TopicBean> bean) {
                success.postValue(bean);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                fail.postValue(e);
            }
        });
    }

    public void getTopic(MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail
            , Map<String, String> map, int pageNumber, int pageSize) {
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        LogUtil.e("参数", JsonUtil.toJsonString(param));
        HttpClient.create(SearchApiService.class).getTopic(param).enqueue(new ArrayHttpRequestCallback<TopicBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<TopicBean> bean) {
                success.postValue(bean);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                fail.postValue(e);
            }
        });
    }

    void getUser(MutableLiveData<ArrayHttpRequestSuccessCall<SearchUserBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, Map<String, String> map, int pageNumber, int pageSize) {
        HashMap<String, String> param = new HashMap<>(map);
        setPageNumberAndPageCount(param, pageNumber, pageSize);
        HttpClient.create(SearchApiService.class).getUser(param).enqueue(new ArrayHttpRequestCallback<SearchUserBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<SearchUserBean> bean) {
                success.postValue(bean);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall e) {
                super.onArrayFail(e);
                fail.postValue(e);
            }
        });
    }

    /**
     * Returns without posting anything when url is empty, so neither LiveData is notified in that
     * case.
     */
    public void getWaterfallFlowV2(String topicName, String url, int perPage, int page, long deadline, MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, String filter) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The area comes from the cached location rather than a fresh lookup.
        map.put("area", LocationUtil.getCacheLocationCityObjectString());
        map.put("topic_name", topicName);
        map.put("per_page", String.valueOf(perPage));
        map.put("page", String.valueOf(page));
        // deadline is sent only when positive, so 0 or a negative value omits the key.
        if (deadline > 0) {
            map.put("deadline", String.valueOf(deadline));
        }
        // The current time in milliseconds makes every request's query differ, even for the same
        // page.
        map.put("_time", String.valueOf(System.currentTimeMillis()));
        // A null filter is sent as an empty string, so the key is always present.
        map.put("filter", filter == null ? "" : filter);

        HttpClient.create(SearchApiService.class).getWatersV2(url, map).enqueue(new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(BaseBean<List<String>> bean, RCResponse response) {
                ArrayHttpRequestSuccessCall<FeedBean> result = HomeWaterfallFlowItemDataHelper.get().createItemData(bean);
                success.postValue(result);
                // The browse event is built from the converted items after they are posted.
                sendFeedBrowseEvent(result.getBase().getData());
            }

            @Override
            public void onFail(RCResponseErrorInfo info) {
                super.onFail(info);
                if (fail != null) {
                    ArrayHttpRequestFailCall error = new ArrayHttpRequestFailCall();
                    error.setErrorInfo(info);
                    fail.postValue(error);
                }
            }
        });
    }

    /**
     * Sorts the ids of the shown feed items into one list per item type, joins them with
     * EventUtil.TrackJoin under four keys, and sends a single browse event. Items of other types
     * are skipped.
     */
    private void sendFeedBrowseEvent(List<FeedBean> list) {
        List<String> banner = new ArrayList<>();
        List<String> article = new ArrayList<>();
        List<String> diary = new ArrayList<>();
        List<String> moment = new ArrayList<>();
        for (FeedBean item : list) {
            // item types: 1 banner, 2/5 moment, 3 article, 4 diary
            switch (item.getItemType()) {
                case 1:
                    banner.add(item.getBanner().getContent_id());
                    break;
                case 2:
                case 5:
                    moment.add(item.getMoment().getContent_id());
                    break;
                case 4:
                    diary.add(item.getDiary().getDiary_group_id());
                    break;
                case 3:
                    // Type 3 items take their content id from getMoment, the same accessor the
                    // moment cases use.
                    article.add(item.getMoment().getContent_id());
                    break;
                default:
                    break;
            }
        }
        // Each identity mapper passes the collected id strings through unchanged.
        String event = new EventUtil.TrackJoin()
                .insert("tabhome-waterfall-banner", banner, identity -> identity)
                .insert("tabhome-waterfall-article", article, identity -> identity)
                .insert("tabhome-waterfall-diary", diary, identity -> identity)
                .insert("tabhome-waterfall-moment", moment, identity -> identity)
                .build();
        EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), event);
    }


}
