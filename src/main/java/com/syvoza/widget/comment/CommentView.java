/*
 * Shows a sliding comment panel for one item, identified by a relation type and id, and pages its
 * comments from the server into a pull-to-refresh list. Each refresh or load-more calls loadData,
 * which cancels any earlier request. Page 1 replaces the adapter data, and later pages append to
 * it. Tapping the input box or a comment opens an input dialog through a helper set up by
 * bindContext. A valid comment or reply then goes to an upload control. bindContext must run
 * before load, which throws without it, and the bound lifecycle's destroy event calls reset.
 */
package com.syvoza.widget.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.adapter.CommentViewAdapter;
import com.syvoza.bean.CommentBean;
import com.syvoza.ui.common.CommonApiService;
import com.syvoza.widget.DetailCommentView;
import com.ym.base.BaseModuelManager;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpClient;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.PullToRefreshRecyclerView;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;

public class CommentView extends FrameLayout implements LifecycleObserver {

    /**
     * Values sent to the server as "relation_type"; the Type annotation below limits String
     * parameters to these six.
     */
    public static final String TYPE_RELATION_TYPE_ARTICLE = "article";
    public static final String TYPE_RELATION_TYPE_DIARY = "diary-group";
    public static final String TYPE_RELATION_TYPE_MOMENT = "moment";
    public static final String TYPE_RELATION_TYPE_ANSWER = "answer";
    public static final String TYPE_RELATION_TYPE_EVALUATION = "evaluation";
    public static final String TYPE_RELATION_TYPE_TIME_AXIS = "axis-group";


