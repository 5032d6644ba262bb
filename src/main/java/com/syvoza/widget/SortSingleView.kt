/*
 * Shows a horizontal row of equal-width tabs for picking one sort option. A tab offers either a
 * single option or a list of options in a dropdown popup. bindData rebuilds the tabs, records each
 * tab's TextView and ViewData in viewMap, and then selects the first tab's option. choiceBean
 * holds the one shared selection: tab clicks and popup row clicks set it, call itemClickListener,
 * and then refreshTextView recolors every tab from viewMap. Colors, arrow drawables and text size
 * come from XML attributes, with resource defaults, and must be set before any tab is built
 * because createItemView and addSortView read them.
 */
package com.syvoza.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvoza.R
import com.ym.base.bean.RCSortBean
import com.zyyoona7.popup.EasyPopup

/**
 * @Description 这是一个排序View
 */
class SortSingleView : LinearLayout {

    /**
     * The current selection shared by all tabs, matched with == against each tab's data. Assigning
     * it from outside does not repaint the tabs, because only the methods of this class call
     * refreshTextView.
     */
    var choiceBean: RCSortBean? = null
    private var itemClickListener: OnItemClickListener? = null
    var colorChoice: Int = INT_DEFAULT
    var colorUnChoice: Int = INT_DEFAULT
    /**
     * Arrow drawables, shown to the right of dropdown tabs only. Single-option tabs never get a
     * compound drawable.
     */
    var drawableChoice: Drawable? = null
    var drawableUnChoice: Drawable? = null
    /**
     * Held in pixels: getDimension returns px, and createItemView applies the value with
     * COMPLEX_UNIT_PX.
     */
    var textSize: Float = FLOAT_DEFAULT
    private var showItemClickListener: OnShowItemClickListener? = null

