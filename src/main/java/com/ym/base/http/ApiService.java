/*
 * Retrofit interface describing the server calls for collecting, starring, following, area lookup,
 * error reporting and file download. HttpClient turns it into a working proxy. Relative paths
 * resolve against the Retrofit base URL, while the two methods with a Url parameter use the
 * caller's full address. All calls except downloadFile return a Call of BaseBean, which
 * HttpCallback unpacks. downloadFile returns the raw ResponseBody for the caller to read.
 */
package com.ym.base.http;

import com.ym.base.bean.BusinessAreaBean;
import com.ym.base.bean.RCCItyBean;
import com.ym.base.bean.RCClassifyProject;
import com.ym.base.bean.RCLocationTransformBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 创建收藏
     *
     */
    @FormUrlEncoded
    @POST("content/collect")
    Call<BaseBean<String>> collection(
            @Field("relation_id")String relation_id,
            @Field("relation_type")String relation_type
    );

    /**
     * 取消收藏
     *
     */
    @FormUrlEncoded
    @POST("content/uncollect")
    Call<BaseBean<String>> unCollection(
            @Field("relation_id")String relation_id,
            @Field("relation_type")String relation_type
    );

    /**
     * 点赞
     *
     */
    @FormUrlEncoded
    @POST("content/star")
    Call<BaseBean<String>> star(
            @Field("relation_id")String relation_id,
            @Field("relation_type")String relation_type
    );

    /**
     * 取消点赞
     *
     */
    @FormUrlEncoded
    @POST("content/unstar")
    Call<BaseBean<String>> unstar(
            @Field("relation_id")String relation_id,
            @Field("relation_type")String relation_type
    );

    /**
     * The report address is given by the caller, as the file address is for downloadFile.
     */
    @POST
    Call<BaseBean> sendApiError(
            @Url String url
    );

    @GET("classify/project")
    Call<BaseBean<List<RCClassifyProject>>> getClassify();

    /**
     * Each map entry becomes one form field, so the caller chooses the field names. Retrofit
     * requires FormUrlEncoded whenever FieldMap is used.
     */
    @FormUrlEncoded
    @POST("focus/create")
    Call<BaseBean<String>> createFocus(
            @FieldMap Map<String, String> parameter
    );

    @FormUrlEncoded
    @POST("focus/destroy")
    Call<BaseBean<String>> cancelFocus(
            @FieldMap Map<String, String> parameter
    );

    /**
     * Latitude comes first in the signature. Swapping the arguments would still compile, since
     * both are doubles.
     */
    @GET("area/coord-address")
    Call<BaseBean<RCLocationTransformBean>> transformLatLng(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
    );

    /**
     * 获取城市
     *
     */
    @GET("area")
    Call<BaseBean<List<RCCItyBean>>> getCity(
            @QueryMap Map<String, String> parameter
    );

    /**
     * 获取商圈数据
     */
    @GET("area/business-area")
    Call<BaseBean<List<BusinessAreaBean>>> getBusinessAreaData(
    );

    /**
     * Without a Streaming annotation, Retrofit reads the whole body into memory before the call
     * returns.
     */
    @GET
    Call<ResponseBody> downloadFile(
            @Url String fileUrl
    );
}
