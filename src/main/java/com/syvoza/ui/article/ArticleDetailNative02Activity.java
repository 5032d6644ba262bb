/*
 * Shows one article: its title and HTML-parsed body in a header, body and footer list, the author
 * row with a follow button, topic tags, an optional product card, a comment section, a bottom bar
 * for star, comment, collection and share, and a paged recommendation list. The article id comes
 * from a route URI query parameter or the content_id Intent extra. initView wires views, holders
 * and the comment controller, then initData registers LiveData observers and starts the detail,
 * recommendation and comment loads. onArticleSuccess stores the result in mBean; the star,
 * collection and comment handlers do nothing until it is set, and sharing falls back to empty
 * text.
 */
package com.syvoza.ui.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.adapter.article_detail.ArticleDetailAdapter;
import com.syvoza.bean.ArticleBean;
import com.syvoza.bean.ArticleContentBean;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.component.AttentionView;
import com.syvoza.component.PersonInfoView;
import com.syvoza.config.Constant;
import com.syvoza.config.LoadingImages;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.share.ShareDialogCallbackActivity;
import com.syvoza.ui.personal.ui.BaseViewModel.GlobalViewModel;
import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.DetailProductInfoView;
import com.syvoza.widget.TopicTagGroupViewMarked;
import com.syvoza.widget.comment.CommentDetailCenterController;
import com.syvoza.widget.comment.CommentUploadControl;
import com.syvoza.widget.comment.CommentView;
import com.umeng.socialize.UMShareAPI;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.html_parse.RCHtmlParse;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;
import com.syvoza.R;

import java.util.Random;

/**
 * 文章详情
 */
public class ArticleDetailNative02Activity extends ShareDialogCallbackActivity {

    /**
     * Filled from the route URI or the content_id extra; when it is empty, initData loads nothing.
     */
    private String mArticleId;
    /**
     * Cached detail result, null until the first successful load; the star, collection and comment
     * handlers change it locally so the bottom bar can be redrawn without fetching again.
     */
    private ArticleBean mBean;

    private HomeWaterfallFlowAdapterV2 mRecommendAdapter;


    @BindView(R.id.loading)
    ImageView mLoading;
    @BindView(com.syvoza.R.id.recommend)
    RecyclerView mRecommendArticle;
    @BindView(com.hyphenate.easeui.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.person_info_view)
    PersonInfoView personInfoView;

    @BindView(R.id.view_attention)
    AttentionView mAttentionView;
    /**
     * Author id, copied from the loaded article's user in initUser.
     */
    private String mUserId;

    @BindView(R.id.bottom_group)
    DetailBottomFunctionGroup mBottomGroupView;

    private ShareBottomDialog mShareDialog;

    /**
     * Holds views inside the inflated list header; initRecyclerView binds it to that header root,
     * not to the activity layout.
     */
    static class HeaderHolder {
        @BindView(com.hyphenate.easeui.R.id.tv_title)
        TextView mTitleTv;

    }

    private HeaderHolder mHeaderHolder = new HeaderHolder();

    /**
     * Holds views inside the inflated list footer; initRecyclerView binds it before
     * initCommentController reads mCommentGroup.
     */
    public static class FooterHolder {
        @BindView(R.id.topics)
        TopicTagGroupViewMarked mTopicGroupView;

        @BindView(R.id.comment)
        public DetailCommentView mCommentGroup;

        @BindView(com.syvoza.R.id.product)
        DetailProductInfoView mProductInfo;
    }

    public FooterHolder mFooterHolder = new FooterHolder();


    private ArticleDetailAdapter mAdapter = new ArticleDetailAdapter(this);

    private CommentDetailCenterController mCommentController;

    /**
     * Runs when the comment controller reports a sent comment: adds one to the cached count and
     * redraws the bottom bar, so 4 becomes 5. Before the detail loads there is no bean and the
     * count is left alone.
     */
    private CommentUploadControl.OnCommentCallback mCommentUploadCallback = new CommentUploadControl.OnCommentCallback() {
        @Override
        public void onSendComment(CommentBean commentBean) {
            if (mBean != null) {
                mBean.setComment_count(mBean.getComment_count() + 1);
                setUpCommentCount(mBean.getComment_count());
            }
        }
    };


    // 文章详情
    @Override
    protected void initARouteBundle(Bundle bundle, Uri uri, Uri routeUri) {
        super.initARouteBundle(bundle, uri, routeUri);
        // Only the route URI supplies the id here; without one, mArticleId keeps its current
        // value.
        if (routeUri != null) {
            this.mArticleId = routeUri.getQueryParameter("content_id");
        }
        logId();
    }

