/*
 * Holds the three LiveData streams for the topic detail screen: topic details, feed pages and feed
 * errors. Each is created on first access. The same instances survive configuration changes
 * because they live in a ViewModel.
 */
package com.syvoza.ui.label_detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.FeedBean;
import com.syvoza.bean.TopicBean;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.RCResponseErrorInfo;

public class LabelViewModel extends ViewModel {
    private MutableLiveData<TopicBean> topicBean;
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> labelList;
    private MutableLiveData<RCResponseErrorInfo> labelListFail;

    public MutableLiveData<TopicBean> getTopicBean() {
        if (topicBean == null) {
            topicBean = new MutableLiveData<>();
        }
        return topicBean;
    }

    /**
     * Holds the feed pages; both refresh and load-more post here.
     */
    public MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getLabelList() {
        if (labelList == null) {
            labelList = new MutableLiveData<>();
        }
        return labelList;
    }

    /**
     * Receives errors from both refresh and load-more.
     */
    public MutableLiveData<RCResponseErrorInfo> getLabelListFail() {
        if (labelListFail == null) {
            labelListFail = new MutableLiveData<>();
        }
        return labelListFail;
    }
}
