/*
 * Binds a mixed home feed of FeedBean items: the constructor pairs each item type with a layout,
 * and convert sends each row to a binding routine for that type. Tapping a row navigates to the
 * item's target, records ad clicks, sends a position-numbered event, and then calls any callback
 * registered for the item's content type. Tapping the chat view opens a hospital chat unless the
 * registered intercept consumes the tap. The zoom flag is read at tap time, so changing it affects
 * the next tap. The compact-layout flag is read at bind time, so it only affects rows bound after
 * it changes.
 */
package com.syvoza.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.FeedBannerBean;
import com.syvoza.bean.FeedBean;
import com.syvoza.bean.HomeBannerBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.MomentBean;
import com.syvoza.bean.MomentContentBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.video.VideoBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.ui.item.UIItemHelperProduct;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.syvoza.ui.home.HomeModuleManager;
import com.syvoza.widget.DiaryItemView;
import com.ym.base.adapter.RCBaseMultiQuickAdapter;
import com.ym.base.bean.RCImageSize;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ParseUtil;
import com.ym.base.tools.imageloader.ImageLoaderOptions;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.user.RCUserClient;
import com.ym.base.widget.CommonCountTextView;
import com.ym.base.widget.RCUserAvatarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeWaterfallFlowAdapterV2 extends RCBaseMultiQuickAdapter<FeedBean, BaseViewHolder> {
    /**
     * Checked before a hospital chat is opened. When it is null, the chat opens whenever a
     * hospital exists. When onIntercept returns true, the chat is skipped.
     */
    private DiaryChatIntercept mDiaryChatIntercept;
    /**
     * Keyed by the string from FeedBean.getContentType(). The fixed key "diary-group" is also
     * looked up on diary chat taps. Registering a key again replaces the earlier callback.
     */
    private Map<String, IEventClick> mEventCallback = new HashMap<>();


    /**
     * Read on every row tap. When true, video items open the zoomable video list.
     */
    private boolean enableZoom = false;
    /**
     * When true, initComment shrinks the cover, title and user group of moment, article and video
     * rows. The sizes are only set while the flag is true.
     */
    private boolean ischangeAdapterV2Layout = false;

    public void enableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }

    public void changeAdapterV2Layout(boolean ischangeAdapterV2Layout) {
        this.ischangeAdapterV2Layout = ischangeAdapterV2Layout;
    }

    /**
     * Registers the tap handlers and the type-to-layout map that convert relies on. A type missing
     * from this map has no layout to inflate.
     */
    public HomeWaterfallFlowAdapterV2() {
        super(new ArrayList<>());
        // 瀑布流内容点击事件
        setOnItemClickListener((adapter, view, position) -> {
            FeedBean data = getItem(position);
            if (data != null) {
                // Video rows also pass the moment's first video, which may be null, so the list
                // can open on it.
                if (data.getItemType() == FeedBean.TYPE_VIDEO_INT) {
                    if (enableZoom) {
                        RCRouter.startVideoListZoom(mContext, data.getTarget(), getVideo(data));
                    } else {
                        RCRouter.startVideoList(mContext, data.getTarget(), getVideo(data));
                    }
                } else {
                    // All other types, ads and banners included, go straight to the item's target
                    // route.
                    RCRouter.start(data.getTarget());

                }
                // Ad statistics are sent after navigation, and only when the item carries an ad
                // banner.
                if (data.getItemType() == FeedBean.TYPE_AD_INT){
                    HomeBannerBean ad_banner = data.getAd_banner();
                    if(ad_banner!=null){
                        AdStatisticsManager.INSTANCE.clickStatistics(ad_banner.getPosition_key(), ad_banner.getPosition_value(),ad_banner.getAd_id());
                    }
                }
                //item序号从1开始计数
                EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "tabhome-item-%d-click", position + 1));
                // The lookup uses the item's content type. When no callback is registered under
                // that type, only the numbered event is sent.
                IEventClick callbackEvent = mEventCallback.get(data.getContentType());
                if (callbackEvent != null) {
                    callbackEvent.onFeedItemClick(mContext, data, position);
                }
            }
        });

        // 在线咨询点击事件
        setOnItemChildClickListener((adapter, view, position) -> {
            // Child taps are delivered only for views registered with addOnClickListener. This
            // adapter registers only tv_chat.
            FeedBean data = getItem(position);
            if (data != null) {
                //日记咨询点击
                if (view.getId() == R.id.tv_chat) {
                    // Diary rows chat with the diary's own hospital. Other rows chat with the
                    // hospital of their attached product.
                    if (data.getItemType() == FeedBean.TYPE_DIARY_INT) {
                        DiaryBean diary = data.getDiary();
                        if (!CheckUtils.isEmpty(diary)) {
                            if (mDiaryChatIntercept == null
                                    || !mDiaryChatIntercept.onIntercept(diary)) {
                                HospitalBean hospital = diary.getHospital();
                                if (!CheckUtils.isEmpty(hospital)) {
                                    RCAppRouter.toHospitalChat(mContext, hospital);
                                }
                            }
                        }
                        // This runs whether or not the intercept consumed the tap, and even for an
                        // empty diary. A callback under this key that is only an IEventClick never
                        // receives chat taps.
                        IEventClick event = mEventCallback.get("diary-group");
                        if (event instanceof IDiaryClick) {
                            ((IDiaryClick) event).onDiaryChatClick(mContext, data.getDiary());
                        }
                    } else if (data.getItemType() == FeedBean.TYPE_MOMENT_INT
                            || data.getItemType() == FeedBean.TYPE_ARTICLE_INT
                            || data.getItemType() == FeedBean.TYPE_VIDEO_INT
                    ) {
                        // Moment, article and video rows take the hospital from their attached
                        // product and obey the same intercept rule.
                        ProductBean product = data.getProduct();
                        if (!CheckUtils.isEmpty(product)) {
                            if (mDiaryChatIntercept == null
                                    || !mDiaryChatIntercept.onIntercept(product)) {
                                HospitalBean hospital = product.getHospital();
                                if (!CheckUtils.isEmpty(hospital)) {
                                    RCAppRouter.toHospitalChat(mContext, hospital);
                                }
                            }
                        }
                    }

                }
            }
        });

        // 添加活动图布局
        addItemType(FeedBean.TYPE_BANNER_INT, R.layout.rc_app_gather_activity);

        // These three types share one layout, so convert binds all of them through initComment.
        addItemType(FeedBean.TYPE_MOMENT_INT, R.layout.rc_app_adapter_home_waterfall);
        addItemType(FeedBean.TYPE_ARTICLE_INT, R.layout.rc_app_adapter_home_waterfall);
        addItemType(FeedBean.TYPE_VIDEO_INT, R.layout.rc_app_adapter_home_waterfall);
        addItemType(FeedBean.TYPE_DIARY_INT, R.layout.rc_app_adapter_store_recommend_case_item);
        addItemType(FeedBean.TYPE_AD_INT, R.layout.rc_app_adapter_home_ad);
        // 推荐商品
        addItemType(FeedBean.TYPE_PRODUCT_INT, R.layout.rc_app_adapter_recommend_product_item2);

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBean data) {
        // Types with no case fall through to initDef, which binds nothing.
        switch (data.getItemType()) {
            case FeedBean.TYPE_MOMENT_INT:
            case FeedBean.TYPE_ARTICLE_INT:
            case FeedBean.TYPE_VIDEO_INT:
                initComment(helper, data);
                // 在线咨询
                initConsultItemView(helper, data);
                break;
            case FeedBean.TYPE_BANNER_INT:// 轮播图
                initBanner(helper, data);
                break;
            case FeedBean.TYPE_DIARY_INT:
                // 日记
                initDiary(helper, data);
                break;
            case FeedBean.TYPE_AD_INT:// 广告banner
                initAd(helper, data);
                break;
            case FeedBean.TYPE_PRODUCT_INT:
                initProduct(helper, data);
                break;
            default:
                initDef(helper);
                break;

        }
    }

    private void initAd(BaseViewHolder helper, FeedBean item) {
        // The ad image URL is parsed for its pixel size, so the image's aspect ratio is fixed
        // before the bitmap loads.
        String cover = item.getAd_banner().getDetail().getImage();
        ImageView ivAd = helper.getView(R.id.iv_image);
        RCImageLoader.loadNormal(ivAd, cover);
        //防止出现副作用，每次都更新这个尺寸展示
        RCImageSize size = ParseUtil.parseImgSizeByUrl(cover);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivAd.getLayoutParams();
        // A URL parsed as 750x400 gives "750:400". The ConstraintLayout then derives the height
        // from the width. Locale.ROOT keeps the digits ASCII.
        layoutParams.dimensionRatio = String.format(Locale.ROOT, "%d:%d", size.getWidth(), size.getHeight());
        ivAd.setLayoutParams(layoutParams);
    }

    private void initProduct(BaseViewHolder helper, FeedBean data) {
        // Shared product binding is delegated. The high-grade mark is shown only when is_highgrade
        // equals 1.
        UIItemHelperProduct.INSTANCE.convertRecommend(helper, data.getProduct(), mContext);
        ImageView ivHightGrade = helper.getView(R.id.ic_hight_grade_mark);
        if (!CheckUtils.isEmpty(data.getProduct())){
            if (data.getProduct().getIs_highgrade()==1){
                ivHightGrade.setVisibility(View.VISIBLE);
            }else {
                ivHightGrade.setVisibility(View.GONE);
            }
        }


    }

    private void initBanner(BaseViewHolder helper, FeedBean data) {
        //处理banner
        String cover = ((FeedBannerBean.Content) data.getBanner().getContent().getDetail()).getImage();
        ImageView ivBanner = helper.getView(R.id.iv_image);
        RCImageLoader.loadNormal(ivBanner, cover);
        //防止出现副作用，每次都更新这个尺寸展示
        RCImageSize size = ParseUtil.parseImgSizeByUrl(cover);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivBanner.getLayoutParams();
        layoutParams.dimensionRatio = String.format(Locale.ROOT, "%d:%d", size.getWidth(), size.getHeight());
        ivBanner.setLayoutParams(layoutParams);
        //banner介绍框
        TextView tvBanner = helper.getView(R.id.tv_banner);
        String desc = ((FeedBannerBean.Content) data.getBanner().getContent().getDetail()).getDesc();
        // A null or empty description hides the caption box.
        if (TextUtils.isEmpty(desc)) {
            tvBanner.setVisibility(View.GONE);
        } else {
            tvBanner.setVisibility(View.VISIBLE);
            tvBanner.setText(desc);
        }
    }

    private void initComment(BaseViewHolder helper, FeedBean data) {
        // Compact sizes: the cover is 120dp tall, the title is a single 16dp line, and the user
        // group is 12dp.
        if (ischangeAdapterV2Layout) {
            ImageView iv_logo = helper.itemView.findViewById(R.id.iv_logo);
            iv_logo.getLayoutParams().height = DensityUtil.dp2Px(120);
            iv_logo.requestLayout();
            TextView view = (TextView) helper.itemView.findViewById(R.id.tv_banner);
            view.setMaxLines(1);
            view.getLayoutParams().height = DensityUtil.dp2Px(16);
            view.requestLayout();
            Group group = helper.itemView.findViewById(R.id.user_group);
            group.getLayoutParams().height = DensityUtil.dp2Px(12);
            group.requestLayout();
        }

        // Captured once per bind for the lambdas below. A listener set later is seen only after
        // the row is bound again.
        OnItemChildClickListener listener = getOnItemChildClickListener();
        // The video badge is reset first because views are recycled. Only video content shows it
        // again.
        helper.setVisible(R.id.iv_video, false);
        ImageView iv_expert_test_mark = helper.getView(R.id.iv_expert_test_mark);
        if (data.getMoment() != null && data.getMoment().getRecommend_expert() == 1) {
            iv_expert_test_mark.setVisibility(View.VISIBLE);
        } else {
            iv_expert_test_mark.setVisibility(View.GONE);
        }
        MomentBean info = data.getMoment();
        // Without a moment, the method returns before the cover, text and user views are touched.
        if (info == null) {
            return;
        }
        String content = "";
        String imgUrl = "";
        MomentContentBean momentContentBean = info.getContent();
        boolean contentIsNull = momentContentBean == null;
        // Moment and video items prefer the cover thumbnail. Video then falls back to the first
        // video's cover_url, and moment falls back to the first image thumbnail. Articles use
        // their title and cover only. Any other content type leaves both values empty, which hides
        // the image and blanks the text.
        if (TextUtils.equals(data.getContentType(), "moment") || TextUtils.equals(data.getContentType(), "video")) {
            if (!contentIsNull) {
                ImageBean coverBean = momentContentBean.getCover();

                if (TextUtils.equals(data.getContentType(), "video")) {
                    helper.setVisible(R.id.iv_video, true);
                    if (coverBean != null) {
                        imgUrl = coverBean.getThumbnail_url();
                    } else {
                        List<VideoBean> videos = momentContentBean.getVideos();
                        if (!CheckUtils.isEmpty(videos)) {
                            imgUrl = videos.get(0).getCover_url();
                        }
                    }
                } else {
                    if (coverBean != null) {
                        imgUrl = coverBean.getThumbnail_url();
                    } else {
                        List<ImageBean> imgList = momentContentBean.getImages();
                        if (!CheckUtils.isEmpty(imgList) && imgList.get(0) != null) {
                            imgUrl = imgList.get(0).getThumbnail_url();
                        }
                    }

                }
                content = momentContentBean.getMoment_content();
            }
        } else if (TextUtils.equals(data.getContentType(), "article")) {
            // 攻略
            if (!contentIsNull) {
                content = momentContentBean.getArticle_title();
                ImageBean coverBean = momentContentBean.getCover();
                if (coverBean != null) {
                    imgUrl = coverBean.getThumbnail_url();
                }
            }
        }
        ImageView imageView = helper.getView(R.id.iv_logo);
        // An empty URL hides the cover so the text moves up.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            //防止出现副作用，每次都更新这个尺寸展示
            RCImageSize size = ParseUtil.parseImgSizeByUrl(imgUrl);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.dimensionRatio = String.format(Locale.ROOT, "%d:%d", size.getWidth(), size.getHeight());
            imageView.setLayoutParams(layoutParams);
            //加载图片
            RCImageLoader.load(imageView, imgUrl, new ImageLoaderOptions
                    .Builder()
                    .overide(size.getWidth(), size.getHeight())
                    .build());
        }
        // 照片/内容
        helper.setText(R.id.tv_banner, content);
        RCOtherUserInfo user = info.getUser();
        // Without a user, the whole user group is hidden, and the star and avatar listeners are
        // not installed on this bind.
        if (user == null) {
            helper.getView(R.id.user_group).setVisibility(View.GONE);
            return;
        } else {
            helper.getView(R.id.user_group).setVisibility(View.VISIBLE);
        }
        ((RCUserAvatarView) helper.getView(R.id.iv_avatar)).bind(user);
        // 用户
        helper.setText(R.id.tv_name, user.getUser_name());
        // 赞
        final boolean realStarState = info.obtainRealStarState();
        // The selected state and the count come from the moment's real star state, so this row
        // shows a local toggle before the server reflects it.
        CommonCountTextView button = helper.getView(R.id.tv_count);
        button.setSelected(realStarState);
        button.setCount(info.obtainRealStarCount());
        // The state is re-read on each tap, so repeated taps alternate. A logged-in tap reports
        // the new state, toggles it locally, and refreshes the count and selection. The child
        // listener fires only when going from unstarred to starred. A logged-out tap opens login
        // and changes nothing.
        button.setOnClickListener(v -> {
            boolean starState = info.obtainRealStarState();
            if (RCUserClient.isLogin()) {
                HomeModuleManager.get().changeStarState(mContext, !starState, data);
                info.toggleRealStarState();
                ((CommonCountTextView) v).setCount(info.obtainRealStarCount());
                v.setSelected(info.obtainRealStarState());
                if (!starState && listener != null) {
                    listener.onItemChildClick(this, v, helper.getAdapterPosition());
                }
            } else {
                RCRouter.startSelectLoginActivity(mContext);
            }
        });
        // The child listener is notified first, then the user center opens for this user's id.
        helper.getView(R.id.iv_avatar).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(this, v, helper.getAdapterPosition());
            }
            RCAppRouter.toOtherUserCenter(mContext, user.getUser_id());
        });
    }

    /**
     * Returns the first video of the moment's content. It returns null when the moment, the
     * content or the video list is missing, or when the list is empty.
     */
    private VideoBean getVideo(FeedBean data) {
        return RCOptional.ofNullable(data.getMoment())
                .map(MomentBean::getContent)
                .map(MomentContentBean::getVideos)
                .filter(v -> !CheckUtils.isEmpty(v))
                .map(v -> v.get(0))
                .orElse(null);
    }

    private void initDiary(BaseViewHolder helper, FeedBean data) {
        //内容
        DiaryItemView diaryItemView = helper.getView(R.id.diary);
        DiaryBean diary = data.getDiary();
        if (!CheckUtils.isEmpty(diary)) {
            // An empty diary skips binding, so the DiaryItemView keeps its previous content.
            diaryItemView.bind(diary);
        }
        ((RCUserAvatarView) helper.getView(R.id.iv_user_icon)).fixedFeed(true);
        // Registers tv_chat so that the constructor's child-click handler receives diary chat
        // taps.
        helper.addOnClickListener(R.id.tv_chat);
    }

    //初始化在线咨询
    private void initConsultItemView(BaseViewHolder helper, FeedBean data) {
        // The consult block shows only when both the product and its hospital exist. It displays
        // the hospital's user_name.
        ConstraintLayout consConsult = helper.getView(R.id.cons_consult);
        ProductBean product = data.getProduct();
        if (product != null) {
            HospitalBean hospital = product.getHospital();
            if (hospital != null) {
                consConsult.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_consult, hospital.getUser_name());
            } else {
                consConsult.setVisibility(View.GONE);
            }
        } else {
            consConsult.setVisibility(View.GONE);
        }
        // This uses the same view id as diary rows, so one child handler serves both layouts and
        // branches on item type.
        helper.addOnClickListener(R.id.tv_chat);
    }

    private void initDef(BaseViewHolder helper) {
        // 暂不处理
    }

    public void registerEventCallback(String eventType, IEventClick click) {
        // Stored under eventType. The item-tap handler matches it against each item's content
        // type.
        mEventCallback.put(eventType, click);
    }

    public void registerDiaryChatIntercept(DiaryChatIntercept diaryChatIntercept) {
        mDiaryChatIntercept = diaryChatIntercept;
    }

    /**
     * Either method returns true to stop the default hospital chat from opening. It is called only
     * when the diary or product is non-empty.
     */
    public interface DiaryChatIntercept {
        boolean onIntercept(DiaryBean diary);

        boolean onIntercept(ProductBean product);
    }

    /**
     * Only callbacks of this type, registered under "diary-group", receive diary chat taps.
     */
    public interface IDiaryClick extends IEventClick {
        void onDiaryChatClick(Context context, DiaryBean diary);
    }

    /**
     * A generic item callback that sends its event code along with the item's real id on every
     * tap.
     */
    public static class DefItemEventClick implements IEventClick {
        private String eventCode;

        private DefItemEventClick(String eventCode) {
            this.eventCode = eventCode;
        }

        @Override
        public void onFeedItemClick(Context context, FeedBean item, int pos) {
            EventUtil.sendEvent(context, eventCode, item.getRealId());
        }

        public static DefItemEventClick create(String eventCode) {
            return new DefItemEventClick(eventCode);
        }
    }

    /**
     * 日记的多事件类型
     */
    public static class DiaryEventClick implements IDiaryClick {
        /**
         * Sent with the diary group id when the row is tapped.
         */
        private String itemEventCode;
        /**
         * Sent with the hospital's user id when the chat view is tapped.
         */
        private String chatEventCode;

        private DiaryEventClick() {
        }

        @Override
        public void onFeedItemClick(Context context, FeedBean item, int pos) {
            // This assumes the tapped item carries a diary, which holds when it is registered
            // under the diary's content type.
            DiaryBean diary = item.getDiary();
            EventUtil.sendEvent(context, itemEventCode, diary.getDiary_group_id());
        }

        @Override
        public void onDiaryChatClick(Context context, DiaryBean diary) {
            // Sends the hospital's user id. Nothing is sent without a diary or its hospital.
            if (diary == null || diary.getHospital() == null) {
                return;
            }
            EventUtil.sendEvent(context, chatEventCode, diary.getHospital().getUser_id());
        }

        public static DiaryEventClick create(String itemEventCode, String chatEventCode) {
            // The private constructor leaves both codes unset, so this factory is the only way to
            // get an instance with both codes filled.
            DiaryEventClick eventClick = new DiaryEventClick();
            eventClick.itemEventCode = itemEventCode;
            eventClick.chatEventCode = chatEventCode;
            return eventClick;
        }
    }

    /**
     * Called after navigation for any row whose content type has a registered callback.
     */
    public interface IEventClick {
        void onFeedItemClick(Context context, FeedBean item, int pos);
    }

}
