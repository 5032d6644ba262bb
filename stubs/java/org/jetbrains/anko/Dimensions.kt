// Stand-in for Anko 0.10.8 (org.jetbrains.anko, not served by the registry): only the members this app calls.
package org.jetbrains.anko

import android.content.Context
import androidx.annotation.DimenRes

/** A dimension resource in whole pixels. */
fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)
