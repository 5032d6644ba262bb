/*
 * Holds two LiveData channels in a ViewModel, one for a successful AnswerBean list result and one
 * for a failure. The getters return the same instances each time, so whatever posts a result and
 * whatever observes it share one object per channel.
 */
package com.syvoza.ui.personal.ui.BaseViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;

public class MyResponseViewModel extends ViewModel {
    private MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> success = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> fail = new MutableLiveData<>();

    public MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> getSuccess() {
        return success;
    }

    public MutableLiveData<ArrayHttpRequestFailCall> getFail() {
        return fail;
    }
}
