/*
 * A year, month and day wheel picker for a birth date. Each constructor fills the three lists,
 * then inflates the layout, loads the wheels and attaches listeners. Turning the year or month
 * wheel recomputes that month's length and refills the day wheel only when the count changes. It
 * then reads all three wheels back into a Birth and passes it to the bound callback. initBirth
 * moves the wheels to a given date, and getBirth reads the wheels back.
 */
package com.syvoza.widget.select_birth

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.syvoza.R
import java.util.Calendar

class BirthdaySelector : ConstraintLayout {

    private lateinit var yearItemView: BirthdayItemView<String>
    private lateinit var monthItemView: BirthdayItemView<String>
    private lateinit var dayItemView: BirthdayItemView<String>

    /**
     * Set by initBirth; nothing in this class reads it back.
     */
    private var mInitBirth: Birth? = null

    /**
     * Backing data for the wheels; dayList is cleared and refilled in place by rebuildDayList.
     */
    private val yearList = mutableListOf<String>()
    private val monthList = mutableListOf<String>()
    private val dayList = mutableListOf<String>()

    /**
     * Stays null until bindSelect, so selections before that are not reported.
     */
    private var selector: BirthdaySelect? = null

    constructor(context: Context?) : super(context) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // The range is inclusive, so a current year Y yields Y-80 through Y, 81 entries.
        run {
            (year - 80..year).forEach {
                yearList.add(it.toString())
            }
        }
        run {
            (1..12).forEach {
                monthList.add(it.toString())
            }
        }
        run {
            // Month 1 always has 31 days, so the day wheel starts with 31 entries whatever the
            // year.
            val maxDay = calculateDay(year, 1)
            (1..maxDay).forEach {
                dayList.add(it.toString())
            }
        }
        // Must follow the list filling, because initWheelData hands these lists to the wheels.
        initView(context)
    }

    /**
     * Same list setup as the one-argument constructor, with attributes passed to the parent.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?

    ) : super(context, attrs) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        run {
            (year - 80..year).forEach {
                yearList.add(it.toString())
            }
        }
        run {
            (1..12).forEach {
                monthList.add(it.toString())
            }
        }
        run {
            val maxDay = calculateDay(year, 1)
            (1..maxDay).forEach {
                dayList.add(it.toString())
            }
        }
        initView(context)
    }

    /**
     * Same list setup again, adding a default style attribute.
     */
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        run {
            (year - 80..year).forEach {
                yearList.add(it.toString())
            }
        }
        run {
            (1..12).forEach {
                monthList.add(it.toString())
            }
        }
        run {
            val maxDay = calculateDay(year, 1)
            (1..maxDay).forEach {
                dayList.add(it.toString())
            }
        }
        initView(context)
    }

    private fun initView(context: Context?) {
        inflate(context, R.layout.view_birthday_selector, this)
        // The lateinit wheels exist only after inflate has added the layout's children.
        yearItemView = findViewById(R.id.item_year)
        monthItemView = findViewById(R.id.item_month)
        dayItemView = findViewById(R.id.item_day)
        initWheelData()
        registScrollEvent()
    }

    private fun registScrollEvent() {
        run {
            yearItemView.wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(
                    index: Int
                ) {
                    val selectData = getSelectData()
                    // The wheels are read, the day list is resized to the new month, and the
                    // wheels are read again. The callback therefore sees the rebuilt day wheel,
                    // such as 28 entries after switching to February of a non-leap year.
                    rebuildDayList(selectData.year, selectData.month)
                    selector?.selectData(getSelectData())
                }
            })
        }
        run {
            monthItemView.wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(
                    index: Int
                ) {
                    val selectData = getSelectData()
                    // Rebuild the day wheel when the month length changes
                    rebuildDayList(selectData.year, selectData.month)
                    selector?.selectData(getSelectData())
                }
            })
        }
        run {
            dayItemView.wheelView.setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(
                    index: Int
                ) {
                    val selectData = getSelectData()
                    selector?.selectData(selectData)
                }
            })
        }
    }

    private fun initWheelData() {
        yearItemView.setData(yearList)
        // With 81 years, the last index is 80 and 80-24 = 56, so the default is the year 24 before
        // the current one.
        yearItemView.setCurrent(yearList.size - 1 - 24)
        monthItemView.setData(monthList)
        dayItemView.setData(dayList)
        yearItemView.setUnit("年")
        monthItemView.setUnit("月")
        dayItemView.setUnit("日")
    }

    fun initBirth(birth: Birth) {
        mInitBirth = birth
        if (birth != null) {
            yearItemView.setCurrent(
                getIndex(
                    birth.year.toString(), yearList
                )
            )
            monthItemView.setCurrent(
                getIndex(
                    birth.month.toString(), monthList
                )
            )
            // The day list is rebuilt between the month and day moves, so the day index is looked
            // up in a list that matches the chosen month.
            rebuildDayList(birth.year, birth.month)
            dayItemView.setCurrent(
                getIndex(
                    birth.day.toString(), dayList
                )
            )
        }
    }

    private fun rebuildDayList(year: Int, month: Int) {
        val maxDay = calculateDay(year, month)
        // Months of equal length keep the existing list and skip the setData call.
        if (dayList.size != maxDay) {
            dayList.clear()
            (1..maxDay).forEach {
                dayList.add(it.toString())
            }
            dayItemView.setData(dayList)
        }
    }

    fun getBirth(): Birth {
        return getSelectData()
    }

    /**
     * 绑定选择回调
     */
    fun bindSelect(selector: BirthdaySelect) {
        // Only one callback is held; a later bind replaces the earlier one.
        this.selector = selector
    }

    private fun getWheelCurrentItemData(
        wheelView: WheelView
    ): String {
        // Reads the adapter entry at the wheel's current position as text.
        return wheelView.adapter.getItem(wheelView.currentItem).toString()
    }

    private fun getIndex(
        contain: String,
        listData: List<String>
    ): Int {
        run {
            (0 until listData.size).forEach {
                // The match uses contains, not equality. In these ascending number lists the exact
                // entry still comes first, for example 2 in the day list hits index 1 before 12.
                if (listData[it].contains(contain)) {
                    return it
                }
            }
        }
        // A value not in the list falls back to index 0. A year older than the range therefore
        // selects the earliest year.
        return 0
    }

    private fun calculateDay(
        year: Int,
        month: Int
    ): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        // Calendar months are zero-based, so month 2 becomes index 1. The day is set to 1 so that
        // a current day such as 31 cannot spill into the next month.
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Rolling back from the 1st lands on the last day of the same month
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getSelectData(): Birth {
        // Every list entry is a plain integer string, so toInt parses each wheel's text.
        return Birth(
            year = getWheelCurrentItemData(
                yearItemView.wheelView
            ).toInt(),
            month = getWheelCurrentItemData(
                monthItemView.wheelView
            ).toInt(),
            day = getWheelCurrentItemData(
                dayItemView.wheelView
            ).toInt()
        )
    }

    class Birth(
        var year: Int,
        var month: Int,
        var day: Int
    ) {
        /**
         * The year is left unpadded, while month and day are zero-padded to two digits: year Y,
         * month 3 and day 7 give Y-03-07.
         */
        fun format(): String {
            return "${year}-${String.format("%02d", month)}-${String.format("%02d", day)}"
        }
    }

    /**
     * Called on every wheel selection once bound.
     */
    interface BirthdaySelect {
        fun selectData(
            birth: Birth
        )

    }
}
