/*
 * Hosts a swipeable video player list opened by a route that carries a vid and, optionally, an
 * already fetched VideoBean, along with comments and sharing for those videos. initData depends on
 * mVid and mFirstVideo, which initARouteBundle reads from the route. Pages are requested through
 * VideoModelManager.getVideo with the ViewModel's success and fail LiveData. onSuccess and onFail
 * observe those and replace or extend the AliVideoPlayView's list. Adapter taps open the comment
 * list, the comment input dialog or the share dialog. The comment helpers are created on first
 * use, and the share dialog is created in initData.
 */
package com.syvoza.ui.videos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.syvoza.R;
import com.syvoza.bean.CommentBean;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareBottomDialog;
import com.syvoza.share.ShareDialogCallbackActivity;
import com.syvoza.widget.comment.CommentInputDialogHelper;
import com.syvoza.widget.comment.CommentUploadControl;
import com.syvoza.widget.comment.CommentView;
import com.syvoza.widget.comment.CommentViewHelper;
import com.umeng.socialize.UMShareAPI;
import com.ym.base.http.ArrayHttpRequestFailCall;
import com.ym.base.http.ArrayHttpRequestSuccessCall;
import com.ym.base.http.BaseBean;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.widget.refresh.OnPullToRefreshListener;
import com.ym.base.widget.refresh.RCPullToRefreshBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * description: 视频详情页面
 */
