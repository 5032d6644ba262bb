/*
 * Retrofit service for chat: a GET for one user's details, a form-encoded POST that claims a
 * coupon by id, and a GET for a user list. Each method returns an unexecuted Call whose response
 * is wrapped in BaseBean.
 */
package com.ym.chat;

import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.BaseBean;
import com.ym.chat.bean.ServiceUserDetailBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatApiServer {
    @GET("user/detail")
    Call<BaseBean<ServiceUserDetailBean>> getUserInfoById(@Query("user_id") String user_id);

    @FormUrlEncoded
    @POST("coupon/receive")
    Call<BaseBean<String>> receiveCoupon(@Field("coupon_id") String couponId);

    /**
     * The user_id query can carry several ids joined by commas, which is how
     * RCIMChatManager.asyncToId calls it.
     */
    @HTTP(path = "user/list", method = "GET", hasBody = false)
    Call<BaseBean<List<RCOtherUserInfo>>> getToId(@Query("user_id") String to_id);
}
