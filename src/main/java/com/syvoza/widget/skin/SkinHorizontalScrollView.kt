/*
 * Horizontal scroll view that decides, for each gesture, whether it keeps the touch or lets the
 * parent take it. DOWN records the start point. Each MOVE checks whether the motion is mostly
 * horizontal and whether the content is already at the left or right end in the direction of the
 * drag. While the drag is horizontal and not past an end, it asks the parent not to intercept and
 * scrolls; otherwise it releases the parent and returns false. UP and CANCEL restore both flags
 * for the next gesture.
 */
package com.syvoza.widget.skin

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import kotlin.math.abs

/**肤质分析-横向皮肤得分折线图外部HorizontalScrollView
 */
class SkinHorizontalScrollView : HorizontalScrollView {
    private var mDownX = 0f
    private var mDownY = 0f
    /**
     * Cleared when a drag pushes past an end, and stays false until UP or CANCEL.
     */
    private var mCanScroll = true
    /**
     * Recomputed on every MOVE from the total displacement since DOWN.
     */
    private var mScrollHorizontal = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when(it.action){
                MotionEvent.ACTION_DOWN -> {
                    mDownX = it.x
                    mDownY = it.y
                }
                MotionEvent.ACTION_MOVE -> {
                    //是否是水平滑动
                    mScrollHorizontal = abs(it.y - mDownY) < abs(it.x - mDownX)
                    // scrollX is 0 at the left edge. A finger moving 10 px or more to the right
                    // there gives the gesture up.
                    //禁止从右往左滑
                    if(scrollX==0&&(mDownX-it.x)<=-10){
                        //判断能否滑动
                        mCanScroll = false
                    }else{
                        //禁止从左往右滑
                        val childAt = getChildAt(0)
                        // At the right end, the child's width fits within scrollX plus the view
                        // width. Example: child 3000, view 1000, scrollX 2000; a finger moving
                        // from x 500 to x 480 (10 px or more leftward) gives the gesture up.
                        val childWidth = childAt.measuredWidth
                        if (childWidth<=scrollX+width && mDownX-it.x >= 10){
                            mCanScroll = false
                        }
                    }
                }
            }

            if (it.action == MotionEvent.ACTION_UP || it.action == MotionEvent.ACTION_CANCEL) {
                mCanScroll = true
                mScrollHorizontal = true
            }

            // ACTION_UP and ACTION_CANCEL arrive here with both flags already restored, so super
            // always handles them.
            if (mScrollHorizontal && mCanScroll){
                parent.requestDisallowInterceptTouchEvent(true)
                return super.onTouchEvent(ev)
            }else{
                parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        }

        return super.onTouchEvent(ev)
    }
}
