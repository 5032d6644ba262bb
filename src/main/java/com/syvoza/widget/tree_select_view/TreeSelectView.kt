/*
 * Builds a vertical stack of horizontal single-choice rows: a target, part and effect tree, plus
 * separate mode and price rows. bindData stores the lists and rebuilds the layout, selecting the
 * first item of each list and cascading that choice to the first part and effect. A tap clears
 * that row's selection, selects the tapped item, reloads the rows below it, and refreshes the
 * visibility and scroll of the affected rows. It then reports every current selection through
 * onTreeClickListener. Selection state lives in the beans themselves, not in the adapters.
 */
package com.syvoza.widget.tree_select_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syvoza.bean.scheme.ISchemeShow
import com.syvoza.bean.scheme.SchemeModeBean
import com.syvoza.bean.scheme.SchemePriceBean
import com.syvoza.bean.scheme.SchemeTargetBean
import com.syvoza.tools.other.CenterLayoutManager
import com.ym.base.tools.CheckUtils

class TreeSelectView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    companion object {
        // These are raw pixel values, since setPadding takes pixels; the top and bottom values
        // space the stacked rows apart.
        const val RECYCLER_VIEW_START_PADDING = 0
        const val RECYCLER_VIEW_TOP_PADDING = 15
        const val RECYCLER_VIEW_END_PADDING = 0
        const val RECYCLER_VIEW_BOTTOM_PADDING = 15
    }

    private var targetList: List<SchemeTargetBean>? = null
    private var modeList: List<SchemeModeBean>? = null
    private var priceList: List<SchemePriceBean>? = null

    /**
     * Each row is built once and reused across bindData calls. The part and effect rows get their
     * data only from the selected target and part, never from bindData.
     */
    private var targetRecyclerView = createRecyclerView()
    private var partRecyclerView = createRecyclerView()
    private var effectRecyclerView = createRecyclerView()
    private var modeRecyclerView = createRecyclerView()
    private var priceRecyclerView = createRecyclerView()

    var onTreeClickListener: OnTreeClickListener? = null

    fun bindData(targetList: List<SchemeTargetBean>?, modeList: List<SchemeModeBean>?, priceList: List<SchemePriceBean>?) {
        this.targetList = targetList
        this.modeList = modeList
        this.priceList = priceList
        initView()
    }

    private fun initView() {
        // Removes rows from an earlier bind, since addView throws for a view that already has a
        // parent.
        removeAllViews()
        orientation = VERTICAL

        if (!CheckUtils.isEmpty(targetList)) {
            getAdapter(targetRecyclerView).setNewData(targetList)
            addView(targetRecyclerView)
            // Part and effect rows are added only together with the target row, and they stay
            // hidden until something in them is selected.
            addView(partRecyclerView)
            addView(effectRecyclerView)
        }

        if (!CheckUtils.isEmpty(modeList)) {
            getAdapter(modeRecyclerView).setNewData(modeList)
            addView(modeRecyclerView)
        }

        if (!CheckUtils.isEmpty(priceList)) {
            getAdapter(priceRecyclerView).setNewData(priceList)
            addView(priceRecyclerView)
        }

        // Marks the first item of each list, so every non-empty row starts with a choice; for a
        // target this also loads and marks its first part and effect.
        fillSelectedData(targetList, 0)
        fillSelectedData(modeList, 0)
        fillSelectedData(priceList, 0)

        // Runs after the selections so that each row can find its selected index; rows with no
        // selection end up GONE.
        changeRecyclerStatus(targetRecyclerView)
        changeRecyclerStatus(modeRecyclerView)
        changeRecyclerStatus(priceRecyclerView)
        changeRecyclerStatus(partRecyclerView)
        changeRecyclerStatus(effectRecyclerView)
    }

    private fun notifyDataChanged() {
        onTreeClickListener?.let { listener ->
            val selectedTarget = targetList.getSelectedItem()
            val selectedPart = selectedTarget?.children.getSelectedItem()
            listener.onDataChanged(
                selectedTarget = selectedTarget,
                selectedPart = selectedPart,
                selectedEffect = selectedPart?.children.getSelectedItem(),
                selectedMode = modeList.getSelectedItem(),
                selectedPrice = priceList.getSelectedItem()
            )
        }
    }

    /**
     * Returns the first element whose isSelected is true, or null for a null list or when nothing
     * is selected; the cast throws for an element that is not an ISchemeShow.
     */
    private fun <T> List<T>?.getSelectedItem(): T? {
        this?.forEach {
            if ((it as ISchemeShow).isSelected()) {
                return it
            }
        }
        return null
    }

    private fun getAdapter(recyclerView: RecyclerView): SelectAdapter {
        return recyclerView.adapter as SelectAdapter
    }

    private fun createRecyclerView(): RecyclerView {
        return RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(RECYCLER_VIEW_START_PADDING, RECYCLER_VIEW_TOP_PADDING, RECYCLER_VIEW_END_PADDING, RECYCLER_VIEW_BOTTOM_PADDING)
            // The row starts hidden; changeRecyclerStatus shows it once one of its items is
            // selected.
            visibility = View.GONE

            layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = SelectAdapter()
            adapter.bindToRecyclerView(this)
            adapter.onNameClickListener = object : SelectAdapter.OnNameClickListener {
                override fun onNameClick(position: Int) {
                    // Clearing first keeps one selection per row and also unmarks the old choice's
                    // parts and effects, so they don't stay selected.
                    clearSelectedData(adapter.data)
                    fillSelectedData(adapter.data, position)
                    // Rows from the tapped level down are refreshed, and rows below it just got
                    // new data, so they jump to their selection without animation. Example:
                    // tapping a part smooth-scrolls the part row and places the effect row
                    // instantly.
                    when (val model = adapter.data[position]) {
                        is SchemeTargetBean -> {
                            changeRecyclerStatus(targetRecyclerView)
                            changeRecyclerStatus(partRecyclerView, true)
                            changeRecyclerStatus(effectRecyclerView, true)
                        }
                        is SchemeTargetBean.PartBean -> {
                            changeRecyclerStatus(partRecyclerView)
                            changeRecyclerStatus(effectRecyclerView, true)
                        }
                        is SchemeTargetBean.EffectBean -> {
                            changeRecyclerStatus(effectRecyclerView)
                        }
                        is SchemeModeBean -> {
                            changeRecyclerStatus(modeRecyclerView)
                        }
                        is SchemePriceBean -> {
                            changeRecyclerStatus(priceRecyclerView)
                        }
                    }
                    notifyDataChanged()
                }
            }
        }
    }

    /**
     * Finds the first selected index and redraws the row. At -1 the row is hidden; otherwise it is
     * shown and scrolled to that index, e.g. 3 for a selected fourth item. After an isAll target
     * is chosen, the old part list has been cleared but not replaced, so the part row is hidden.
     */
    private fun changeRecyclerStatus(recyclerView: RecyclerView?, withoutAnimation: Boolean = false) {
        if (recyclerView == null) {
            return
        }

        val adapter = getAdapter(recyclerView)
        var index = -1
        for (i in adapter.data.indices) {
            if (adapter.data[i].isSelected()) {
                index = i
                break
            }
        }

        adapter.notifyDataSetChanged()
        if (index == -1) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            if (withoutAnimation) {
                (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
            } else {
                recyclerView.smoothScrollToPosition(index)
            }
        }
    }

    private fun clearSelectedData(list: List<ISchemeShow>?) {
        list?.forEach {
            if (it.isSelected()) {
                // Descends into the children only of selected items, reaching effects through the
                // selected part.
                when (it) {
                    is SchemeTargetBean -> {
                        clearSelectedData(it.children)
                    }
                    is SchemeTargetBean.PartBean -> {
                        clearSelectedData(it.children)
                    }
                }
            }
            it.setSelect(false)
        }
    }

    private fun fillSelectedData(list: List<ISchemeShow>?, position: Int) {
        // Position must be a valid index of a non-empty list.
        if (list.isNullOrEmpty()) {
            return
        }
        val model = list[position]
        model.setSelect(true)
        // An isAll item loads no child rows, so the part and effect adapters keep their previous
        // data.
        if (!model.isAll()) {
            when (model) {
                is SchemeTargetBean -> {
                    model.children?.let {
                        // Selects the first part and, through it, loads and selects its first effect.
                        fillSelectedData(it as List<ISchemeShow>, 0)
                        getAdapter(partRecyclerView).setNewData(it as List<ISchemeShow>)
                    }
                }
                is SchemeTargetBean.PartBean -> {
                    model.children?.let {
                        // Effects are the last level, so the first one is marked directly rather
                        // than through a recursive call.
                        it.firstOrNull()?.setSelect(true)
                        getAdapter(effectRecyclerView).setNewData(it as List<ISchemeShow>)
                    }
                }
            }
        }
    }

    /**
     * Gets the full selection after each accepted tap; bindData does not call it.
     */
    interface OnTreeClickListener {
        fun onDataChanged(
            selectedTarget: SchemeTargetBean?,
            selectedPart: SchemeTargetBean.PartBean?,
            selectedEffect: SchemeTargetBean.EffectBean?,
            selectedMode: SchemeModeBean?,
            selectedPrice: SchemePriceBean?
        )
    }
}
