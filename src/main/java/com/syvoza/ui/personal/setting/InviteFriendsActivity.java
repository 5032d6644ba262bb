/*
 * Invite-friends screen. initData gives three panels rounded white backgrounds, observes two
 * LiveData holders and calls updateData. updateData asks for the user's totals and for the share
 * title and content. Their callbacks fill mInviteTotal, mInviteCode, mTitleStr and mContentStr,
 * which onClick and getShareDataBean read later. Share clicks stay blocked until an invite code
 * has arrived. Results from the share screens are passed on to UMShareAPI in onActivityResult.
 */
package com.syvoza.ui.personal.setting;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvoza.R;
import com.syvoza.bean.ShareDataBean;
import com.syvoza.config.Constant;
import com.syvoza.share.ShareUtil;
import com.syvoza.ui.personal.PersonalModelManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.route.RCRouter;
import com.ym.base.theme.BlackStateBarLifecycle;
import com.ym.base.tools.ShapeUtil;
import com.ym.base.tools.json.JsonUtil;
import com.ym.base.tools.toast.ToastUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.user.RCUserClient;
import com.ym.base.user.RCUserTotal;

import java.util.Locale;

import org.json.JSONObject;

public class InviteFriendsActivity extends BaseActivity {

  @BindView(R.id.rl_invite_count)
  RelativeLayout mInviteCountRl;
  @BindView(R.id.rl_invite_wx_friends)
  RelativeLayout mInviteWxFriendsRl;
  @BindView(R.id.ll_bottom)
  LinearLayout mBottomLl;
  @BindView(R.id.tv_invite_count)
  TextView mInviteCountTv;
  @BindView(R.id.iv_scan)
  ImageView mScanIv;

  /**
   * Filled by RCUserClient.asyncUserInfo and observed in initData.
   */
  private MutableLiveData<RCUserTotal> mCountLiveData = new MutableLiveData<>();
  /**
   * Holds the raw JSON text of the share title and content.
   */
  private MutableLiveData<String> mInviteContentLiveData = new MutableLiveData<>();
  /**
   * Stays 0 until user statistics arrive. It controls the count text, the scan icon and whether
   * the invite list can be opened.
   */
  private int mInviteTotal;
  private String mTitleStr;
  private String mContentStr;
  /**
   * Stays null until a non-empty code arrives. onClick reads it to decide whether sharing is
   * allowed.
   */
  private String mInviteCode;

  @Override
  protected void initData(Bundle saveInstanceState) {

    getLifecycle().addObserver(new BlackStateBarLifecycle(this));

    GradientDrawable countGD = ShapeUtil.get().roundRadius(10).fillColor("#FFFFFF").createGDShape();
    mInviteCountRl.setBackground(countGD);

    // The top corners are rounded on the friends row and the bottom corners on the bottom panel,
    // so together they look like one rounded card.
    GradientDrawable wxFriendsGD = ShapeUtil.get().roundRadius(10f, 10f, 0f, 0f).fillColor("#FFFFFF").createGDShape();
    mInviteWxFriendsRl.setBackground(wxFriendsGD);

    GradientDrawable bottomGD = ShapeUtil.get().roundRadius(0f, 0f, 10f, 10f).fillColor("#FFFFFF").createGDShape();
    mBottomLl.setBackground(bottomGD);

    // Observers are registered before updateData. Responses from the refetch on click also arrive
    // through these same holders.
    mCountLiveData.observe(this, this::onGetDataSuccess);
    mInviteContentLiveData.observe(this, this::onGetInviteContentSuccess);

    updateData();
  }

  private void onGetInviteContentSuccess(String str) {
    JSONObject jsonObject = JsonUtil.toJsonObject(str);
    // optString returns "" for a missing key, and getShareDataBean skips empty values.
    mTitleStr = jsonObject.optString("title");
    mContentStr = jsonObject.optString("content");
  }

