/*
 * Lists reply details, each with an avatar, name, content, time, star count and an image grid.
 * When a reply has a target user, the content is prefixed with that user's name. Each ViewHolder
 * owns a nested ImageAdapter bound to its RecyclerView, which receives the reply's images on every
 * bind. Clicks on the comment icon and the star view are registered as child clicks for the host
 * adapter's child click listener.
 */
package com.syvoza.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.CommentReplyBean;
import com.syvoza.bean.CommentReplyDetailBean;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.tools.CheckUtils;
import com.ym.base.widget.RCUserAvatarView;

public class CommentReplyAdapter extends RCBaseQuickAdapter<CommentReplyDetailBean, CommentReplyAdapter.ViewHolder> {

    public CommentReplyAdapter() {
        super(R.layout.rc_app_adapter_comment_item);
    }

    @Override
    protected void convert(ViewHolder helper, CommentReplyDetailBean item) {
        RCOtherUserInfo user = item.getUser();
        RCUserAvatarView userAvatarView = helper.getView(R.id.mImgIcon);
        userAvatarView.bind(user);
        // Every item is expected to carry a user and a reply.
        helper.setText(R.id.tv_user_name, user.getUser_name());
        CommentReplyBean reply = item.getReply();
        RCOtherUserInfo target = reply.getTarget();
        if (target == null) {
            helper.setText(R.id.tv_content, reply.getReply_content());
        } else {
            // With target name "A" and content "hi", the row shows "回复A：hi".
            helper.setText(R.id.tv_content, String.format("回复%s：%s", target.getUser_name(), reply.getReply_content()));
        }
        helper.setText(R.id.tv_time, item.getCreated_at());
        TextView startView = helper.getView(R.id.tv_start);
        startView.setText(String.valueOf(item.getStar_count()));
        startView.setSelected(item.obtainStarState());
        // The grid is hidden whenever CheckUtils reports the image list as empty.
        helper.adapter.setNewData(reply.getImages());
        helper.getView(R.id.recycler_view).setVisibility(CheckUtils.isEmpty(reply.getImages()) ? View.GONE : View.VISIBLE);
    }

    public class ViewHolder extends BaseViewHolder {
        private ImageAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            // mContext is cast to Activity, so this adapter must run with an Activity context.
            adapter = new ImageAdapter(10, (Activity) mContext);
            RecyclerView recyclerView = getView(R.id.recycler_view);
            recyclerView.setAdapter(adapter);
            adapter.bindToRecyclerView(recyclerView);
            addOnClickListener(R.id.iv_comment);
            addOnClickListener(R.id.tv_start);
        }
    }
}
