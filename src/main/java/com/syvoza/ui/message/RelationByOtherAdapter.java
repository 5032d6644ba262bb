/*
 * Lists other users' likes, comments or collections of the current user's content, with the
 * variant fixed at construction. For each row, convert works out a relation type and a target id,
 * binds the other user's avatar, name and time, and then fills the title and content text for the
 * variant. Tapping the content or the time opens a detail page chosen by the relation type. Rows
 * with no type or no id are not clickable.
 */
package com.syvoza.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.hospital_doctor.RelationBean;
import com.syvoza.component.UserAvatarNavigateHelper;
import com.syvoza.ui.product.ProductCommentDetailActivity;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserInfo;
import com.ym.base.widget.RCUserAvatarView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RelationByOtherAdapter extends BaseQuickAdapter<RelationBean, BaseViewHolder> {

    /**
     * Chooses which text builder convert uses; the other values are COMMENT_BY_OTHER and
     * COLLECTION_BY_OTHER.
     */
    public static final int STAR_BY_OTHER = 0;

    public static final int COMMENT_BY_OTHER = 1;

    public static final int COLLECTION_BY_OTHER = 2;

    private int mListType = STAR_BY_OTHER;

    /**
     * Maps a relation type key to its display label; an unknown type gets an empty label. "axis"
     * and "axis-group" share the same label.
     */
    private Map<String, String> mType = new HashMap<>();

    /**
     * A value other than the three constants leaves the title and content unset, and only user
     * info is bound.
     */
    public RelationByOtherAdapter(int listTye) {
        super(R.layout.v_relation_list_item);
        mType.put("moment", "动态");
        mType.put("article", "文章");
        mType.put("answer", "回答");
        mType.put("comment", "评论");
        mType.put("diary-group", "日记");
        mType.put("evaluation", "评价");
        mType.put("video", "视频");
        mType.put("axis", "变美记录");
        mType.put("axis-group", "变美记录");

        mListType = listTye;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationBean item) {
        // A relation that carries a video is treated as "video", whatever relation_type says.
        String relationType = item.getRelation() != null && item.getRelation().getVideo() != null ? "video" : item.getRelation_type();
        boolean isTimeAxis = TextUtils.equals(relationType, "axis") || TextUtils.equals(relationType, "axis-group");
        // Time-axis rows target the current user's id, video rows target the video's vid, and the
        // rest target relation_id. A null relation gives "", so the click does nothing.
        String relationId = isTimeAxis ? RCUserClient.getUserId() :
                RCOptional.ofNullable(item.getRelation()).map(k -> k.getVideo() == null ? item.getRelation_id() : k.getVideo().getVid()).orElse("");
        setUserInfo(helper, item, relationType, "", "", item.getCreated_at());
        if (mListType == STAR_BY_OTHER) {
            setStarComment(helper, item, relationType, mType.containsKey(relationType) ? mType.get(relationType) : "");
        } else if (mListType == COMMENT_BY_OTHER) {
            setCommentContent(helper, item, relationType, mType.containsKey(relationType) ? mType.get(relationType) : "");
        } else if (mListType == COLLECTION_BY_OTHER) {
            setCollectContent(helper, item, relationType, mType.containsKey(relationType) ? mType.get(relationType) : "", "");
        }
        // The content area and the time label open the same page.
        helper.getView(R.id.cl_content).setOnClickListener(view -> {
            navigateRelationPage(relationType, relationId);
        });
        helper.getView(R.id.tv_time).setOnClickListener(view -> {
            navigateRelationPage(relationType, relationId);
        });
    }

    private void setUserInfo(BaseViewHolder helper, RelationBean item, String contentType, String toUserId, String toUserType, String time) {
        String headUrl = "";
        String userId = "";
        String userName = "";
        String userType = "";
        RCUserInfo userInfo = item.getUser();
        // With no user, the name and ids stay empty; the avatar is still bound with null.
        if (userInfo != null) {
            headUrl = userInfo.getUser_photo();
            userName = userInfo.getUser_name();
            userId = userInfo.getUser_id();
            userType = userInfo.getUser_type();
        }
        RCUserAvatarView ivHeadAvatar = helper.getView(R.id.iv_header_avatar);
        ivHeadAvatar.bind(userInfo);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(userName);

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(SimpleDateFormatUtil.getTimeStamp(time));
        // Copied into final locals so that the anonymous listener can capture them.
        String finalUserId = userId;
        String finalUserType = userType;
        helper.getView(R.id.iv_header_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAvatarNavigateHelper.onAvatarNavigate(finalUserType, finalUserId);
            }
        });
    }

    /**
     * 设置收藏的内容
     *
     * @param helper  helper
     * @param item    item
     * @param relType contentType
     * @param target  类型名称
     * @param content 默认内容
     */
    private void setCollectContent(BaseViewHolder helper, RelationBean item, String relType, String target, String content) {
        // The content argument is only a default; a non-empty relation content replaces it.
        if (item.getRelation() != null && !TextUtils.isEmpty(item.getRelation().getContent())) {
            content = item.getRelation().getContent();
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(String.format(Locale.getDefault(), "收藏了你的%s", target));
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText(content);
        } else {
            TextView tvContent = helper.getView(R.id.tv_content);
            tvContent.setText("【图片】");
        }
    }

    private void setCommentContent(BaseViewHolder helper, RelationBean item, String relType, String formType) {
        String content = "";
        // Example: comment_type "reply" shows the reply's text, and any other value shows the
        // comment's text. A missing nested object gives "".
        if (item.getComment_type().equals("reply")) {
            content = RCOptional.ofNullable(item.getReply()).map(RelationBean.CommentContent::getReply_content).orElse("");
        } else {
            content = RCOptional.ofNullable(item.getComment()).map(RelationBean.CommentContent::getComment_content).orElse("");
        }

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(String.format(Locale.getDefault(), "评论了你的%s", formType));
        TextView tvContent = helper.getView(R.id.tv_content);
        // Empty text shows the image placeholder label instead.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("【图片】");
        }
    }

    private void setStarComment(BaseViewHolder helper,
                                RelationBean item,
                                String type,
                                String formType) {
        String content = "";
        // Only the relation's own content is shown; comment text is not used here.
        if (item.getRelation() != null && !TextUtils.isEmpty(item.getRelation().getContent())) {
            content = item.getRelation().getContent();
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(String.format(Locale.getDefault(), "赞了你的%s", formType));
        TextView tvContent = helper.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("【图片】");
        }
    }

    private void navigateRelationPage(String relType, String relId) {
        LogUtil.d("wangfang:::" + relType + "|||" + relId);
        // A row without a type or an id opens nothing.
        if (TextUtils.isEmpty(relType) || TextUtils.isEmpty(relId)) {
            return;
        }
        // Only "moment" and "article" fill route; the other branches start pages directly, leave
        // route empty, and skip the final start. Unmatched types open nothing.
        String route = "";
        if (relType.equals("moment")) {
            route = "rcat://DynamicDetail?content_id=" + relId;
        } else if (relType.equals("article")) {
            route = "rcat://ArticleDetail?content_id=" + relId;
        } else if (relType.equals("answer")) {
            RCRouter.startAnswerDetail(mContext, relId);
        } else if (relType.equals("diary-group")) {
            RCRouter.startDiaryDetail(mContext, relId, "");
        } else if (relType.equals("comment")) {
            RCRouter.startCommentDetail(mContext, relId);
        } else if (relType.equals("evaluation")) {
            Intent intent = new Intent(mContext, ProductCommentDetailActivity.class);
            intent.putExtra("id", relId);
            mContext.startActivity(intent);
        }else if (TextUtils.equals(relType, "video")) {
            RCRouter.startVideoListById(mContext, relId);
        }else if(TextUtils.equals(relType, "axis") || TextUtils.equals(relType, "axis-group")){
            // For time-axis rows, relId is the current user's id, as set in convert.
            RCRouter.startTimeAxis(relId);
        }
        if (!TextUtils.isEmpty(route)) {
            RCRouter.start(route);
        }
    }
}
