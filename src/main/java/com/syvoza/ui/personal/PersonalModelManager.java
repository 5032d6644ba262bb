/*
 * Issues the personal-center network requests. Each public method builds a query map or argument
 * list, creates a service through HttpClient, enqueues the call, and in the callback wraps the
 * response and posts it to the MutableLiveData the caller passed in. Nothing is returned; callers
 * observe the LiveData. Because postValue is used, the callback thread does not matter, but
 * several posts made before the main thread runs collapse into the last one. This class's own
 * fields are only constants and the instance, so each request's state lives in its locals and
 * captured parameters. Feed-style lists arrive as raw strings and go through
 * HomeWaterfallFlowItemDataHelper, some product lists pass through AdRequestUtil before posting,
 * and getMyDiary, getMyLike and getMyVideo also report failures on a separate fail LiveData.
 */
package com.syvoza.ui.personal;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.CatCoinRecordBean;
import com.syvoza.bean.CouponBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.FansBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.FocusDoctorBean;
import com.syvoza.bean.FocusTopicBean;
import com.syvoza.bean.FocusUserBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.PersonalProductBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.TaskBean;
import com.syvoza.http.HomeApiService;
import com.syvoza.tools.AdRequestUtil;
import com.syvoza.ui.BannerModelManager;
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper;
import com.syvoza.ui.questions_answer.QAFocusItemBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.LogUtil;
import com.ym.base.user.RCScoreStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PersonalModelManager extends BannerModelManager {
    /**
     * Only input getAd gives to getBannerParam from BannerModelManager when it builds the banner
     * query.
     */
    private static final String AD = "personal_center";//banner位置
    private static final String TAG = "PersonalModelManager";
    /**
     * Created eagerly when the class loads, so get() never returns null and needs no locking;
     * every caller shares this one object.
     */
    private static PersonalModelManager mInstance = new PersonalModelManager();

    public static PersonalModelManager get(){
        return mInstance;
    }
    /**
     * Results are always score items (is_score=1) sorted descending. A null or empty minPrice or
     * maxPrice leaves that bound out, e.g. minPrice "100" with maxPrice "" sends min_score=100 and
     * no max_score.
     */
    public void getProduct(int page, MutableLiveData<ArrayHttpRequestSuccessCall<PersonalProductBean>> success,
                           String minPrice, String maxPrice){
        Map<String, String>  params = new HashMap<>();
        params.put("is_score","1");
        params.put("sortedBy","desc");
        if (!TextUtils.isEmpty(minPrice)) {
            params.put("min_score", minPrice);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            params.put("max_score", maxPrice);
        }
        // The page goes as decimal text, e.g. page 2 becomes "2".
        params.put("page",page+"");
        HttpClient.create(PersonalApiService.class).getProducts(params)
                .enqueue(new HttpCallback<List<PersonalProductBean>>() {
            @Override
            public void onSuccess(BaseBean<List<PersonalProductBean>> entity, RCResponse response) {
                // setBase receives the whole BaseBean envelope, not just getData(), so observers
                // get the list together with the rest of the response.
                ArrayHttpRequestSuccessCall<PersonalProductBean> call = new ArrayHttpRequestSuccessCall<>();
                call.setBase(entity);
                success.postValue(call);
            }

            // Only the base handling runs here. Nothing is posted to success, so its observers see
            // no new value after a failure.
            @Override
            public void onFail(RCResponseErrorInfo error) {
                super.onFail(error);
            }
        });

    }

    /**
     * 【轮播图】banner
     * @param success 成功回调
     */
    public void getAd(MutableLiveData<List<HomeBannerBean>> success) {
        // The banner endpoint lives on HomeApiService, not PersonalApiService; getBannerParam(AD)
        // supplies the slot-specific query.
        HttpClient.create(HomeApiService.class).getBanner(getBannerParam(AD))
                .enqueue(new HttpCallback<List<HomeBannerBean>>() {
            @Override
            public void onSuccess(BaseBean<List<HomeBannerBean>> entity, RCResponse response) {
                // Only the data list is posted, without the envelope. There is no onFail override,
                // so a failed request leaves the LiveData untouched.
                success.postValue(entity.getData());
            }
        });
    }
    /**
     * 发布内容列表
     * @param pageNumber 页码
     * @param success 成功回调
     */
    public void getMyDynamicList(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success) {
        // Only the page is sent, with no type filter. getMyVideo calls the same endpoint and
        // narrows it to video moments.
        Map<String, String> params = new WeakHashMap<>();
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getUserReleaseContentList(params)
                .enqueue(new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> entity, RCResponse response) {
                        LogUtil.e("我的贴子","entity----"+entity.toString()+"----response----"+response.toString());
                        // The list comes back as raw strings. The feed helper turns them into a
                        // FeedBean success call, so this method builds no wrapper of its own.
                        ArrayHttpRequestSuccessCall<FeedBean> call= HomeWaterfallFlowItemDataHelper.get().createItemData(entity);
                        success.postValue(call);

                    }
                });
    }

    /**
     * 获取任务列表
     * @param success 成功回调
     */
    public void getMyTaskList(MutableLiveData<TaskBean> success,String durationName) {
        // durationName goes to the service unchanged. The response is a single TaskBean rather
        // than a paged list, so its data is posted directly.
        HttpClient.create(PersonalApiService.class).getTaskList(durationName)
                .enqueue(new HttpCallback<TaskBean>() {
                    @Override
                    public void onSuccess(BaseBean<TaskBean> entity, RCResponse response) {
                        success.postValue(entity.getData());
                    }
                });
    }

    /**
     * 获取用户猫豆流水列表
     * @param success 成功回调
     * @param type 流水类型
     * @param page 页码
     */
    public void getCatCoinRecordList(String type, int page, MutableLiveData<ArrayHttpRequestSuccessCall<CatCoinRecordBean>> success) {
        // Type and page go to the service as separate arguments instead of a query map.
        HttpClient.create(PersonalApiService.class).getCatCoinRecordList(type, page).enqueue(new HttpCallback<List<CatCoinRecordBean>>() {
            @Override
            public void onSuccess(BaseBean<List<CatCoinRecordBean>> entity, RCResponse response) {
                ArrayHttpRequestSuccessCall<CatCoinRecordBean> call = new ArrayHttpRequestSuccessCall<>();
                call.setBase(entity);
                success.postValue(call);
            }
        });
    }


    /**
     * 获取我的优惠券
     * @param pageNumber 页码
     * @param success 成功回调
     */
    public void getMyCouponList(String payType, int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<CouponBean>> success) {
        // The three coupon methods share getCouponList and differ only in the filter key: pay_type
        // here, status in getMyUsedCouponRecord and stage in getMyExpiredCouponRecord. Each sends
        // that one filter plus the page.
        Map<String, String> params = new WeakHashMap<>();
        params.put("pay_type", payType);
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getCouponList(params)
                .enqueue(new HttpCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CouponBean>> entity, RCResponse response) {
                        ArrayHttpRequestSuccessCall<CouponBean> call = new ArrayHttpRequestSuccessCall<>();
                        call.setBase(entity);
                        success.postValue(call);
                    }
                });
    }

    /**
     * 按状态获取我的优惠券
     * @param pageNumber 页码
     * @param success 成功回调
     */
    public void getMyUsedCouponRecord(int status, int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<CouponBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        // The status is sent as text, e.g. 1 becomes "1". No pay_type or stage goes with it.
        params.put("status", status + "");
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getCouponList(params)
                .enqueue(new HttpCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CouponBean>> entity, RCResponse response) {
                        ArrayHttpRequestSuccessCall<CouponBean> call = new ArrayHttpRequestSuccessCall<>();
                        call.setBase(entity);
                        success.postValue(call);
                    }
                });
    }

    /**
     * 获取我的已过期优惠券
     * @param pageNumber 页码
     * @param success 成功回调
     */
    public void getMyExpiredCouponRecord(int stage, int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<CouponBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        // Only stage and page go out, so the list is filtered by stage alone.
        params.put("stage", stage + "");
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getCouponList(params)
                .enqueue(new HttpCallback<List<CouponBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<CouponBean>> entity, RCResponse response) {
                        ArrayHttpRequestSuccessCall<CouponBean> call = new ArrayHttpRequestSuccessCall<>();
                        call.setBase(entity);
                        success.postValue(call);
                    }
                });
    }

    /**
     * 删除优惠券
     * @param couponId 优惠券id
     * @param success 成功回调
     */
    public void delCoupon(String couponId, MutableLiveData<String> success) {
        // The couponId is passed straight through. The server's data string is posted as the
        // result, and a failure posts nothing.
        HttpClient.create(PersonalApiService.class).delCoupon(couponId)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> entity, RCResponse response) {
                        success.postValue(entity.getData());
                    }
                });
    }

    /**
     * 获取商品列表
     * @param pageNumber 页码
     * @param success 成功回调
     */
    public void getCouponProductList(int pageNumber, String couponId, MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("page",""+pageNumber);
        // couponId goes into the map as given; together with the page it forms the whole query.
        params.put("coupon_id",couponId);
        HttpClient.create(PersonalApiService.class).getCouponProductList(params)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> entity, RCResponse response) {
                        // The fetched products are handed to AdRequestUtil before the wrapper is
                        // built. This call returns before anything is posted to observers.
                        AdRequestUtil.Companion.getInstance().requestAdProductList(entity.getData());
                        ArrayHttpRequestSuccessCall<ProductBean> call = new ArrayHttpRequestSuccessCall<>();
                        call.setBase(entity);
                        success.postValue(call);
                    }
                });
    }


    /**
     * 获取我的关注用户列表
     * @param pageNumber 页码
     */
    public void getMyConcernUserList(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<FocusUserBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        // focus_type selects the kind of followed item. The topic and question variants send
        // "topic" and "question" to their own service methods.
        params.put("focus_type","user");
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getMyConcernUserList(params)
                .enqueue(new HttpCallback<List<FocusUserBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FocusUserBean>> entity, RCResponse response) {
                        // A null success is allowed; in that case the response is dropped without
                        // building a wrapper.
                        if (success != null) {
                            ArrayHttpRequestSuccessCall<FocusUserBean> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(entity);
                            success.postValue(call);
                        }
                    }
                });
    }


    /**
     * 获取我的关注话题列表
     * @param pageNumber 页码
     */
    public void getMyConcernTopicList(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<FocusTopicBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        // Same shape as getMyConcernUserList, with "topic" as the focus_type.
        params.put("focus_type","topic");
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getMyConcernTopicList(params)
                .enqueue(new HttpCallback<List<FocusTopicBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FocusTopicBean>> entity, RCResponse response) {
                        if (success != null) {
                            ArrayHttpRequestSuccessCall<FocusTopicBean> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(entity);
                            success.postValue(call);
                        }
                    }
                });
    }

    /**
     * 获取我的关注问题列表
     * @param pageNumber 页码
     */
    public void getMyConcernQuestionList(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<QAFocusItemBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        // Same shape again, with "question" as the focus_type and QAFocusItemBean as the item
        // type.
        params.put("focus_type","question");
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getMyConcernQuestionList(params)
                .enqueue(new HttpCallback<List<QAFocusItemBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<QAFocusItemBean>> entity, RCResponse response) {
                        if (success != null) {
                            ArrayHttpRequestSuccessCall<QAFocusItemBean> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(entity);
                            success.postValue(call);
                        }
                    }
                });
    }

    /**
     * 获取我的粉丝列表
     * @param pageNumber 页码
     */
    public void getMyFansList(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<FansBean>> success) {
        // The fans list sends only the page, with no focus_type; getMyConcernDoctorList builds the
        // same query.
        Map<String, String> params = new WeakHashMap<>();
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getMyFansList(params)
                .enqueue(new HttpCallback<List<FansBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FansBean>> entity, RCResponse response) {
                        if (success != null) {
                            ArrayHttpRequestSuccessCall<FansBean> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(entity);
                            success.postValue(call);
                        }
                    }
                });
    }

    /**
     * 获取我的动态收藏列表
     * @param success 成功回调
     */
    public void getMyDynamicCollection(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getMyDynamicCollection(params)
                .enqueue(new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> entity, RCResponse response) {
                        if (success != null) {
                            // As in getMyDynamicList, raw strings are converted by the feed
                            // helper. Here the null check comes first, so no conversion runs when
                            // success is null.
                            ArrayHttpRequestSuccessCall<FeedBean> call= HomeWaterfallFlowItemDataHelper.get().createItemData(entity);
                            success.postValue(call);
                        }
                    }
                });
    }

    /**
     * 获取我的商品收藏列表
     * @param success 成功回调
     */
    public void getMyProductCollection(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getMyProductCollection(params)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> entity, RCResponse response) {
                        if (success != null) {
                            // Unlike getCouponProductList, AdRequestUtil is skipped when success
                            // is null, because the whole body sits inside the check.
                            AdRequestUtil.Companion.getInstance().requestAdProductList(entity.getData());
                            ArrayHttpRequestSuccessCall<ProductBean> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(entity);
                            success.postValue(call);
                        }
                    }
                });
    }

    /**
     * 获取我的关注医生列表
     * @param pageNumber 页码
     * @param success 成功回调
     */
    public void getMyConcernDoctorList(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<FocusDoctorBean>> success) {
        Map<String, String> params = new WeakHashMap<>();
        params.put("page",""+pageNumber);
        HttpClient.create(PersonalApiService.class).getMyConcernDoctorList(params)
                .enqueue(new HttpCallback<List<FocusDoctorBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<FocusDoctorBean>> entity, RCResponse response) {
                        if (success != null) {
                            ArrayHttpRequestSuccessCall<FocusDoctorBean> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(entity);
                            success.postValue(call);
                        }
                    }
                });
    }

    /**
     * 邀请好友分享内容
     * @param success 成功回调
     */
    public void getInviteContent(MutableLiveData<String> success) {
        // Takes no parameters. The share content arrives as one string and is posted as is.
        HttpClient.create(PersonalApiService.class).getInviteContent()
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> entity, RCResponse response) {
                        if (success != null) {
                            success.postValue(entity.getData());
                        }
                    }
                });
    }

    /**
     * 邀请好友分享成功的好友列表
     * @param pageNumber 页码
     */
    public void getInviteFriendsList(int pageNumber, MutableLiveData<ArrayHttpRequestSuccessCall<String>> success) {
        // The page is sent as a string argument, e.g. 1 becomes "1". Each friend entry is a raw
        // string and is wrapped without conversion.
        HttpClient.create(PersonalApiService.class).getInviteFriendsList("" + pageNumber)
                .enqueue(new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> entity, RCResponse response) {
                        if (success != null) {
                            ArrayHttpRequestSuccessCall<String> call = new ArrayHttpRequestSuccessCall<>();
                            call.setBase(entity);
                            success.postValue(call);
                        }
                    }

                    // Only the base handling runs on failure; success receives nothing.
                    @Override
                    public void onFail(RCResponseErrorInfo error) {
                        super.onFail(error);
                    }
                });
    }
    /**
     * 获取我的日记列表
     * @param success 成功回调
     * @param fail 失败回调
     */
    public void getMyDiary(MutableLiveData<ArrayHttpRequestSuccessCall<DiaryBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail,
                           int pageNumber, int pageSize){
        // pageSize is sent to the server and is also stored, through setPageCount, on both the
        // success and the fail wrapper. For example, page 3 with size 20 yields pageNumber 3 and
        // pageCount 20 in either case, so the observer can tell which page a result belongs to.
        Map<String,String> params=new WeakHashMap<>();
        params.put("page",pageNumber+"");
        params.put("pageSize",pageSize+"");
        HttpClient.create(PersonalApiService.class).getMyDiary(params)
                .enqueue(new HttpCallback<List<DiaryBean>>() {
            @Override
            public void onSuccess(BaseBean<List<DiaryBean>> entity, RCResponse response) {
                if (success!=null){
                    ArrayHttpRequestSuccessCall<DiaryBean> call=new ArrayHttpRequestSuccessCall<>();
                    call.setBase(entity);
                    call.setPageCount(pageSize);
                    call.setPageNumber(pageNumber);
                    success.postValue(call);
                }

            }

            @Override
            public void onFail(RCResponseErrorInfo error) {
                // The base handling runs first. The fail wrapper is then posted with the same page
                // fields the success wrapper would carry, and no message.
                super.onFail(error);
                if (fail!=null){
                    ArrayHttpRequestFailCall call=new ArrayHttpRequestFailCall();
                    call.setPageCount(pageSize);
                    call.setPageNumber(pageNumber);
                    fail.postValue(call);
                }
            }
        });
    }

    /**
     * The score string is sent as given under "score". The server's RCScoreStatus is posted, and a
     * failure posts nothing.
     */
    public void checkScoreStatus(String score, MutableLiveData<RCScoreStatus> success){
        Map<String,String> params=new WeakHashMap<>();
        params.put("score",score);
        HttpClient.create(PersonalApiService.class).checkScoreStatus(params)
                .enqueue(new HttpCallback<RCScoreStatus>() {
                    @Override
                    public void onSuccess(BaseBean<RCScoreStatus> entity, RCResponse response) {
                        if (success!=null) {
                            success.postValue(entity.getData());
                        }
                    }

                    @Override
                    public void onFail(RCResponseErrorInfo error) {
                        super.onFail(error);
                    }
                });
    }

    /**
     * Sends the same page and pageSize query as getMyDiary, but the liked items come back as raw
     * strings and go through the feed helper.
     */
    public void getMyLike(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageSize){
        Map<String,String> params=new WeakHashMap<>();
        params.put("page",pageNumber+"");
        params.put("pageSize",pageSize+"");

        HttpClient.create(PersonalApiService.class).getMyLike(params).enqueue(new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(BaseBean<List<String>> entity, RCResponse response) {
                if (success!=null) {
                    ArrayHttpRequestSuccessCall<FeedBean> call= HomeWaterfallFlowItemDataHelper.get().createItemData(entity);
                    success.postValue(call);

                }
            }

            @Override
            public void onFail(RCResponseErrorInfo error) {
                // Transport failures post a fail call that carries the page fields and no message.
                super.onFail(error);
                postFeedFail(fail, pageNumber, pageSize, null);
            }

            @Override
            public void onServiceError(BaseBean<List<String>> data, RCResponse header) {
                super.onServiceError(data, header);
                // Server-reported errors also post a fail call, with the header message in extra.
                // A null header leaves extra unset instead of being dereferenced.
                postFeedFail(fail, pageNumber, pageSize, header != null ? header.getMessage() : null);
            }
        });
    }

    /**
     * Shared failure reporter for the feed lists. It does nothing when fail is null, always sets
     * both page fields, and sets extra only for a non-null message, so getMyLike's two failure
     * paths differ only in extra.
     */
    private void postFeedFail(MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageSize, String message) {
        if (fail != null) {
            ArrayHttpRequestFailCall call = new ArrayHttpRequestFailCall();
            call.setPageCount(pageSize);
            call.setPageNumber(pageNumber);
            if (message != null) {
                call.setExtra(message);
            }
            fail.postValue(call);
        }
    }

    /**
     * 我的视频列表
     * @param success 成功回调
     * @param fail 失败回调
     * @param pageNumber 页码
     * @param pageSize 每页数量
     */
    public void getMyVideo(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageSize){
        // Reuses the release-content endpoint with type "moment" and is_video "1". pageSize is not
        // sent to the server; it only labels the calls posted through postFeedFail.
        Map<String, String> params = new WeakHashMap<>();
        params.put("page",""+pageNumber);
        params.put("type","moment");
        params.put("is_video",""+1);
        HttpClient.create(PersonalApiService.class).getUserReleaseContentList(params)
                .enqueue(new HttpCallback<List<String>>() {
                    @Override
                    public void onSuccess(BaseBean<List<String>> entity, RCResponse response) {
                        // Converted by the same feed helper as getMyDynamicList.
                        ArrayHttpRequestSuccessCall<FeedBean> feeds=  HomeWaterfallFlowItemDataHelper.get().createItemData(entity);
                        success.postValue(feeds);
                    }
                    @Override
                    public void onFail(RCResponseErrorInfo error) {
                        super.onFail(error);
                        postFeedFail(fail, pageNumber, pageSize, null);
                    }
                    @Override
                    public void onServiceError(BaseBean<List<String>> data, RCResponse header) {
                        // Server errors bypass postFeedFail: the posted fail call carries only the
                        // header message in extra and no page fields, and super.onServiceError is
                        // not called.
                        if (fail!=null){
                            ArrayHttpRequestFailCall call=new ArrayHttpRequestFailCall();
                            call.setExtra(header.getMessage());
                            fail.postValue(call);
                        }
                    }
                });
    }
    }
