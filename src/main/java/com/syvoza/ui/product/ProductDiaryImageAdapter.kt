/*
 * Adapter that shows each diary image's thumbnail with rounded corners; a null item passes a null
 * URL to the loader.
 */
package com.syvoza.ui.product

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ImageBean
import com.ym.base.tools.getRound10
import com.ym.base.tools.imageloader.RCImageLoader

class ProductDiaryImageAdapter :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.rc_app_product_detail_diary_img) {
    override fun convert(helper: BaseViewHolder, item: ImageBean?) {
        // The corner radius comes from getRound10 on the adapter's context.
        RCImageLoader.loadNormalRound(
            helper.getView<ImageView>(R.id.iv_photo),
            item?.thumbnail_url,
            mContext.getRound10()
        )
    }
}
