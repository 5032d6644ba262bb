/*
 * Lists diary cases mixed with ad banners, using one layout per item type. Diary rows are drawn by
 * DiaryItemView. Ad rows load the banner image and set its aspect ratio from size data parsed from
 * the image URL. Row taps open the ad target or the diary detail screen. Chat taps require login
 * and open a hospital chat. The source value picks which statistics event name is sent, and
 * clickStatisticsTag enables an extra per-position ad event.
 */
package com.syvoza.adapter;

import android.content.Intent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.syvoza.ui.diary.DiaryDetailActivity;
import com.syvoza.widget.DiaryItemView;
import com.ym.base.adapter.RCBaseMultiQuickAdapter;
import com.ym.base.bean.RCImageSize;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.user.RCUserClient;

import java.util.ArrayList;
import java.util.Locale;

public class StoreRecommendCaseAdapter extends RCBaseMultiQuickAdapter<DiaryBean, BaseViewHolder> {

  /**
   * Optional listener notified of chat and row taps before navigation.
   */
  private EventCallback mEvent;

  /**
   * -1：默认
   * 0：医生
   * 1：医院
   * 2：日记本
   */
  private int source = -1;
  /**
   * Only the value 1 turns on the positional ad click event. Any other value leaves it off.
   */
  private int clickStatisticsTag = 0;

  public StoreRecommendCaseAdapter() {
    super(new ArrayList<>());
    addItemType(DiaryBean.ITEM_TYPE_DIARY, R.layout.rc_app_adapter_store_recommend_case_item);
    addItemType(DiaryBean.ITEM_TYPE_AD, R.layout.rc_app_adapter_home_ad);

    // Login is checked before the callback and event logging, so logged-out users trigger neither.
    setOnItemChildClickListener((adapter, view, position) -> {
      DiaryBean model = getItem(position);
      if (model != null) {
        if (!RCUserClient.isLogin()) {
          RCRouter.startSelectLoginActivity(mContext);
          return;
        }
        if (mEvent != null) mEvent.onChatClick(model);
        // With the default source of -1, no consultation event is sent, but the chat still opens.
        switch (source) {
          case 0:
            EventUtil.sendEvent(mContext, "doctordetail-diarys-consultation", model.getDiary_id());
            break;
          case 1:
            EventUtil.sendEvent(mContext, "hospitaldetail-diarys-consultation", model.getDiary_id());
            break;
          case 2:
            EventUtil.sendEvent(mContext, "diarybookdetail-diarys-consultation", model.getDiary_id());
            break;
        }
        RCAppRouter.toHospitalChat(mContext, model.getHospital(), model);
      }
    });

    setOnItemClickListener((adapter, view, position) -> {
      DiaryBean bean = getItem(position);
      // The callback runs before the null check, so it may receive null.
      if (mEvent != null) {
        mEvent.onItemClick(bean);
      }
      if (bean == null) return;
      if (bean.getItemType() == DiaryBean.ITEM_TYPE_AD) {
        RCRouter.start(bean.getAdBanner().getDetail().getTarget());
        HomeBannerBean adBanner = bean.getAdBanner();
        AdStatisticsManager.INSTANCE.clickStatistics(adBanner.getPosition_key(),
            adBanner.getPosition_value(), adBanner.getAd_id());
        if(clickStatisticsTag  == 1){
          // For example, position 0 sends "tabbuy-plan-1-click". The position counts from the
          // adapter, including any header rows.
          EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "tabbuy-plan-%d-click", position+1));
        }
      } else {
        // Diary taps log an event chosen by source (none for -1) and then open the diary detail
        // screen.
        switch (source) {
          case 0:
            EventUtil.sendEvent(mContext, "doctordetail-diarys", bean.getDiary_id());
            break;
          case 1:
            EventUtil.sendEvent(mContext, "hospitaldetail-diarys", bean.getDiary_id());
            break;
          case 2:
            EventUtil.sendEvent(mContext, "diarybookdetail-diarys", bean.getDiary_id());
            break;
        }

          Intent intent = DiaryDetailActivity.createIntent(mContext, bean);
          mContext.startActivity(intent);

      }
    });
  }

  @Override
  protected void convert(BaseViewHolder holder, DiaryBean item) {
    switch (item.getItemType()) {
      case DiaryBean.ITEM_TYPE_DIARY:
        DiaryItemView itemView = holder.getView(R.id.diary);
        itemView.bind(item);
        break;
      case DiaryBean.ITEM_TYPE_AD:
        initAd(holder, item);
        break;
    }
    // Registered for both item types. The ad layout has no tv_chat view unless it declares one.
    holder.addOnClickListener(R.id.tv_chat);
  }

  private void initAd(BaseViewHolder holder, DiaryBean item) {
    String url = item.getAdBanner().getDetail().getImage();
    ImageView viewById = holder.getView(R.id.iv_image);
    RCImageLoader.loadNormal(viewById, url);
    RCImageSize imageSize = ParseUtil.parseImgSizeByUrl(url);
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewById.getLayoutParams();
    // A 750x300 image gives "750:300". Locale.ROOT keeps ASCII digits regardless of the device
    // language.
    params.dimensionRatio = String.format(Locale.ROOT, "%d:%d", imageSize.getWidth(), imageSize.getHeight());
    viewById.setLayoutParams(params);
  }


  public void registerEventCallback(EventCallback event) {
    mEvent = event;
  }

  public void setSource(int source) {
    this.source = source;
  }

  public void setClickStatisticsTag(int clickStatisticsTag) {
    this.clickStatisticsTag = clickStatisticsTag;
  }

  public interface EventCallback {
    void onChatClick(DiaryBean diaryBean);

    void onItemClick(DiaryBean diaryBean);
  }
}
