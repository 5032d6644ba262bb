/*
 * Combines a wheel picker and a unit label in one inflated layout and styles the wheel once during
 * construction. Callers can then replace the wheel's data, its unit text and its selected
 * position.
 */
package com.syvoza.widget.select_birth

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.contrarywind.view.WheelView
import com.syvoza.R
import java.util.ArrayList

class BirthdayItemView<T> : ConstraintLayout {
    lateinit var wheelView: WheelView
        private set

    private lateinit var unitTextView: TextView
    private var mData: List<T> = ArrayList()

    constructor(context: Context): super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.item_birthday, this)
        wheelView = findViewById(R.id.wheelView)
        unitTextView = findViewById(R.id.unit)
        wheelView.apply {
            // Three rows are visible at a time, and the wheel is non-cyclic, so scrolling stops at
            // the first and last items.
            setItemsVisibleCount(3)
            setDividerColor(0xFF2A2A2B.toInt())
            setTypeface(Typeface.DEFAULT_BOLD)
            setCyclic(false)
            setTextSize(20f)
            currentItem

        }
    }

    fun setData(wheelList: List<T>) {
        mData = wheelList
        // For an empty list only mData changes; the wheel keeps its previous adapter and
        // selection.
        if (!wheelList.isEmpty()) {
            wheelView.adapter = ArrayWheelAdapter<T>(wheelList)
            wheelView.currentItem = 0
        }
    }

    fun setUnit(unit: String) {
        unitTextView.text = unit
    }

    /**
     * The position goes straight to the wheel, with no check against the size of mData.
     */
    fun setCurrent(current: Int) {
        wheelView.currentItem = current
    }
}
