/*
 * Groups five required, non-null SkinDataBean entries in fixed slots.
 */
package com.syvoza.bean.ai_skin

data class SkinBean(
    var param1: SkinDataBean,
    var param2: SkinDataBean,
    var param3: SkinDataBean,
    var param4: SkinDataBean,
    var param5: SkinDataBean
)
