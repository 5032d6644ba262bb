package com.syvoza.ui.main;

import com.syvoza.bean.BottomTabBean;
import com.syvoza.bean.SkinGroupBean;
import com.ym.base.http.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoints of the main screen.
 */
public interface MainApiService {

    /**
     * 首页底部栏皮肤: the skin group whose detail lists the five bottom-tab nodes.
     */
    @GET("skin/bottom-tab")
    Call<BaseBean<SkinGroupBean<BottomTabBean>>> getMainBottomTab();
}
