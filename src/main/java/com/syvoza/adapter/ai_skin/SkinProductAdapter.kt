/*
 * Lists recommended products from a skin result and hands row drawing to a shared product helper.
 * Tapping a row looks up its product and opens product detail by that product's id.
 */
package com.syvoza.adapter.ai_skin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ai_skin.FaceStateBean
import com.syvoza.tools.ui.item.UIItemHelperProduct
import com.ym.base.route.RCRouter

class SkinProductAdapter : BaseQuickAdapter<FaceStateBean.Product, BaseViewHolder>(R.layout.item_skin_product) {
    init {
        setOnItemClickListener { _, view, position ->
            getItem(position)?.apply {
                RCRouter.startProductDetail(view.context, product_id.toString(), null, null)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: FaceStateBean.Product?) {
        UIItemHelperProduct.convertFaceProduct(helper, item)
    }

}
