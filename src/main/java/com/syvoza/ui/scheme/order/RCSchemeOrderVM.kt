/*
 * Holds the state that the order-flow fragments share: the page to show next, the picked liked
 * items, the user's form data and the way options.
 */
package com.syvoza.ui.scheme.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvoza.ui.scheme.bean.RCSchemeOrderUserInfoBean
import com.ym.base.bean.LikeContentBean

class RCSchemeOrderVM : ViewModel() {
    /**
     * Has no starting value, so observers fire only after a fragment posts a page.
     */
    val nextPage: MutableLiveData<PageInfo> by lazy { MutableLiveData<PageInfo>() }
    /**
     * Starts as an empty list, not null.
     */
    val choiceLike: MutableLiveData<List<LikeContentBean>> by lazy { MutableLiveData<List<LikeContentBean>>().apply { value = mutableListOf() } }
    val userInfo: MutableLiveData<RCSchemeOrderUserInfoBean> by lazy { MutableLiveData<RCSchemeOrderUserInfoBean>().apply { this.value = RCSchemeOrderUserInfoBean() } }
    val wayList: MutableLiveData<List<String>> by lazy { MutableLiveData<List<String>>().apply { value = listOf("手术", "微创", "注射", "无创") } }
}
