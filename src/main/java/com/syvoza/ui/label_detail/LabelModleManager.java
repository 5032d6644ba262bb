/*
 * Singleton that sends the topic-detail and content-list requests and keeps a static, lock-guarded
 * list of data-change observers. getContents builds the query from page fields plus the caller's
 * parameters. It converts a success into FeedBean items for the success LiveData and posts errors
 * to the fail LiveData. getTopic posts only the topic data. Observers join and leave the list
 * through the two static methods.
 */
package com.syvoza.ui.label_detail;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.FeedBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.http.ContentApiService;
import com.syvoza.http.TopicApiService;
import com.syvoza.ui.good_product.GoodModuleManager;
import com.syvoza.ui.home.HomeWaterfallFlowItemDataHelper;
import com.syvoza.ui.personal.order.event.IOrderDataChange;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.http.RCResponseErrorInfo;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.json.JsonUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class LabelModleManager extends GoodModuleManager {


    /**
     * Shared by every caller through the static methods, not per instance.
     */
    private static List<IOrderDataChange> orderDataObserver = new LinkedList<IOrderDataChange>();
    private static ReentrantLock observerLock = new ReentrantLock();

    /**
     * Created eagerly when the class loads, and returned by get().
     */
    private static LabelModleManager mInstance = new LabelModleManager();

    public static LabelModleManager get() {
        return mInstance;
    }

     public void getContents(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success,
                            MutableLiveData<RCResponseErrorInfo> fail, int page , int pageSize , Map<String, String> params) {
         Map<String,String> map = getPageMap(page,pageSize);
         // Added after the page fields, so a caller's entry with the same key replaces them.
         map.putAll(params);
         HttpClient.create(ContentApiService.class).getContents(map).enqueue(
                 new HttpCallback<List<String>>() {
                     @Override
                     public void onSuccess(BaseBean<List<String>> entity, RCResponse response) {
                         LogUtil.i("entity:::"+ JsonUtil.toJsonString(entity));
                         // Turns the raw list response into the FeedBean call that the feed
                         // adapters take.
                         ArrayHttpRequestSuccessCall<FeedBean> call =  HomeWaterfallFlowItemDataHelper.get().createItemData(entity);
                         LogUtil.i("entity call:::"+ JsonUtil.toJsonString(call));
                             // postValue works from any thread. If several posts land before the
                             // main thread runs, observers receive only the latest.
                             success.postValue(call);

                     }
                     @Override
                     public void onFail(RCResponseErrorInfo error) {
                         super.onFail(error);
                         // fail may be null. Errors then go only through HttpCallback's own
                         // onFail.
                         if(fail !=null){
                             fail.postValue(error);
                         }
                     }
                 }
         );
    }

    /**
     * 获取话题详情
     * @param success
     * @param topicId
     */
    public void getTopic(MutableLiveData<TopicBean> success, String topicId) {
        HttpClient.create(TopicApiService.class).getTopicDetail(topicId).enqueue(
                new HttpCallback<TopicBean>() {
                    @Override
                    public void onSuccess(BaseBean<TopicBean> entity, RCResponse response) {
                        LogUtil.i("success:::"+JsonUtil.toJsonString(entity));
                        // Only the data part of the response reaches observers, not its wrapper.
                        success.postValue(entity.getData());
                    }
                });
    }



    public static void registerOrderDataChangeObserver(IOrderDataChange observer) {
        observerLock.lock();
        // LinkedList isn't synchronized. The lock keeps add and remove from running at the same
        // time, and registering twice adds two entries.
        orderDataObserver.add(observer);
        observerLock.unlock();
    }


    public static void removeOrderDataChangeObserver(IOrderDataChange observer) {
        observerLock.lock();
        // remove drops only the first matching entry.
        orderDataObserver.remove(observer);
        observerLock.unlock();
    }

}