    /**
     * Each constructor calls initAttribute after super, so attributes and defaults are resolved
     * before bindData can build tabs.
     */
    constructor(context: Context?) : super(context) {
        initAttribute(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttribute(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttribute(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initAttribute(context, attrs)
    }

    /**
     * A null context skips the TypedArray, but the default lookups below then reach context!!, so
     * a non-null context is required.
     */
    private fun initAttribute(context: Context?, attrs: AttributeSet?) {
        // -1 marks an attribute as absent.
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.SortSingleView)
        if (typedArray != null) {
            textSize = typedArray.getDimension(R.styleable.SortSingleView_rc_sort_text_size, FLOAT_DEFAULT)
            colorChoice = typedArray.getColor(R.styleable.SortSingleView_rc_sort_color_choice, INT_DEFAULT)
            colorUnChoice = typedArray.getColor(R.styleable.SortSingleView_rc_sort_color_unchoice, INT_DEFAULT)
            drawableChoice = typedArray.getDrawable(R.styleable.SortSingleView_rc_sort_drawable_choice)
            drawableUnChoice = typedArray.getDrawable(R.styleable.SortSingleView_rc_sort_drawable_unchoice)
            typedArray.recycle()
        }
        if (textSize == FLOAT_DEFAULT) {
            // Converts the 12sp default to pixels using the display's scaled density. For example,
            // a scaled density of 2.0 gives 24 px.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                SIZE_DEFAULT,
                resources.displayMetrics
            )
        }

        if (colorChoice == INT_DEFAULT) {
            colorChoice = ContextCompat.getColor(context!!, COLOR_CHOICE_DEFAULT)
        }

        if (colorUnChoice == INT_DEFAULT) {
            colorUnChoice = ContextCompat.getColor(context!!, COLOR_UN_CHOICE_DEFAULT)
        }

        if (drawableChoice == null) {
            drawableChoice = ContextCompat.getDrawable(context!!, DRAWABLE_CHOICE_DEFAULT)
        }

        if (drawableUnChoice == null) {
            drawableUnChoice = ContextCompat.getDrawable(context!!, DRAWABLE_UN_CHOICE_DEFAULT)
        }
    }

    /**
     * A list with more than one item becomes one dropdown tab, a list of exactly one becomes a
     * plain tab, and a null or empty list adds nothing. Each vararg bean then adds a plain tab to
     * the right. For example, a 3-item list plus two beans gives three tabs: the dropdown first,
     * then the two plain tabs.
     */
    fun bindData(list: List<RCSortBean>?, vararg singleList: RCSortBean) {
        // Views and viewMap are both cleared here. If stale TextView keys stayed in the map,
        // refreshTextView would keep updating detached tabs, and an old tab would count as the
        // first one.
        removeAllViews()
        orientation = HORIZONTAL
        viewMap.clear()
        if (list != null) {
            if (list.size > 1) {
                //有列表的情况
                addSortView(list)
            } else if (list.size == 1) {//可以做优化 只有一项显示文字
                //有列表的情况
                addSortView(list[0])
            }
        }
        for (item in singleList) {
            addSortView(item)
        }

        // mutableMapOf keeps insertion order, so this is the leftmost tab. A dropdown tab selects
        // its first item. Listeners are then notified once on every bind that leaves a choice.
        viewMap.values.toList().getOrNull(0)?.let {
            choiceBean = if (it.isList) {
                it.list?.get(0)
            } else {
                it.t
            }
        }
        // The tabs are repainted before the listener hears of the new choice, so the UI already
        // matches when the listener runs.
        refreshTextView()
        choiceBean?.let { itemClickListener?.itemClick(it) }
    }

    /**
     * Maps each tab's TextView to what that tab offers. Its insertion order equals tab order,
     * which bindData relies on to find the first tab.
     */
    private val viewMap = mutableMapOf<TextView, ViewData<RCSortBean>>()

    /**
     * Needs a non-empty list, because it reads list[0]. The tab starts out showing the first
     * item's name. One popup is built here for each dropdown tab and reused on every open.
     */
    private fun addSortView(list: List<RCSortBean>) {
        val frameLayout = createItemView()
        addView(frameLayout)
        val textView = frameLayout.getChildAt(0) as TextView
        textView.text = list[0].name
        textView.setCompoundDrawables(null, null, drawableUnChoice, null)
        val viewData = ViewData<RCSortBean>()
        viewData.isList = true
        viewData.list = list
        viewData.pop = createPop(list)
        initRecyclerView(
            viewData.pop!!.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.recycler_view),
            list, viewData.pop!!
        )
        // A tap on the popup's background view closes it without changing the choice.
        viewData.pop!!.findViewById<View>(R.id.v_bg).setOnClickListener {
            viewData.pop?.dismiss()
        }
        viewMap[textView] = viewData
        textView.setOnClickListener {
            showItemClickListener?.showItemClick()
            // The rows are redrawn on each open because choiceBean may have changed through
            // another tab since the popup was last shown.
            viewData.pop!!.findViewById<RecyclerView>(com.hyphenate.easeui.R.id.recycler_view).adapter?.notifyDataSetChanged()
            viewData.pop!!.showAsDropDown(textView)
        }
    }

    /**
     * For a plain tab, a click on the option already chosen returns early, so no listener fires.
     * Otherwise the order is: set the choice, call showItemClickListener, call itemClickListener,
     * then repaint.
     */
    private fun addSortView(bean: RCSortBean) {
        val frameLayout = createItemView()
        addView(frameLayout)
        val textView = frameLayout.getChildAt(0) as TextView
        textView.text = bean.name
        val viewData = ViewData<RCSortBean>()
        viewData.isList = false
        viewData.t = bean
        viewMap[textView] = viewData
        textView.setOnClickListener {
            if (bean == choiceBean) {
                return@setOnClickListener
            } else {
                choiceBean = bean
                showItemClickListener?.showItemClick()
                itemClickListener?.itemClick(choiceBean!!)
                refreshTextView()
            }
        }
    }

    /**
     * isList decides which field is meaningful: list and pop for dropdown tabs, t for plain tabs.
     */
    inner class ViewData<T> {
        var isList = false
        var list: List<T>? = null
        var t: T? = null
        var pop: EasyPopup? = null
    }

