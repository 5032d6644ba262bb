/*
 * Declares the Retrofit endpoints for one flash-sale activity. A GET fetches the activity detail
 * by id, and a form-encoded POST sends a map of fields to that activity's handle path. Both calls
 * return a Call wrapping a BaseBean.
 */
package com.syvoza.ui.flash_sale;

import com.syvoza.bean.FlashSaleActivityBean;
import com.ym.base.http.BaseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FlashSaleApiService {
    /**
     * 获取限时抢购活动详情
     * @param activity_id 秒杀活动id
     */
    @GET("/activity/{activity_id}")
    Call<BaseBean<FlashSaleActivityBean>> getFlashSaleActDetail(@Path("activity_id") String activity_id);

    /**
     * 触发活动
     * @param activity_id 活动id
     * @param param 表单参数
     */
    @FormUrlEncoded
    @POST("/activity/{activity_id}/handle")
    Call<BaseBean<String>> onActivityHandle(@Path("activity_id") String activity_id,@FieldMap Map<String,String> param);
}
