/*
 * Shows one moment (a user post) by its content id, together with a page-by-page recommended feed
 * and a short preview of its comments. Data is requested through the shared DynamicModelManager
 * into LiveData held by the activity-scoped DynamicViewModel, and the observers then fill the
 * views. onDynamicSuccess stores the loaded MomentBean in mBean. The follow, star, collect, share
 * and comment handlers read that bean, send their request and then update it and the views at
 * once, without waiting for a reply. A deletion posted to the shared GlobalViewModel LiveData
 * closes the screen.
 */
package com.syvoza.ui.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvoza.R;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.share.ShareDialogCallbackActivity;
import com.syvoza.ui.personal.ui.BaseViewModel.GlobalViewModel;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.DetailProductInfoView;
import com.syvoza.widget.RCDetailBanner;
import com.syvoza.widget.TopicTagGroupViewMarked;
import com.syvoza.widget.comment.CommentDetailCenterController;
import com.syvoza.widget.comment.CommentUploadControl;
import com.syvoza.widget.comment.CommentView;
import com.umeng.socialize.UMShareAPI;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.BaseControlCenter;
import com.ym.base.bean.RCImageSize;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.EmptyView;
import com.ym.base.widget.RCCommonTimeView;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends ShareDialogCallbackActivity {
    /**
     * Taken from the activity-scoped GlobalViewModel in initView. It is observed there to finish
     * the screen, and it is also handed to delete() from the share dialog, so a successful delete
     * can post to it.
     */
    private MutableLiveData<String> mDeleteLiveData;

    @BindView(com.ym.chat.R.id.loading)
    RCLoadingImageView mLoading;
    @BindView(R.id.iv_header_avatar)
    RCUserAvatarView mHeaderIv;
    @BindView(R.id.tv_header_name)
    TextView mHeaderTv;
    @BindView(R.id.tv_header_time)
    RCCommonTimeView mHeaderTimeTv;
    @BindView(R.id.tv_flow_state)
    TextView mHeaderFlowStateTv;
    @BindView(com.hyphenate.easeui.R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.topics)
    TopicTagGroupViewMarked mTopicsGroupView;
    @BindView(R.id.product_info)
    DetailProductInfoView productInfo;

    @BindView(R.id.tv_bottom_star)
    CommonCountTextView bottomStarCountView;
    @BindView(R.id.tv_bottom_comment)
    CommonCountTextView bottomCommentCountView;
    @BindView(R.id.tv_bottom_collection)
    View bottomCollectionView;
    @BindView(R.id.ll_bottom)
    View bottomGroupView;
    @BindView(R.id.group_head)
    Group headerGroup;
    @BindView(R.id.dynamic_group)
    View contentGroup;

    @BindView(R.id.iv_header_more)
    ImageView moreIv;

    @BindView(R.id.cv_bottom_comment_view)
    public CommentView mBottomCommentView;
    @BindView(R.id.comment)
    public DetailCommentView mComment;
    @BindView(com.hyphenate.easeui.R.id.recycler_view)
    RecyclerView recommendRv;

    @BindView(R.id.tv_bottom_share)
    View bottomShareView;

    private ShareBottomDialog mShareDialog;

    @BindView(R.id.banner)
    RCDetailBanner<ImageBean> mBanner;
    /**
     * Waterfall adapter for the recommendation list under the post; it is filled only through
     * onRecommendSuccess.
     */
    private HomeWaterfallFlowAdapterV2 mRecommendAdapter = new HomeWaterfallFlowAdapterV2();

    /**
     * Captured once when the activity is created and sent unchanged with every recommendation page
     * request, so all pages of one visit share the same time value.
     */
    private String firstTempTime = String.valueOf(System.currentTimeMillis());

    /**
     * Asks the manager for the given page and size into the same recommend LiveData that initData
     * observes, so each loaded page also ends in onRecommendSuccess.
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int pageSize) {
            // ViewModelProviders.of(this) returns the same DynamicViewModel instance for this
            // activity, so this is the LiveData observed in initData.
            SingleInstanceProvider.get(DynamicModelManager.class).getRecommendMoments(ViewModelProviders.of(DynamicDetailActivity.this).get(DynamicViewModel.class).getRecommend(), page, pageSize, dynamicId, firstTempTime);
        }
    };

    private CommentDetailCenterController mCommentController;
    /**
     * After a comment is sent, the local count goes up by one and is shown again, for example 4
     * becomes 5. Nothing changes if the detail has not loaded yet.
     */
    private CommentUploadControl.OnCommentCallback mCommentUploadCallback = new CommentUploadControl.OnCommentCallback() {
        @Override
        public void onSendComment(CommentBean bean) {
            if (mBean != null) {
                mBean.setComment_count(mBean.getComment_count() + 1);
                bottomCommentCountView.setCount(mBean.getComment_count());
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.rc_app_activity_dynamic_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new BlackStateBarWindowAdjustPanLifecycle(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The spinner keeps running until onDynamicSuccess stops it; if the detail comes back
        // null, the screen leaves instead.
        mLoading.startLoading();
        DynamicViewModel viewModel = ViewModelProviders.of(this).get(DynamicViewModel.class);
        // The observer is registered before the request is made, so the result is delivered to
        // onDynamicSuccess.
        viewModel.getDetail().observe(this, t -> onDynamicSuccess(t));
        SingleInstanceProvider.get(DynamicModelManager.class).getDetail(viewModel.getDetail(), dynamicId);

        viewModel.getRecommend().observe(this, t -> onRecommendSuccess(t));
        // The first recommendation page (page 1, 10 items) is requested directly here; later pages
        // come from mLoadMoreListener.
        SingleInstanceProvider.get(DynamicModelManager.class).getRecommendMoments(viewModel.getRecommend(), 1, 10, dynamicId, firstTempTime);
        mLoadMoreListener.onRefresh();

        moreIv.setOnClickListener(v -> {
            onShowShareDialog();
        });

        // 获取评论
        mBottomCommentView.loadCommentListDataForBeautifulInteraction(1, 2, "moment", dynamicId, mComment);
    }

    /**
     * The dialog is shown first and its share data is attached afterwards. Every text falls back
     * to an empty string while mBean, its content or its user is missing.
     */
    private void onShowShareDialog() {
        final ConstraintLayout group = findViewById(R.id.cl_root);
        mShareDialog.showAtLocation(group, Gravity.BOTTOM, 0, 0);

        ShareDataBean shareDataBean = new ShareDataBean();

        String content = "";
        String imgUrl = "";
        if (mBean != null && mBean.getContent() != null) {
            content = mBean.getContent().getMoment_content();
            // Only the first image's thumbnail is used. For example, a post with three images
            // shares the thumbnail of images[0], and a post with no images shares an empty URL.
            imgUrl = mBean.getContent().getImages() != null && mBean.getContent().getImages().size() > 0 ? mBean.getContent().getImages().get(0).getThumbnail_url() : "";
        }

        String userName = "";
        if(mBean != null && mBean.getUser() != null) {
            userName = mBean.getUser().getUser_name();
        }

        shareDataBean.setThumbImage(imgUrl);
        shareDataBean.setTitle(content);
        // With user name "A" the description becomes "A" followed by the fixed phrase; with no
        // user the phrase stands alone.
        shareDataBean.setDescription(String.format(Locale.getDefault(), "%s在容猫APP上发布了动态", userName));
        // The mini-program path and the web URL are both keyed by dynamicId, not by the loaded
        // bean's id.
        shareDataBean.setMiniUrl("pages/dynamic_detail/dynamic_detail?content_id=" + dynamicId);
        shareDataBean.setWebPageUrl(Constant.WEB_DOMAIN + "/content/" + dynamicId);

        mShareDialog.withShareData(shareDataBean);

        // The analytics event needs the loaded bean's content id, so it is skipped before the
        // detail arrives.
        if(null != mBean) {
            EventUtil.sendEvent(this, "mydynamic-down-share", mBean.getContent_id());
        }
    }

    @Override
    protected void initARouteBundle(Bundle bundle, Uri data, Uri routeUri) {
        super.initARouteBundle(bundle, data, routeUri);
        // When opened by a route, the id comes from the "content_id" query parameter.
        if (routeUri != null) {
            dynamicId = routeUri.getQueryParameter("content_id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // A non-null "content_id" intent extra replaces any id already set from the route; a null
        // extra leaves that id in place.
        Intent intent = getIntent();
        if(null != intent) {
            String contentId = intent.getStringExtra("content_id");
            if(null != contentId) {
                dynamicId = contentId;
            }
        }

        findViewById(com.ym.chat.R.id.iv_back).setOnClickListener(v -> back());
        initBannerView();

        mHeaderFlowStateTv.setOnClickListener(v -> onForceClick());
        bottomStarCountView.setOnClickListener(v -> onStarClick());
        bottomCollectionView.setOnClickListener(v -> onCollectionClick());
        initRecommendRecyclerView();

        // The dialog must exist before either share entry (the more icon or the bottom share
        // button) can be tapped.
        mShareDialog = new ShareBottomDialog(this);
        bottomShareView.setOnClickListener(v -> {
            onShowShareDialog();
        });
        findViewById(R.id.tv_input).setOnClickListener(v -> onInputClick());
        findViewById(R.id.tv_bottom_comment).setOnClickListener(v -> onCountClick());

        // Product clicks here only send analytics events for the clicked product id.
        productInfo.getClickRegisterHelper().registerCallback(new DetailProductInfoView.EventCallback() {
            @Override
            public void onItemClick(String product_id) {
                EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-commodity-", product_id);
            }

            @Override
            public void onOrderClick(String product_id) {
                EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-top_commodity-appointment", product_id);
            }
        });

        // 初始化评论Center
        initCommentController();

        // The observer ignores the deleted id, so any deletion posted to this activity-scoped
        // LiveData closes the screen.
        mDeleteLiveData = ViewModelProviders.of(this).get(GlobalViewModel.class).getMDeleteLiveData();
        mDeleteLiveData.observe(this, deletedContentId -> {
            // 删除成功
            finish();
        });
    }

    /**
     * Called on each successful detail load. It gives the dialog the author's user id and wires
     * Delete to remove this moment (the result posts to mDeleteLiveData), and wires Collect to the
     * same toggle as the bottom button.
     */
    private void onCallbackShare() {
        if(null != mBean) {
            mShareDialog.withUser(mBean.getUser().getUser_id());

            mShareDialog.setOnShareDialogListener(new ShareBottomDialog.IShareDialogListener() {
                @Override
                public void onDelete() {
                    delete(DetailType.MOMENT, mBean.getContent_id(), mDeleteLiveData);
                }

                @Override
                public void dialogCollection() {
                    onCollectionClick();
                }
            });
        }
    }

    /**
     * Builds the comment controller for type "moment" and this id, and attaches it to the preview
     * list and the bottom comment bar. Both "show all" and the empty-state tap open the full
     * comment dialog through onCountClick.
     */
    private void initCommentController() {
        mCommentController = new CommentDetailCenterController(this,
                "moment",
                dynamicId);
        mCommentController.commentView().init(mComment, new CommentDetailCenterController.SimpleOnCommentClickListener() {
            @Override
            public void onPraise(CommentBean bean) {
                super.onPraise(bean);
                if (null != bean) {
                    EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-praiselist", bean.getRelation_id());
                }
            }

            @Override
            public boolean onShowAllClick() {
                onCountClick();
                return true;
            }

            @Override
            public void onEmptyClick() {
                super.onEmptyClick();
                onCountClick();
            }
        }, mBottomCommentView);

        // Links comment sending to mCommentUploadCallback, which keeps the bottom comment count in
        // step.
        mCommentController.registerCommonCallback(mCommentUploadCallback, mBottomCommentView);
    }

    private void initRecommendRecyclerView() {
        recommendRv.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setEmptyView(EmptyView.createDef(this));
        // Load-more is tied to recommendRv, so scrolling to the end calls
        // mLoadMoreListener.onLoadMore with the next page.
        mRecommendAdapter.setOnLoadMoreListener(mLoadMoreListener, recommendRv);
        mRecommendAdapter.registerEventCallback("moment", HomeWaterfallFlowAdapterV2.DefItemEventClick.create("mydynamic-praiselist"));
        mRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the bean matches the tapped
                // row.
                FeedBean bean = mRecommendAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_count:
                        EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-diarys-consultation", bean.getRealId());
                        break;
                    case R.id.iv_avatar:
                        EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-diarys", bean.getRealId());
                        break;
                }
            }
        });
    }

    /**
     * The banner loads each image from its URL and takes the display size from the same URL,
     * through ParseUtil.
     */
    private void initBannerView() {
        RCDetailBanner.Adapter adapter = new RCDetailBanner.Adapter<ImageBean>() {

            @Override
            public void cover(ImageView view, ImageBean data) {
                RCImageLoader.loadNormal(view, data.getImage_url());
            }

            @Override
            public RCImageSize getImageSize(ImageBean data) {
                return ParseUtil.parseImgSizeByUrl(data.getImage_url());
            }
        };
        mBanner.setAdapter(adapter);
    }

    // 加载成功的动态
    private void onDynamicSuccess(MomentBean bean) {
        // A null result means the moment could not be found: the user gets a toast and the screen
        // goes back, leaving the spinner running.
        if (bean == null) {
            ToastUtil.showToast(getApplicationContext(), "找不到详情信息，去看看别的内容吧~");
            back();
            return;
        }

        // Stored before anything else so that the share listener and every click handler see the
        // loaded bean.
        mBean = bean;

        onCallbackShare();

        // 隐藏加载动画
        mLoading.stopLoading();

        // The content and the bottom bar become visible only after a successful load.
        contentGroup.setVisibility(View.VISIBLE);
        bottomGroupView.setVisibility(View.VISIBLE);
        initUser(bean.getUser(), bean.getCreated_at());
        initBanner(bean);
        initProductInfo(bean);
        mContentTv.setText(bean.getContent().getMoment_content());
        initTopicView(bean.getTopic());
        initBottom(bean);

        // The browse event key is "moment-detail#" followed by the content id, for example
        // "moment-detail#123".
        EventUtil.sendBrowseEvent(this, "moment-detail#" + bean.getContent_id());
    }

    private void initUser(RCOtherUserInfo userInfo, String date) {
        headerGroup.setVisibility(View.VISIBLE);
        mHeaderIv.bind(userInfo);
        mHeaderTv.setText(userInfo.getUser_name());
        mHeaderTimeTv.setTimeString(date);
        // An is_focus value of 1 means the viewer already follows the author; any other value
        // counts as not following.
        initForceState(userInfo.getIs_focus() == 1);
    }

    /**
     * Navigates only when the bean, its user and the user id are all present; otherwise the tap
     * does nothing.
     */
    public void toUserCenter(View v) {
        RCOptional optional = RCOptional.of(mBean)
                .map(MomentBean::getUser)
                .map(RCOtherUserInfo::getUser_id);
        if (optional.isPresent()) {
            EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-head", mBean.getContent_id());
            RCRouter.startOtherCenter(v.getContext(), (String) optional.get());
        }
    }

    /**
     * The button is marked selected when the viewer is NOT following, so its selected style
     * belongs to the "关注" (follow) state.
     */
    private void initForceState(boolean isForce) {
        mHeaderFlowStateTv.setText(isForce ? "已关注" : "关注");
        mHeaderFlowStateTv.setSelected(!isForce);
    }

    /**
     * A user who is not logged in is sent to login and nothing changes.
     */
    private void onForceClick() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }

        int isForce = mBean.getUser().getIs_focus();
        // toggle is true when the viewer already follows the author, so the request receives the
        // current state, not the new one.
        final boolean toggle = isForce == 1;

        // 发送请求
        SingleInstanceProvider.get(DynamicModelManager.class).changeFocusState(mBean.getUser().getUser_id(), toggle);

        // The local flag is flipped at once: followed (1) becomes 0 and the button shows "关注"; not
        // followed becomes 1 and it shows "已关注".
        mBean.getUser().setIs_focus(!toggle ? 1 : 0);

        initForceState(!toggle);

        // The follow event is sent only when a new follow starts, not when one is removed.
        if (!toggle) {
            EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-follow", mBean.getContent_id());
        }
    }

    private void initBanner(MomentBean bean) {
        mBanner.setData(bean.getContent().getImages());
    }

    private void initProductInfo(MomentBean bean) {
        productInfo.update(bean);
        if (bean.getProduct() != null) {
            // The related-product browse event is sent only when the moment has a product.
            EventUtil.sendBrowseEvent(this, "moment-detail-related-product#" + bean.getProduct().getProduct_id());
        }
    }

    /**
     * The group is made visible only for a non-empty list and is never hidden here; the list is
     * passed on even when it is empty.
     */
    private void initTopicView(List<TopicBean> topicBeanList) {
        if (!CheckUtils.isEmpty(topicBeanList)) {
            mTopicsGroupView.setVisibility(View.VISIBLE);
        }
        mTopicsGroupView.setNewData(topicBeanList);
    }

    /**
     * The star and collect buttons are selected when their flag equals 1.
     */
    public void initBottom(MomentBean bean) {
        bottomStarCountView.setCount(bean.getStar_count());
        bottomStarCountView.setSelected(bean.getIs_star() == 1);
        bottomCommentCountView.setCount(bean.getComment_count());
        bottomCollectionView.setSelected(bean.getIs_collect() == 1);
    }

    /**
     * Optimistic like toggle: the request is sent with the current state and the local state is
     * flipped straight away. For example, 7 stars and not yet liked become 8 stars with is_star 1
     * and the toast "点赞成功".
     */
    private void onStarClick() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }

        if (mBean != null) {
            boolean isLike = mBean.getIs_star() == 1;

            // 发送请求
            SingleInstanceProvider.get(DynamicModelManager.class).changeStarState(dynamicId, isLike);

            bottomStarCountView.setSelected(!isLike);

            int starCount = mBean.getStar_count() + (isLike ? -1 : 1);
            mBean.setStar_count(starCount);
            mBean.setIs_star(isLike ? 0 : 1);
            ToastUtil.showToast(isLike ? "取消点赞" : "点赞成功");
            // The count is written as plain text here rather than through setCount, which
            // initBottom uses.
            bottomStarCountView.setText(String.valueOf(starCount));

            if (!isLike) {
                EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-down-praiselist", mBean.getContent_id());
            }
        }
    }

    /**
     * Optimistic collect toggle with the same pattern as starring. The collect count is kept only
     * on the bean, because no count is shown for it on screen.
     */
    private void onCollectionClick() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }

        if (mBean != null) {
            boolean isCollection = mBean.getIs_collect() == 1;

            // 发送请求
            SingleInstanceProvider.get(DynamicModelManager.class).changeCollectionState(dynamicId, isCollection);

            bottomCollectionView.setSelected(!isCollection);

            int collectionCount = mBean.getCollect_count() + (isCollection ? -1 : 1);
            mBean.setCollect_count(collectionCount);
            mBean.setIs_collect(isCollection ? 0 : 1);
            ToastUtil.showToast(isCollection ? "取消收藏" : "收藏成功");

            // Unlike starring, this event is sent only when an existing collection is removed.
            if (isCollection) {
                EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-down-msgcollectlist", mBean.getContent_id());
            }
        }
    }

    /**
     * AdapterHelper uses the load-more listener to set or append the page in the adapter; browse
     * events are then sent for this page's items only.
     */
    private void onRecommendSuccess(ArrayHttpRequestSuccessCall<FeedBean> data) {
        AdapterHelper.setOrInsertData(data, mLoadMoreListener, mRecommendAdapter);
        sendFeedBrowseEvent(data.getBase().getData());
    }

    /**
     * Sorts the page's ids by item type, where type 1 gives the banner content id, type 3 the
     * moment content id, type 4 the diary group id and types 2 or 5 the moment content id. Any
     * other type is ignored. All groups are joined into one tracking string and sent as a single
     * browse event.
     */
    private void sendFeedBrowseEvent(List<FeedBean> feedBeans) {
        List<String> banner = new ArrayList<>();
        List<String> article = new ArrayList<>();
        List<String> diary = new ArrayList<>();
        List<String> moment = new ArrayList<>();
        for (FeedBean e : feedBeans) {
            // 1: banner, 2/5: moment, 3: article, 4: diary
            switch (e.getItemType()) {
                case 1:
                    banner.add(e.getBanner().getContent_id());
                    break;
                case 3:
                    article.add(e.getMoment().getContent_id());
                    break;
                case 4:
                    diary.add(e.getDiary().getDiary_group_id());
                    break;
                case 2:
                case 5:
                    moment.add(e.getMoment().getContent_id());
                    break;
            }
        }

        String bannerStr = "moment-detail-recommend-banner-list";
        String articleStr = "moment-detail-recommend-article-list";
        String diaryStr = "moment-detail-recommend-diary-list";
        String momentStr = "moment-detail-recommend-moment-list";

        String text = new EventUtil.TrackJoin()
                .insert(bannerStr, banner, id -> id)
                .insert(articleStr, article, id -> id)
                .insert(diaryStr, diary, id -> id)
                .insert(momentStr, moment, id -> id)
                .build();

        EventUtil.sendBrowseEvent(BaseControlCenter.getContext(), text);
    }

    private void onCommentsSuccess(Pair<Integer, List<CommentBean>> pair) {
    }

    /**
     * Taken from the route query or the intent extra; every request, the share links and the
     * comment controller depend on it.
     */
    private String dynamicId;
    /**
     * Null until the first successful detail load; handlers check it before they read it.
     */
    private MomentBean mBean;

    /**
     * The click event is sent only when the detail has loaded. The bottom dialog then opens with
     * the bean's comment count.
     */
    private void onCountClick() {
        if (mBean != null) {
            sendCountClickEvent();
        }
        mCommentController.bottomCommentDialog().show(mBottomCommentView, dynamicId, mBean.getComment_count());
    }

    private void sendCountClickEvent() {
        EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-down-number", mBean.getContent_id());
    }

    /**
     * Commenting is offered only after the detail has loaded and the controller exists.
     */
    private void onInputClick() {
        if (null != mBean) {
            EventUtil.sendEvent(DynamicDetailActivity.this, "mydynamic-down-msgcommentlist", mBean.getContent_id());
            if (null != mCommentController) {
                mCommentController.comment(dynamicId);
            }
        }
    }

    /**
     * 分享及评论回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Share results are forwarded to UMShareAPI, and comment results to the comment
        // controller.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (null != mCommentController) {
            mCommentController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back is allowed when there is no controller, or when the controller reports that the default
     * back may run.
     */
    @Override
    protected boolean enableBack() {
        return mCommentController == null || mCommentController.enableSupperBack();

    }

    @Override
    protected void onDestroy() {
        // The controller is released before super.onDestroy() runs.
        if (null != mCommentController) {
            mCommentController.destroy();
        }

        super.onDestroy();
    }

}
