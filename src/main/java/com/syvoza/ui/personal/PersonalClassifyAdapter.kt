/*
 * Binds PersonalClassifyBean items to the rc_app_adapter_profile_classify row, showing each item's
 * count and label. The list passed to the constructor becomes the adapter's data.
 */
package com.syvoza.ui.personal

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.personal.PersonalClassifyBean

//个人主页，个人点赞，关注，橱窗
class PersonalClassifyAdapter(data: MutableList<PersonalClassifyBean>) :
    BaseQuickAdapter<PersonalClassifyBean, BaseViewHolder>(
        R.layout.rc_app_adapter_profile_classify,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: PersonalClassifyBean?) {
        // For a null item the recycled row is left untouched, so it keeps the count and label it
        // showed before.
        if (item != null) {
            val tvCount = helper.itemView.findViewById<TextView>(R.id.tvCount)
            tvCount.text = item.classifyCount.toString()
            val tvLable = helper.itemView.findViewById<TextView>(R.id.tvLable)
            tvLable.text = item.classifyLabel
        }
    }
}
