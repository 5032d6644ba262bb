/*
 * Links the question detail activity's annotated fields to views by id. The one-argument
 * constructor searches the window's decor view; the two-argument one searches any root it is
 * given. Each field is looked up once, and construction fails if an id is absent or a view has the
 * wrong type. unbind sets every bound field and the stored target to null, so it works once per
 * binding.
 */
package com.syvoza.ui.questions_answer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.widget.ProductItemHeaderView;
import com.ym.base.widget.RCTitleView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    // Searching the decor view reaches every view in the activity window, so the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
    this.target = target;

    target.mAnswerContainerView = Utils.findRequiredViewAsType(source, R.id.ll_qa_answer, "field 'mAnswerContainerView'", ViewGroup.class);
    target.mContentContainerView = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainerView'", ViewGroup.class);
    // The title and app bar ids come from other modules' R classes, so the layout must use those
    // exact ids.
    target.mTitle = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitle'", RCTitleView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.yanzhenjie.album.R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHeaderScrollTv = Utils.findRequiredViewAsType(source, R.id.tv_scroll_title, "field 'mHeaderScrollTv'", TextView.class);
    target.mLoadingIv = Utils.findRequiredViewAsType(source, R.id.ic_loading, "field 'mLoadingIv'", ImageView.class);
    // mRootView is declared as a plain View, so this lookup checks only that the id exists and
    // does no type cast.
    target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mFuncion = Utils.findRequiredViewAsType(source, R.id.function, "field 'mFuncion'", QADetailFunctionView.class);
    target.mQuestionGroupView = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'mQuestionGroupView'", ViewGroup.class);
    target.mAnswerMoreTv = Utils.findRequiredViewAsType(source, R.id.tv_answer_more, "field 'mAnswerMoreTv'", TextView.class);
    target.mAnswerNew = Utils.findRequiredViewAsType(source, R.id.tv_qa_answer_new, "field 'mAnswerNew'", TextView.class);
    target.mAnswerHot = Utils.findRequiredViewAsType(source, R.id.tv_qa_answer_hot, "field 'mAnswerHot'", TextView.class);
    target.mAnswerCountTv = Utils.findRequiredViewAsType(source, R.id.tv_qa_answer_count, "field 'mAnswerCountTv'", TextView.class);
    target.mProductHv = Utils.findRequiredViewAsType(source, R.id.product, "field 'mProductHv'", ProductItemHeaderView.class);
    target.mHotQuestionHv = Utils.findRequiredViewAsType(source, R.id.hot_question, "field 'mHotQuestionHv'", ProductItemHeaderView.class);
    target.mRecommendProductContainer = Utils.findRequiredViewAsType(source, R.id.ll_hot_product_container, "field 'mRecommendProductContainer'", ViewGroup.class);
    target.mRecommendProductRv = Utils.findRequiredViewAsType(source, R.id.rv_hot_product, "field 'mRecommendProductRv'", RecyclerView.class);
    target.mRecommendFeedRv = Utils.findRequiredViewAsType(source, R.id.rv_recommend_feed, "field 'mRecommendFeedRv'", RecyclerView.class);
    target.mHotContainerView = Utils.findRequiredViewAsType(source, R.id.ll_hot_question, "field 'mHotContainerView'", ViewGroup.class);
    target.mHotQuestionRv = Utils.findRequiredViewAsType(source, R.id.rv_hot_question, "field 'mHotQuestionRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // After the first unbind the target is null, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be collected even if this binding object is kept.
    target.mAnswerContainerView = null;
    target.mContentContainerView = null;
    target.mTitle = null;
    target.mAppBarLayout = null;
    target.mHeaderScrollTv = null;
    target.mLoadingIv = null;
    target.mRootView = null;
    target.mFuncion = null;
    target.mQuestionGroupView = null;
    target.mAnswerMoreTv = null;
    target.mAnswerNew = null;
    target.mAnswerHot = null;
    target.mAnswerCountTv = null;
    target.mProductHv = null;
    target.mHotQuestionHv = null;
    target.mRecommendProductContainer = null;
    target.mRecommendProductRv = null;
    target.mRecommendFeedRv = null;
    target.mHotContainerView = null;
    target.mHotQuestionRv = null;
  }
}
