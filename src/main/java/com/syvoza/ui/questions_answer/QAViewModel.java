/*
 * Keeps the MutableLiveData holders that a question-and-answer screen observes, one per result
 * kind, each matching a target type of QAModelManager's methods. As a ViewModel, it keeps these
 * holders across configuration changes, so a pending post still reaches the observers that come
 * back.
 */
package com.syvoza.ui.questions_answer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ProductBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

public class QAViewModel extends ViewModel {
    /**
     * Paired with fail, this fits getQuestions' success and failure parameters for paged question
     * lists.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> success = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> fail = new MutableLiveData<>();

    private MutableLiveData<QuestionBean> questionDetailQuestion = new MutableLiveData<>();

    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> mQuestionRecommendProduct = new MutableLiveData<>();

    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> questionRecommendFeed = new MutableLiveData<>();

    /**
     * Same value type as success but kept apart, so a short topic list such as
     * getQuestionListByTopic's does not replace the main list.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> questionDetailHotQuestion = new MutableLiveData<>();

    /**
     * Returns the holder itself rather than a read-only LiveData, so callers can also post into
     * it.
     */
    public MutableLiveData<AnswerDetailBean> getAnswerDetail() {
        return answerDetail;
    }

    private MutableLiveData<AnswerDetailBean> answerDetail = new MutableLiveData<>();

    public MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> getSuccess() {
        return success;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getFail() {
        return fail;
    }

    public MutableLiveData<QuestionBean> getQuestionDetailQuestion() {
        return questionDetailQuestion;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> getmQuestionRecommendProduct() {
        return mQuestionRecommendProduct;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> getQuestionRecommendFeed() {
        return questionRecommendFeed;
    }

    public MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> getQuestionDetailHotQuestion() {
        return questionDetailHotQuestion;
    }
}
