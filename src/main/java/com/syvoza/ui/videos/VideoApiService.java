/*
 * Retrofit endpoints for video data. One fetches a feed page with arbitrary query parameters. The
 * other fetches one video by id, which fills the {vid} path segment. Both wrap results in
 * BaseBean.
 */
package com.syvoza.ui.videos;

import com.syvoza.bean.video.VideoBean;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 用于视频相关接口
 */

public interface VideoApiService {
    //获取视频
    @GET("v2/video/feed")
    Call<BaseBean<List<VideoBean>>> getVideos(
            @QueryMap Map<String, String> params
    );

    @GET("video/{vid}")
    Call<BaseBean<VideoBean>> getVideoDetail(@Path("vid") String vid);
}
