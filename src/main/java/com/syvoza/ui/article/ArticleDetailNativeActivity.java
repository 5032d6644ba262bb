/*
 * Shows one article natively. The article id arrives as the content_id query parameter. initView
 * binds the header and footer holders and wires the buttons, and initData asks ArticleModelManager
 * to fill one ViewModel LiveData with the article and another with paged recommendations.
 * onArticleSuccess fills the header, the parsed HTML body, the topics, the comment preview and the
 * bottom bar, and stores the bean in mBean. The star, collection, follow, comment and reply
 * actions do nothing while mBean is null, and the toggles change mBean and the UI right after
 * sending the request. The comment panel and input dialog helpers are created on first use.
 */
package com.syvoza.ui.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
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

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.adapter.CommentViewAdapter;
import com.syvoza.adapter.HomeWaterfallFlowAdapterV2;
import com.syvoza.adapter.article_detail.ArticleDetailAdapter;
import com.syvoza.bean.ArticleBean;
import com.syvoza.bean.ArticleContentBean;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.config.Constant;
import com.syvoza.config.LoadingImages;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.widget.DetailBottomFunctionGroup;
import com.syvoza.widget.DetailCommentView;
import com.syvoza.widget.TopicTagGroupView;
import com.syvoza.widget.comment.CommentInputDialogHelper;
import com.syvoza.widget.comment.CommentUploadControl;
import com.syvoza.widget.comment.CommentView;
import com.syvoza.widget.comment.CommentViewHelper;
import com.umeng.socialize.UMShareAPI;
import com.ym.base.BaseAdapterLoadMoreListener;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle;
import com.ym.base.tools.AdapterHelper;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.html_parse.RCHtmlParse;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.ListLinearLayout;

import java.util.List;

public class ArticleDetailNativeActivity extends BaseActivity {

  /**
   * Used in the detail request, the recommendation pages, the share link and the star, collection
   * and comment calls.
   */
  private String mArticleId;

  @BindView(com.ym.chat.R.id.loading)
  ImageView mLoading;
  @BindView(R.id.iv_header_more)
  ImageView mHeaderMore;

  @BindView(R.id.bottomGroup)
  DetailBottomFunctionGroup mBottomGroupView;
  @BindView(R.id.commentView)
  CommentView mCommentsView;
  @BindView(R.id.include_header)
  View mHeader;
  @BindView(R.id.include_footer)
  View mFooter;

  @BindView(R.id.content_group)
  ListLinearLayout mContentGroupView;
  @BindView(R.id.recommend)
  RecyclerView mRecommendArticle;

  /**
   * Null until onArticleSuccess. The click handlers return early while it is null, and they change
   * its flags and counts in place after sending a change.
   */
  private ArticleBean mBean;

  /**
   * Holder fields stay null until initTabLayout binds them, so any code that touches them must run
   * after that.
   */
  private HeaderHolder mHeaderHolder = new HeaderHolder();
  private FooterHolder mFooterHolder = new FooterHolder();
  private ArticleDetailAdapter mAdapter = new ArticleDetailAdapter(this);
  private ArticleLinearListAdapter mLinearAdapter = new ArticleLinearListAdapter();

  private CommentViewHelper mCommentHelper;
  private CommentInputDialogHelper mInputHelper;
  private ShareBottomDialog mShareDialog;

  private HomeWaterfallFlowAdapterV2 mRecommendAdapter;
  /**
   * Taken when the activity object is built and sent with each recommendation page request, so all
   * pages of one visit share the same value.
   */
  private long firstTime = System.currentTimeMillis();
  /**
   * Assigned in initData. onLoadMore hands it to getRecommend, so no load may start before it is
   * set.
   */
  private MutableLiveData<ArrayHttpRequestSuccessCall<FeedBean>> mRecommend;
  /**
   * Pages the recommendation list. initData calls onRefresh and autoLoad, and initTabLayout
   * registers it with the recommendation adapter.
   */
  private BaseAdapterLoadMoreListener mRecommendLoadMoreListener = new BaseAdapterLoadMoreListener() {
    @Override
    public void onLoadMore(int page, int page_size) {
      SingleInstanceProvider.get(ArticleModelManager.class)
          .getRecommend(mRecommend, mArticleId, page, page_size, firstTime);
    }
  };

  private CommentUploadControl mCommentSendManager = new CommentUploadControl();

