/*
 * Paged list screen of the user's answers. The base list fragment asks for an adapter, a layout
 * manager and two LiveData channels, then calls loadData with a page number and page size.
 * loadData hands those to MyResponseModelManger, which posts each page or failure back into the
 * same LiveData that the base class observes.
 */
package com.syvoza.ui.personal.ui.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.ui.personal.ui.BaseViewModel.MyResponseViewModel;
import com.syvoza.ui.personal.ui.adapter.MyResponseAdapter;
import com.syvoza.ui.personal.ui.viewmodel.MyResponseModelManger;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.ui.BaseListFragment;

public class MyResponseFragment extends BaseListFragment<AnswerBean> {

    @Override
    protected BaseQuickAdapter<AnswerBean, ? extends BaseViewHolder> getAdapter() {
        return new MyResponseAdapter();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> getSuccessCallback() {
        // ViewModelProviders.of(this) returns one MyResponseViewModel per fragment scope, so the
        // success and fail channels come from the same instance.
        MyResponseViewModel responseViewModel = ViewModelProviders.of(this).get(MyResponseViewModel.class);
        return responseViewModel.getSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        MyResponseViewModel responseViewModel = ViewModelProviders.of(this).get(MyResponseViewModel.class);
        return responseViewModel.getFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageCount) {
        // Nothing is returned here; results arrive later through the success or fail LiveData.
        MyResponseModelManger.get().getAnswerList(pageNumber, pageCount, success, fail);
    }

    @Override
    protected int getLoadMode() {
        return 2;
    }

}
