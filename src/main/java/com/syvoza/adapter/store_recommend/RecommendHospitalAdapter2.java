/*
 * Shows a list of hospitals in one row layout and handles their clicks. Each row fills an avatar,
 * name, stats line and address, shows a badge on the first three rows, and shows up to two product
 * cards in a child group that is reused across binds. A row click opens hospital detail, records
 * an ad click, can send a tab event, and then notifies the event callback. The chat button opens a
 * hospital chat with a greeting built from the hospital name. The root observer is read when each
 * row holder is built, so it has to be registered before rows are created.
 */
package com.syvoza.adapter.store_recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.HospitalStatistic;
import com.syvoza.bean.ProductBean;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.ui.ad.AdStatisticsManager;
import com.ym.base.adapter.RCBaseMultiQuickAdapter;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.widget.RCUserAvatarView;
import com.ym.chat.tools.RCIMAutoSendMsgController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendHospitalAdapter2 extends RCBaseMultiQuickAdapter<HospitalBean, RecommendHospitalAdapter2.BaseRecommendHospitalViewHolder> {

    /*0:默认统计 1:tab_buy统计*/
    private int clickStatisticsTag = 0;

    public RecommendHospitalAdapter2() {
        super(new ArrayList<>());
        addItemType(HospitalBean.UI_TEMPLATE_02, R.layout.rc_app_recommend_hospital_item_template02);
        // Nothing happens unless an item is found at the clicked position. Navigation and ad
        // statistics run before the optional callback.
        setOnItemClickListener((adapter, view, position) -> {
            HospitalBean item = getItem(position);
            if (item != null) {
                RCRouter.startHospitalDetail(mContext, item.getUser_id());
                AdStatisticsManager.INSTANCE.clickStatistics(item.getPosition_key(),item.getPosition_value(),item.getAd_id());
                if(clickStatisticsTag==1){
                // The event name uses a one-based index: position 0 sends
                // "tabbuy-hospital-1-click". It is sent only when the tag was set to 1.
                EventUtil.sendEvent(mContext, String.format(Locale.getDefault(), "tabbuy-hospital-%d-click", position + 1));
                }

                if (mEventCallback != null) {
                    mEventCallback.onItemClick(item);
                }
            }
        });
        setOnItemChildClickListener((adapter, view, position) -> {
            HospitalBean item = getItem(position);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_hospital_chat:
                    if (mEventCallback != null) {
                        mEventCallback.onHospitalChatClick(item);
                    }
                    // The callback runs first. The chat is then opened with a greeting text built
                    // from the hospital's user name.
                    RCAppRouter.toHospitalChat(mContext, item, RCIMAutoSendMsgController.get().getAutoSendHospitalHello(item.getUser_name()));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Any value other than 1 turns the tab-buy click event off. Ad click statistics are sent for
     * every row click either way.
     */
    public void setClickStatisticsTag(int clickStatisticsTag){
        this.clickStatisticsTag = clickStatisticsTag;
    }

    @Override
    protected BaseRecommendHospitalViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new Template02ViewHolder(getItemView(R.layout.rc_app_recommend_hospital_item_template02, parent));
    }

    @Override
    protected void convert(BaseRecommendHospitalViewHolder helper, HospitalBean item) {
        helper.covert(item);
    }

    /**
     * Fills the fields every template shares and then hands the item to covertChild for the
     * template-specific part.
     */
    public abstract class BaseRecommendHospitalViewHolder extends BaseViewHolder {

        public BaseRecommendHospitalViewHolder(View view) {
            super(view);
            // The observer is checked only here, once per holder. Rows built before
            // registerRootObserver is called never reach it.
            if (mRootObserver != null) {
                mRootObserver.onHandleRootItem(view);
            }
            addOnClickListener(R.id.tv_hospital_chat);
        }

        /**
         * 具体的数据填充
         */
        public void covert(HospitalBean item) {
            View rcAppRecommendDoctorItemAdImageView = getView(R.id.iv_recommend);
            // The badge follows the item's position in the adapter data, found with indexOf, so
            // indexes 0, 1 and 2 show it. Items that compare equal take the index of the first
            // one.
            rcAppRecommendDoctorItemAdImageView.setVisibility(getData().indexOf(item) <= 2 ? View.VISIBLE : View.GONE);

            RCUserAvatarView avatarView = getView(R.id.iv_hospital_avatar);
            avatarView.bind(item.getUser_photo());

            setText(R.id.tv_hospital_name, item.getUser_name());
            HospitalStatistic storeStatistic = item.getUser_statistic();
            // If there is no statistic object, both counts show as 0 instead of leaving stale text
            // from a recycled row.
            if (storeStatistic == null) {
                setText(R.id.tv_hospital_info, String.format(Locale.getDefault(), "%d个日记  |  %d预约", 0, 0));
            } else {
                setText(R.id.tv_hospital_info, String.format(Locale.getDefault(), "%d个日记  |  %d预约", storeStatistic.getCaseCount(), storeStatistic.getPlace_total()));
            }
            // If the attributes or the area are missing, the label still shows the "地址：" prefix
            // with an empty value.
            if (item.getUser_attributes() != null) {
                setText(R.id.tv_hospital_area, String.format("地址：%s", CheckUtils.emptyDef(item.getUser_attributes().getUser_area(), "")));
            } else {
                setText(R.id.tv_hospital_area, String.format("地址：%s", ""));
            }
            covertChild(item);
        }

        protected abstract void covertChild(HospitalBean item);
    }

    public class Template02ViewHolder extends BaseRecommendHospitalViewHolder {

        public Template02ViewHolder(View view) {
            super(view);
        }

        @Override
        protected void covertChild(HospitalBean item) {
            // Stays false unless there is at least one product. The final check then hides the
            // product group, the tag and the "more" link.
            boolean hasRightGroup = false;
            // Holds the product cards. Child views stay in this group across binds, and each one
            // keeps its Template02ItemViewHolder2 in its tag.
            LinearLayout leftGroup = getView(R.id.ll_product_group);
            TextView checkMoreProduct = getView(R.id.check_more_product);
            TextView hospitalStateTv = getView(R.id.tv_hospital_configure_tag);
            if (item != null && item.getHospital_service() != null && !item.getHospital_service().getList().isEmpty()) {
                hasRightGroup = true;
                leftGroup.setVisibility(View.VISIBLE);
                checkMoreProduct.setVisibility(View.VISIBLE);
                // The listener is replaced on every bind, so it always opens the hospital of the
                // item bound last.
                checkMoreProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RCRouter.startHospitalDetail(mContext, item.getUser_id());
                    }
                });
                // A tag of 0 shows the instalment label in light brown. Any other value shows the
                // optimization label in dark brown.
                int level = item.getHospital_service().getTag();
                hospitalStateTv.setVisibility(View.VISIBLE);
                if (level == 0) {
                    hospitalStateTv.setText(mContext.getResources().getString(R.string.instalment));
                    hospitalStateTv.setTextColor(mContext.getResources().getColor(R.color.background_7B5338));
                    hospitalStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_hospital_light_brown));
                } else {
                    hospitalStateTv.setText(mContext.getResources().getString(R.string.optimization));
                    hospitalStateTv.setTextColor(mContext.getResources().getColor(R.color.background_F5DAC7));
                    hospitalStateTv.setBackground(mContext.getResources().getDrawable(R.drawable.bg_hospital_dark_brown));
                }

                List<ProductBean> productList = item.getHospital_service().getList();
                int rcAdapterChildSize = leftGroup.getChildCount();
                // needSize is how many cards are filled. It is read with get(i) from productList,
                // so it cannot exceed the list size.
                int needSize = CheckUtils.maxLimit(productList, 2);
                if (needSize > rcAdapterChildSize) {
                    for (int i = 0; i < needSize - rcAdapterChildSize; i++) {
                        // The card is inflated without a parent, so addView gives it the group's
                        // default layout params.
                        View childView = LayoutInflater.from(mContext).inflate(R.layout.rc_app_recommend_doctor_template02_item2, null);
                        childView.setTag(new Template02ItemViewHolder2(childView));
                        leftGroup.addView(childView);
                    }
                }
                for (int i = 0; i < needSize; i++) {
                    View childAt = leftGroup.getChildAt(i);
                    // Shows the card again in case a bind with fewer products hid it earlier.
                    childAt.setVisibility(View.VISIBLE);
                    Template02ItemViewHolder2 rcAppRecommendDoctorTemplate02Item2 = (Template02ItemViewHolder2) childAt.getTag();
                    final ProductBean productBean = productList.get(i);
                    rcAppRecommendDoctorTemplate02Item2.covert(mContext, productBean);
                    // A tap on a card opens that product, not the hospital. The listener captures
                    // this bind's product.
                    childAt.setOnClickListener(v -> RCRouter.startProductDetail(mContext, productBean.getProduct_id(), null, null));
                }
                if (needSize < rcAdapterChildSize) {
                    for (int i = needSize; i < rcAdapterChildSize; i++) {
                        leftGroup.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
            if (!hasRightGroup) {
                leftGroup.setVisibility(View.GONE);
                checkMoreProduct.setVisibility(View.GONE);
                hospitalStateTv.setVisibility(View.GONE);
            }
        }
    }

    private OnDispatchProject mProject;
    /**
     * Set through registerEventCallback. It may be null, and each use checks for that first.
     */
    private HospitalEventCallback mEventCallback;
    /**
     * Read only in the BaseRecommendHospitalViewHolder constructor.
     */
    private OnHandleRootItemObserver mRootObserver;

    public void registerProject(OnDispatchProject project) {
        mProject = project;
    }

    public void registerRootObserver(OnHandleRootItemObserver observer) {
        mRootObserver = observer;
    }

    public void registerEventCallback(HospitalEventCallback callback) {
        mEventCallback = callback;
    }

    public interface OnDispatchProject {
        void onHandleProject(int position, TextView view, LinearLayout translateView);
    }

    /**
     * Receives each row's root view once, when that row's holder is built.
     */
    public interface OnHandleRootItemObserver {
        void onHandleRootItem(View view);
    }

    /**
     * onItemClick runs after the detail screen is opened and the statistics are sent.
     * onHospitalChatClick runs before the chat opens.
     */
    public interface HospitalEventCallback {
        void onItemClick(HospitalBean bean);

        void onHospitalChatClick(HospitalBean bean);

        void onProductClick(ProductBean productBean);
    }
}