    // 将 id 的每个字符偏移一个随机值，末位写入偏移量
    private void logId() {
        // Null or empty ids return early, which also keeps length - 1 from going negative below.
        if (TextUtils.isEmpty(mArticleId)) {
            return;
        }
        int length = mArticleId.length();
        char[] chars = new char[length];
        Random random = new Random();
        // nextInt(8) + 1 gives an offset from 1 to 8, so the last slot becomes a character from
        // '1' to '8', 48 being the code of '0'.
        int num = random.nextInt(8) + 1;
        for (int i = 0; i < mArticleId.length(); i++) {
            char c = mArticleId.charAt(i);
            chars[i] = (char) (c + num);
        }
        chars[length - 1] = (char) (num + 48);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        // A non-null content_id extra overwrites mArticleId; a missing or null extra leaves the
        // current value in place.
        if (intent != null) {
            String contentId = intent.getStringExtra("content_id");
            if (contentId != null) {
                this.mArticleId = contentId;
            }
        }
        getLifecycle().addObserver(new BlackStateBarWindowAdjustPanLifecycle(this));
        // Order matters: initRecyclerView binds mFooterHolder, and initCommentController at the
        // end reads both mFooterHolder.mCommentGroup and mArticleId, so both must be set first.
        initRecyclerView();
        initTabLayout();
        findViewById(R.id.iv_back).setOnClickListener(v -> back());
        findViewById(com.syvoza.R.id.iv_more).setOnClickListener(v -> onShowShareDialog());
        // Bottom bar wiring; the share button and the top-right more icon open the same share
        // dialog.
        mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR).setOnClickListener(v -> onStarClick());
        mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT).setOnClickListener(v -> onViewCountClick());
        mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION).setOnClickListener(v -> onCollection());
        mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_SHARE).setOnClickListener(v -> onShowShareDialog());
        mBottomGroupView.getInputView().setOnClickListener(v -> onInputClick());

        mShareDialog = new ShareBottomDialog(this);
        initCommentController();
    }

    private void initTabLayout() {
        // Recommendation list with paging: the listener's onLoadMore sends each page request into
        // mRecommend.
        mRecommendAdapter = new HomeWaterfallFlowAdapterV2();
        mRecommendArticle.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnLoadMoreListener(mRecommendLoadMoreListener, mRecommendArticle);
    }

    private void initRecyclerView() {
        // The header gets its own holder because its views sit in a separately inflated layout,
        // not inside the activity content.
        View headerView = getLayoutInflater().inflate(com.syvoza.R.layout.rc_app_activity_article_detail_native_header, null);
        ButterKnife.bind(mHeaderHolder, headerView);
        // 填充 header
        mRecyclerView.setAdapter(mAdapter);
        // Asks the adapter to keep header and footer shown along with its empty state, so title
        // and footer do not depend on body items.
        mAdapter.setHeaderFooterEmpty(true, true);
        mAdapter.addHeaderView(headerView);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // 填充 footer
        View footerView = getLayoutInflater().inflate(com.syvoza.R.layout.rc_app_activity_article_detail_native_footer, null);
        ButterKnife.bind(mFooterHolder, footerView);
        mAdapter.addFooterView(footerView);
    }

    private void initCommentController() {
        // Scoped to the type "article" and the current id, which is passed once here, so
        // mArticleId must already be set.
        mCommentController = new CommentDetailCenterController(this, "article", mArticleId);
        // The empty-comment hint and show-all both open the bottom comment dialog through
        // onViewCountClick; onShowAllClick returns true and does not call super.
        mCommentController.commentView().init(mFooterHolder.mCommentGroup, new CommentDetailCenterController.SimpleOnCommentClickListener() {
            @Override
            public void onPraise(CommentBean bean) {
                super.onPraise(bean);
                if (bean != null) {
                    EventUtil.sendEvent(ArticleDetailNative02Activity.this, "articledetail-praiselist", bean.getRelation_id());
                }
            }

            @Override
            public void onEmptyClick() {
                super.onEmptyClick();
                onViewCountClick();
            }

            @Override
            public boolean onShowAllClick() {
                onViewCountClick();
                return true;
            }
        }, mCommentsView);
        // Keeps the bottom bar's comment count in step with comments sent through mCommentsView.
        mCommentController.registerCommonCallback(mCommentUploadCallback, mCommentsView);
    }

    private void sendCountClickEvent() {
        if (mBean != null) {
            EventUtil.sendEvent(this, "articledetail-number", mBean.getComment_count());
        }
    }

    @Override
    protected int getLayout() {
        return com.syvoza.R.layout.rc_app_activity_article_detail_native02;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without an id nothing is requested and the loading image is never shown.
        if (TextUtils.isEmpty(mArticleId)) {
            return;
        }
        //获取详情
        MutableLiveData<ArticleBean> liveData = ViewModelProviders.of(this).get(ArticleViewModel.class).getDetail();
        liveData.observe(this, bean -> onArticleSuccess(bean));
        SingleInstanceProvider.get(ArticleModelManager.class).getDetail(liveData, mArticleId);
        mLoading.setVisibility(View.VISIBLE);
        RCImageLoader.loadNormal(mLoading, LoadingImages.getInstance().getImage(ArticleDetailNative02Activity.class));
        //获取推荐
        mRecommend = ViewModelProviders.of(this).get(ArticleViewModel.class).getRecommend();
        mRecommend.observe(this, success -> onRecommendSuccess(success));
        mRecommendLoadMoreListener.onRefresh();
        mRecommendLoadMoreListener.autoLoad();
        //删除回调
        mDeleteLiveData = ViewModelProviders.of(this).get(GlobalViewModel.class).getMDeleteLiveData();
        mDeleteLiveData.observe(this, mDeleteString -> finish());
        //加载评论数据
        mCommentsView.loadCommentListDataForBeautifulInteraction(1, 2, "article", mArticleId, mFooterHolder.mCommentGroup);
    }

    private void onShowShareDialog() {
        // The dialog is shown first and its share data attached after. Title and brief stay empty
        // strings when the detail or its content is missing, and the share event is sent only when
        // both exist.
        ConstraintLayout constraintLayout = findViewById(R.id.cl_root);
        mShareDialog.showAtLocation(constraintLayout, Gravity.BOTTOM, 0, 0);

        ShareDataBean bean = new ShareDataBean();
        String title = "";
        String brief = "";
        if (mBean != null && mBean.getContent() != null) {
            title = mBean.getContent().getArticle_title();
            brief = mBean.getContent().getArticle_content_brief();
            EventUtil.sendEvent(this, "articledetail-down-share", mBean.getContent_id());
        }
        bean.setThumbImage("");
        bean.setTitle(title);
        bean.setDescription(brief);
        // The share link is the web domain plus "/content/" plus the id; id 42 gives WEB_DOMAIN +
        // "/content/42".
        bean.setWebPageUrl(Constant.WEB_DOMAIN+"/content/" + mArticleId);
        mShareDialog.withShareData(bean);
    }

    private void onCallbackShare() {
        // Called from onArticleSuccess once mBean is set; it registers the author id and the
        // delete and collect actions on the share dialog.
        if (mBean != null) {
            mShareDialog.withUser(mBean.getUser().getUser_id());
            mShareDialog.setOnShareDialogListener(new ShareBottomDialog.IShareDialogListener() {
                @Override
                public void onDelete() {
                    // Passes the same delete LiveData that initData observes, so a finished delete
                    // closes this screen.
                    delete(ShareDialogCallbackActivity.DetailType.ARTICLE, mBean.getContent_id(),mDeleteLiveData);
                }

                @Override
                public void dialogCollection() {
                    onCollection();
                }
            });
        }
    }

    private void onCollection() {
        // Logged-out users are sent to the login screen and the collection state is left
        // unchanged.
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }
        if (mBean != null) {
            // Optimistic toggle: the request is sent with the previous state, and the cached flag
            // and button selection flip at once without waiting for a response. The analytics
            // event is sent only when a collection is removed.
            boolean preCollect = mBean.getIs_collect() == 1;
            SingleInstanceProvider.get(ArticleModelManager.class).changeCollectionState(mArticleId, preCollect);
            mBean.setIs_collect(preCollect ? 0 : 1);
            setUpCollection(!preCollect);
            ToastUtil.showToast(preCollect ? "取消收藏" : "收藏成功");
            if (preCollect) {
                EventUtil.sendEvent(this, "articledetail-msgcollectlist-msgcollectlist", mBean.getContent_id());
            }
        }
    }

    private void onStarClick() {
        if (!RCUserClient.isLogin()) {
            RCRouter.startSelectLoginActivity(this);
            return;
        }
        if (mBean != null) {
            // Same optimistic pattern as collection, but the count changes too: with 10 stars and
            // preStar true it becomes 9 and the button is deselected; with preStar false it
            // becomes 11 and is selected.
            boolean preStar = mBean.getIs_star() == 1;
            SingleInstanceProvider.get(ArticleModelManager.class).changeStarState(mArticleId, preStar);
            mBean.setIs_star(preStar ? 0 : 1);
            int star = mBean.getStar_count();
            star += preStar ? -1 : 1;
            mBean.setStar_count(star);
            setUpStar(star, !preStar);
            ToastUtil.showToast(preStar ? "取消点赞" : "点赞成功");
            if (!preStar) {
                EventUtil.sendEvent(this, "articledetail-praiselist", mBean.getContent_id());
            }
        }
    }

    private void onArticleSuccess(ArticleBean bean) {
        // A null result leaves the screen through back().
        if (bean == null) {
            back();
            return;
        }
        // mBean must be stored before onCallbackShare, which reads it.
        mBean = bean;//保存一下
        onCallbackShare();

        mLoading.setVisibility(View.GONE);
        mBottomGroupView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        //填充数据
        ArticleContentBean content = bean.getContent();
        if (content != null) {
            mHeaderHolder.mTitleTv.setText(content.getArticle_title());
            //解析标签
            mAdapter.addData(RCHtmlParse.parse(content.getArticle_content()));
        }
        // initUser dereferences the user object directly, so the detail has to carry one.
        initUser(bean.getUser());
        //设置时间
        personInfoView.withDesc(SimpleDateFormatUtil.getTimeStamp(bean.getCreated_at()), "");
        //填充话题数据
        mFooterHolder.mTopicGroupView.setNewData(bean.getTopic());

        initBottom(bean);
        EventUtil.sendBrowseEvent(this, "article-detail#" + bean.getContent_id());

        ProductBean product = bean.getProduct();
        // The product card is made visible only when the article has a product; otherwise it keeps
        // its visibility from the layout.
        if (product != null) {
            mFooterHolder.mProductInfo.setVisibility(View.VISIBLE);
            mFooterHolder.mProductInfo.setUpProduct(product);
        }
    }

    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mRecommend;
    private MutableLiveData<String> mDeleteLiveData;
    /**
     * Captured when the activity is created and sent with every recommendation page request, so
     * all pages share one timestamp.
     */
    private long firstTime = System.currentTimeMillis();
    //推荐回调
    private BaseAdapterLoadMoreListener mRecommendLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int limit) {
            //请求推荐
            SingleInstanceProvider.get(ArticleModelManager.class).getRecommend(mRecommend, mArticleId, page, limit, firstTime);
        }
    };

    private void onRecommendSuccess(ArrayHttpRequestSuccessCall<FeedBean> success) {
        mRecommendArticle.setVisibility(View.VISIBLE);
        AdapterHelper.setOrInsertData(success, mRecommendLoadMoreListener, mRecommendAdapter);
    }

    private void initUser(RCOtherUserInfo bean) {
        //设置发布人信息
        personInfoView.withUserType(bean.getUser_type())
                .withUserId(bean.getUser_id())
                .withUserPhoto(bean.getUser_photo(), bean.getCert_attr())
                .withUserName(bean.getUser_name(), 14, "#ff333333");
        // The follow button's colours and text for both states are set before bindFocus, so its
        // first state is drawn with them.
        mAttentionView.setUnFocusedTextStyle("关注", 12, "#864AFF")
                .setUnFocusedBg("#ffffff", 1, "#864AFF")
                .setFocusedTextStyle("已关注", 12, "#999999")
                .setFocusedBg("#ffffff", 1, "#ff999999");
        mAttentionView.bindFocus(bean);
        mUserId = bean.getUser_id();
    }

    /**
     * Draws the bottom bar from the server's values; the handlers later redraw it from the changed
     * cached bean.
     */
    private void initBottom(ArticleBean parseData) {
        setUpStar(parseData.getStar_count(), parseData.getIs_star() == 1);
        setUpCommentCount(parseData.getComment_count());
        setUpCollection(parseData.getIs_collect() == 1);
    }


    private void setUpStar(int starCount, boolean isStar) {
        CommonCountTextView view = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR);
        view.setCount(starCount);
        view.setSelected(isStar);
    }

    private void setUpCommentCount(int commentCount) {
        CommonCountTextView view = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT);
        view.setCount(commentCount);
    }

    private void setUpCollection(boolean collect) {
        CommonCountTextView view = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION);
        view.setSelected(collect);
    }

    @BindView(R.id.comment_view)
    public CommentView mCommentsView;

    /**
     * Also reached from the comment group's empty hint and show-all; opens the bottom comment
     * dialog with the cached total count.
     */
    private void onViewCountClick() {
        if (mBean != null) {
            sendCountClickEvent();
            mCommentController.bottomCommentDialog().show(mCommentsView, mArticleId, mBean.getComment_count());
        }
    }

    private void onInputClick() {
        if (mBean != null) {
            EventUtil.sendEvent(this, "articledetail-msgcommentlist-msgcommentlist", mBean.getContent_id());
            mCommentController.comment(mArticleId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the comment controller first, then to the Umeng share API for share
        // callbacks.
        if (mCommentController != null) {
            mCommentController.onActivityResult(requestCode, resultCode, data);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean enableBack() {
        // Before the controller exists, back is always allowed; after that the controller decides.
        return mCommentController == null || mCommentController.enableSupperBack();
    }

    @Override
    protected void onDestroy() {
        // The controller is released before super.onDestroy tears down the activity.
        if (mCommentController != null) {
            mCommentController.destroy();
        }
        super.onDestroy();
    }
}