    @StringDef({
            TYPE_RELATION_TYPE_ARTICLE,
            TYPE_RELATION_TYPE_DIARY,
            TYPE_RELATION_TYPE_ANSWER,
            TYPE_RELATION_TYPE_MOMENT,
            TYPE_RELATION_TYPE_EVALUATION,
            TYPE_RELATION_TYPE_TIME_AXIS
    })
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.TYPE_USE})
    public @interface Type {
    }

    public interface Callback {
        // 点击返回
        void onBackClick();
    }

    private PullToRefreshRecyclerView mPullToRefresh;
    private TextView mTvTitle, mInputView;
    /**
     * Field initializers run after super() and before init(), so the adapter and the refresh
     * listener already exist when init wires them up. Item clicks go to onCommentClick to start a
     * reply.
     */
    private CommentViewAdapter mAdapter = new CommentViewAdapter(this::onCommentClick);
    private OnPullToRefreshListener onPullToRefreshListener = new OnPullToRefreshListener() {
        @Override
        public void onRefresh(int pageNumber, int pageSize) {
            // A refresh turns load-more back on, because the last page of an earlier load turned
            // it off.
            mPullToRefresh.setLoadMoreEnable(true);
            loadData(pageNumber, pageSize);
        }

        @Override
        public void onLoadMore(int pageNumber, int pageSize) {
            loadData(pageNumber, pageSize);
        }
    };

    private Callback mCallback;
    private BaseModuelManager mBaseModelManager = new BaseModuelManager();

    /**
     * The one page request in flight, replaced by each loadData and cancelled by reset.
     */
    private Call<BaseBean<List<CommentBean>>> mHttpCall;
    /**
     * Created lazily by checkManager unless one was set through bindMsgSendManager.
     */
    private CommentUploadControl mCommentSendManager;

    private String type;
    private String id;
    private int count;

    /**
     * Set only by bindLifecycle; load throws while it is false.
     */
    private boolean isBindLifecycle = false;
    private CommentInputDialog.IStartActivityForResult mStartActivityForResult;
    private IGetFragmentManager manager;

    /**
     * null leaves the order to the server's default; "star_count" is sent as "sort" after the user
     * toggles it.
     */
    private String mSort = null;

    private CommentInputDialogHelper mHelper;

    public CommentView(Context context) {
        super(context);
        init(context);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.rc_app_layout_comment_view, CommentView.this, true);
        mTvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> back());
        // Tapping the area above the panel closes it, just like the back icon.
        findViewById(R.id.v_top).setOnClickListener(v -> back());
        mPullToRefresh = findViewById(R.id.recycler_view);
        initRecyclerView(mPullToRefresh.getContentView());
        mPullToRefresh.setRefreshLoadMoreListener(onPullToRefreshListener);

        findViewById(R.id.tv_sort).setOnClickListener(v -> changeSort(((TextView) v)));

        // consume clicks so they don't reach views underneath
        setOnClickListener(v -> {

        });

        mInputView = findViewById(R.id.tv_input);
        mInputView.setOnClickListener(v -> {
            // Uses the id from the latest load; mHelper exists only after bindContext.
            mHelper.comment(id);
        });
    }

    private void back() {
        if (mCallback != null) mCallback.onBackClick();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    public void loadData(int pageNumber, int pageSize) {
        // Cancels the previous call so that only the newest page or sort request stays in flight.
        if (mHttpCall != null && !mHttpCall.isCanceled()) mHttpCall.cancel();
        Map<String, String> map = new HashMap<>();
        // Adds the paging keys, then the relation filter; "sort" is added only when a non-default
        // order is chosen.
        mBaseModelManager.setPageNumberAndPageCount(map, pageNumber, pageSize);
        map.put("relation_id", id);
        map.put("relation_type", type);
        if (mSort != null) map.put("sort", mSort);
        mHttpCall = HttpClient.create(CommonApiService.class).getComments(map);
        mHttpCall.enqueue(new ArrayHttpRequestCallback<CommentBean>(pageNumber, pageSize) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<CommentBean> call) {
                // Page 1 counts as a refresh, whether it came from a pull, autoRefresh or an
                // outside call.
                boolean isRefresh = call.getPageNumber() == 1;
                boolean isMore = call.hasMore();
                // The total comes from the response meta rather than from the list size; it feeds
                // the title and the detail group.
                int total = call.getBase().getMeta().getTotal();
                List<CommentBean> datas = call.getBase().getData();
                if (isRefresh) {
                    mPullToRefresh.refreshSuccess();
                    mAdapter.setNewData(datas);
                    if (mCommentGroup != null) {
                        // The detail group gets at most two comments, e.g. 5 returned gives
                        // subList(0, 2), the first two, and 1 returned is passed whole.
                        if (datas.size() <= 2) {
                            mCommentGroup.setData(new Pair<>(total, datas));
                        } else {
                            mCommentGroup.setData(new Pair<>(total, datas.subList(0, 2)));
                        }
                    }
                } else {
                    mPullToRefresh.loadMoreSuccess();
                    mAdapter.addData(call.getBase().getData());
                }
                // When the server reports no further page, the footer shows the end and load-more
                // stays off until the next refresh.
                if (!isMore) {
                    mPullToRefresh.loadEnd();
                    mPullToRefresh.setLoadMoreEnable(false);
                }
                // The title shows the server total, e.g. a total of 37 puts 37 into the "all
                // comments" text.
                mTvTitle.setText(String.format(Locale.getDefault(), "全部%d条评论", total));
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall call) {
                super.onArrayFail(call);
                // Which indicator stops depends on the page: page 1 ends the refresh spinner, and
                // any later page ends the load-more footer.
                boolean isRefresh = call.getPageNumber() == 1;
                if (isRefresh) {
                    mPullToRefresh.refreshFail();
                } else {
                    mPullToRefresh.loadMoreFail();
                }
            }
        });
    }

    public CommentViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Cancels the request, stops both indicators and clears the list. It runs on destroy and
     * before each new load from the helper.
     */
    public void reset() {
        if (mHttpCall != null && !mHttpCall.isCanceled()) mHttpCall.cancel();
        if (mPullToRefresh != null) {
            mPullToRefresh.loadMoreFail();
            mPullToRefresh.refreshFail();
        }
        mAdapter.setNewData(null);
    }

    private void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        isBindLifecycle = true;
    }

    private void bindIGetManager(IGetFragmentManager fm) {
        this.manager = fm;
    }

    /**
     * Must be called before load and before any tap on the input box. It makes this view a
     * lifecycle observer, keeps the activity as fragment-manager source and activity starter, and
     * links the input text view to the dialog helper.
     */
    public void bindContext(BaseActivity mActivity) {
        bindLifecycle(mActivity.getLifecycle());
        bindIGetManager(mActivity);
        bindStartActivityForResult(new CommentInputDialog.ActivityStartImpl(mActivity));
        mHelper = CommentInputDialogHelper.create(mActivity, mInputHelperCallback);
        mHelper.registerTextChangeObserver(mInputView);
    }

    /**
     * Receives the dialog's results and applies the same checks to new comments and replies before
     * sending.
     */
    private CommentInputDialogHelper.InputDialogCallback mInputHelperCallback = new CommentInputDialogHelper.SimpleInputDialogCallback() {
        @Override
        public void onCommend(String text, List<LocalMedia> mImages, String relationId) {
            super.onCommend(text, mImages, relationId);
            // Ensures a send manager exists before either check, so later sends reuse it.
            checkManager();
            // Only the text is checked, so a comment with images but empty or null text is refused
            // with a toast.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(getContext(), "评论内容不能为空");
                return;
            }
            // A user who is not logged in is sent to login selection, and nothing is sent.
            if (!RCUserClient.isLogin()) {
                RCRouter.startSelectLoginActivity(getContext());
                return;
            }

            mPullToRefresh.getContentView().scrollToPosition(0);
            // Hands over the adapter's live list and the adapter, and commentCallback refreshes
            // the list once the upload reports success.
            mCommentSendManager.sendComment(mAdapter.getData(), mAdapter, relationId, type, text, mImages, commentCallback);
        }

        @Override
        public void onReply(String content, List<LocalMedia> imageList, String replayId) {
            super.onReply(content, imageList, replayId);
            checkManager();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(getContext(), "评论内容不能为空");
                return;
            }
            if (!RCUserClient.isLogin()) {
                RCRouter.startSelectLoginActivity(getContext());
                return;
            }

            mPullToRefresh.getContentView().scrollToPosition(0);
            // Passes no callback, so a reply does not trigger the automatic refresh that a new
            // comment does.
            mCommentSendManager.reply(getAdapter().getData(), getAdapter(), replayId, content, imageList, null);
        }
    };

    private void bindStartActivityForResult(CommentInputDialog.IStartActivityForResult mStartActivityForResult) {
        this.mStartActivityForResult = mStartActivityForResult;
    }

    /**
     * Runs when the activity bound in bindContext is destroyed, cancelling the pending request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        reset();
    }


    /**
     * Stores the relation first, checks that bindContext was called, then autoRefresh triggers
     * onRefresh and loads page 1.
     */
    public void load(@Type String type, String id, int count) {
        this.type = type;
        this.id = id;
        this.count = count;
        if (!isBindLifecycle) {
            throw new IllegalArgumentException("必须调用 bindLifecycle(LifecycleOwner)");
        }
        mPullToRefresh.autoRefresh();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Replies to the clicked comment's id; the click is ignored until bindContext has created
     * mHelper.
     */
    private void onCommentClick(CommentBean bean) {
        if (mHelper != null) {
            mHelper.reply(bean.getComment().getComment_id());
        }
    }

    CommentCallback commentCallback = new CommentCallback() {
        @Override
        public void commentIsSucCallback(boolean isSuc) {
            // post queues the work on the view's UI thread, so the refresh or toast runs there
            // whatever thread reports the result.
            post(new Runnable() {
                @Override
                public void run() {
                    if (isSuc) {
                        // On success the list refreshes from page 1 as a pull would, which replaces
                        // the adapter data, restarts paging and turns load-more back on.
                        mPullToRefresh.autoRefresh();
                    } else {
                        ToastUtil.showToast("评论失败,请稍后重试");
                    }
                }
            });
        }
    };

    /**
     * Toggles between default order and "star_count" and updates the button label, then reloads
     * from page 1 in the new order.
     */
    private void changeSort(TextView tv) {
        tv.setText(mSort == null ? "最热" : "最新");
        mSort = mSort == null ? "star_count" : null;
        mPullToRefresh.autoRefresh();
    }


    /**
     * Only a manager created here gets mCommentCallback registered; one set through
     * bindMsgSendManager is used as given.
     */
    private void checkManager() {
        if (mCommentSendManager == null) {
            mCommentSendManager = CommentUploadControl.create();
            if (mCommentCallback != null)
                mCommentSendManager.mCommonCallback.registerCallback(mCommentCallback);
        }
    }

    /**
     * Forwards to the input helper, so bindContext must have run first.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        mHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void bindMsgSendManager(CommentUploadControl mCommentSendManager) {
        this.mCommentSendManager = mCommentSendManager;
    }

    private CommentUploadControl.OnCommentCallback mCommentCallback;

    /**
     * Must be set before the first send that creates the manager, or that manager never gets this
     * callback.
     */
    public void registCommentCallback(CommentUploadControl.OnCommentCallback callback) {
        this.mCommentCallback = callback;
    }

    private void onCommend(String text) {
    }

    DetailCommentView mCommentGroup;
    /**
     * Loads without the lifecycle check that load makes. It keeps the detail group, so every later
     * page-1 response also updates it with the total and up to two comments.
     */
    public void loadCommentListDataForBeautifulInteraction(int pageNumber, int pageSize, @Type String type, String id,DetailCommentView comment){
        this.type = type;
        this.id = id;
        this.mCommentGroup = comment;
        loadData(pageNumber,pageSize);
    }
}
