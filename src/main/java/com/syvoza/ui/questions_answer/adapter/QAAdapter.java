/*
 * Adapter for the user's question-and-answer list. Each row hands its QABean to a QAItemView in
 * the row layout, which does all of the drawing.
 */
package com.syvoza.ui.questions_answer.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.ui.questions_answer.QABean;
import com.syvoza.ui.questions_answer.QAItemView;
import com.ym.base.adapter.RCBaseQuickAdapter;

/**
 * 我的问答列表
 */
public class QAAdapter extends RCBaseQuickAdapter<QABean, QAAdapter.ViewHolder> {
    public QAAdapter() {
        super(R.layout.rc_app_adapter_question_answer_item);
    }

    @Override
    protected void convert(ViewHolder helper, QABean item) {
        // The row layout must hold a QAItemView with this id, or the cast fails.
        QAItemView view = helper.getView(R.id.answer);
        view.bindData(item);
    }

    public class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
