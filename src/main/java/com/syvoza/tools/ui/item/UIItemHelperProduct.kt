/*
 * Binds product rows for two lists: a recommended product with image, name, coupons, price, doctor
 * or hospital names and label images, and a skin-analysis product with image, name and price.
 */
package com.syvoza.tools.ui.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ai_skin.FaceStateBean
import com.syvoza.bean.ProductBean
import com.syvoza.tools.UIHelperView
import com.syvoza.ui.personal.order.OrderMethods
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.imageloader.RCImageLoader

object UIItemHelperProduct {
    fun convertRecommend(helper: BaseViewHolder, item: ProductBean?, context: Context) {
        val view = helper.getView<ImageView>(R.id.iv_pg_avatar)
        item ?: return
        // Only the first image's thumbnail is shown; without images the view is hidden.
        if (item.images != null && item.images.size > 0) {
            view.visibility = View.VISIBLE
            RCImageLoader.loadNormal(view, item.images[0].thumbnail_url)
        } else view.visibility = View.GONE
        helper.setText(R.id.tv_show_projects_title, SpannableHelper.Builder().run {
            text(item.product_name)
            build()
        })

        val llCoupon = helper.getView<LinearLayout>(R.id.ll_coupon)
        val tvCouponYY = helper.getView<TextView>(R.id.tv_coupon_yy)
        val tvCouponWK = helper.getView<TextView>(R.id.tv_coupon_wk)
        // The coupon row is hidden when neither coupon exists; otherwise each text shows only if
        // its coupon exists.
        llCoupon.visibility = if (item.yycoupon == null && item.wkcoupon == null) View.GONE else {
            tvCouponYY.visibility = if (item.yycoupon == null) View.GONE else View.VISIBLE
            tvCouponWK.visibility = if (item.wkcoupon == null) View.GONE else View.VISIBLE
            View.VISIBLE
        }
        // With both coupons the two texts share the row by weight, 88 to 70, at zero width; a
        // single coupon wraps its content with no weight.
        val bothCoupons = item.yycoupon != null && item.wkcoupon != null
        item.yycoupon?.run {
            tvCouponYY.text = "预约金${coupon_desc}"
            val layoutParams = tvCouponYY.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = if (bothCoupons) 88.0f else 0.0f
            layoutParams.width = if (bothCoupons) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            tvCouponYY.layoutParams = layoutParams
        }
        item.wkcoupon?.run {
            tvCouponWK.text = "尾款${coupon_desc}"
            val layoutParams = tvCouponWK.layoutParams as LinearLayout.LayoutParams
            layoutParams.weight = if (bothCoupons) 70.0f else 0.0f
            layoutParams.width = if (bothCoupons) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
            tvCouponWK.layoutParams = layoutParams
        }
        // The price text is set to null when the package or its sale is missing.
        helper.setText(R.id.tv_show_projects_pricing, item.pkg?.sale?.run {
            OrderMethods.getPureTotalPriceDesc(this.score, selling_price.toFloat())
        })
        helper.getView<TextView>(R.id.tv_doctor_name).run {
            // The name line is hidden only when both names are missing; otherwise the names
            // present are joined with a comma, as "A, B" or just "B".
            if (item.pkg?.doctor?.user_name == null && item.hospital?.user_name == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = listOfNotNull(item.pkg?.doctor?.user_name, item.hospital?.user_name).joinToString(", ")
            }
        }

        // UIHelperView.labelFill hides both label views before showing the labels that are
        // present.
        UIHelperView.labelFill(item.activity_ext,
                helper.getView<ImageView>(R.id.iv_pg_left_top),
                helper.getView<ImageView>(R.id.iv_pg_bottom))
    }

    /**
     * 分析皮肤，推荐产品
     */
    fun convertFaceProduct(helper: BaseViewHolder, item: FaceStateBean.Product?) {
        item ?: return
        RCImageLoader.loadNormalRound(helper.getView(R.id.iv_product), item.images?.thumbnail_url)
        helper.setText(R.id.tv_show_projects_title, item.product_name)
        // The price is shown as a yuan sign ahead of the raw selling price, without number
        // formatting.
        helper.setText(R.id.tv_show_projects_pricing, "¥${item.selling_price}")
    }

}
