/*
 * Retrofit endpoint that fetches one activity's detail by id, wrapped in the app's BaseBean
 * response.
 */
package com.syvoza.ui.activity_native;

import com.syvoza.bean.ActivityNativeDetailBean;
import com.ym.base.http.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ActivityNativeApiServer {

  @GET("/activity/{activity_id}")
  Call<BaseBean<ActivityNativeDetailBean>> getDetail(@Path("activity_id") String activity_id);

}
