/*
 * Lets a CoordinatorLayout child follow an AppBarLayout. On each move of the app bar, it turns
 * half the bar's top offset into a background alpha from 0 to 255 and a title alpha from 0 to 1.
 * It then posts both values, in one reused OffsetNode, to mChangeLiveData if that has been set.
 */
package com.syvoza.ui.scheme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout
import com.syvoza.R
import kotlin.math.absoluteValue

class RCSchemeDetailTitleBehavior(context: Context, attrs: AttributeSet) :
        CoordinatorLayout.Behavior<View>(context, attrs) {

    private val mNode = RCSchemeDetailTitleHelper.OffsetNode(0, 0f)
    private var mRealView: View? = null
    var mChangeLiveData: MutableLiveData<RCSchemeDetailTitleHelper.OffsetNode>? = null

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (mRealView == null) {
            mRealView = dependency.findViewById(R.id.header_content)
        }
        change(child, dependency)
        // Returns false because the child's own position and size are not changed here.
        return false
    }

    private fun change(child: View, dependency: View) {
        // For example, top -300 gives 150, so bgAlpha is 150 and titleAlpha is 150/255 ≈ 0.59.
        // From top -510 on, both reach their maximum of 255 and 1.
        val offset = dependency.top / 2

        mNode.bgAlpha = offset.absoluteValue.coerceAtMost(0xff)

        mNode.titleAlpha = offset.absoluteValue.toFloat().coerceAtMost(0xff.toFloat()) / 0xff

        mChangeLiveData?.postValue(mNode)
    }
}
