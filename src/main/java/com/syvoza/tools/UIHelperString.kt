/*
 * Formats counts and distances for display, switching to a one-decimal larger unit once the value
 * reaches that unit.
 */
package com.syvoza.tools

import java.text.DecimalFormat

object UIHelperString {
    @JvmName("trans2TenThousand")
    fun trans2TenThousand(amount: Int): String {
        // For example 12345 gives 1.2345, shown as "1.2w"; 9999 gives 0.9999 and is returned as
        // "9999".
        val floatNum = amount / 10000.0
        return if (floatNum >= 1) {
            DecimalFormat("0.0").format(floatNum) + "w"
        } else {
            amount.toString()
        }
    }

    @JvmName("trans2TenThousand")
    fun trans2TenThousand(amount: String): String {
        return trans2TenThousand(amount.toInt())
    }

    @JvmName("transDistance")
    fun transDistance(distance: String): String {
        // 1500 becomes "1.5km"; 800 stays as the given string plus "m", giving "800m".
        val floatNum = distance.toDouble() / 1000
        return if (floatNum >= 1) {
            DecimalFormat("0.0").format(floatNum) + "km"
        } else {
            distance + "m"
        }
    }
}
