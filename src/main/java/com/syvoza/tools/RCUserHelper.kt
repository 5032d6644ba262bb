/*
 * Puts a gender icon at the start of a TextView, but only when the user's user_sex is exactly
 * "female" or "men".
 */
package com.syvoza.tools

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import com.syvoza.R
import com.ym.base.bean.RCOtherUserInfo
import java.util.Optional

object RCUserHelper {
    fun setGenderIcon(view: TextView, user: RCOtherUserInfo, drawablePadding: Int?) {
        // A null or empty user_sex leaves the Optional empty, so the view keeps its current
        // drawable and padding.
        Optional.ofNullable(user)
            .map { it.user_sex }
            .filter { gender: String ->
                val isEmpty: Boolean = TextUtils.isEmpty(gender)
                if (isEmpty) {
                    return@filter false
                }
                if (TextUtils.equals("female", gender)) {
                    return@filter true
                }
                return@filter TextUtils.equals("men", gender)
            }.ifPresent {
                // "men" picks the man icon; "female", the only other value that passes the filter,
                // picks the woman icon.
                val drawable: Drawable? = view.context.getDrawable(
                    if (TextUtils.equals(
                            user.user_sex,
                            "men"
                        )
                    ) R.drawable.ic_app_gender_man else R.drawable.ic_app_gender_woman
                )
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // Padding is in pixels; null means 4.
                drawablePadding?.let {
                    view.compoundDrawablePadding = it
                } ?: let {
                    view.compoundDrawablePadding = 4
                }
            }
    }
}
