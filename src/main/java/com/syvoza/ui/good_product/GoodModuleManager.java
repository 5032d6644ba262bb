/*
 * Loads shop-tab data (recommended goods, the top banner, the EXPEND list, grouped ad slots,
 * doctors, hospitals, diaries and flash-sale activities) over HTTP and posts each result to a
 * MutableLiveData passed in by the caller. One eagerly created instance serves every caller, and
 * it uses inherited helpers such as getBannerParam, putArea and getPageMap to build query maps.
 * For grouped ad slots, a fresh KeyControl per request lists position keys in six layout groups.
 * Each returned bean fills its key up to a cap, and a group becomes a GoodAdChildBean only when
 * all of its slots are filled. The paged recommendation methods also fetch ad positions on an
 * RxJava io thread for page 1, insert them into the list and only then post, so that observers get
 * the merged list.
 */
package com.syvoza.ui.good_product;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FlashSaleActivityBean;
import com.syvoza.bean.FlashSaleTemplateDetail;
import com.syvoza.bean.GoodsBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.http.HomeApiService;
import com.syvoza.http.RecommendApiService;
import com.syvoza.tools.AdRequestUtil;
import com.syvoza.ui.BannerModelManager;
import com.syvoza.ui.ad.AdInfoManager;
import com.syvoza.ui.ad.AdUtil;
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

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodModuleManager extends BannerModelManager {
    /**
     * Position key for the EXPEND list. getAllBanner puts it at the front of its combined key
     * query, and processByKey routes beans with this key to the expend list.
     */
    private static final String EXPEND = "buy_classify_3.3.0";
    /**
     * Key for the top banner. getBanner requests it directly, getAllBanner uses it as the fallback
     * request, and processByKey sorts beans with it into a banner list that getAllBanner does not
     * ask to post.
     */
    private static final String BANNER = "buy_waist1";
    /**
     * Key used both by the standalone getYT request and as the single two-slot key of the second
     * ad group.
     */
    private static final String Y_T = "buy_waist2";

    /**
     * Created when the class loads; every caller shares this one object through get().
     */
    private static GoodModuleManager mInstance = new GoodModuleManager();

    public static GoodModuleManager get() {
        return mInstance;
    }

    /**
     * Paged goods request. The caller's extra params are merged in, and the callback is built with
     * the same page numbers so the success or fail object carries them back to the observer.
     */
    public void getGoods(MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageCount, Map<String, String> params) {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("page", String.valueOf(pageNumber));
        map.put("per_page", String.valueOf(pageCount));
        // putAll runs after the paging entries, so a "page" or "per_page" entry in params replaces
        // the values set from pageNumber and pageCount.
        map.putAll(params);
        HttpClient.create(RecommendApiService.class).getRecommendGoods(map).enqueue(new ArrayHttpRequestCallback<ProductBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<ProductBean> base) {
                // The ad request for the product list starts before the list is posted. success is
                // used without a null check, so it is required, while fail is optional.
                AdRequestUtil.Companion.getInstance().requestAdProductList(base.getBase().getData());
                success.postValue(base);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall base) {
                super.onArrayFail(base);
                // A null fail LiveData only skips the post; the error is still logged below.
                if (null != fail)
                    fail.postValue(base);
                LogUtil.e(base.toString() + "___" + base.getErrorInfo().toString());
            }
        });
    }

    /**
     * Lists the same fourteen position keys, in the same order, that KeyControl.initData builds
     * from its six groups (1+1+2+4+3+3).
     */
    private List<String> keyList = Arrays.asList("buy_4.1_1",
            Y_T, "buy_5.1_1", "buy_5.1_2",
            "buy_4.2_1", "buy_4.2_2", "buy_4.2_3", "buy_4.2_4",
            "buy_4.3_1", "buy_4.3_2", "buy_4.3_3",
            "buy_4.4_1", "buy_4.4_2", "buy_4.4_3");

    /**
     * One ad position key with a display cap. keyDataList gathers at most maxDisplayAmount beans
     * returned for that key. As an inner class, each instance holds a reference to the manager.
     */
    private class ClassifyKey {
        public ClassifyKey(int maxDisplayAmount, String key) {
            this.maxDisplayAmount = maxDisplayAmount;
            this.key = key;
        }

        public int maxDisplayAmount;
        public String key;

        /**
         * Filled only by KeyControl.addDataAndRemoveKey, which stops adding once the size reaches
         * maxDisplayAmount.
         */
        public List<HomeBannerBean> keyDataList = new ArrayList<>();
    }

    /**
     * Per-request state for grouped ad slots. getAllBanner and getAds each create a new one, so
     * the filled lists and map removals last for one response only and never leak between calls.
     */
    private class KeyControl {
        /**
         * Flattened keys in group order. getKeyList hands out this same list, so a caller that
         * adds to it (getAllBanner prepends EXPEND) changes what later contains checks on it see.
         */
        private List<String> keyList = new ArrayList<>();
        private List<GroupClassifyKey> list = new ArrayList<>();
        /**
         * Maps a key to its ClassifyKey while that key still accepts beans. Entries are removed
         * once full, so a containsKey check here means the slot still has room.
         */
        private Map<String, ClassifyKey> map = new HashMap<>();

        /**
         * The groups must be in the list before initData flattens them. Their order here fixes
         * both the key order in the query and the order of the groups that getFilterData returns.
         */
        public KeyControl() {
            list.add(createGroup1());
            list.add(createGroup2());
            list.add(createGroup3());
            list.add(createGroup4());
            list.add(createGroup5());
            list.add(createGroup6());
            initData();
        }

        private void initData() {
            for (GroupClassifyKey key : list) {
                List<ClassifyKey> classifyList = key.getClassifyList();
                for (ClassifyKey classifyKey : classifyList) {
                    keyList.add(classifyKey.key);
                    this.map.put(classifyKey.key, classifyKey);
                }
            }
        }

        public List<String> getKeyList() {
            return keyList;
        }

        public Map<String, ClassifyKey> getMap() {
            return map;
        }

        /**
         * Adds the bean while the key is below its cap, then drops the key once it is full.
         * Example: Y_T has cap 2. The first bean gives size 1 and is kept; the second gives size 2
         * and the key is removed; a third fails the caller's containsKey check and is ignored.
         * Callers check containsKey first, because the lookup result is used without a null check.
         */
        public void addDataAndRemoveKey(String key, HomeBannerBean bean) {
            if (null == key || null == bean) return;
            ClassifyKey classifyKey = this.map.get(key);
            if (classifyKey.keyDataList.size() < classifyKey.maxDisplayAmount) {
                classifyKey.keyDataList.add(bean);
            }
            // The check comes after the add, so the key is removed by the bean that fills it
            // rather than by the next one.
            if (classifyKey.keyDataList.size() >= classifyKey.maxDisplayAmount) {
                this.map.remove(key);
            }
        }

        /**
         * For each group, sums the caps of its keys and joins their filled lists in key order.
         * Example: group 4 has four keys with cap 1, so max is 4. If the response held beans for
         * only three of them, dataList has 3 entries, 3 != 4, and the whole group is left out.
         */
        public List<GoodAdChildBean> getFilterData() {
            List<GoodAdChildBean> childBeans = new ArrayList<>();
            for (GroupClassifyKey key : list) {
                List<ClassifyKey> childKeyList = key.getClassifyList();
                List<HomeBannerBean> dataList = new ArrayList<>();
                int max = 0;
                for (ClassifyKey childKey : childKeyList) {
                    int maxDisplayAmount = childKey.maxDisplayAmount;
                    max += maxDisplayAmount;
                    List<HomeBannerBean> keyDataList = childKey.keyDataList;
                    dataList.addAll(keyDataList);
                }
                // All or nothing. Each keyDataList is capped, so a total equal to max can only
                // happen when every key of the group is full.
                if (dataList.size() != max) continue;
                key.getClickEventList();
                // dataList keeps the key order of the group. Each group defines exactly as many
                // click event names as it has slots in total (for example, two for the two-slot
                // Y_T group).
                GoodAdChildBean adChildBean = GoodAdChildBean.Factory.create(key.getLayoutId(), dataList, key.getClickEventList());
                childBeans.add(adChildBean);
            }
            return childBeans;
        }

        /**
         * Single slot shown with layout style 1.
         */
        private GroupClassifyKey createGroup1() {
            return new GroupClassifyKey.Builder()
                    .classifyList(Arrays.asList(new ClassifyKey(1, "buy_4.1_1")))
                    .clickEventList(Arrays.asList("buy-four-1"))
                    .layoutId(R.layout.rc_app_store_ad_style_1)
                    .build();
        }

        /**
         * One key with two slots, so two beans from the same position are needed before this group
         * appears. It shares layout style 5 with group 3.
         */
        private GroupClassifyKey createGroup2() {
            return new GroupClassifyKey.Builder()
                    .classifyList(Arrays.asList(new ClassifyKey(2, Y_T)))
                    .clickEventList(Arrays.asList("tabbuy-swiper-1", "tabbuy-swiper-2"))
                    .layoutId(R.layout.rc_app_store_ad_style_5)
                    .build();
        }

        /**
         * Two keys with one slot each, both needed for the style 5 layout.
         */
        private GroupClassifyKey createGroup3() {
            return new GroupClassifyKey.Builder()
                    .classifyList(Arrays.asList(
                            new ClassifyKey(1, "buy_5.1_1")
                            , new ClassifyKey(1, "buy_5.1_2")))
                    .clickEventList(Arrays.asList("buy-four-12", "buy-four-13"))
                    .layoutId(R.layout.rc_app_store_ad_style_5)
                    .build();
        }

        /**
         * Four single-slot keys, each with its own click event, shown in layout style 2.
         */
        private GroupClassifyKey createGroup4() {
            return new GroupClassifyKey.Builder()
                    .classifyList(Arrays.asList(
                            new ClassifyKey(1, "buy_4.2_1")
                            , new ClassifyKey(1, "buy_4.2_2")
                            , new ClassifyKey(1, "buy_4.2_3")
                            , new ClassifyKey(1, "buy_4.2_4")))
                    .clickEventList(Arrays.asList("buy-four-2", "buy-four-3", "buy-four-4", "buy-four-5"))
                    .layoutId(R.layout.rc_app_store_ad_style_2)
                    .build();
        }

        /**
         * Three single-slot keys for layout style 3.
         */
        private GroupClassifyKey createGroup5() {
            return new GroupClassifyKey.Builder()
                    .classifyList(Arrays.asList(
                            new ClassifyKey(1, "buy_4.3_1")
                            , new ClassifyKey(1, "buy_4.3_2")
                            , new ClassifyKey(1, "buy_4.3_3")))
                    .clickEventList(Arrays.asList("buy-four-6", "buy-four-7", "buy-four-8"))
                    .layoutId(R.layout.rc_app_store_ad_style_3)
                    .build();
        }

        /**
         * Three single-slot keys for layout style 4.
         */
        private GroupClassifyKey createGroup6() {
            return new GroupClassifyKey.Builder()
                    .classifyList(Arrays.asList(
                            new ClassifyKey(1, "buy_4.4_1")
                            , new ClassifyKey(1, "buy_4.4_2")
                            , new ClassifyKey(1, "buy_4.4_3")))
                    .clickEventList(Arrays.asList("buy-four-9", "buy-four-10", "buy-four-11"))
                    .layoutId(R.layout.rc_app_store_ad_style_4)
                    .build();
        }
    }

    /**
     * Describes one ad layout: its layout resource, the keys that feed it and its click event
     * names. The constructor is private, so instances come only from Builder.
     */
    static class GroupClassifyKey {
        private int layoutId;
        private List<ClassifyKey> classifyList;
        private List<HomeBannerBean> dataList;
        private List<String> clickEventList;

        public List<ClassifyKey> getClassifyList() {
            return classifyList;
        }

        public List<HomeBannerBean> getDataList() {
            return dataList;
        }

        public List<String> getClickEventList() {
            return clickEventList;
        }

        public int getLayoutId() {
            return layoutId;
        }

        private GroupClassifyKey(Builder builder) {
            layoutId = builder.layoutId;
            // Null lists become empty lists. A group built without a classifyList would give max 0
            // and an empty dataList in getFilterData, so it would pass the size check with no
            // data.
            classifyList = builder.classifyList == null ? new ArrayList<>() : builder.classifyList;
            dataList = new ArrayList<>();
            clickEventList = builder.clickEventList == null ? new ArrayList<>() : builder.clickEventList;
        }

        /**
         * Each setter returns this for chaining, and build hands the Builder to the private
         * constructor. An unset layoutId stays 0.
         */
        public static class Builder {
            private int layoutId;
            private List<ClassifyKey> classifyList;
            private List<HomeBannerBean> dataList;
            private List<String> clickEventList;

            public Builder classifyList(List<ClassifyKey> classifyList) {
                this.classifyList = classifyList;
                return this;
            }

            public Builder clickEventList(List<String> clickEventList) {
                this.clickEventList = clickEventList;
                return this;
            }

            public Builder layoutId(int layoutId) {
                this.layoutId = layoutId;
                return this;
            }

            public GroupClassifyKey build() {
                return new GroupClassifyKey(this);
            }
        }
    }


    /**
     * Issues one combined request for the EXPEND key plus every grouped ad key, and posts the
     * expend list and the filled ad groups from it. The top banner is loaded separately through
     * the Single below.
     */
    public void getAllBanner(MutableLiveData<List<HomeBannerBean>> bannerListLiveData, MutableLiveData<List<HomeBannerBean>> expendList, MutableLiveData<List<GoodAdChildBean>> adDataList) {
        // With a null argument, the base params carry no position key of their own; position_key
        // is set explicitly two lines down.
        Map<String, String> param = getBannerParam(null);
        KeyControl keyControl = new KeyControl();
        List<String> keyList = keyControl.getKeyList();
        // Inserts EXPEND at index 0 of KeyControl's own key list, so the query reads
        // "buy_classify_3.3.0,buy_4.1_1,buy_waist2,…". EXPEND is also in getKeyList() during
        // processByKey, but its branch is tested first, so those beans still go to the expend
        // list.
        keyList.add(0, EXPEND);
        param.put("position_key", TextUtils.join(",", keyList));
        HttpClient.create(HomeApiService.class)
                .getBanner(param)
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> baseBean, RCResponse rcResponse) {
                        List<HomeBannerBean> data = baseBean.getData();
                        // bannerSuccess is null here because the banner is posted from the Single
                        // instead. Only onSuccess is overridden, so a failed request posts nothing
                        // to expendList or adDataList.
                        processByKey(data, keyControl, null, expendList, adDataList);
                    }
                });
        // Banner comes from the cached ad info, falling back to a direct request
        Single.just(1)
                .map(integer -> AdInfoManager.INSTANCE.getBannerStoreAd())
                .onErrorResumeNext(throwable -> Single.just(BANNER).map(s -> HttpClient.create(HomeApiService.class)
                        .getBanner(getBannerParam(s))
                        .execute()
                        .body()
                        .getData()))
                .subscribeOn(Schedulers.io())
                .subscribe((homeBannerBeans, throwable) -> {
                    // The result is posted only when no error happened; on failure
                    // bannerListLiveData keeps its old value. postValue is used because this runs
                    // off the main thread.
                    if (throwable == null)
                        bannerListLiveData.postValue(homeBannerBeans);
                });

    }

    /**
     * The first pass sorts beans by position_key into banner, expend and grouped-slot lists, and
     * drops unknown keys. The lists are posted, and then the grouped beans fill KeyControl and the
     * complete groups are posted. The expend list is always posted before the ad groups.
     */
    private void processByKey(List<HomeBannerBean> data, KeyControl keyControl, MutableLiveData<List<HomeBannerBean>> bannerSuccess, MutableLiveData<List<HomeBannerBean>> expendSuccess, MutableLiveData<List<GoodAdChildBean>> adSuccess) {
        List<HomeBannerBean> banner = new ArrayList<>();
        List<HomeBannerBean> expendList = new ArrayList<>();
        List<HomeBannerBean> processList = new ArrayList<>();
        for (HomeBannerBean bean : data) {
            String position_key = bean.getPosition_key();
            if (BANNER.equals(position_key)) {
                banner.add(bean);
            } else if (EXPEND.equals(position_key)) {
                expendList.add(bean);
            } else if (keyControl.getKeyList().contains(position_key)) {//分类广告位
                processList.add(bean);
            }
        }
        // bannerSuccess is optional, while expendSuccess and adSuccess are used without checks and
        // must be non-null.
        if (bannerSuccess != null) bannerSuccess.postValue(banner);
        expendSuccess.postValue(expendList);
        for (HomeBannerBean bean : processList) {
            String key = bean.getPosition_key();
            // Keys that are already full have left the map, so extra beans for a full slot are
            // dropped. Response order therefore decides which beans fill a slot.
            if (keyControl.getMap().containsKey(key)) {
                keyControl.addDataAndRemoveKey(key, bean);
            }
        }
        //分类广告位
        List<GoodAdChildBean> datas = keyControl.getFilterData();
        adSuccess.postValue(datas);
    }


    /**
     * The only banner request here that also calls putArea on its params, adding area to the
     * EXPEND query.
     */
    public void getExpend(MutableLiveData<List<HomeBannerBean>> success) {
        Map<String, String> param = getBannerParam(EXPEND);
        putArea(param);
        HttpClient.create(HomeApiService.class)
                .getBanner(param)
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> baseBean, RCResponse rcResponse) {
                        success.postValue(baseBean.getData());
                    }
                });
    }

    /**
     * Fetches just the BANNER position and posts the list as returned. A failure posts nothing.
     */
    public void getBanner(MutableLiveData<List<HomeBannerBean>> success) {
        HttpClient.create(HomeApiService.class)
                .getBanner(getBannerParam(BANNER))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> baseBean, RCResponse rcResponse) {
                        success.postValue(baseBean.getData());
                    }
                });
    }

    /**
     * The area is sent as a JSON string with a single user_area field, and only when it is
     * non-empty; sort_val is always ascending. onFail only calls the parent, so a failure posts
     * nothing to success.
     */
    public void getDoctors(MutableLiveData<List<DoctorBean>> success, String area) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(area)) {
            JSONObject object = new JSONObject();
            try {
                // putOpt declares JSONException. If it is thrown, the trace is printed and the
                // JSON still in the object is sent.
                object.putOpt("user_area", area);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("area", JsonUtil.toJsonString(object));
        }
        map.put("sort_val", "asc");
        HttpClient.create(GoodsApiService.class).getDoctors(map).enqueue(new HttpCallback<List<DoctorBean>>() {
            @Override
            public void onSuccess(BaseBean<List<DoctorBean>> listBaseBean, RCResponse rcResponse) {
                success.postValue(listBaseBean.getData());
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                super.onFail(errorInfo);
            }
        });
    }


    //获取商品列表
    public void getGoodsBean(int pageNumber, int pageCount,
                             MutableLiveData<ArrayHttpRequestSuccessCall<GoodsBean>> success,
                             MutableLiveData<ArrayHttpRequestFailCall> fail) {
        // The goods request takes no paging params; pageNumber and pageCount are only carried into
        // the success and fail objects for the observer.
        GoodsApiService ins = HttpClient.create(GoodsApiService.class);
        ins.getGoods().enqueue(new HttpCallback<List<GoodsBean>>() {
            @Override
            public void onSuccess(BaseBean<List<GoodsBean>> baseBean, RCResponse rcResponse) {
                ArrayHttpRequestSuccessCall<GoodsBean> create = ArrayHttpRequestSuccessCall.create(pageCount, pageNumber, baseBean);
                success.postValue(create);
                LogUtil.Json("haowu", JsonUtil.toJsonString(baseBean));
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                super.onFail(errorInfo);
                // The fail object is built by hand with the page info so the observer can tell
                // which page failed. fail must be non-null here.
                ArrayHttpRequestFailCall call = new ArrayHttpRequestFailCall();
                call.setPageCount(pageCount);
                call.setPageNumber(pageNumber);
                fail.postValue(call);
                LogUtil.e("haowu" + errorInfo.getErrorMsg());
            }
        });
    }


    /**
     * Posts the activity, then starts a second request for the product groups named in the second
     * detail of the first template. getTemplates().get(0) requires at least one template. With
     * fewer than two details, no product request is made and product is never posted.
     */
    public void getFlashSaleActDetail(String actId, MutableLiveData<FlashSaleActivityBean> success, MutableLiveData<List<ProductBean>> product) {
        HttpClient.create(GoodsApiService.class)
                .getFlashSaleActDetail(actId)
                .enqueue(new HttpCallback<FlashSaleActivityBean>() {
                    @Override
                    public void onSuccess(BaseBean<FlashSaleActivityBean> baseBean, RCResponse rcResponse) {
                        success.postValue(baseBean.getData());
                        List<FlashSaleTemplateDetail> details = baseBean.getData().getTemplates().get(0).getDetails();
                        if (CheckUtils.getLength(details) >= 2) {
                            String product_group_ids = details.get(1).getTemplate_detail().getProduct_group_ids();
                            getProducts(product_group_ids, product);
                        }
                    }
                });
    }

    /**
     * Posts the products for the given group ids string as the server returns them; failures post
     * nothing.
     */
    void getProducts(String ids, MutableLiveData<List<ProductBean>> product) {
        HttpClient.create(GoodsApiService.class)
                .getProducts(ids)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> baseBean, RCResponse rcResponse) {
                        product.postValue(baseBean.getData());
                    }
                });
    }

    /**
     * Fetches only the Y_T position, separate from its use as an ad group key.
     */
    public void getYT(MutableLiveData<List<HomeBannerBean>> success) {
        HttpClient.create(HomeApiService.class)
                .getBanner(getBannerParam(Y_T))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> baseBean, RCResponse rcResponse) {
                        success.postValue(baseBean.getData());
                    }
                });
    }

    /**
     * Same slot filling as getAllBanner but without EXPEND. The joined key string goes through
     * getBannerParam instead of a position_key entry, and the complete groups are posted.
     */
    public void getAds(MutableLiveData<List<GoodAdChildBean>> success) {
        KeyControl keyControl = new KeyControl();
        String ids = TextUtils.join(",", keyControl.getKeyList());
        HttpClient.create(HomeApiService.class)
                .getBanner(getBannerParam(ids))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {

                    @Override
                    public void onSuccess(BaseBean<List<HomeBannerBean>> baseBean, RCResponse rcResponse) {

                        // Beans whose key is unknown or already full are skipped by the
                        // containsKey check.
                        for (HomeBannerBean bean : baseBean.getData()) {
                            String key = bean.getPosition_key();
                            if (keyControl.getMap().containsKey(key)) {
                                keyControl.addDataAndRemoveKey(key, bean);
                            }
                        }
                        List<GoodAdChildBean> data = keyControl.getFilterData();
                        success.postValue(data);
                    }
                });
    }


    /**
     * Paged recommended goods. orderBy is always put, and class_id only when non-empty. The area
     * goes through getParamArea so the cached business area is included.
     */
    public void getRecommendGoods(MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success,
                                  MutableLiveData<ArrayHttpRequestFailCall> fail,
                                  String area, String orderBy, String classId,
                                  int pageNumber, int pageCount, boolean insert) {
        Map<String, String> map = getPageMap(pageNumber, pageCount);
        map.put("area", getParamArea(area));
        map.put("orderBy", orderBy);
        if (!TextUtils.isEmpty(classId))
            map.put("class_id", classId);
        HttpClient.create(RecommendApiService.class).getRecommendGoods(map).enqueue(new ArrayHttpRequestCallback<ProductBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<ProductBean> base) {
                AdRequestUtil.Companion.getInstance().requestAdProductList(base.getBase().getData());
                // Only the first page, and only when insert is true, waits for store product ads;
                // every other page is posted at once.
                if (insert && pageNumber == 1) {
                    Single.just(1)
                            .map(integer -> AdInfoManager.INSTANCE.getStoreProductAd())
                            .subscribeOn(Schedulers.io())
                            .subscribe((adPositionBeans, throwable) -> {
                                if (throwable == null)
                                    AdUtil.INSTANCE.storeProductInsert(adPositionBeans, base.getBase().getData());
                                // Posting happens even when loading the ads failed, so an ad error
                                // never holds back the list. When it works, the ads are inserted
                                // into the same data list before the post.
                                success.postValue(base);
                            });
                } else {
                    success.postValue(base);
                }
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall base) {
                super.onArrayFail(base);
                if (null != fail)
                    fail.postValue(base);
            }
        });
    }

    /**
     * Same flow as getRecommendGoods but for diaries, with no insert flag: page 1 always tries to
     * merge diary ads. fail is used without a null check.
     */
    void getRecommendCase(MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> success,
                          MutableLiveData<ArrayHttpRequestFailCall> fail,
                          String area, String orderBy, String classId,
                          int pageNumber, int pageCount) {
        Map<String, String> map = new HashMap<>();
        map.put("area", getParamArea(area));
        map.put("orderBy", orderBy);
        map.put("page", String.valueOf(pageNumber));
        map.put("per_page", String.valueOf(pageCount));
        if (!TextUtils.isEmpty(classId))
            map.put("class_id", classId);
        HttpClient.create(GoodsApiService.class).getRecommendCase(map).enqueue(new ArrayHttpRequestCallback<DiaryBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<DiaryBean> base) {
                // Page 1 waits for the diary ads to load and be inserted on an io thread, and
                // later pages post directly.
                if (pageNumber == 1) {
                    Single.just(1)
                            .map(integer -> AdInfoManager.INSTANCE.getStoreDiaryAd())
                            .subscribeOn(Schedulers.io())
                            .subscribe((adPositionBeans, throwable) -> {
                                if (throwable == null)
                                    AdUtil.INSTANCE.bannerInsertDiaryList(adPositionBeans, base.getBase().getData());

                                success.postValue(base);
                            });
                } else {
                    success.postValue(base);
                }
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall base) {
                super.onArrayFail(base);
                fail.postValue(base);
            }
        });
    }

    /**
     * Paged doctor list. On page 1, doctor ads are merged in, then the first entries, up to the
     * limit CheckUtils.maxLimit returns for 3, get item type 1. Because marking runs after
     * insertion, it applies to whatever sits at the top once ads are inserted.
     */
    void getRecommendDoctor(MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> success,
                            MutableLiveData<ArrayHttpRequestFailCall> fail, String area,
                            String sortKey, String classId, int pageNumber, int pageCount) {
        Map<String, String> map = new HashMap<>();
        map.put("area", getParamArea(area));
        map.put("sort_key", sortKey);
        map.put("page", String.valueOf(pageNumber));
        map.put("per_page", String.valueOf(pageCount));
        if (!TextUtils.isEmpty(classId))
            map.put("class_id", classId);
        HttpClient.create(GoodsApiService.class).getRecommendDoctor(map).enqueue(new ArrayHttpRequestCallback<DoctorBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<DoctorBean> base) {
                if (pageNumber == 1) {
                    Single.just(1)
                            .map(integer -> AdInfoManager.INSTANCE.getStoreDoctorAd())
                            .subscribeOn(Schedulers.io())
                            .subscribe((adPositionBeans, throwable) -> {
                                if (throwable == null)
                                    AdUtil.INSTANCE.storeDoctorInsert(adPositionBeans, base.getBase().getData());

                                List<DoctorBean> data = base.getBase().getData();
                                // The loop indexes data directly, so it relies on limit not
                                // exceeding the list size.
                                int limit = CheckUtils.maxLimit(data, 3);
                                for (int i = 0; i < limit; i++) {
                                    data.get(i).setItemType(1);
                                }
                                success.postValue(base);
                            });
                } else {
                    success.postValue(base);
                }
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall base) {
                super.onArrayFail(base);
                fail.postValue(base);
            }
        });
    }

    /**
     * Same flow as getRecommendDoctor, but using hospital ads and hospital beans, with the same
     * top-entry item type marking.
     */
    void getRecommendHospital(MutableLiveData<ArrayHttpRequestSuccessCall<HospitalBean>> success,
                              MutableLiveData<ArrayHttpRequestFailCall> fail, String area,
                              String sortKey, String classId, int pageNumber, int pageCount) {
        Map<String, String> map = new HashMap<>();
        map.put("area", getParamArea(area));
        map.put("sort_key", sortKey);
        map.put("page", String.valueOf(pageNumber));
        map.put("per_page", String.valueOf(pageCount));
        if (!TextUtils.isEmpty(classId))
            map.put("class_id", classId);
        HttpClient.create(GoodsApiService.class).getRecommendHospital(map).enqueue(new ArrayHttpRequestCallback<HospitalBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<HospitalBean> base) {
                if (pageNumber == 1) {
                    Single.just(1)
                            .map(integer -> AdInfoManager.INSTANCE.getStoreHospitalAd())
                            .subscribeOn(Schedulers.io())
                            .subscribe((adPositionBeans, throwable) -> {
                                if (throwable == null)
                                    AdUtil.INSTANCE.storeHospitalInsert(adPositionBeans, base.getBase().getData());

                                // Marking runs after ad insertion, so inserted items in the first
                                // positions are marked too.
                                List<HospitalBean> data = base.getBase().getData();
                                int limit = CheckUtils.maxLimit(data, 3);
                                for (int i = 0; i < limit; i++) {
                                    data.get(i).setItemType(1);
                                }

                                success.postValue(base);
                            });
                } else {
                    success.postValue(base);
                }
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall base) {
                super.onArrayFail(base);
                fail.postValue(base);
            }
        });
    }

    /**
     * Combines the caller's area with the business area name cached under
     * "business_area_name_item_cache" in the "base" store. An empty string is passed when nothing
     * is cached.
     */
    public String getParamArea(String area) {
        return LocationUtil.getCacheLocationCityObjectString(area,
                SPManager.Companion.get("base").getString("business_area_name_item_cache", ""));
    }

    // HashSet whose hash code is fixed at construction
    private class FixHashCodeHashSet<E> extends HashSet<E> {
        /**
         * Set once in the constructor and returned by hashCode, so adding or removing elements
         * later never changes it.
         */
        private int hashCode;

        public FixHashCodeHashSet(Collection<E> collection, int hashCode) {
            // The HashSet collection constructor copies the given elements into this set.
            super(collection);
            this.hashCode = hashCode;
        }

        /**
         * Ignores the contents and always returns the value given at construction.
         */
        @Override
        public int hashCode() {
            return hashCode;
        }
    }
}
