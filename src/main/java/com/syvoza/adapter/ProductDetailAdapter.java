/*
 * Binds the multi-type product detail list. Each ProductDetailAdapterBean carries an item type;
 * the constructor maps that type to a layout, and convert maps it to a bind method that casts
 * getData() to the bean for that row. Several rows host their own nested adapters (combo packages,
 * coupons, doctors, diary images, environment images), which are created the first time a
 * RecyclerView is bound and reused afterwards. Adapter-level flags and the selected combo outlive
 * view recycling. Row taps lead to routing, analytics events or the host's OnItemClickCallback,
 * and choosing a combo package rewrites the price fields of the info bean and refreshes the info
 * and coupon rows. setOnItemCallback must be called before combo or diary rows are bound or
 * tapped, and bindProduct must be called before the comment header's more link does anything.
 */
package com.syvoza.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.AlbumBean;
import com.syvoza.bean.DiaryBean;
import com.syvoza.bean.EvaluationRecordStatBean;
import com.syvoza.bean.HospitalBean;
import com.syvoza.bean.ImageBean;
import com.syvoza.bean.MatterBean;
import com.syvoza.bean.OrderEvaluationBean;
import com.syvoza.bean.PackageBean;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.ProductWikiBrandBean;
import com.syvoza.bean.RecordBean;
import com.syvoza.bean.label.ActivityExtBean;
import com.syvoza.bean.product_detail.ProductDetailAdapterBean;
import com.syvoza.bean.product_detail.ProductDetailCommentBean;
import com.syvoza.bean.product_detail.ProductDetailPriceBean;
import com.syvoza.bean.product_detail.ProductDetailProductBean;
import com.syvoza.bean.product_detail.ProductDetailTotalInfoBean;
import com.syvoza.bean.product_detail.ProductFlashSaleDetailBean;
import com.syvoza.config.Constant;
import com.syvoza.tools.RCAppRouter;
import com.syvoza.tools.RCUiItemHelper;
import com.syvoza.tools.ui.item.UIItemHelperProduct;
import com.syvoza.ui.common.CommonModelManager;
import com.syvoza.ui.personal.order.AboutInstalmentActivity;
import com.syvoza.ui.personal.order.OrderMethods;
import com.syvoza.ui.product.EvaluationActivity;
import com.syvoza.ui.product.ProductCommentDetailActivity;
import com.syvoza.ui.product.ProductDetailCouponAdapter;
import com.syvoza.ui.product.ProductDetailDoctorWrapperBean;
import com.syvoza.ui.product.ProductDetailHospitalDoctorAdapter;
import com.syvoza.ui.product.ProductDiaryImageAdapter;
import com.syvoza.widget.ProductDetailDoctorItemView;
import com.syvoza.widget.ProductDetailExtraPriceTable;
import com.syvoza.widget.ProductDetailPriceTable;
import com.syvoza.widget.ProductItemHeaderView;
import com.ym.base.FlowLayoutManager;
import com.ym.base.IChangeFocusState;
import com.ym.base.adapter.RCBaseMultiQuickAdapter;
import com.ym.base.adapter.RCBaseQuickAdapter;
import com.ym.base.bean.RCLatLng;
import com.ym.base.bean.RCOtherUserInfo;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.CheckUtils;
import com.ym.base.tools.ContactUtil;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.ReplaceHtml;
import com.ym.base.tools.SingleInstanceProvider;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.UiUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.optional.RCOptional;
import com.ym.base.tools.stastics.EventUtil;
import com.ym.base.ui.BaseActivity;
import com.ym.base.ui.FixInfoMapViewActivity;
import com.ym.base.widget.CountDownTimerView;
import com.ym.base.widget.RCUserAvatarView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Starts with an empty list, and rows arrive later through the base adapter's data setters; the
 * activity passed in serves resource lookups and the countdown timer.
 */
public class ProductDetailAdapter extends RCBaseMultiQuickAdapter<ProductDetailAdapterBean, BaseViewHolder> {
    /**
     * Host callbacks. initCoupons checks for null, but the diary more link, the combo selection
     * and the diary tag click call it directly, so it has to be set before those run.
     */
    private OnItemClickCallback callback;
    private PackageBean mComboChoice;
    private ProductDetailDoctorItemView.DoctorChatIntercept mDoctorChatIntercept;
    private ProductDetailDoctorItemView.EventClickCallback doctorEventCallback = ProductDetailDoctorItemView.EventClickCallbackImpl.create("goodsdetail-doctor-consultation", "goodsdetail-doctor");
    /**
     * One listener is shared by every case row header, so rebinding allocates nothing; it forwards
     * to the host callback.
     */
    private ProductItemHeaderView.OnItemMoreClickListener onDiaryMoreClickListener = new ProductItemHeaderView.OnItemMoreClickListener() {
        @Override
        public void onItemClick(View view) {
            callback.onDiaryMoreClick();
        }
    };
    /**
     * Expanded state of the wiki/record block. While true, the company, specification, effect,
     * feature and auth rows are shown; it lives on the adapter so it survives recycled holders.
     */
    private boolean isRecommendPackUp = true;

    /**
     * Used for getIdentifier, getString and drawable lookups, and handed to the countdown timer.
     */
    private BaseActivity mActivity;

