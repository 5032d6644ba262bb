/*
 * Sends the flash sale network requests through a single shared instance: loading an activity's
 * details, loading product lists, and booking a reminder for one sale. Each method creates a
 * GoodsApiService or FlashSaleApiService from HttpClient and enqueues the call. On success the
 * result is posted into the MutableLiveData the caller passed in. Only onSuccess is overridden, so
 * on failure these methods post nothing and the caller's LiveData keeps its old value.
 */
package com.syvoza.ui.flash_sale;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.FlashSaleActivityBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.ui.good_product.GoodsApiService;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FlashSaleModelManager {
    /**
     * The private constructor limits instances to the one held by Holder.
     */
    private FlashSaleModelManager() {
    }

    public static FlashSaleModelManager get() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        /**
         * Holder is initialised only on the first get(), and class initialisation runs once, so
         * every caller shares this instance.
         */
        private static FlashSaleModelManager INSTANCE = new FlashSaleModelManager();
    }

    /**
     * 获取抢购详情信息
     *
     * @param activityId
     * @param success
     */
    public void getFlashSaleActDetail(String activityId, MutableLiveData<FlashSaleActivityBean> success) {
        HttpClient.create(GoodsApiService.class)
                .getFlashSaleActDetail(activityId)
                .enqueue(new HttpCallback<FlashSaleActivityBean>() {
                    @Override
                    public void onSuccess(BaseBean<FlashSaleActivityBean> bean, RCResponse response) {
                        // postValue may be called from any thread; observers get the value later
                        // on the main thread.
                        success.postValue(bean.getData());
                    }
                });
    }

    /**
     * 获取抢购产品列表
     *
     * @param groupId
     * @param product
     */
    public void getFlashSaleProductList(String groupId, MutableLiveData<List<ProductBean>> product) {
        HttpClient.create(GoodsApiService.class)
                .getProducts(groupId)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> bean, RCResponse response) {
                        product.postValue(bean.getData());
                    }
                });
    }

    /**
     * 获取产品分组列表
     */
    public void getFlashSaleHotProduct(int page, String productGroupId, String  activityId, MutableLiveData<BaseBean<List<ProductBean>>> product) {
        // Parameters are sent as strings: the page number is concatenated to text, is_score is
        // fixed at "0" and each page asks for 10 items.
        Map<String, String> params = new WeakHashMap<>();
        params.put("page", page+"");
        params.put("activity_id", activityId);
        params.put("is_score", "0");
        params.put("limit", "10");
        params.put("product_group_id", productGroupId);

        HttpClient.create(GoodsApiService.class)
                .getProducts(params)
                .enqueue(new HttpCallback<List<ProductBean>>() {
                    @Override
                    public void onSuccess(BaseBean<List<ProductBean>> bean, RCResponse response) {
                        // Unlike the other loaders, this one posts the whole BaseBean rather than
                        // only its data, so observers receive the response wrapper along with the
                        // list.
                        product.postValue(bean);
                    }
                });
    }

    /**
     * 预约抢购活动
     *
     * @param activityId
     * @param packageSaleId
     * @param templateId
     */
    public void onActivityhandle(String activityId, String packageSaleId, String templateId) {
        // The activity id is passed as its own call argument, while the sale and template ids
        // travel in the parameter map.
        Map<String, String> param = new WeakHashMap<>();
        param.put("package_sale_id", packageSaleId);
        param.put("template_id", templateId);
        HttpClient.create(FlashSaleApiService.class).onActivityHandle(activityId, param)
                .enqueue(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean, RCResponse response) {
                    }
                });
    }
}
