/*
 * Retrofit endpoints for goods, flash sales, recommendations, products and doctors. Each returns a
 * Call whose body is a BaseBean wrapping the data, and QueryMap parameters send every map entry as
 * a query parameter.
 */
package com.syvoza.ui.good_product;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FlashSaleActivityBean;
import com.syvoza.bean.GoodsBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 主模块API
 */

public interface GoodsApiService {

    @GET("haowu")
    Call<BaseBean<List<GoodsBean>>> getGoods();

    /**
     * The leading slash resolves against the host root, not against the base URL's path.
     */
    @GET("/activity/{activity_id}")
    Call<BaseBean<FlashSaleActivityBean>> getFlashSaleActDetail(@Path("activity_id") String activityId);

    /*******************推荐数据*******************/
    /**
     * 案例
     */
    @GET("diary-group")
    Call<BaseBean<List<DiaryBean>>> getRecommendCase(@QueryMap Map<String, String> map);

    /**
     * 医生
     */
    @GET("doctor/list")
    Call<BaseBean<List<DoctorBean>>> getRecommendDoctor(@QueryMap Map<String, String> map);

    /**
     * 医院
     */
    @GET("hospital/list")
    Call<BaseBean<List<HospitalBean>>> getRecommendHospital(@QueryMap Map<String, String> map);

    /**
     * Same endpoint as the map overload below, but filtered by group id alone.
     */
    @GET("product")
    Call<BaseBean<List<ProductBean>>> getProducts(@Query("product_group_id") String groupId);

    @GET("product")
    Call<BaseBean<List<ProductBean>>> getProducts(@QueryMap Map<String, String> params);

    /**
     * Same path as getRecommendDoctor.
     */
    @GET("doctor/list")
    Call<BaseBean<List<DoctorBean>>> getDoctors(@QueryMap Map<String, String> params);

}
