/*
 * Declares one GET to client/collect that sends the caller's map as query parameters.
 */
package com.syvoza.http;

import com.ym.base.http.BaseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ClientApiService {
    /**
     * 客户端收藏
     * */
    @GET("client/collect")
    Call<BaseBean<String>> getClientCollect(@QueryMap Map<String,String> map);

}
