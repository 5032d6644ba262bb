/*
 * Shows the signed-in user's own questions as a paged list built on BaseListFragment. The base
 * class asks for an adapter, a layout manager and two LiveData holders. Then it calls loadData per
 * page, and MyAskModelManger posts each result or error into those holders.
 */
package com.syvoza.ui.questions_answer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.ui.personal.ui.viewmodel.MyAskModelManger;
import com.syvoza.ui.questions_answer.adapter.QAAdapter;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseListFragment;

/**
 * 我的问答列表
 */
public class UserCenterQAFragment extends BaseListFragment<QABean> {
    @Override
    protected BaseQuickAdapter<QABean, ? extends BaseViewHolder> getAdapter() {
        return new QAAdapter();
    }

    /**
     * Results are not returned. The request writes into the success or fail LiveData that the base
     * class passed in.
     */
    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int page, int pageSize) {
        // page and pageSize are forwarded unchanged.
        MyAskModelManger
                .get()
                .getQuestionList(page, pageSize, success, fail);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> getSuccessCallback() {
        // ViewModelProviders.of(this) returns the same QAViewModel for this fragment on every
        // call, so the success and fail holders come from one instance.
        return ViewModelProviders.of(this).get(QAViewModel.class).getSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        return ViewModelProviders.of(this).get(QAViewModel.class).getFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected int getLoadMode() {
        return 2;
    }
}
