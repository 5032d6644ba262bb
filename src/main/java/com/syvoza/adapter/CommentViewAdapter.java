/*
 * Renders comments in one of two layouts, chosen by isChangeLayout. The default layout shows the
 * first star and time views, a reply preview block and a comment icon. The changed layout shows a
 * second block with its own star and time views and an inline reply button, and hides the comment
 * icon. Child views registered in ViewHolder send their clicks to the single listener set in the
 * constructor, which dispatches on view id. Items flagged local ignore child clicks and get no
 * reply-button listener.
 */
package com.syvoza.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.CommentContentBean;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.widget.comment.CommentReplyActivity;
import com.syvoza.widget.comment.CommentReplyTextView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCCommonTimeView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.Locale;

public class CommentViewAdapter extends RCBaseQuickAdapter<CommentBean, CommentViewAdapter.ViewHolder> {

    private OnCommentCallback mCommentCallback;
    private boolean isChangeLayout = false;


    public CommentViewAdapter(OnCommentCallback callback) {
        super(R.layout.rc_app_adapter_comment_item);
        this.mCommentCallback = callback;
        setOnItemChildClickListener((adapter, view, position) -> {
            CommentBean item = getItem(position);
            // Local comments take no action from any registered child view.
            if (item == null || item.isLocal()) {
                return;
            }

            if (view.getId() == R.id.iv_comment) {
                onCommentClick(item);
            } else if (view.getId() == R.id.tv_start || view.getId() == R.id.tv_start2) {
                if (RCUserClient.isLogin()) {
                    // The clicked counter redraws from the item only when changeStarState reports
                    // success. Logged-out users are sent to login instead.
                    if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeStarState(item, false))) {
                        // The cast holds for both ids because convert reads tv_start and tv_start2
                        // as CommonCountTextView.
                        CommonCountTextView countTextView = (CommonCountTextView) view;
                        countTextView.setCount(item.obtainStarCount());
                        countTextView.setSelected(item.obtainStarState());
                    }
                } else {
                    RCRouter.startSelectLoginActivity(mContext);
                }
            } else if (view.getId() == R.id.tv_reply_count) {
                CommentReplyActivity.route(mContext, item);
            } else if (view.getId() == R.id.mImgIcon) {
                // Navigation is skipped when the user or its id is null.
                RCOptional.ofNullable(item.getUser()).map(RCOtherUserInfo::getUser_id).ifPresent(it -> RCRouter.startOtherCenter(mContext, it));
            }
        });
    }

    @Override
    public void convert(ViewHolder helper, CommentBean item) {
        RCOtherUserInfo user = item.getUser();
        ConstraintLayout mConsComSec = helper.getView(R.id.mConsComSec);
        CommonCountTextView mTvStart2 = helper.getView(R.id.tv_start2);
        RCCommonTimeView mTvTime2 = helper.getView(R.id.tv_time2);
        CommonCountTextView mTvStart = helper.getView(R.id.tv_start);
        RCCommonTimeView mTvTime = helper.getView(R.id.tv_time);
        TextView mReply2 = helper.getView(R.id.tv_reply2);
        LinearLayout llReplay = helper.getView(R.id.ll_replay);
        ImageView iv_comment = helper.getView(R.id.iv_comment);

        if (user != null) {
            RCUserAvatarView userAvatarView = helper.getView(R.id.mImgIcon);
            userAvatarView.bind(user);
            helper.setText(R.id.tv_user_name, user.getUser_name());
        } else {
            RCUserAvatarView userAvatarView = helper.getView(R.id.mImgIcon);
            // A null user still rebinds the avatar, and the name is cleared.
            userAvatarView.bind((RCOtherUserInfo) null);
            helper.setText(R.id.tv_user_name, "");
        }

        // Every item is expected to have a non-null comment.
        CommentContentBean comment = item.getComment();
        helper.setText(R.id.tv_content, comment.getComment_content());
        // In the changed layout the preview block is hidden and tv_reply2 takes its place.
        if (isChangeLayout) {
            llReplay.setVisibility(View.GONE);
            mReply2.setVisibility(View.VISIBLE);
            int replyCount = comment.getReply_count();
            if (replyCount > 0) {
                // With 3 replies the button reads "3条回复", shows the arrow and opens
                // CommentReplyActivity. With 0 it reads "回复" and calls onCommentClick.
                mReply2.setText(String.format(Locale.getDefault(), "%d条回复", replyCount));
                mReply2.setCompoundDrawablesRelative(null, null, helper.mDrawable, null);
                if (item.isLocal()) {
                    mReply2.setOnClickListener(null);
                } else {
                    mReply2.setOnClickListener(v -> CommentReplyActivity.route(mContext, item));
                }
            } else {
                mReply2.setText("回复");
                mReply2.setCompoundDrawablesRelative(null, null, null, null);
                if (item.isLocal()) {
                    mReply2.setOnClickListener(null);
                } else {
                    mReply2.setOnClickListener(v -> onCommentClick(item));
                }
            }
        } else {
            mReply2.setVisibility(View.GONE);
            int replyCount = comment.getReply_count();
            // In the default layout the preview appears only when there are replies. For example,
            // 7 replies shows "共7条回复" above a preview built from item.getReply().
            if (replyCount == 0) {
                llReplay.setVisibility(View.GONE);
            } else {
                llReplay.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_reply_count, String.format(Locale.getDefault(), "共%d条回复", replyCount));
                CommentReplyTextView replyView = helper.getView(R.id.tv_reply);
                replyView.setUpWith(item.getReply());
            }
        }

        // Each paired view is shown in one layout and hidden in the other, so only one star view
        // and one time view are visible at a time.
        if (isChangeLayout) {
            mConsComSec.setVisibility(View.VISIBLE);
            mTvStart2.setVisibility(View.VISIBLE);
            mTvStart.setVisibility(View.GONE);
            mTvTime2.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.GONE);
            mTvTime2.setTimeString(item.getCreated_at());
            mTvStart2.setCount(item.getStar_count());
            // The star appears selected when getIs_star() is 1.
            mTvStart2.setSelected(item.getIs_star() == 1);
            helper.adapter.setNewData(comment.getImages());
            helper.getView(R.id.recycler_view).setVisibility(CheckUtils.isEmpty(comment.getImages()) ? View.GONE : View.VISIBLE);
            iv_comment.setVisibility(View.GONE);
        } else {
            mConsComSec.setVisibility(View.GONE);
            mTvStart2.setVisibility(View.GONE);
            mTvStart.setVisibility(View.VISIBLE);
            mTvTime2.setVisibility(View.GONE);
            mTvTime.setVisibility(View.VISIBLE);

            mTvTime.setTimeString(item.getCreated_at());
            mTvStart.setCount(item.getStar_count());
            mTvStart.setSelected(item.getIs_star() == 1);
            helper.adapter.setNewData(comment.getImages());
            helper.getView(R.id.recycler_view).setVisibility(CheckUtils.isEmpty(comment.getImages()) ? View.GONE : View.VISIBLE);
            iv_comment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This does not notify the adapter. The new layout appears only on the next bind.
     */
    public void setChangeLayout(boolean changeLayout) {
        isChangeLayout = changeLayout;
    }

    /**
     * mCommentCallback is expected to be non-null whenever this is reached.
     */
    protected void onCommentClick(CommentBean item) {
        mCommentCallback.onCommentClick(item);
    }

    public class ViewHolder extends BaseViewHolder {

        private ImageAdapter adapter;
        public Drawable mDrawable;

        public ViewHolder(View view) {
            super(view);
            // mContext is cast to Activity, so the adapter must run with an Activity context.
            adapter = new ImageAdapter(10, (Activity) mContext);
            RecyclerView recyclerView = getView(R.id.recycler_view);
            recyclerView.setAdapter(adapter);
            adapter.bindToRecyclerView(recyclerView);
            TextView mReply2 = getView(R.id.tv_reply2);
            // The right-side drawable is captured from the layout so convert can re-attach it to
            // rows with replies after clearing it on rows without.
            mDrawable = mReply2.getCompoundDrawables()[2];
            // Only these ids reach the child click listener set in the adapter constructor.
            addOnClickListener(R.id.iv_comment, R.id.tv_start, R.id.tv_reply_count, R.id.mImgIcon, R.id.tv_start2);
        }
    }

    public interface OnCommentCallback {
        void onCommentClick(CommentBean item);
    }
}
