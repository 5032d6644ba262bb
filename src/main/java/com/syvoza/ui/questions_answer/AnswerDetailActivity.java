/*
 * Shows one answer in full: its HTML body as a list, the question it belongs to, the author and
 * counts, with buttons to star, follow, comment, share and chat. The answer id comes from the
 * route uri. initData registers an observer on the view model's live data and asks the model
 * manager to fill it, and onAnswerDetailSuccess stores the result in mBean, swaps the loading
 * image for the content and binds every part. Click handlers read mBean and return early while it
 * is still null, so actions taken before the data arrives do nothing. The share dialog and the
 * comment helper are each created on first use and kept for later clicks.
 */
package com.syvoza.ui.questions_answer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.adapter.article_detail.ArticleDetailAdapter;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.config.Constant;
import com.syvoza.config.LoadingImages;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.user.OtherUserModelManager;
import com.syvoza.widget.comment.CommentView;
import com.syvoza.widget.comment.CommentViewHelper;
import com.umeng.socialize.UMShareAPI;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.html_parse.RCHtmlParse;
import com.ym.base.tools.html_parse.bean.RCHtmlTagBean;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCCommonTimeView;
import com.ym.base.widget.RCDoctorTitleView;
import com.ym.base.widget.RCTitleView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.List;
import java.util.Locale;

