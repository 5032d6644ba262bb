/*
 * Declares the home screen's Retrofit calls; each returns an unexecuted Call whose body is parsed
 * as a BaseBean around the listed type. Seven methods share the banner endpoint and differ only in
 * the query map the caller passes and the type the response is parsed into, so the map decides
 * which set the server returns. Paths that start with a slash resolve from the host root instead
 * of under the base URL's path.
 */
package com.syvoza.http;

import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.HomeTabLayoutBean;
import com.syvoza.bean.HomeWishBean;
import com.syvoza.bean.HomeWishTagBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.sign.SignDaysEntity;
import com.syvoza.bean.sign.UseProductEntity;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeApiService {
    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getBanner(@QueryMap Map<String, String> map);

    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getDialog(@QueryMap Map<String, String> map);

    @GET("banner")
    Call<BaseBean<List<HomeTabLayoutBean>>> getTabTags(@QueryMap Map<String, String> map);

    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getHomeSwiperActivity(@QueryMap Map<String, String> map);

    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getHomeTopNewClassifyBanner(@QueryMap Map<String, String> map);

    @GET("banner")
    Call<BaseBean<List<HomeHotSearchBean>>> getHotSearch(@QueryMap Map<String, String> map);

    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getExpend(@QueryMap Map<String, String> map);

    @GET("wish/recomm")
    Call<BaseBean<List<HomeWishTagBean>>> getWishTags();

    /**
     * A fixed activity path with no parameters; the response reuses SignDaysEntity.
     */
    @GET("activity/E81F8BBEAF4A9")
    Call<BaseBean<SignDaysEntity>> getCurrencyShareContent();

    @GET("wish/user-wishes")
    Call<BaseBean<List<HomeWishBean>>> getWishList();

    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getClassify(@QueryMap Map<String, String> map);

    @GET("/user/recommend")
    Call<BaseBean<List<RCOtherUserInfo>>> getHomeRecommendUsers(@QueryMap Map<String, String> map);

    @GET("feed/focus")
    Call<BaseBean<List<String>>> getHomeFocus(@QueryMap Map<String, String> map);

    /**
     * The caller supplies the whole relative path, so one declaration serves several feeds;
     * getWatersV2 uses the same template but keeps the items as strings.
     */
    @GET("{path}")
    Call<BaseBean<List<MomentBean>>> getWaters(@Path("path") String path, @QueryMap Map<String, String> map);//新鲜事

    @GET("{path}")
    Call<BaseBean<List<String>>> getWatersV2(@Path("path") String path, @QueryMap Map<String, String> map);//新鲜事

    /**
     * The query string is fixed in the path; getSignProductList appends its type parameter after
     * the fixed one.
     */
    @GET("activity/EC6EAA72B311B?template_id=F41FBDE89587A")
    Call<BaseBean<SignDaysEntity>> getSignDetail();

    /**
     * Same endpoint as useProduct; only the parsed response type differs, so the caller picks the
     * method by the result it expects.
     */
    @POST("/activity/{activity_id}/handle")
    @FormUrlEncoded
    Call<BaseBean<SignDaysEntity.Templates.DaysDetail.TemplateDetail>> postSignRequest(@Path("activity_id") String path, @FieldMap Map<String, String> map);

    @POST("/activity/{activity_id}/handle")
    @FormUrlEncoded
    Call<BaseBean<UseProductEntity>> useProduct(@Path("activity_id") String path, @FieldMap Map<String, String> map);

    /**
     * Object values are sent in their string form, and a null key or value in a FieldMap makes
     * Retrofit throw when it builds the request.
     */
    @POST("/pet/add")
    @FormUrlEncoded
    Call<BaseBean<SignDaysEntity.Templates.DaysDetail.TemplateDetail>> petAdd(@FieldMap Map<String, Object> map);

    @GET("activity/EC6EAA72B311B/results?template_id=F41FBDE89587A")
    Call<BaseBean<List<UseProductEntity>>> getSignProductList(@Query("type") int type);


    /**
     * Overloads the no-argument getSignDetail, but POSTs form fields to an activity id the caller
     * chooses.
     */
    @POST("/activity/{activity_id}")
    @FormUrlEncoded
    Call<BaseBean<SignDaysEntity>> getSignDetail(@Path("activity_id") String activityId, @FieldMap Map<String, String> map);

    @POST("wish")
    @FormUrlEncoded
    Call<BaseBean<String>> createWish(@Field("type") String type, @Field("ids") String ids);

    /**
     * The ids go in the query string because this DELETE carries no form body.
     */
    @DELETE("wish")
    Call<BaseBean<String>> deleteWish(@Query("ids") String ids);
}
