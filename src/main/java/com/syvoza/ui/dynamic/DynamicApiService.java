/*
 * Retrofit endpoints for moment content: fetch or delete one item by id, and list comments or
 * recommended moments with query parameters. Each method returns a Call that has not been
 * executed.
 */
package com.syvoza.ui.dynamic;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.MomentBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DynamicApiService {
    @GET("content/{id}")
    Call<BaseBean<MomentBean>> getDetail(@Path("id") String id);

    /**
     * Each map entry becomes one query parameter.
     */
    @GET("comment")
    Call<BaseBean<List<CommentBean>>> getComments(@QueryMap Map<String, String> param);

    @GET("content/recomm")
    Call<BaseBean<List<MomentBean>>> getRecommendMoment(@QueryMap Map<String, String> param);

    @DELETE("content/{id}")
    Call<BaseBean<String>> delete(@Path("id") String id);
}
