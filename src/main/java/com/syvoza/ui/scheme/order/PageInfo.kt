/*
 * Lists the order flow's pages with their pager index and title.
 */
package com.syvoza.ui.scheme.order

enum class PageInfo(var pageIndex: Int, var title: String) {
    LIKE(0,"选择部位"),
    INFO(1,"情况描述"),
    SUCCESS(2,"提交成功")
}
