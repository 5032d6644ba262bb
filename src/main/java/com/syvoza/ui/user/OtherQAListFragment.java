/*
 * Shows another user's answers as a vertical list with dividers. loadData fetches one page of
 * AnswerBean through OtherUserModelManager.getUserCenterAnswer. That page is posted to the
 * center-answer LiveData of an OtherUserViewModel scoped to this fragment, and
 * OtherCenterAnswerAdapter renders the rows.
 */
package com.syvoza.ui.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.syvoza.ui.user.adapter.OtherCenterAnswerAdapter;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.item_decoration.RCDividerItemDecoration;
import com.ym.base.widget.recycler_view.RCRecyclerView;

public class OtherQAListFragment extends BaseOtherCenterListFragment<AnswerBean> {

    private OtherCenterAnswerAdapter mAdapter = new OtherCenterAnswerAdapter();

    @Override
    protected void initView() {
        super.initView();
        // Attached after the base setup; the adapter shows this default view whenever the answer
        // list is empty.
        mAdapter.setEmptyView(EmptyView.createDef(getContext()));
    }

    @Override
    protected void initRecyclerView(RCRecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider margin comes from the dp_14 dimension resource.
        recyclerView.addItemDecoration(RCDividerItemDecoration.Factory.createHorizontalMargin(getContext(), R.dimen.dp_14));
    }

    @Override
    protected void loadData(MutableLiveData< ArrayHttpRequestSuccessCall< AnswerBean> > success, String userId, int currentPageNumber, int defaultPageSize) {
        // Page number and size pass through unchanged; the manager adds them as paging params next
        // to user_id.
        SingleInstanceProvider.get(OtherUserModelManager.class).getUserCenterAnswer(success, userId, currentPageNumber, defaultPageSize);
    }

    @Override
    protected BaseQuickAdapter<AnswerBean, ? extends BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    @Override
    protected MutableLiveData< ArrayHttpRequestSuccessCall< AnswerBean> > getSuccessMutableLiveData() {
        return ViewModelProviders.of(this).get(OtherUserViewModel.class).getCenterAnswer();
    }
}
