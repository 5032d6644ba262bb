/*
 * Splits a server date-time string on one space, then on "-" for the date and ":" for the time,
 * into text fields of TimeData. Nothing is parsed as a number or validated, so leading zeros stay.
 * Parts missing from the input keep their empty default.
 */
package com.ym.base.tools

object TimeUtil {

    fun parseServiceDate(string: String): TimeData {
        val timeData = TimeData()
        val dates = string.split(" ")
        // split always returns at least one element, so this branch always runs, and an empty
        // input sets year to "".
        if (dates.isNotEmpty()) {
            val dateList = dates[0].split("-")
            if (dateList.isNotEmpty()) {
                timeData.year = dateList[0]
            }
            if (dateList.size >= 2) {
                timeData.month = dateList[1]
            }
            if (dateList.size >= 3) {
                timeData.day = dateList[2]
            }
        }

        // Text after a second space is ignored, and a double space makes the time part empty, so
        // hour becomes "".
        if (dates.size >= 2) {
            val timeList = dates[1].split(":")
            if (timeList.isNotEmpty()) {
                timeData.hour = timeList[0]
            }
            if (timeList.size >= 2) {
                timeData.minute = timeList[1]
            }
            if (timeList.size >= 3) {
                timeData.second = timeList[2]
            }
        }
        return timeData
    }

    data class TimeData(
        var year: String = "",
        var month: String = "",
        var day: String = "",
        var hour: String = "",
        var minute: String = "",
        var second: String = ""
    )
}
