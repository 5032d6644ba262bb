/*
 * Loads a question's answers one page at a time through QAModelManager and shows each answer as a
 * row inflated into a container view. The sort buttons and the load-more view set the sort and
 * page state, then call loadData, which cancels any pending request and starts a new one that
 * posts into mSuccess. onSuccess observes mSuccess on the activity's lifecycle: it replaces the
 * rows for page 1 and appends them for later pages, shows or hides load-more, and updates the
 * total-count label. The inner Holder binds one AnswerBean to its row and handles taps on the row,
 * avatar, follow, like and chat, sending users who are not logged in to login first.
 */
package com.syvoza.ui.questions_answer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.bean.ImageBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.user.OtherUserModelManager;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpMetaBean;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCCommonTimeView;
import com.ym.base.widget.RCDoctorTitleView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class QuestionAnswerHelper {
    private ViewGroup mAnswerContainerView;
    private TextView mLoadMoreView;
    private View mSortNew, mSortHot;
    private TextView mAnswerCountTv;
    private String mQuestionId;
    private String mSort;
    /**
     * pageNumber starts at 1, goes back to 1 on every sort change and goes up by one on each
     * load-more; pageCount is passed unchanged with every request.
     */
    private int pageNumber = 1, pageCount = 3;
    /**
     * Results arrive through this LiveData, so onSuccess runs on the main thread and only while
     * the observing activity is active.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<AnswerBean>> mSuccess = new MutableLiveData<>();
    private LinkedList<Holder> cacheHolder = new LinkedList<>();
    /**
     * Holds the latest request so the next loadData can cancel it.
     */
    private Call call;

    QuestionAnswerHelper(@NonNull ViewGroup containerView,
                         @NonNull TextView loadMoreView,
                         @NonNull View sortNew, @NonNull View sortHot,
                         @NonNull TextView answerCountTv,
                         @NonNull String questionId,
                         @NonNull QuestionDetailActivity activity) {
        mAnswerContainerView = containerView;
        this.mLoadMoreView = loadMoreView;
        mSortNew = sortNew;
        mSortHot = sortHot;
        mAnswerCountTv = answerCountTv;
        mQuestionId = questionId;

        // 先移除之前的监听
        mSuccess.removeObservers(activity);
        // 更新UI
        mSuccess.observe(activity, this::onSuccess);

        mSortNew.setOnClickListener(v -> changeDataToNew());
        mSortHot.setOnClickListener(v -> changeDataToHot());
        loadMoreView.setOnClickListener(v -> loadMore());
    }

    /**
     * 刷新数据为最新
     */
    public void changeDataToNew() {
        mSortNew.setSelected(true);
        mSortHot.setSelected(false);
        // An empty sort value is what this helper sends for newest-first; changeDataToHot sends
        // "star_count" instead.
        mSort = "";
        pageNumber = 1;
        // Load-more stays hidden until onSuccess decides from hasMore whether another page exists.
        loadData();

        // 不能就先隐藏
        mLoadMoreView.setVisibility(View.GONE);
    }

    private void loadData() {
        // Cancelling first stops a slower reply for the old sort or page from arriving after the
        // new request was issued.
        if (this.call != null) {
            if (!this.call.isCanceled()) {
                this.call.cancel();
            }
        }
        this.call = SingleInstanceProvider.get(QAModelManager.class).getQuestionDetailAnswer(mSuccess, pageNumber, pageCount, mSort, mQuestionId);
    }

    /**
     * 刷新数据为热门
     */
    public void changeDataToHot() {
        mSortNew.setSelected(false);
        mSortHot.setSelected(true);
        mSort = "star_count";
        pageNumber = 1;
        loadData();

        // 不能就先隐藏
        mLoadMoreView.setVisibility(View.GONE);
    }

    /**
     * 页码加一
     * 加载更多数据
     */
    private void loadMore() {
        // For example, after the first page has loaded, pageNumber goes from 1 to 2 and the reply
        // is appended, not used to replace the list.
        pageNumber++;
        loadData();

        // 不能就先隐藏
        mLoadMoreView.setVisibility(View.GONE);
    }

    private void onSuccess(@NonNull ArrayHttpRequestSuccessCall<AnswerBean> base) {
        boolean hasMore = base.hasMore();
        // Whether to replace or append depends on the page number carried in the reply, not on
        // this.pageNumber.
        boolean first = (1 == base.getPageNumber());
        // 第一就是之前是清空, 并设置
        if (first) {
            setNewItem(base.getBase().getData());
        } else {
            addItem(base.getBase().getData());
        }
        // 展示或隐藏
        mLoadMoreView.setVisibility(hasMore ? View.VISIBLE : View.GONE);

        // If any step of this chain yields nothing, the label falls back to the rows now shown:
        // for example, 3 rows on screen and no meta gives "全部3个回答".
        int count = RCOptional.of(base)
                .map(ArrayHttpRequestSuccessCall::getBase)
                .map(BaseBean::getMeta)
                .map(HttpMetaBean::getTotal)
                .orElse(mAnswerContainerView.getChildCount());

        // 更新全部回答数量
        mAnswerCountTv.setText(String.format(Locale.getDefault(), "全部%d个回答", count));
    }

    private void addItem(List<AnswerBean> data) {
        // Each row is attached to the container before bind runs, so bind works on a view that
        // already has its parent.
        for (AnswerBean item : data) {
            // 直接显示
            Holder holder = this.obtain();
            mAnswerContainerView.addView(holder.itemView);
            // 设置内容
            holder.bind(item);
        }
    }

    private void setNewItem(List<AnswerBean> data) {
        // 回收全部的Item
        removeAllViews();
        // 然后设置newItem
        addItem(data);
    }

    private void removeAllViews() {
        // 把全部添加的子View添加进回收站
        for (int i = 0; i < mAnswerContainerView.getChildCount(); i++) {
            // The tag was set in the Holder constructor, so every child added by addItem maps back
            // to its holder.
            Holder holder = (Holder) mAnswerContainerView.getChildAt(i).getTag();
            cacheHolder.add(holder);
        }
        // 清空回收站
        cacheHolder.clear();
        // 移除全部的子View
        mAnswerContainerView.removeAllViews();
    }

    private Holder obtain() {
        // An empty list makes poll return null, which leads to inflating a new row; the parent is
        // passed so layout params resolve, with attachToRoot false because addItem adds the view
        // itself.
        Holder poll = this.cacheHolder.poll();
        if (poll != null) {
            return poll;
        }

        Context context = mAnswerContainerView.getContext();
        return new Holder(LayoutInflater.from(context).inflate(R.layout.rc_app_question_detail_answer_item, mAnswerContainerView, false));
    }

    /**
     * One answer row: it holds the bound views, the AnswerBean last given to bind, and the row's
     * root view, which is also tagged with this holder.
     */
    class Holder {
        @BindView(R.id.v_doctor_avatar)
        RCUserAvatarView mAvatar;
        @BindView(R.id.g_doctor)
        Group mDoctorGroup;
        @BindView(R.id.tv_username)
        TextView mUserNameTv;
        @BindView(R.id.v_doctor_title)
        RCDoctorTitleView mDoctorView;
        @BindView(R.id.v_time)
        RCCommonTimeView mTime;
        @BindView(R.id.iv_attention)
        ImageView mAttentionView;
        @BindView(R.id.tv_answer_content)
        TextView mAnswerContent;
        @BindView(R.id.tv_preview_count)
        CommonCountTextView mPreviewCountTv;
        @BindView(R.id.tv_praise_count)
        CommonCountTextView mParseCountTv;
        @BindView(R.id.tv_comment_count)
        CommonCountTextView mCommentCountTv;
        @BindView(R.id.iv_child_img01)
        ImageView mPic01;
        @BindView(R.id.iv_child_img02)
        ImageView mPic02;
        @BindView(R.id.iv_child_img03)
        ImageView mPic03;
        @BindView(R.id.tv_pic_count)
        TextView mPicCountTv;

        private AnswerBean bean;

        private View itemView;

        /**
         * Binding fills the annotated fields and wires the annotated onClick. The row and avatar
         * listeners read this.bean when clicked, so they always act on whatever bean was bound
         * most recently.
         */
        private Holder(@NonNull View itemView) {
            ButterKnife.bind(this, itemView);
            itemView.setTag(this);
            this.itemView = itemView;

            itemView.setOnClickListener(v -> {
                // A row that was never bound has no bean, and the tap is ignored.
                if (this.bean == null) {
                    return;
                }
                // 跳转到回答详情
                RCRouter.startAnswerDetail(v.getContext(), this.bean.getAnswer_id());
            });

            mAvatar.setOnClickListener(v -> {
                if (this.bean == null || this.bean.getUser() == null) {
                    return;
                }
                RCAppRouter.toOtherUserCenter(v.getContext(), this.bean.getUser().getUser_id());
            });
        }

        /**
         * Every view is set on each call, whatever the bean's content, so the row shows only this
         * bean's data.
         */
        private void bind(AnswerBean bean) {
            this.bean = bean;

            RCOtherUserInfo user = bean.getUser();
            if (user != null) {
                mAvatar.bind(user);

                // Only a user_type of exactly "doctor" counts. The doctor group and the follow
                // icon are mutually exclusive: a doctor shows title and seniority, any other user
                // shows the follow icon selected per the follow state.
                boolean isDoctor = TextUtils.equals(user.getUser_type(), "doctor");
                mDoctorGroup.setVisibility(isDoctor ? View.VISIBLE : View.GONE);
                mAttentionView.setVisibility(isDoctor ? View.GONE : View.VISIBLE);
                if (isDoctor) {
                    mDoctorView.setDoctorInfo(user.getUser_attributes().getDoctor_title(),
                            user.getUser_attributes().getWorking_seniority());
                } else {
                    // 是否关注
                    boolean needSelected = user.obtainFocusState();
                    mAttentionView.setSelected(needSelected);
                }
                mUserNameTv.setText(user.getUser_name());
            } else {
                mUserNameTv.setText("");
            }

            // 设置时间
            mTime.setTimeString(bean.getCreated_at());

            // 回答内容
            mAnswerContent.setText(bean.getAnswer_content_brief());

            // 设置图片信息
            List<ImageBean> images = bean.getImages();
            int length = CheckUtils.getLength(images);
            // With no images all three slots are GONE. Otherwise each slot is filled by index: for
            // 2 images the first two are shown and the third is INVISIBLE.
            if (length == 0) {
                mPic01.setVisibility(View.GONE);
                mPic02.setVisibility(View.GONE);
                mPic03.setVisibility(View.GONE);
            } else {
                // The dp_12 dimension, converted to pixels, is used as the corner radius of the
                // rounded thumbnails.
                int dimensionPixelOffset = mAnswerContainerView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
                setUpImageView(dimensionPixelOffset, mPic01, images, 0);
                setUpImageView(dimensionPixelOffset, mPic02, images, 1);
                setUpImageView(dimensionPixelOffset, mPic03, images, 2);
            }

            // The total is shown only when three or more images exist; for example, 5 images show
            // three thumbnails and the label "5".
            boolean needPic = (length >= 3);
            mPicCountTv.setVisibility(needPic ? View.VISIBLE : View.GONE);
            mPicCountTv.setText(String.valueOf(length));

            mPreviewCountTv.setCount(bean.getBrowse_count());
            mCommentCountTv.setCount(bean.getComment_count());

            this.resetStart(bean);
        }

        /**
         * Re-reads the like count and flag from the bean, so after changeStarState the label
         * reflects whatever state the bean holds then; only is_star equal to 1 shows as selected.
         */
        private void resetStart(AnswerBean bean) {
            mParseCountTv.setCount(bean.getStar_count());
            mParseCountTv.setSelected(bean.getIs_star() == 1);
        }

        private void setUpImageView(int radius, ImageView imageView, List<ImageBean> images, int index) {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the thumbnails present
            // stay in their fixed positions.
            if (CheckUtils.getLength(images) <= index) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                RCImageLoader.loadNormalRound(imageView, images.get(index).getThumbnail_url(), radius);
            }
        }

        /**
         * The binding routes the three views here, and the handler branches on the view id.
         */
        @OnClick({R.id.iv_attention, R.id.tv_praise_count, R.id.tv_doctor_chat})
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_doctor_chat) {
                toDoctorChat(view.getContext());
            } else if (id == R.id.iv_attention) {
                this.changeAttentionState();
            } else if (id == R.id.tv_praise_count) {
                this.changeStarState();
            }
        }

        /**
         * 修改关注状态
         */
        private void changeAttentionState() {
            if (this.bean == null || this.bean.getUser() == null) {
                return;
            }

            if (!RCUserClient.isLogin()) {
                RCRouter.startLogin();
                return;
            }

            // The state is read before the request, and the icon is flipped at once to its
            // opposite; no callback is passed, so the icon does not wait for the server.
            boolean focusState = this.bean.getUser().obtainFocusState();
            SingleInstanceProvider.get(OtherUserModelManager.class).changeFocusState(this.bean.getUser(), null, null, null, null);
            mAttentionView.setSelected(!focusState);
        }

        private void toDoctorChat(Context context) {
            AnswerBean bean = this.bean;
            if (bean == null) {
                return;
            }

            RCOtherUserInfo user = bean.getUser();
            if (user == null) {
                return;
            }

            RCAppRouter.toDoctorChat(context, user.getIm_id(), user.getUser_id(), user.getUser_photo(), user.getUser_name(), "");
        }

        private void changeStarState() {
            if (this.bean == null) {
                return;
            }

            // A user who is not logged in is sent to login and the like state is left untouched.
            if (!RCUserClient.isLogin()) {
                RCRouter.startLogin();
                return;
            }

            SingleInstanceProvider.get(OtherUserModelManager.class).changeStarState(this.bean, "answer");
            this.resetStart(this.bean);
        }
    }
}
