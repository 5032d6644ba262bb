/*
 * Fills each bound view field of LabelDetailActivity by looking up its id in a source view, and
 * clears them on unbind. With the one-argument constructor, the window's decor view is the source,
 * so the ids must be in the activity's layout.
 */
package com.syvoza.ui.label_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.component.AttentionView;
import com.ym.base.widget.recycler_view.RCRecyclerView;
import com.ym.base.widget.refresh.PullToRefreshCusView;

public class LabelDetailActivity_ViewBinding implements Unbinder {
  private LabelDetailActivity target;

  public LabelDetailActivity_ViewBinding(LabelDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabelDetailActivity_ViewBinding(LabelDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, so a layout change
    // that drops or retypes an id fails here.
    target.mPullToRefreshCusView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshCusView'", PullToRefreshCusView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvPostAmount = Utils.findRequiredViewAsType(source, R.id.tv_post_amount, "field 'mTvPostAmount'", TextView.class);
    target.mAcAttention = Utils.findRequiredViewAsType(source, R.id.av_attention, "field 'mAcAttention'", AttentionView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recycler_view, "field 'mRecyclerView'", RCRecyclerView.class);
    target.mTvJoinTopic = Utils.findRequiredViewAsType(source, R.id.tv_join_topic, "field 'mTvJoinTopic'", TextView.class);
    target.mHotState = Utils.findRequiredViewAsType(source, R.id.tv_hot_state, "field 'mHotState'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshCusView = null;
    target.mTvTopicName = null;
    target.mTvPostAmount = null;
    target.mAcAttention = null;
    target.mRecyclerView = null;
    target.mTvJoinTopic = null;
    target.mHotState = null;
  }
}
