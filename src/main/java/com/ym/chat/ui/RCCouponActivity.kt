/*
 * Shows a received coupon, filled from a parcelled RCCouponBean and the current user's profile,
 * and hands that coupon on to a route that uses it. initBundle stores the coupon from the "coupon"
 * extra. initData reads it together with the user from RCUserClient and passes both to
 * onDataSuccess, which fills the lazily found views. toUseCoupon forwards the coupon's fields as
 * string extras through ARouter. Both initData and toUseCoupon rely on mCoupon being non-null,
 * since each dereferences it with !!.
 */
package com.ym.chat.ui

import android.os.Bundle
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.ui.BaseActivity
import com.ym.base.user.RCUserClient
import com.ym.base.user.RCUserInfo
import com.ym.base.widget.RCCommonTimeView
import com.ym.base.widget.RCPreviewImageView
import com.ym.chat.R
import com.ym.chat.bean.RCCouponBean

import java.math.BigDecimal

class RCCouponActivity: BaseActivity() {

    private var mCoupon: RCCouponBean? = null

    /**
     * Each lookup runs once, on first access, so these views must only be read after the content
     * view holding these ids is in place.
     */
    private val mAvatar: RCPreviewImageView by lazy { findViewById<RCPreviewImageView>(R.id.iv_avatar) }
    private val mHospitalNameTv: TextView by lazy { findViewById<TextView>(R.id.tv_hospital_name) }
    private val mPriceTv: TextView by lazy { findViewById<TextView>(R.id.tv_price) }
    private val mReceiveAvatarIv: ImageView by lazy { findViewById<RCPreviewImageView>(R.id.iv_receive_avatar) }
    private val mReceiveNameTv: TextView by lazy { findViewById<TextView>(R.id.tv_receive_name) }
    private val mReceiveTimeTv: RCCommonTimeView by lazy { findViewById<RCCommonTimeView>(R.id.tv_receive_time) }
    private val mReceivePriceTv: TextView by lazy { findViewById<TextView>(R.id.tv_receive_price) }

    override fun initBundle(bundle: Bundle, data: Uri?) {
        super.initBundle(bundle, data)
        mCoupon = bundle.getParcelable("coupon")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this@RCCouponActivity).init()
    }

    override fun getLayout(): Int {
        return R.layout.rc_chat_activity_coupon
    }

    override fun initData(savedInstanceState: Bundle?) {
        val coupon = mCoupon
        val user = RCUserClient.getUserInfo()
        onDataSuccess(coupon, user)
    }

    /**
     * The receiver avatar and name come from the user passed in, not from the coupon. Both avatars
     * are rounded using the pixel size of R.dimen.dp_4.
     */
    private fun onDataSuccess(bean: RCCouponBean?, user: RCUserInfo) {
        val width = resources.getDimensionPixelOffset(R.dimen.dp_4)
        // A null bean fails here with a NullPointerException, before any view has been set.
        RCImageLoader.loadNormalRound(mAvatar, bean!!.sender_avatar, width)
        mHospitalNameTv.text = bean.coupon_sender
        // Trailing zeros are dropped: "12.50" shows as 12.5. A null or non-numeric
        // discount_amount throws here.
        val num = BigDecimal(bean.discount_amount).stripTrailingZeros()
        val price = num.toPlainString()
        mPriceTv.text = price
        // Uses the same value, so "12.50" reads "12.5元".
        mReceivePriceTv.text = String.format("%s元", price)
        RCImageLoader.loadNormalRound(mReceiveAvatarIv, user.user_photo, width)
        mReceiveNameTv.text = user.user_name
        mReceiveTimeTv.setTime(bean.receive_time)
    }

    /**
     * Sends the threshold and discount amounts as their raw strings, not as the trimmed display
     * form, so a discount of "12.50" is passed as "12.50". A null mCoupon throws on the first
     * withString call.
     */
    fun toUseCoupon(view: View) {
        ARouter.getInstance()
                .build("/app/product/coupon/use")
                .withString("coupon_id", mCoupon!!.coupon_id)
                .withString("type", mCoupon!!.pay_type)
                .withString("limit_money", mCoupon!!.threshold_amount)
                .withString("decrease_money", mCoupon!!.discount_amount)
                .withString("start_time", mCoupon!!.start_time)
                .withString("end_time", mCoupon!!.end_time)
                .navigation(this@RCCouponActivity)
    }
}
