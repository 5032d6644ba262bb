/*
 * Binds each section row: its title, then a nested grid whose column count comes from the row's
 * count and whose cells come from its expandData. Every bind builds a fresh
 * PersonExpandContentAdapter and sets a child-click listener on it. A tap on a cell therefore
 * reaches onExpandItemClick with the cell's position inside the grid. The section's type then
 * picks the branch: type 0 opens order screens, type 1 opens routed pages, and any other type
 * ignores the tap.
 */
package com.syvoza.ui.personal.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.personal.PersonExpandBean
import com.syvoza.ui.personal.order.DrawbackOrder
import com.syvoza.ui.personal.order.OrderActivity
import com.ym.base.route.RCRouter
import com.ym.base.tools.toast.ToastUtil

class PersonExpandAdapter(data: MutableList<PersonExpandBean>) :
  BaseQuickAdapter<PersonExpandBean, BaseViewHolder>(
    R.layout.rc_app_adapter_personal_expand,
    data
  ) {
  var buttonClickListener: ButtonClickListener? = null

  override fun convert(helper: BaseViewHolder, item: PersonExpandBean?) {
    if (item != null) {
      helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.title
      val expandData = item.expandData
      // A null expandData becomes an empty list, so the grid shows no cells.
      val adapter = PersonExpandContentAdapter(expandData ?: mutableListOf())
      // GridLayoutManager throws on a span count below 1, so count must be at least 1.
      helper.itemView.findViewById<RecyclerView>(R.id.rvExpand).layoutManager =
        GridLayoutManager(helper.itemView.context, item.count)
      helper.itemView.findViewById<RecyclerView>(R.id.rvExpand).adapter = adapter
      // This fires only for views that the content adapter registers with addOnClickListener. The
      // position is the cell index within this grid, not the index of the outer row.
      adapter.onItemChildClickListener =
          BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
              onExpandItemClick(helper, item, position)
          }
    }
  }

  private fun onExpandItemClick(helper: BaseViewHolder, item: PersonExpandBean?, itemPosition: Int) {
    item?.run {
        when (type) {
            0 -> {
                onOrderItemClick(helper, this, itemPosition)
            }

            1 -> {
                onMoreItemClick(helper, item, itemPosition)
            }
        }
    }
  }

  private fun onOrderItemClick(helper: BaseViewHolder, item: PersonExpandBean, itemPosition: Int) {
    //退换货点击单独跳转,不做统一处理
    if (itemPosition == 3) {
      // This branch returns before the bundle is built, so DrawbackOrder starts with no extras.
      val intent = Intent()
      intent.setClass(mContext, DrawbackOrder::class.java)
      mContext.startActivity(intent)
      return
    }
    val intent = Intent(helper.itemView.context, OrderActivity::class.java)
    val bundle = Bundle()
      // Maps the cell position to the index extra that OrderActivity receives: 0→1, 1→2, 2→3 and
      // 4→0, so the fifth cell passes index 0. Any other position leaves the bundle empty.
      when (itemPosition) {
          0 -> {
              bundle.putInt("index", 1)
          }
          1 -> {
              bundle.putInt("index", 2)
          }
          2 -> {
              bundle.putInt("index", 3)
          }
          4 -> {
              bundle.putInt("index", 0)
          }
      }
    intent.putExtras(bundle)
    mContext.startActivity(intent)
  }

  private fun onMoreItemClick(helper: BaseViewHolder, item: PersonExpandBean?, itemPosition: Int) {
      // Positions above 4 match no branch and do nothing.
      when (itemPosition) {
          0 -> {
              // 个人wiki
              RCRouter.startWikiClassify(mContext)
          }
          1 -> {
              RCRouter.start("rcat://RichScan")
          }
          2 -> {
              // 联系客服
              RCRouter.startChat(mContext, "100451", "single")
          }
          3 -> {
              // 我喜欢的内容
              RCRouter.start("rcat://MyLikeContent")
          }
          4 -> {
              // 关于APP
              RCRouter.start("rcat://AboutApp")
          }
      }
  }


  private fun toastWaitFunction() {
    ToastUtil.showToast("待开放～")
  }

  /**
   * Callback type held by buttonClickListener, which callers set on the adapter.
   */
  interface ButtonClickListener {
    fun onAISkinClick()
  }
}
