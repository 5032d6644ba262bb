/*
 * Abstract ListLinearLayout adapter that renders at most maxCount comments (3 by default) as
 * author, time, content, a star counter and a reply control. Subclasses decide what the reply
 * control does through toCommentDetail and onComment, and can react to successful stars in
 * onPraise. Each ViewHolder stores the CommentBean it last bound. Its star listener, created once
 * in the constructor, therefore always acts on that stored bean.
 */
package com.syvoza.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.R;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.CommentContentBean;
import com.syvoza.ui.common.CommonModelManager;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.ListLinearLayout;
import com.ym.base.widget.RCCommonTimeView;

import java.util.Locale;

public abstract class CommentAdapter extends ListLinearLayout.BaseListLinearAdapter<CommentBean, CommentAdapter.ViewHolder> {

    private int maxCount = 3;

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the root's layout params are not resolved
        // against parent.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_app_diary_detail_comment_item, null);
        return new ViewHolder(rootView);
    }

    @Override
    protected void onBindView(ViewHolder holder, int position) {
        CommentBean item = getItem(position);
        // The holder keeps the bean so the star listener and resetStarState read the current item.
        holder.bean = item;
        RCOtherUserInfo user = item.getUser();
        if (user != null) {
            RCImageLoader.loadNormalCircle(holder.mUserAvatar, user.getUser_photo());
            holder.mUserName.setText(user.getUser_name());
            holder.mTime.setTimeString(item.getCreated_at());
            holder.mUserAvatar.setOnClickListener(v -> RCRouter.startOtherCenter(v.getContext(), item.getUser().getUser_id()));
        } else {
            // This branch clears the same views the user branch fills, and puts a no-op listener
            // on the avatar in place of navigation.
            RCImageLoader.loadNormalCircle(holder.mUserAvatar, "");
            holder.mUserName.setText("");
            holder.mTime.setText("");
            holder.mUserAvatar.setOnClickListener(v -> {});
        }
        CommentContentBean comment = item.getComment();
        // Every item is expected to have a non-null comment.
        int replyCount = comment.getReply_count();
        // With 5 replies the control reads "5条回复", shows the end arrow drawable and opens the
        // detail. With 0 replies it reads "回复", shows no drawable and calls onComment.
        if (replyCount > 0) {
            holder.mReply.setText(String.format(Locale.getDefault(), "%d条回复", replyCount));
            holder.mReply.setCompoundDrawablesRelative(null, null, holder.mDrawable, null);
            holder.mReply.setOnClickListener(v -> toCommentDetail(item));
        } else {
            holder.mReply.setText("回复");
            holder.mReply.setCompoundDrawablesRelative(null, null, null, null);
            holder.mReply.setOnClickListener(v -> onComment(item));
        }
        holder.mContent.setText(comment.getComment_content());
        holder.resetStarState();
    }

    protected abstract void toCommentDetail(CommentBean item);

    protected abstract void onComment(CommentBean item);

    @Override
    public int getCount() {
        return Math.min(super.getCount(), maxCount);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // The count depends on maxCount, so the layout is rebuilt.
        notifyDataSetChanges();
    }

    public class ViewHolder extends ListLinearLayout.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView mUserAvatar;
        @BindView(R.id.tv_name)
        TextView mUserName;
        @BindView(R.id.tv_time)
        RCCommonTimeView mTime;
        @BindView(R.id.tv_start)
        CommonCountTextView mStart;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_reply)
        TextView mReply;
        private CommentBean bean;
        private Drawable mDrawable;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Index 2 of getCompoundDrawables is the right-side drawable from the layout. It is
            // captured once so rows with replies can re-attach it after rows without replies
            // remove it.
            mDrawable = mReply.getCompoundDrawables()[2];
            mStart.setOnClickListener(v -> {
                // onPraise runs and the counter redraws only when changeStarState reports success.
                if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeStarState(bean, false))) {
                    onPraise(bean);
                    resetStarState();
                }
            });
        }

        /**
         * Both the count and the selected state are read back from the bean, which the star change
         * updates.
         */
        private void resetStarState() {
            int star_count = bean.getStar_count();
            mStart.setCount(star_count);
            mStart.setSelected(bean.obtainStarState());
        }
    }

    /**
     * This default hook does nothing.
     */
    protected void onPraise(CommentBean item) {

    }
}
