/*
 * Static helpers for the order screens. hasOnlyCatCoin and the price builders take an order's cash
 * amounts and cat-coin count and return either a yes/no answer or a styled Spannable, choosing a
 * text layout by which amounts are positive. updateProductImgInfo and updateProductDetailInfo fill
 * a product row's picture and its summary text. The other methods open the deposit screen or pass
 * cancel, confirm-arrival and refund requests to the OrderModelManager singleton, which reports
 * the outcome through the caller's LiveData. Each method that checks type calls equals on it, so
 * type must not be null.
 */
package com.syvoza.ui.personal.order;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.syvoza.bean.ImageBean;
import com.syvoza.bean.order.OrderPackageDetailBean;
import com.syvoza.bean.order.OrderProductBean;
import com.syvoza.bean.order.OrderProductPackageBean;
import com.syvoza.ui.personal.order.event.OrderEventData;
import com.ym.base.tools.DensityUtil;
import com.ym.base.tools.SpannableHelper;
import com.ym.base.tools.imageloader.RCImageLoader;

import java.util.Locale;

/**
 * Holds no state; every member is static, so the helpers can be called from any screen without an
 * instance.
 */
public class OrderMethods {

    /**
     * 判断sw或者ym订单是否仅存在猫币
     */
    public static boolean hasOnlyCatCoin(String type, float finalPayAmount, float finalDeposit){
        // Only an amount above 0.000001 counts as money, so tiny float leftovers such as 0.0000001
        // count as zero. Only the amount that matters for the type is checked: finalPayAmount for
        // ym and finalDeposit for sw.
        if (
            (type.equals("ym") && finalPayAmount > 0.000001) ||
                    (type.equals("sw") && finalDeposit > 0.000001)
        ){
            return false;
        }
        // Reached when the relevant amount is at or below the threshold, and also for any type
        // other than ym or sw, so an unknown type reports true.
        return true;
    }

