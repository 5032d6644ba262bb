/*
 * Loads the data behind the home screen (banners, category menus, hot searches, feeds, wish lists,
 * sign-in activities, pets and recommended users) and hands results back through the
 * MutableLiveData each caller passes in, using postValue from network callbacks. Many getters
 * first read a JSON snapshot from the "home" SPManager store and post it at once. They then
 * request fresh data, and post it and store it again only when its JSON text differs from the
 * snapshot. Banner-style requests build their parameters with the inherited getBannerParam. Some
 * flows try an AdInfoManager source on an RxJava io thread first and fall back to a blocking
 * Retrofit call. Feed pages are turned into FeedBean items and reported as browse events.
 */
package com.syvoza.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.AlbumBean;
import com.syvoza.bean.BottomTabBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.HomeTabLayoutBean;
import com.syvoza.bean.HomeWishBean;
import com.syvoza.bean.HomeWishTagBean;
import com.syvoza.bean.LocalHomeBannerBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.SkinGroupBean;
import com.syvoza.bean.sign.SignDaysEntity;
import com.syvoza.bean.sign.UseProductEntity;
import com.syvoza.bean.topic.ContentBean;
import com.syvoza.http.HomeApiService;
import com.syvoza.tools.SpCacheHelper;
import com.syvoza.ui.BannerModelManager;
import com.syvoza.ui.ad.AdInfoManager;
import com.syvoza.ui.ad.AdUtil;
import com.syvoza.ui.home.adapter.SignUseProductAdapter;
import com.syvoza.ui.home.widget.SupplyProductDialog;
import com.syvoza.ui.main.MainApiService;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ApiService;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.LoadingHttpCallback;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.LocationUtil;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.optional.RCFunction;
import com.ym.base.tools.sp.SPManager;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseFragment;
import com.ym.base.user.RCUserClient;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import retrofit2.Response;

/**
 * Shared singleton reached through get(). Except for get and syncHotSearch, every method returns
 * at once and reports only through the LiveData, adapter or dialog it is given.
 */
public class HomeModuleManager extends BannerModelManager {

    /**
     * Returns the one instance held by Holder, which is created the first time get is called.
     */
    public static HomeModuleManager get() {
        return HomeModuleManager.Holder.INSTANCE;
    }

    /**
     * Position key for pop-up ads. getDialog requests it alone, and getHomeClassify sends it in
     * its combined request.
     */
    private static final String DIALOG = "pop_advert";
    /**
     * 轮播图
     */
    private static final String BANNER_TITLE = "home_swiper_2";
    /**
     * 首页导航菜单：改版前
     */
    private static final String CLASSIFY = "home_classify3.12";
    /**
     * 首页导航菜单：改版后-顶部分类
     */
    private static final String HOME_TOP_NEW_CLASSIFY = "home_top_classify";
    /**
     * 原来 首页-底部分类
     */
    private static final String BANNER_EXPEND = "home_top_icon_3.2.1";
    /**
     * 精彩活动-轮播图
     */
    private static final String HOME_SWIPER_ACTIVITY = "home_swiper_activity";
    /**
     * 热门搜索
     */
    public static final String SEARCH = "hot_search";

    /**
     * 首页分类
     */
    public static final String TAGS = "home_content_select";

    /**
     * 早午晚广告
     */
    private static final String AD = "home_ad";

    /**
     * Position key for tool icons. No method requests it alone; it is only sent as part of
     * getHomeClassify's combined request.
     */
    private static final String HOME_TOOLS_ICON = "home_tools_icon";

    /**
     * The order of this array matters to getHomeClassify. Indexes 0 to 2 pair with the cache keys
     * banner01, banner02 and banner03, and index 1 must stay BANNER_TITLE, because that slot is
     * filled by a separate ad-or-banner request. Indexes 3 and up are posted without caching.
     */
    public static final String[] positionKeyArray = {CLASSIFY, BANNER_TITLE, HOME_TOOLS_ICON, AD, DIALOG};

    /**
     * Works out the splash banner and stores it as JSON under "banner_splash" in the "common"
     * store; nothing is returned. On an io thread it first asks AdInfoManager for a splash ad. If
     * that throws, it makes a blocking getBanner call for the given tag and takes the first item
     * of the data.
     */
    public void getBanner(String tag) {
        Single.just(tag)
                .map(s -> AdInfoManager.INSTANCE.getSplashAd())
                .onErrorResumeNext(throwable -> Single.just(tag)
                        .map(param -> HttpClient
                                .create(HomeApiService.class)
                                .getBanner(getBannerParam(param))
                                .execute()
                                .body()
                                .getData().get(0))
                ).subscribeOn(Schedulers.io())
                .subscribe((splashBean, throwable) -> {
                    // Reached when the ad lookup and the fallback both threw, for example because
                    // the fallback returned an empty list or a null body. The stored value is set
                    // to an empty string, so a later reader does not pick up an older splash.
                    if (throwable != null) {
                        SPManager.Companion.get("common")
                                .editor()
                                .putString("banner_splash", "")
                                .commit();
                    } else {
                        // splashBean is whichever source answered: the ad when it succeeded,
                        // otherwise the first banner from the server.
                        SPManager.Companion.get("common")
                                .editor()
                                .putString("banner_splash", JsonUtil.toJsonString(splashBean))
                                .commit();
                    }
                });
    }

