/*
 * Declares two paged topic GETs, form POSTs that send answers to content/answer and other content
 * to content, and a GET that fetches a video by id in a chosen format.
 */
package com.syvoza.http;

import com.syvoza.bean.TopicBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReleaseApiService {
    /**
     * page is an int, so it is always sent; recomm_type is dropped from the URL when it is null.
     */
    @GET("topic/recomm")
    Call<BaseBean<List<TopicBean>>> getHotTopicList(@Query("recomm_type") String recomm_type,
                                                    @Query("page") int page);
    /**
     * Sends the same request as TopicApiService.getTopicList.
     */
    @GET("topic")
    Call<BaseBean<List<TopicBean>>> getTopicList(@Query("topic_name") String topic_name,
                                                 @Query("page") int page);
    /**
     * 回答问题
     * */
    @POST("content/answer")
    @FormUrlEncoded
    Call<BaseBean<String>> releaseAnswer(@FieldMap Map<String, String> map);

    /**
     * 想要/话题/评论
     * */
    @POST("content")
    @FormUrlEncoded
    Call<BaseBean<String>> releaseContent(@FieldMap Map<String, String> map);

    /**
     * 发布视屏
     * */
    @GET("video/play/{vid}")
    Call<BaseBean<String>> releaseVideo(@Path("vid") String vid,@Query("format") String format);

}