  private void updateData() {
    RCUserClient.asyncUserInfo(mCountLiveData);
    PersonalModelManager.get().getInviteContent(mInviteContentLiveData);
  }

  private void onGetDataSuccess(RCUserTotal rcUserTotal) {
    RCUserStatistic rcUserStatistic = rcUserTotal.getUser_statistic();
    // If statistics are missing, the previous mInviteTotal is kept.
    if (rcUserStatistic != null) {
      mInviteTotal = rcUserStatistic.getInvite_total();
    }

    // The code is only overwritten by a non-empty value, so a later response without a code keeps
    // the one already known.
    if (rcUserTotal.getUser_info() != null && !TextUtils.isEmpty(rcUserTotal.getUser_info().getInvite_code())) {
      mInviteCode = rcUserTotal.getUser_info().getInvite_code();
    }
    // For example, 3 invites give "已邀请好友：3个".
    mInviteCountTv.setText(String.format(Locale.getDefault(), "已邀请好友：%d个", mInviteTotal));
    if (mInviteTotal == 0) {
      mScanIv.setVisibility(View.GONE);
    } else {
      mScanIv.setVisibility(View.VISIBLE);
    }
  }

  @OnClick({R.id.rl_invite_count, R.id.rl_invite_wx_friends, R.id.rl_invite_qq_friends, R.id.rl_share_2_moments})
  public void onClick(View view) {
    // Only the count panel works without an invite code. The three share targets show a toast and
    // request both data sets again.
    if (view.getId() != R.id.rl_invite_count && TextUtils.isEmpty(mInviteCode)) {
      ToastUtil.showToast("邀请码获取中，请稍后再试");
      updateData();
      return;
    }
    switch (view.getId()) {
      case R.id.rl_invite_qq_friends:
        shareToQQ();
        break;
      case R.id.rl_invite_wx_friends:
        shareToWX();
        break;
      case R.id.rl_share_2_moments:
        shareToMoment();
        break;
      case R.id.rl_invite_count:
        // With no invites the list screen is not opened. A toast is shown instead.
        if (mInviteTotal == 0) {
          ToastUtil.showToast("您还没有邀请到好友哦～");
        } else {
          RCRouter.start("rcat://InviteList");
        }
        break;
      default:
        break;
    }
  }

  /**
   * 转发到朋友圈
   */
  private void shareToMoment() {
    ShareDataBean shareData = getShareDataBean();
    ShareUtil.get().shareToMoment(this, shareData, mShareListener);
  }

  /**
   * 分享给微信好友
   */
  private void shareToWX() {
    ShareDataBean shareData = getShareDataBean();
    ShareUtil.get().shareToWX(this, shareData, mShareListener);
  }

  /**
   * 分享到QQ好友
   */
  private void shareToQQ() {
    ShareDataBean shareData = getShareDataBean();
    ShareUtil.get().shareToQQ(this, shareData,mShareListener);
  }

  /**
   * A new bean is built for each share. Title and description are set only when non-empty. The
   * link always carries mInviteCode, which the onClick check guarantees is non-empty.
   */
  private ShareDataBean getShareDataBean() {
    ShareDataBean shareDataBean = new ShareDataBean();
    if (!TextUtils.isEmpty(mTitleStr)) {
      shareDataBean.setTitle(mTitleStr);
    }
    if (!TextUtils.isEmpty(mContentStr)) {
      shareDataBean.setDescription(mContentStr);
    }
    // For example, the code "AB12" gives WEB_DOMAIN followed by "/invite?invite_code=AB12".
    shareDataBean.setWebPageUrl(Constant.WEB_DOMAIN + "/invite?invite_code=" + mInviteCode);
    return shareDataBean;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The share SDK gets the result of the external share screen here, which lets it complete the
    // share flow.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  private UMShareListener mShareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }
  };

  @Override
  protected int getLayout() {
    return R.layout.act_invite_friends;
  }

}