  @Override
  protected void initARouteBundle(Bundle bundle, Uri originUri, Uri uri) {
    super.initARouteBundle(bundle, originUri, uri);
    mArticleId = uri.getQueryParameter("content_id");
  }

  @Override
  protected boolean enableBack() {
    back();
    return false;
  }

  @Override
  public void back() {
    // The comment panel helper gets the press first. super.back() runs only if no helper exists
    // yet or its back() returns true, so a false return keeps the activity open.
    if (mCommentHelper == null || mCommentHelper.back()) {
      super.back();
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.rc_app_activity_article_detail_native;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    getLifecycle().addObserver(new BlackStateBarWindowAdjustPanLifecycle(this));
    // Binds the holders first, because the follow button listener below reads
    // mHeaderHolder.mUserFlowStateTv, which is null before this.
    initTabLayout();

    findViewById(com.ym.chat.R.id.iv_back).setOnClickListener(v -> back());
    findViewById(R.id.tv_header_share).setOnClickListener(v -> onShowShareDialog());
    // bottom bar types: 1 star, 2 comment, 4 collection, 8 share
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR)
        .setOnClickListener(v -> onStarClick());
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT)
        .setOnClickListener(
            v -> onViewCountClick());
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION)
        .setOnClickListener(v -> onCollection());
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_SHARE)
        .setOnClickListener(
            v -> onShowShareDialog());
    mBottomGroupView.getInputView().setOnClickListener(v -> onInputClick());
    mHeaderHolder.mUserFlowStateTv.setOnClickListener(v -> onFlowClick());
    mShareDialog = new ShareBottomDialog(this);
  }

  private void onShowShareDialog() {
    ConstraintLayout rootView = findViewById(R.id.root_view);
    // The dialog opens at once. Title and description stay empty strings if the article has not
    // loaded yet.
    mShareDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    ShareDataBean bean = new ShareDataBean();
    String title = "";
    String description = "";
    if (mBean != null && mBean.getContent() != null) {
      title = mBean.getContent().getArticle_title();
      description = mBean.getContent().getArticle_content_brief();
    }
    bean.setThumbImage("");
    bean.setTitle(title);
    bean.setDescription(description);
    // The link is the web domain plus /content/ and the id, e.g. id 42 gives
    // WEB_DOMAIN/content/42. It needs no loaded article.
    bean.setWebPageUrl(Constant.WEB_DOMAIN + "/content/" + mArticleId);
    mShareDialog.withShareData(bean);
  }

  private void onFlowClick() {
    // Logged-out users are sent to login and nothing changes.
    if (!RCUserClient.isLogin()) {
      RCRouter.startSelectLoginActivity(this);
      return;
    }
    if (mBean != null && mBean.getUser() != null) {
      RCOtherUserInfo user = mBean.getUser();
      // is_focus 1 means following. The request gets the state from before the toggle, then the
      // local user and the button flip without waiting for a response. For example, is_focus 1
      // sends true, stores 0 and shows the not-following state.
      boolean isFlow = user.getIs_focus() == 1;
      SingleInstanceProvider.get(ArticleModelManager.class).changeFocusState(user.getUser_id(), isFlow);
      user.setIs_focus(isFlow ? 0 : 1);
      setUpUserFlowState(!isFlow);
    }
  }

  private void onCollection() {
    if (!RCUserClient.isLogin()) {
      RCRouter.startSelectLoginActivity(this);
      return;
    }
    if (mBean == null) {
      return;
    }
    // Same optimistic toggle. is_collect 1 sends true, stores 0, unselects the collection icon and
    // shows the removal toast.
    boolean isCollection = mBean.getIs_collect() == 1;
    SingleInstanceProvider.get(ArticleModelManager.class)
        .changeCollectionState(mArticleId, isCollection);
    mBean.setIs_collect(isCollection ? 0 : 1);
    setUpCollection(!isCollection);
    ToastUtil.showToast(isCollection ? "取消收藏" : "收藏成功");
  }

  private void onStarClick() {
    if (!RCUserClient.isLogin()) {
      RCRouter.startSelectLoginActivity(this);
      return;
    }
    if (mBean == null) {
      return;
    }

    // Toggles the like flag and the count together. With is_star 0 and 10 likes, it sends false,
    // stores is_star 1 and a count of 11, and shows 11 with the icon selected. A second tap sends
    // true and goes back to 10.
    boolean isStar = mBean.getIs_star() == 1;
    SingleInstanceProvider.get(ArticleModelManager.class).changeStarState(mArticleId, isStar);
    mBean.setIs_star(isStar ? 0 : 1);
    int starCount = mBean.getStar_count();
    mBean.setStar_count(isStar ? starCount - 1 : starCount + 1);
    setUpStar(mBean.getStar_count(), !isStar);
    ToastUtil.showToast(isStar ? "取消点赞" : "点赞成功");
  }

  private void initRecyclerView() {
  }

  private void initTabLayout() {
    ButterKnife.bind(mHeaderHolder, mHeader);
    ButterKnife.bind(mFooterHolder, mFooter);
    // Must follow the footer bind, because it sets a listener on mCommentGroup.
    bindFooterCommentCallback();
    mContentGroupView.setAdapter(mLinearAdapter);
    mRecommendAdapter = new HomeWaterfallFlowAdapterV2();
    mRecommendArticle.setAdapter(mRecommendAdapter);
    mRecommendAdapter.setOnLoadMoreListener(mRecommendLoadMoreListener, mRecommendArticle);
  }

  private void bindFooterCommentCallback() {
    // In the footer comment preview, tapping a comment opens the reply input for its id, while
    // show all and the empty state open the full comment panel.
    mFooterHolder.mCommentGroup.setOnCommentClickListener(new DetailCommentView.OnCommentClickListener() {
      @Override
      public void onCommentClick(CommentBean comment) {
        reply(comment.getComment().getComment_id());
      }

      @Override
      public void onPraise(CommentBean comment) {

      }

      @Override
      public boolean onShowAllClick() {
        onViewCountClick();
        return true;
      }

      @Override
      public void onEmptyClick() {
        onViewCountClick();
      }
    });
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // ArticleModelManager posts the detail into this ViewModel LiveData, and onArticleSuccess
    // handles it and hides the loading image shown below.
    MutableLiveData<ArticleBean> data =
        ViewModelProviders.of(this).get(ArticleViewModel.class).getDetail();
    data.observe(this, this::onArticleSuccess);
    SingleInstanceProvider.get(ArticleModelManager.class).getDetail(data, mArticleId);
    mLoading.setVisibility(View.VISIBLE);
    RCImageLoader.loadNormal(mLoading, LoadingImages.getInstance().getImage(ArticleDetailNativeActivity.class));

    mHeaderMore.setOnClickListener(v -> onShowShareDialog());

    // mRecommend must be set before onRefresh and autoLoad, since the listener's onLoadMore passes
    // it to getRecommend.
    mRecommend = ViewModelProviders.of(this).get(ArticleViewModel.class).getRecommend();
    mRecommend.observe(this, this::onRecommendSuccess);
    mRecommendLoadMoreListener.onRefresh();
    mRecommendLoadMoreListener.autoLoad();
  }

  private void onArticleSuccess(ArticleBean bean) {
    // A null article leaves the screen through back().
    if (bean == null) {
      back();
      return;
    }
    mBean = bean;
    mLoading.setVisibility(View.GONE);
    mBottomGroupView.setVisibility(View.VISIBLE);
    mContentGroupView.setVisibility(View.VISIBLE);
    ArticleContentBean contentBean = bean.getContent();
    // Title, time and body are filled only when content exists. The body HTML is parsed by
    // RCHtmlParse into items for the linear adapter.
    if (contentBean != null) {
      mHeaderHolder.mTimeTv.setText(contentBean.getCreated_at());
      mHeaderHolder.mTitleTv.setText(contentBean.getArticle_title());
      mLinearAdapter.setData(RCHtmlParse.parse(contentBean.getArticle_content()));
    }
    if (bean.getUser() != null) {
      initUser(bean.getUser());
    }
    mFooterHolder.mTopicGroupView.setNewData(bean.getTopic());
    // The comment preview gets the total count paired with the comment list.
    mFooterHolder.mCommentGroup.setData(new Pair<>(bean.getComment_count(), bean.getComment()));
    initBottom(bean);
    // The browse event tag is article-detail# plus the content id from the response, e.g.
    // article-detail#42.
    EventUtil.sendBrowseEvent(this, "article-detail#" + bean.getContent_id());
  }

  private void onRecommendSuccess(ArrayHttpRequestSuccessCall<FeedBean> call) {
    // The list becomes visible on the first result. Each page goes to AdapterHelper together with
    // the paging listener and the adapter.
    mRecommendArticle.setVisibility(View.VISIBLE);
    AdapterHelper
        .setOrInsertData(call, mRecommendLoadMoreListener, mRecommendAdapter);
  }

  private void initUser(RCOtherUserInfo info) {
    RCImageLoader.loadNormalCircle(mHeaderHolder.mUserAvatarIv, info.getUser_photo());
    mHeaderHolder.mUserNameTv.setText(info.getUser_name());
    setUpUserFlowState(info.getIs_focus() == 1);
  }

  private void setUpUserFlowState(boolean isFlow) {
    // Selected marks the not-following state, so the button is highlighted only while the user can
    // still follow. The label switches between the followed and follow texts.
    mHeaderHolder.mUserFlowStateTv.setSelected(!isFlow);
    mHeaderHolder.mUserFlowStateTv.setText(isFlow ? "已关注" : "关注");
  }

  private void initBottom(ArticleBean bean) {
    // The bottom bar is rebuilt from the server's count and flags, where 1 means set for is_star
    // and is_collect.
    setUpStar(bean.getStar_count(), bean.getIs_star() == 1);
    setUpCommentCount(bean.getComment_count());
    setUpCollection(bean.getIs_collect() == 1);
  }

  private void setUpStar(int count, boolean select) {
    TextView star = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR);
    star.setText(String.valueOf(count));
    star.setSelected(select);
  }

  private void setUpCommentCount(int count) {
    TextView commentCount = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT);
    commentCount.setText(String.valueOf(count));
  }

  private void setUpCollection(boolean select) {
    TextView collection = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION);
    collection.setSelected(select);
  }

  private void onViewCountClick() {
    // The helper is created on the first tap even before the article loads. The panel is shown
    // only once mBean exists, with the type article, the id and the total comment count.
    if (mCommentHelper == null) {
      mCommentHelper = new CommentViewHelper(this, mCommentsView);
    }
    if (mBean == null) {
      return;
    }
    mCommentHelper.show("article", mArticleId, mBean.getComment_count());
  }

  private void reply(String commentId) {
    // The input dialog is created even when the article is not loaded, but the reply opens only
    // after it is.
    checkAndSafeInputDialog();
    if (mBean == null) {
      return;
    }
    mInputHelper.reply(commentId);
  }

  private void onInputClick() {
    checkAndSafeInputDialog();
    if (mBean == null) {
      return;
    }
    mInputHelper.comment(mArticleId);
  }

  private void checkAndSafeInputDialog() {
    // Created once and reused. Each callback runs the simple callback's default first, then sends
    // through mCommentSendManager with null for the list, adapter and last arguments.
    if (mInputHelper == null) {
      mInputHelper = CommentInputDialogHelper.create(this,
          new CommentInputDialogHelper.SimpleInputDialogCallback() {
            @Override
            public void onCommend(String content, List<LocalMedia> images, String key) {
              super.onCommend(content, images, key);
              mCommentSendManager
                  .sendComment(null, null, key, "article", content, images, null);
            }

            @Override
            public void onReply(String content, List<LocalMedia> images, String key) {
              super.onReply(content, images, key);
              // The casts on null select the reply overload that takes a List and a
              // CommentViewAdapter.
              mCommentSendManager.reply((List) null,
                  (CommentViewAdapter) null, key, content, images, null);
            }

            @Override
            public void onReplyToReply(String content, List<LocalMedia> images, String commentKey,
                                       RCOtherUserInfo info) {
              super.onReplyToReply(content, images, commentKey, info);
              mCommentSendManager.replyToReply(null, commentKey, content, images, info, null);
            }
          });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The comment helper sees results only once it exists. UMShareAPI gets every result, for share
    // callbacks.
    if (mCommentHelper != null) {
      mCommentHelper.onActivityResult(requestCode, resultCode, data);
    }
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Its fields are filled by ButterKnife.bind in initTabLayout through the matching binding class.
   * They are package-private so that class can assign them.
   */
  class HeaderHolder {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_header_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.tv_header_user_desc)
    TextView mUserNameTv;
    @BindView(R.id.tv_publish_time)
    TextView mTimeTv;
    @BindView(R.id.tv_user_flow)
    TextView mUserFlowStateTv;
  }

  /**
   * Bound to the included footer the same way as the header holder.
   */
  class FooterHolder {
    @BindView(R.id.topic_group)
    TopicTagGroupView mTopicGroupView;
    @BindView(R.id.commentGroup)
    DetailCommentView mCommentGroup;
  }
}
