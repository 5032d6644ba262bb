/*
 * Binds ReleaseArticleActivity's ButterKnife-annotated fields by looking up each view by id in the
 * source view and casting it to the declared type. Three views also get debounced click listeners
 * that all forward to the activity's single onClick, which switches on the view id. unbind
 * reverses this: it nulls the fields and detaches the listeners, and may run only once per
 * binding.
 */
package com.syvoza.ui.home_dynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvoza.R;
import com.syvoza.ui.rich_editor.CommonRichEditor;
import com.ym.base.tools.ParentClickHorizontalScrollView;
import com.ym.base.widget.RCTitleView;

public class ReleaseArticleActivity_ViewBinding implements Unbinder {
  private ReleaseArticleActivity target;

  /**
   * Views holding click listeners are kept so unbind can detach them.
   */
  private View mCircleNameView;

  private View mRlTopicView;

  private View mInsertImageView;

  /**
   * Without an explicit source, views are looked up in the activity window's decor view.
   */
  public ReleaseArticleActivity_ViewBinding(ReleaseArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseArticleActivity_ViewBinding(final ReleaseArticleActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleV'", RCTitleView.class);
    target.mAddCoverContainer = Utils.findRequiredViewAsType(source, com.syvoza.R.id.add_cover_container, "field 'mAddCoverContainer'", MimeAddReleaseComponent.class);
    target.mInputTitleEt = Utils.findRequiredViewAsType(source, com.syvoza.R.id.et_input_title, "field 'mInputTitleEt'", EditText.class);
    target.mTitleLenTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_title_len_limit, "field 'mTitleLenTv'", TextView.class);
    target.mRichEditor = Utils.findRequiredViewAsType(source, com.syvoza.R.id.rich_text, "field 'mRichEditor'", CommonRichEditor.class);
    target.mCountTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_count, "field 'mCountTv'", TextView.class);
    target.mTopicTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_topic, "field 'mTopicTv'", TextView.class);
    target.hsv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.hsv, "field 'hsv'", ParentClickHorizontalScrollView.class);
    target.mSelectedTopicContainer = Utils.findRequiredViewAsType(source, com.syvoza.R.id.topic_container, "field 'mSelectedTopicContainer'", LinearLayout.class);
    // A single lookup serves both the field and the click listener; the description text names
    // both so a missing view produces a clear error.
    view = Utils.findRequiredView(source, com.syvoza.R.id.selected_circle_name, "field 'mTvCurrentCircleName' and method 'onClick'");
    target.mTvCurrentCircleName = Utils.castView(view, com.syvoza.R.id.selected_circle_name, "field 'mTvCurrentCircleName'", TextView.class);
    mCircleNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.syvoza.R.id.rl_topic, "field 'mRlTopic' and method 'onClick'");
    target.mRlTopic = Utils.castView(view, com.syvoza.R.id.rl_topic, "field 'mRlTopic'", RelativeLayout.class);
    mRlTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This view gets only a click listener and no field on the activity.
    view = Utils.findRequiredView(source, com.syvoza.R.id.iv_insert_image, "method 'onClick'");
    mInsertImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseArticleActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleV = null;
    target.mAddCoverContainer = null;
    target.mInputTitleEt = null;
    target.mTitleLenTv = null;
    target.mRichEditor = null;
    target.mCountTv = null;
    target.mTopicTv = null;
    target.hsv = null;
    target.mSelectedTopicContainer = null;
    target.mTvCurrentCircleName = null;
    target.mRlTopic = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a
    // callback into the activity.
    mCircleNameView.setOnClickListener(null);
    mCircleNameView = null;
    mRlTopicView.setOnClickListener(null);
    mRlTopicView = null;
    mInsertImageView.setOnClickListener(null);
    mInsertImageView = null;
  }
}
