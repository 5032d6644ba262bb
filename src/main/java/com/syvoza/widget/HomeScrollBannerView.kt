/*
 * Horizontal banner list whose layout depends on item count. Five or fewer items use a grid with
 * one column per item, so they all fit in a single row. More items switch to a horizontally
 * scrolling list. Each call to setNewData sets the layout manager again and reattaches the shared
 * adapter before new data is supplied.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvoza.adapter.ScrollBannerAdapter
import com.syvoza.bean.HomeBannerBean
import com.ym.base.tools.CheckUtils
import com.ym.base.tools.DensityUtil
import com.ym.base.widget.item_decoration.RecycleViewDivider

class HomeScrollBannerView : RecyclerView {
    val mAdapter=ScrollBannerAdapter(mutableListOf())

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    fun setNewData(data: List<HomeBannerBean>) {
        // Empty input returns early, leaving the previous layout and data in place.
        if (CheckUtils.isEmpty(data)) return
        // For example, 3 items give a GridLayoutManager with 3 spans, and 8 items give a
        // horizontal LinearLayoutManager.
        layoutManager= if (data.size<=5){
            GridLayoutManager(context,data.size)
        }else{
            var lay=LinearLayoutManager(context)
            lay.orientation=LinearLayoutManager.HORIZONTAL
            lay
        }

        adapter=mAdapter
        // 重复设置数据时不再叠加分割线
        if (itemDecorationCount == 0) {
            addItemDecoration(RecycleViewDivider(LinearLayoutManager.VERTICAL,0, DensityUtil.dp2px(context,-2f),0,0))
        }
        mAdapter.setNewData(data)
    }
}
