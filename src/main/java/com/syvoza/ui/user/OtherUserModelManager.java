/*
 * Runs the network requests for other-user, hospital and doctor pages and hands the results to
 * callers through LiveData. Each method builds its query, creates a Retrofit service with
 * HttpClient.create and enqueues the call. The callback reshapes the response where needed and
 * posts it with postValue, which may be called from a background thread. Paged lists travel as
 * ArrayHttpRequestSuccessCall carrying the page number and count, and parse turns collection
 * entries into FeedBean. Focus and star changes go through the shared ApiService and report back
 * through message strings or a local state toggle.
 */
package com.syvoza.ui.user;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.App;
import com.syvoza.R;
import com.syvoza.bean.CouponBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.hospital_doctor.DoctorDetailBean;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.BaseModuelManager;
import com.ym.base.IChangeFocusState;
import com.ym.base.IChangeStarState;
import com.ym.base.http.ApiService;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.CheckUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherUserModelManager extends BaseModuelManager {

    /**
     * 获取用户信息
     */
    void getUserDetail(MutableLiveData< UserCenterInfoBean> success,String userId) {
        HttpClient.create(OtherUserApiServer.class)
                .getUserDetail(userId)
                .enqueue(new HttpCallback< UserCenterInfoBean >() {
                    @Override
                    public void onSuccess(BaseBean< UserCenterInfoBean > bean, RCResponse response) {
                        // Only onSuccess is overridden here and in the other single-object
                        // lookups, so this code posts nothing when the request fails.
                        success.postValue(bean.getData());
                    }
                });
    }
    /**
     * 获取用户推送内容
     */
    void getUserPushList(MutableLiveData< ArrayHttpRequestSuccessCall< FeedBean> > success, String userId, int currentPageNumber, int defaultPageSize) {
        // Every query value is a String, so page numbers are converted with String.valueOf.
        Map<String, String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("page",String.valueOf(currentPageNumber));
        params.put("per_page", String.valueOf(defaultPageSize));

        // The callback receives the requested page number and size, and onArraySuccess then hands
        // over the page as an ArrayHttpRequestSuccessCall.
        HttpClient.create(OtherUserApiServer.class)
                .getUserContent(params)
                .enqueue(new ArrayHttpRequestCallback<String>(currentPageNumber, defaultPageSize) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<String> data) {
                        // This endpoint returns a page of String items;
                        // HomeWaterfallFlowItemDataHelper turns the whole page into FeedBean items
                        // before it is posted.
                        success.postValue(HomeWaterfallFlowItemDataHelper.get().createItemData(data.getBase()));
                    }
                });
    }

    /**
     * 获取用户收藏内容
     */
    void getUserCollection(MutableLiveData< ArrayHttpRequestSuccessCall< FeedBean> > success, String userId, int currentPageNumber, int defaultPageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id",userId);
        // Limits the collection query to the moment relation type; paging params match the push
        // list.
        params.put("relation_type","moment");
        params.put("page",String.valueOf(currentPageNumber));
        params.put("per_page", String.valueOf(defaultPageSize));

        HttpClient.create(OtherUserApiServer.class)
                .getUserCollection(params)
                .enqueue(new ArrayHttpRequestCallback<UserCollectionBean>(currentPageNumber, defaultPageSize) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<UserCollectionBean> data) {
                        // parse reshapes the UserCollectionBean page into the FeedBean page that
                        // the LiveData expects.
                        success.postValue(parse(data));
                    }
                });
    }

    /**
     * Copies code, message, meta and links unchanged so the result keeps the server's status and
     * paging data, then converts each entry with UserCollectionBean.parseFeedBean.
     */
    private ArrayHttpRequestSuccessCall<FeedBean> parse(ArrayHttpRequestSuccessCall<UserCollectionBean> data){
        BaseBean<List<FeedBean>> baseBean = new BaseBean<>();
        BaseBean<List<UserCollectionBean>> originBaseBean = data.getBase();
        baseBean.setCode(originBaseBean.getCode());
        baseBean.setMessage(originBaseBean.getMessage());
        baseBean.setMeta(originBaseBean.getMeta());
        baseBean.setLinks(originBaseBean.getLinks());

        List<FeedBean> feedBeans = new ArrayList<>();
        baseBean.setData(feedBeans);
        //解析
        for(UserCollectionBean userCollectionBean : originBaseBean.getData()){
            FeedBean feedBean = UserCollectionBean.parseFeedBean(userCollectionBean);
            // Entries that parseFeedBean cannot convert are dropped, so a page may hold fewer
            // items than per_page: 10 fetched with 2 unconvertible yields 8.
            if(feedBean != null){
                feedBeans.add(feedBean);
             }
        }


        // A new wrapper is built because the element type changes from UserCollectionBean to
        // FeedBean.
        ArrayHttpRequestSuccessCall<FeedBean> result = new ArrayHttpRequestSuccessCall<>();
        result.setBase(baseBean);
        // Page number and count come from the original call and not from the filtered list size,
        // so paging advances by the fetched page even when items were dropped.
        result.setPageNumber(data.getPageNumber());
        result.setPageCount(data.getPageCount());

        return result;
    }

    /**
     * 关注
     */
    public void changeFocusState(String userId, boolean isFocus,  MutableLiveData<String>createFocusSuc, MutableLiveData<String> createFocusFail,
                                 MutableLiveData<String> cancelFocusSuc, MutableLiveData<String> cancelFocusFail){
        Map<String, String> params = new HashMap<>();
        // The target user goes under focus_user_id with the fixed focus_type user.
        params.put("focus_user_id", userId);
        params.put("focus_type", "user");

        // isFocus is the current state: true sends cancelFocus and false sends createFocus, both
        // with the same params.
        if(isFocus){
            //取消关注
            HttpClient.create(ApiService.class)
                    .cancelFocus(params)
                    .enqueue(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(BaseBean<String> bean, RCResponse response) {
                            // Success and failure each post a localized message from the
                            // application resources to the matching LiveData; the response body is
                            // not read.
                            cancelFocusSuc.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.cancel_focus_suc));
                        }

                        @Override
                        public void onFail(RCResponseErrorInfo errorInfo) {
                            // The base onFail runs first, then the failure message is posted.
                            super.onFail(errorInfo);
                            cancelFocusFail.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.cancel_focus_fail));
                        }
                    });
        } else {
            //创建关注
            HttpClient.create(ApiService.class)
                    .createFocus(params)
                    .enqueue(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(BaseBean<String> bean, RCResponse response) {
                            createFocusSuc.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.create_focus_suc));

                        }

                        @Override
                        public void onFail(RCResponseErrorInfo errorInfo) {
                            super.onFail(errorInfo);
                            createFocusFail.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.create_focus_fail));

                        }
                    });
        }
    }

    /**
     * 关注
     */
    public void changeFocusState(IChangeFocusState iChangeFocusState, MutableLiveData<String>createFocusSuc, MutableLiveData<String> createFocusFail,
                                 MutableLiveData<String> cancelFocusSuc, MutableLiveData<String> cancelFocusFail){
        // A null state object returns at once: no request is made and no LiveData is posted.
        if(iChangeFocusState == null)
            return;
        Map<String, String> params = new HashMap<>();

        // The implementation chooses the id key, so the same request serves different focus
        // targets together with its focus_type.
        params.put(iChangeFocusState.obtainIdParamKey(), iChangeFocusState.obtainChangeStateId());
        params.put("focus_type", iChangeFocusState.obtainFocusType());

        // Unlike changeStarState, this method does not toggle the local focus state.
        if(iChangeFocusState.obtainFocusState()){
            //取消关注
            HttpClient.create(ApiService.class)
                    .cancelFocus(params)
                    .enqueue(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(BaseBean<String> bean, RCResponse response) {
                            // Same message handling as the userId overload above.
                            cancelFocusSuc.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.cancel_focus_suc));

                        }

                        @Override
                        public void onFail(RCResponseErrorInfo errorInfo) {
                            super.onFail(errorInfo);
                            cancelFocusFail.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.cancel_focus_fail));

                        }
                    });
        } else {
            //创建关注
            HttpClient.create(ApiService.class)
                    .createFocus(params)
                    .enqueue(new HttpCallback<String>() {
                        @Override
                        public void onSuccess(BaseBean<String> bean, RCResponse response) {
                            createFocusSuc.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.create_focus_suc));

                        }

                        @Override
                        public void onFail(RCResponseErrorInfo errorInfo) {
                            super.onFail(errorInfo);
                            createFocusFail.postValue(App.mApp.getApplicationContext().getResources().getString(R.string.create_focus_fail));

                        }
                    });
        }
    }

    /**
     * 点赞
     */
    public void changeStarState(IChangeStarState iChangeStarState,String relationType){
        // A true star state sends unstar, otherwise star. Both use the shared NO_RESULT_DEF
        // callback, so no LiveData is posted either way.
        if(iChangeStarState.obtainStarState()){
            //取消点赞
            HttpClient.create(ApiService.class)
                    .unstar(iChangeStarState.obtainChangeStateId(),relationType)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        } else {
            //点赞
            HttpClient.create(ApiService.class)
                    .star(iChangeStarState.obtainChangeStateId(),relationType)
                    .enqueue(HttpCallback.NO_RESULT_DEF);
        }

        // Toggled right after enqueueing, without waiting for the response, so the local state
        // flips whatever the request's outcome.
        iChangeStarState.toggleStarState();
    }

    /**
     * 获取医院信息
     */
    void getHospitalDetail(MutableLiveData<HospitalDetailBean> success,String hospitalId) {
        // The hospital id is sent under the user_id query key declared in OtherUserApiServer.
        HttpClient.create(OtherUserApiServer.class)
                .getHospitalDetailInfo(hospitalId)
                .enqueue(new HttpCallback<HospitalDetailBean>() {
                    @Override
                    public void onSuccess(BaseBean<HospitalDetailBean> bean, RCResponse response) {
                        success.postValue(bean.getData());
                    }
                });
    }

    /**
     * 获取医院的医生列表
     */
    public void getHospitalDoctors(MutableLiveData<List<DoctorBean>> success, String hospitalId) {
        // The doctor list is filtered by hospital_id, while getHospitalDetail sends the same kind
        // of id under user_id.
        HttpClient.create(OtherUserApiServer.class)
                .getHospitalDoctor(hospitalId)
                .enqueue(new HttpCallback<List<DoctorBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DoctorBean>> bean, RCResponse response) {
                        success.postValue(bean.getData());
                    }
                });
    }

    /**
     * 获取医生信息
     */
    void getDoctorDetail(MutableLiveData<DoctorDetailBean> success, String doctorId) {
        // As with hospitals, the doctor id travels under the user_id query key.
        HttpClient.create(OtherUserApiServer.class)
                .getDoctorDetailInfo(doctorId)
                .enqueue(new HttpCallback<DoctorDetailBean>() {
                    @Override
                    public void onSuccess(BaseBean<DoctorDetailBean> bean, RCResponse response) {
                        success.postValue(bean.getData());
                    }
                });
    }

    /**
     * 获取推荐数据-商品
     * key:id  doctor_id=？/hospital_id=？
     */
    void getRecommendProduct(MutableLiveData<List<ProductBean>> success,String key,String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key,value);
        // The caller picks the filter key and value, while page, size and order are fixed: the
        // first page of three products, lowest selling price first.
        params.put("per_page", String.valueOf(3));
        params.put("page", String.valueOf(1));
        params.put("orderBy", "selling_price_asc");

        HttpClient.create(OtherUserApiServer.class)
                .getRecommendProduct(params)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> bean, RCResponse response) {
                        success.postValue(bean.getData());
                    }
                });
    }

    /**
     * 获取推荐数据-日记
     * key:id  doctor_id=？/hospital_id=？
     */
    void getRecommendDiary(MutableLiveData<List<DiaryBean>> success,String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key,value);
        // The first page of four diaries, ordered by star_count.
        params.put("per_page", String.valueOf(4));
        params.put("page", String.valueOf(1));
        params.put("orderBy", "star_count");

        HttpClient.create(OtherUserApiServer.class)
                .getRecommendDiary(params)
                .enqueue(new HttpCallback<List<DiaryBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<DiaryBean>> bean, RCResponse response) {
                        //只有有数据才刷新出来
                        if(!CheckUtils.isEmpty(bean.getData())) {
                            // An empty list leaves the LiveData unchanged, so observers keep
                            // whatever value they already had.
                            success.postValue(bean.getData());
                        }
                    }
                });
    }

    /**
     * Paging keys are added by the inherited setPageNumberAndPageCount, and the callback is given
     * the same page values.
     */
    public void getHospitalCoupon(MutableLiveData<ArrayHttpRequestSuccessCall<CouponBean>> success, String hospitalId, int pageNumber, int pageCount) {
        Map<String, String> params = new HashMap<>();
        setPageNumberAndPageCount(params, pageNumber, pageCount);
        params.put("hospital_id", hospitalId);
        HttpClient.create(OtherUserApiServer.class).getHospitalCoupon(params).enqueue(new ArrayHttpRequestCallback<CouponBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<CouponBean> data) {
                // The coupon page is posted exactly as onArraySuccess delivers it, with no
                // reshaping.
                success.postValue(data);
            }
        });
    }

    /**
     * Same paging pattern as getHospitalCoupon, filtered by user_id.
     */
    public void getUserCenterAnswer(MutableLiveData< ArrayHttpRequestSuccessCall< AnswerBean> > success, String userId, int currentPageNumber, int defaultPageSize) {
        Map<String, String> params = new HashMap<>();
        setPageNumberAndPageCount(params, currentPageNumber, defaultPageSize);
        params.put("user_id",userId);

        HttpClient.create(OtherUserApiServer.class).getCenterAnswer(params).enqueue(new ArrayHttpRequestCallback<AnswerBean>(currentPageNumber, defaultPageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<AnswerBean> data) {
                // success may be null; the request still runs, but its result is then discarded.
                if(success != null){
                    success.postValue(data);
                 }
            }
        });
    }
}
