/*
 * Declares the Retrofit endpoints for the personal area. Each method returns an unexecuted Call
 * whose body is a BaseBean envelope around the declared payload type, and paths are relative to
 * the base URL of the Retrofit instance that creates this interface. Most list calls take a
 * QueryMap, so paging and filters are whatever keys the caller supplies; a null key or value in
 * that map makes Retrofit reject the request. Three calls share focus/list and two share product,
 * differing only in payload type, so the caller's options must select data matching the declared
 * bean. delCoupon sends its ids as a query parameter on a PATCH with no body.
 */
package com.syvoza.ui.personal;

import com.syvoza.bean.CatCoinRecordBean;
import com.syvoza.bean.CouponBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.FansBean;
import com.syvoza.bean.FocusDoctorBean;
import com.syvoza.bean.FocusTopicBean;
import com.syvoza.bean.FocusUserBean;
import com.syvoza.bean.PersonalProductBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.TaskBean;
import com.syvoza.bean.UserCountBean;
import com.syvoza.ui.questions_answer.QAFocusItemBean;
import com.ym.base.http.BaseBean;
import com.ym.base.user.RCScoreStatus;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 个人主页接口
 */
public interface PersonalApiService {
    /**
     * 验证商品的猫币状态
     *
     * @param map 查询参数
     * @return baseBeanCall
     */
    @GET("product/check-score-status")
    Call<BaseBean<RCScoreStatus>> checkScoreStatus(@QueryMap Map<String, String> map);

    /**
     * 我收藏的顾问...
     */
    @GET("user/collect/product")
    Call<BaseBean<List<ProductBean>>> getMyProductCollection(@QueryMap Map<String, String> map);

    /**
     * @param queryMap nick_name=顾问用户名，branch_id=分类ID
     */
    @GET("product")
    Call<BaseBean<List<PersonalProductBean>>> getProducts(@QueryMap Map<String, String> queryMap);

    /**
     * 个人中心的相关统计数据...
     */
    @GET("user/account")
    Call<BaseBean<UserCountBean>> getCount();

    /**
     * 我的优惠券列表
     */
    @GET("coupon/user")
    Call<BaseBean<List<CouponBean>>> getCouponList(@QueryMap Map<String, String> queryMap);

    /**
     * 优惠券的商品列表
     */
    @GET("product")
    Call<BaseBean<List<ProductBean>>> getCouponProductList(@QueryMap Map<String, String> queryMap);

    /**
     * 删除优惠卷接口
     */
    @PATCH("coupon/display")
    Call<BaseBean<String>> delCoupon(@Query("coupon_ids") String couponIds);

    /**
     * 我关注的医生
     */
    @GET("focus/doctor")
    Call<BaseBean<List<FocusDoctorBean>>> getMyConcernDoctorList(@QueryMap Map<String, String> options);

    /**
     * 任务列表
     */
    @GET("task/user-tasks")
    Call<BaseBean<TaskBean>> getTaskList(@Query("type") String type);

    /**
     * 我关注的话题
     */
    @GET("focus/list")
    Call<BaseBean<List<FocusTopicBean>>> getMyConcernTopicList(@QueryMap Map<String, String> options);

    /**
     * 我关注的人
     */
    @GET("focus/list")
    Call<BaseBean<List<FocusUserBean>>> getMyConcernUserList(@QueryMap Map<String, String> options);

    /**
     * 我关注的问题
     */
    @GET("focus/list")
    Call<BaseBean<List<QAFocusItemBean>>> getMyConcernQuestionList(@QueryMap Map<String, String> options);

    /**
     * 我的粉丝列表
     */
    @GET("focus/fans")
    Call<BaseBean<List<FansBean>>> getMyFansList(@QueryMap Map<String, String> options);

    /**
     * 我的点赞列表
     */
    @GET("user/star/content")
    Call<BaseBean<List<String>>> getMyLike(@QueryMap Map<String, String> options);

    /**
     * 我的动态收藏列表
     */
    @GET("user/collect/content")
    Call<BaseBean<List<String>>> getMyDynamicCollection(@QueryMap Map<String, String> options);

    /**
     * 我的动态列表
     */
    @GET("content/user/content")
    Call<BaseBean<List<String>>> getUserReleaseContentList(@QueryMap Map<String, String> options);

    /**
     *  我的日记
     */
    @GET("diary-group/my-diary-group")
    Call<BaseBean<List<DiaryBean>>> getMyDiary(@QueryMap Map<String, String> options);


    /**
     * 猫币记录
     */
    @GET("order/score-list")
    Call<BaseBean<List<CatCoinRecordBean>>> getCatCoinRecordList(@Query("order_type") String order_type,@Query("page") int page);

    /**
     * Takes no parameters; the payload is a single string.
     */
    @GET("share/title")
    Call<BaseBean<String>> getInviteContent();


    /**
     * The page is sent as a String. Retrofit writes it with toString and leaves the parameter out
     * when it is null.
     */
    @GET("invite/list")
    Call<BaseBean<List<String>>> getInviteFriendsList(@Query("page") String page);
}
