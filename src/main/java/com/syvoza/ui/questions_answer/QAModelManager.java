/*
 * A single shared instance issues the question-and-answer network requests and reports each result
 * by posting it into a MutableLiveData the caller passes in. Each method builds its query
 * parameters, paging included through the inherited setPageNumberAndPageCount, creates the
 * QAApiService through HttpClient and enqueues the call. The callback gets the same page number
 * and size, so paged results are wrapped as ArrayHttpRequestSuccessCall or
 * ArrayHttpRequestFailCall values. Results arrive later, through postValue, so observers rather
 * than return values receive the data.
 */
package com.syvoza.ui.questions_answer;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.DoctorBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.ui.FeedArrayHttpCallback;
import com.ym.base.BaseModuelManager;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpCallback;
import com.ym.base.http.HttpClient;
import com.ym.base.http.RCResponse;
import com.ym.base.tools.optional.RCOptional;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import retrofit2.Call;

public class QAModelManager extends BaseModuelManager {

    /**
     * Initialization-on-demand holder: the JVM builds the instance when get() first reads this
     * field, once, with class-initialization locking.
     */
    private static class Holder {
        private static QAModelManager getInstance = new QAModelManager();
    }

    public static QAModelManager get() {
        return Holder.getInstance;
    }

    /**
     * 获取QA列表
     *
     * @param success    成功传入需要改变的MutableLiveData
     * @param fail       失败的传入需要改变的MutableLiveData
     * @param pageNumber 第几页
     * @param pageCount  每页多少条
     * @param map        附加的查询参数
     */
    public void getQuestions(MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> success,
                             MutableLiveData<ArrayHttpRequestFailCall> fail,
                             int pageNumber, int pageCount, Map<String, String> map) {

        WeakHashMap<String, String> stringWeakHashMap = new WeakHashMap<>();
        setPageNumberAndPageCount(stringWeakHashMap, pageNumber, pageCount);
        // Copied after the paging values, so a caller map holding the same keys overrides them; a
        // null map throws here before any request is sent.
        stringWeakHashMap.putAll(map);
        HttpClient.create(QAApiService.class).getQuestions(stringWeakHashMap)
                .enqueue(new ArrayHttpRequestCallback<QABean>(pageNumber, pageCount) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<QABean> bean) {
                        success.postValue(bean);
                    }

                    @Override
                    protected void onArrayFail(ArrayHttpRequestFailCall arrayHttpFailBean) {
                        // The base handling runs first, then the failure goes to the caller's
                        // holder.
                        super.onArrayFail(arrayHttpFailBean);
                        // postValue hands the value to the main thread, so this may run on a
                        // network thread; if several values are posted before it runs, observers
                        // see only the last.
                        fail.postValue(arrayHttpFailBean);
                    }
                });
    }

    /**
     * 提问中心
     */
    public void loadCenterList(MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> success,
                               MutableLiveData<ArrayHttpRequestFailCall> fail,
                               String type,
                               int pageNumber, int pageCount) {
        // The map is built but nothing is sent and neither holder is posted to.
        Map<String, String> map = new HashMap<>();
    }

    /**
     * 获取问题详情
     *
     * @param success    成功传入需要改变的MutableLiveData
     * @param questionId 问题id
     */
    public void getQuestionDetailQuestion(MutableLiveData<QuestionBean> success, String questionId) {
        // Only success is handled, so on failure the holder keeps its old value, and a null data
        // field is posted as null.
        HttpClient.create(QAApiService.class).getQuestionDetailQuestionBean(questionId)
                .enqueue(new HttpCallback<QuestionBean>() {
                    @Override
                    public void onSuccess(BaseBean<QuestionBean> bean, RCResponse resResult) {
                        success.postValue(bean.getData());
                    }
                });
    }


    /**
     * 获取问题详情回答
     *
     * @param success    成功传入需要改变的MutableLiveData
     * @param pageNumber 第几页
     * @param pageCount  每页多少条
     * @param sort       排序方式，为空时不传
     * @param questionId 问题id
     */
    public Call<BaseBean<List<AnswerBean>>> getQuestionDetailAnswer(MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> success,
                                                                    int pageNumber, int pageCount, String sort, String questionId) {
        Map<String, String> map = new HashMap<>();
        setPageNumberAndPageCount(map, pageNumber, pageCount);
        map.put("question_id", questionId);
        // TextUtils.isEmpty is true for null and for "", and either one leaves the sort key out of
        // the request.
        if (!TextUtils.isEmpty(sort)) {
            map.put("sort", sort);
        }
        Call<BaseBean<List<AnswerBean>>> listCall = HttpClient.create(QAApiService.class).getQuestionDetailAnswer(map);
        listCall.enqueue(new ArrayHttpRequestCallback<AnswerBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<AnswerBean> bean) {
                success.postValue(bean);
            }
        });
        // The enqueued call is returned so the caller can cancel it, for example when it changes
        // the sort and reloads.
        return listCall;
    }

    /**
     * 获取问题详情推荐产品
     *
     * @param success 成功传入需要改变的MutableLiveData
     * @param topicId 话题id
     */
    public void getQuestionDetailRecommendProduct(MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> success, String topicId) {
        Map<String, String> map = new HashMap<>();
        map.put("topic_id", topicId);
        // Always the first page of 8 products, and the callback below is given the same 1 and 8.
        setPageNumberAndPageCount(map, 1, 8);
        HttpClient.create(QAApiService.class).getQuestionDetailRecommendProduct(map)
                .enqueue(new ArrayHttpRequestCallback<ProductBean>(1, 8) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<ProductBean> arrayHttpRequestSuccessCall) {
                        // A null holder is skipped, so callers may pass null to fire the request
                        // without observing it.
                        RCOptional.ofNullable(success).ifPresent(data -> data.postValue(arrayHttpRequestSuccessCall));
                    }
                });
    }

    /**
     * 获取相关推荐
     */
    public void getRecommendFeed(MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> success,
                                 String feedId, int pageNumber, int pageCount, long deadline) {
        Map<String, String> map = new HashMap<>();
        map.put("content_id", feedId);
        // The long deadline goes as its decimal text, for example 1700 becomes "1700".
        map.put("deadline", String.valueOf(deadline));
        setPageNumberAndPageCount(map, pageNumber, pageCount);
        HttpClient.create(QAApiService.class).getQuestionRecommendMoment(map)
                .enqueue(new FeedArrayHttpCallback(pageNumber, pageCount) {
                    @Override
                    protected void onFeedSuccess(ArrayHttpRequestSuccessCall<FeedBean> arrayHttpRequestSuccessCall) {
                        RCOptional.ofNullable(success).ifPresent(data -> data.postValue(arrayHttpRequestSuccessCall));

                    }
                });
    }

    public void getQuestionListByTopic(MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> success,
                                       String topicId) {

        Map<String, String> params = new HashMap<>();
        // Uses the same endpoint as getQuestions, limited to the first 3 entries of type
        // "question" for one topic.
        setPageNumberAndPageCount(params, 1, 3);
        params.put("topic_id", topicId);
        params.put("type", "question");
        HttpClient.create(QAApiService.class).getQuestions(params)
                .enqueue(new ArrayHttpRequestCallback<QABean>(1, 3) {
                    @Override
                    protected void onArraySuccess(ArrayHttpRequestSuccessCall<QABean> arrayHttpRequestSuccessCall) {
                        RCOptional.ofNullable(success).ifPresent(data -> data.postValue(arrayHttpRequestSuccessCall));
                    }
                });


    }

    public void getAnswerDetail(MutableLiveData<AnswerDetailBean> answerDetail, String answerId) {
        // As with the question detail, only success is posted and failures leave the holder
        // unchanged.
        HttpClient.create(QAApiService.class).getAnswerDetail(answerId).enqueue(new HttpCallback<AnswerDetailBean>() {
            @Override
            public void onSuccess(BaseBean<AnswerDetailBean> bean, RCResponse resResult) {
                answerDetail.postValue(bean.getData());
            }
        });
    }

    public void getWriteDoctors(String typeId, MutableLiveData<ArrayHttpRequestSuccessCall<DoctorBean>> success
            , MutableLiveData<ArrayHttpRequestFailCall> fail
            , int pageNumber, int pageCount) {
        // Here paging goes as separate arguments rather than in a parameter map.
        HttpClient.create(QAApiService.class).getInviteDoctors(typeId, pageNumber, pageCount).enqueue(new ArrayHttpRequestCallback<DoctorBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<DoctorBean> json) {
                // Either holder may be null; a missing one just drops that outcome.
                if (success != null) {
                    success.postValue(json);
                }
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall arrayHttpFailBean) {
                super.onArrayFail(arrayHttpFailBean);

                if (fail != null) {
                    fail.postValue(arrayHttpFailBean);
                }
            }
        });
    }

    public void getInviteDoctor(String questionId, MutableLiveData<ArrayHttpRequestSuccessCall<QuestionInviteUserBean>> success
            , MutableLiveData<ArrayHttpRequestFailCall> fail) {
        // The request sends only the question id, while the callback is built with page 1 and size
        // 10 for wrapping the result.
        HttpClient.create(QAApiService.class).getUserInviteDoctors(questionId).enqueue(new ArrayHttpRequestCallback<QuestionInviteUserBean>(1, 10) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<QuestionInviteUserBean> json) {
                // Unlike getWriteDoctors, neither holder here is null-checked, so both must be
                // non-null.
                success.postValue(json);
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall arrayHttpFailBean) {
                super.onArrayFail(arrayHttpFailBean);
                fail.postValue(arrayHttpFailBean);
            }
        });
    }

    public void insertInvite(DoctorBean bean, String questionId) {
        // Only the doctor's user id goes with the question id, so bean must be non-null.
        HttpClient.create(QAApiService.class).insertInvite(questionId, bean.getUser_id()).enqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(BaseBean<String> bean, RCResponse resResult) {

            }
        });
    }
}
