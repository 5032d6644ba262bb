/*
 * Wraps one optional description string, which is null by default.
 */
package com.syvoza.bean.ai_skin

data class SkinDataBean(
    var desc: String? = null
)
