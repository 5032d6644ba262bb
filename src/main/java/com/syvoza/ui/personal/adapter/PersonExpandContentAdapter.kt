/*
 * Binds one grid cell: its text, its icon and its badge count, plus a background image that is
 * shown only for the cell whose content is "全部订单". It also registers the parent view for child
 * clicks, which is what lets the outer adapter's listener receive taps on the cell.
 */
package com.syvoza.ui.personal.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.personal.PersonalExpandContentBean

class PersonExpandContentAdapter(data: MutableList<PersonalExpandContentBean>) :
    BaseQuickAdapter<PersonalExpandContentBean, BaseViewHolder>(R.layout.rc_app_adapter_content_personal_expand, data) {

  override fun convert(helper: BaseViewHolder, item: PersonalExpandContentBean?) {
    if (item != null) {
        helper.itemView.findViewById<TextView>(R.id.tvContent).text = item.content
      // TextUtils.equals accepts null content, and INVISIBLE rather than GONE keeps the image's
      // layout space.
      if (TextUtils.equals(item.content, "全部订单")) {
          helper.itemView.findViewById<ImageView>(R.id.ivBackground).visibility = View.VISIBLE
      } else {
          helper.itemView.findViewById<ImageView>(R.id.ivBackground).visibility = View.INVISIBLE
      }
      helper.itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(item.icon)
        helper.addOnClickListener(com.ym.base.R.id.parent)

      // Only a point of exactly 0 hides the badge; null or any other number keeps it visible.
      helper.itemView.findViewById<TextView>(R.id.tvPoint).visibility =
        if (item.point!=null && item.point== 0) View.GONE else View.VISIBLE
      helper.itemView.findViewById<TextView>(R.id.tvPoint).text = item.point.toString()
    }
  }
}
