/*
 * Shows one article. The route supplies a content id, initData subscribes to a ViewModel LiveData
 * and asks ArticleModelManager to fill it, and onArticleSuccess then fills the author header, web
 * content, topics, comment preview and bottom bar from the loaded bean. The like, follow and
 * collect handlers send the change, then flip the cached bean and the UI at once without waiting
 * for a reply. New comments go through CommentUploadControl, whose callback is registered in
 * initView and removed in onDestroy. Back presses go to the comment panel helper first.
 */
package com.syvoza.ui.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.adapter.CommentViewAdapter;
import com.syvoza.bean.ArticleBean;
import com.syvoza.bean.ArticleContentBean;
import com.syvoza.bean.CommentBean;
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
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarWindowAdjustPanLifecycle;
import com.ym.base.tools.ReplaceHtml;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.RCLoadingImageView;
import com.ym.base.widget.RCUserAvatarView;
import com.ym.base.widget.webview.CommonWebView;
import com.ym.base.widget.webview.RCWebViewClient;

import java.util.List;

public
class ArticleDetailActivity extends BaseActivity {

  /**
   * web
   */
  @BindView(R.id.web_view) CommonWebView mWebView;

  /**
   * loading 图
   */
  @BindView(com.ym.chat.R.id.loading) RCLoadingImageView mLoading;

  // 标题
  @BindView(com.hyphenate.easeui.R.id.tv_title) TextView mTitleTv;

  /**
   * 头像
   */
  @BindView(R.id.iv_header_avatar) RCUserAvatarView mUserAvatarIv;

  /**
   * 用户名
   */
  @BindView(R.id.tv_user_name) TextView mUserNameTv;

  /**
   * 时间
   */
  @BindView(R.id.tv_time) TextView mTimeTv;

  /**
   * 用户关注状态
   */
  @BindView(R.id.tv_user_flow) TextView mUserFlowStateTv;

  // 话题
  @BindView(R.id.group_topic) TopicTagGroupView mTopicGroupView;

  // 评论
  @BindView(R.id.group_comment) DetailCommentView mCommentGroup;

  // 头部more
  @BindView(R.id.iv_header_more) ImageView mHeaderMore;

  // 底部操作
  @BindView(R.id.group_bottom_function) DetailBottomFunctionGroup mBottomGroupView;

  /**
   * 内容区域
   */
  @BindView(R.id.group_content) View mContentGroupView;

  /**
   * Full comment panel; it is only driven through mCommentHelper.
   */
  @BindView(R.id.layout_comment) CommentView mCommentsView;

  /**
   * Created on the first request to view comments, so back and onActivityResult must tolerate
   * null.
   */
  private CommentViewHelper mCommentHelper;

  private ShareBottomDialog mShareDialog;

  /**
   * Latest loaded article, null until onArticleSuccess; the toggle, comment and reply handlers do
   * nothing while it is null, and they mutate it so later toggles start from the flipped state.
   */
  private ArticleBean mBean;

  /**
   * Taken from the route's content_id query parameter; if it is empty, initData returns before any
   * request.
   */
  private String mArticleId;

  @Override
  protected void initARouteBundle(
      Bundle bundle, Uri data, Uri routeUri
  ) {
    // Let the base class read the route first, then pick out the article id.
    super.initARouteBundle(bundle, data, routeUri);

    // 内容ID
    mArticleId = routeUri.getQueryParameter("content_id");
  }

  @Override
  protected int getLayout() {
    return R.layout.rc_app_activity_article_detail;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);

    getLifecycle().addObserver(new BlackStateBarWindowAdjustPanLifecycle(this));

    findViewById(R.id.iv_back).setOnClickListener(v -> back());
    findViewById(R.id.tv_header_share).setOnClickListener(v -> onShowShareDialog());

