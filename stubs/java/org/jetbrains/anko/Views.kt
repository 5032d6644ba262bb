// Stand-in for Anko 0.10.8 (org.jetbrains.anko, not served by the registry): only the members this app calls.
package org.jetbrains.anko

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/** Builds a LinearLayout, runs init on it, then adds it to this group. */
inline fun ViewGroup.linearLayout(init: LinearLayout.() -> Unit): LinearLayout {
    val view = LinearLayout(context)
    view.init()
    addView(view)
    return view
}

/** Builds a TextView, runs init on it, then adds it to this group. */
inline fun ViewGroup.textView(init: TextView.() -> Unit): TextView {
    val view = TextView(context)
    view.init()
    addView(view)
    return view
}