public class VideoListActivity extends ShareDialogCallbackActivity {
    @BindView(R.id.play_view)
    AliVideoPlayView mPlayView;
    private CommentInputDialogHelper mInputHelper;
    private CommentViewHelper mCommentHelper;
    @BindView(R.id.comment_view)
    CommentView mCommentView;
    /**
     * Sends the comments and replies written in the input dialog.
     */
    private CommentUploadControl mCommentSendManager = new CommentUploadControl();
    /**
     * Assigned in initData from the ViewModel; loadData hands both to VideoModelManager, whose
     * results arrive through their observers.
     */
    private MutableLiveData<ArrayHttpRequestFailCall> fail;
    private MutableLiveData<ArrayHttpRequestSuccessCall<VideoBean>> success;
    /**
     * Created at the end of initData; the share handlers call it directly.
     */
    private ShareBottomDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ties the status bar styling to this activity's lifecycle.
        getLifecycle().addObserver(new BlackStateBarLifecycle(this));
    }

    @Override
    protected void initARouteBundle(Bundle extras, Uri data, Uri routeUri) {
        super.initARouteBundle(extras, data, routeUri);
        if (routeUri != null) {
            mVid = routeUri.getQueryParameter("vid");
            // The parcelable under "item" becomes the seeded video that initData shows at once.
            mFirstVideo = extras.getParcelable("item");
        }
    }

    private VideoBean mFirstVideo;
    private String mVid;
    /** Page the next load more asks for; each answer moves it to the page after the one it brought. */
    private int mNextPage = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPlayView.registerPullToRefresh(new OnPullToRefreshListener() {
            @Override
            public void onRefresh(int pageStart, int pageSize) {
                // Refresh uses the page the view supplies; load more ignores pageStart and asks
                // for mNextPage.
                loadData(pageStart, pageSize);
            }

            @Override
            public void onLoadMore(int pageStart, int pageSize) {
                loadData(mNextPage, pageSize);
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> back());
        // Routes the adapter's taps to this activity's comment, comment-list and share handlers.
        mPlayView.getVideoAdapter().setCallback(
                new BaseVideoListAdapterv2.Callback() {
                    @Override
                    public void onInputClick(VideoBean bean) {
                        VideoListActivity.this.onInputClick(bean);
                    }

                    @Override
                    public void onCountClick(VideoBean bean) {
                        VideoListActivity.this.onViewCountClick(bean);
                    }

                    @Override
                    public void onShareClick(VideoBean bean) {
                        VideoListActivity.this.onShowShareDialog(bean);
                    }
                }
        );
        mCommentView.registCommentCallback(new CommentUploadControl.OnCommentCallback() {
            @Override
            public void onSendComment(CommentBean comment) {
            }
        });
    }

    /**
     * Shows the dialog, then fills it. The title comes from the relation's content, the thumbnail
     * is set only when non-empty, and the link embeds the relation id. Example: id "42" gives
     * WEB_DOMAIN + "/content/42?from=singlemessage", and no id gives
     * "/content/?from=singlemessage".
     */
    private void onShowShareDialog(VideoBean item) {
        if (item == null) {
            return;
        }
        // Sets the owner and the delete listener on the dialog before it is shown.
        onCallbackShare(item);
        ConstraintLayout rootView = findViewById(R.id.root);
        mShareDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        ShareDataBean dataBean = new ShareDataBean();
        dataBean.setTitle(item.getRelation() != null ? item.getRelation().getContent() : "");
        if (!TextUtils.isEmpty(item.getPreview_cover_url())) {
            dataBean.setThumbImage(item.getPreview_cover_url());
        }

        final String id = (item.getRelation() != null && !TextUtils.isEmpty(item.getRelation()
                .getId())) ? item.getRelation().getId() : "";
        dataBean.setWebPageUrl(
                Constant.WEB_DOMAIN + "/content/" + id + "?from=singlemessage"
        );
        mShareDialog.withShareData(dataBean);
        mShareDialog.withVideoRelationData(item.getRelation());
    }

    private void onCallbackShare(VideoBean item) {
        if (item != null) {
            if (item.getRelation() != null) {
                mShareDialog.withUser(item.getRelation().getUser().getUser_id());
            }
            mShareDialog.setOnShareDialogListener(new ShareBottomDialog.IShareDialogListener() {
                @Override
                public void dialogCollection() {
                }

                @Override
                public void onDelete() {
                    // Deletion is attempted only when the video has a relation to supply the id.
                    if (item.getRelation() != null) {
                        delete(DetailType.VIDEO, item.getRelation().getId(), null);
                    }
                }
            });
        }
    }

    //加载视频数据
    private void loadData(int pageStart, int pageSize) {
        // Also passes whether the page opened without a seeded video, so the manager can tell the
        // two flows apart.
        SingleInstanceProvider.get(VideoModelManager.class).getVideo(success, fail, mVid, mFirstVideo == null, pageStart, pageSize);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The passed video is shown at once. It is then re-fetched by mVid, and slot 0 of the shown
        // list is replaced only when the vids match, so a response for a different video is ignored.
        if (mFirstVideo != null) {
            // The seeded video is shown alone, with more pages expected.
            List<VideoBean> list = new ArrayList<>(Collections.singleton(mFirstVideo));
            mPlayView.refreshVideoList(list, true);

            MutableLiveData<BaseBean> single = new MutableLiveData<>();
            single.observe(this, baseBean -> {
                if (baseBean != null) {
                    // The response data is cast to VideoBean and compared with the seeded video by
                    // vid.
                    boolean sameVideo = TextUtils.equals(mFirstVideo.getVid(), ((VideoBean) baseBean.getData()).getVid());
                    if (sameVideo) {
                        List<VideoBean> shown = new ArrayList<>(mPlayView.getVideoAdapter().getData());
                        // Swaps only slot 0, keeping any pages already appended after it.
                        shown.set(0, (VideoBean) baseBean.getData());
                        mPlayView.refreshVideoList(shown, true);
                    }
                }
            });
            SingleInstanceProvider.get(VideoModelManager.class).getVideo(single, mVid);

        }


        // The ViewModel is scoped to this activity, so its LiveData outlives configuration
        // changes.
        VideoViewModel viewModel = ViewModelProviders.of(this).get(VideoViewModel.class);
        success = viewModel.getVideos();
        success.observe(this, this::onSuccess);
        fail = viewModel.getVideosFail();
        fail.observe(this, this::onFail);
        // Without a seeded video the refresh view drives the first load. Otherwise page 1 is
        // asked for as the load more after the seeded item, which holds the list's own load more
        // until it lands, and onSuccess appends it after the seeded item.
        if (mFirstVideo == null) {
            mPlayView.getRefreshView().autoRefresh();
        } else {
            RCPullToRefreshBase refreshView = mPlayView.getRefreshView();
            refreshView.autoLoadMore(false);
        }
        // Created after the loads start; it exists before any share tap can reach
        // onShowShareDialog.
        mShareDialog = new ShareBottomDialog(this);

    }

    private void onSuccess(ArrayHttpRequestSuccessCall<VideoBean> httpRequest) {
        // Page 1 replaces the list only when nothing was seeded. With a seeded video, page 1 goes
        // after item 0 (the seeded video or its re-fetched copy); a list that already holds more,
        // as on a pull to refresh, is first cut back to item 0.
        boolean isRefresh = httpRequest.getPageNumber() == 1 && mFirstVideo == null;
        boolean hasMore = httpRequest.hasMore();
        // Example: an answer for page 3 makes the next load more ask for page 4.
        mNextPage = httpRequest.getPageNumber() + 1;
        if (isRefresh) {
            mPlayView.refreshVideoList(httpRequest.getBase().getData(), hasMore);
        } else {
            // Example: the seeded item plus five loaded videos is cut back to the seeded item, and
            // the new page is then appended.
            if (httpRequest.getPageNumber() == 1 && mPlayView.getVideoAdapter().getItemCount() > 1) {
                mPlayView.refreshVideoList(mPlayView.getVideoAdapter().getData().subList(0, 1), true);
            }
            mPlayView.addMoreData(httpRequest.getBase().getData(), hasMore);
        }
        // Ends the refresh indicator for every page-1 answer, whether the list was replaced or
        // extended.
        if (httpRequest.getPageNumber() == 1) {
            mPlayView.getRefreshView().refreshSuccess();
        }

    }

    private void onFail(ArrayHttpRequestFailCall httpRequest) {
        boolean isRefresh = httpRequest.getPageNumber() == 1;
        if (isRefresh) {
            // Both branches pass the failed page number to the player view.
            mPlayView.loadFailure(httpRequest.getPageNumber());
        } else {
            mPlayView.loadFailure(httpRequest.getPageNumber());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and pause to the player so playback follows the activity.
        mPlayView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayView.onPause();
    }

    @Override
    public void back() {
        // The page closes only when no comment helper exists or its back() returns true; otherwise
        // the helper handles the back press.
        if (mCommentHelper == null || mCommentHelper.back()) {
            super.back();
        }
    }

    /**
     * 评论
     */
    private void onViewCountClick(VideoBean bean) {
        if (mCommentHelper == null) {
            // Created on the first comment-count tap and reused afterwards.
            mCommentHelper = new CommentViewHelper(this, mCommentView);
        }
        if (bean != null && bean.getRelation() != null) {
            // Opens the comment list of type "moment" for the relation id, starting from its
            // current comment count.
            mCommentHelper.show("moment", bean.getRelation().getId(), bean.getRelation().getComment_count());
        }
    }

    /**
     * 点击评论内容
     */
    private void onInputClick(VideoBean bean) {
        // Ensures mInputHelper exists before it is used below.
        checkAndSafeInputDialog();
        if (bean != null && bean.getRelation() != null) {
            mInputHelper.comment(bean.getRelation().getId());
        }
    }


    private void checkAndSafeInputDialog() {
        if (mInputHelper == null) {
            // Built once; later calls reuse the same helper and callbacks.
            mInputHelper = CommentInputDialogHelper.create(this, new CommentInputDialogHelper.SimpleInputDialogCallback() {
                @Override
                public void onCommend(String commend, List<LocalMedia> images, String sourceId) {
                    super.onCommend(commend, images, sourceId);
                    // A new comment goes out as type "moment" with the text, images and the source
                    // id the dialog returns.
                    mCommentSendManager.sendComment(
                            null,
                            null,
                            sourceId,
                            "moment",
                            commend,
                            images,
                            null
                    );
                }

                @Override
                public void onReply(String commend, List<LocalMedia> images, String commentId) {
                    super.onReply(commend, images, commentId);
                    // A reply is sent under the comment id the dialog returns.
                    mCommentSendManager.reply(
                            (List<CommentBean>) null,
                            null,
                            commentId,
                            commend,
                            images,
                            null
                    );
                }
            });
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.rc_app_acticity_home_video_player;
    }

    private void onShareClick(VideoBean item) {
    }


    @Override
    protected boolean enableBack() {
        back();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the comment helper only after it has been created, and always reach
        // UMShareAPI for share results.
        if (mCommentHelper != null) {
            mCommentHelper.onActivityResult(requestCode, resultCode, data);
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
