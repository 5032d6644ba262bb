/*
 * Serves a nullable list to a wheel by position; a null list reports zero items, but an item or
 * index lookup on it throws.
 */
package com.syvoza.widget.select_birth

import com.contrarywind.adapter.WheelAdapter

class ArrayWheelAdapter<out T>(private val mData: List<T>?) : WheelAdapter<Any> {
    override fun getItemsCount(): Int {
        return mData?.size ?: 0
    }

    override fun getItem(index: Int): Any?{
        return mData!![index]
    }

    override fun indexOf(o: Any?): Int {
        return mData?.indexOf(o) ?: throw NullPointerException()
    }
}
