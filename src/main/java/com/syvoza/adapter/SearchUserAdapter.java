/*
 * Lists users from a search result with avatar, name, fan and like counts and a follow button.
 * Tapping a row logs an event and opens that user's profile, while tapping follow logs a separate
 * event through a callback each holder registers when created. Each bind feeds the user into the
 * holder's follow-button model and shows the avatar with a certification badge only when the user
 * has a badge image URL.
 */
package com.syvoza.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.SearchUserBean;
import com.syvoza.widget.AttentionTextView;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCUserStatistic;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.RCUserAvatarView;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * @Desc 搜索页面用户列表
 */
public class SearchUserAdapter extends RCBaseQuickAdapter<SearchUserBean, SearchUserAdapter.ViewHolder> {
  /**
   * One decimal place with no forced leading zero, used only for counts of ten thousand and more.
   */
  private DecimalFormat decimal = new DecimalFormat("#.0");

  public SearchUserAdapter() {
    super(R.layout.rc_app_search_user);

    setOnItemClickListener((adapter, view, position) -> {

      SearchUserBean userBean = getItem(position);

      if (userBean != null) {

        EventUtil.sendEvent(mContext,"searchresult2-feed-follow",userBean.getUser_id());

        RCRouter.startOtherCenter(mContext, userBean.getUser_id());
      }
    });
  }

  private AttentionTextView.ClickEventCallback<SearchUserBean> mAttentionObserver = new AttentionTextView.ClickEventCallback<SearchUserBean>() {

    @Override
    public void onAttentionClick(SearchUserBean attentionBean) {
      EventUtil.sendEvent(mContext,"searchresult2-follow-userinfo",attentionBean.getUser_id());
    }
  };

  @Override
  protected void convert(ViewHolder helper, SearchUserBean item) {

    helper.bindData(item);

    if (enableAuth(item)) {
      ((RCUserAvatarView)helper.getView(R.id.iv_photo)).bind(item.getUser_photo(), item.getCert_attr().getImg_url());
    } else {
      ((RCUserAvatarView)helper.getView(R.id.iv_photo)).bindNoAuto(item.getUser_photo());
    }

    helper.setText(R.id.tv_user_name, item.getUser_name());

    RCUserStatistic statistic = item.getUser_statistic();

    if (null != statistic) {
      // Counts pass through format, so 12345 fans appear as 1.2w.
      helper.setText(R.id.tv_user_detail, String.format("%s 粉丝 · %s赞", format(statistic.getFans_total()), format(statistic.getStar_total())));
    }else {
      // Without statistics both counts display as zero.
      helper.setText(R.id.tv_user_detail, String.format(Locale.getDefault(), "%d 粉丝 · %d赞", 0, 0));
    }
  }

  private boolean enableAuth(SearchUserBean item) {
    if (item == null) return false;
    return RCOptional.ofNullable(item)
            .map(SearchUserBean::getCert_attr)
            .filter(t -> !TextUtils.isEmpty(t.getImg_url()))
            .isPresent();
  }

  private String format(int count) {
    // Below 10000 the exact count is shown; from 10000 on it is divided by ten thousand, so 25000
    // becomes 2.5w.
    if (count < (10000)) return String.valueOf(count);

    return decimal.format(count / 10000.0) + "w";
  }

  public class ViewHolder extends BaseViewHolder {
    /**
     * Each holder keeps its own model that bindData refills for every item, so the follow button
     * reflects the user currently bound.
     */
    private AttentionTextView.SearchUserImpl bind = new AttentionTextView.SearchUserImpl();

    public ViewHolder(View view) {
      super(view);
      ((AttentionTextView) getView(R.id.tv_user_flow)).registerClickEventCallback(mAttentionObserver);
    }

    private void bindData(SearchUserBean bean) {
      bind.bind(bean);
      ((AttentionTextView) getView(R.id.tv_user_flow)).bindItem(bind);
    }
  }
}