    // 底部按钮类型：1 点赞，2 评论，4 收藏，8 分享
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR).setOnClickListener(v -> onStarClick());
    // The comment-count button opens the full comment list rather than the input box.
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT).setOnClickListener(v -> onViewCountClick());
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION)
        .setOnClickListener(v -> onCollection());
    mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_SHARE)
        .setOnClickListener(v -> onShowShareDialog());
    mBottomGroupView.getInputView().setOnClickListener(v -> onInputClick());

    mUserFlowStateTv.setOnClickListener(v -> onFlowClick());

    mShareDialog = new ShareBottomDialog(this);

    // Tapping a previewed comment starts a reply to it, both show-all and the empty placeholder
    // open the full list, and praise is ignored here.
    mCommentGroup.setOnCommentClickListener(new DetailCommentView.OnCommentClickListener() {
      @Override
      public void onCommentClick(CommentBean model) {
        reply(model.getComment().getComment_id());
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

      @Override
      public void onPraise(CommentBean model) {

      }
    });

    // The loading image, bottom bar and content stay hidden until the page has rendered; the null
    // checks cover the callback arriving after unbind has cleared the view fields.
    mWebView.setWebViewClient(new RCWebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (mLoading != null) {
          mLoading.setVisibility(View.GONE);
        }

        if (mBottomGroupView != null) {
          mBottomGroupView.setVisibility(View.VISIBLE);
        }

        if (mContentGroupView != null) {
          mContentGroupView.setVisibility(View.VISIBLE);
        }

      }
    });

    // Paired with the removal in onDestroy; the send manager is built with the field initialisers,
    // so it already exists here.
    mCommentSendManager.mCommonCallback.registerCallback(mCommentUploadCallback);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

    // Without an id nothing is observed or requested, and the loading image is never shown.
    if (TextUtils.isEmpty(mArticleId)) {
      return;
    }

    // 获取模型
    MutableLiveData<ArticleBean> liveData =
        ViewModelProviders.of(this).get(ArticleViewModel.class).getDetail();
    // Every value posted to the detail LiveData goes to onArticleSuccess, and a null value closes
    // the screen.
    liveData.observe(this, this::onArticleSuccess);

    // The manager fills the same LiveData instance that was just observed, keyed by the article
    // id.
    SingleInstanceProvider.get(ArticleModelManager.class).getDetail(liveData, mArticleId);

    /*
      显示加载图
     */
    mLoading.setVisibility(View.VISIBLE);
    // The loading image is looked up by this activity's class.
    RCImageLoader.loadNormal(mLoading, LoadingImages.getInstance().getImage(ArticleDetailActivity.class));

    // The header more icon opens the same share dialog as the share buttons.
    mHeaderMore.setOnClickListener(v -> onShowShareDialog());
  }

  private void onShowShareDialog() {
    ConstraintLayout rootContainer = findViewById(R.id.root_container);

    // The dialog is shown first and given its share data afterwards.
    mShareDialog.showAtLocation(rootContainer, Gravity.BOTTOM, 0, 0);

    // 分享信息
    ShareDataBean shareData = new ShareDataBean();
    // Title and description fall back to empty strings until the article has loaded; the link is
    // always built from the id, e.g. id 42 gives WEB_DOMAIN + "/content/42".
    String shareTitle = "";
    final String shareContent;

    if (mBean != null && mBean.getContent() != null) {
      shareTitle = mBean.getContent().getArticle_title();

      shareContent = mBean.getContent().getArticle_content_brief();
    } else {
      shareContent = "";
    }

    shareData.setThumbImage("");
    shareData.setTitle(shareTitle);
    shareData.setDescription(shareContent);
    shareData.setWebPageUrl(Constant.WEB_DOMAIN + "/content/" + mArticleId);
    mShareDialog.withShareData(shareData);
  }

  /**
   * A logged-out user is sent to login instead; otherwise the current follow state goes to the
   * manager and the local state and label are inverted.
   */
  private void onFlowClick() {
    if (!RCUserClient.isLogin()) {
      RCRouter.startSelectLoginActivity(this);
      return;
    }

    if (mBean != null && mBean.getUser() != null) {
      RCOtherUserInfo user = mBean.getUser();

      // Only is_focus 1 counts as followed; any other value is treated as not followed.
      boolean state = user.getIs_focus() == 1;
      SingleInstanceProvider.get(ArticleModelManager.class).changeFocusState(user.getUser_id(), state);

      // The flip happens regardless of how the request turns out.
      user.setIs_focus(state ? 0 : 1);
      setUpUserFlowState(!state);
    }
  }

  private void onCollection() {

    if (!RCUserClient.isLogin()) {
      RCRouter.startSelectLoginActivity(this);
      return;
    }

    if (mBean != null) {
      // Only is_collect 1 counts as collected; the previous state is passed to the manager and
      // picks the toast text.
      boolean state = mBean.getIs_collect() == 1;

      SingleInstanceProvider.get(ArticleModelManager.class).changeCollectionState(mArticleId, state);

      mBean.setIs_collect(state ? 0 : 1);
      setUpCollection(!state);
      ToastUtil.showToast(state ? "取消收藏" : "收藏成功");
    }
  }

  private void onStarClick() {
    if (!RCUserClient.isLogin()) {
      RCRouter.startSelectLoginActivity(this);
      return;
    }

    if (mBean != null) {
      boolean state = mBean.getIs_star() == 1;

      SingleInstanceProvider.get(ArticleModelManager.class).changeStarState(mArticleId, state);

      mBean.setIs_star(state ? 0 : 1);
      // Worked example: star_count 10 with is_star 1 becomes 9 with is_star 0 and an unselected
      // button; from is_star 0 it becomes 11 and selected.
      int count = mBean.getStar_count() + (state ? -1 : 1);
      mBean.setStar_count(count);
      setUpStar(count, !state);
      ToastUtil.showToast(state ? "取消点赞" : "点赞成功");
    }
  }

  /**
   * A null result leaves through back, which may close an open comment panel first.
   */
  private void onArticleSuccess(ArticleBean result) {

    if (result == null) {
      back();
      return;
    }

    mBean = result;

    ArticleContentBean content = result.getContent();

    if (content != null) {
      mTimeTv.setText(content.getCreated_at());
      mTitleTv.setText(content.getArticle_title());

      // The article HTML is wrapped, then loaded with a null base URL; when content is null the
      // web view is not loaded here, so nothing from this path triggers the page-finished reveal.
      String data = ReplaceHtml.warpHtml(content.getArticle_content());

      mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }


    // 初始化用户信息
    initUser(result.getUser());

    mTopicGroupView.setNewData(result.getTopic());

    // The preview gets both the total count and the list of comments shipped with the article.
    mCommentGroup.setData(new Pair<>(result.getComment_count(), result.getComment()));
    // 初始化底部
    initBottom(result);


    // Browse events are keyed by content id, e.g. "article-detail#42".
    EventUtil.sendBrowseEvent(this, "article-detail#" + result.getContent_id());
  }

  /**
   * 初始化用户
   */
  private void initUser(RCOtherUserInfo user) {
    if (user == null) {
      return;
    }
    mUserAvatarIv.bind(user);
    mUserNameTv.setText(user.getUser_name());

    boolean state = user.getIs_focus() == 1;

    setUpUserFlowState(state);
  }

  private void setUpUserFlowState(boolean state) {
    // The button is selected only while the author is not followed, and its text shows the
    // followed label when state is true.
    mUserFlowStateTv.setSelected(!state);
    mUserFlowStateTv.setText(state ? "已关注" : "关注");
  }

  /**
   * 初始化底部
   */
  private void initBottom(ArticleBean bean) {
    // Star and collect states use the same rule as the toggles: only the value 1 counts as set.
    setUpStar(bean.getStar_count(), bean.getIs_star() == 1);
    setUpCommentCount(bean.getComment_count());
    setUpCollection(bean.getIs_collect() == 1);
  }

  private void setUpStar(int count, boolean state) {
    TextView starTv = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_STAR);
    starTv.setText(String.valueOf(count));
    starTv.setSelected(state);
  }


  private void setUpCommentCount(int count) {
    TextView tv = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COMMENT);
    tv.setText(String.valueOf(count));
  }

  private void setUpCollection(boolean state) {
    TextView tv = mBottomGroupView.getTextViewByType(DetailBottomFunctionGroup.PART_TYPE_COLLECTION);
    tv.setSelected(state);
  }

  // 查看评论
  private void onViewCountClick() {

    // Built on first use and then reused, so later back presses and activity results reach the
    // same helper.
    if (mCommentHelper == null) {
      mCommentHelper = new CommentViewHelper(this, mCommentsView);
    }

    if (mBean != null) {
      // The panel is opened for type "article" with the id and the current comment count, so
      // nothing opens before the article has loaded.
      mCommentHelper.show("article", mArticleId, mBean.getComment_count());
    }
  }

  private void reply(String commentId) {

    // Make sure the input dialog helper exists before it is used below.
    checkAndSafeInputDialog();

    if (mBean != null) {
      mInputHelper.reply(commentId);
    }
  }

  private void onInputClick() {
    checkAndSafeInputDialog();

    if (mBean != null) {
      mInputHelper.comment(mArticleId);
    }
  }

  private CommentInputDialogHelper mInputHelper;

  /**
   * Creates the input dialog helper once; its callbacks hand each comment, reply or reply-to-reply
   * to mCommentSendManager with type "article" and no list or adapter to update, because the new
   * comment reaches the screen through mCommentUploadCallback.
   */
  private void checkAndSafeInputDialog() {
    if (mInputHelper == null) {
      mInputHelper = CommentInputDialogHelper.create(this,
          new CommentInputDialogHelper.SimpleInputDialogCallback() {


            @Override
            public void onCommend(String content, List<LocalMedia> photos, String tempId) {
              super.onCommend(content, photos, tempId);

              mCommentSendManager.sendComment(null, null, tempId, "article", content, photos, null);
            }

            @Override
            public void onReply(String content, List<LocalMedia> photos, String tempId) {
              super.onReply(content, photos, tempId);

              mCommentSendManager.reply((List) null, (CommentViewAdapter) null,
                  tempId, content, photos, null);
            }


            @Override
            public void onReplyToReply(
                String content, List<LocalMedia> photos, String tempId, RCOtherUserInfo user
            ) {
              super.onReplyToReply(content, photos, tempId, user);

              mCommentSendManager.replyToReply(null,
                  tempId, content, photos, user, null);
            }
          });
    }
  }

  /**
   * Each sent comment is appended to the preview and raises the cached count by one, e.g. 5
   * becomes 6 on the bottom bar.
   */
  private CommentUploadControl.OnCommentCallback mCommentUploadCallback = new CommentUploadControl.OnCommentCallback() {
    @Override
    public void onSendComment(CommentBean bean) {
      mCommentGroup.addLocalComment(bean);

      // 更新计数
      if (mBean != null) {
        mBean.setComment_count(mBean.getComment_count() + 1);
        setUpCommentCount(mBean.getComment_count());
      }
    }
  };

  /**
   * Initialised together with the other fields, before initView registers mCommentUploadCallback
   * on its mCommonCallback.
   */
  private CommentUploadControl mCommentSendManager = new CommentUploadControl();


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results go to the comment panel if it exists, then always to the share SDK.
    if (mCommentHelper != null) {
      mCommentHelper.onActivityResult(requestCode, resultCode, data);
    }

    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void back() {
    // Leaves the screen when no comment helper exists or when helper.back() returns true; when it
    // returns false the activity stays.
    if (mCommentHelper == null || mCommentHelper.back()) {
      super.back();
    }
  }

  @Override
  protected boolean enableBack() {
    // Routes the base class's back handling through back() so the comment panel gets the first
    // chance, and returns false.
    back();
    return false;
  }

  @Override
  protected void onDestroy() {
    // Removes the callback registered in initView so sends finishing later no longer touch this
    // activity's views.
    RCOptional.of(mCommentSendManager)
        .map(i -> i.mCommonCallback)
        .ifPresent(i -> i.removeCallback(mCommentUploadCallback));
    super.onDestroy();
  }
}
