/*
 * Same count-based layout choice as the other banner view, but with ScrollBannerAdapter330 and no
 * item divider. Five or fewer items fill a single-row grid, and more items scroll horizontally.
 * The layout manager is replaced on every setNewData call.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.adapter.ScrollBannerAdapter330
import com.syvoza.bean.HomeBannerBean
import com.ym.base.tools.CheckUtils

class HomeScrollBannerView330 : RecyclerView {
    val mAdapter=ScrollBannerAdapter330(mutableListOf())

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setNewData(data: List<HomeBannerBean>) {
        // Empty input keeps the current layout and data unchanged.
        if (CheckUtils.isEmpty(data)) return
        // The span count equals the item count, so 4 items give a 4-span grid with each item on
        // one row.
        layoutManager= if (data.size<=5){
            GridLayoutManager(context,data.size)
        }else{
            var lay=LinearLayoutManager(context)
            lay.orientation=LinearLayoutManager.HORIZONTAL
            lay
        }

        adapter=mAdapter
        mAdapter.setNewData(data)
    }
}
