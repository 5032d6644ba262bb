/*
 * Declares the Retrofit GET endpoints for the search screens: lists of diaries, doctors,
 * hospitals, products, users and topics, fuzzy term suggestions, banners and topic lists. Each
 * call returns a BaseBean wrapping a list, and @QueryMap entries are sent as query parameters.
 */
package com.syvoza.ui.search;

import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HomeHotSearchBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SearchUserBean;
import com.syvoza.bean.TopicBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SearchApiService {

    /**
     * 搜索日记列表
     */
    @GET("search/diary-group")
    Call<BaseBean<List<DiaryBean>>> getDiaries(@QueryMap Map<String, String> params);

    /**
     * 搜索医生列表
     */
    @GET("search/doctor")
    Call<BaseBean<List<DoctorBean>>> getDoctor(@QueryMap Map<String, String> params);


    /**
     * 搜索医院列表
     */
    @GET("search/hospital")
    Call<BaseBean<List<HospitalBean>>> getHospital(@QueryMap Map<String, String> params);


    /**
     * 搜索商品列表
     */
    @GET("search/product")
    Call<BaseBean<List<ProductBean>>> getProduct(@QueryMap Map<String, String> params);


    /**
     * 搜索用户列表
     */
    @GET("search/user")
    Call<BaseBean<List<SearchUserBean>>> getUser(@QueryMap Map<String, String> params);


    /**
     * 模糊搜索
     */
    @GET("search")
    Call<BaseBean<List<String>>> getFeed(@QueryMap Map<String, String> params);

    /**
     * The whole relative path comes from the caller; Retrofit URL-encodes the path value by
     * default.
     */
    @GET("{path}")
    Call<BaseBean<List<String>>> getWatersV2(@Path("path") String path, @QueryMap Map<String, String> params);

    @GET("search/topic")
    Call<BaseBean<List<TopicBean>>> getTopic(@QueryMap Map<String, String> params);

    /**
     * Takes no parameters, unlike the other endpoints here.
     */
    @GET("topic/hot")
    Call<BaseBean<List<TopicBean>>> getHotTopic();

    @GET("content/topic-list")
    Call<BaseBean<List<TopicBean>>> getTopicList_all_official(@QueryMap Map<String, String> params);

    /**
     * Same endpoint as getHot; the two differ only in the item type the response is parsed into.
     */
    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getClassify(@QueryMap Map<String, String> params);

    /**
     * Overload of the map version on the same path, sending only official as a query parameter.
     */
    @GET("content/topic-list")
    Call<BaseBean<List<TopicBean>>> getTopicList_all_official(@Query("official") int official);

    @GET("banner")
    Call<BaseBean<List<HomeHotSearchBean>>> getHot(@QueryMap Map<String, String> params);
}
