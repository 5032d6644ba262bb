/*
 * Holds the contact details and description gathered in the scheme order flow.
 */
package com.syvoza.ui.scheme.bean

data class RCSchemeOrderUserInfoBean(
    //联系人姓名
    var name: String? = null,
    //联系人城市
    var city: String? = null,
    //情况描述
    var des:String? = null,
    //联系方式列表
    var way: MutableList<String> = mutableListOf(),
    var phone: String? = null)
