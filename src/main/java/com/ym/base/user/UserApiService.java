/*
 * Retrofit interface listing the account endpoints: SMS codes, logins by code, token, password or
 * social account, phone binding, interest tags, profile, wallet and expert status. Each method
 * returns an unexecuted Call whose body is wrapped in BaseBean, and the caller chooses execute or
 * enqueue. Paths are relative to the base URL of the Retrofit instance that builds it.
 */
package com.ym.base.user;

import com.ym.base.bean.ExpertStatusBean;
import com.ym.base.bean.LikeContentBean;
import com.ym.base.bean.RCLogin;
import com.ym.base.bean.RCThirdLogin;
import com.ym.base.bean.RCUserDetail;
import com.ym.base.http.BaseBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApiService {

    //获取登录的验证码
    @FormUrlEncoded
    @POST("sms/login")
    Call<BaseBean<String>> getLoginSms(@Field("user_phone") String user_phone);

    //极光快捷登录
    @FormUrlEncoded
    @POST("auth/jpush-phone/login")
    Call<BaseBean<RCLogin>> loginByJPushauth(@Field("login_token") String login_token);

    //使用短信验证登录
    @FormUrlEncoded
    @POST("auth/code-login")
    Call<BaseBean<RCLogin>> loginByVerificationCode(@Field("auth_identify") String phone, @Field("code") String code);

    //三方登录
    @FormUrlEncoded
    @POST("auth/social-login")
    Call<BaseBean<RCThirdLogin>> loginByThird(@FieldMap Map<String, Object> fields);

    //账号密码登录
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseBean<RCLogin>> loginByPassword(@Field("auth_identify") String auth_identify, @Field("auth_password") String auth_password);


    //获取绑定手机的验证码
    @FormUrlEncoded
    @POST("sms/bind-phone")
    Call<BaseBean<String>> sendBindPhoneSms(@Field("user_phone") String user_phone);

    //绑定手机号
    @FormUrlEncoded
    @POST("user/bind-phone")
    Call<BaseBean<RCThirdLogin>> bindPhone(@Field("user_phone") String user_phone, @Field("code") String code);

    //获取修改手机号的验证码
    @FormUrlEncoded
    @POST("sms/update-phone")
    Call<BaseBean<String>> sendAlertPhoneSms(@Field("user_phone") String user_phone);

    /**
     * POST with no parameters, so it sends an empty body; the result type is Object because the
     * reply content is not typed here.
     */
    @POST("user/cancle")
    Call<BaseBean<Object>> accountRevoke();

    /**
     * Both tag calls are plain GETs with no parameters.
     */
    @GET("user/interest/choose")
    Call<BaseBean<List<LikeContentBean>>> getUserSelectTags();

    @GET("user/interest/all")
    Call<BaseBean<List<LikeContentBean>>> getUserAllTags();

    /**
     * Takes a prebuilt RequestBody, so the caller sets the content type and encoding; nothing here
     * is form-encoded.
     */
    @POST("user/interest/create")
    Call<BaseBean<String>> createUserTags(@Body RequestBody body);


    /**
     * 获取用户信息
     */
    @GET("user/info")
    Call<BaseBean<RCUserTotal>> getUserInfo();

    /**
     * 获取用户信息
     */
    @GET("user/detail")
    Call<BaseBean<RCUserDetail>> getUserInfoById(@Query("user_id") String userId);

    /**
     * 获取用户的钱包信息
     */
    @GET("user/account")
    Call<BaseBean<RCUserAccount>> getUserAccount();

    /**
     * 更新用户属性接口
     */
    @FormUrlEncoded
    @POST("user/updateattr")
    Call<BaseBean<String>> updateAttr(@FieldMap Map<String, String> fields);

    /**
     * 更新用户基本资料接口
     */
    @FormUrlEncoded
    @POST("user/update")
    Call<BaseBean<String>> updateUserInfo(@FieldMap Map<String, String> fields);


    /**
     * 获取专家认证状态
     */
    @GET("expert/get-status")
    Call<BaseBean<ExpertStatusBean>> getExpertAuthNewestStatus();
}
