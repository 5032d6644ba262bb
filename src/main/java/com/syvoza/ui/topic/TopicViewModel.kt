/*
 * Holds the LiveData channels that TopicModelManager posts search and creation results into, for
 * the UI to observe. Each is created lazily on first access and survives configuration changes
 * with the ViewModel. No request logic lives here.
 */
package com.syvoza.ui.topic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvoza.bean.TopicBean
import com.ym.base.http.ArrayHttpRequestFailCall
import com.ym.base.http.ArrayHttpRequestSuccessCall

class TopicViewModel: ViewModel()  {

    val searchTopicListLiveDataSuc: MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>> by lazy {
        MutableLiveData<ArrayHttpRequestSuccessCall<TopicBean>>()
    }

    val searchTopicListLiveDataFailed: MutableLiveData<ArrayHttpRequestFailCall> by lazy {
        MutableLiveData<ArrayHttpRequestFailCall>()
    }

    val createTopicLiveDataSuc: MutableLiveData<TopicBean> by lazy {
        MutableLiveData<TopicBean>()
    }

    val createTopicLiveFailed: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

}
