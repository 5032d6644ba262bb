package com.syvoza.widget.main_navigation

import android.graphics.drawable.Drawable

/**
 * Null content hides the label, and a null drawable keeps the current icon.
 */
data class MainAttrBean(
        var content: String?,
        var drawable: Drawable?)
