/*
 * Shows skin photos in a list whose row layout follows each bean's item type. Data rows use the
 * default holder. The leading placeholder and the trailing camera item get holders whose width is
 * set from the list's own width. All binding goes to a shared photo helper, and the camera view is
 * registered for child clicks on every bind.
 */
package com.syvoza.adapter.ai_skin

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.ai_skin.SkinPhotoBean
import com.syvoza.tools.ui.item.UIItemHelperSkin

class SkinPhotoAdapter : BaseMultiItemQuickAdapter<SkinPhotoBean, BaseViewHolder>(null) {
    init {
        // item types: 1 = photo data, 2 = first placeholder, 3 = trailing camera item
        addItemType(SkinPhotoBean.TYPE_DATA, R.layout.item_skin_photo_data)
        addItemType(SkinPhotoBean.TYPE_HOLDER_FIRST, R.layout.item_skin_photo_holder_first)
        addItemType(SkinPhotoBean.TYPE_CAMERA_LAST, R.layout.item_skin_photo_camera_last)
    }
    override fun convert(helper: BaseViewHolder, item: SkinPhotoBean?) {
        UIItemHelperSkin.convertPhoto(helper,item,mContext)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.addOnClickListener(R.id.ll_camera)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            SkinPhotoBean.TYPE_HOLDER_FIRST -> {
                object : BaseViewHolder(getItemView(R.layout.item_skin_photo_holder_first, parent)) {
                    init {
                        // The width is half the list's inner width minus 120 px. For a 1080 px
                        // list with 30 px padding on each side, that is (1080 - 60) / 2 - 120 =
                        // 390. The list width is read when the holder is created, not when it is
                        // bound.
                        itemView.layoutParams.width = (recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd) / 2 - 120
                    }
                }
            }
            SkinPhotoBean.TYPE_CAMERA_LAST -> {
                object : BaseViewHolder(getItemView(R.layout.item_skin_photo_camera_last, parent)) {
                    init {
                        itemView.layoutParams.width = (recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd) / 2 - 120
                    }
                }
            }
            else -> {
                super.onCreateDefViewHolder(parent, viewType)
            }
        }
    }
}
