/*
 * Shows a paged list of order evaluations, filtered by whatever arguments the fragment receives.
 * initArgument copies each argument into params. loadData passes params with the page number and
 * size to the shared EvaluationModelManager. Results come back through LiveData held by
 * EvaluationViewModel.
 */
package com.syvoza.ui.evaluation;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.bean.OrderEvaluationBean;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.ui.BaseListFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EvaluationFragment extends BaseListFragment<OrderEvaluationBean> {
    private EvaluationAdapter mAdapter;
    private Map<String,Object> params = new HashMap<>();

    @Override
    protected void initArgument(Bundle argument) {
        super.initArgument(argument);
        Set<String> keys = argument.keySet();
        // Cleared first so that filters from earlier arguments do not remain in the request.
        params.clear();
        for (String key : keys) {
            // Values stay as Objects until the request is built, where String.valueOf turns an
            // Integer 5 into "5".
            params.put(key,argument.get(key));
        }
    }

    @Override
    protected BaseQuickAdapter<OrderEvaluationBean, ? extends BaseViewHolder> getAdapter() {
        // Created once, so the base class gets the same adapter on every call; true turns on the
        // no-more footer.
        if (mAdapter == null) {
            mAdapter = new EvaluationAdapter(true);
        }
        return mAdapter;
    }

    @Override
    protected void loadData(MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> success, MutableLiveData<ArrayHttpRequestFailCall> fail, int pageNumber, int pageCount) {
        // SingleInstanceProvider hands back one shared manager instead of building a new one for
        // each page load.
        SingleInstanceProvider.get(EvaluationModelManager.class).
                getEvaluation(success, fail,pageNumber, pageCount,params);
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestSuccessCall<OrderEvaluationBean>> getSuccessCallback() {
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, so the success and
        // fail getters return LiveData from the same instance on each call.
        EvaluationViewModel viewModel = ViewModelProviders.of(this).get(EvaluationViewModel.class);
        return viewModel.getEvaluationSuccess();
    }

    @Override
    protected MutableLiveData<ArrayHttpRequestFailCall> getFailCallback() {
        EvaluationViewModel viewModel = ViewModelProviders.of(this).get(EvaluationViewModel.class);
        return viewModel.getEvaluationFail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected int getLoadMode() {
        return LOAD_DATA_TYPE_IMMEDIATE;
    }
}
