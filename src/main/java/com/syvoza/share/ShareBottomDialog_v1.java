/*
 * Bottom popup that offers share targets (WeChat, QQ, moments), a collect toggle and a delete
 * button for one piece of content. The constructor inflates the layout, wires each icon to its
 * handler, and hides the process section and the delete and collect rows. Callers then chain
 * withShareData, withVideoRelationData (which reveals collect) and showDeleteView, and finally
 * call showBottom or showAtLocation. Share taps hand mShareData to the ShareUtil singleton
 * together with mShareListener, whose onResult closes the popup. Collect flips the state held in
 * mVideoRelationBean, and delete is only forwarded to the IShareDialogListener set by the host.
 */
package com.syvoza.share;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvoza.R;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.bean.video.VideoRelationBean;
import com.syvoza.ui.dynamic.DynamicModelManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.user.RCUserClient;
import com.zyyoona7.popup.EasyPopup;

public class ShareBottomDialog_v1 {

    private Activity mActivity;
    private EasyPopup mPopup;

    /**
     * Stays null until withShareData is called; while it is null, every share button does nothing.
     */
    private ShareDataBean mShareData;
    /**
     * Null unless withVideoRelationData received a non-null bean. The collect handler updates this
     * object in place, so the caller sees the new count and flag.
     */
    private VideoRelationBean mVideoRelationBean;

    public ShareBottomDialog_v1(Activity activity) {
        this.mActivity = activity;
        mPopup = EasyPopup.create()
                .setContentView(mActivity, R.layout.v_share_bottom_dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(true).apply();

        mPopup.findViewById(R.id.iv_wx_icon).setOnClickListener(v -> onShareWX());
        mPopup.findViewById(R.id.iv_qq_icon).setOnClickListener(v -> onShareQQ());

        mPopup.findViewById(R.id.iv_moment_icon).setOnClickListener(v -> onShareMoment());
        mPopup.findViewById(R.id.iv_collection_icon).setOnClickListener(v -> onCollection());
        mPopup.findViewById(R.id.iv_delete_icon).setOnClickListener(v -> onDelete());

        mPopup.findViewById(R.id.tv_cancel_btn).setOnClickListener(v -> dismiss());
        // Hidden by default; the collect and delete rows appear only after withVideoRelationData
        // or showDeleteView.
        hideContentProcessView();

        hideDeleteView();
        hideCollectionView();
    }

    private void onDelete() {
        // With no listener registered, tapping delete is ignored and the popup stays open.
        if (mShareDialogListener != null) {
            mShareDialogListener.onDelete();
        }
    }

    /**
     * 显示删除按钮
     */
    public ShareBottomDialog_v1 showDeleteView() {
        mPopup.findViewById(R.id.iv_delete_icon).setVisibility(View.VISIBLE);
        mPopup.findViewById(R.id.tv_delete_icon).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 隐藏删除按钮
     */
    public ShareBottomDialog_v1 hideDeleteView() {
        mPopup.findViewById(R.id.iv_delete_icon).setVisibility(View.GONE);
        mPopup.findViewById(R.id.tv_delete_icon).setVisibility(View.GONE);
        return this;
    }

    /**
     * 显示收藏按钮
     */
    public ShareBottomDialog_v1 showCollectionView() {
        mPopup.findViewById(R.id.iv_collection_icon).setVisibility(View.VISIBLE);
        mPopup.findViewById(R.id.tv_collection_icon).setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 隐藏收藏按钮
     */
    public ShareBottomDialog_v1 hideCollectionView() {
        mPopup.findViewById(R.id.iv_collection_icon).setVisibility(View.GONE);
        mPopup.findViewById(R.id.tv_collection_icon).setVisibility(View.GONE);
        return this;
    }

    public ShareBottomDialog_v1 hideContentProcessView() {
        mPopup.findViewById(R.id.ll_content_process).setVisibility(View.GONE);
        return this;
    }

    public ShareBottomDialog_v1 withShareData(ShareDataBean shareData) {
        this.mShareData = shareData;
        return this;
    }

    public ShareBottomDialog_v1 withVideoRelationData(final VideoRelationBean relationBean) {
        // A null bean leaves any earlier bean and the collect row's visibility unchanged.
        if (null == relationBean) {
            return this;
        }
        this.mVideoRelationBean = relationBean;
        showCollectionView();
        return this;
    }

    private void onShareWX() {
        if (mShareData != null) {
            // A non-empty mini URL switches WeChat sharing to a mini-program card; otherwise a
            // plain web or image share is sent.
            if (!TextUtils.isEmpty(mShareData.getMiniUrl())) {
                ShareUtil.get().shareToMini(mActivity, mShareData, mShareListener);
            } else {
                ShareUtil.get().shareToWX(mActivity, mShareData, mShareListener);
            }
        }
    }

    private void onShareQQ() {
        if (mShareData != null) {
            ShareUtil.get().shareToQQ(mActivity, mShareData, mShareListener);
        }
    }

    private void onShareMoment() {
        if (mShareData != null) {
            ShareUtil.get().shareToMoment(mActivity, mShareData, mShareListener);
        }
    }

    private void onShareSina() {
        if (mShareData != null) {
            ShareUtil.get().shareToSina(mActivity, mShareData, mShareListener);
        }
    }

    private void onCollection() {
        // Logged-out users are sent to login, and the popup stays open without touching the
        // collect state.
        if (!RCUserClient.isLogin()) {
            RCRouter.startLogin();
            return;
        }
        if (mVideoRelationBean != null) {
            // selected is the state before the tap, and the manager is given that old state.
            // Example: is_collect 1 with collect_count 5 becomes is_collect 0 and count 4 with the
            // cancel toast; is_collect 0 with count 5 becomes 1 and 6.
            boolean selected = mVideoRelationBean.getIs_collect() == 1;
            SingleInstanceProvider.get(DynamicModelManager.class).changeCollectionState(mVideoRelationBean.getId(), selected);
            int collectCount = mVideoRelationBean.getCollect_count();
            int addition = selected ? -1 : 1;
            collectCount += addition;
            mVideoRelationBean.setCollect_count(collectCount);
            mVideoRelationBean.setIs_collect(selected ? 0 : 1);
            ToastUtil.showToast(selected ? "取消收藏" : "收藏成功");
            // The statistics event is sent only when a collect is removed.
            if (selected) {
                EventUtil.sendEvent(mActivity, "mydynamic-down-msgcollectlist", mVideoRelationBean.getId());
            }
            dismiss();
        }
    }

    /**
     * Kept as a field so it stays strongly reachable. ShareUtil wraps it in a WeakReference, and a
     * listener with no other holder could be cleared before the result arrives.
     */
    private UMShareListener mShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only a successful result closes the popup; errors and cancels leave it showing.
            if (mPopup != null) {
                mPopup.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    private IShareDialogListener mShareDialogListener;

    public ShareBottomDialog_v1 showAtLocation(View parent, int gravity, int x, int y) {
        mPopup.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Anchors at the bottom edge with no offset; the width is full screen as set in the
     * constructor.
     */
    public ShareBottomDialog_v1 showBottom(View view)  {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public ShareBottomDialog_v1 dismiss() {
        mPopup.dismiss();
        return this;
    }

    public void setOnShareDialogListener(IShareDialogListener listener) {
        mShareDialogListener = listener;
    }

    public interface IShareDialogListener {
        void onDelete();
    }
}
