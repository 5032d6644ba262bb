/*
 * Shows one comment with its author, text, time and star count above a paged list of replies, and
 * lets the user star, sort and reply. The comment arrives either as a parcelable from route() or,
 * through a scheme URI carrying comment_id, from a detail request whose result fills the header
 * and then starts the first refresh. Each page goes through loadData to CommonModelManager, which
 * posts to the success or fail LiveData observed in initData. Page 1 replaces the list and later
 * pages append. Replies are typed in a lazily created CommentInputDialogHelper and sent by
 * CommentUploadControl, and a successful send reloads page 1.
 */
package com.syvoza.widget.comment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.adapter.CommentReplyAdapter;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.CommentReplyDetailBean;
import com.syvoza.config.LoadingImages;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.ui.common.CommonViewModel;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCUserAvatarView;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshCusView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentReplyActivity extends BaseActivity {

    /**
     * Extra key shared by route() and initBundle for the parcelable comment.
     */
    private static final String KEY_COMMENT = "comment_bean";

    public static void route(Context context, CommentBean bean) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra(KEY_COMMENT, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarWindowAdjustPanLifecycle(this));
    }

    @BindView(R.id.pull_to_refresh)
    PullToRefreshCusView mPullToRefreshView;
    @BindView(R.id.rv_reply)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_input)
    TextView mInputView;

    // content
    @BindView(R.id.content_group)
    Group mContentGroup;
    @BindView(R.id.iv_loading)
    ImageView mLoadingIv;
    @BindView(R.id.avatar)
    RCUserAvatarView mHeaderAvatar;
    @BindView(R.id.tv_name)
    TextView mUserName;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.tv_star)
    TextView mStarTv;
    @BindView(R.id.tv_data_time)
    TextView mTimeTv;

    /**
     * Passed into getCommentReply for each page and observed in initData, so results are delivered
     * to onLoadSuccess or onLoadFail while the activity is active.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<CommentReplyDetailBean>> success = new MutableLiveData<>();
    private MutableLiveData<ArrayHttpRequestFailCall> fail = new MutableLiveData<>();

    private CommentBean mCommentBean;
    /**
     * Set only from a scheme URI. When it is non-empty, the comment is fetched by id instead of
     * coming from the intent.
     */
    private String mCommentId;
    private CommentReplyAdapter mAdapter = new CommentReplyAdapter();
    private CommentUploadControl mCommentSendManager = new CommentUploadControl();
    private CommentInputDialogHelper mInputHelper;

    /**
     * Null keeps the server's default order; when set to "star_count" it is sent as the sort
     * parameter.
     */
    private String mSort = null;

    @Override
    protected void initBundle(@Nullable Bundle bundle, @Nullable Uri uri) {
        super.initBundle(bundle, uri);
        // Reads the bean that route() stored; it stays null for scheme launches.
        mCommentBean = bundle.getParcelable(KEY_COMMENT);
    }

    @Override
    protected void initARouteBundle(@Nullable Bundle bundle, @Nullable Uri uri, @Nullable Uri scheme) {
        super.initARouteBundle(bundle, uri, scheme);
        if (scheme != null) {
            mCommentId = scheme.getQueryParameter("comment_id");
        }
    }

    @Override
    protected void initView(@Nullable Bundle bundle) {
        super.initView(bundle);
        findViewById(R.id.iv_comment).setOnClickListener(v -> onReplyClick());

        // A bean from the intent shows the header at once. Otherwise the loading image stays until
        // onGetDetailSuccess swaps it for the content.
        if (mCommentBean != null) {
            mContentGroup.setVisibility(View.VISIBLE);
            mLoadingIv.setVisibility(View.GONE);
        } else {
            RCImageLoader.loadNormal(mLoadingIv, LoadingImages.getInstance().getImage(getClass()));
        }
        initHeader();
        // Refresh and load-more both go through loadData; page number 1 is what later marks a
        // response as a refresh.
        mPullToRefreshView.setRefreshLoadMoreListener(new OnPullToRefreshListener() {
            @Override
            public void onRefresh(int pageNumber, int pageSize) {
                loadData(pageNumber, pageSize);
            }

            @Override
            public void onLoadMore(int pageNumber, int pageSize) {
                loadData(pageNumber, pageSize);
            }
        });
        initRecycler();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_star) {
                // The star toggle only repaints when CommonModelManager reports that the change
                // succeeded. The header count is added because getItem's position and the adapter
                // row position differ by the adapter's header views.
                if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeStarState(mAdapter.getItem(position), true))) {
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                }

            } else if (view.getId() == R.id.iv_comment) {
                // Logged-out users are sent to login instead of the reply dialog, and items
                // flagged local are not replied to.
                boolean login = RCUserClient.isLogin();
                if (login) {
                    CommentReplyDetailBean item = mAdapter.getItem(position);
                    if (item != null && !item.isLocal()) {
                        onReplyToReplyClick(item);
                    }
                } else {
                    RCRouter.startSelectLoginActivity(this);
                }
            }
        });
        mInputView.setOnClickListener(v -> onReplyClick());

        findViewById(R.id.tv_sort).setOnClickListener(v -> changeSort((TextView) v));
    }

    private void initRecycler() {
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_comment_reply;
    }

    @Override
    protected void initData(@Nullable Bundle bundle) {
        // Scheme launch: the detail request fills the header in onGetDetailSuccess, which then
        // starts the first refresh.
        if (!TextUtils.isEmpty(mCommentId)) {
            CommonViewModel viewModel = ViewModelProviders.of(this).get(CommonViewModel.class);
            MutableLiveData<CommentBean> commonDetail = viewModel.getCommonDetail();
            commonDetail.observe(this, this::onGetDetailSuccess);
            SingleInstanceProvider.get(CommonModelManager.class).getCommentDetail(commonDetail, mCommentId);
        }

        success.observe(this, this::onLoadSuccess);
        fail.observe(this, this::onLoadFail);
        // With an id, the refresh waits for onGetDetailSuccess, because loadData fails at once
        // while mCommentBean is null.
        if (TextUtils.isEmpty(mCommentId)) {
            mPullToRefreshView.autoRefresh();
        }
    }

    private void onGetDetailSuccess(CommentBean bean) {
        // A null detail leaves the loading image in place and starts no refresh.
        if (bean == null) {
            return;
        }
        mCommentBean = bean;
        mContentGroup.setVisibility(View.VISIBLE);
        mLoadingIv.setVisibility(View.GONE);
        initHeader();

        if (mCommentBean != null) {
            mPullToRefreshView.autoRefresh();
        }
    }

    private void onReplyClick() {
        if (mCommentBean == null) {
            return;
        }
        // Creates the dialog helper on first use, so its callback and text observer are set up
        // once.
        checkAndSafeInputHelper();
        mInputHelper.reply(mCommentBean.getComment().getComment_id());
    }

    private void onReplyToReplyClick(CommentReplyDetailBean item) {
        checkAndSafeInputHelper();
        // Passes the tapped reply's own id and its author as the reply target.
        mInputHelper.replyToReply(item.getReply().getComment_id(), item.getUser());
    }

    private void checkAndSafeInputHelper() {
        if (mInputHelper == null) {
            // Both callbacks scroll to the top and hand the adapter to CommentUploadControl along
            // with commentCallback. That callback reloads page 1 on success or shows a toast on
            // failure.
            mInputHelper = CommentInputDialogHelper.create(this, new CommentInputDialogHelper.SimpleInputDialogCallback() {
                @Override
                public void onReply(String text, List<LocalMedia> imageMedia, String realCommentId) {
                    super.onReply(text, imageMedia, realCommentId);
                    mRecyclerView.scrollToPosition(0);
                    // 执行发送逻辑
                    mCommentSendManager.reply(mAdapter.getData(), mAdapter, realCommentId, text, imageMedia, commentCallback);
                }

                @Override
                public void onReplyToReply(String text, List<LocalMedia> imageMedia, String realCommentId, RCOtherUserInfo target) {
                    super.onReplyToReply(text, imageMedia, realCommentId, target);
                    mRecyclerView.scrollToPosition(0);
                    mCommentSendManager.replyToReply(mAdapter, realCommentId, text, imageMedia, target, commentCallback);
                }
            });
            mInputHelper.registerTextChangeObserver(mInputView);
        }
    }

    private void loadData(int pageNumber, int pageSize) {
        // Without a comment there is no id to request, so the pending refresh (page 1) or
        // load-more is reported as failed on the refresh view.
        if (mCommentBean == null) {
            if (pageNumber == 1) {
                mPullToRefreshView.refreshFail();
            } else {
                mPullToRefreshView.loadMoreFail();
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", mCommentBean.getComment().getComment_id());
        // Sort is omitted when null, so the params map then holds only comment_id.
        if (mSort != null) {
            params.put("sort", mSort);
        }
        SingleInstanceProvider.get(CommonModelManager.class).getCommentReply(success, fail, pageNumber, pageSize, params);
    }

    private void initHeader() {
        if (mCommentBean == null) {
            return;
        }
        // The author row is filled only when a user is present; time, content and stars are set
        // regardless.
        RCOtherUserInfo user = mCommentBean.getUser();
        if (user != null) {
            mHeaderAvatar.bind(user);
            mUserName.setText(user.getUser_name());
        }
        mTimeTv.setText(mCommentBean.getCreated_at());
        mContentTv.setText(mCommentBean.getComment().getComment_content());
        initStar();
        mStarTv.setOnClickListener(v -> onStarClick());
    }

    private void initStar() {
        mStarTv.setSelected(mCommentBean.obtainStarState());
        mStarTv.setText(String.valueOf(mCommentBean.getStar_count()));
    }

    private void onStarClick() {
        // Same rule as for reply rows: the count and selected state are redrawn only if the change
        // succeeded.
        if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeStarState(mCommentBean, true))) {
            initStar();
        }
    }

    /**
     * Toggles between two states. From null, the label becomes 最新 and sorting switches to
     * star_count; from star_count, the label becomes 最热 and the sort is cleared. The label
     * therefore names the order the next tap selects, and autoRefresh reloads from page 1.
     */
    private void changeSort(TextView v) {
        v.setText(mSort == null ? "最新" : "最热");
        mSort = mSort == null ? "star_count" : null;
        mPullToRefreshView.autoRefresh();
    }

    protected void onLoadSuccess(ArrayHttpRequestSuccessCall<CommentReplyDetailBean> call) {
        // Page 1 replaces the list and ends the refresh; later pages append and end load-more.
        // loadEnd follows either path when hasMore is false, so a one-page result also stops
        // further loading.
        boolean isRefresh = call.getPageNumber() == 1;
        boolean hasMore = call.hasMore();
        if (isRefresh) {
            mPullToRefreshView.refreshSuccess();
            mAdapter.setNewData(call.getBase().getData());
        } else {
            mAdapter.addData(call.getBase().getData());
            mPullToRefreshView.loadMoreSuccess();
        }
        if (!hasMore) {
            mPullToRefreshView.loadEnd();
        }
    }

    protected void onLoadFail(ArrayHttpRequestFailCall call) {
        // The page number picks which indicator fails, matching the split in onLoadSuccess.
        boolean isRefresh = call.getPageNumber() == 1;
        if (isRefresh) {
            mPullToRefreshView.refreshFail();
        } else {
            mPullToRefreshView.loadMoreFail();
        }
    }

    /**
     * The callback may run off the main thread, so its result is handled in runOnUiThread. Success
     * reloads page 1 with a fixed size of 20 rather than the refresh view's page size.
     */
    CommentCallback commentCallback = new CommentCallback() {
        @Override
        public void commentIsSucCallback(boolean isSuc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSuc) {
                        loadData(1, 20);
                    } else {
                        ToastUtil.showToast("评论失败,请稍后重试");
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results are forwarded to the input helper only if it has been created.
        super.onActivityResult(requestCode, resultCode, data);
        if (mInputHelper != null) {
            mInputHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
