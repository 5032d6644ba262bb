/*
 * Holds the observable state for a product ranking screen: the ranking payload and its request
 * error, a banner list, and separate success and failure holders for the higher-grade product
 * request.
 */
package com.syvoza.ui.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvoza.bean.HomeBannerBean
import com.syvoza.bean.ProductBean
import com.syvoza.bean.RankBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall
import com.ym.base.http.RCResponseErrorInfo

class ListPersonViewModel : ViewModel() {
    /**
     * Each holder is created lazily on first access, so every writer and observer shares one
     * instance for the ViewModel's lifetime.
     */
    val rankData: MutableLiveData<RankBean<ProductBean>> by lazy { MutableLiveData<RankBean<ProductBean>>() }
    val rankFail: MutableLiveData<RCResponseErrorInfo> by lazy { MutableLiveData<RCResponseErrorInfo>() }
    val adBannerData: MutableLiveData<List<HomeBannerBean>> by lazy { MutableLiveData<List<HomeBannerBean>>() }
    // 高等级产品
    val hightGradeSucLiveData: MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> by lazy { MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>>() }
    /**
     * Failure has its own holder apart from success, so a screen must observe both to learn that
     * the request ended.
     */
    val hightGradeFailLiveData: MutableLiveData<ArrayHttpRequestFailCall> by lazy { MutableLiveData<ArrayHttpRequestFailCall>() }
}
