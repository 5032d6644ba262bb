/*
 * Butter Knife binding for SearchRecordingFragment: the constructor looks up each view marked with
 * @BindView in the inflated view and assigns it to the fragment's field, and unbind clears those
 * fields again.
 */
package com.syvoza.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.widget.FlowLayoutTopicTagGroupView;
import com.syvoza.widget.RecordingItemView;
import com.ym.base.widget.RCLoadingImageView;
import com.syvoza.R;

public class SearchRecordingFragment_ViewBinding implements Unbinder {
  private SearchRecordingFragment target;

  public SearchRecordingFragment_ViewBinding(SearchRecordingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.mHot = Utils.findRequiredViewAsType(source, R.id.hot, "field 'mHot'", RecordingItemView.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.record, "field 'mRecord'", RecordingItemView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", RCLoadingImageView.class);
    target.mTopic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'mTopic'", FlowLayoutTopicTagGroupView.class);
    target.mHotProTitle = Utils.findRequiredViewAsType(source, R.id.mHotProTitle, "field 'mHotProTitle'", TextView.class);
    target.mRecylerHotPro = Utils.findRequiredViewAsType(source, R.id.mRecylerHotPro, "field 'mRecylerHotPro'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchRecordingFragment target = this.target;
    // A second unbind throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHot = null;
    target.mRecord = null;
    target.mLoading = null;
    target.mTopic = null;
    target.mHotProTitle = null;
    target.mRecylerHotPro = null;
  }
}
