/*
 * Binds each answer item to a row inflated from the quick-adapter layout; the row's
 * MyResponseAdapterView does all rendering and click handling, so this adapter only forwards the
 * item.
 */
package com.syvoza.ui.personal.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.ui.personal.ui.view.MyResponseAdapterView;
import com.syvoza.ui.questions_answer.AnswerBean;
import com.ym.base.adapter.RCBaseQuickAdapter;

public class MyResponseAdapter extends RCBaseQuickAdapter<AnswerBean, MyResponseAdapter.ViewHolder> {


    public MyResponseAdapter() {
        super(R.layout.re_app_response_quick_adapter);
    }


    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    @Override
    protected void convert(ViewHolder helper, AnswerBean item) {
        // The row layout must contain a MyResponseAdapterView under this id for binding to work.
        MyResponseAdapterView answerView = helper.getView(R.id.answer_iew);
        answerView.bindData(item);
    }

}
