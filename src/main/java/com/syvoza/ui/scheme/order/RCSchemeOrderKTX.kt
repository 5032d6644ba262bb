/*
 * Flips a view's selected state, for toggle-style choices.
 */
package com.syvoza.ui.scheme.order

import android.view.View

fun View.toggleSelected(){
    isSelected = !isSelected
}
