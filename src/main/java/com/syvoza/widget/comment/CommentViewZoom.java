/*
 * Shows one post's author, time, text, comment count and topic tags above a paged pull-to-refresh
 * list of its comments, and sends new comments and replies typed into an input dialog. A host
 * first calls bindContext with a BaseActivity, which registers this view as a lifecycle observer
 * and creates the input dialog helper. It then calls load or showCommentData, which start
 * autoRefresh. The refresh and load-more listener feeds page numbers into loadData. loadData
 * cancels any pending request and either replaces or appends adapter data. Sending goes through a
 * lazily created CommentUploadControl, and the activity's destroy event cancels loading and clears
 * the list.
 */
package com.syvoza.widget.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringDef;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.adapter.CommentViewAdapter;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.bean.video.VideoRelationBean;
import com.syvoza.ui.common.CommonApiService;
import com.syvoza.widget.FlowLayoutTopicTagGroupView;
import com.ym.base.BaseModuelManager;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.dialog.IGetFragmentManager;
import com.ym.base.http.ArrayHttpRequestCallback;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpClient;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SimpleDateFormatUtil;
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

public class CommentViewZoom extends LinearLayout implements LifecycleObserver {

    // 评论关联内容的类型（relation_type）

    public static final String TYPE_RELATION_TYPE_ARTICLE = "article";
    public static final String TYPE_RELATION_TYPE_MOMENT = "moment";
    public static final String TYPE_RELATION_TYPE_DIARY = "diary-group";
    public static final String TYPE_RELATION_TYPE_EVALUATION = "evaluation";
    public static final String TYPE_RELATION_TYPE_TIME_AXIS = "axis-group";
    public static final String TYPE_RELATION_TYPE_ANSWER = "answer";

