/*
 * Binds one followed question per row: its title, its answer and view counts, and a follow control
 * bound to the item. A tap on the content area opens the question's detail page by content id.
 */
package com.syvoza.ui.personal;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.component.AttentionView;
import com.syvoza.ui.questions_answer.QAFocusItemBean;
import com.syvoza.ui.questions_answer.QuestionBean;
import com.ym.base.BaseControlCenter;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.route.RCRouter;

import java.util.Locale;

public class MyConcernQuestionAdapter extends RCBaseQuickAdapter<QAFocusItemBean, BaseViewHolder> {
    public MyConcernQuestionAdapter() {
        super(R.layout.v_concern_question_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, QAFocusItemBean item) {
        // The row expects a question with content; a null question or content fails here.
        QuestionBean questionBean = item.getQuestion();
        String contentId = questionBean.getContent_id();
        String title = questionBean.getContent().getQuestion_title();
        int answerCount = questionBean.getAnswer_count();
        int browseCount = questionBean.getBrowse_count();

        AttentionView attentionView = helper.getView(R.id.attention_view);
        attentionView.bindFocus(item);
        helper.<TextView>getView(R.id.tv_question_title).setText(title);
        // Counts use the device locale, so an answer count of 3 becomes "3篇内容".
        helper.<TextView>getView(R.id.tv_question_answer_num).setText(String.format(Locale.getDefault(), "%d篇内容", answerCount));
        helper.<TextView>getView(R.id.tv_question_browse_num).setText(String.format(Locale.getDefault(), "%d人已看", browseCount));
        // The content id is captured at bind time, so the click opens the question this row was
        // bound to.
        helper.getView(R.id.ll_content).setOnClickListener(v -> RCRouter.startQuestionDetail(BaseControlCenter.getContext(), contentId));
    }
}
