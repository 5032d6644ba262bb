package com.syvoza.ui.message;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.hospital_doctor.HospitalDetailBean;
import com.syvoza.bean.hospital_doctor.RelationBean;
import com.ym.base.http.BaseBean;
import com.ym.chat.bean.RCCouponBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints for the message screens. The three received-item lists take their paging
 * parameters through a query map. Only the collect list uses the v2 path.
 */
public interface MessageApiService {


    /**
     * 我收到的赞
     */
    @GET("message/star")
    Call<BaseBean<List<RelationBean>>> getPraiseList(@QueryMap Map<String, String> map);

    /**
     * 我收到的收藏
     */
    @GET("v2/message/collect")
    Call<BaseBean<List<RelationBean>>> getCollectListV2(@QueryMap Map<String, String> map);

    /**
     * 我收到的评论
     */
    @GET("message/comment")
    Call<BaseBean<List<RelationBean>>> getCommentList(@QueryMap Map<String, String> map);


    @GET("message/unread-count")
    Call<BaseBean<MessageCountBean>> getMessageCount();

    /**
     * The type is sent as a form field, so the request body is URL-encoded.
     */
    @FormUrlEncoded
    @POST("message/read")
    Call<BaseBean<String>> clearUnReadMessageCount(@Field("type") String type);

    @GET("im/questions")
    Call<BaseBean<List<String>>> getMessageAsk();

    @GET("hospital/info")
    Call<BaseBean<HospitalDetailBean>> getHospitalUserInfo(@Query("user_id") String userId);

    @GET("diary-group/im")
    Call<BaseBean<List<DiaryBean>>> getHospitalRecommendDiary(@Query("hospital_id") String hospital_id);

    @GET("product/im")
    Call<BaseBean<List<ProductBean>>> getHospitalRecommendProduct(@Query("hospital_id") String hospital_id);

    /**
     * Coupons are paged with explicit page and per_page query parameters.
     */
    @GET("coupon/im/list")
    Call<BaseBean<List<RCCouponBean>>> getHospitalRecommendCoupon(@Query("hospital_id") String hos, @Query("page") int page ,@Query("per_page") int per_page);

}
