package com.syvoza.ui.product;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.OrderEvaluationBean;
import com.syvoza.bean.ProductDetailBean;
import com.syvoza.bean.ProductWikiBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoints of the product detail screen.
 */
public interface ProductApiService {

    /**
     * 商品详情; the map carries product_group_id, activity_id and the area.
     */
    @GET("product/{product_id}")
    Call<BaseBean<ProductDetailBean>> getDetail(@Path("product_id") String productId, @QueryMap Map<String, String> map);

    /**
     * 商品案例: diaries of the product (product_id).
     */
    @GET("diary-group")
    Call<BaseBean<List<DiaryBean>>> getCase(@QueryMap Map<String, String> map);

    /**
     * 商品评价 (product_id plus paging).
     */
    @GET("evaluation")
    Call<BaseBean<List<OrderEvaluationBean>>> getComment(@QueryMap Map<String, String> map);

    /**
     * 医院信息 of the hospital account.
     */
    @GET("hospital/info")
    Call<BaseBean<HospitalBean>> getHospitalInfo(@Query("user_id") String userId);

    /**
     * 医院推荐医生 of the hospital account.
     */
    @GET("doctor/list")
    Call<BaseBean<List<DoctorBean>>> getHospitalDoctors(@Query("hospital_id") String hospitalId);

    /**
     * 药品/仪器百科 of a package.
     */
    @GET("wiki/{wiki_id}")
    Call<BaseBean<ProductWikiBean>> getWiki(@Path("wiki_id") String wikiId);

    /**
     * 秒杀开抢提醒
     */
    @FormUrlEncoded
    @POST("product/flash-sale/notification")
    Call<BaseBean<String>> addFlashSaleProductNotification(@Field("product_id") String productId);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("coupon/receive")
    Call<BaseBean<String>> receiveCoupon(@Field("coupon_id") String couponId);

    /**
     * 评价详情
     */
    @GET("evaluation/{evaluation_id}")
    Call<BaseBean<OrderEvaluationBean>> getOrderEvaluationDetail(@Path("evaluation_id") String evaluationId);
}