    /**
     * 获取首页轮播图
     *
     * @param success 成功回到
     * @param fail    失败回调
     */
    public void getBanner(MutableLiveData<List<HomeBannerBean>> success, MutableLiveData<RCResponseErrorInfo> fail) {
        // Cache-then-network. A non-empty "banner02" snapshot is posted at once, and the server
        // answer is posted only if it differs. getHomeClassify reads and writes the same key for
        // BANNER_TITLE, so the two methods share this cache.
        String json = SPManager.Companion.get("home").getString("banner02", "");
        if (!TextUtils.isEmpty(json) && success != null) {
            success.postValue(JsonUtil.toArrayList(json, HomeBannerBean.class));
        }
        HttpClient.create(HomeApiService.class)
                .getBanner(getBannerParam(BANNER_TITLE))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse response) {
                        List<HomeBannerBean> data = base.getData();
                        String currentJson = JsonUtil.toJsonString(data);
                        // Equality is by serialized JSON text. An identical response posts nothing
                        // and skips the write, so an observer that already received the cached
                        // copy is not notified a second time.
                        if (!TextUtils.equals(json, currentJson)) {
                            if (success != null) {
                                success.postValue(data);
                            }
                            SPManager.Companion.get("home")
                                    .editor()
                                    .putString("banner02", currentJson)
                                    .commit();
                        }
                    }
                });
    }

    /**
     * 获取首页顶部分类导航栏
     *
     * @param success 成功回到
     * @param fail    失败回调
     */
    public void getHomeTopNewClassify(MutableLiveData<List<HomeBannerBean>> success, MutableLiveData<RCResponseErrorInfo> fail) {
        // Same pattern under "banner04". filterData is applied to both the cached list and the
        // fresh list before posting, but the raw unfiltered JSON is what gets compared and stored.
        String json = SPManager.Companion.get("home").getString("banner04", "");
        if (!TextUtils.isEmpty(json) && success != null) {
            success.postValue(filterData(JsonUtil.toArrayList(json, HomeBannerBean.class)));
        }
        HttpClient.create(HomeApiService.class)
                .getHomeTopNewClassifyBanner(getBannerParam(HOME_TOP_NEW_CLASSIFY))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse response) {
                        List<HomeBannerBean> data = base.getData();
                        String currentJson = JsonUtil.toJsonString(data);
                        if (!TextUtils.equals(json, currentJson)) {
                            if (success != null) {
                                success.postValue(filterData(data));
                            }
                            SPManager.Companion.get("home")
                                    .editor()
                                    .putString("banner04", currentJson)
                                    .commit();
                        }
                    }
                });
    }

    /**
     * 过滤掉 banner_id 为 2563 的项
     *
     * @param datas
     * @return
     */
    private List<HomeBannerBean> filterData(List<HomeBannerBean> datas) {
        // Null or empty input gives a new empty list, so callers never receive null from this
        // method.
        List<HomeBannerBean> result = null;
        if (null == datas || datas.isEmpty()) {
            result = new ArrayList<>();
        } else {
            result = datas.stream()
                    .filter(item -> item.getBanner_id() != 2563)
                    .collect(Collectors.toList());
        }
        return result;
    }

    /**
     * 获取首页精彩活动轮播图
     *
     * @param success 成功回到
     * @param fail    失败回调
     */
    public void getHomeSwiperActivity(MutableLiveData<List<HomeBannerBean>> success, MutableLiveData<RCResponseErrorInfo> fail) {
        // Same cache-then-network pattern as the top banner, with the snapshot kept under
        // "banner05".
        String json = SPManager.Companion.get("home").getString("banner05", "");
        if (!TextUtils.isEmpty(json) && success != null) {
            success.postValue(JsonUtil.toArrayList(json, HomeBannerBean.class));
        }
        HttpClient.create(HomeApiService.class)
                .getHomeSwiperActivity(getBannerParam(HOME_SWIPER_ACTIVITY))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse response) {
                        List<HomeBannerBean> data = base.getData();
                        String currentJson = JsonUtil.toJsonString(data);
                        if (!TextUtils.equals(json, currentJson)) {
                            if (success != null) {
                                success.postValue(data);
                            }
                            SPManager.Companion.get("home")
                                    .editor()
                                    .putString("banner05", currentJson)
                                    .commit();
                        }
                    }
                });
    }

    /**
     * 获取热门搜索
     *
     * @param success 成功回到
     * @param fail    失败回调
     */
    public void getHotSearch(MutableLiveData<List<HomeHotSearchBean>> success, MutableLiveData<RCResponseErrorInfo> fail) {
        // No snapshot is read here. Every successful answer is posted, even if it is unchanged,
        // and is then saved through SpCacheHelper as the hot tags.
        HttpClient.create(HomeApiService.class)
                .getHotSearch(getBannerParam(SEARCH))
                .enqueue(new HttpCallback<List<HomeHotSearchBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeHotSearchBean>> base, RCResponse response) {
                        List<HomeHotSearchBean> data = base.getData();
                        if (success != null) {
                            success.postValue(data);
                        }
                        //更新完成后缓存到SP
                        SpCacheHelper.Companion.get().saveHotTag(base.getData());
                    }

                    // Only this method and its failure branch forward the error info to fail; the
                    // cached banner getters above ignore their fail argument.
                    @Override
                    public void onFail(RCResponseErrorInfo info) {
                        super.onFail(info);
                        if (fail != null) {
                            fail.postValue(info);
                        }
                    }
                });
    }

    /**
     * Blocking version of getHotSearch, so it must run off the main thread. It returns the body on
     * an HTTP 2xx response, and returns null on any other status or on an IOException.
     */
    public BaseBean<List<HomeHotSearchBean>> syncHotSearch() {
        try {
            Response<BaseBean<List<HomeHotSearchBean>>> response = HttpClient.create(HomeApiService.class)
                    .getHotSearch(getBannerParam(SEARCH)).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取首页分类
     *
     * @param livePost 回调
     */
    public void getClassify(MutableLiveData<List<HomeBannerBean>> livePost) {
        // livePost is used without a null check, so it must not be null. A non-empty "banner01"
        // snapshot is posted before the request goes out.
        String result = SPManager.Companion.get("home").getString("banner01", "");
        if (!TextUtils.isEmpty(result)) {
            livePost.postValue(JsonUtil.toArrayList(result, HomeBannerBean.class));
        }
        // The CLASSIFY parameters also get the area added by the inherited putArea, just as
        // getHomeClassify does for its combined request.
        Map<String, String> params = getBannerParam(CLASSIFY);
        putArea(params);
        HttpClient.create(HomeApiService.class).getClassify(params)
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse response) {
                        List<HomeBannerBean> data = base.getData();
                        String currentJson = JsonUtil.toJsonString(data);
                        if (!TextUtils.equals(result, currentJson)) {
                            livePost.postValue(base.getData());
                            SPManager.Companion.get("home")
                                    .editor()
                                    .putString("banner01", currentJson)
                                    .commit();
                        }
                    }
                });
    }

    /**
     * 获取分类下拉更多平台
     *
     * @param livePost 回调
     */
    public void getExpendFunction(MutableLiveData<List<HomeBannerBean>> livePost) {
        // Snapshot kept under "banner03", which is also the cache key getHomeClassify uses for the
        // HOME_TOOLS_ICON slot. Whichever method finishes last leaves its data there.
        String result = SPManager.Companion.get("home").getString("banner03", "");
        if (!TextUtils.isEmpty(result) && livePost != null) {
            livePost.postValue(JsonUtil.toArrayList(result, HomeBannerBean.class));
        }
        HttpClient.create(HomeApiService.class)
                .getExpend(getBannerParam(BANNER_EXPEND))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse response) {
                        String currentJson = JsonUtil.toJsonString(base.getData());
                        if (!TextUtils.equals(currentJson, result)) {
                            if (livePost != null) {
                                livePost.postValue(base.getData());
                            }

                            SPManager.Companion.get("home")
                                    .editor()
                                    .putString("banner03", currentJson)
                                    .commit();
                        }
                    }
                });
    }

    /**
     * 获取首页tab标题列表
     *
     * @param live
     * @param tag  标签
     */
    public void getTabLayoutTitles(MutableLiveData<List<HomeTabLayoutBean>> live, String tag) {
        // tag is used as both the position key and the SPManager key, so each tab set has its own
        // snapshot under its own name.
        String result = SPManager.Companion.get("home").getString(tag, "");
        if (!TextUtils.isEmpty(result) && live != null) {
            live.postValue(JsonUtil.toArrayList(result, HomeTabLayoutBean.class));
        }
        HttpClient.create(HomeApiService.class)
                .getTabTags(getBannerParam(tag))
                .enqueue(new HttpCallback<List<HomeTabLayoutBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeTabLayoutBean>> base, RCResponse response) {
                        String currentJson = JsonUtil.toJsonString(base.getData());
                        if (!TextUtils.equals(currentJson, result)) {
                            if (live != null) {
                                live.postValue(base.getData());
                            }
                            SPManager.Companion.get("home")
                                    .editor()
                                    .putString(tag, currentJson)
                                    .commit();
                        }
                    }
                });
    }

    /**
     * 获取瀑布流
     *
     * @param type        瀑布流类型
     * @param mode        模式
     * @param pageCount   每页长度
     * @param pageNumber  当前页
     * @param deadline    时间戳
     * @param livePost    回调
     * @param failLivePost
     */
    public void getWaterfallFlow(String type, String mode, int pageCount, int pageNumber,
                                 long deadline, MutableLiveData<ArrayHttpRequestSuccessCall<MomentBean>> livePost,
                                 MutableLiveData<ArrayHttpRequestFailCall> failLivePost) {
        // Request is built from the common parameters plus the topic and paging. The mode selects
        // which feed endpoint getWaters calls.
        Map<String, String> param = getCommonParam();
        param.put("topic_name", type);
        param.put("per_page", String.valueOf(pageCount));
        param.put("page", String.valueOf(pageNumber));
        // A deadline of 0 or less is left out of the request completely, rather than being sent as
        // "0".
        if (deadline > 0)
            param.put("deadline", String.valueOf(deadline));

        // _time is the current milliseconds, so no two requests carry identical parameters.
        param.put("_time", String.valueOf(System.currentTimeMillis()));
        HttpClient.create(HomeApiService.class)
                .getWaters(mode, param)
                .enqueue(new HttpCallback<List<MomentBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<MomentBean>> base, RCResponse response) {
                        // The result carries pageCount and pageNumber back, so the observer knows
                        // which page it is receiving. For example, page 2 of 20 comes back tagged
                        // 2 and 20.
                        ArrayHttpRequestSuccessCall<MomentBean> call = new ArrayHttpRequestSuccessCall<>();

                        call.setBase(base);
                        call.setPageCount(pageCount);
                        call.setPageNumber(pageNumber);

                        livePost.postValue(call);
                        LogUtil.e("-------", JsonUtil.toJsonString(base));
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo info) {
                        super.onFail(info);
                        // The failure also carries the page numbers, so the caller can retry or
                        // roll back the right page. livePost and failLivePost are both used
                        // without null checks.
                        ArrayHttpRequestFailCall call = new ArrayHttpRequestFailCall();

                        call.setPageCount(pageCount);
                        call.setPageNumber(pageNumber);
                        failLivePost.postValue(call);
                        LogUtil.e("-------", JsonUtil.toJsonString(info));
                    }
                });
    }

    /**
     * 获取首页瀑布流
     *
     * @param position_key 首页分类position key
     * @param topic_name   首页分类名
     * @param mode         瀑布流
     * @param pageCount    每页长度
     * @param pageNumber   当前页
     * @param deadline     时间戳
     * @param livePost     回调
     * @param failLivePost
     */
    public void getWaterfallFlowV2(String position_key, String topic_name, String mode, int pageCount, int pageNumber,
                                   long deadline, MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> livePost,
                                   MutableLiveData<ArrayHttpRequestFailCall> failLivePost, String filterStr) {
        // An empty or null mode returns without making a request and without posting anything, so
        // neither LiveData hears back.
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        Map<String, String> param = getPageMap(pageNumber, pageCount);
        // area is the cached city location string from LocationUtil, not a fresh location lookup.
        param.put("area", LocationUtil.getCacheLocationCityObjectString());
        param.put("topic_name", topic_name);
        if (deadline > 0)
            param.put("deadline", String.valueOf(deadline));
        param.put("_time", String.valueOf(System.currentTimeMillis()));
        // A null filter is sent as an empty JSON object "{}", so the filter parameter is always
        // present.
        if (filterStr == null) {
            filterStr = "{}";
        }
        param.put("filter", filterStr); //筛选条件
        HttpClient.create(HomeApiService.class)
                .getWatersV2(mode, param)
                .enqueue(new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> base, RCResponse response) {
                        // The raw string list is turned into FeedBean items by the helper. Browse
                        // events are then sent for every item before any ad is added.
                        ArrayHttpRequestSuccessCall<FeedBean> call = HomeWaterfallFlowItemDataHelper.get().createItemData(base);
                        sendFeedBrowseEvent(call.getBase().getData()); //发送浏览埋点事件
                        // The ad insertion runs only for the recommend tab: position key
                        // "home_tab_recomm", topic "推荐", and page 1. Every other tab and page is
                        // posted at once without an ad.
                        if (!CheckUtils.isEmpty(new String[]{position_key, topic_name}) && position_key.equals("home_tab_recomm") && topic_name.equals("推荐") && pageNumber == 1) {
                            // The ad lookup runs on an io thread and the page is posted from
                            // there. The call is posted whether or not the ad lookup failed; an ad
                            // is inserted into the list only when there was no error.
                            Single.just(1)
                                    .map(data -> AdInfoManager.INSTANCE.getHomePagerRecommendAd())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe((adData, adError) -> {
                                        if (null == adError) { //成功
                                            AdUtil.INSTANCE.bannerInsertFeedList(adData, call.getBase().getData());
                                        }
                                        livePost.postValue(call); //全部成功调用
                                    });
                        } else {
                            livePost.postValue(call);
                        }

                    }

                    // Unlike getWaterfallFlow, the failure carries only the error info and no page
                    // numbers, and it is posted only when failLivePost is non-null.
                    @Override
                    public void onFail(RCResponseErrorInfo info) {
                        super.onFail(info);
                        if (null != failLivePost) {
                            ArrayHttpRequestFailCall call = new ArrayHttpRequestFailCall();
                            call.setErrorInfo(info);
                            failLivePost.postValue(call);
                        }
                    }
                });
    }

    /**
     * Groups the content ids of a feed page by item type and sends them as one browse event.
     * models must not be null.
     */
    public void sendFeedBrowseEvent(List<FeedBean> models) {
        List<String> tabhome_banner = new ArrayList<>();
        List<String> tabhome_article = new ArrayList<>();
        List<String> tabhome_diary = new ArrayList<>();
        List<String> tabhome_moment = new ArrayList<>();
        List<String> tabhome_goods = new ArrayList<>();

        // Item types 1 banner, 2 and 5 moment, 3 article (its id comes from getMoment), 4 diary
        // group, 8 goods. Any other type is skipped. For example, types [1, 5, 5, 8] give one
        // banner id, two moment ids and one goods id.
        for (FeedBean model : models) {
            switch (model.getItemType()) {
                case 1:
                    tabhome_banner.add(model.getBanner().getContent_id());
                    break;
                case 2:
                case 5:
                    tabhome_moment.add(model.getMoment().getContent_id());
                    break;
                case 3:
                    tabhome_article.add(model.getMoment().getContent_id());
                    break;
                case 4:
                    tabhome_diary.add(model.getDiary().getDiary_group_id());
                    break;
                case 8:
                    tabhome_goods.add(model.getProduct().getProduct_id());
                    break;

            }
        }

        // The ids are already strings, so the identity function is used to turn each one into its
        // track entry.
        RCFunction<String, String> idFunction = (fid) -> fid;
        EventUtil.TrackJoin trackJoin = new EventUtil.TrackJoin();
        String track = trackJoin
                .insert("tabhome-waterfall-banner", tabhome_banner, idFunction)
                .insert("tabhome-waterfall-article", tabhome_article, idFunction)
                .insert("tabhome-waterfall-diary", tabhome_diary, idFunction)
                .insert("tabhome-waterfall-moment", tabhome_moment, idFunction)
                .insert("tabhome-feed-goods-new", tabhome_goods, idFunction)
                .build();
        // Sent with the context from BaseControlCenter rather than a caller's context, so it can
        // be called from any callback.
        EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), track);

    }


    /**
     * 获取早午晚广告
     *
     * @param success
     */
    public void getAd(MutableLiveData<List<HomeBannerBean>> success) {
        // No cache and no failure path: success must be non-null and hears back only when the
        // request succeeds.
        HttpClient.create(HomeApiService.class)
                .getBanner(getBannerParam(AD))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse info) {
                        success.postValue(base.getData());
                    }
                });
    }

    /**
     * 获取弹窗
     *
     * @param success
     */
    public void getDialog(MutableLiveData<List<HomeBannerBean>> success) {
        // Success and failure are both logged under the "DIALOG" tag. Only success posts to the
        // caller, and success must be non-null.
        HttpClient.create(HomeApiService.class)
                .getDialog(getBannerParam(DIALOG))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse response) {
                        Log.e("DIALOG", "onSuccess: " + JsonUtil.toJsonString(base));
                        success.postValue(base.getData());
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo info) {
                        super.onFail(info);
                        Log.e("DIALOG", "onFail: " + JsonUtil.toJsonString(info));
                    }
                });

    }

    public void changeStartStatue(boolean isStart, MomentBean model) {
    }

    /**
     * A logged-out user is sent to the login screen and no request is made. Otherwise the call
     * stars or unstars the feed item's content, and the result is ignored.
     */
    public void changeStarState(Context context, boolean isStart, FeedBean model) {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(context);
            return;
        }
        String type = "";
        String content_id = "";
        // The content type decides the star type: moment and video are both sent as "moment",
        // article as "article". The id always comes from getMoment. Any other type returns without
        // a request.
        if (TextUtils.equals(model.getContentType(), "moment")) {
            content_id = model.getMoment().getContent_id();
            type = "moment";
        } else if (TextUtils.equals(model.getContentType(), "article")) {
            content_id = model.getMoment().getContent_id();
            type = "article";
        } else if (TextUtils.equals(model.getContentType(), "video")) {
            content_id = model.getMoment().getContent_id();
            type = "moment";
        } else {
            return;
        }


        // isStart true stars and false unstars. Both requests use NO_RESULT_DEF, so the caller
        // learns nothing about the outcome and must update its own UI.
        if (isStart) {
            HttpClient.create(ApiService.class)
                    .star(content_id, type)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class)
                    .unstar(content_id, type)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }
    }

    /**
     * Same login check as the FeedBean overload, but the star target is the album relation of the
     * content rather than the content id.
     */
    public void changeStarState(Context context, boolean isStart, ContentBean model) {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(context);
            return;
        }
        String relation_id = null;
        String relation_type = null;
        String content_type = model.getContent_type();
        // Moment and video read the album from getMoment, and article reads it from
        // getBrief_article. Any other content type returns without a request.
        if (TextUtils.equals(content_type, "moment") || TextUtils.equals(content_type, "video")) {
            AlbumBean album = model.getMoment().getAlbum();
            if (album != null) {
                relation_id = album.getRelation_id();
                relation_type = album.getRelation_type();
            }
        } else if (TextUtils.equals(content_type, "article")) {
            AlbumBean album = model.getBrief_article().getAlbum();
            if (album != null) {
                relation_id = album.getRelation_id();
                relation_type = album.getRelation_type();
            }
        } else {
            return;
        }

        if (isStart) {
            HttpClient.create(ApiService.class)
                    .star(relation_id, relation_type)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            HttpClient.create(ApiService.class)
                    .unstar(relation_id, relation_type)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }

    }

    /**
     * 获取心愿标签
     *
     * @param livePost
     */
    public void getWishTags(MutableLiveData<List<HomeWishTagBean>> livePost) {
        // Posts the wish tags on success only, and livePost must be non-null.
        HttpClient.create(HomeApiService.class)
                .getWishTags()
                .enqueue(new HttpCallback<List<HomeWishTagBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeWishTagBean>> base, RCResponse response) {
                        livePost.postValue(base.getData());
                    }
                });
    }

    /**
     * 创建心愿单
     *
     * @param wishBean
     * @param livePost
     * @param fragment
     */
    public void createWish(List<String> wishBean, MutableLiveData<BaseBean> livePost, BaseFragment fragment) {
        // The wish list is sent as one JSON string with type "topic". startLoading runs on the
        // fragment-bound callback before enqueue, and the whole BaseBean is posted so the caller
        // can read the message as well as the data.
        String beans = JsonUtil.toJsonString(wishBean);
        HttpClient.create(HomeApiService.class)
                .createWish("topic", beans)
                .enqueue(new LoadingHttpCallback<String>((fragment)) {

                    @Override
                    public void onSuccess(BaseBean<String> base, RCResponse response) {
                        livePost.postValue(base);
                    }
                }.startLoading());
    }

    /**
     * 获取心愿单列表
     *
     * @param livePost
     */
    public void getWishList(MutableLiveData<List<HomeWishBean>> livePost) {
        HttpClient.create(HomeApiService.class)
                .getWishList()
                .enqueue(new HttpCallback<List<HomeWishBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeWishBean>> base, RCResponse response) {
                        livePost.postValue(base.getData());
                    }
                });
    }

    /**
     * 删除心愿单
     *
     * @param wishId
     */
    public void deleteWish(String... wishId) {
        // All given ids are serialized together by JsonUtil into one parameter, so several wishes
        // are deleted in a single request. The response is ignored.
        HttpClient.create(HomeApiService.class)
                .deleteWish(JsonUtil.toJsonString(wishId))
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> base, RCResponse response) {
                    }
                });
    }

    /**
     * 获取首页底部栏配置
     *
     * @param livePost
     */
    public void getHomeResource(MutableLiveData<SkinGroupBean<BottomTabBean>> livePost) {
        // Requests the bottom-tab skin group from MainApiService. The result is posted only when
        // livePost is non-null.
        HttpClient.create(MainApiService.class)
                .getMainBottomTab()
                .enqueue(new HttpCallback<SkinGroupBean<BottomTabBean>>() {
                    @Override
                    public void onSuccess(BaseBean<SkinGroupBean<BottomTabBean>> base, RCResponse response) {
                        if (livePost != null) livePost.postValue(base.getData());
                    }
                });
    }

    /**
     * 获取关注版块内容
     *
     * @param page
     * @param per_page
     * @param livePost
     * @param failLivePost
     */
    public void getHomeFocus(int page, int per_page,
                             MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> livePost,
                             MutableLiveData<RCResponseErrorInfo> failLivePost) {

        // Here the deadline is always the current time, unlike the feed methods, which send a
        // deadline only when the caller passes a positive one.
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("per_page", String.valueOf(per_page));
        param.put("deadline", String.valueOf(System.currentTimeMillis()));
        HttpClient.create(HomeApiService.class)
                .getHomeFocus(param)
                .enqueue(new HttpCallback<List<String>>() {

                    @Override
                    public void onSuccess(BaseBean<List<String>> base, RCResponse response) {
                        ArrayHttpRequestSuccessCall<FeedBean> call = HomeWaterfallFlowItemDataHelper.get().createItemData(base);
                        if (null != livePost) {
                            livePost.postValue(call);
                        }
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo info) {
                        super.onFail(info);
                        if (null != failLivePost) {
                            failLivePost.postValue(info);
                        }
                    }

                    // A service error posts null to failLivePost, while a network failure posts
                    // the error info. Observers must treat null as the service-error case.
                    @Override
                    public void onServiceError(BaseBean<List<String>> base, RCResponse info) {
                        super.onServiceError(base, info);
                        if (null != failLivePost) {
                            failLivePost.postValue(null);
                        }
                    }
                });
    }

    public void getSignActivityDetail(MutableLiveData<SignDaysEntity> success) {
        getCommonParam().put("template_id", "F41FBDE89587A");

        // The sign-in detail is posted only when success is non-null; failures are not forwarded.
        HttpClient.create(HomeApiService.class)
                .getSignDetail()
                .enqueue(new HttpCallback<SignDaysEntity>() {
                    @Override
                    public void onSuccess(BaseBean<SignDaysEntity> base, RCResponse response) {
                        if (null != success) {
                            success.postValue(base.getData());
                        }
                    }
                });
    }


    /**
     * Submits a sign-in. template_detail_id and extent are optional and are added only when
     * non-null.
     */
    public void postSignRequest(String activity_id, String template_id,
                                String template_detail_id, String extent,
                                MutableLiveData<SignDaysEntity.Templates.DaysDetail.TemplateDetail> success) {
        Map<String, String> params = getCommonParam();
        params.put("activity_id", activity_id);
        params.put("template_id", template_id);

        if (null != extent) {
            params.put("extent", extent);
        }
        if (null != template_detail_id) {
            params.put("template_detail_id", template_detail_id);
        }

        // activity_id goes both as the first argument of postSignRequest and in params. A service
        // error is only passed on to the base callback, and success is not posted.
        HttpClient.create(HomeApiService.class)
                .postSignRequest(activity_id, params)
                .enqueue(new HttpCallback<SignDaysEntity.Templates.DaysDetail.TemplateDetail>() {
                    @Override
                    public void onSuccess(BaseBean<SignDaysEntity.Templates.DaysDetail.TemplateDetail> base, RCResponse response) {
                        if (null != success) {
                            success.postValue(base.getData());
                        }
                    }

                    @Override
                    public void onServiceError(BaseBean<SignDaysEntity.Templates.DaysDetail.TemplateDetail> base, RCResponse info) {
                        super.onServiceError(base, info);
                    }
                });
    }

    /**
     * Redeems a sign-in product and updates one adapter row. dlg is used without a null check, so
     * it must be non-null; adapter may be null.
     */
    public void useSignProduct(String activity_id, String template_id,
                               String extent,SupplyProductDialog dlg,
                               SignUseProductAdapter adapter,int position) {
        Map<String, String> params = getCommonParam();
        params.put("activity_id", activity_id);
        params.put("template_id", template_id);

        if (null != extent) {
            params.put("extent", extent);
        }
        HttpClient.create(HomeApiService.class)
                .useProduct(activity_id, params)
                .enqueue(new HttpCallback<UseProductEntity>() {
                    @Override
                    public void onSuccess(BaseBean<UseProductEntity> base, RCResponse response) {
                        UseProductEntity entity=base.getData();
                        // Before the row is replaced, is_ticket on the returned entity is set to
                        // 300. Then only the row at position is redrawn, through
                        // notifyItemChanged.
                        entity.is_ticket = 300;
                        if (null != adapter) {
                            ToastUtil.showToast("兑换成功！");
                            adapter.setData(position,entity);
                            adapter.notifyItemChanged(position);
                        }
                        // The dialog is dismissed on every outcome: success, service error,
                        // failure and code 204.
                        dlg.dismiss();
                    }

                    @Override
                    public void onServiceError(BaseBean<UseProductEntity> base, RCResponse info) {
                        super.onServiceError(base, info);
                        // Service errors and code 204 show the server's message from base as a
                        // toast. A network failure shows no toast.
                        ToastUtil.showToast(base.getMessage());
                        dlg.dismiss();
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo info) {
                        super.onFail(info);
                        dlg.dismiss();
                    }

                    @Override
                    protected void onServiceErrorCode204(BaseBean<UseProductEntity> base, RCResponse info) {
                        super.onServiceErrorCode204(base, info);
                        ToastUtil.showToast(base.getMessage());
                        dlg.dismiss();
                    }
                });
    }

    /**
     * Only product_id is sent. page and per_page are just copied into the result for the observer.
     */
    public void getSignProductList(int product_id, MutableLiveData<ArrayHttpRequestSuccessCall<UseProductEntity>> success,int page, int per_page) {
        HttpClient.create(HomeApiService.class)
                .getSignProductList(product_id)
                .enqueue(new HttpCallback<List<UseProductEntity>>() {
                    @Override
                    public void onSuccess(BaseBean<List<UseProductEntity>> base, RCResponse response) {
                        if (null != success) {
                            ArrayHttpRequestSuccessCall<UseProductEntity> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(base);
                            call.setPageNumber(page);
                            call.setPageCount(per_page);
                            success.postValue(call);
                        }
                    }
                });
    }


    /**
     * Loads the classify, tools, ad and dialog slots in one request and the banner slot
     * separately. success maps position keys to LiveData, and each key is looked up in
     * positionKeyArray.
     */
    public void getHomeClassify(HashMap<String, MutableLiveData<List<HomeBannerBean>>> success) {
        final String[] localBannerKeys = {"banner01", "banner02", "banner03"};
        List<String> parameter = new ArrayList<>();
        for (String s : positionKeyArray) {
            if(!BANNER_TITLE.equals(s)){
                parameter.add(s);
            }

        }
        // BANNER_TITLE is left out, so keyString is
        // "home_classify3.12,home_tools_icon,home_ad,pop_advert".
        String keyString = TextUtils.join(",", parameter);
        // Posts the cached snapshots for the first three keys. For example, banner02 goes to the
        // BANNER_TITLE LiveData, but only if success contains that key.
        for (int i = 0; i < 3; i++) {
            String json = SPManager.Companion.get("home").getString(localBannerKeys[i], "");
            if (!TextUtils.isEmpty(json)) {
                List<HomeBannerBean> cacheData = JsonUtil.toArrayList(json, HomeBannerBean.class);
                if (success.containsKey(positionKeyArray[i])) {
                    success.get(positionKeyArray[i]).postValue(cacheData);
                }
            }
        }
        // getBannerParam receives the joined keys, and the area is added by putArea, as in
        // getClassify.
        Map<String, String> params = getBannerParam(keyString);
        putArea(params);
        HttpClient.create(HomeApiService.class).getClassify(params)
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> base, RCResponse response) {
                        // The flat list is split by position key through LocalHomeBannerBean,
                        // producing one list for each key in positionKeyArray.
                        List<HomeBannerBean> data = base.getData();
                        HashMap<String, List<HomeBannerBean>> map = new LocalHomeBannerBean().parseClassifyBannerData(
                                data, positionKeyArray);
                        for (int i = 0; i < positionKeyArray.length; i++) {
                            // Indexes 0 and 2 are compared with their snapshots and posted when
                            // they differ. Index 1 is skipped here because the banner request
                            // below handles it.
                            if (i < localBannerKeys.length) {
                                if(!positionKeyArray[i].equals(BANNER_TITLE)){
                                    String result = SPManager.Companion.get("home").getString(localBannerKeys[i], "");
                                    String currentJson = JsonUtil.toJsonString(map.get(positionKeyArray[i]));
                                    if (!TextUtils.equals(result, currentJson)) {
                                        success.get(positionKeyArray[i]).postValue(map.get(positionKeyArray[i]));
                                    }
                                    // The snapshot is written even when it is unchanged. A key
                                    // missing from map is serialized and stored as whatever
                                    // JsonUtil makes of null.
                                    SPManager.Companion.get("home")
                                            .editor()
                                            .putString(localBannerKeys[i], currentJson)
                                            .commit();
                                }

                            } else {
                                // Ad and dialog slots are not cached. They are posted on every
                                // success, but only when both the parsed map and success contain
                                // the key.
                                if (map.containsKey(positionKeyArray[i]) && success.containsKey(positionKeyArray[i])) {
                                    success.get(positionKeyArray[i]).postValue(map.get(positionKeyArray[i]));
                                }
                            }

                        }
                    }
                });

        // Fills the BANNER_TITLE slot. On an io thread it first tries the home-pager ad, and if
        // that throws it makes a blocking getBanner call for BANNER_TITLE.
        Single.just(1)
                .map(i -> AdInfoManager.INSTANCE.getBannerHomePagerAd())
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends List<HomeBannerBean>>>() {
                    @Override
                    public SingleSource<? extends List<HomeBannerBean>> apply(Throwable throwable) throws Exception {
                        return Single.just(BANNER_TITLE)
                                .map(new Function<String, List<HomeBannerBean>>() {
                                    @Override
                                    public List<HomeBannerBean> apply(String position) throws Exception {
                                        Map<String, String> bannerParam = getBannerParam(position);
                                        BaseBean<List<HomeBannerBean>> body = HttpClient.create(HomeApiService.class)
                                                .getBanner(bannerParam)
                                                .execute().body();
                                        return body.getData();
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new BiConsumer<List<HomeBannerBean>, Throwable>() {
                    @Override
                    public void accept(List<HomeBannerBean> homeBannerBeans, Throwable throwable) throws Exception {
                        // On success the result is compared with and stored under banner02, the
                        // same cache getBanner uses. If both sources failed, nothing is posted or
                        // written.
                        if (null==throwable){

                            String result = SPManager.Companion.get("home").getString(localBannerKeys[1], "");
                            String currentJson = JsonUtil.toJsonString(homeBannerBeans);
                            if (!TextUtils.equals(result, currentJson)) {
                                success.get(positionKeyArray[1]).postValue(homeBannerBeans);
                            }
                            SPManager.Companion.get("home")
                                    .editor()
                                    .putString(localBannerKeys[1], currentJson)
                                    .commit();
                        }
                    }
                });

    }

    /**
     * Posts the share content on success only, and only when success is non-null.
     */
    public void getCurrencyShareContent(MutableLiveData<SignDaysEntity> success) {

        HttpClient.create(HomeApiService.class)
                .getCurrencyShareContent()
                .enqueue(new HttpCallback<SignDaysEntity>() {
                    @Override
                    public void onSuccess(BaseBean<SignDaysEntity> base, RCResponse response) {
                        if (null != success) {
                            success.postValue(base.getData());
                        }
                    }
                });
    }

    /**
     * The map holds Object values because pet_type is sent as an int next to the string fields.
     */
    public void addPet(MutableLiveData<SignDaysEntity.Templates.DaysDetail.TemplateDetail> success, MutableLiveData<RCResponseErrorInfo> fail, int pet_type, String name, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pet_type", pet_type);
        params.put("name", name);
        params.put("type", type);

        HttpClient.create(HomeApiService.class)
                .petAdd(params)
                .enqueue(new HttpCallback<SignDaysEntity.Templates.DaysDetail.TemplateDetail>() {
                    @Override
                    public void onSuccess(BaseBean<SignDaysEntity.Templates.DaysDetail.TemplateDetail> base, RCResponse response) {
                        if (null != success) {
                            success.postValue(base.getData());
                        }
                    }

                    @Override
                    public void onServiceError(BaseBean<SignDaysEntity.Templates.DaysDetail.TemplateDetail> base, RCResponse info) {
                        super.onServiceError(base, info);
                        // The server message is shown on a service error, and success gets
                        // nothing; fail is told, as on a failed request.
                        ToastUtil.showToast(base.getMessage());
                        if (null != fail) {
                            fail.postValue(null);
                        }
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo info) {
                        super.onFail(info);
                        if (null != fail) {
                            fail.postValue(info);
                        }
                    }
                });

    }

    /**
     * Asks the server for a random set of 8 users. tag_value and tag_id are added only when they
     * are non-null.
     */
    public void getHomeRecommendUsers(MutableLiveData<List<RCOtherUserInfo>> success, String tag_value, String tag_id) {
        Map<String, String> params = new HashMap<>();
        params.put("is_random", "1");
        params.put("random_total", "8");
        if (null != tag_value) params.put("tag_value", tag_value);
        if (null != tag_id) params.put("tag_id", tag_id);
        HttpClient.create(HomeApiService.class)
                .getHomeRecommendUsers(params)
                .enqueue(new HttpCallback<List<RCOtherUserInfo>>() {
                    @Override
                    public void onSuccess(BaseBean<List<RCOtherUserInfo>> base, RCResponse response) {
                        if (null != success) {
                            success.postValue(base.getData());
                        }

                    }
                });
    }

    /**
     * Builds the area string from the cached "business_area_name_item_cache" value in the "base"
     * store; an empty string is passed when nothing is cached.
     */
    private String getParamArea() {
        return LocationUtil.getCacheLocationCityObjectString(SPManager.Companion.get("base").getString("business_area_name_item_cache", ""));
    }

    /**
     * JVM class initialization creates INSTANCE exactly once, when get() first touches Holder,
     * with no explicit locking.
     */
    private static class Holder {
        private static final HomeModuleManager INSTANCE = new HomeModuleManager();
    }

}