    /**
     * Source-retained, so it only lets lint limit type arguments and fields to the six strings
     * above; nothing is checked at runtime.
     */
    @StringDef({TYPE_RELATION_TYPE_ARTICLE, TYPE_RELATION_TYPE_MOMENT, TYPE_RELATION_TYPE_DIARY,
            TYPE_RELATION_TYPE_EVALUATION, TYPE_RELATION_TYPE_TIME_AXIS, TYPE_RELATION_TYPE_ANSWER})
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.TYPE_USE})
    public @interface Type {

    }

    /**
     * Built at field initialisation, so it exists before init attaches it. A tap on a comment row
     * is routed to onCommentClick to start a reply.
     */
    private CommentViewAdapter mAdapter = new CommentViewAdapter(this::onCommentClick);

    private PullToRefreshRecyclerView mPullToRefresh;
    private FlowLayoutTopicTagGroupView mTopic;
    private ExpandableTextView mTvContent;
    private TextView mTvName;
    private TextView mTvTime;
    private ImageView mEmpty;

    private TextView mCmmentNum;



    @Type
    private String type;
    private String id;

    private BaseModuelManager mBaseModelManager = new BaseModuelManager();
    /**
     * Holds the latest comments request so a new loadData or reset can cancel it. Without this, a
     * late response for an earlier page or post could overwrite the current list.
     */
    private Call<BaseBean<List<CommentBean>>> mHttpCall;
    private Callback mCallback;

    /**
     * Set only through bindContext; load throws while it is still false.
     */
    private boolean isBindLifecycle = false;
    /**
     * Null leaves the sort parameter out of the request; a non-null value is sent as "sort".
     */
    private String mSort = null;

    private CommentInputDialogHelper mHelper;
    private TextView mInputView;
    private CommentInputDialog.IStartActivityForResult mStartActivityForResult;
    private IGetFragmentManager manager;

    /**
     * Both handlers follow the same order: ensure an upload control exists, reject empty text with
     * a toast, send logged-out users to login, scroll to the first row, then pass the adapter and
     * its live data list to the upload control.
     */
    private CommentInputDialogHelper.InputDialogCallback mInputHelperCallback = new CommentInputDialogHelper.SimpleInputDialogCallback() {
        @Override
        public void onCommend(String text, List<LocalMedia> medias, String dialogId) {
            super.onCommend(text, medias, dialogId);
            checkManager();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(getContext(), "评论内容不能为空");
                return;
            }
            if (!RCUserClient.isLogin()) {
                RCRouter.startSelectLoginActivity(getContext());
                return;
            }
            mPullToRefresh.getContentView().scrollToPosition(0);
            mCommentSendManager.sendComment(mAdapter.getData(), mAdapter, dialogId, type, text, medias, null);
        }

        @Override
        public void onReply(String text, List<LocalMedia> medias, String replyId) {
            super.onReply(text, medias, replyId);
            checkManager();
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast(getContext(), "评论内容不能为空");
                return;
            }
            if (!RCUserClient.isLogin()) {
                RCRouter.startSelectLoginActivity(getContext());
                return;
            }
            mPullToRefresh.getContentView().scrollToPosition(0);
            mCommentSendManager.reply(mAdapter.getData(), mAdapter, replyId, text, medias, null);
        }
    };

    private CommentUploadControl.OnCommentCallback mCommentCallback;


    public CommentViewZoom(Context context) {
        super(context);
        init(context);
    }

    public CommentViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentViewZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PullToRefreshRecyclerView getPullToRefresh() {
        return mPullToRefresh;
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout,
     * which the findViewById calls below rely on. The adapter is attached before the refresh
     * listener is set.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_layout_comment_view_zoom, this, true);
        mTvName = findViewById(R.id.tv_name);
        mTvTime = findViewById(R.id.tv_time);
        mTvContent = findViewById(R.id.tv_content);
        mCmmentNum = findViewById(R.id.tv_cmment_num);
        mTopic = findViewById(R.id.rl_topic);
        mPullToRefresh = findViewById(R.id.recycler_view);
        initRecyclerView(mPullToRefresh.getContentView());
        mPullToRefresh.setRefreshLoadMoreListener(onPullToRefreshListener);
        mEmpty = findViewById(R.id.mEmpty);
    }



    private void back() {
        if (mCallback != null) {
            mCallback.onBackClick();
        }
    }



    private void initRecyclerView(RecyclerView recyclerView) {
        mAdapter.setChangeLayout(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Only hides the empty placeholder; the adapter's data is not changed here.
     */
    public void addLocalComment(CommentBean bean) {
        mEmpty.setVisibility(GONE);
    }

    /**
     * pageNumber and pageCount come from the pull-to-refresh listener. The relation id and type
     * must already be set by load, since they are sent as request parameters.
     */
    private void loadData(int pageNumber, int pageCount) {
        if (mHttpCall != null && !mHttpCall.isCanceled()) {
            mHttpCall.cancel();
        }
        Map<String, String> map = new HashMap<>();
        mBaseModelManager.setPageNumberAndPageCount(map, pageNumber, pageCount);
        map.put("relation_id", id);
        map.put("relation_type", type);
        if (mSort != null) {
            map.put("sort", mSort);
        }
        mHttpCall = HttpClient.create(CommonApiService.class).getComments(map);
        mHttpCall.enqueue(new ArrayHttpRequestCallback<CommentBean>(pageNumber, pageCount) {
            @Override
            protected void onArraySuccess(ArrayHttpRequestSuccessCall<CommentBean> success) {
                // Page 1 counts as a refresh: it replaces the list and shows the empty image when
                // the result is empty. Any other page appends. For example, page 1 with no items
                // shows the placeholder, while page 3 only calls addData.
                boolean isRefresh = success.getPageNumber() == 1;
                boolean hasMore = success.hasMore();
                if (isRefresh) {
                    List<CommentBean> datas = success.getBase().getData();
                    if (CheckUtils.isEmpty(datas)) {
                        mEmpty.setVisibility(VISIBLE);
                    } else {
                        mEmpty.setVisibility(GONE);
                    }
                    mPullToRefresh.refreshSuccess();
                    mAdapter.setNewData(datas);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPullToRefresh.loadMoreSuccess();
                    mAdapter.addData(success.getBase().getData());
                    mAdapter.notifyDataSetChanged();
                }
                // Once the server reports no more pages, load-more stays disabled until the next
                // onRefresh re-enables it.
                if (!hasMore) {
                    mPullToRefresh.loadEnd();
                    mPullToRefresh.setLoadMoreEnable(false);
                }
            }

            @Override
            protected void onArrayFail(ArrayHttpRequestFailCall faild) {
                super.onArrayFail(faild);
                // The failed request's page number picks which indicator to stop, mirroring the
                // success path.
                boolean isRefresh = faild.getPageNumber() == 1;
                if (isRefresh) {
                    mPullToRefresh.refreshFail();
                } else {
                    mPullToRefresh.loadMoreFail();
                }
            }
        });

    }

    private OnPullToRefreshListener onPullToRefreshListener = new OnPullToRefreshListener() {
        @Override
        public void onRefresh(int pageNumber, int pageCount) {
            mPullToRefresh.setRefreshEnable(false);
            mPullToRefresh.setLoadMoreEnable(true);
            loadData(pageNumber, pageCount);
        }

        @Override
        public void onLoadMore(int pageNumber, int pageCount) {
            loadData(pageNumber, pageCount);
        }
    };

    public CommentViewAdapter getAdapter() {
        return mAdapter;
    }


    /**
     * Stops both indicators by reporting failure and clears the adapter, but leaves the empty
     * image as it was. Called before reloading a different post and on activity destroy.
     */
    public void reset() {
        if (mHttpCall != null && !mHttpCall.isCanceled()) {
            mHttpCall.cancel();
        }
        if (mPullToRefresh != null) {
            mPullToRefresh.loadMoreFail();
            mPullToRefresh.refreshFail();
        }
        mAdapter.setNewData(null);
    }

    private void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        this.isBindLifecycle = true;
    }

    private void bindIGetManager(IGetFragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Must run before load or showCommentData. The activity serves as lifecycle owner, fragment
     * manager source and activity starter, and the input helper is created from it.
     */
    public void bindContext(BaseActivity context) {
        bindLifecycle(context.getLifecycle());
        bindIGetManager(context);
        bindStartActivityForResult(new CommentInputDialog.ActivityStartImpl(context));
        mHelper = CommentInputDialogHelper.create(context, mInputHelperCallback);
        mHelper.registerTextChangeObserver(mInputView);
    }

    private void bindStartActivityForResult(CommentInputDialog.IStartActivityForResult startActivityForResult) {
        this.mStartActivityForResult = startActivityForResult;
    }

    /**
     * Runs when the bound activity's lifecycle reaches ON_DESTROY, cancelling any pending request
     * so its callback does not touch the list afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        reset();
    }


    /**
     * The post most recently passed to showCommentData.
     */
    private VideoBean videoBean;

    public VideoBean getVideoBean() {
        return videoBean;
    }

    private String lastType;
    private String lastId;
    private int commentCount;

    /**
     * Fills the header from the video's relation, which must carry a non-null user and topic list.
     * It reloads comments only when the type or id differs from the previous call. For example,
     * ("moment","5") twice loads once, and a following ("article","5") resets and loads again.
     */
    public void showCommentData(VideoBean videoBean,String type_,String id_,int comment){
        this.videoBean = videoBean;
        VideoRelationBean relationBean = videoBean.getRelation();
        RCOtherUserInfo userInfo = relationBean.getUser();
        mTvName.setText("@"+userInfo.getUser_name());
        mTvTime.setText(String.format(Locale.getDefault(),"· %s", SimpleDateFormatUtil.getVideoTimeStamp(relationBean.getCreated_at())));
        mTvContent.setText(""+(relationBean.getContent() == null ? "" :relationBean.getContent()));

        // The count shown comes from the comment argument, not from the loaded list; 12 is shown
        // as "12条".
        mCmmentNum.setText(String.format(Locale.getDefault(), "%d条", comment));
        List<TopicBean> topic = relationBean.getTopic();
        if (!topic.isEmpty() && topic.size() > 0) {
            mTopic.setVisibility(VISIBLE);
            mTopic.setNewData(topic);
        } else {
            mTopic.setVisibility(GONE);
        }
        // On the first call lastType and lastId are null, so any non-null pair reloads. A pair of
        // two nulls does not, because TextUtils.equals treats two nulls as equal.
        if (enableReload(type_, id_)) {
            reset();
            load(type_, id_);
        }
        lastType = type_;
        lastId = id_;
        commentCount = comment;

    }


    private boolean enableReload(String type, String id) {
        // True when either value changed; null and null compare equal.
        return !TextUtils.equals(lastType, type) || !TextUtils.equals(lastId, id);
    }


    public String getId_(){
        return id;
    }


    /**
     * type and id are stored before the binding check, so they remain set even when it throws.
     * Loading starts through autoRefresh, so the page numbers reaching loadData come from the
     * pull-to-refresh listener.
     */
    public void load(@Type String type, String id) {
        this.type = type;
        this.id = id;
        if (!isBindLifecycle) {
            throw new IllegalArgumentException("必须调用 bindLifecycle(LifecycleOwner)");
        }
        mPullToRefresh.autoRefresh();
    }


    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Does nothing until bindContext has created the helper; the reply is keyed by the tapped
     * comment's id.
     */
    private void onCommentClick(CommentBean commentBean) {
        if (mHelper != null) {
            mHelper.reply(commentBean.getComment().getComment_id());
        }
    }

    private void onCommend(String content) {
    }


    private void changeSort(TextView textView) {
        textView.setText(mSort == null ? "最热" : "最新");
        mSort = mSort == null ? "star_count" : null;
        mPullToRefresh.autoRefresh();
    }

    public interface Callback {
        void onBackClick();
    }

    private CommentUploadControl mCommentSendManager;

    /**
     * Creates a control only when bindMsgSendManager supplied none. The registered comment
     * callback is attached only at that creation, so registCommentCallback has to come before the
     * first send to take effect. A control bound from outside gets no callback registered here.
     */
    private void checkManager() {
        if (mCommentSendManager == null) {

            mCommentSendManager = CommentUploadControl.create();
            if (mCommentCallback != null) {
                mCommentSendManager.mCommonCallback.registerCallback(mCommentCallback);
            }
        }
    }

    /**
     * The host activity must forward its results here so the input dialog receives results of
     * activities it started. This requires bindContext first, since mHelper is created there.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A control bound here is used as given, and checkManager then skips creating one.
     */
    public void bindMsgSendManager(CommentUploadControl sendManager) {
        this.mCommentSendManager = sendManager;
    }

    /**
     * Only stored here; checkManager registers it when it creates a control.
     */
    public void registCommentCallback(CommentUploadControl.OnCommentCallback callback) {
        this.mCommentCallback = callback;
    }
}
