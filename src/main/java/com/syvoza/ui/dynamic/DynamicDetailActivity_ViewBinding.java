/*
 * Binds the views of a DynamicDetailActivity layout to the activity's fields, and later clears
 * them. The one-argument constructor searches under the window's decor view, and the two-argument
 * one searches under any given root. Each lookup goes through ButterKnife's Utils, which throws if
 * a required id is missing or, for typed lookups, if the view has another type. Construction
 * therefore fails at once instead of leaving the activity half bound. unbind nulls the same fields
 * and may run only once per binding.
 */
package com.syvoza.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.DetailProductInfoView;
import com.syvoza.widget.RCDetailBanner;
import com.syvoza.widget.TopicTagGroupViewMarked;
import com.syvoza.widget.comment.CommentView;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCCommonTimeView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCUserAvatarView;
import com.syvoza.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fields, and set to null by unbind to mark the binding as used.
     */
    private DynamicDetailActivity target;

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
        // With the decor view as root, ids are searched across the whole window, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
        this.target = target;

        // The quoted description appears only in the exception message when the lookup fails.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", RCLoadingImageView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", RCDetailBanner.class);
        target.productInfo = Utils.findRequiredViewAsType(source, com.syvoza.R.id.product_info, "field 'mProductInfo'", DetailProductInfoView.class);
        target.headerGroup = Utils.findRequiredViewAsType(source, com.syvoza.R.id.group_head, "field 'mHeaderGroup'", Group.class);
        // contentGroup, bottomGroupView, bottomCollectionView and bottomShareView are bound as
        // plain View, so no type check is made for them.
        target.contentGroup = Utils.findRequiredView(source, com.syvoza.R.id.dynamic_group, "field 'mContentGroupView'");
        target.bottomGroupView = Utils.findRequiredView(source, com.syvoza.R.id.ll_bottom, "field 'mBottomGroupView'");
        // This id and the recycler_view id are taken from the com.hyphenate.easeui R class; the
        // lookup only needs a view with that id value somewhere under source.
        target.mContentTv = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.tv_content, "field 'mContentTv'", TextView.class);
        target.moreIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header_more, "field 'mHeaderMore'", ImageView.class);
        target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", DetailCommentView.class);
        target.mHeaderIv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.iv_header_avatar, "field 'mHeaderIv'", RCUserAvatarView.class);
        target.mHeaderTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_header_name, "field 'mHeaderTv'", TextView.class);
        target.mHeaderTimeTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_header_time, "field 'mHeaderTimeTv'", RCCommonTimeView.class);
        target.mHeaderFlowStateTv = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_flow_state, "field 'mHeaderFlowStateTv'", TextView.class);
        target.mTopicsGroupView = Utils.findRequiredViewAsType(source, R.id.topics, "field 'mTopicsGroupView'", TopicTagGroupViewMarked.class);
        target.bottomStarCountView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_bottom_star, "field 'mBottomStarTv'", CommonCountTextView.class);
        target.bottomCommentCountView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.tv_bottom_comment, "field 'mBottomCommentTv'", CommonCountTextView.class);
        target.bottomCollectionView = Utils.findRequiredView(source, com.syvoza.R.id.tv_bottom_collection, "field 'mBottomCollectionV'");
        target.bottomShareView = Utils.findRequiredView(source, com.syvoza.R.id.tv_bottom_share, "field 'mBottomShareV'");
        target.recommendRv = Utils.findRequiredViewAsType(source, com.hyphenate.easeui.R.id.recycler_view, "field 'mRecommendRv'", RecyclerView.class);
        target.mBottomCommentView = Utils.findRequiredViewAsType(source, com.syvoza.R.id.cv_bottom_comment_view, "field 'mBottomCommentView'", CommentView.class);
    }

    @Override
    public void unbind() {
        DynamicDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        // Nulling each field drops the activity's references to its views; code that reads these
        // fields after unbind gets null. This list must match the constructor, because a field
        // bound there but left out here keeps its view.
        target.mLoading = null;
        target.mBanner = null;
        target.productInfo = null;
        target.headerGroup = null;
        target.contentGroup = null;
        target.bottomGroupView = null;
        target.mContentTv = null;
        target.moreIv = null;
        target.mComment = null;
        target.mHeaderIv = null;
        target.mHeaderTv = null;
        target.mHeaderTimeTv = null;
        target.mHeaderFlowStateTv = null;
        target.mTopicsGroupView = null;
        target.bottomStarCountView = null;
        target.bottomCommentCountView = null;
        target.bottomCollectionView = null;
        target.bottomShareView = null;
        target.recommendRv = null;
        target.mBottomCommentView = null;
    }
}
