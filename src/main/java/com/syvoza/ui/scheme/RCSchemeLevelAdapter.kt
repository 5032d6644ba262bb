/*
 * Binds LevelBean items into list rows that show a name, a choice percentage, a price range and a
 * guide price, and sends clicks out of each row. A tap on the whole row opens the scheme detail
 * screen directly. Taps on the chat and get-price children go through the child-click listener set
 * in init, which passes the item to the callbacks the host sets with the two setters. The
 * ViewHolder must register those two child ids, or the child-click listener never fires for them.
 */
package com.syvoza.ui.scheme

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.scheme.LevelBean
import com.syvoza.bean.trimZeros
import com.ym.base.adapter.RCBaseQuickAdapter
import com.ym.base.route.RCRouter
import com.ym.base.tools.SpannableHelper

import org.jetbrains.anko.sdk27.coroutines.onClick

class RCSchemeLevelAdapter : RCBaseQuickAdapter<LevelBean, RCSchemeLevelAdapter.ViewHolder>(R.layout.rc_scheme_level) {
    private var mSelectGuidePosition = 0
    private var mChatClickListener: ((LevelBean) -> Unit)? = null
    private var mGetPriceClickListener: ((LevelBean) -> Unit)? = null

    init {
        setOnItemChildClickListener { _, view, position ->
            val item = getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_chat -> {
                    // Both callbacks stay null until the host sets them, so a click before that
                    // does nothing.
                    mChatClickListener?.invoke(item)
                }
                R.id.tv_get_price -> {
                    mGetPriceClickListener?.invoke(item)
                }
            }
        }
    }

    override fun convert(helper: ViewHolder, item: LevelBean?) {
        item ?: return
        helper.setText(R.id.tv_name, item.scheme_name)
        helper.setText(R.id.tv_scale, "${item.num}%人的选择")
        setGuideView(helper, item)
        helper.getView<TextView>(R.id.tv_price).text = SpannableHelper.Builder().text("指导价：").color("#BDBDBD")
            .text(item.wiki?.price ?: "暂无").color("#858585").build()
        // This listener is set again on every bind, so a recycled row opens the item it shows now,
        // not one it showed earlier.
        helper.itemView.onClick {
            RCRouter.startSchemeDetailTwo(mContext, item.scheme_id, item.scheme_name)
        }
    }

    private fun setGuideView(helper: ViewHolder, item: LevelBean) {
        // A missing min or max price throws here and falls back to the "no quote" text
        try {
            helper.setText(R.id.tv_real_price, "¥${item.min_price.trimZeros()}-${item.max_price.trimZeros()}")
        } catch (e: Exception) {
            helper.setText(R.id.tv_real_price, "暂无报价")
        }
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setChatClickListener(listener: (LevelBean) -> Unit) {
        mChatClickListener = listener
    }

    fun setGetPriceListener(listener: (LevelBean) -> Unit) {
        mGetPriceClickListener = listener
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        init {
            addOnClickListener(R.id.tv_chat)
            addOnClickListener(R.id.tv_get_price)
        }
    }
}
