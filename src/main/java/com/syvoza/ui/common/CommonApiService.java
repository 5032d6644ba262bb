/*
 * Declares Retrofit endpoints for banners, comments, comment replies and followers. Reads use GET
 * and send the caller's map as query parameters; writes use form-encoded POST and send the map as
 * form fields. Each method returns an unexecuted Call wrapping BaseBean, which the caller must
 * execute or enqueue.
 */
package com.syvoza.ui.common;

import com.syvoza.bean.CommentBean;
import com.syvoza.bean.CommentReplyBean;
import com.syvoza.bean.CommentReplyDetailBean;
import com.syvoza.bean.HomeBannerBean;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CommonApiService {

    /**
     * 轮播图
     * @return 轮播图
     */
    @GET("banner")
    Call<BaseBean<List<HomeBannerBean>>> getBanner(@QueryMap Map<String, String> params);

    @GET("comment")
    Call<BaseBean<List<CommentBean>>> getComments(@QueryMap Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL, unlike the relative paths of the other endpoints.
     */
    @GET("/comment/{comment_id}")
    Call<BaseBean<CommentBean>> getCommentDetail(@Path("comment_id") String id);

    @GET("comment/reply")
    Call<BaseBean<List<CommentReplyDetailBean>>> getCommentReply(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("comment")
    Call<BaseBean<CommentBean>> syncCreateComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("comment/reply")
    Call<BaseBean<CommentReplyBean>> syncCreateReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("comment/reply")
    Call<BaseBean<CommentReplyDetailBean>> syncCreateReplyToReply(@FieldMap Map<String, String> params);

    @GET("focus/fans")
    Call<BaseBean<List<RCOtherUserInfo>>> getFans(@QueryMap Map<String, String> params);
}
