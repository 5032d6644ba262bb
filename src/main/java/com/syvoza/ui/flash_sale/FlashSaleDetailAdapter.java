/*
 * Fills each flash sale list row from a ProductBean: the image, name and store name, then, when
 * the bean has a package with a sale, the price, the struck-through original price, the sold
 * percentage and a status button. The button's look and tap action depend on whether the sale has
 * not started, is running or is over, compared with the current time. Reminder bookings live in an
 * id-to-boolean map, so a tap can mark a row booked and send the booking request through
 * FlashSaleModelManager. initParams and setThemeColor should be called before rows bind, since the
 * click handlers pass the ids and the price text uses the colour.
 */
package com.syvoza.ui.flash_sale;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvoza.R;
import com.syvoza.bean.ProductBean;
import com.syvoza.bean.SaleBean;
import com.syvoza.ui.personal.order.OrderMethods;
import com.ym.base.route.RCRouter;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.SimpleDateFormatUtil;
import com.ym.base.tools.imageloader.RCImageLoader;
import com.ym.base.tools.toast.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FlashSaleDetailAdapter extends BaseQuickAdapter<ProductBean, FlashSaleDetailAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stay null until initParams is called; they are read only inside the click handlers, when
     * navigating or booking.
     */
    private String mActivityId, mTemplateId, mGroupId;
    private String mThemeColor;
    /**
     * Keyed by package_sale_id, this says whether the user has booked a reminder, so a tap can
     * change state without a reload. convert fills it from the bean's activity_status, but keeps
     * a booking already set by a tap when a row is rebound.
     */
    private Map<String, Boolean> mStatusMap = new HashMap<>();

    /**
     * Every row inflates v_flash_sale_item; its views are looked up once per holder in the
     * ViewHolder constructor.
     */
    public FlashSaleDetailAdapter(Context context) {
        super(R.layout.v_flash_sale_item);
        mContext = context;
    }

    public void initParams(String activityId, String templateId, String groupId) {
        mActivityId = activityId;
        mTemplateId = templateId;
        mGroupId = groupId;
    }

    public void setThemeColor(String themeColor) {
        this.mThemeColor = themeColor;
    }

    @Override
    protected void convert(ViewHolder helper, ProductBean bean) {
        //商品图片
        String imUrl = "";
        // Only the first image's thumbnail is shown; with a null or empty image list the loader
        // gets an empty URL.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            imUrl = bean.getImages().get(0).getThumbnail_url();
        }
        // The 12 dp corner radius is converted to pixels for the current screen density.
        RCImageLoader.loadNormalRound(helper.mIcon, imUrl, DensityUtil.dp2Px(12));
        //商品名称
        helper.mNameTv.setText(bean.getProduct_name());
        //所属门店名称
        String hosName = "";
        // A missing hospital leaves the store name blank instead of keeping text from a recycled
        // row.
        if (bean.getHospital() != null) {
            hosName = bean.getHospital().getUser_name();
        }
        helper.mHosNameTv.setText(hosName);
        // Without pkg or sale, only image, name and store name are filled in, and the status text
        // and click listeners left by a recycled row are cleared here.
        helper.mStatusBtnTv.setText("");
        helper.mStatusBtnRl.setOnClickListener(null);
        helper.itemView.setOnClickListener(null);
        if (bean.getPkg() != null) {
            if (bean.getPkg().getSale() != null) {
                //商品简单信息
                SaleBean saleBean = bean.getPkg().getSale();
                //活动价格中线和售价(价格字体18，rm金14)
                String price = new BigDecimal(saleBean.getSelling_price()).floatValue() + "";
                // The score and float price are turned into one styled span, with 18 and 14 as the
                // two text sizes and the theme colour passed through.
                Spannable pureTotalPrice = OrderMethods.getPureTotalPriceDesc(saleBean.getScore(), Float.valueOf(price), 18, 14, mThemeColor);
                helper.mPriceTv.setText(pureTotalPrice);
                //原价
                String oPrice = saleBean.getOriginal_price();
                // The original price is shown as given after a ¥ sign; the strike-through is
                // applied once in the ViewHolder constructor.
                helper.mOriPriceTv.setText(String.format(Locale.getDefault(), "¥%s", oPrice));
                //闹钟与底部状态的处理
                int compareTime = SimpleDateFormatUtil.compareTwoTimeOnNow(saleBean.getStart_time(), saleBean.getEnd_time());
                // E.g. activity_status 0 with no map entry gives 0, a blue button and the reminder
                // text; after a tap stores true, rebinding gives 1 and the grey waiting state even
                // though the bean still says 0.
                int clRemind = Boolean.TRUE.equals(mStatusMap.get(saleBean.getPackage_sale_id())) ? 1 : saleBean.getActivity_status();//用户是否预约 >0 ？预约，：不预约
                if (compareTime == -1) {
                    if (clRemind > 0) {
                        helper.mStatusBtnRl.setBackgroundResource(R.drawable.gray_circle_btn_gradient);
                    } else {
                        helper.mStatusBtnRl.setBackgroundResource(R.drawable.blue_circle_btn_gradient);
                    }
                    helper.mStatusBtnTv.setText(clRemind > 0 ? "等待抢购" : "抢购提醒");
                } else if (compareTime == 0) {
                    helper.mStatusBtnRl.setBackgroundResource(R.drawable.red_circle_btn_gradient);
                    helper.mStatusBtnTv.setText("马上抢");
                } else if (compareTime == 1) {
                    helper.mStatusBtnRl.setBackgroundResource(R.drawable.gray_circle_btn_gradient);
                    helper.mStatusBtnTv.setText("已抢光");
                }
                //活动预约状态存值
                String saleId = saleBean.getPackage_sale_id();
                // The entry is written before the click listener is set, so the unboxing map
                // lookup in that listener always finds a value for this id.
                mStatusMap.put(saleId, clRemind > 0);
                //进度条
                float progress = saleBean.getSales_percent();
                // sales_percent is treated as a fraction: 0.456 sets progress 45 because the cast
                // truncates, while the label shows "46%" because %.0f rounds.
                helper.mPrg.setProgress((int) (progress * 100.0f));
                helper.mPrgDesc.setText(String.format(Locale.getDefault(), "%.0f%%", progress * 100));
                //商品状态按钮点击
                helper.mStatusBtnRl.setOnClickListener(v -> {
                    if (compareTime == -1) {
                        // A booking already in the map, whether from the server status or an
                        // earlier tap, only shows a toast and sends no second request.
                        if (mStatusMap.get(saleId)) {
                            ToastUtil.showToast("商品正在预告期间，暂时不能抢购哦~!");
                        } else {
                            // The map is updated first so that a later rebind keeps the booked
                            // state; the button is switched at once and the request result is not
                            // awaited.
                            mStatusMap.put(saleId, true);
                            helper.mStatusBtnTv.setText("等待抢购");
                            helper.mStatusBtnRl.setBackgroundResource(R.drawable.gray_circle_btn_gradient);
                            ToastUtil.showToast("您已经预约成功!");
                            FlashSaleModelManager.get().onActivityhandle(mActivityId, saleId, mTemplateId);
                        }
                    } else if (compareTime == 0) {
                        RCRouter.startProductDetail(mContext, saleBean.getProduct_id(), mGroupId, mActivityId);
                    } else if (compareTime == 1) {
                        ToastUtil.showToast("本场已结束！");
                    }
                });
                //Item被点击
                helper.itemView.setOnClickListener(v -> {
                    // Tapping anywhere else on the row opens the product detail in every phase,
                    // unlike the status button.
                    RCRouter.startProductDetail(mContext, saleBean.getProduct_id(), mGroupId, mActivityId);
                });
            }
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIcon;
        @BindView(R.id.tv_name)
        TextView mNameTv;
        @BindView(R.id.tv_hos_name)
        TextView mHosNameTv;
        @BindView(R.id.tv_price)
        TextView mPriceTv;
        @BindView(R.id.tv_ori_price)
        TextView mOriPriceTv;
        @BindView(R.id.progress_bar)
        ProgressBar mPrg;
        @BindView(R.id.tv_prg_bar_desc)
        TextView mPrgDesc;
        @BindView(R.id.rl_status_btn)
        RelativeLayout mStatusBtnRl;
        @BindView(R.id.tv_status_btn)
        TextView mStatusBtnTv;

        public ViewHolder(View view) {
            super(view);
            // Binding must come before the strike-through line, which dereferences mOriPriceTv.
            ButterKnife.bind(this, view);
            //设置划线
            mOriPriceTv.getPaint().setFlags(mOriPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
