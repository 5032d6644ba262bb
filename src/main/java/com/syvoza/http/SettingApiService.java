/*
 * Declares form POSTs that create, delete and update shipping addresses.
 */
package com.syvoza.http;

import com.syvoza.bean.order.OrderShippingAddressBean;
import com.ym.base.http.BaseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Create and update send the caller's map and get the saved address back; delete sends only
 * address_id and gets a string payload.
 */
public interface SettingApiService {
    /**
     * 创建收货地址
     * */
    @POST("shipping-address/create")
    @FormUrlEncoded
    Call<BaseBean<OrderShippingAddressBean>> createShippingAddress(@FieldMap Map<String,String> map);

    /**
     * 删除收货地址
     * */
    @POST("shipping-address/delete")
    @FormUrlEncoded
    Call<BaseBean<String>> deleteShippingAddress(@Field("address_id") String address_id);
    /**
     * 编辑收货地址信息
     * */
    @POST("shipping-address/update")
    @FormUrlEncoded
    Call<BaseBean<OrderShippingAddressBean>> editShippingAddress(@FieldMap Map<String,String> map);

}