    /**
     * ym 与 sw 订单的价格文案描述
     * @return 文案描述
     */
    public static Spannable getPriceDesc(String type, float finalPayAmount, int finalCatcion, float finalDeposit){
        // Picks one of three layouts per type, based on whether cash, coins or both are positive.
        // Cash is formatted to two decimals with the default locale, so a locale that uses a comma
        // separator shows 12,50. The figure is drawn at 18sp between 12sp labels, all in #ff2e4d.
        if (type.equals("ym")) {
            if (finalPayAmount > 0 && finalCatcion > 0) {
                // Example: type ym, finalPayAmount 12.5 and finalCatcion 30 give
                // 预约金合计：¥12.50+30猫币.
                return new SpannableHelper.Builder()
                        .text("预约金合计：¥")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .text(String.format(Locale.getDefault(), "%.2f", finalPayAmount))
                        .size(DensityUtil.sp2Px(18))
                        .color("#ff2e4d")
                        .text("+" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .build();
            }else if (finalPayAmount > 0){
                return new SpannableHelper.Builder()
                        .text("预约金合计：¥")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .text(String.format(Locale.getDefault(), "%.2f", finalPayAmount))
                        .size(DensityUtil.sp2Px(18))
                        .color("#ff2e4d")
                        .build();
            }else if (finalCatcion > 0){
                // Coin-only case: the label has no ¥ sign, and the coin count takes the large 18sp
                // size instead of a price.
                return new SpannableHelper.Builder()
                        .text("预约金合计：")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .text(finalCatcion + "")
                        .size(DensityUtil.sp2Px(18))
                        .color("#ff2e4d")
                        .text("猫币")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .build();
            }
        } else if (type.equals("sw")) { // sw 订单
            // For sw the cash figure is finalDeposit under the 商品金额 label, and finalPayAmount is
            // not read.
            if (finalDeposit > 0 && finalCatcion > 0) {
                return new SpannableHelper.Builder()
                        .text("商品金额：¥")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .text(String.format(Locale.getDefault(), "%.2f", finalDeposit))
                        .size(DensityUtil.sp2Px(18))
                        .color("#ff2e4d")
                        .text("+" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .build();
            }else if (finalDeposit > 0){
                return new SpannableHelper.Builder()
                        .text("商品金额：¥")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .text(String.format(Locale.getDefault(), "%.2f", finalDeposit))
                        .size(DensityUtil.sp2Px(18))
                        .color("#ff2e4d")
                        .build();
            }else if (finalCatcion > 0){
                return new SpannableHelper.Builder()
                        .text("商品金额：")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .text(finalCatcion + "")
                        .size(DensityUtil.sp2Px(18))
                        .color("#ff2e4d")
                        .text("猫币")
                        .size(DensityUtil.sp2Px(12))
                        .color("#ff2e4d")
                        .build();
            }
        }
        // Returned for any other type, and when neither the cash amount nor finalCatcion is
        // positive, so callers must handle null before setting text.
        return null;
    }

    /**
     * ym 与 sw 订单的价格文案描述
     * @return 文案描述
     */
    public static Spannable getAllPriceDesc(String type, float finalDeposit, float finalPayAmount, int finalCatcion, float amount){
        // For ym the checks run from all three values together, through each pair, down to each
        // value alone, and the first match wins. The amount argument is not read for ym.
        if (type.equals("ym")) {
            if (finalDeposit > 0 && finalPayAmount > 0 && finalCatcion > 0) {
                // Example: finalDeposit 100, finalPayAmount 900 and finalCatcion 20 give
                // 预约金：¥100.00  到院再付：¥900.00  +20猫币. Labels are 11sp #B5896A, the ¥ is 9sp, the
                // deposit figure is 12sp #FF3C59 and the coin part is #ff2e4d. Each figure's
                // format ends with two spaces, which separate it from the next part.
                return new SpannableHelper.Builder()
                        .text("预约金：")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("¥")
                        .color("#FF3C59")
                        .size(DensityUtil.sp2Px( 9))
                        .text(String.format(Locale.getDefault(), "%.2f  ", finalDeposit))
                        .size(DensityUtil.sp2Px( 12))
                        .color("#FF3C59")
                        .text(String.format(Locale.getDefault(), "到院再付：¥%.2f  ", finalPayAmount))
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("+" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#ff2e4d")
                        .build();
            }else if (finalDeposit > 0 && finalPayAmount > 0){
                return new SpannableHelper.Builder()
                        .text("预约金：")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("¥")
                        .color("#FF3C59")
                        .size(DensityUtil.sp2Px( 9))
                        .text(String.format(Locale.getDefault(), "%.2f  ", finalDeposit))
                        .size(DensityUtil.sp2Px( 12))
                        .color("#FF3C59")
                        .text(String.format(Locale.getDefault(), "到院再付：¥%.2f  ", finalPayAmount))
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .build();
            }else if (finalDeposit > 0 && finalCatcion > 0){
                return new SpannableHelper.Builder()
                        .text("预约金：")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("¥")
                        .color("#FF3C59")
                        .size(DensityUtil.sp2Px( 9))
                        .text(String.format(Locale.getDefault(), "%.2f  ", finalDeposit))
                        .size(DensityUtil.sp2Px( 12))
                        .color("#FF3C59")
                        .text("+" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#ff2e4d")
                        .build();
            }else if (finalPayAmount > 0 && finalCatcion > 0){
                // With no deposit, the 预约金 label and figure are left out, and the text starts with
                // the pay-on-arrival part.
                return new SpannableHelper.Builder()
                        .text(String.format(Locale.getDefault(), "到院再付：¥%.2f  ", finalPayAmount))
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("+" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#ff2e4d")
                        .build();
            }else if (finalDeposit > 0){
                return new SpannableHelper.Builder()
                        .text("预约金：")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("¥")
                        .color("#FF3C59")
                        .size(DensityUtil.sp2Px( 9))
                        .text(String.format(Locale.getDefault(), "%.2f  ", finalDeposit))
                        .size(DensityUtil.sp2Px( 12))
                        .color("#FF3C59")
                        .build();
            }else if (finalPayAmount > 0){
                return new SpannableHelper.Builder()
                        .text(String.format(Locale.getDefault(), "到院再付：¥%.2f  ", finalPayAmount))
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .build();
            }else if (finalCatcion > 0){
                return new SpannableHelper.Builder()
                        .text("" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#ff2e4d")
                        .build();
            }
        } else if (type.equals("sw")) { // sw 订单
            // For sw only amount and finalCatcion are used, and finalDeposit and finalPayAmount
            // are ignored. getPriceDesc, by contrast, shows finalDeposit for sw.
            if (amount > 0 && finalCatcion > 0) {
                return new SpannableHelper.Builder()
                        .text("商品金额：")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("¥")
                        .color("#FF3C59")
                        .size(DensityUtil.sp2Px( 9))
                        .text(String.format(Locale.getDefault(), "%.2f  ", amount))
                        .size(DensityUtil.sp2Px( 12))
                        .color("#FF3C59")
                        .text("+" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#ff2e4d")
                        .build();
            }else if (amount > 0){
                return new SpannableHelper.Builder()
                        .text("商品金额：")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#B5896A")
                        .text("¥")
                        .color("#FF3C59")
                        .size(DensityUtil.sp2Px( 9))
                        .text(String.format(Locale.getDefault(), "%.2f  ", amount))
                        .size(DensityUtil.sp2Px( 12))
                        .color("#FF3C59")
                        .build();
            }else if (finalCatcion > 0){
                return new SpannableHelper.Builder()
                        .text("" + finalCatcion + "猫币")
                        .size(DensityUtil.sp2Px( 11))
                        .color("#ff2e4d")
                        .build();
            }
        }
        // Null for any other type, or when none of the values used for the type is positive.
        return null;
    }

    /**
     * Defaults to an 18sp figure and 12sp symbols, the same sizes getPriceDesc uses.
     */
    public static Spannable getPureTotalPriceDesc(int catcoin, float finalPayAmount) {
        return getPureTotalPriceDesc(catcoin, finalPayAmount, 18, 12);
    }

    public static Spannable getPureTotalPriceDesc(int catcoin, float finalPayAmount, int price, int unit) {
        // Defaults the color to #ff2e4d for every part.
        return getPureTotalPriceDesc(catcoin, finalPayAmount, price, unit, "#ff2e4d");
    }

    /**
     * Has neither a label nor a type. price is the sp size of the figure, and unit is the sp size
     * of the ¥ sign and the coin suffix. Example: catcoin 5 and finalPayAmount 0 take the last
     * branch and give 5 猫币. If both values are zero or negative, the result is null.
     */
    public static Spannable getPureTotalPriceDesc(int catcoin, float finalPayAmount, int price, int unit, String color){
        if (finalPayAmount > 0 && catcoin > 0) {
            return new SpannableHelper.Builder()
                    .text("¥")
                    .size(DensityUtil.sp2Px(unit))
                    .color(color)
                    .text(String.format(Locale.getDefault(), "%.2f", finalPayAmount))
                    .size(DensityUtil.sp2Px(price))
                    .color(color)
                    .text("+" + catcoin + " 猫币")
                    .size(DensityUtil.sp2Px(unit))
                    .color(color)
                    .build();
        }else if (finalPayAmount > 0){
            return new SpannableHelper.Builder()
                    .text("¥")
                    .size(DensityUtil.sp2Px(unit))
                    .color(color)
                    .text(String.format(Locale.getDefault(), "%.2f", finalPayAmount))
                    .size(DensityUtil.sp2Px(price))
                    .color(color)
                    .build();
        }else if (catcoin > 0){
            return new SpannableHelper.Builder()
                    .text("")
                    .size(DensityUtil.sp2Px(unit))
                    .color(color)
                    .text(catcoin + "")
                    .size(DensityUtil.sp2Px(price))
                    .color(color)
                    .text(" 猫币")
                    .size(DensityUtil.sp2Px(unit))
                    .color(color)
                    .build();
        }
        return null;
    }

    /**
     * Shows only the first album image. It prefers the thumbnail URL, falls back to the full image
     * URL, and uses an empty string when neither is set. With no album or no images it returns
     * before touching the view, so the view keeps its earlier size and picture.
     */
    public static void updateProductImgInfo(ImageView imageView, OrderProductBean product, int imgSizeDp){
        OrderProductBean.OrderAlbum album = product.getAlbum();
        if (album == null || album.getImages() == null || album.getImages().size() <= 0){
            return;
        }
        ImageBean imgInfo = album.getImages().get(0);
        String imgUrl = imgInfo.getThumbnail_url();
        String image_url = imgInfo.getImage_url();
        if (imgUrl == null || imgUrl.length() <= 0){
            if (image_url != null && image_url.length() > 0){
                imgUrl = image_url;
            }else {
                imgUrl = "";
            }
        }
        // The cast needs the ImageView to sit in a LinearLayout, otherwise Java throws
        // ClassCastException. Width and height get the same dp value converted to pixels, so the
        // image is always square.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = DensityUtil.dp2Px(imgSizeDp);
        layoutParams.height = DensityUtil.dp2Px(imgSizeDp);
        imageView.setLayoutParams(layoutParams);
        RCImageLoader.loadNormal(imageView, imgUrl);
    }

    /**
     * Builds a comma-joined summary in this order: doctor user name, matter name, unit, num. Null
     * or empty parts are skipped. Example: doctor D, no matter, unit 次 and num 3 give D,次,3, and
     * no parts at all give an empty string. packageData itself must not be null.
     */
    public static void updateProductDetailInfo(TextView detail, OrderProductPackageBean packageData){
        OrderPackageDetailBean packageDetail = packageData.getPackage_detail();
        OrderPackageDetailBean.Doctor doctor = null;
        OrderPackageDetailBean.Matter matter = null;
        if (packageDetail != null) {
            doctor = packageDetail.getDoctor();
        }
        if (packageDetail != null) {
            matter = packageDetail.getMatter();
        }

        String detailVal = "";
        if (doctor != null
                && doctor.getUser_name() != null
                && doctor.getUser_name().length() > 0
        ){
            detailVal += doctor.getUser_name() + ",";
        }

        if (matter != null
                && matter.getName() != null
                && matter.getName().length() > 0
        ){
            detailVal += matter.getName() + ",";
        }

        if (packageDetail != null
                && !TextUtils.isEmpty(packageDetail.getUnit())
        ){
            detailVal += packageDetail.getUnit() + ",";
        }

        if (packageDetail != null
                && !TextUtils.isEmpty(packageDetail.getNum())
        ){
            detailVal += packageDetail.getNum() + ",";
        }

        // Each part adds its own trailing comma, so the final one is cut off here. An empty string
        // has no comma and stays empty.
        if (detailVal.endsWith(",")){
            detailVal = detailVal.substring(0, detailVal.length() - 1);
        }
        detail.setText(detailVal);
    }

    /**
     * Passes the group order id to OrderDepositActivity under the group_id extra.
     */
    public static void navigateOrderDeposit(Context context, String groupOrderId) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupOrderId);
        intent.setClass(context, OrderDepositActivity.class);
        context.startActivity(intent);
    }

    /**
     * The three actions below only delegate. On success the outcome is posted to liveData later,
     * and registered observers are told to refresh.
     */
    public static void cancelOrder(String orderId, MutableLiveData<OrderEventData> liveData){
        OrderModelManager.get().cancelOrder(orderId, liveData);
    }

    public static void confirmOrderArrived(String orderId, MutableLiveData<OrderEventData> liveData){
        OrderModelManager.get().confirmOrderArrived(orderId, liveData);
    }

    public static void refundOrder(String orderId, MutableLiveData<OrderEventData> liveData){
        OrderModelManager.get().refundOrder(orderId, liveData);
    }
}
