/*
 * A full-width popup that lists the business-area entries of one city and reports which one the
 * user taps. The constructor inflates the layout, sets size and touch behaviour, and connects a
 * RecyclerView to a BusinessAreaAdapter. That adapter's empty view holds both a loading spinner
 * and a no-data message. setData then shows the spinner and asks ProjectClassifyData for area
 * data. From the result it collects every area's children and keeps the sub-entries of children
 * whose name equals city. A tap marks the item selected, passes it to onItemClicked and dismisses
 * the popup.
 */
package com.ym.base.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ym.base.R
import com.ym.base.adapter.BusinessAreaAdapter
import com.ym.base.bean.BusinessAreaBean
import com.ym.base.bean.ChildrenBean
import com.ym.base.tools.CheckUtils
import com.ym.base.widget.EmptyView
import com.ym.base.widget.ProjectClassifyData
import com.ym.base.widget.RCLoadingImageView

class BusinessAreaPopupWindow(
    context: Context?,
    city: String,
    onItemClicked: ((ChildrenBean) -> Unit)? = null
) : PopupWindow() {
    /**
     * Second-level entries gathered from every loaded area. Cleared at each result, since the
     * cached list and then a changed server list each arrive whole.
     */
    private var localChildrenList = mutableListOf<BusinessAreaBean.Children>()

    /**
     * Both views sit inside the adapter's empty view, so init must find them before setData
     * dereferences them with !!.
     */
    private var mLoadingImageView: RCLoadingImageView? = null
    private var mEmptyView: EmptyView? = null

    /**
     * Holds the entries shown for city. It is cleared and refilled on each result before being
     * handed to the adapter.
     */
    private var localChildrenBeanList = mutableListOf<ChildrenBean>()

    init {
        // setContentView returns Unit, so inside run the unqualified calls such as contentView,
        // dismiss and the setters resolve to this popup.
        setContentView(LayoutInflater.from(context).inflate(R.layout.rc_base_bus_area_item, null)).run {
            val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
            val vBg = contentView.findViewById<View>(R.id.v_bg)

            // A tap on the background view v_bg closes the popup, in the same way as a selection
            // does.
            vBg.setOnClickListener {
                dismiss()
            }
            setOutsideTouchable(true)
            setFocusable(true)
            setTouchable(true)
            // The popup spans the full width, its height wraps the list, and it has no window
            // background drawable.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(null)


            recyclerView.layoutManager = LinearLayoutManager(context)

            val businessAreaAdapter = BusinessAreaAdapter()
            recyclerView.adapter = businessAreaAdapter
            // The loading layout becomes the adapter's empty view, which shows whenever the
            // adapter holds no items, so the spinner and the no-data text share one view.
            businessAreaAdapter.setEmptyView(R.layout.rc_app_loading, recyclerView)

            mLoadingImageView = businessAreaAdapter.emptyView.findViewById(R.id.loading)
            mEmptyView = businessAreaAdapter.emptyView.findViewById(R.id.empty_view)
            mEmptyView!!.findViewById<TextView>(R.id.tv_content).text = context?.getString(R.string.no_business_area)

            // The selection is marked before the callback runs and before dismiss closes the
            // popup.
            businessAreaAdapter.setOnItemClickListener { _, _, position ->
                val item = businessAreaAdapter.getItem(position) as ChildrenBean
                businessAreaAdapter.setSelected(item)
                onItemClicked?.invoke(item)
                dismiss()
            }
            // Data loads at construction, before the popup is shown.
            setData(city, businessAreaAdapter)
        }
    }

    /**
     * Starts the spinner, hides the no-data view and clears the adapter so the empty view is
     * visible while the load runs.
     */
    private fun setData(city: String, businessAreaAdapter: BusinessAreaAdapter) {
        mLoadingImageView!!.startLoading()
        mEmptyView!!.visibility = View.GONE
        businessAreaAdapter.setNewData(null)

        ProjectClassifyData.loadBusAreaDataBySp(object : ProjectClassifyData.IGetBusAreaDataResultListener {
            override fun onSuccess(list: MutableList<BusinessAreaBean>) {
                localChildrenList.clear()
                for (areaBean in list) {
                    // Areas whose children are null or empty add nothing.
                    if (!areaBean?.children.isNullOrEmpty()) {
                        localChildrenList.addAll(areaBean?.children as MutableList<BusinessAreaBean.Children>)
                    }
                }

                localChildrenBeanList.clear()
                if (localChildrenList.isNotEmpty()) {
                    for (children in localChildrenList) {
                        // The match is exact string equality. If two children are both named "A"
                        // and city is "A", the sub-entries of both are added, in list order.
                        if (city == children.name) {
                            if (!children.children.isNullOrEmpty()) {
                                localChildrenBeanList.addAll(children.children!!)
                            }
                        }
                    }
                }
                // The spinner stops on every result, whether or not anything matched.
                mLoadingImageView!!.stopLoading()
                // The no-data view shows when no area had children, no entry matched city or the
                // matches had no children.
                mEmptyView!!.visibility = if (CheckUtils.isEmpty(localChildrenBeanList)) View.VISIBLE else View.GONE
                businessAreaAdapter.setNewData(localChildrenBeanList)
            }
        })

    }


}
