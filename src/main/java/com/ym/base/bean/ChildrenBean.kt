package com.ym.base.bean

/**
 * Leaf of the business-area tree (see [BusinessAreaBean]).
 */
class ChildrenBean {
    var _id: Int? = 0
    var name: String? = null
}
