/*
 * One share option, pairing a drawable icon and its label with its ShareType.
 */
package com.syvoza.share

import androidx.annotation.DrawableRes

class ShareItem(@field:DrawableRes @param:DrawableRes
                val icon: Int, val name: String, val shareType: ShareType)
