/*
 * A vertical list that shows two sections through PersonExpandAdapter. The order section pairs
 * five labels and icons with per-status counts. The more-services section pairs five other labels
 * and icons. Each constructor builds both sections with zero counts. bindData rebuilds them with
 * counts from an RCOrderStatistic and hands the same backing list to the adapter again. Header,
 * footer and button-listener calls pass straight through to the adapter.
 */
package com.syvoza.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.R
import com.syvoza.bean.personal.PersonExpandBean
import com.syvoza.bean.personal.PersonalExpandContentBean
import com.syvoza.ui.personal.adapter.PersonExpandAdapter
import com.ym.base.bean.RCOrderStatistic

class PersonExpandListView : RecyclerView {
    /**
     * Indexed by TYPE_ORDER (0) and TYPE_MORE (1), so those constants must match this array's
     * order.
     */
    private val titles = arrayOf("我的订单", "更多服务")
    /**
     * Paired by index with orderIcon, and for indexes 0–3 with the RCOrderStatistic fields chosen
     * in formatPersonalExpandContentList.
     */
    private val orderLabel = arrayOf("待付款", "待体验", "待评价", "退款/售后", "全部订单")
    private val orderIcon = arrayOf(
        R.drawable.rc_app_icon_order_wait_pay,
        R.drawable.rc_app_icon_order_wait_use,
        R.drawable.rc_app_icon_order_wait_assess,
        R.drawable.rc_app_icon_order_back,
        R.drawable.rc_app_icon_order_all
    )
    private val moreLabel = arrayOf("百科", "药品验证", "客服中心", "兴趣标签", "关于我们")
    private val moreIcon = arrayOf(
        R.drawable.rc_app_icon_wiki,
        R.drawable.ic_app_person_drug_validation,
        R.drawable.rc_app_icon_server_center,
        R.drawable.rc_app_icon_tag,
        R.drawable.rc_app_icon_about
    )
    /**
     * This same list instance is handed to the adapter by setNewData. bindData clears and refills
     * it.
     */
    private val expandListData: MutableList<PersonExpandBean> = mutableListOf()
    /**
     * The adapter starts empty and receives expandListData in initView.
     */
    private val expandAdapter: PersonExpandAdapter = PersonExpandAdapter(mutableListOf())

    constructor(context: Context) : super(context) {
        setUp(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUp(context)
    }

    private fun setUp(context: Context) {
        // Counts start at 0 here because no RCOrderStatistic is passed. The order section's count
        // is the number of order labels (5), while the more section passes a fixed 4.
        expandListData.add(
            PersonExpandBean(
                TYPE_ORDER, title = titles[TYPE_ORDER], orderLabel.size,
                expandData = formatPersonalExpandContentList(orderLabel, orderIcon)
            )
        )
        expandListData.add(
            PersonExpandBean(
                TYPE_MORE, title = titles[TYPE_MORE],
                count = 4, expandData = formatPersonalExpandContentList(moreLabel, moreIcon)
            )
        )
        initView(context)
    }

    private fun initView(context: Context) {
        layoutManager = LinearLayoutManager(context)
        adapter = expandAdapter
        expandAdapter.setNewData(expandListData)
    }

    private fun formatPersonalExpandContentList(
        labelArray: Array<String>,
        iconArray: Array<Int>,
        info: RCOrderStatistic? = null
    ): MutableList<PersonalExpandContentBean> {
        val listData = mutableListOf<PersonalExpandContentBean>()
        // If there are more labels than icons, this returns an empty list rather than indexing
        // past iconArray. Extra icons are simply ignored.
        if (labelArray.size > iconArray.size) {
            return listData
        }
        for (index in labelArray.indices) {
            // Without statistics every entry gets a count of 0.
            listData.add(
                if (info == null) PersonalExpandContentBean(
                    icon = iconArray[index],
                    content = labelArray[index],
                    0
                ) else {
                    PersonalExpandContentBean(
                        icon = iconArray[index],
                        content = labelArray[index],
                        when (index) {
                            0 -> info.wait_pay
                            1 -> info.wait_use
                            2 -> info.wait_evaluate
                            3 -> info.refund
                            else -> 0
                        }
                    )
                }
            )
        }
        return listData
    }

    /**
     * Rebuilds both sections from scratch. Only the order section receives info, so the
     * more-services counts stay 0.
     */
    fun bindData(info: RCOrderStatistic) {
        expandListData.clear()
        expandListData.add(
            PersonExpandBean(
                TYPE_ORDER, title = titles[TYPE_ORDER], orderLabel.size,
                expandData = formatPersonalExpandContentList(orderLabel, orderIcon, info)
            )
        )
        expandListData.add(
            PersonExpandBean(
                TYPE_MORE, title = titles[TYPE_MORE],
                count = 4, expandData = formatPersonalExpandContentList(moreLabel, moreIcon)
            )
        )
         // The adapter gets the refreshed contents of the same list object it already held.
         expandAdapter.setNewData(expandListData)

    }


    /**
     * 添加 header
     */
    fun addHeader(header: View) {
        expandAdapter.addHeaderView(header)
    }

    /**
     * 添加 footer
     */
    fun addFooter(footer: View) {
        expandAdapter.addFooterView(footer)
    }

    fun setButtonClickListener(listener: PersonExpandAdapter.ButtonClickListener) {
        // This replaces any listener set earlier, since the adapter keeps only one.
        expandAdapter.buttonClickListener = listener
    }

    companion object {
        /**
         * Used both as a section's type and as its index into titles.
         */
        const val TYPE_ORDER = 0
        const val TYPE_MORE = 1
    }
}
