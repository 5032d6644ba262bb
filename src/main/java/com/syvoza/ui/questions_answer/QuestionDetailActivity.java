/*
 * Shows the detail screen for one question. initARouteBundle reads the question id, initView wires
 * up the views, the share dialog and the recommended feed, and initData starts the question, first
 * feed page and answer requests. Each result comes back through LiveData from QAViewModel,
 * observed with this activity as lifecycle owner. When the question arrives, onQuestionSuccess
 * fills the header and card and picks the first topic. Only then does it request recommended
 * products and hot questions for that topic; each of those sections becomes visible only if it
 * returns a non-empty list. Sharing works only after a question has loaded, because it needs
 * mShareBean.
 */
package com.syvoza.ui.questions_answer;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.syvoza.R;
import com.syvoza.adapter.DiaryHospitalHotAdapter;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.adapter.ImageAdapter;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.TopicBean;
import com.syvoza.config.Constant;
import com.syvoza.config.LoadingImages;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.share.ShareDialogCallbackActivity;
import com.syvoza.ui.questions_answer.adapter.QAAdapter;
import com.syvoza.widget.ProductItemHeaderView;
import com.syvoza.widget.TopicTagGroupView;
import com.umeng.socialize.UMShareAPI;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.http.HttpMetaBean;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.widget.RCTitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class QuestionDetailActivity extends ShareDialogCallbackActivity {

    private static final String TAG = "QuestionDetailActivity";
    @BindView(R.id.ll_qa_answer)
    ViewGroup mAnswerContainerView;
    @BindView(R.id.content_container)
    ViewGroup mContentContainerView;
    @BindView(com.lihang.R.id.title)
    RCTitleView mTitle;
    @BindView(com.yanzhenjie.album.R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_scroll_title)
    TextView mHeaderScrollTv;
    @BindView(R.id.ic_loading)
    ImageView mLoadingIv;
    /**
     * Created on the first question result and bound to mQuestionGroupView; it stays null until
     * then.
     */
    private QuestionHolder mQuestionHolder;
    /**
     * Comes from the content_id query parameter, and is null if the link has none. The question,
     * answers, feed and share URL all use it, so it must be set before initData runs.
     */
    private String mQuestionId;
    @BindView(R.id.root)
    View mRootView;

    @BindView(R.id.function)
    QADetailFunctionView mFuncion;
    /**
     * Rebuilt by createShareBean on each question result; while it is null, onShareClick does
     * nothing.
     */
    private ShareDataBean mShareBean;
    private ShareBottomDialog mShareDialog;
    @BindView(R.id.ll_question)
    ViewGroup mQuestionGroupView;

    @BindView(R.id.tv_answer_more)
    TextView mAnswerMoreTv;
    @BindView(R.id.tv_qa_answer_new)
    TextView mAnswerNew;
    @BindView(R.id.tv_qa_answer_hot)
    TextView mAnswerHot;
    @BindView(R.id.tv_qa_answer_count)
    TextView mAnswerCountTv;
    /**
     * Drives the answer section views passed to it. It is built once by createAnswerHelperIfNeed.
     */
    private QuestionAnswerHelper mAnswerHelper;
    // 推荐商品
    @BindView(R.id.product)
    ProductItemHeaderView mProductHv;
    // 推荐问题
    @BindView(R.id.hot_question)
    ProductItemHeaderView mHotQuestionHv;
    @BindView(R.id.ll_hot_product_container)
    ViewGroup mRecommendProductContainer;
    @BindView(R.id.rv_hot_product)
    RecyclerView mRecommendProductRv;
    @BindView(R.id.rv_recommend_feed)
    RecyclerView mRecommendFeedRv;
    @BindView(R.id.ll_hot_question)
    ViewGroup mHotContainerView;
    @BindView(R.id.rv_hot_question)
    RecyclerView mHotQuestionRv;

    /**
     * These three LiveData objects are taken from QAViewModel in initData and passed to
     * QAModelManager as the destination of each request. They are null before initData.
     */
    private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mRecommendFeed;
    private MutableLiveData<ArrayHttpRequestSuccessCall<ProductBean>> mProduct;
    private MutableLiveData<ArrayHttpRequestSuccessCall<QABean>> mHotQuestion;
    /**
     * The first topic of the loaded question. A later result with no topics leaves the earlier
     * value in place.
     */
    private TopicBean mTopicBean;
    /**
     * The latest question; the share dialog's delete callback reads its content id.
     */
    private QuestionBean mBean;

    /**
     * Created with the activity so initRecommendFeed can attach it during initView.
     */
    private HomeWaterfallFlowAdapterV2 mRecommendFeedAdapter = new HomeWaterfallFlowAdapterV2();
    private DiaryHospitalHotAdapter mRecommendProductAdapter;

    /**
     * Set once when the activity is created and sent with every feed page request, so all pages
     * share the same timestamp.
     */
    private long mRecommendFeedFirstTime = System.currentTimeMillis();
    /**
     * Requests one page of the recommended feed into mRecommendFeed; the observer of that LiveData
     * puts the page into the feed adapter.
     */
    private BaseAdapterLoadMoreListener mLoadMoreListener = new BaseAdapterLoadMoreListener() {
        @Override
        public void onLoadMore(int page, int pageSize) {
            SingleInstanceProvider.get(QAModelManager.class).getRecommendFeed(
                    mRecommendFeed,
                    mQuestionId,
                    page,
                    pageSize,
                    mRecommendFeedFirstTime
            );
        }
    };

    /**
     * Sets up view behaviour that needs no data: status bar theme, feed list, share dialog, bold
     * title, header scroll helper, loading image, product spacing, header "more" links and title
     * bar clicks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        BlackStateBarLifecycle theme = new BlackStateBarLifecycle(this) ;
        getLifecycle().addObserver(theme);
        // Puts the feed adapter and its load-more hook in place before any feed result can arrive.
        initRecommendFeed();
        // One dialog instance is reused; onCallbackShare configures it and onShareClick shows it.
        mShareDialog = new ShareBottomDialog(this);
        mTitle.getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        QuestionDetailHeaderGradualHelper.create(mAppBarLayout, mTitle.getTitleTextView(), mHeaderScrollTv);

        RCImageLoader.loadNormal(mLoadingIv, LoadingImages.getInstance().getImage(getClass()));
        int space = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        mRecommendProductRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof RecyclerView.LayoutParams) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
                    // The first item gets no left gap and every later item gets dp_12. With three
                    // items the left offsets are 0, 12dp and 12dp.
                    outRect.left = params.getViewAdapterPosition() == 0 ? 0 : space;
                }
            }
        });

        initHeaderMoreClick();

        mTitle.setViewClickListener(new RCTitleView.SimpleViewClickListener() {
            @Override
            public void onLeftClick(TextView view) {
                super.onLeftClick(view);
                back();
            }

            @Override
            public void onRightClick(TextView view) {
                super.onRightClick(view);
                onShareClick();
            }
        });
    }

    /**
     * Both handlers call getTopicId when clicked, so a click before any topic is known sends an
     * empty id. The product link also passes the header title and switchCity=false in the route.
     */
    private void initHeaderMoreClick() {
        // 查看更多商品
        mProductHv.setOnItemMoreClickListener(view -> RCRouter.start(String.format("rcat://Goods?id_type=topic_id&title=%s&id=%s&switchCity=%b", mProductHv.getTitle(), getTopicId(), false)));
        // Opens the question list screen with topic_id as its only parameter.
        mHotQuestionHv.setOnItemMoreClickListener(view -> {
            Map<String, Object> map = new HashMap<>();
            map.put("topic_id", getTopicId());
            RCRouter.startQuestionListActivity(view.getContext(), map);
        });
    }

    /**
     * Returns the current topic's id, or an empty string when there is no topic or its id is null.
     */
    private String getTopicId() {
        return RCOptional.ofNullable(mTopicBean)
                .map(TopicBean::getTopic_id)
                .orElse("");
    }

    /**
     * Each observer is registered before its request is sent. Products and hot questions get
     * observers here, but their requests wait for a topic in onQuestionSuccess.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        QAModelManager modelManager = SingleInstanceProvider.get(QAModelManager.class);
        QAViewModel qaViewModel = ViewModelProviders.of(this).get(QAViewModel.class);

        MutableLiveData<QuestionBean> question = qaViewModel.getQuestionDetailQuestion();
        question.observe(this, this::onQuestionSuccess);
        modelManager.getQuestionDetailQuestion(question, mQuestionId);

        mProduct = qaViewModel.getmQuestionRecommendProduct();
        mProduct.observe(this, this::onRecommendProductSuccess);

        mRecommendFeed = qaViewModel.getQuestionRecommendFeed();
        mRecommendFeed.observe(this, this::onRecommendContentSuccess);
        // Runs after mRecommendFeed is assigned, because onLoadMore passes that field as the
        // destination.
        mLoadMoreListener.autoLoad();

        mHotQuestion = qaViewModel.getQuestionDetailHotQuestion();
        mHotQuestion.observe(this, this::onHotQuestionSuccess);

        // Answers depend only on mQuestionId, so they start loading without waiting for the
        // question result.
        createAnswerHelperIfNeed();
        mAnswerHelper.changeDataToNew();
    }

    @Override
    protected void initARouteBundle(Bundle savedInstanceState, Uri aRouteUri, Uri originalUri) {
        super.initARouteBundle(savedInstanceState, aRouteUri, originalUri);
        // The id is read from originalUri, not aRouteUri.
        mQuestionId = originalUri.getQueryParameter("content_id");
    }

    /**
     * Runs for every question result. The holder and answer helper are reused, while the topic,
     * function bar, topic requests, headers and share data are redone each time.
     */
    private void onQuestionSuccess(QuestionBean bean) {
        Log.i(TAG, "QuestionBean------" + bean.toString());

        mBean = bean;
        onCallbackShare();
        // The holder is bound and initialised once, so later results only rebind data.
        if (mQuestionHolder == null) {
            mQuestionHolder = new QuestionHolder();
            ButterKnife.bind(mQuestionHolder, mQuestionGroupView);
            mQuestionHolder.init();
        }
        // The loading image is hidden once any question result arrives.
        mLoadingIv.setVisibility(View.GONE);
        mHeaderScrollTv.setText(RCOptional.ofNullable(bean)
                .map(QuestionBean::getContent)
                .map(QuestionContentBean::getQuestion_title)
                .orElse(""));
        // Does nothing once initData has built the helper.
        createAnswerHelperIfNeed();
        // 取第一个话题
        RCOptional<TopicBean> optional = RCOptional.ofNullable(bean).map(QuestionBean::getTopic)
                .map(topics -> {
                    // An empty topic list maps to null. That leaves the optional empty, so
                    // mTopicBean keeps its earlier value.
                    if (CheckUtils.isEmpty(topics)) {
                        return null;
                    }
                    return topics.get(0);
                });
        if (optional.isPresent()) {
            mTopicBean = optional.get();
        }
        // Passes the question title, or null when the question has no content.
        mFuncion.bind(bean, mTopicBean, bean.getContent() == null ? null : bean.getContent().getQuestion_title());
        // Must run after mTopicBean is chosen, because both requests need its id.
        requestOtherInfoByInfoGet();
        resetTopicHeader();
        // The content area becomes visible only after a question has loaded.
        mContentContainerView.setVisibility(View.VISIBLE);
        mQuestionHolder.bindQuestion(bean);
        createShareBean(bean);
    }

    /**
     * Gives both section headers the topic name followed by a fixed suffix. If there is no topic
     * or no name, the headers are left as they are.
     */
    private void resetTopicHeader() {
        RCOptional<String> optional = RCOptional.ofNullable(mTopicBean).map(TopicBean::getTopic_name);
        if (!optional.isPresent()) {
            return;
        }
        String topicName = optional.get();
        mProductHv.setTitle(String.format(Locale.getDefault(), "%s热门商品", topicName));
        mHotQuestionHv.setTitle(String.format(Locale.getDefault(), "%s热门问题", topicName));
    }

    /**
     * Tells the dialog which user owns the question and sends its delete action to delete with the
     * question's content id. It does nothing while mBean is null.
     */
    private void onCallbackShare() {
        if (mBean != null) {
            mShareDialog.withUser(mBean.getUser().getUser_id());
            mShareDialog.setOnShareDialogListener(new ShareBottomDialog.IShareDialogListener() {
                @Override
                public void dialogCollection() {

                }

                @Override
                public void onDelete() {
                    delete(DetailType.QUESTION, mBean.getContent_id(), null);
                }

            });
        }

    }

    /**
     * Without a topic nothing is requested, so both topic sections stay in their first visibility
     * state.
     */
    private void requestOtherInfoByInfoGet() {
        if (mTopicBean == null) {
            return;
        }
        String topicId = mTopicBean.getTopic_id();
        QAModelManager modelManager = SingleInstanceProvider.get(QAModelManager.class);
        modelManager.getQuestionDetailRecommendProduct(mProduct, topicId);
        modelManager.getQuestionListByTopic(mHotQuestion, topicId);
    }

    /**
     * initData and onQuestionSuccess both call this, and whichever runs first creates the helper.
     */
    private void createAnswerHelperIfNeed() {
        // 回答
        if (mAnswerHelper == null) {
            mAnswerHelper = new QuestionAnswerHelper(
                    mAnswerContainerView,
                    mAnswerMoreTv,
                    mAnswerNew,
                    mAnswerHot,
                    mAnswerCountTv,
                    mQuestionId,
                    this
            );
        }
    }

    /**
     * Shows the product section only for a non-empty list; the adapter is created once and
     * refilled after that. The header count is the meta total, or 0 if any step of the chain is
     * null. For example, 3 items with a total of 20 show those 3 items and a count of 20.
     */
    private void onRecommendProductSuccess(ArrayHttpRequestSuccessCall<ProductBean> call) {
        List<ProductBean> data = call.getBase().getData();
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        mRecommendProductContainer.setVisibility(View.VISIBLE);
        if (mRecommendProductAdapter == null) {
            mRecommendProductAdapter = new DiaryHospitalHotAdapter();
            mRecommendProductRv.setAdapter(mRecommendProductAdapter);
        }
        mRecommendProductAdapter.setNewData(data);
        int total = RCOptional.ofNullable(call)
                .map(ArrayHttpRequestSuccessCall::getBase)
                .map(BaseBean::getMeta)
                .map(HttpMetaBean::getTotal)
                .orElse(0);
        mProductHv.setCount(total);
    }

    private void initRecommendFeed() {
        mRecommendFeedRv.setAdapter(mRecommendFeedAdapter);
        mRecommendFeedAdapter.setOnLoadMoreListener(mLoadMoreListener, mRecommendFeedRv);
    }

    private void onRecommendContentSuccess(ArrayHttpRequestSuccessCall<FeedBean> call) {
        // Passes the listener along with the page so AdapterHelper can place it into
        // mRecommendFeedAdapter.
        AdapterHelper.setOrInsertData(call, mLoadMoreListener, mRecommendFeedAdapter);
    }

    /**
     * An empty list returns early and leaves the section as it was. Unlike the product section,
     * every non-empty result installs a new QAAdapter.
     */
    private void onHotQuestionSuccess(ArrayHttpRequestSuccessCall<QABean> call) {
        List<QABean> data = call.getBase().getData();
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        mHotContainerView.setVisibility(View.VISIBLE);
        QAAdapter adapter = new QAAdapter();
        mHotQuestionRv.setAdapter(adapter);
        adapter.setNewData(data);
        int total = RCOptional.ofNullable(call)
                .map(ArrayHttpRequestSuccessCall::getBase)
                .map(BaseBean::getMeta)
                .map(HttpMetaBean::getTotal)
                .orElse(0);
        mHotQuestionHv.setCount(total);
    }

    /**
     * Title and description are set only when content exists. The URL is WEB_DOMAIN, then
     * /answer/answertwo/, then the question id, so id 42 gives WEB_DOMAIN/answer/answertwo/42.
     */
    private void createShareBean(QuestionBean bean) {
        ShareDataBean shareData = new ShareDataBean();
        QuestionContentBean content = bean.getContent();
        if (content != null) {
            shareData.setTitle(content.getQuestion_title());
            shareData.setDescription(content.getQuestion_content_brief());
        }
        String webPageUrl = String.format("%s/answer/answertwo/%s", Constant.WEB_DOMAIN, mQuestionId);
        shareData.setWebPageUrl(webPageUrl);
        mShareBean = shareData;
    }

    /**
     * Ignored until a question has produced share data. Otherwise the dialog opens at the bottom
     * of the root view and then receives the data.
     */
    private void onShareClick() {
        if (mShareBean == null) {
            return;
        }
        mShareDialog.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        mShareDialog.withShareData(mShareBean);
    }


    /**
     * Holds the question card views found inside mQuestionGroupView. init must run after binding,
     * because it uses mQuestionPicRv.
     */
    class QuestionHolder {
        @BindView(R.id.tv_qa_title)
        TextView mTitle;
        @BindView(R.id.tv_qa_des)
        TextView mDes;
        @BindView(R.id.rv_question_pic)
        RecyclerView mQuestionPicRv;
        @BindView(R.id.tvc_topic)
        TopicTagGroupView mTopicView;

        private ImageAdapter mQuestionAdapter;

        private void init() {
            // ImageAdapter receives dp_12 converted to pixels, plus this activity.
            int dp12 = getResources().getDimensionPixelOffset(R.dimen.dp_12);
            mQuestionAdapter = new ImageAdapter(dp12, QuestionDetailActivity.this);
            mQuestionPicRv.setAdapter(mQuestionAdapter);
            mQuestionAdapter.bindToRecyclerView(mQuestionPicRv);
        }

        /**
         * Title, brief and images change only when content exists; the topic tags are set in every
         * case.
         */
        private void bindQuestion(QuestionBean question) {
            QuestionContentBean content = question.getContent();
            if (content != null) {
                mTitle.setText(content.getQuestion_title());
                mDes.setText(content.getQuestion_content_brief());
                mQuestionAdapter.setNewData(content.getImages());
            }
            mTopicView.setNewData(question.getTopic());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, so the share flows it starts receive what comes
        // back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayout() {
        return R.layout.rc_app_question_answer_detail_activity;
    }
}
