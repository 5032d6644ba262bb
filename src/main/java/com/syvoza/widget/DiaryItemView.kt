/*
 * A diary cover card that shows a header image, title, content, author, hospital and a star
 * counter for one DiaryBean. init inflates the layout and adds a click handler to the counter.
 * bind stores the bean in mBean and fills the views. initStar copies the star count and selected
 * state from mBean into the counter, and it runs at the end of bind and after every click. The
 * click path requires login and asks CommonModelManager to change the star state of the stored
 * bean.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvoza.R
import com.syvoza.bean.DiaryBean
import com.syvoza.ui.common.CommonModelManager
import com.ym.base.route.RCRouter
import com.ym.base.tools.ParseUtil
import com.ym.base.tools.RandomColorBg
import com.ym.base.tools.SingleInstanceProvider
import com.ym.base.tools.imageloader.RCImageLoader
import com.ym.base.user.RCUserClient
import com.ym.base.widget.CommonCountTextView
import com.ym.base.widget.RCUserAvatarView

/**
 * 日记item 封面页
 **/
class DiaryItemView : FrameLayout {

    /**
     * The last non-null bean passed to bind, read by the click handler and initStar; null until
     * then.
     */
    private var mBean: DiaryBean? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        init(context)
    }

    /**
     * Unlike the two-argument constructor, this one takes a non-null AttributeSet.
     */
    constructor(context: Context, attributeSet: AttributeSet, def: Int) : super(context, attributeSet, def) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.rc_app_diary_group_item, this, true)
        val praise = findViewById<CommonCountTextView>(R.id.tv_watch_count)
        praise.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // A user who is not logged in is sent to login, and the star state is left
                // unchanged.
                if (!RCUserClient.isLogin()) {
                    RCRouter.startLogin()
                    return
                }
                // The result only goes to isChangeSuccess; initStar then reloads the count and
                // state from the bean whatever the outcome.
                val success = SingleInstanceProvider.get(CommonModelManager::class.java).changeStarState(mBean, false)
                CommonModelManager.isChangeSuccess(success)
                initStar()
            }
        })

    }

    fun bind(bean: DiaryBean?) {
        // A null bean is ignored, so the views and mBean keep their previous content.
        if (bean == null) return
        mBean = bean

        // With no image at all, any pending load is cleared before the placeholder color is set,
        // so a late load cannot replace it.
        if (bean.after_image == null && bean.cover == null) {
            RCImageLoader.clear(findViewById<ImageView>(R.id.iv_header))
            findViewById<ImageView>(R.id.iv_header).setImageDrawable(RandomColorBg.getColorDrawable())
        } else {
            // The cover is preferred over after_image when both exist.
            val imageBean = bean.cover ?: bean.after_image
            val imageUrl = imageBean.thumbnail_url
            RCImageLoader.loadNormal(findViewById<ImageView>(R.id.iv_header), imageUrl)

            // The ratio comes from the URL. A parsed size of 720 by 960 gives "720:960", so the
            // header height follows the image's proportions at the view's width.
            val size = ParseUtil.parseImgSizeByUrl(imageUrl)
            val params = findViewById<ImageView>(R.id.iv_header).layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "${size.width}:${size.height}"
            // The params are assigned back so the new ratio takes effect.
            findViewById<ImageView>(R.id.iv_header).layoutParams = params
        }

        findViewById<TextView>(R.id.tv_content).text = bean.diary_content
        // Shows the group title followed by " | 日记".
        findViewById<TextView>(R.id.tv_title).text = String.format("%s | 日记",bean.diary_group_title)
        val user = bean.user
        // A null user leaves the avatar and name from any earlier bind.
        user?.let {
            findViewById<RCUserAvatarView>(R.id.iv_user_avatar).bind(user)
            findViewById<TextView>(R.id.tv_user_name).text = it.user_name
        }
        //初始化计数
        findViewById<CommonCountTextView>(R.id.tv_watch_count).text = "0"
        // Hidden by default and shown only when a hospital exists, so a reused view does not keep
        // the last hospital.
        findViewById<ConstraintLayout>(R.id.cons_hospital).visibility = View.GONE
        bean.hospital?.let {
            findViewById<ConstraintLayout>(R.id.cons_hospital).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hospital_name).text = it.user_name
        }
        bean.min_price
        // Replaces the "0" placeholder with the bean's own count and selected state.
        initStar()
    }

    private fun initStar() {
        //点赞
        mBean?.let { bean ->
            findViewById<CommonCountTextView>(R.id.tv_watch_count).let {
                // Both values come from the bean, so after a click the counter shows whatever
                // state the bean then holds.
                it.setCount(bean.obtainStarCount())
                it.let {
                    it.isSelected = bean.obtainStarState()
                }
            }
        }
    }
}
