/*
 * Generic ranking payload: a report name plus items, both empty by default.
 */
package com.syvoza.bean

class RankBean<T> {

    var report_name = ""

    var list: List<T> = emptyList()

}
