/*
 * Frame that inflates horizontal_skin_line, which holds a SkinLineView inside a
 * SkinHorizontalScrollView. setCurrentPosition takes the pixel offset of a position from the line
 * view and scrolls so that offset sits in the middle of this view.
 */
package com.syvoza.widget.skin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.syvoza.R

/**
 * @des 水平分数折线图
 */
class SkinHorizontalLineView : FrameLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context)
            .inflate(R.layout.horizontal_skin_line, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context)
            .inflate(R.layout.horizontal_skin_line, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.horizontal_skin_line, this, true)
    }



    fun getSkinLineView(): SkinLineView {
        return findViewById(R.id.skin_line_view)
    }

    fun setCurrentPosition(position: Int) {
        //滚动
        val leftDis = findViewById<SkinLineView>(R.id.skin_line_view).setCurrentPositionLeftDis(position)
        // Near the start the scroll goes to 0 at once; otherwise it is posted 50 ms later.
        // Example: a width of 1000 and an offset of 1400 give scrollX 900, which puts the point at
        // x 500.
        if (leftDis < width / 2) {
            findViewById<SkinHorizontalScrollView>(R.id.skin_scroll_view).scrollTo(0, 0)
        } else {
            postDelayed(Runnable {
                findViewById<SkinHorizontalScrollView>(R.id.skin_scroll_view).scrollTo(
                    leftDis - width / 2,
                    0
                )
            }, 50)
        }
    }
}
