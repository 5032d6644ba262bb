/*
 * Binds each QuoteBean to a row showing hospital details, a tappable phone field and a nested list
 * of doctor quotes that can be expanded or collapsed. Clicks on the chat and get-price views are
 * registered in ViewHolder, arrive through the item-child listener set up in init, and are passed
 * to whichever callbacks the setters installed. Because rows are recycled, convert resets every
 * listener, decoration and expand state before applying the new item.
 */
package com.syvoza.ui.scheme

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.syvoza.bean.scheme.QuoteBean
import com.ym.base.adapter.RCBaseQuickAdapter
import com.ym.base.tools.ContactUtil
import com.ym.base.tools.FormatUtil
import com.ym.base.tools.SpannableHelper
import com.ym.base.route.RCRouter
import com.ym.base.widget.item_decoration.LinearListItemDecoration

import kotlinx.android.synthetic.main.rc_scheme_quote.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class RCSchemeQuoteAdapter : RCBaseQuickAdapter<QuoteBean, RCSchemeQuoteAdapter.ViewHolder>(R.layout.rc_scheme_quote) {

    /**
     * Stays null until setChatClickListener is called; a chat click before that does nothing.
     */
    private var mChatClickListener: ((QuoteBean) -> Unit)? = null
    private var mGetPriceClickListener: ((QuoteBean) -> Unit)? = null

    /**
     * Registering the child ids here is what lets the init block's item-child listener receive
     * taps on these two views.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        init {
            addOnClickListener(R.id.tv_chat)
            addOnClickListener(R.id.tv_get_price)
        }
    }

    override fun convert(helper: ViewHolder, item: QuoteBean?) {
        item ?: return
        with(item) {
            hospital?.let { hospital ->
                val addressStr =
                    SpannableHelper.Builder().text("地址：").color("#BDBDBD").text(hospital.user_attributes?.user_address ?: "")
                        .color("#858585").build()
                helper.setText(R.id.tv_address, addressStr)
                helper.setText(R.id.tv_hospital_name, hospital.user_name)
                helper.setText(R.id.tv_distance, FormatUtil.getDistance(hospital.distance))
            }

            // A recycled row may still hold the previous item's call listener, so it is cleared
            // before only hospitals with attributes get a new one.
            helper.getView<View>(R.id.tv_tele).setOnClickListener(null)
            hospital?.user_attributes?.let { attrs ->
                val teleView = helper.getView<View>(R.id.tv_tele)
                teleView.onClick {
                    ContactUtil.callPhone(mContext, attrs.extension_number)
                }
            }

            // Each bind creates a fresh doctor adapter, so the expand handler below only ever
            // refreshes this row's list.
            val adapter = RCQuoteDoctorAdapter()
            helper.itemView.rv_docotrs.layoutManager = LinearLayoutManager(mContext)
            helper.itemView.rv_docotrs.adapter = adapter
            adapter.setNewData(arrayListOf())
            // Removing all existing decorations first keeps repeated binds of a recycled row from
            // stacking dividers.
            while (helper.itemView.rv_docotrs.itemDecorationCount > 0) helper.itemView.rv_docotrs.removeItemDecorationAt(0)
            helper.itemView.rv_docotrs.addItemDecoration(
                LinearListItemDecoration("#FFFFFF", 1).apply {
                    hasBottomDivider(false)
                })

            refreshList(false, quotes, adapter)

            val expandButton = helper.getView<TextView>(R.id.btn_expand)
            // Every bind starts collapsed, since the recycled button may have been left selected.
            expandButton.isSelected = false
            expandButton.text = "展开"
            // Two or fewer quotes already fit in the collapsed view, so the toggle is hidden.
            expandButton.visibility = if (quotes.size <= 2) View.GONE else View.VISIBLE
            expandButton.onClick {
                expandButton.isSelected = !expandButton.isSelected
                expandButton.text = if (expandButton.isSelected) {
                    "收起"
                } else {
                    "展开"
                }
                refreshList(expandButton.isSelected, quotes, adapter)
            }

            helper.itemView.onClick {
                hospital?.let { hos ->
                    RCRouter.startHospitalDetail(mContext, hos.user_id)
                }
            }

            // Positions in the nested list line up with quotes, since the collapsed view shows its
            // first two entries in order.
            adapter.setOnItemClickListener { _, _, position ->
                RCRouter.startDoctorDetail(mContext, quotes[position].doctor.user_id)
            }
        }
    }

    fun setChatClickListener(listener: (QuoteBean) -> Unit) {
        mChatClickListener = listener
    }

    fun setGetPriceListener(listener: (QuoteBean) -> Unit) {
        mGetPriceClickListener = listener
    }

    /** Shows only the first two quotes unless the list is expanded. */
    fun refreshList(
        isExpand: Boolean,
        quotes: List<QuoteBean.QuotesBean>,
        adapter: RCQuoteDoctorAdapter
    ) {
        val newData = arrayListOf<QuoteBean.QuotesBean>()
        // For 5 quotes collapsed, subList(0, 2) shows 2; expanded, all 5; with exactly 2 both
        // cases show both.
        if (quotes.size >= 2 && !isExpand) {
            adapter.setNewData(quotes.subList(0, 2))
        } else {
            adapter.setNewData(quotes)
        }
    }

    init {
        // A null item at the clicked position makes the tap do nothing.
        setOnItemChildClickListener { _, view, position ->
            getItem(position)?.let {
                when (view.id) {
                    R.id.tv_chat -> mChatClickListener?.invoke(it)
                    R.id.tv_get_price -> mGetPriceClickListener?.invoke(it)
                }
            }
        }
    }
}