public class AnswerDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    RCTitleView mTitleContainerView;
    @BindView(R.id.iv_loading)
    ImageView mLoadingIv;
    @BindView(R.id.content_container)
    ViewGroup mContentContainerView;
    @BindView(R.id.recycler_view)
    RecyclerView mContentRv;
    @BindView(R.id.comments_view)
    CommentView mCommentsView;
    @BindView(R.id.root)
    View mRootView;
    @BindView(R.id.function)
    QADetailFunctionView mFunction;
    @BindView(R.id.tv_qa_answer_count)
    TextView mTotalCountTv;
    @BindView(R.id.tv_qa_title)
    TextView mTitleTv;
    @BindView(R.id.avatar)
    RCUserAvatarView mAvatar;
    @BindView(R.id.g_doctor)
    Group mDoctorGroup;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.v_doctor_title)
    RCDoctorTitleView mDoctorView;
    @BindView(R.id.v_time)
    RCCommonTimeView mTime;
    @BindView(R.id.iv_attention)
    ImageView mAttentionView;
    @BindView(R.id.tv_preview_count)
    CommonCountTextView mPreviewCountTv;
    @BindView(R.id.tv_praise_count)
    CommonCountTextView mParseCountTv;
    @BindView(R.id.tv_comment_count)
    CommonCountTextView mCommentCountTv;

    /**
     * Built when the field is initialized, with the activity as context, so it exists before
     * initView attaches it to the list.
     */
    private ArticleDetailAdapter mAdapter = new ArticleDetailAdapter(this);
    private String mAnswerId;
    /**
     * Last loaded answer; it stays null until the first result arrives, and the click handlers
     * check it before acting.
     */
    private AnswerDetailBean mBean;
    private ShareBottomDialog mShareDialog;
    /**
     * Created on the first comment-count click; back() consults it once it exists.
     */
    private CommentViewHelper mCommentHelper;
    /**
     * Stays null when the loaded answer has no question content, and then the share button does
     * nothing.
     */
    private ShareDataBean mShareBean;

    @Override
    protected void initARouteBundle(Bundle savedInstanceState, Uri sourceUri, Uri uri) {
        super.initARouteBundle(savedInstanceState, sourceUri, uri);
        if (uri != null) {
            // When the route has no uri or no answer_id parameter, mAnswerId stays null and that
            // null is passed on to the detail request.
            mAnswerId = uri.getQueryParameter("answer_id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
        mContentRv.setAdapter(mAdapter);
        // The left title button goes through back(), so an open comment panel is handled first;
        // the right button opens sharing.
        mTitleContainerView.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView v) {
                super.onLeftClick(v);
                AnswerDetailActivity.this.back();
            }

            @Override
            public void onRightClick(TextView v) {
                super.onRightClick(v);
                AnswerDetailActivity.this.onShareClick();
            }
        });
        // Each step may come out empty, so a click before loading, or on a user without an id, is
        // ignored.
        mAvatar.setOnClickListener(view ->
                RCOptional.of(mBean).map(AnswerBean::getUser)
                        .map(RCOtherUserInfo::getUser_id)
                        .ifPresent(s -> RCAppRouter.toOtherUserCenter(this, s)));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MutableLiveData<AnswerDetailBean> answerDetail = ViewModelProviders.of(this)
                .get(QAViewModel.class)
                .getAnswerDetail();
        // Every value posted to this live data is handled by onAnswerDetailSuccess, so a later
        // post rebinds the whole screen.
        answerDetail.observe(this, bean -> onAnswerDetailSuccess(bean));
        SingleInstanceProvider.get(QAModelManager.class).getAnswerDetail(answerDetail, mAnswerId);
        // The loading image is chosen per activity class and stays visible until a result hides
        // it.
        RCImageLoader.loadNormal(mLoadingIv, LoadingImages.getInstance().getImage(this.getClass()));
    }

    private void onAnswerDetailSuccess(AnswerDetailBean data) {
        mBean = data;
        mLoadingIv.setVisibility(View.GONE);
        mContentContainerView.setVisibility(View.VISIBLE);
        // The answer body is HTML; it is split into tag beans that the adapter renders as list
        // items, replacing any earlier list.
        List<RCHtmlTagBean> tagBeans = RCHtmlParse.parse(data.getAnswer_content());
        mAdapter.setNewData(tagBeans);
        initOtherInfo(data);
        // May leave mShareBean as it was when the question content is missing.
        createShareBean(data);
        // first topic of the question, if it has any
        RCOptional<TopicBean> optional = RCOptional.ofNullable(data.getQuestion())
                .map(QuestionBean::getTopic)
                .filter(topics -> !CheckUtils.isEmpty(topics))
                .map(topics -> topics.get(0));
        // The topic may be null here. The title falls back to an empty string when question or
        // content is missing.
        String questionTitle = RCOptional.ofNullable(data.getQuestion())
                .map(QuestionBean::getContent)
                .map(QuestionContentBean::getQuestion_title)
                .orElse("");
        // Passes the question, which may be null, together with the first topic or null, and the
        // title.
        mFunction.bind(data.getQuestion(), optional.isPresent() ? optional.get() : null, questionTitle);
    }

    private void createShareBean(AnswerDetailBean data) {
        RCOptional<QuestionContentBean> questionOp = RCOptional.ofNullable(data)
                .map(AnswerDetailBean::getQuestion)
                .map(QuestionBean::getContent);
        // Without question content nothing is built, so a share bean from an earlier load stays
        // and a first load leaves it null.
        if (!questionOp.isPresent()) {
            return;
        }
        ShareDataBean shareDataBean = new ShareDataBean();
        QuestionContentBean content = questionOp.get();
        shareDataBean.setDescription(content.getQuestion_content_brief());
        shareDataBean.setTitle(content.getQuestion_title());
        // Example: a content id of 42 gives WEB_DOMAIN followed by /answer/answertwo/42;
        // getQuestion is non-null here because questionOp was present.
        String url = Constant.WEB_DOMAIN + "/answer/answertwo/" + data.getQuestion().getContent_id();
        shareDataBean.setWebPageUrl(url);
        mShareBean = shareDataBean;
    }

    private void initOtherInfo(AnswerDetailBean question) {
        // A missing question or count falls back to 0; with 12 answers the number 12 fills the %d.
        mTotalCountTv.setText(String.format(Locale.getDefault(),
                "查看全部%d个回答",
                RCOptional.ofNullable(question.getQuestion()).map(QuestionBean::getAnswer_count).orElse(0)));
        mTitleTv.setText(RCOptional.ofNullable(question.getQuestion())
                .map(QuestionBean::getContent)
                .map(QuestionContentBean::getQuestion_content_brief)
                .orElse(""));

        RCOtherUserInfo other = question.getUser();
        if (null != other) {
            mAvatar.bind(other);
            // Only the exact user_type "doctor" counts; any other type, or null, shows the follow
            // button instead.
            boolean isDoctor = TextUtils.equals(other.getUser_type(), "doctor");
            // The doctor views and the follow icon are shown as an exclusive pair: one visible,
            // the other gone.
            mDoctorGroup.setVisibility(isDoctor ?  View.VISIBLE : View.GONE);
            mAttentionView.setVisibility(isDoctor ? View.GONE : View.VISIBLE);
            if (isDoctor) {
                // Title and working seniority both come from the doctor's user_attributes.
                mDoctorView.setDoctorInfo(other.getUser_attributes().getDoctor_title(), other.getUser_attributes().getWorking_seniority());
            } else {
                // For non-doctors the icon's selected state mirrors the current follow state.
                boolean isFocus = other.obtainFocusState();
                mAttentionView.setSelected(isFocus);
            }
            mUserNameTv.setText(other.getUser_name());
        } else {
            // With no user only the name is blanked; the avatar and doctor views keep whatever
            // they showed before.
            mUserNameTv.setText("");
        }

        mTime.setTimeString(question.getCreated_at());
        mPreviewCountTv.setCount(question.getBrowse_count());
        mCommentCountTv.setCount(question.getComment_count());
        // Star count and flag are set through resetStart, so the same code refreshes them after a
        // star click.
        resetStart(question);
    }

    private void resetStart(AnswerBean question) {
        mParseCountTv.setCount(question.getStar_count());
        // Selected only when is_star is exactly 1, matching obtainStarState.
        mParseCountTv.setSelected(question.getIs_star() == 1);
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_answer_detail;
    }

    /**
     * One handler serves five views; the Butter Knife binding attaches it to each id listed here.
     */
    @OnClick({R.id.iv_attention,
            R.id.tv_qa_answer_count,
            R.id.tv_comment_count,
            R.id.tv_doctor_chat,
            R.id.tv_praise_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_attention:
                changeAttentionState();
                break;
            case R.id.tv_qa_answer_count:
                // An absent bean, question or id yields an empty string, and the question screen
                // is then not opened.
                String qID = RCOptional.of(mBean).map(AnswerDetailBean::getQuestion)
                        .map(QuestionBean::getContent_id).orElse("");
                if (!TextUtils.isEmpty(qID)) {
                    RCRouter.startQuestionDetail(view.getContext(), qID);
                }
                break;
            case R.id.tv_doctor_chat:
                toDoctorChat(view.getContext());
                break;
            case R.id.tv_praise_count:
                changeStarState();
                break;
            case R.id.tv_comment_count:
                onViewCountClick();
                break;
        }
    }

    private void changeAttentionState() {
        // Does nothing until an answer with a user has loaded; logged-out users are sent to login
        // instead.
        if (null == mBean || null == mBean.getUser()) return;
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }

        // The follow state is read before the change call, and the icon is set to its opposite at
        // once, without waiting for the call's outcome.
        boolean isFocus = mBean.getUser().obtainFocusState();
        SingleInstanceProvider.get(OtherUserModelManager.class)
                .changeFocusState(mBean.getUser(), null, null, null, null);
        mAttentionView.setSelected(!isFocus);
    }

    private void toDoctorChat(Context context) {
        if (null == mBean) return;
        RCOtherUserInfo other = mBean.getUser();
        if (null == other) return;
        // Opens chat using the answer author's im id, user id, photo and name.
        RCAppRouter.toDoctorChat(context,
                other.getIm_id(),
                other.getUser_id(),
                other.getUser_photo(),
                other.getUser_name(),
                "");
    }

    private void changeStarState() {
        if (mBean == null) return;
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }
        // Called with mBean itself; resetStart then re-reads its count and flag, so the praise
        // view shows whatever state the call left on the bean.
        SingleInstanceProvider.get(OtherUserModelManager.class).changeStarState(mBean, "answer");
        resetStart(mBean);
    }

    @Override
    public void back() {
        // The comment helper gets the first chance at back; the activity closes only when there is
        // no helper or the helper's back() returns true.
        if (mCommentHelper == null || mCommentHelper.back()) {
            super.back();
        }
    }

    @Override
    protected boolean enableBack() {
        // Routes the base back action through back() above, then returns false.
        back();
        return false;
    }

    private void onViewCountClick() {
        if (mCommentHelper == null) {
            // Created once and reused, tied to the comment view bound from the layout.
            mCommentHelper = new CommentViewHelper(this, mCommentsView);
        }
        if (null != mBean) {
            // Opens comments of type "answer" keyed by the route's answer id and seeded with the
            // loaded comment count; before loading, the helper exists but nothing is shown.
            mCommentHelper.show("answer", mAnswerId, mBean.getComment_count());
        }
    }

    private void onShareClick() {
        if (mShareBean == null) {
            return;
        }
        // The dialog is built once and reused for later clicks.
        if (mShareDialog == null) {
            mShareDialog = new ShareBottomDialog(this);
        }
        mShareDialog.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        // Share data is attached after the dialog is shown, each time with the current mShareBean.
        mShareDialog.withShareData(mShareBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so that share flows started from the dialog
        // receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
