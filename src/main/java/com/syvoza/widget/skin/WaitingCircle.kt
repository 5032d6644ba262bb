package com.syvoza.widget.skin

/**
 * One ripple drawn while the skin photo is analysed: a circle at (circleX, circleY) whose radius
 * an animator moves through currentRadius between startRadius and endRadius over duration ms.
 */
class WaitingCircle(
    val circleX: Float,
    val circleY: Float,
    val startRadius: Float,
    val endRadius: Float,
    val duration: Long
) {
    var currentRadius: Float = startRadius
}