    public ProductDetailAdapter(BaseActivity base) {
        // Each addItemType pairs a ProductDetailAdapterBean type constant with the layout that
        // convert receives for that type.
        super(new ArrayList<>());
        mActivity = base;
        addItemType(ProductDetailAdapterBean.TYPE_PRODUCT_INFO, R.layout.rc_app_adapter_product_detail_info_item);
        addItemType(ProductDetailAdapterBean.TYPE_PRODUCT_ACTIVITY_INFO, R.layout.item_product_detail_activity_desc);
        addItemType(ProductDetailAdapterBean.TYPE_FLASH_SALE_PRODUCT_INFO, R.layout.rc_app_adapter_product_flash_sale_detail_info_item);
        addItemType(ProductDetailAdapterBean.TYPE_FLASH_SALE_MORE, R.layout.rc_app_adapter_product_flash_sale_more);
        addItemType(ProductDetailAdapterBean.TYPE_TICKET, R.layout.rc_app_adapter_product_detail_coupons_item);
        addItemType(ProductDetailAdapterBean.TYPE_COMBO, R.layout.rc_app_adapter_product_detail_combo_item);
        addItemType(ProductDetailAdapterBean.TYPE_RESEVER, R.layout.rc_app_adapter_product_detail_resever_item);
        addItemType(ProductDetailAdapterBean.TYPE_DOCTOR, R.layout.rc_app_adapter_product_detail_doctor_item03);
        addItemType(ProductDetailAdapterBean.TYPE_CASE, R.layout.rc_app_adapter_product_detail_case_itemv2);
        addItemType(ProductDetailAdapterBean.TYPE_COMMENT, R.layout.rc_app_adapter_product_detail_comment_item);
        addItemType(ProductDetailAdapterBean.TYPE_DETAIL, R.layout.rc_app_adapter_product_detail_info_detail);
        addItemType(ProductDetailAdapterBean.TYPE_RECOMMEND_HEADER, R.layout.rc_app_adapter_product_detail_recommend_header);
        addItemType(ProductDetailAdapterBean.TYPE_RECOMMEND_ITEM, R.layout.rc_app_adapter_recommend_product_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailAdapterBean item) {
        // Dispatches on view type. TYPE_RECOMMEND_HEADER has no case, so its row shows its layout
        // exactly as inflated.
        switch (helper.getItemViewType()) {
            case ProductDetailAdapterBean.TYPE_RESEVER:
                initResever(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_PRODUCT_INFO:
                initProductInfo(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_PRODUCT_ACTIVITY_INFO:
                initProductActivity(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_FLASH_SALE_PRODUCT_INFO:
                initProductFlashSaleInfo(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_FLASH_SALE_MORE:
                // The row's data is a Boolean that drives the selected state of the label; data of
                // any other type would fail this cast.
                helper.getView(R.id.tv_content).setSelected((Boolean) item.getData());
                helper.getView(R.id.tv_content).setOnClickListener(v -> RCRouter.startNativeWebView(Constant.WEB_FLASH_SHARE));
                break;
            case ProductDetailAdapterBean.TYPE_TICKET:
                initCoupons(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_COMBO:
                initCombo(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_CASE:
                initCase(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_DOCTOR:
                initDoctor(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_COMMENT:
                initComment(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_DETAIL:
                initInfo(helper, item);
                break;
            case ProductDetailAdapterBean.TYPE_RECOMMEND_ITEM:
                initRecommend(helper, item);
                break;
        }
    }

    /**
     * Tapping the reserve row opens a single-person chat keyed by the hospital's IM id.
     */
    private void initResever(BaseViewHolder helper, ProductDetailAdapterBean item) {
        HospitalBean bean = (HospitalBean) item.getData();
        helper.itemView.setOnClickListener(v -> {
            RCRouter.startChat(helper.itemView.getContext(), bean.getIm_id(), "single");
        });
    }

    /**
     * 商品基本信息
     */
    private void initProductInfo(BaseViewHolder holder, ProductDetailAdapterBean item) {
        ProductDetailProductBean bean = (ProductDetailProductBean) item.getData();
        // score and price are wrapped in BigDecimal so they can be read as int and float for the
        // combined price text.
        holder.setText(R.id.tv_product_price, OrderMethods.getPureTotalPriceDesc(new BigDecimal(bean.getScore()).intValue(), new BigDecimal(bean.getPrice()).floatValue()));
        TextView oldPriceTv = holder.getView(R.id.tv_product_old_price);
        // ORs the strike-through flag into the existing paint flags, so other flags are kept and
        // repeated binds of a recycled holder change nothing.
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.tv_product_old_price, String.format(Locale.getDefault(), "门市价：¥%s", bean.getOldPrice()));
        holder.setText(R.id.tv_product_name, bean.getName());
        holder.setText(R.id.tv_product_area, bean.getArea());
        holder.setText(R.id.tv_product_reserve_count, String.format(Locale.getDefault(), "发起预约数:%d", bean.getReserveCount()));
    }

    /**
     * 商品活动
     */
    private void initProductActivity(BaseViewHolder holder, ProductDetailAdapterBean item) {
        ActivityExtBean bean = (ActivityExtBean) item.getData();
        // The label may be absent; the description then keeps whatever text the view already had,
        // and the click below does nothing.
        if (bean.getLabel() != null) {
            holder.setText(R.id.tv_activity_desc, bean.getLabel().getActivity_desc());
        }
        holder.getView(R.id.ll_activity).setOnClickListener(v -> {
            if (bean.getLabel() != null) {
                RCRouter.start(bean.getLabel().getActivity_url());
            }
        });
    }

    /**
     * 限时抢购
     */
    private void initProductFlashSaleInfo(BaseViewHolder holder, ProductDetailAdapterBean item) {
        // The wrapper's getDetail() supplies the product fields shared with the plain info row,
        // while stock, want count, time and sale state come from the wrapper itself.
        ProductFlashSaleDetailBean bean = (ProductFlashSaleDetailBean) item.getData();
        ProductDetailProductBean productDetailProductBean = bean.getDetail();
        holder.setText(R.id.tv_product_old_price, "¥" + productDetailProductBean.getOldPrice());
        holder.setText(R.id.tv_product_name, productDetailProductBean.getName());
        holder.setText(R.id.tv_product_area, productDetailProductBean.getArea());
        TextView oldPriceTv = holder.getView(R.id.tv_product_old_price);
        oldPriceTv.getPaint().setFlags(oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        float pricef = new BigDecimal(productDetailProductBean.getPrice()).floatValue();

        // Same price text as the info row, plus the extra size and white colour arguments used for
        // the flash-sale banner.
        holder.setText(R.id.tv_product_price, OrderMethods.getPureTotalPriceDesc(new BigDecimal(productDetailProductBean.getScore()).intValue(), pricef, 21, 12, "#FFFFFFFF"));
        holder.setText(R.id.tv_product_reserve_count, String.format(Locale.getDefault(), "%d人已预定", productDetailProductBean.getReserveCount()));

        boolean isUnderWay = bean.isUnderWay();

        if (isUnderWay) {
            // While the sale runs, the label shows remaining stock as store minus sales; for
            // example, store 50 and sales 38 show 12.
            holder.setText(R.id.tv_want_count, String.format(Locale.getDefault(), "仅剩%d件", bean.getStore() - bean.getSales()));
        } else {
            holder.setText(R.id.tv_want_count, String.format(Locale.getDefault(), "%d人想买", bean.getWant()));
        }
        ((ImageView) holder.getView(R.id.iv_flash_sale_status)).setImageResource(isUnderWay ? R.drawable.bg_app_product_detail_flash_sale_red : R.drawable.bg_app_product_detail_flash_sale_green);
        CountDownTimerView countDownTimerView = holder.getView(R.id.tv_count_down);
        // Red while the sale is underway and teal before it starts; the same flag drives the
        // badge, timer and hint colours.
        int itemPrimaryColor = isUnderWay ? 0xFFFF3B58 : 0xFF29BAB5;
        countDownTimerView.setSplitAndBackgroundColor(itemPrimaryColor, itemPrimaryColor);
        // Remaining milliseconds from now until bean.getTime(). The timer restarts on every bind
        // and is stopped in onViewDetachedFromWindow.
        countDownTimerView.startCutDown(bean.getTime() - System.currentTimeMillis(), mActivity);
        TextView tvResidueTime = holder.getView(R.id.tv_residue_time);
        String hintText;
        if (isUnderWay) {
            tvResidueTime.setTextColor(0xFFD7213C);
            hintText = "距离结束还剩余";
        } else {
            tvResidueTime.setTextColor(0xFF219B97);
            hintText = "明天10点开抢";
        }
        tvResidueTime.setText(hintText);
    }

    private void initCombo(BaseViewHolder holder, ProductDetailAdapterBean item) {
        List<PackageBean> packages = (List<PackageBean>) item.getData();
        // start is computed on every bind, but only the decoration added on the first bind
        // captures it.
        RecyclerView recyclerView = holder.getView(R.id.chip_group);
        final int start = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // The nested list is set up once per holder. Later binds of the same RecyclerView skip
        // this whole block, including setNewData, so the chips keep the package list from the
        // first bind.
        if (recyclerView.getAdapter() == null) {
            ComboAdapter comboAdapter = new ComboAdapter();
            recyclerView.setAdapter(comboAdapter);
            recyclerView.setLayoutManager(new FlowLayoutManager());
            final int top = DensityUtil.dp2px(mContext, 12);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.set(start, top, 0, 0);
                }
            });
            // Leaves scrolling to the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            // Comes after setAdapter; ComboAdapter.setNewData preselects the first package and
            // reports it through callback, which must already be set.
            comboAdapter.setNewData(packages);
        }
    }

    /**
     * Renders the package chips and keeps exactly one selection; changing the selection rewrites
     * the outer adapter's info and coupon prices.
     */
    public class ComboAdapter extends RCBaseQuickAdapter<PackageBean, BaseViewHolder> {

        /**
         * The selected package, compared by reference. It becomes the first package when data
         * loads, and the tapped package on each new tap.
         */
        private PackageBean mCache;

        public ComboAdapter() {
            super(R.layout.rc_app_adapter_product_detail_combo_child_item02);

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PackageBean data = getItem(position);
                    PackageBean last = mCache;
                    if (data != null) {
                        //  当前选中和点击项相同 返回
                        if (mCache == data) return;
                        mCache = data;
                        // A full refresh, so the old chip loses its selected state and the new
                        // chip gains it in convert.
                        notifyDataSetChanged();
                        EventUtil.sendEvent(mContext, "goodsdetail-specs", data.getProduct_id());
                    }
                    changeInfoPrice(data);
                    callback.onComboClick(data);
                }
            });
        }

        /**
         * Walks the outer list to the first product info or coupon row, copies this package's
         * selling price, original price and instalment fields into that row's
         * ProductDetailProductBean, refreshes, and stops.
         */
        private void changeInfoPrice(PackageBean data) {
            List<ProductDetailAdapterBean> list = ProductDetailAdapter.this.getData();

            for (int i = 0; i < list.size(); i++) {
                ProductDetailAdapterBean adapterBean = list.get(i);
                if (adapterBean.getItemType() == ProductDetailAdapterBean.TYPE_PRODUCT_INFO || adapterBean.getItemType() == ProductDetailAdapterBean.TYPE_TICKET) {
                    ProductDetailProductBean bean;
                    // A product info row holds the bean itself, while a coupon row holds a HashMap
                    // whose infoItem entry is the bean, the same key initCoupons reads.
                    if (adapterBean.getData() instanceof ProductDetailProductBean) {
                        // 选择套餐 修改介绍的价格
                        bean = (ProductDetailProductBean) adapterBean.getData();
                    } else {
                        // 修改优惠券中的分期金额
                        bean = (ProductDetailProductBean) ((HashMap) adapterBean.getData()).get("infoItem");
                    }
                    bean.setPrice(data.getSale().getSelling_price());
                    bean.setOldPrice(data.getSale().getOriginal_price());
                    bean.setFqPption(data.getFq_option());
                    bean.setFq(data.isIs_fq());

                    // Refreshes both row types, not only the edited one, so price and instalment
                    // text are read again.
                    notifyProductInfoAndCoupon();

                    break;
                }
            }
        }

        private void notifyProductInfoAndCoupon() {
            List<ProductDetailAdapterBean> list = ProductDetailAdapter.this.getData();
            // Only the first six positions are scanned, so the info and coupon rows must sit
            // within them to be refreshed; a list of four rows scans all four.
            int length = Math.min(list.size(), 6);
            for (int i = 0; i < length; i++) {
                ProductDetailAdapterBean adapterBean = list.get(i);

                if (adapterBean.getItemType() == ProductDetailAdapterBean.TYPE_PRODUCT_INFO || adapterBean.getItemType() == ProductDetailAdapterBean.TYPE_TICKET) {
                    // getParentAdapter returns the outer adapter, so this notifies the detail list
                    // rather than the chip list.
                    getParentAdapter().notifyItemChanged(i);
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, PackageBean item) {
            TextView tv = helper.itemView.findViewById(R.id.tv_content);
            // The first chip carries the recommend icon, and every other chip clears it so that a
            // recycled chip does not keep it.
            if (helper.getAdapterPosition() == 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(helper.itemView.getResources()
                        .getDrawable(R.drawable.icon_tip_recommend), null, null, null);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            helper.setText(R.id.tv_content, item.getPackage_name());
            // A chip is selected when its package is the same object as mCache.
            helper.getView(R.id.tv_content).setSelected(mCache == item);
        }

        @Override
        public void setNewData(List<PackageBean> data) {
            // The first package becomes the selection and is reported to the host at once; an
            // empty or null list leaves mCache as it was and reports nothing.
            super.setNewData(data);
            if (!CheckUtils.isEmpty(data)) {
                mCache = data.get(0);
                this.notifyItemChanged(0);
                callback.onComboClick(mCache);
            }
        }
    }

    public void registerProductDoctorChatIntercept(ProductDetailDoctorItemView.DoctorChatIntercept intercept) {
        mDoctorChatIntercept = intercept;
    }

    /*----------------------------医生列表---------------------------- start*/
    private void initDoctor(BaseViewHolder helper, ProductDetailAdapterBean item) {
        // The wrapper supplies the hospital for the header and the doctor list for the nested
        // adapter.
        ProductDetailDoctorWrapperBean bean = (ProductDetailDoctorWrapperBean) item.getData();
        initDoctorHospital(helper, bean.getHospital());
        initHospitalDoctor(helper, bean);
    }

    private void initDoctorHospital(BaseViewHolder helper, HospitalBean hospital) {
        // No hospital hides the whole hospital group and skips every binding and listener below.
        if (hospital == null) {
            helper.getView(R.id.group_hospital).setVisibility(View.GONE);
            return;
        }
        helper.getView(R.id.group_hospital).setVisibility(View.VISIBLE);
        // 医院头像
        RCImageLoader.loadNormalCircle(helper.getView(R.id.iv_hospital_img), hospital.getUser_photo());
        // 医院名称
        helper.setText(R.id.tv_hospital_name, hospital.getUser_name());

        // 好评率
        RatingBar ratingBar = helper.getView(R.id.hospital_rating);
        // A null-safe path to the stat's records; a missing stat yields null, which getRating
        // turns into five stars.
        List<RecordBean> recordBeans = RCOptional.ofNullable(hospital.getEvaluation_record_stat()).map(EvaluationRecordStatBean::getRecords).orElse(null);
        ratingBar.setRating(getRating(recordBeans));
        helper.setText(R.id.tv_diary_count, getEvaluate(hospital));
        // 资质
        helper.setText(R.id.tv_hospital_aptitude, new SpannableHelper.Builder()
                .text("资质：")
                .text(hospital.getUser_attributes().getType()).color(0xFF666666).build());
        // 地址
        helper.setText(R.id.tv_hospital_area, new SpannableHelper.Builder()
                .text("地址：")
                .text(hospital.getUser_attributes().getUser_address()).color(0xFF666666).build());
        // 聊天
        helper.getView(R.id.iv_chat).setOnClickListener(v -> {
            // Opens the hospital chat through app routing, then logs the consultation event.
            RCAppRouter.toHospitalChat(v.getContext(), hospital);
            EventUtil.sendEvent(v.getContext(), "goodsdetail-hospital-consultation");
        });
        // 点击拨打电话
        helper.getView(R.id.iv_phone).setOnClickListener(v -> {
            // Dials the extension number stored in the hospital's user attributes.
            ContactUtil.callPhone(v.getContext(), hospital.getUser_attributes().getExtension_number());
            EventUtil.sendEvent(v.getContext(), "goodsdetail-hospital-telephone");
        });
        // 地址
        helper.getView(R.id.iv_hospital_location).setOnClickListener(v -> {
            Context context = v.getContext();
            EventUtil.sendEvent(context, "goodsdetail-hospital-place");
            // The coordinates come from the user attributes, while the address text comes from the
            // hospital bean itself.
            RCLatLng rcLatLng = hospital.getUser_attributes().getUser_coord();
            context.startActivity(FixInfoMapViewActivity.createIntent(context, hospital.getUser_address(),
                    rcLatLng.getLatitude(), rcLatLng.getLongitude()));
        });
        // 医院详情
        helper.itemView.setOnClickListener(v -> RCRouter.startHospitalDetail(helper.itemView.getContext(), hospital.getUser_id()));
    }

    /**
     * 获取评价
     */
    private String getEvaluate(HospitalBean bean) {
        // Returns the first record's value as a percentage of the evaluation count, using integer
        // division: a value of 45 with 50 evaluations gives 4500 / 50 = 90, shown as "90%". A
        // missing stat, empty records or a zero count fall back to "100%", and the zero check also
        // keeps the division from running on zero.
        return RCOptional.ofNullable(bean.getEvaluation_record_stat())
                .filter(stat -> !CheckUtils.isEmpty(stat.getRecords()))
                .filter(stat -> stat.getEvaluation_count() != 0)
                .map(stat -> {
                    return String.format(Locale.getDefault(), "%d%%", (stat.getRecords().get(0).getRecord_value() * 100) / stat.getEvaluation_count());
                })
                .orElse("100%");
    }

    private void initHospitalDoctor(BaseViewHolder helper, ProductDetailDoctorWrapperBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_hospital_doctors);
        // Reuses the nested adapter across rebinds; it is created only the first time this
        // RecyclerView is bound.
        ProductDetailHospitalDoctorAdapter doctorAdapter = (ProductDetailHospitalDoctorAdapter) recyclerView.getAdapter();
        if (doctorAdapter == null) {
            doctorAdapter = new ProductDetailHospitalDoctorAdapter();
            recyclerView.setAdapter(doctorAdapter);
        }
        // 不显示医生聊天按钮
        doctorAdapter.isShowChat(false);
        // Replaces the doctor list on every bind, so a recycled holder shows the current
        // hospital's doctors.
        doctorAdapter.setNewData(item.getDoctors());
    }

    private float getRating(List<RecordBean> recordBeans) {
        // No records gives a full five-star rating; otherwise the first record's value is used as
        // it is.
        if (CheckUtils.isEmpty(recordBeans)) return 5;
        return recordBeans.get(0).getRecord_value();
    }
    /*----------------------------医生列表---------------------------- end*/


    /*----------------------------案例列表---------------------------- start*/
    private void initCase(BaseViewHolder helper, ProductDetailAdapterBean item) {
        // A case row carries a list of diaries as its data and, as its extend value, the Integer
        // total shown in the header.
        List<DiaryBean> diaryBeans = (List<DiaryBean>) item.getData();
        ProductItemHeaderView headerView = helper.getView(R.id.case_header);
        headerView.setOnItemMoreClickListener(onDiaryMoreClickListener);
        int length = CheckUtils.getLength(diaryBeans);
        headerView.setCount((Integer) item.getExtend());
        // Only the image-strip variant is rendered here.
        initCaseV2(helper, diaryBeans);
    }

    /**
     * Binds one diary card from the first entry (author, follow button, before/after thumbnails,
     * group tag and counters); an empty list hides the card.
     */
    private void initCaseV1(BaseViewHolder helper, List<DiaryBean> diaryBeans) {
        if (CheckUtils.getLength(diaryBeans) > 0) {
            helper.setVisible(R.id.rc_app_case_view, true);
            // 有可能是多条, 先取第一个
            DiaryBean caseBean = diaryBeans.get(0);
            RCOtherUserInfo otherUserInfo = caseBean.getUser();
            RCImageLoader.loadNormalCircle(helper.getView(R.id.iv_case_avatar), otherUserInfo.getUser_photo());
            helper.setText(R.id.tv_case_user_name, otherUserInfo.getUser_name());
            helper.setText(R.id.tv_case_time, caseBean.getLast_update_time());
            final int cornersRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
            TextView tvFlow = helper.getView(R.id.tv_user_flow);
            // The follow label and selected state are set from the user's current state, then
            // redrawn after a successful toggle.
            resetDiaryUserFocusState(tvFlow, otherUserInfo);
            tvFlow.setOnClickListener(v -> {
                // The toggle goes through the shared CommonModelManager instance, and the label is
                // redrawn only when the change reports success.
                if (CommonModelManager.isChangeSuccess(SingleInstanceProvider.get(CommonModelManager.class).changeFocus(otherUserInfo, false))) {
                    resetDiaryUserFocusState((TextView) v, otherUserInfo);
                }
            });
            RCOptional<ImageBean> beforeImg = RCOptional.ofNullable(caseBean.getBefore_image());
            // Each thumbnail is loaded only when its image exists.
            if (beforeImg.isPresent()) {
                RCImageLoader.loadNormalRound(helper.getView(R.id.iv_case_before), beforeImg.get().getThumbnail_url(), cornersRadius);
            }

            RCOptional<ImageBean> afterImg = RCOptional.ofNullable(caseBean.getAfter_image());

            if (afterImg.isPresent()) {
                RCImageLoader.loadNormalRound(helper.getView(R.id.iv_case_after), afterImg.get().getThumbnail_url(), cornersRadius);
            }
            helper.setText(R.id.tv_case_content, caseBean.getDiary_content());
            helper.setText(R.id.tv_case_tag_group, "#" + caseBean.getDiary_group_title());
            helper.getView(R.id.tv_case_tag_group).setOnClickListener(v -> {
                onDiaryClick(caseBean);
                callback.onDiaryTitleContentClick(caseBean);
            });
            helper.setText(R.id.tv_case_watch_count, mContext.getResources().getString(R.string.rc_app_watch_count, caseBean.getDiary_count()));
            helper.setText(R.id.tv_case_comment_count, String.valueOf(caseBean.getComment_count()));
            helper.setText(R.id.tv_case_want_count, String.valueOf(caseBean.obtainStarCount()));
            helper.getView(R.id.tv_case_want_count).setSelected(caseBean.obtainStarState());
            // The whole card opens the diary book only when a group id is present, whereas the
            // comment counter below always opens it.
            if (!TextUtils.isEmpty(caseBean.getDiary_group_id())) {
                helper.getView(R.id.rc_app_case_view).setOnClickListener(v -> {
                    onDiaryClick(caseBean);
                    EventUtil.sendEvent(mContext, "goodsdetail-diarys", caseBean.getDiary_group_id());
                });
            }
            helper.getView(R.id.tv_case_comment_count).setOnClickListener(v -> {
                onDiaryClick(caseBean);
                EventUtil.sendEvent(mContext, "goodsdetail-diarys-msgcommentlist", caseBean.getDiary_group_id());
            });
        } else {
            helper.getView(R.id.rc_app_case_view).setVisibility(View.GONE);
        }
    }

    private void initCaseV2(BaseViewHolder helper, List<DiaryBean> cases) {
        // With no cases, the image strip is hidden.
        if (CheckUtils.getLength(cases) > 0) {
            helper.getView(R.id.rv_diary_img).setVisibility(View.VISIBLE);
            RecyclerView rvDiaryImg = helper.getView(R.id.rv_diary_img);
            ProductDiaryImageAdapter diaryImageAdapter = (ProductDiaryImageAdapter) rvDiaryImg.getAdapter();
            if (diaryImageAdapter == null) {
                diaryImageAdapter = new ProductDiaryImageAdapter();
                rvDiaryImg.setAdapter(diaryImageAdapter);
            }
            // Images come from the first diary's album only; a missing album or image list yields
            // an empty list.
            diaryImageAdapter.setNewData(RCOptional.ofNullable(cases)
                    .filter(caseBeans -> !CheckUtils.isEmpty(caseBeans))
                    .map(caseBeans -> caseBeans.get(0))
                    .map(DiaryBean::getAlbum)
                    .map(AlbumBean::getImages)
                    .orElse(new ArrayList<>()));
            // A tap on any image opens the first diary's group detail, whatever position was
            // tapped. The listener is replaced on each bind, so it always uses the current list.
            diaryImageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RCRouter.startDiaryDetail(view.getContext(), cases.get(0).getDiary_group_id(), "");
                }
            });
        } else {
            helper.getView(R.id.rv_diary_img).setVisibility(View.GONE);
        }
    }


    private void resetDiaryUserFocusState(TextView tv, IChangeFocusState focusState) {
        // Selected means not yet followed, while the label text shows the followed state.
        boolean state = focusState.obtainFocusState();
        tv.setSelected(!state);
        tv.setText(state ? "已关注" : "关注");
    }

    private void onDiaryClick(DiaryBean diaryBean) {
        // Opens the diary book through a route string built from the group id.
        RCRouter.start("rcat://DiaryBookDetail" + "?diaryGroupId=" + diaryBean.getDiary_group_id());
    }
    /*----------------------------案例列表---------------------------- end*/

    /*----------------------------评论列表---------------------------- start*/
    private void initComment(BaseViewHolder helper, ProductDetailAdapterBean adapterBean) {
        ProductDetailCommentBean commentBeanData = (ProductDetailCommentBean) adapterBean.getData();
        List<OrderEvaluationBean> data = commentBeanData.getList();
        // At most two comments are shown; with none, the group is hidden.
        if (CheckUtils.getLength(data) > 0) {
            LinearLayout commentGroup = helper.getView(R.id.ll_comment_group);
            helper.setVisible(R.id.ll_comment_group, true);
            int maxLength = CheckUtils.maxLimit(data, 2);
            // The group belongs to a recycled view, so old child rows are removed before new ones
            // are inflated; without this, each bind would stack more rows.
            commentGroup.removeAllViews();
            for (int i = 0; i < maxLength; i++) {
                initCommentChildItem(commentGroup, data.get(i));
            }
        } else {
            helper.getView(R.id.ll_comment_group).setVisibility(View.GONE);
        }
        // 头部
        ProductItemHeaderView headerView = helper.getView(R.id.comment_head);
        // The header shows the server's total count, not the number of rows rendered.
        int commentCount = commentBeanData.getTotalCount();
        headerView.setCount(commentCount);
        headerView.setOnItemMoreClickListener(v -> {
            // The full evaluation list needs the product given through bindProduct; until then,
            // the more link does nothing.
            if (mProductBean != null) {
                Intent intent = new Intent(mContext, EvaluationActivity.class);
                intent.putExtra("product", mProductBean);
                intent.putExtra("counts", commentCount);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The product handed to EvaluationActivity from the comment header; it is set by the host and
     * may be null.
     */
    private ProductBean mProductBean;

    public void bindProduct(ProductBean bindProductBean) {
        mProductBean = bindProductBean;
    }

    private void initCommentChildItem(ViewGroup parent, OrderEvaluationBean adapterBean) {
        // Inflated without a parent and added by hand, so the root layout params in the XML are
        // not applied.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.rc_app_adapter_product_detail_comment_child_item, null);
        // Each inflated row gets a fresh holder, whose fields ButterKnife fills through the
        // generated binding.
        CommentHolder commentHolder = new CommentHolder();
        ButterKnife.bind(commentHolder, view);
        parent.addView(view);
        commentHolder.bindData(adapterBean);

        // Each comment row opens its detail screen by evaluation id.
        view.setOnClickListener((l) -> {
            Intent intent = new Intent(mContext, ProductCommentDetailActivity.class);
            intent.putExtra("id", adapterBean.getEvaluation_id());
            mContext.startActivity(intent);
        });
    }

    /**
     * A plain holder for one comment child view, filled by ButterKnife rather than by
     * RecyclerView. Its fields are package-private so that the generated binding can assign them.
     */
    public class CommentHolder {
        @BindView(R.id.iv_product_comment_child_avatar)
        RCUserAvatarView mAvatar;
        @BindView(R.id.tv_product_comment_name)
        TextView mNameTv;
        @BindView(R.id.tv_content)
        TextView mContentTv;

        @BindView(R.id.iv_child_img01)
        ImageView m01Iv;
        @BindView(R.id.iv_child_img02)
        ImageView m02Iv;
        @BindView(R.id.iv_child_img03)
        ImageView m03Iv;
        @BindView(R.id.img_group)
        Group group;

        private void bindData(OrderEvaluationBean data) {
            // A comment with no user leaves the row exactly as inflated.
            if (data == null || data.getUser() == null) return;
            RCOtherUserInfo otherUserInfo = data.getUser();
            mAvatar.bind(otherUserInfo);
            // Shows the user name in bold, then a separator, then the creation time in grey.
            mNameTv.setText(new SpannableHelper.Builder()
                    .text(otherUserInfo.getUser_name() + "  ·  ").bold(true)
                    .text(data.getCreated_at())
                    .color(0xFF999999).build());
            //评论内容
            mContentTv.setText(data.getEvaluation_content());
            // 图片展示
            List<ImageBean> images = data.getImages();
            // Null or empty images hide the whole image group; otherwise up to three thumbnails
            // fill fixed slots.
            if (images != null && !images.isEmpty()) {
                group.setVisibility(View.VISIBLE);
                int maxLimit = CheckUtils.maxLimit(images, 3);
                // Slots in display order. maxLimit is the number of slots filled, and ivArr has
                // three, so that number must not exceed three.
                ImageView[] ivArr = new ImageView[]{m01Iv, m02Iv, m03Iv};

                final int cornersRadius = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10);
                for (int i = 0; i < maxLimit; i++) {
                    ivArr[i].setVisibility(View.VISIBLE);
                    RCImageLoader.loadNormalRound(ivArr[i], images.get(i).getThumbnail_url(), cornersRadius);
                }
                // Unused slots become INVISIBLE rather than GONE, so filled images keep their
                // positions; with two images, slots 0 and 1 are filled and slot 2 is hidden.
                if (maxLimit < 3) {
                    for (int i = maxLimit; i < 3; i++) {
                        ivArr[i].setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                group.setVisibility(View.GONE);
            }
        }
    }

    /*----------------------------评论列表---------------------------- end*/

    /*----------------------------商品介绍列表---------------------------- start*/
    private void initInfo(BaseViewHolder helper, ProductDetailAdapterBean item) {
        // 返回数据
        ProductDetailTotalInfoBean bean = (ProductDetailTotalInfoBean) item.getData();
        // 表格
        ProductItemHeaderView rcAppPtvTitle = helper.getView(R.id.ptv_title);
        // The header count is fixed at 1.
        rcAppPtvTitle.setCount(1);
        // Each section hides itself when its flag from the bean is false, so the bean decides
        // which parts appear.
        initInfoPrice(helper, bean.getPrice(), bean.isHasPriceTab());
        // 其他价格
        initExtraPrice(helper, bean.getOtherPrice(), bean.isHasExtraPrice());
        // 医院福利
        initWelfare(helper, bean.getWelfareBeanList(), bean.isHasWelfare());
        // 介绍
        initImages(helper, bean);
        // Visibility of this block follows whether getBrand() is null.
        initInfoRecord(helper, bean, bean.isHasMedicineRecord());
        initEnvironmentImgs(helper, bean.getEnvironmentImages(), bean.isHasEnvironmentImages());
        // The buy-notice block is hidden when absent; this method never makes it visible.
        if (!bean.isHasBuyKnow()) {
            helper.getView(R.id.cl_buy_know).setVisibility(View.GONE);
        }
    }

    private void initRecommend(BaseViewHolder helper, ProductDetailAdapterBean item) {
        // Recommend rows are single ProductBean items, bound by the shared product item helper.
        ProductBean productBean = (ProductBean) item.getData();
        // 赋值
        UIItemHelperProduct.INSTANCE.convertRecommend(helper, productBean, mContext);
        // A tap goes through the shared recommend click handler and logs the product id.
        helper.itemView.setOnClickListener(v -> {
            RCUiItemHelper.recommendItemClick(mContext, productBean);
            EventUtil.sendEvent(mContext, "goodsdetail-down-recommend", productBean.getProduct_id());
        });
    }

    private void initInfoPrice(BaseViewHolder holder, List<ProductDetailPriceBean> beans, boolean isHasTable) {
        // With no table, both the title and the table are hidden.
        if (!isHasTable) {
            holder.getView(R.id.tv_title_price_table).setVisibility(View.GONE);
            holder.getView(R.id.table_price).setVisibility(View.GONE);
            return;
        }
        // Columns are keyed by label in first-seen order. Each bean adds one value per non-empty
        // field, and the price column always gets a value. For example, bean A (name and price)
        // and bean B (price only) give 品牌=[A's name] and 容猫价=[A's price, B's price], so columns
        // can differ in length.
        LinkedHashMap<String, List<String>> bindData = new LinkedHashMap<>();
        for (ProductDetailPriceBean bean : beans) {
            if (!TextUtils.isEmpty(bean.getName())) {
                obtainInfoPriceChild(bindData, "品牌").add(bean.getName());
            }
            if (!TextUtils.isEmpty(bean.getUnit())) {
                obtainInfoPriceChild(bindData, "剂量").add(bean.getUnit());
            }
            if (!TextUtils.isEmpty(bean.getNum())) {
                obtainInfoPriceChild(bindData, "次数").add(bean.getNum());
            }
            if (!TextUtils.isEmpty(bean.getTitle())) {
                obtainInfoPriceChild(bindData, "医生级别").add(bean.getTitle());
            }
            obtainInfoPriceChild(bindData, "容猫价").add(bean.getPrice());
        }
        ((ProductDetailPriceTable) holder.getView(R.id.table_price)).setMap(bindData);
    }

    private void initExtraPrice(BaseViewHolder helper, List<MatterBean> list, boolean isExtraPrice) {
        // Hides the extra-price title group and table; unlike welfare, an empty list still shows
        // the table.
        if (!isExtraPrice) {
            helper.getView(R.id.fl_other_price_group).setVisibility(View.GONE);
            helper.getView(R.id.table_other_price).setVisibility(View.GONE);
            return;
        }
        ((ProductDetailExtraPriceTable) helper.getView(R.id.table_other_price)).setExtra(list);
    }

    private void initWelfare(BaseViewHolder holder, List<MatterBean> beans, boolean isHasWelfare) {
        // Hidden when the flag is off or the list is empty.
        if (!isHasWelfare || CheckUtils.isEmpty(beans)) {
            holder.getView(R.id.fl_hospital_welfare_group).setVisibility(View.GONE);
            holder.getView(R.id.table_hospital_welfare).setVisibility(View.GONE);
            return;
        }
        ((ProductDetailExtraPriceTable) holder.getView(R.id.table_hospital_welfare)).setExtra(beans);
    }


    private void initImages(BaseViewHolder helper, ProductDetailTotalInfoBean data) {
        View imageGroup = helper.getView(R.id.ll_img_total);
        // Hidden when the bean reports no image detail, or when it has no HTML tags.
        if (!data.isHasImageDetail()) {
            imageGroup.setVisibility(View.GONE);
            return;
        }
        List<?> htmlTags = data.getmHtmlTags();
        if (CheckUtils.isEmpty(htmlTags)) {
            imageGroup.setVisibility(View.GONE);
            return;
        }
        WebView web_view = helper.getView(R.id.web_view);
        // Loads the wrapped HTML with a null base URL, so relative links inside it have no base to
        // resolve against.
        web_view.loadDataWithBaseURL(null, ReplaceHtml.warpHtml(data.getHtmlString()), "text/html", "utf-8", null);
    }

    /**
     * Gets or creates the list for a column. New keys go to the end of the LinkedHashMap, which
     * fixes the column order.
     */
    private List<String> obtainInfoPriceChild(LinkedHashMap<String, List<String>> bindData, String key) {
        if (bindData.containsKey(key)) return bindData.get(key);
        List<String> data = new ArrayList<>();
        bindData.put(key, data);
        return data;
    }

    private void initInfoRecord(BaseViewHolder holder, ProductDetailTotalInfoBean infoBean, boolean isHasPrice) {
        ProductWikiBrandBean brandBean = infoBean.getBrand();
        // With no brand, the whole block is hidden; everything below depends on brandBean.
        if (brandBean == null) {
            holder.getView(R.id.ll_recommend_total_group).setVisibility(View.GONE);
            return;
        }
        holder.getView(R.id.ll_recommend_total_group).setVisibility(View.VISIBLE);
        // 百科名称
        putInfoRecodeText(holder.getView(R.id.group_name), holder.getView(R.id.tv_recommend_name), infoBean.getWikiName());
        // 品牌
        putInfoRecodeText(holder.getView(R.id.group_brand), holder.getView(R.id.tv_recommend_brand), brandBean.getBrand_name());
        // 地区
        putInfoRecodeText(holder.getView(R.id.group_area), holder.getView(R.id.tv_recommend_area), brandBean.getCountry());
        // 公司
        putInfoRecodeText(holder.getView(R.id.group_company), holder.getView(R.id.tv_recommend_company), getContentByDetailFlag(brandBean.getCompany()));
        // 规格
        putInfoRecodeText(holder.getView(R.id.group_specification), holder.getView(R.id.tv_recommend_specification), getContentByDetailFlag(infoBean.getSpecification()));
        // 认证
        holder.getView(R.id.group_auth).setVisibility(isRecommendPackUp ? View.VISIBLE : View.GONE);

        // type maps to one of three localised names. Any other type gives an empty string, and the
        // title texts then keep their previous values.
        String wikiName = transformWikiName(infoBean.getType());
        if (!TextUtils.isEmpty(wikiName)) {
            holder.setText(R.id.tv_recommend_title, String.format("%s介绍", wikiName));
            holder.setText(R.id.tv_recommend_title_name, wikiName);
        }

        TextView text = holder.getView(R.id.tv_auth);
        // Null or empty auth leaves the existing text.
        if (infoBean.getAuth() != null && !infoBean.getAuth().isEmpty()) {
            SpannableString spannableString = encodeAuthSpann(infoBean.getAuth());
            text.setText(spannableString);
        }
        // 平台作用
        putInfoRecodeText(holder.getView(R.id.group_effect), holder.getView(R.id.tv_recommend_effect), getContentByDetailFlag(infoBean.getWikiEffect()));
        // 产品特点
        putInfoRecodeText(holder.getView(R.id.group_feature), holder.getView(R.id.tv_recommend_feature), getContentByDetailFlag(infoBean.getWikiFeature()));
        // The toggle flips the adapter-wide flag and runs this method again on the same holder, so
        // the row updates in place without notifyItemChanged.
        TextView tvRecommendExpend = holder.getView(R.id.tv_recommend_expend);
        tvRecommendExpend.setOnClickListener(v -> {
            isRecommendPackUp = !isRecommendPackUp;
            initInfoRecord(holder, infoBean, true);
        });
        // Selected state and label follow the flag: the pack-up text while expanded, the spread
        // text while collapsed.
        holder.getView(R.id.tv_recommend_expend).setSelected(isRecommendPackUp);
        holder.setText(R.id.tv_recommend_expend, isRecommendPackUp ? R.string.rc_app_pack_up : R.string.rc_app_spread);
        final int sideMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        int width = DensityUtil.getWidth();
        // The image spans the screen width minus both side margins, with its height scaled by
        // 343/588; multiplying before dividing keeps integer precision. With a width of 1080 and a
        // margin of 42, it is 996 wide and 343 * 996 / 588 = 581 high.
        final int realWidth = width - 2 * sideMargin;
        final int realHeight = 343 * realWidth/588;
        UiUtil.resetViewSize(holder.getView(R.id.iv_recommend_img), realWidth, realHeight);
        RCImageLoader.loadNormal(holder.getView(R.id.iv_recommend_img), infoBean.getWikiImg());
    }

    private SpannableString encodeAuthSpann(List<String> auth) {
        // Builds one pair of non-breaking spaces per auth name, then covers the first character of
        // each pair with that name's drawable.
        StringBuilder sb = new StringBuilder();
        // 每个认证图标占两个字符位
        for (String imgName : auth) {
            sb.append("\u00a0\u00a0");
        }
        SpannableString string = new SpannableString(sb);
        for (int i = 0; i < auth.size(); i++) {
            String imgName = auth.get(i);
            // Looks up the drawable named certification_ plus the auth name. getIdentifier returns
            // 0 when no such drawable exists, and that pair is then left as blank space.
            final int imgId = mActivity.getResources().getIdentifier("certification_" + imgName, "drawable", mActivity.getPackageName());
            if (imgId != 0) {
                Drawable drawable = mActivity.getResources().getDrawable(imgId);
                // ImageSpan needs explicit bounds, so the drawable's minimum size is used.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ImageSpan imageSpan = new ImageSpan(drawable);
                // The span covers only character i*2, leaving the second space as a gap; with
                // three names, the spans sit at 0, 2 and 4 in a six-character string.
                string.setSpan(imageSpan, i * 2, i * 2 + 1, 1);
            }
        }
        return string;
    }

    private String transformWikiName(String type) {
        switch (type) {
            case "instrument":
                return mActivity.getString(R.string.instrument);
            case "material":
                return mActivity.getString(R.string.material);
            case "medicinal":
                return mActivity.getString(R.string.medicinal);
        }
        return "";
    }

    private String getContentByDetailFlag(String content) {
        // While collapsed, every field passed through here comes back empty, so putInfoRecodeText
        // hides its group.
        if (isRecommendPackUp) return content;
        return "";
    }

    private void putInfoRecodeText(View group, TextView tvRecommendName, String name) {
        // Null or empty text hides the label row.
        if (TextUtils.isEmpty(name)) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
            tvRecommendName.setText(name);
        }
    }

    private void initCoupons(BaseViewHolder holder, ProductDetailAdapterBean item) {
        // Coupon row data is a map. coupons is the list to show, and infoItem is the product bean
        // whose instalment fields ComboAdapter.changeInfoPrice updates.
        HashMap<String, Object> map = (HashMap<String, Object>) item.getData();
        List list = (List) map.get("coupons");
        ProductDetailProductBean bean = (ProductDetailProductBean) map.get("infoItem");


        // The container shows when there are coupons or instalments are enabled; after that, the
        // coupon list and the instalment line toggle separately.
        if ((list != null && list.size() > 0) || bean.isFq()) {
            holder.getView(R.id.cl_coupon_container).setVisibility(View.VISIBLE);
            if (!CheckUtils.isEmpty(list)) {
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                holder.getView(R.id.img_line).setVisibility(View.VISIBLE);
                RecyclerView recyclerView = holder.getView(R.id.rc_coupon);
                // Reuses an existing coupon adapter and only swaps its data; otherwise it creates
                // one, fills it and attaches it.
                if (recyclerView.getAdapter() instanceof ProductDetailCouponAdapter) {
                    ((ProductDetailCouponAdapter) recyclerView.getAdapter()).setNewData(list);
                } else {
                    ProductDetailCouponAdapter adapter = new ProductDetailCouponAdapter();
                    adapter.setNewData(list);

                    recyclerView.setAdapter(adapter);
                    recyclerView.setNestedScrollingEnabled(false);

                }
                ((ProductDetailCouponAdapter) recyclerView.getAdapter()).bindCallback(callback);

                // The whole row opens coupons through the host; this row listener is set only when
                // coupons exist.
                holder.itemView.setOnClickListener(v -> {
                    if (callback != null) {
                        callback.onCouponClick();
                    }
                    EventUtil.sendEvent(mContext, "goodsdetail-coupon");
                });
            } else {
                holder.getView(R.id.tv_title).setVisibility(View.GONE);
                holder.getView(R.id.img_line).setVisibility(View.GONE);
            }

            // The instalment line needs instalments enabled and at least three options, and it
            // shows the third option's amount; with four options, index 2 is shown.
            if (bean.isFq() && bean.getFqPption().size() >= 3) {
                holder.getView(R.id.instalment_container).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.instalment)).setText(bean.getFqPption().get(2).getMoney());
                holder.getView(R.id.instalment_container).setOnClickListener(v -> {
                    Context context = v.getContext();
                    context.startActivity(new Intent(context, AboutInstalmentActivity.class));
                });
            } else {
                holder.getView(R.id.instalment_container).setVisibility(View.GONE);
            }

        } else {
            holder.getView(R.id.cl_coupon_container).setVisibility(View.GONE);
        }
    }

    /**
     * Must run before any row that calls callback directly is bound or tapped.
     */
    public void setOnItemCallback(OnItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Expanded state of the environment image grid, kept on the adapter so it survives recycling.
     */
    private boolean isEnvironmentUnfold = true;

    private void initEnvironmentImgs(BaseViewHolder helper, List<ImageBean> images, boolean isEnvironmentImages) {
        if (!isEnvironmentImages) {
            helper.getView(R.id.ll_environment_group).setVisibility(View.GONE);
            return;
        }
        if (CheckUtils.isEmpty(images)) {
            helper.getView(R.id.ll_environment_group).setVisibility(View.GONE);
            return;
        }
        helper.getView(R.id.ll_environment_group).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = helper.getView(R.id.rv_environment);
        // The adapter, grid and decoration are created once per RecyclerView. Images are set only
        // at that point, while the fold state is applied on every bind.
        if (recyclerView.getAdapter() == null) {
            ProductDetailEnvironmentAdapter adapter = new ProductDetailEnvironmentAdapter();
            adapter.setNewData(images);
            recyclerView.setAdapter(adapter);
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(manager);
            // Half the spacing goes to each side of the column gap. With dp_10 at 30 px, offset is
            // 15, so the left column gets right 15 and the right column gets left 15, a 30 px gap
            // in total.
            final int offset = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_10) >> 1;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int position = parent.getChildLayoutPosition(view);
                    // Even positions form the left column of the two-column grid.
                    if (position % 2 == 0) {
                        outRect.left = 0;
                        outRect.right = offset;
                    } else {
                        outRect.left = offset;
                        outRect.right = 0;
                    }
                    // Positions 0 and 1 form the first row and get no top margin; later rows get
                    // the full spacing, offset << 1.
                    if (position / 2 == 0) {
                        outRect.top = 0;
                        outRect.bottom = 0;
                    } else {
                        outRect.top = offset << 1;
                        outRect.bottom = 0;
                    }
                }
            });
        }
        // The toggle flips the flag and runs this method again on the same holder; the setup block
        // is skipped because the adapter already exists.
        helper.getView(R.id.tv_environment_expend).setOnClickListener(v -> {
            changeEnvironmentState();
            initEnvironmentImgs(helper, images, true);
        });
        ProductDetailEnvironmentAdapter adapter = (ProductDetailEnvironmentAdapter) recyclerView.getAdapter();
        // Applies the current fold state to the nested adapter.
        if (isEnvironmentUnfold) {
            adapter.unfold();
        } else {
            adapter.packUp();
        }
        helper.getView(R.id.tv_environment_expend).setSelected(isEnvironmentUnfold);
        helper.setText(R.id.tv_environment_expend, isEnvironmentUnfold ? R.string.rc_app_pack_up : R.string.rc_app_spread);
    }

    private void changeEnvironmentState() {
        isEnvironmentUnfold = !isEnvironmentUnfold;
    }

    /**
     * 除推荐商品外的条目在瀑布流中占满整行
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, every item except recommend products spans all columns, while
        // recommend items keep single-column cells; with other layout managers, the params are
        // left alone.
        switch (holder.getItemViewType()) {
            case ProductDetailAdapterBean.TYPE_RECOMMEND_ITEM:
                break;
            default:
                ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
                if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
                }
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only flash-sale rows have this view, and the null check covers every other row. Stopping
        // the timer here ends ticking for rows scrolled away, and the next bind restarts it.
        CountDownTimerView countDownTimerView = holder.getView(R.id.tv_count_down);
        if (countDownTimerView != null) {
            countDownTimerView.stop();
        }
    }

    /**
     * Gives the inner ComboAdapter a handle on this outer adapter for notifyItemChanged.
     */
    public ProductDetailAdapter getParentAdapter() {
        return this;
    }

    /**
     * Host hooks for diary, combo and coupon interactions.
     */
    public interface OnItemClickCallback {
        void onDiaryTitleContentClick(DiaryBean diaryBean);

        void onDiaryMoreClick();

        void onComboClick(PackageBean data);

        void onCouponClick();
    }
}
