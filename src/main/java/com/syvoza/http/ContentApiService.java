/*
 * Declares one GET to content that sends the caller's map as query parameters and parses a list of
 * strings.
 */
package com.syvoza.http;

import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ContentApiService {

    /**
     * 回答 & 想要 & 话题 & 评论
     * */
    @GET("content")
    Call<BaseBean<List<String>>> getContents(@QueryMap Map<String,String> map);

}
