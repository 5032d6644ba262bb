/*
 * Declares the Retrofit calls for diary groups, diaries, comments and hospital products. Each
 * returns a Call whose body is wrapped in BaseBean. QueryMap entries are sent as query parameters,
 * and {id} segments take the Path argument.
 */
package com.syvoza.ui.diary;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DiaryApiService {

    @GET("diary-group")
    Call<BaseBean<List<DiaryBean>>> getCase(@QueryMap Map<String, String> data);

    @GET("diary-group/recomm")
    Call<BaseBean<List<DiaryBean>>> getRecommendDiary(@QueryMap Map<String, String> data);

    /**
     * The only DELETE here; the wrapped payload is a String.
     */
    @DELETE("diary/{id}")
    Call<BaseBean<String>> delete(@Path("id") String id);

    @GET("diary-group/{id}")
    Call<BaseBean<DiaryBean>> getDiaryDetail(@Path("id") String id);

    @GET("comment")
    Call<BaseBean<List<CommentBean>>> getComments(@QueryMap Map<String, String> options);

    @GET("diary")
    Call<BaseBean<List<DiaryBean>>> getDiaries(@QueryMap Map<String, String> options);

    /**
     * Takes a single hospital_id query parameter rather than a map.
     */
    @GET("product")
    Call<BaseBean<List<ProductBean>>> getHospitalHot(@Query("hospital_id") String id);

}
