/*
 * Binds a list of VideoBean items into rows with a cover image, then either a product panel or the
 * uploader's avatar, name, text and follow label, followed by topic tags and a bottom bar with
 * star, comment, collection and share controls. Rows are recycled, so convert resets the
 * visibility of every optional section on each bind. Each ViewHolder keeps the bean it last
 * showed, and its handlers either change state through the shared CommonModelManager or pass the
 * tap to the host's Callback. Avatar and follow taps go through the adapter's child-click
 * listener, which first requires a logged-in user.
 */
package com.syvoza.ui.videos;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.bean.video.VideoRelationBean;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.DetailProductInfoView;
import com.syvoza.widget.TopicTagGroupView;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCUserAvatarView;

public class BaseVideoListAdapter extends BaseQuickAdapter<VideoBean, BaseVideoListAdapter.ViewHolder> {


  /**
   * Null until setCallback is called; the holder's comment, input and share handlers then do
   * nothing.
   */
  private Callback mCallback;
  protected Context context;
  private Point mScreenPoint = new Point();


  public BaseVideoListAdapter(Context context) {
    super(R.layout.rc_app_home_video_item);
    this.context = context;

    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    mScreenPoint.x = displayMetrics.widthPixels;
    mScreenPoint.y = displayMetrics.heightPixels;

    // Receives clicks on the ids the ViewHolder registers with addOnClickListener, resolved to the
    // row's current item by adapter position.
    setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        VideoBean item = getItem(position);
        if (item == null) {
          return;
        }
        // Both actions need a signed-in user; checkLogin opens the login screen and the click is
        // dropped.
        if (!checkLogin()) {
          return;
        }
        if (view.getId() == R.id.iv_user_icon) {
          RCRouter.startOtherCenter(mContext, item.getRelation().getUser().getUser_id());
        }
        if (view.getId() == R.id.tv_user_focus) {
          RCOtherUserInfo user = item.getRelation().getUser();
          // The label is redrawn from the user's state only when the focus change reports success,
          // so a failed request leaves the old label.
          if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeFocus(user, false))) {
            setFocusContent((TextView) view, user.obtainFocusState());
          }
        }
      }
    });


  }

  @Override
  protected void convert(ViewHolder holder, VideoBean bean) {
    initThumb(holder, bean);
    VideoRelationBean relation = bean.getRelation();
    if (relation != null && relation.getProduct() != null) {
      DetailProductInfoView productInfoView = holder.getView(R.id.product);
      productInfoView.setVisibility(View.VISIBLE);
      holder.getView(R.id.group_user).setVisibility(View.GONE);
      productInfoView.setUpProduct(relation.getProduct());
    } else {
      if (relation != null) {
        initUser(holder, bean);
      } else {
        holder.getView(R.id.group_user).setVisibility(View.GONE);
      }
      holder.getView(R.id.product).setVisibility(View.GONE);
    }
    TopicTagGroupView topicTagGroup = holder.getView(R.id.tag_group);
    if (relation == null) {
      topicTagGroup.setVisibility(View.GONE);
      holder.mBottomViewGroup.setVisibility(View.GONE);
      return;
    }
    topicTagGroup.setVisibility(View.VISIBLE);
    holder.mBottomViewGroup.setVisibility(View.VISIBLE);
    topicTagGroup.setNewData(relation.getTopic());
    initCount(holder, bean);
  }

  private void initThumb(ViewHolder holder, VideoBean bean) {
    // Stored so the holder's bottom-bar handlers, which are wired once in its constructor, act on
    // the video currently shown.
    holder.item = bean;
    String cover_url = bean.getCover_url();
    RCImageLoader.loadNormal(holder.mThumb, cover_url);
  }

  private void initUser(ViewHolder holder, VideoBean bean) {
    // Shown first because a recycled row may have hidden it for an earlier item; hidden again
    // below when the relation carries no user.
    holder.getView(R.id.group_user).setVisibility(View.VISIBLE);
    RCOtherUserInfo user = bean.getRelation().getUser();
    if (user == null) {
      holder.getView(R.id.group_user).setVisibility(View.GONE);
      return;
    }
    RCUserAvatarView userIcon = holder.getView(R.id.iv_user_icon);
    userIcon.bind(user);
    holder.setText(R.id.tv_user_name, user.getUser_name());
    holder.setText(R.id.tv_content, bean.getRelation().getContent());
    TextView tvFocus = holder.getView(R.id.tv_user_focus);
    setFocusContent(tvFocus, user.obtainFocusState());
  }


  private void setFocusContent(TextView textView, boolean focusState) {
    // The selected state mirrors the focus state so the view can style itself, and the text picks
    // one of two fixed labels.
    textView.setText(focusState ? "已关注" : "关注");
    textView.setSelected(focusState);
  }

  private void initCount(ViewHolder holder, VideoBean videoBean) {
    CommonCountTextView starCount = holder.mBottomViewGroup.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR);
    starCount.setSelected(videoBean.getRelation().obtainStarState());
    starCount.setCount(videoBean.getRelation().obtainStarCount());
    CommonCountTextView commentCount = holder.mBottomViewGroup.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT);
    commentCount.setCount(videoBean.getRelation().getComment_count());
    // Collection shows as selected only when is_collect equals 1; any other value leaves it
    // unselected.
    holder.mBottomViewGroup.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION).setSelected(videoBean.getRelation().getIs_collect() == 1);
  }

  private boolean checkLogin() {
    boolean loginEd = RCUserClient.isLogin();
    if (!loginEd) {
      RCRouter.startSelectLoginActivity(mContext);
    }
    return loginEd;
  }


  /**
   * Built once per row view and reused; the listeners set in the constructor read item, so they
   * act on whatever convert bound last.
   */
  public class ViewHolder extends BaseViewHolder {
    @BindView(R.id.root)
    ViewGroup mRootView;
    @BindView(R.id.iv_thumb)
    ImageView mThumb;

    private DetailBottomFunctionGroup mBottomViewGroup;

    private VideoBean item;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      addOnClickListener(R.id.iv_user_icon);
      addOnClickListener(R.id.tv_user_focus);
      // The bottom bar is fetched by id rather than bound with an annotation, so the ViewBinding
      // class neither assigns nor clears it.
      mBottomViewGroup = getView(R.id.bottom_function);
      mBottomViewGroup.getInputView().setOnClickListener(v -> onInputClick());
      mBottomViewGroup.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR).setOnClickListener(v -> onStarClick((TextView) v));
      mBottomViewGroup.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT).setOnClickListener(v -> onCommentClick());
      mBottomViewGroup.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION).setOnClickListener(v -> onCollectionClick((TextView) v));
      mBottomViewGroup.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_SHARE).setOnClickListener(v -> onShareClick((TextView) v));
    }

    private void onCommentClick() {
      if (mCallback != null) {
        mCallback.onCountClick(item);
      }
    }

    private void onInputClick() {
      if (mCallback != null) {
        mCallback.onInputClick(item);
      }

    }

    private void onStarClick(TextView starView) {
      // The view is updated only when the change reports success; state and count are then read
      // back from the relation.
      if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeStarState(item.getRelation(), false))) {
        starView.setSelected(item.getRelation().obtainStarState());
        mBottomViewGroup.setCount(starView, item.getRelation().obtainStarCount());
      }
    }

    private void onCollectionClick(TextView v) {
      if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeCollection(item.getRelation(), false))) {
        v.setSelected(item.getRelation().obtainCollectionState());
      }

    }

    private void onShareClick(TextView v) {
      if (mCallback != null) {
        mCallback.onShareClick(item);
      }

    }
  }

  /**
   * Implemented by the host; each method receives the bean of the row that was tapped.
   */
  public interface Callback {
    void onCountClick(VideoBean videoBean);

    void onInputClick(VideoBean videoBean);

    void onShareClick(VideoBean videoBean);
  }

  /**
   * May be replaced at any time, since handlers read the field at click time; null silences
   * comment, input and share taps.
   */
  public void setCallback(Callback callback) {
    this.mCallback = callback;
  }
}
