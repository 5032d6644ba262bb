/*
 * Declares calls that search topics by name and page, create a topic, list more topics and fetch
 * one topic.
 */
package com.syvoza.http;

import com.syvoza.bean.TopicBean;
import com.syvoza.bean.topic.MoreTopicBean;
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

public interface TopicApiService {
    @GET("topic")
    Call<BaseBean<List<TopicBean>>> getTopicList(@Query("topic_name") String topic_name,
                                                 @Query("page") int page);

    /**
     * Sends only the name as a form field and gets the created topic back.
     */
    @FormUrlEncoded
    @POST("content/create/topic")
    Call<BaseBean<TopicBean>> createTopic(@Field("topic_name") String topic_name);

    @GET("content/more-topic")
    Call<BaseBean<List<MoreTopicBean>>> getMoreTopic(@QueryMap Map<String,String> map);

    /**
     * The id fills the path, so each call fetches a single topic.
     */
    @GET("topic/{topic_id}")
    Call<BaseBean<TopicBean>> getTopicDetail(@Path("topic_id") String topic_id);
}
