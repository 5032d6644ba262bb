/*
 * Reuses HomeWaterfallActivity's feed for liked items. It supplies new success and failure
 * LiveData, the title 我的喜欢, and an onLoadData that passes page and pageSize with those LiveData to
 * PersonalModelManager.getMyLike.
 */
package com.syvoza.ui.personal

import androidx.lifecycle.MutableLiveData
import com.syvoza.bean.FeedBean
import com.syvoza.ui.HomeWaterfallActivity
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall

//我的喜欢
class MyLikeActivity : HomeWaterfallActivity() {

    /**
     * Each call returns a new holder, so a caller should keep the instance it receives.
     */
    override fun initSuccessLiveData(): MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> {
        return MutableLiveData()
    }

    override fun initFailLiveData(): MutableLiveData<ArrayHttpRequestFailCall> {
        return MutableLiveData()
    }


    override fun onLoadData(
        success: MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>>,
        fail: MutableLiveData<ArrayHttpRequestFailCall>,
        page: Int,
        pageSize: Int
    ) {
        PersonalModelManager.get().getMyLike(success,fail,page,pageSize)
    }

    override fun initTitle(): String {
        return "我的喜欢"
    }
}
