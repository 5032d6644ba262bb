/*
 * Retrofit interface that posts a batch of event maps as the request body to the relative path
 * "track".
 */
package com.ym.base.tools.stastics;

import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApiServer {
    /**
     * 发送事件统计
     */
    @POST("track")
    Call<BaseBean<String>> sendEvent(@Body List<Map<String, Object>> data);
}
