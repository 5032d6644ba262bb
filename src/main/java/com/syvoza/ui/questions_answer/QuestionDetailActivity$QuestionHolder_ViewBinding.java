/*
 * Finds the question card's title, description, picture list and topic tag views inside a given
 * root view and stores them in the holder's fields. unbind sets those fields back to null, and it
 * can be called only once per binding.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.widget.TopicTagGroupView;

public class QuestionDetailActivity$QuestionHolder_ViewBinding implements Unbinder {
  private QuestionDetailActivity.QuestionHolder target;

  public QuestionDetailActivity$QuestionHolder_ViewBinding(QuestionDetailActivity.QuestionHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type. The
    // quoted field name appears in the error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_qa_title, "field 'mTitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, R.id.tv_qa_des, "field 'mDes'", TextView.class);
    target.mQuestionPicRv = Utils.findRequiredViewAsType(source, R.id.rv_question_pic, "field 'mQuestionPicRv'", RecyclerView.class);
    target.mTopicView = Utils.findRequiredViewAsType(source, R.id.tvc_topic, "field 'mTopicView'", TopicTagGroupView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity.QuestionHolder target = this.target;
    // The first unbind sets target to null, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDes = null;
    target.mQuestionPicRv = null;
    target.mTopicView = null;
  }
}
