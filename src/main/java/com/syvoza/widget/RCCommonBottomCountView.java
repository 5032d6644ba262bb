/*
 * Bottom bar with preview, praise and comment counters. A request type, from the XML attribute or
 * setRequestType, must be set before praise taps have any effect. bind supplies the counts, the
 * star-state holder and whether praise and comment are hidden. A praise tap sends a star change
 * for that type through OtherUserModelManager and then redraws the praise counter from the holder.
 */
package com.syvoza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvoza.R;
import com.syvoza.ui.user.OtherUserModelManager;
import com.ym.base.IChangeStarState;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.LogUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;

/**
 * 切记：使用的时候必须在前面setRequestType，否则点赞点击不会生效
 */
public class RCCommonBottomCountView extends ConstraintLayout {

    private CommonCountTextView mPreviewCountTv, mParseCountTv, mCommentCountTv;
    private IChangeStarState mChangeStarImpl;
    /**
     * Type string sent with every star change; while it is empty, praise taps are ignored.
     */
    private String mRequestType;

    public enum Type {
        MOMENT("moment"),
        ARTICLE("article"),
        ANSWER("answer"),
        COMMENT("comment"),
        DIARY("diary"),
        DIARY_GROUP("diary-group"),
        EVALUATION("evaluation");

        /**转换为String给接口*/
        private String value;

        Type(String value) {
            this.value = value;
        }
    }


    /**因为有的时候需要隐藏评论，点赞两个按钮，所以这里做一个判断*/
    private boolean hideParseAndComment;
    /**query type 的映射*/
    private String[] mType = new String[]{"moment", "article", "answer", "comment", "diary", "diary-group","evaluation"};

    public RCCommonBottomCountView(Context context) {
        super(context);
        init(context, null);
    }

    public RCCommonBottomCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RCCommonBottomCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_common_bottom_count_view, this, true);
        mPreviewCountTv = findViewById(R.id.tv_preview_count);
        mParseCountTv = findViewById(R.id.tv_praise_count);
        mCommentCountTv = findViewById(R.id.tv_comment_count);
        mParseCountTv.setOnClickListener(v -> onParseClick());

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCCommonBottomCountView);
        // An absent attribute reads as -1 and leaves the request type unset.
        int type = ta.getInt(R.styleable.RCCommonBottomCountView_rc_bottom_count_type, -1);
        if (type != -1) {
            // The XML value is 1-based into mType, so 1 gives "moment" and 7 gives "evaluation"; a
            // value outside 1 to 7 indexes past the array and throws.
            mRequestType = mType[type - 1];
        }
        ta.recycle();

        LogUtil.e("RCCommonBottomCountView","mRequestType::"+mRequestType);
    }


    private void onParseClick(){
        /**如果没有加Type直接return*/
        if (TextUtils.isEmpty(mRequestType)) return;
        // Logged-out users are sent to login and no star change is sent.
        if (!RCUserClient.isLogin()){
            RCRouter.startLogin();
            return;
        }
        /**没有绑定点赞数据时不处理*/
        if (mChangeStarImpl == null) return;
        // After the change request, the praise counter is re-read from the same holder, so it
        // shows whatever count and state the holder has once this call returns.
        SingleInstanceProvider.get(OtherUserModelManager.class).changeStarState(mChangeStarImpl,mRequestType);
        resetParse(mChangeStarImpl,hideParseAndComment);
    }

    /**
     * The preview count is always shown; the comment count is set only when the comment counter is
     * visible.
     */
    public void bind(int preview, int comment, IChangeStarState iChangeStarState, boolean hideCommentAndParse) {
        this.mChangeStarImpl = iChangeStarState;
        this.hideParseAndComment = hideCommentAndParse;

        if (hideParseAndComment){
            mParseCountTv.setVisibility(GONE);
            mCommentCountTv.setVisibility(GONE);
        }else {
            mParseCountTv.setVisibility(VISIBLE);
            mCommentCountTv.setVisibility(VISIBLE);
            mCommentCountTv.setCount(comment);
        }
        mPreviewCountTv.setCount(preview);
        resetParse(iChangeStarState,hideCommentAndParse);
    }

    private void resetParse(IChangeStarState iChangeStarState, boolean hideCommentAndParse) {
        // Nothing is redrawn while praise is hidden or no holder is bound.
        if (!hideCommentAndParse) {
            if (iChangeStarState != null) {
                mParseCountTv.setCount(iChangeStarState.obtainStarCount());
                mParseCountTv.setSelected(iChangeStarState.obtainStarState());
            }
        }
    }

    public void setRequestType(Type requestType) {
        // Replaces any type from XML; a null argument throws.
        this.mRequestType =  requestType.value ;
    }

}
