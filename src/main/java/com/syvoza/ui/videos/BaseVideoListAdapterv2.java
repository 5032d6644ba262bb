/*
 * Binds VideoBean items into video cards: cover image, uploader avatar, name and follow button,
 * star and comment counts, posting time, up to three topic tags, and expandable description text
 * in a scroll view whose height follows the expand state. Click listeners are set on every bind as
 * lambdas that capture the current bean, so a recycled row acts on the video it shows. State
 * changes go through the shared CommonModelManager; comment, input and share taps go to the host's
 * Callback. The ViewHolder offers progress, play and pause display methods, and the listener from
 * onSeekCallback is attached to the seek bar on each bind.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.TopicBean;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.bean.video.VideoRelationBean;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.widget.FlowLayoutTopicTagGroupView;
import com.syvoza.widget.FollowButton;
import com.syvoza.widget.VideoItemZoomScrollView;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.DeviceUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BaseVideoListAdapterv2 extends BaseQuickAdapter<VideoBean, BaseVideoListAdapterv2.ViewHolder> {


  /**
   * Null until setCallback; comment, input and share taps are then ignored.
   */
  private Callback mCallback;
  /**
   * Read at bind time, so rows bound before onSeekCallback is called keep the earlier listener
   * until rebound.
   */
  private SeekBar.OnSeekBarChangeListener mSeekCallback;
  protected Context context;
  private Point mScreenPoint = new Point();
  /**
   * Overwritten by every convert, so it holds the most recently bound row, which need not be the
   * row the user is looking at.
   */
  private ViewHolder mViewHolder;


  public BaseVideoListAdapterv2(Context context) {
    super(R.layout.rc_app_home_video_itemv2);
    this.context = context;

    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    mScreenPoint.x = displayMetrics.widthPixels;
    mScreenPoint.y = displayMetrics.heightPixels;
  }

  @Override
  protected void convert(ViewHolder holder, VideoBean bean) {
    this.mViewHolder = holder;
    ExpandableTextView tvContent = holder.getView(R.id.tv_content);
    initThumb(holder, bean);
    initUser(holder, bean, tvContent);
    initPlayer(holder, bean);
  }

  private void initPlayer(ViewHolder holder, VideoBean bean) {
    SeekBar seekBar = holder.getView(R.id.seek_bar);
    // The same listener object is shared by every row's seek bar.
    seekBar.setOnSeekBarChangeListener(mSeekCallback);
  }

  /**
   * Replaces the listener used for later binds; it does not touch seek bars already bound.
   */
  public void onSeekCallback(SeekBar.OnSeekBarChangeListener callback) {
    this.mSeekCallback = callback;
  }

  private void initThumb(ViewHolder holder, VideoBean bean) {
    // Kept on the holder; the click lambdas in initUser capture the bean directly instead.
    holder.item = bean;
    String cover_url = bean.getCover_url();
    RCImageLoader.loadNormal(holder.mThumb, cover_url);
  }

  /**
   * When relation is null, the user group is hidden and the row's other views and listeners are
   * cleared; only share stays, for this video.
   */
  private void initUser(ViewHolder holder, VideoBean bean, ExpandableTextView tvContent) {
    holder.getView(R.id.group_user).setVisibility(View.VISIBLE);

    VideoRelationBean relation = bean.getRelation();
    if (relation != null) {
      // The star count view is looked up twice, once as a plain View for the selected state and
      // once as a CommonCountTextView for the number.
      View starView = holder.itemView.findViewById(R.id.tv_star_count);
      starView.setSelected(bean.getRelation().obtainStarState());
      CommonCountTextView starCountView = holder.itemView.findViewById(R.id.tv_star_count);
      starCountView.setCount(relation.getStar_count());
      CommonCountTextView commentCountView = holder.itemView.findViewById(R.id.tv_comment);
      commentCountView.setCount(relation.getComment_count());
      // Prefixes the formatted creation time with a middle dot and a space.
      holder.setText(R.id.tv_video_time, String.format(Locale.getDefault(), "· %s", SimpleDateFormatUtil.getVideoTimeStamp(relation.getCreated_at())));

      // show at most three topic tags
      List<TopicBean> list = relation.getTopic();
      if (list != null && list.size() > 0) {
        if (list.size() > 3) {
          // subList returns a view of the first three entries of the relation's list rather than a
          // copy.
          List<TopicBean> sub = list.subList(0, 3);
          FlowLayoutTopicTagGroupView topicTagGroup = holder.itemView.findViewById(R.id.tag_group);
          topicTagGroup.setNewData(sub);
        } else {
          FlowLayoutTopicTagGroupView topicTagGroup = holder.itemView.findViewById(R.id.tag_group);
          topicTagGroup.setNewData(list);
        }
      } else {
        FlowLayoutTopicTagGroupView topicTagGroup = holder.itemView.findViewById(R.id.tag_group);
        // An empty list clears tags left from a previously bound video.
        topicTagGroup.setNewData(new ArrayList<>());
      }

      RCOtherUserInfo user = relation.getUser();
      if (user == null) {
        holder.getView(R.id.group_user).setVisibility(View.GONE);
      } else {
        holder.getView(R.id.group_user).setVisibility(View.VISIBLE);
        RCUserAvatarView userIcon = holder.getView(R.id.iv_user_icon);
        userIcon.bind(user);
        holder.setText(R.id.tv_name, "@".concat(user.getUser_name()));
        // The follow button shows only while the user is not yet followed.
        holder.setVisible(R.id.btn_follow, !user.obtainFocusState());

        // Avatar and name both open the same user's page.
        holder.itemView.findViewById(R.id.iv_user_icon).setOnClickListener(v -> {
          RCRouter.startOtherCenter(mContext, user.getUser_id());
        });
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setOnClickListener(v -> {
          RCRouter.startOtherCenter(mContext, user.getUser_id());
        });
      }

      // followButton.start runs only when the focus change reports success.
      holder.itemView.findViewById(R.id.btn_follow).setOnClickListener(v -> {
        if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeFocus(user, false))) {
          FollowButton followButton = (FollowButton) v;
          followButton.start();
        }

      });
      holder.itemView.findViewById(R.id.tv_star_count).setOnClickListener((v) -> {
        onStarClick((TextView) v, bean);
      });
      holder.itemView.findViewById(R.id.tv_comment).setOnClickListener((v) -> {
        onCommentClick(bean);
      });
      holder.itemView.findViewById(R.id.tv_share).setOnClickListener((v) -> onShareClick((TextView) v, bean));
      holder.itemView.findViewById(R.id.tv_input).setOnClickListener((v) -> onInputClick(bean));

      VideoItemZoomScrollView scrollView = holder.getView(R.id.tv_content_scroll);
      scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
          View contentView = v.getChildAt(0);
          int contentHeight = contentView.getMeasuredHeight();
          int height = v.getMeasuredHeight();
        }
      });
      // This one LayoutParams object is captured by the expand and shrink listeners below, which
      // change its height and reapply it.
      ViewGroup.LayoutParams params = scrollView.getLayoutParams();
      String content = relation.getContent() == null ? "" : relation.getContent();
      // A null content becomes empty text so the view is always reset.
      tvContent.setText(content + "");
      // In expand state 1 the text is passed to updateForRecyclerView with the view's current
      // width, so a reused view redoes its layout for the new content.
      if (tvContent.getExpandState() == 1) {
        tvContent.updateForRecyclerView(tvContent.getText(), tvContent.getWidth(), 0);
      }

      // collapsed content occupies a single line
      if (tvContent.getExpandState() == 0 && tvContent.getHeight() > tvContent.getLineHeight()) {
        // getHeight and getLineHeight reflect the last layout, so on a fresh view whose height is
        // still 0 this step does nothing.
        params.height = tvContent.getLineHeight();
        scrollView.setLayoutParams(params);
      }
      tvContent.setExpandListener(new ExpandableTextView.OnExpandListener() {
        @Override
        public void onExpand(ExpandableTextView view) {
          // The line count and height are known only after layout, so the size is set in the next
          // pre-draw pass; the listener removes itself first so it runs once per expand.
          view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
              view.getViewTreeObserver().removeOnPreDrawListener(this);
              // long content is capped at a quarter of the screen height
              if (view.getLineCount() >= 12) {
                // For example, a window 2400 px tall gives a 600 px scroll area, and the text
                // scrolls inside it.
                params.height = DeviceUtil.getWindowRealHeight(context) / 4;
                scrollView.setLayoutParams(params);
              } else {
                // Shorter text gets exactly its own height.
                params.height = view.getHeight();
                scrollView.setLayoutParams(params);
              }
              return true;
            }
          });
        }

        @Override
        public void onShrink(ExpandableTextView view) {
          // Shrinking returns to a single line height.
          params.height = view.getLineHeight();
          scrollView.setLayoutParams(params);
        }
      });

    } else {
      holder.getView(R.id.group_user).setVisibility(View.GONE);
      holder.itemView.findViewById(R.id.tv_star_count).setSelected(false);
      ((CommonCountTextView) holder.itemView.findViewById(R.id.tv_star_count)).setCount(0);
      ((CommonCountTextView) holder.itemView.findViewById(R.id.tv_comment)).setCount(0);
      holder.setText(R.id.tv_video_time, "");
      FlowLayoutTopicTagGroupView topicTagGroup = holder.itemView.findViewById(R.id.tag_group);
      topicTagGroup.setNewData(new ArrayList<>());
      tvContent.setText("");
      holder.itemView.findViewById(R.id.iv_user_icon).setOnClickListener(null);
      holder.itemView.findViewById(R.id.tv_name).setOnClickListener(null);
      holder.itemView.findViewById(R.id.btn_follow).setOnClickListener(null);
      holder.itemView.findViewById(R.id.tv_star_count).setOnClickListener(null);
      holder.itemView.findViewById(R.id.tv_comment).setOnClickListener(null);
      // Share is the one control left active, and like the other branch it captures this bean.
      holder.itemView.findViewById(R.id.tv_share).setOnClickListener((v) -> onShareClick((TextView) v, bean));
      holder.itemView.findViewById(R.id.tv_input).setOnClickListener(null);
    }
  }

  private void onInputClick(VideoBean bean) {
    if (mCallback != null) {
      mCallback.onInputClick(bean);
    }
  }

  private void onCommentClick(VideoBean bean) {
    if (mCallback != null) {
      // Comment taps are reported through onCountClick.
      mCallback.onCountClick(bean);
    }
  }

  private void onStarClick(TextView starView, VideoBean bean) {
    // On success the displayed count is the relation's star_count plus one when now starred: with
    // star_count 10, starring shows 11 and unstarring shows 10.
    if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeStarState(bean.getRelation(), false))) {
      starView.setSelected(bean.getRelation().obtainStarState());
      int starCount = bean.getRelation().getStar_count();
      if (starView.isSelected()) {
        starCount = starCount + 1;
      }
      CommonCountTextView commonCountTextView = (CommonCountTextView) starView;
      commonCountTextView.setCount(starCount);
    }
  }

  private void onCollectionClick(TextView v, VideoBean bean) {
    if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeCollection(bean.getRelation(), false))) {
      v.setSelected(bean.getRelation().obtainCollectionState());
      int starCount = bean.getRelation().getStar_count();
      if (v.isSelected()) {
        starCount = starCount + 1;
      }
      CommonCountTextView commonCountTextView = (CommonCountTextView) v;
      commonCountTextView.setCount(starCount);
    }

  }


  /**
   * The tapped view is not used; only the bean reaches the callback.
   */
  private void onShareClick(TextView v, VideoBean bean) {
    if (mCallback != null) {
      mCallback.onShareClick(bean);
    }

  }


  /**
   * Holds the bound views plus the last bean given to it; its progress, play and pause methods
   * only change views and are not called within this adapter.
   */
  public class ViewHolder extends BaseViewHolder {
    @BindView(R.id.root)
    ViewGroup mRootView;
    @BindView(R.id.iv_thumb)
    ImageView mThumb;
    @BindView(R.id.seek_bar)
    ProgressBar seekBar;

    @BindView(R.id.tv_time_progress)
    TextView tvTimeProgress;

    @BindView(R.id.group_play)
    Group mPlayGroup;
    @BindView(R.id.group_pause)
    Group mStopGroup;

    private VideoBean item;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      addOnClickListener(R.id.iv_user_icon);
      addOnClickListener(R.id.tv_user_focus);
    }

    void setCurrentProgress(int progress, int duration) {
      // Progress becomes an integer percentage of duration: 30 of 120 gives 3000 / 120 = 25;
      // progress 0 gives 0 without dividing.
      int progressInt = progress == 0 ? 0 : progress * 100 / duration;
      seekBar.setProgress(progressInt);
      // The label shows both values formatted by SimpleDateFormatUtil.parse, separated by a slash.
      tvTimeProgress.setText(String.format(Locale.getDefault(), "%s/%s", SimpleDateFormatUtil.parse(progress),
          SimpleDateFormatUtil.parse(duration)));

    }

    /**
     * play and pause are exact opposites: each shows one group and hides the other.
     */
    public void play() {
      mPlayGroup.setVisibility(View.VISIBLE);
      mStopGroup.setVisibility(View.GONE);
    }

    public void pause() {
      mPlayGroup.setVisibility(View.GONE);
      mStopGroup.setVisibility(View.VISIBLE);
    }
  }

  /**
   * onCountClick is the method fired by comment taps.
   */
  public interface Callback {
    void onCountClick(VideoBean videoBean);

    void onInputClick(VideoBean videoBean);

    void onShareClick(VideoBean videoBean);
  }

  /**
   * Handlers read the field when tapped, so a new callback applies to rows already bound.
   */
  public void setCallback(Callback callback) {
    this.mCallback = callback;
  }
}
