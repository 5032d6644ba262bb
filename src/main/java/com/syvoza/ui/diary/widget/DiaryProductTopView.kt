/*
 * Shows a product card (image, name, selling and original price) at the top of a diary detail
 * screen, built from an inflated layout. Every constructor inflates the same layout into this
 * view. update(DiaryBean) makes the chat icon open a doctor chat and passes the diary's product to
 * setUpProduct. setUpProduct hides the card when there is no product; otherwise it fills the child
 * views and makes the whole card open the goods detail route. Prices are shown through formatPrice
 * at two decimal places.
 */
package com.syvoza.ui.diary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.DiaryBean
import com.syvoza.bean.ProductBean
import com.syvoza.tools.RCAppRouter
import com.ym.base.route.RCRouter
import com.ym.base.tools.SpannableHelper
import com.ym.base.tools.imageloader.RCImageLoader
import java.math.BigDecimal
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 我的日记部分详情头部 - 商品信息
 */
class DiaryProductTopView : ConstraintLayout {

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


    /**
     * Inflates with this view as parent, so later findViewById calls resolve children of this
     * layout; each constructor runs it, so the layout exists whichever constructor the framework
     * picks.
     */
    private fun initView(context: Context?) {
        View.inflate(context, R.layout.rc_app_diary_product_top, this)
    }


    fun update(bean: DiaryBean) {
        val product = bean.product
        val imageIcon = findViewById<ImageView>(R.id.iv_chat_product)
        // The listener is set again on each update, so it captures the bean passed most recently.
        imageIcon.onClick {
            RCAppRouter.toDoctorChat(context, bean.doctor, bean)
        }

        // A diary without a product hides the whole card.
        setUpProduct(product)

    }


    /**
     * Null sets GONE, so the card takes no space; a non-null bean sets VISIBLE again, which a card
     * hidden by an earlier call needs before it can show.
     */
    fun setUpProduct(bean: ProductBean?) {
        if (bean == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE


        val roundPx = resources.getDimensionPixelOffset(R.dimen.dp_10)
        // 商品图片
        findViewById<ImageView>(R.id.iv_product_img).run {
            // Loads the thumbnail of the first image with corners rounded by the dp_10 dimension
            // in pixels.
            RCImageLoader.loadNormalRound(
                this,
                bean.images[0].thumbnail_url,
                roundPx
            )
        }
        // 商品名字
        findViewById<TextView>(R.id.tv_product_name).run {
            text = bean.product_name
        }

        // The price views are written only when both pkg and its sale are non-null; otherwise they
        // keep their earlier text.
        bean.pkg?.let {
            if (it.sale != null) {
                val tagPack = it.sale!!
                // 售价
                findViewById<TextView>(R.id.tv_price).run {
                    // Builds a spannable of the currency sign plus the formatted selling price,
                    // sized through SpannableHelper from text_size_normal_level_3.
                    text = SpannableHelper.Builder()
                        .text("¥")
                        .size(
                            this@DiaryProductTopView.context,
                            R.dimen.text_size_normal_level_3
                        )
                        .text(formatPrice(tagPack.selling_price))
                        .build()
                }
                // 原价
                findViewById<TextView>(R.id.tv_old_price).run {
                    text = String.format("¥%s", formatPrice(tagPack.original_price))
                }
            }

        }

        // A tap anywhere on the card routes to goods detail, with product_id in the URI query.
        this.onClick {
            RCRouter.start("rcat://GoodsDetail?goods_id=${bean.product_id}")

        }

    }


    /**
     * Parses the string as BigDecimal and rounds half-up to scale 2, e.g. "12.345" gives "12.35"
     * and "8" gives "8.00"; a string that is not a number throws NumberFormatException.
     */
    private fun formatPrice(price: String): String {
        var priceDouble = BigDecimal(price)
        priceDouble = priceDouble.setScale(2, BigDecimal.ROUND_HALF_UP)
        return priceDouble.toString()
    }
}
