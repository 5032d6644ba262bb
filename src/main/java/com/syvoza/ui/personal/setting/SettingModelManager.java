/*
 * Sends shipping-address create, edit and delete requests through SettingApiService and reports
 * each result on the caller's MutableLiveData. On success the whole BaseBean is posted; on failure
 * null is posted after the base onFail runs, so observers tell the two outcomes apart by null. The
 * requests run asynchronously through enqueue, and postValue lets the callbacks deliver the result
 * from any thread.
 */
package com.syvoza.ui.personal.setting;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.order.OrderShippingAddressBean;
import com.syvoza.http.SettingApiService;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;

import java.util.WeakHashMap;

public class SettingModelManager {

    /**
     * Holder is initialised only on the first call to get(), so the single instance is created
     * lazily. JVM class initialisation makes sure only one instance exists across threads.
     */
    private static class Holder {
        private static SettingModelManager INSTANCE = new SettingModelManager();
    }

    public static SettingModelManager get() {
        return Holder.INSTANCE;
    }

    /**
     * 创建地址信息
     * @param userName
     * @param userPhone
     * @param userArea
     * @param userAddress
     * @param isDefault
     * @param success
     */
    public void createShippingAddress(String userName, String userPhone, String userArea, String userAddress, int isDefault, MutableLiveData success){
        // The form fields are sent under these keys. isDefault is sent as decimal text, so 1
        // becomes "1".
        WeakHashMap<String, String> paramsMap = new WeakHashMap<String, String>();

        paramsMap.put("user_name", userName);
        paramsMap.put("user_phone", userPhone);
        paramsMap.put("user_area", userArea);
        paramsMap.put("user_address", userAddress);
        paramsMap.put("is_default", "" + isDefault);

        HttpClient.create(SettingApiService.class).createShippingAddress(paramsMap).enqueue(new HttpCallback<OrderShippingAddressBean>() {

            @Override
            public void onSuccess(BaseBean<OrderShippingAddressBean> bean, RCResponse response) {
                // The LiveData has no type parameter, so observers must cast the value to a
                // BaseBean of OrderShippingAddressBean themselves.
                success.postValue(bean);
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                super.onFail(errorInfo);
                success.postValue(null);
            }
        });
    }

    /**
     * Same request as createShippingAddress, with address_id added to choose which address to
     * change.
     */
    public void editShippingAddress(String addressId, String userName, String userPhone, String userArea, String userAddress, int isDefault, MutableLiveData success){
        WeakHashMap<String, String> paramsMap = new WeakHashMap<String, String>();

        paramsMap.put("address_id", addressId);
        paramsMap.put("user_name", userName);
        paramsMap.put("user_phone", userPhone);
        paramsMap.put("user_area", userArea);
        paramsMap.put("user_address", userAddress);
        paramsMap.put("is_default", "" + isDefault);

        HttpClient.create(SettingApiService.class).editShippingAddress(paramsMap).enqueue(new HttpCallback<OrderShippingAddressBean>() {
            @Override
            public void onSuccess(BaseBean<OrderShippingAddressBean> bean, RCResponse response) {
                success.postValue(bean);
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                super.onFail(errorInfo);
                success.postValue(null);
            }
        });
    }

    public void deleteShippingAddress(String addressId, MutableLiveData success){
        // Only the address id is sent, and the success bean's data is typed as String.
        HttpClient.create(SettingApiService.class).deleteShippingAddress(addressId).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> bean, RCResponse response) {
                success.postValue(bean);
            }

            @Override
            public void onFail(RCResponseErrorInfo errorInfo) {
                super.onFail(errorInfo);
                success.postValue(null);
            }
        });
    }
}
