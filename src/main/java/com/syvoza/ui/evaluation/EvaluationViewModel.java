/*
 * Holds the success and failure LiveData for the evaluation list. Each getter creates its LiveData
 * on the first call and then returns that same instance, so the fragment's repeated lookups and
 * the manager's posts all go to one object.
 */
package com.syvoza.ui.evaluation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.bean.OrderEvaluationBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

public class EvaluationViewModel extends ViewModel {
    private MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> evaluationSuccess;
    private MutableLiveData<ArrayHttpRequestFailCall> evaluationFail;

    public MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> getEvaluationSuccess() {
        if (evaluationSuccess == null) {
            evaluationSuccess = new MutableLiveData<>();
        }
        return evaluationSuccess;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getEvaluationFail() {
        if (evaluationFail == null) {
            evaluationFail = new MutableLiveData<>();
        }
        return evaluationFail;
    }

}
