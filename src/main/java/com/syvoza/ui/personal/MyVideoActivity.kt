/*
 * Shows videos in HomeWaterfallActivity's feed. It differs from MyLikeActivity only in its title,
 * 我的视频, and in loading through PersonalModelManager.getMyVideo with the page values and the
 * LiveData it creates.
 */
package com.syvoza.ui.personal

import androidx.lifecycle.MutableLiveData
import com.syvoza.bean.FeedBean
import com.syvoza.ui.HomeWaterfallActivity
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall

class MyVideoActivity : HomeWaterfallActivity() {

    override fun initSuccessLiveData(): MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> {
        return MutableLiveData()
    }

    override fun initFailLiveData(): MutableLiveData<ArrayHttpRequestFailCall> {
        return MutableLiveData()
    }

    /**
     * Passes page and pageSize through unchanged; no paging arithmetic happens here.
     */
    override fun onLoadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        page: Int,
        pageSize: Int
    ) {
        PersonalModelManager.get().getMyVideo(success, fail, page, pageSize)
    }

    override fun initTitle(): String {
        return "我的视频"
    }
}
