/*
 * Looks up the views of DiaryDetailActivity's detail screen by id, stores them in the activity's
 * fields, and clears the same fields in unbind. They cover the author header, three before images,
 * loading and content group, the app bar, the bottom bar, the product views, a doctor card, the
 * diary list, comments, hospital hot products, recommendations and a bottom comment view. A
 * missing id or wrong view type throws during construction, so the layout and field types must
 * change together.
 */
package com.syvoza.ui.diary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.FlowLayout;
import com.syvoza.R;
import com.syvoza.component.RCPersonInfoContentView;
import com.syvoza.ui.diary.widget.DiaryProductTopView;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.DetailProductInfoView;
import com.syvoza.widget.DetailRecommendRecyclerView;
import com.syvoza.widget.DiariesGroupLinearLayout;
import com.syvoza.widget.ProductItemHeaderView;
import com.syvoza.widget.comment.CommentView;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCTitleView;

public class DiaryDetailActivity_ViewBinding implements Unbinder {
  private DiaryDetailActivity target;

  public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target, View source) {
    this.target = target;

    // Field and id names differ in places; the id on each line, not the field name, decides which
    // view is bound.
    target.mHeaderUserInfo = Utils.findRequiredViewAsType(source, R.id.user_header, "field 'mHeaderUserInfo'", RCPersonInfoContentView.class);
    target.ivBefore_1 = Utils.findRequiredViewAsType(source, R.id.iv_before_1, "field 'ivBefore_1'", ImageView.class);
    target.ivBefore_2 = Utils.findRequiredViewAsType(source, R.id.iv_before_2, "field 'ivBefore_2'", ImageView.class);
    target.ivBefore_3 = Utils.findRequiredViewAsType(source, R.id.iv_before_3, "field 'ivBefore_3'", ImageView.class);
    // mIvChatProduct is bound to the iv_before_all view, beside the three before images.
    target.mIvChatProduct = Utils.findRequiredViewAsType(source, R.id.iv_before_all, "field 'mIvChatProduct'", ImageView.class);
    target.mIvNegativeSort = Utils.findRequiredViewAsType(source, R.id.iv_negative_sort, "field 'mIvNegativeSort'", ImageView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", RCLoadingImageView.class);
    // A ConstraintLayout Group, which changes the visibility of all the views it references
    // together.
    target.mContentGroup = Utils.findRequiredViewAsType(source, R.id.g_content, "field 'mContentGroup'", Group.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mInputTextView = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mInputTextView'", TextView.class);
    // This id comes from another package's R class, not com.syvoza.R.
    target.mTitle = Utils.findRequiredViewAsType(source, com.lihang.R.id.title, "field 'mTitle'", RCTitleView.class);
    target.mBottomStarTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom_star, "field 'mBottomStarTv'", CommonCountTextView.class);
    target.mBottomCommentTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom_comment, "field 'mBottomCommentTv'", CommonCountTextView.class);
    // Star and comment counts use CommonCountTextView, while collection and chat are plain
    // TextViews.
    target.mBottomCollectionTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom_collection, "field 'mBottomCollectionTv'", TextView.class);
    target.mBottomChatTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom_chat, "field 'mBottomChatTv'", TextView.class);
    // product_scroll is the view that DiaryDetailProductBehavior looks up inside the AppBarLayout;
    // mTopProduct is a separate view.
    target.mScrollProduct = Utils.findRequiredViewAsType(source, R.id.product_scroll, "field 'mScrollProduct'", DetailProductInfoView.class);
    target.mTopProduct = Utils.findRequiredViewAsType(source, R.id.product_top, "field 'mTopProduct'", DiaryProductTopView.class);
    target.mDoctorAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_doctor_avatar, "field 'mDoctorAvatarIv'", ImageView.class);
    target.mDoctorNameTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mDoctorNameTv'", TextView.class);
    target.mDoctorInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_info, "field 'mDoctorInfoTv'", TextView.class);
    target.mDoctorWorkHospitalNameTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_work_area, "field 'mDoctorWorkHospitalNameTv'", TextView.class);
    // Bound with findRequiredView, so mDoctorChat is a plain View with no type check; mShowMore is
    // bound the same way.
    target.mDoctorChat = Utils.findRequiredView(source, R.id.tv_doctor_chat, "field 'mDoctorChat'");
    // A FlowLayout from the Material library's internal package.
    target.mGoodAtGroup = Utils.findRequiredViewAsType(source, R.id.cg_doctor_good_at, "field 'mGoodAtGroup'", FlowLayout.class);
    target.mGoodAtTv = Utils.findRequiredViewAsType(source, R.id.tv_doctor_good_at, "field 'mGoodAtTv'", TextView.class);
    // Declared as a plain ViewGroup, so any container type in the layout passes the check.
    target.mDiariesCardGroupView = Utils.findRequiredViewAsType(source, R.id.cl_diary_list, "field 'mDiariesCardGroupView'", ViewGroup.class);
    target.mGroupView = Utils.findRequiredViewAsType(source, R.id.ll_diaries, "field 'mGroupView'", DiariesGroupLinearLayout.class);
    target.mShowMore = Utils.findRequiredView(source, R.id.tv_show_more, "field 'mShowMore'");
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'mCommentView'", DetailCommentView.class);
    // The hot product list and its header are two separate views, bound by separate ids.
    target.mHospitalHotRv = Utils.findRequiredViewAsType(source, R.id.rv_hot_info_list, "field 'mHospitalHotRv'", RecyclerView.class);
    target.mHospitalHot = Utils.findRequiredViewAsType(source, R.id.product_hot_list_header, "field 'mHospitalHot'", ProductItemHeaderView.class);
    target.mRecommendDiaryRv = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'mRecommendDiaryRv'", DetailRecommendRecyclerView.class);
    target.mBottomCommentView = Utils.findRequiredViewAsType(source, R.id.cv_bottom_comment_view, "field 'mBottomCommentView'", CommentView.class);
  }

  @Override
  public void unbind() {
    DiaryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    // Clears the same fields the constructor sets, in the same order. A binding added there needs
    // a matching line here.
    target.mHeaderUserInfo = null;
    target.ivBefore_1 = null;
    target.ivBefore_2 = null;
    target.ivBefore_3 = null;
    target.mIvChatProduct = null;
    target.mIvNegativeSort = null;
    target.mLoading = null;
    target.mContentGroup = null;
    target.mAppBarLayout = null;
    target.mInputTextView = null;
    target.mTitle = null;
    target.mBottomStarTv = null;
    target.mBottomCommentTv = null;
    target.mBottomCollectionTv = null;
    target.mBottomChatTv = null;
    target.mScrollProduct = null;
    target.mTopProduct = null;
    target.mDoctorAvatarIv = null;
    target.mDoctorNameTv = null;
    target.mDoctorInfoTv = null;
    target.mDoctorWorkHospitalNameTv = null;
    target.mDoctorChat = null;
    target.mGoodAtGroup = null;
    target.mGoodAtTv = null;
    target.mDiariesCardGroupView = null;
    target.mGroupView = null;
    target.mShowMore = null;
    target.mCommentView = null;
    target.mHospitalHotRv = null;
    target.mHospitalHot = null;
    target.mRecommendDiaryRv = null;
    target.mBottomCommentView = null;
  }
}
