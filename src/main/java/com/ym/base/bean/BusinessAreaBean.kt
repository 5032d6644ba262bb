/*
 * Holds a three-level area tree: each top entry holds Children, and each Children holds
 * ChildrenBean leaves.
 */
package com.ym.base.bean

class BusinessAreaBean {

    var id: Int? = 0
    var name: String? = null
    var _id: Int? = 0
    var children: List<Children>? = null
    class Children {
        var _id: Int? = 0
        var name: String? = null
        var children: List<ChildrenBean>? = null
    }
}
