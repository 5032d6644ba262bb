/*
 * An AppBarLayout that CoordinatorLayout gives VideoAppBarBehavior through the DefaultBehavior
 * annotation when the layout params set no behavior. The constructors only forward to
 * AppBarLayout.
 */
package com.syvoza.widget

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.VideoAppBarBehavior

@CoordinatorLayout.DefaultBehavior(VideoAppBarBehavior::class)
class VideoAppBarLayout : AppBarLayout {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {}
}