    /**
     * A dropdown tab counts as chosen when any of its items equals choiceBean. It then shows that
     * item's name and the choice arrow; when unchosen, it keeps the last name it showed. For
     * example, with tabs [A,B] and [C] and choice B, the first tab reads "B" in colorChoice; if C
     * is then chosen, it still reads "B", but in colorUnChoice with the other arrow.
     */
    private fun refreshTextView() {
        viewMap.keys.forEach {
            val textView = it
            val data = viewMap[textView]
            var changeDrawable = false
            var isChoice = false
            if (data!!.isList) {
                changeDrawable = true
                isChoice = data.list!!.any { it == choiceBean }
            } else {
                isChoice = data.t == choiceBean
            }
            if (isChoice) {
                textView.text = choiceBean?.name
                textView.setTextColor(colorChoice)
            } else {
                textView.setTextColor(colorUnChoice)
            }
            if (changeDrawable) {
                // Unlike the plain setCompoundDrawables call in addSortView, this call sizes the
                // drawable to its intrinsic bounds.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (isChoice) drawableChoice else drawableUnChoice,
                    null
                )
            }
        }

    }

    /**
     * Only one listener is kept; a new one replaces the last.
     */
    fun setOnShowItemClickListener(listener: OnShowItemClickListener) {
        this.showItemClickListener = listener
    }

    /**
     * Called before a dropdown popup opens and when a plain tab changes the choice. It is not
     * called when a popup row is picked.
     */
    interface OnShowItemClickListener {
        fun showItemClick()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Called with the new choice from bindData, from plain tab clicks and from popup row clicks.
     */
    interface OnItemClickListener {
        fun itemClick(bean: RCSortBean)
    }

    private fun initRecyclerView(
        recyclerView: RecyclerView,
        list: List<RCSortBean>,
        pop: EasyPopup
    ) {
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter =
            object : BaseQuickAdapter<RCSortBean, BaseViewHolder>(R.layout.rc_base_sort_item) {
                init {
                    // position indexes the captured list, which is the same list handed to
                    // setNewData below. Re-picking the current row only closes the popup.
                    setOnItemClickListener { _, view, position ->
                        if (list[position] == choiceBean) {
                            pop.dismiss()
                            return@setOnItemClickListener
                        }
                        choiceBean = list[position]
                        pop.dismiss()
                        itemClickListener?.itemClick(choiceBean!!)
                        refreshTextView()
                    }
                }

                override fun convert(helper: BaseViewHolder, bean: RCSortBean?) {
                    if (bean == null) return
                    val textView = helper.getView<TextView>(com.hyphenate.easeui.R.id.tv_content)
                    textView.text = bean.name
                    // The highlight compares by identity (===), unlike the == used elsewhere. The
                    // chosen row still matches because choiceBean is assigned from these same list
                    // objects.
                    textView.setTextColor(if (bean === choiceBean) colorChoice else colorUnChoice)
                }
            }.apply {
                // The adapter is bound to the RecyclerView first, and the rows are supplied
                // afterwards by setNewData.
                bindToRecyclerView(recyclerView)
            }
        adapter.setNewData(list)
    }

    private fun createPop(list: List<RCSortBean>): EasyPopup {
        // The popup spans the full width, is as tall as its content, takes focus, and closes on an
        // outside touch.
        return EasyPopup(context)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setContentView(R.layout.rc_base_sort)
            .setFocusAndOutsideEnable(true)
            .apply()
    }

    private fun createItemView(): FrameLayout {
        val frameLayout = FrameLayout(context)
        // Width 0 with weight 1 makes all tabs share the row equally. For example, three tabs in
        // 900 px get 300 px each.
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F)
        frameLayout.layoutParams = layoutParams

        val textView = TextView(context)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        textView.layoutParams = params
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.setTextColor(colorUnChoice)
        // 8dp truncated to whole pixels. For example, a density of 1.5 gives 12 px, used both for
        // the arrow gap and for the padding below.
        textView.compoundDrawablePadding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics)
                .toInt()
        val padding =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics)
                .toInt()
        textView.setPadding(padding, padding, padding, padding)
        frameLayout.addView(textView)
        return frameLayout
    }

    /**
     * Resource ids used when an attribute is absent. INT_DEFAULT and FLOAT_DEFAULT are the absence
     * markers tested in initAttribute.
     */
    companion object {
        @JvmField
        val COLOR_CHOICE_DEFAULT = R.color.scheme_choice
        @JvmField
        val COLOR_UN_CHOICE_DEFAULT = R.color.scheme_unChoice
        @JvmField
        val DRAWABLE_CHOICE_DEFAULT = R.drawable.down_arrow_purple
        @JvmField
        val DRAWABLE_UN_CHOICE_DEFAULT = R.drawable.ic_base_unfold
        const val SIZE_DEFAULT = 12F
        const val INT_DEFAULT = -1
        const val FLOAT_DEFAULT = -1F
    }

}
