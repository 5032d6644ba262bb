/*
 * Provides the business-area filter node. A title click reads the cached location city and rejects
 * cities that cannot have business areas. Otherwise it opens a BusinessAreaPopupWindow below the
 * title. A choice in the popup renames the title and is reported with TYPE_BUSINESS through the
 * listener stored by bindCallbackListener. That listener must be bound before a choice is made, or
 * the choice is not delivered.
 */
package com.ym.base.widget.filter

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import com.ym.base.bean.ChildrenBean
import com.ym.base.popup.BusinessAreaPopupWindow
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.LocationUtil
import com.ym.base.tools.toast.ToastUtil

class BusinessFilterImpl : IFilterNode {


    /**
     * Default title returned by getDefTitle; a choice rewrites the TextView text but not this
     * field.
     */
    private var DEF_BUSINESS = "商圈"
    private var mListener: FilterCompositeGroupView.OnChoiceListener? = null
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getDefTitle(): String {
        return DEF_BUSINESS
    }

    override fun onTitleClick(view: TextView?) {
        var city = CheckUtils.emptyDef(LocationUtil.getCacheLocationCity(), "全部城市")
        // Province-level names, administrative-region names and the fallback used when no city is
        // cached all stop here with a toast, so no popup opens.
        if (city.contains("省") || city.contains("自治区") || city.contains("行政区") || city == "全部城市") {
            ToastUtil.showToast("暂无商圈,请定位其他城市")
            return
        }

        val popupWindow = BusinessAreaPopupWindow(view?.context, city!!) { it: ChildrenBean? ->

            view?.setText(it?.name)
            // The chosen name fills both arguments; a null choice passes null for both.
            val filterResultBean = RCFilterResultBean.create(it?.name, it?.name)
            mListener?.onItemChoice(filterResultBean, getType())
        }
        // The title stays selected while the popup is open, and the dismiss listener clears it.
        view?.isSelected = true
            popupWindow.setOnDismissListener {
            view?.isSelected = false
        }
        // Posted to the main looper, so the popup is shown after the current click handling
        // returns; view must be non-null by then, or the !! throws.
        mHandler.post {
            PopupWindowCompat.showAsDropDown(popupWindow, view!!, 0, 0, Gravity.BOTTOM)
        }
    }

    override fun bindCallbackListener(listener: FilterCompositeGroupView.OnChoiceListener?) {
        this.mListener = listener
    }

    override fun getType(): Int {

        return IFilterNode.TYPE_BUSINESS
    }

    companion object {
        @JvmStatic
        fun create(): BusinessFilterImpl {
            return BusinessFilterImpl()
        }
    }

}
