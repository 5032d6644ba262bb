/*
 * Defines the key for each skin-analysis item and the fixed order in which the table shows them.
 * The init block fills list with key and display-name pairs in that order and copies the keys into
 * typeList, so both lists share indices. getNameArray and getTypeByIndex read by that index.
 * getFaceStateByType matches a key against FaceStateBean.type.
 */
package com.syvoza.ui.ai_photo

import com.syvoza.bean.ai_skin.FaceStateBean

/**
 * 肌肤分析 类型TYPE   表格主展示集合顺序为list
 */
object SkinType {
    /**
     * 总分
     */
    const val type0 = "type0"

    /**
     * 肤色
     */
    const val type1 = "color"

    /**
     * 痘印
     */
    const val type2 = "acne"

    /**
     * 玫瑰痤疮
     */
    const val type3 = "rosacea"

    /**
     * 色斑
     */
    const val type4 = "spot"

    /**
     * 痣
     */
    const val type5 = "mole"

    /**
     * 黑头
     */
    const val type6 = "black_heads"

    /**
     * 肤质
     */
    const val type7 = "skin_type"

    /**
     * 痘痘
     */
    const val type8 = "pimple"

    /**
     * 皱纹
     */
    const val type9 = "wrinkle"

    /**
     * 毛孔
     */
    const val type10 = "pores"

    /**
     * 黑眼圈
     */
    const val type11 = "black_eye"

    /**
     * Display order differs from the constants' numbering: index 2 holds type7, "skin_type", not
     * type2.
     */
    val list: MutableList<TypeBean> = ArrayList()

    val typeList: MutableList<String> = ArrayList()

    init {
        list.add(TypeBean(type0, "今日颜值"))
        list.add(TypeBean(type1, "肤色"))
        list.add(TypeBean(type7, "肤质"))
        list.add(TypeBean(type10, "毛孔"))
        list.add(TypeBean(type4, "色斑"))
        list.add(TypeBean(type6, "黑头"))
        list.add(TypeBean(type8, "痘痘"))
        list.add(TypeBean(type2, "痘印"))
        list.add(TypeBean(type11, "黑眼圈"))
        list.add(TypeBean(type9, "皱纹"))
        list.add(TypeBean(type5, "痣"))
        list.add(TypeBean(type3, "玫瑰痤疮"))
        val listIterator = list.iterator()
        while (listIterator.hasNext()) {
            val typeBean = listIterator.next()
            typeList.add(typeBean.type)
        }
    }

    /**
     * 获取主名称的集合
     */
    fun getNameArray(): Array<String> {
        // Holds the 12 display names in list order, so array[i] names the item at
        // getTypeByIndex(i).
        val array = Array(list.size) { "" }
        for (i in list.indices) array[i] = list[i].name
        return array
    }

    /**
     * 根据index获取type
     */
    fun getTypeByIndex(index: Int): String {
        // getTypeByIndex(1) returns "color"; an index outside 0..11 throws.
        return list[index].type
    }

    /**
     * 根据type获取该项的FaceStateBean
     */
    fun getFaceStateByType(list: List<FaceStateBean>, type: String): FaceStateBean? {
        // The parameter list shadows the object's list. Returns the first bean whose type matches,
        // or null when none matches or the list is empty.
        for (bean in list) {
            if (type == bean.type) return bean
        }
        return null
    }

    data class TypeBean(var type: String, var name: String)
}
